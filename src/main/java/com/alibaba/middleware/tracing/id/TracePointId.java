/*
 * Contract for a tracepoint identifier, exposed as a string.
 */
package com.alibaba.middleware.tracing.id;

public interface TracePointId {

    String getId();
}
