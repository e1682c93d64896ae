/*
 * Shared base for tracepoints that holds the id and the advice list, and runs processing as an
 * argument check followed by execution. Subclasses in this package supply both steps, because
 * those abstract methods are package-private.
 */
package com.alibaba.middleware.tracing.tracepoint;

import com.alibaba.middleware.common.exception.PVCheckException;
import com.alibaba.middleware.tracing.adapter.Adapter;
import com.alibaba.middleware.tracing.advice.Advice;
import com.alibaba.middleware.tracing.id.TracePointId;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTracepoint implements Tracepoint {

    private TracePointId id;

    private List<Advice> advices;

    public BaseTracepoint() {
        this.advices = new ArrayList<Advice>();
    }

    @Override
    public TracePointId getId() {
        return id;
    }

    @Override
    public synchronized void addAdvice(Advice advice) {
        this.advices.add(advice);
    }

    @Override
    public List<Advice> getAdvices() {
        return advices;
    }

    @Override
    public void checkFields() {
        if (id == null) {
            throw new PVCheckException("trace point id is empty!");
        }

        if (advices == null || advices.size() == 0) {
            throw new PVCheckException("trace point advice is empty!");
        }
    }


    @Override
    public void process(Adapter adapter, Object... args) {
        // execute runs only if checkProcessArgs returns without throwing.
        checkProcessArgs(adapter, args);
        execute(adapter, args);
    }

    abstract void checkProcessArgs(Adapter adapter, Object... args);

    abstract void execute(Adapter adapter, Object... args);

    public void setId(TracePointId id) {
        this.id = id;
    }
}
