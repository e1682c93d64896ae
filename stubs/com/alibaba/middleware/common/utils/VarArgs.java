package com.alibaba.middleware.common.utils;

import com.alibaba.middleware.common.exception.PVException;

import java.util.Collection;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): argument
 * checks.
 */
public class VarArgs {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullOrEmpty(String[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> values) {
        return values == null || values.isEmpty();
    }

    public static void notNullOrEmpty(String value) {
        if (isEmpty(value)) {
            throw new PVException("value should not be null or empty!");
        }
    }
}
