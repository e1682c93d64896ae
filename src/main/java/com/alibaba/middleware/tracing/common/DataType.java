/*
 * Value type labels for int, long, float, double and string values.
 */
package com.alibaba.middleware.tracing.common;

public enum DataType {

    INT, LONG, FLOAT, DOUBLE, STRING

}
