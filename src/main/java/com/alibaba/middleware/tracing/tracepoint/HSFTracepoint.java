/*
 * Tracepoint bound to a service name, with its id derived from that name. Processing runs the
 * advices only when the adapter reports the same service name, and any exception during execution
 * is swallowed.
 */
package com.alibaba.middleware.tracing.tracepoint;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.exception.PVCheckException;
import com.alibaba.middleware.tracing.adapter.Adapter;
import com.alibaba.middleware.tracing.adapter.HSFAdapter;
import com.alibaba.middleware.tracing.advice.Advice;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.id.TracePointIdGenerator;

import java.util.List;

public class HSFTracepoint extends BaseTracepoint {

    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Setting the name also recomputes the id from the name's hash code, so the id follows the
     * name set here.
     */
    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        super.setId(TracePointIdGenerator.getId(serviceName));
    }

    @Override
    public TracepointType getType() {
        return TracepointType.HSF_TRACE_POINT;
    }

    @Override
    public void checkFields() {
        super.checkFields();
        if (this.serviceName == null) {
            throw new PVCheckException("http trace point's serviceName is empty!");
        }
        List<Advice> advices = getAdvices();
        // Unlike the base check, this also validates each advice's own fields.
        for (Advice advice : advices) {
            advice.checkFields();
        }
    }

    @Override
    void execute(Adapter adapter, Object... args) {
        try {
            // args[0] is present because checkProcessArgs rejects empty args. A value that is not
            // a PvContext, or a null configured service name, throws here and is caught below.
            PvContext context = (PvContext) args[0];
            HSFAdapter hsfAdapter = (HSFAdapter) adapter;
            if (context == null || hsfAdapter == null) {
                return;
            }
            String serviceName = hsfAdapter.getServiceName();
            // The match is exact and case-sensitive; calls for other services leave the advices
            // unrun.
            if (!this.getServiceName().equals(serviceName)) {
                return;
            }
            List<Advice> advices = this.getAdvices();
            // The catch sits outside the loop, so an advice that fails its check or its execution
            // stops the remaining advices.
            for (Advice advice : advices) {
                advice.checkFields();
                advice.execute(this.getType(), this.getId(), context, hsfAdapter);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    void checkProcessArgs(Adapter adapter, Object... args) {
        if (adapter == null) {
            throw new PVCheckException("check hsf trace point process adapter error!");
        }
        if (args == null || args.length == 0) {
            throw new PVCheckException("check hsf trace point process args error!");
        }
    }
}
