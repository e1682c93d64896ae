package com.alibaba.middleware.common.exception;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here).
 */
public class PVException extends RuntimeException {

    public PVException(String message) {
        super(message);
    }
}
