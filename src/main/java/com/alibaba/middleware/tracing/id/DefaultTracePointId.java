/*
 * Holds a tracepoint id: one string fixed at construction.
 */
package com.alibaba.middleware.tracing.id;

public class DefaultTracePointId implements TracePointId {

    private final String id;

    public DefaultTracePointId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
