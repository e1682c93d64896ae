package com.alibaba.middleware.tracing.common;

/**
 * How a condition combines its child conditions.
 */
public enum LogicType {

    AND, OR

}
