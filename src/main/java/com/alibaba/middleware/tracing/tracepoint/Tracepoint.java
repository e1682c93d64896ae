/*
 * Common contract for tracepoints: identity, type, attached advices, field validation and
 * processing against an adapter.
 */
package com.alibaba.middleware.tracing.tracepoint;

import com.alibaba.middleware.tracing.adapter.Adapter;
import com.alibaba.middleware.tracing.advice.Advice;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.id.TracePointId;

import java.util.List;

public interface Tracepoint {

    TracePointId getId();

    TracepointType getType();

    List<Advice> getAdvices();

    void addAdvice(Advice advice);

    void checkFields();

    /**
     * The URI and service-name implementations expect a PvContext as args[0].
     */
    void process(Adapter adapter, Object... args);
}
