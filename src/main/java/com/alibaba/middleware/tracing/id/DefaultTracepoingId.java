package com.alibaba.middleware.tracing.id;

public class DefaultTracepoingId implements TracePointId {

    private final String id;

    public DefaultTracepoingId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
