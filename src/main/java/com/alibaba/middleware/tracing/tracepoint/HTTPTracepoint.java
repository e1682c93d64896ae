/*
 * Tracepoint bound to a request URI, with its id taken from that URI's hash code. Processing fires
 * its advices only for requests whose adapter URI equals the configured one, and it swallows any
 * exception.
 */
package com.alibaba.middleware.tracing.tracepoint;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.exception.PVCheckException;
import com.alibaba.middleware.tracing.adapter.Adapter;
import com.alibaba.middleware.tracing.adapter.HttpAdapter;
import com.alibaba.middleware.tracing.advice.Advice;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.id.TracePointIdGenerator;

import java.util.List;

public class HTTPTracepoint extends BaseTracepoint {

    private String uri;

    public String getUri() {
        return uri;
    }

    /**
     * This also resets the id, so a tracepoint bound from JSON gets its id once uri is set.
     */
    public void setUri(String uri) {
        this.uri = uri;
        super.setId(TracePointIdGenerator.getId(uri));
    }

    @Override
    public TracepointType getType() {
        return TracepointType.HTTP_TRACE_POINT;
    }

    @Override
    public void checkFields() {
        super.checkFields();
        if (this.uri == null)
            throw new PVCheckException("http trace point's uri is empty!");
        // Each advice must also pass its own field check.
        List<Advice> advices = getAdvices();
        for (Advice advice : advices) {
            advice.checkFields();
        }
    }

    @Override
    void execute(Adapter adapter, Object... args) {
        try {
            // Indexing is safe because checkProcessArgs demands at least one argument. An argument
            // of the wrong type raises ClassCastException, which is caught below.
            PvContext context = (PvContext) args[0];
            HttpAdapter httpAdapter = (HttpAdapter) adapter;
            if (context == null || httpAdapter == null) {
                return;
            }
            String uri = httpAdapter.getURI();
            // The URI comparison is exact, so /a and /a/ are different tracepoints.
            if (!this.getUri().equals(uri)) {
                return;
            }
            List<Advice> advices = this.getAdvices();
            // Advices run in list order, and the first one to throw ends the loop for this call.
            for (Advice advice : advices) {
                advice.checkFields();
                advice.execute(this.getType(), this.getId(), context, httpAdapter);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    void checkProcessArgs(Adapter adapter, Object... args) {
        if (adapter == null) {
            throw new PVCheckException("check http trace point process adapter error!");
        }
        if (args == null || args.length == 0) {
            throw new PVCheckException("check http trace point process args error!");
        }
    }
}
