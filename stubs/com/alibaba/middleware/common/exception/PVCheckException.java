package com.alibaba.middleware.common.exception;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here).
 */
public class PVCheckException extends RuntimeException {

    public PVCheckException(String message) {
        super(message);
    }
}
