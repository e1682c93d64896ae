/*
 * Kinds of tracepoint that an advice's execute is dispatched on.
 */
package com.alibaba.middleware.tracing.common;

public enum TracepointType {

    HTTP_TRACE_POINT, HSF_TRACE_POINT, METHOD_TRACE_POINT

}
