package com.alibaba.middleware.tracing.common;

/**
 * Operators a child condition compares with.
 */
public enum OpType {

    GT, GTE, LT, LTE, EQ, CONTAINS

}
