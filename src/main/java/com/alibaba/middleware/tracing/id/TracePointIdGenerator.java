/*
 * Derives tracepoint ids from the hash codes of the objects passed in.
 */
package com.alibaba.middleware.tracing.id;

import com.alibaba.middleware.common.exception.PVException;

public class TracePointIdGenerator {

    public synchronized static TracePointId getId(Object... objs) {
        if (objs == null || objs.length == 0) {
            throw new PVException("objs should not be empty!");
        }
        // Each hashCode is added into a long, so argument order does not matter: hash codes 3 and
        // 4 give the id "7". A null element throws NullPointerException.
        long id = 0;
        for (Object obj : objs) {
            id += obj.hashCode();
        }
        return new DefaultTracePointId(id + "");
    }

}
