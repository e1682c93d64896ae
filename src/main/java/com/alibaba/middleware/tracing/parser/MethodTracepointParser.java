/*
 * Parser for method tracepoints that produces no tracepoint, reached through a lazily created
 * shared instance.
 */
package com.alibaba.middleware.tracing.parser;

import com.alibaba.middleware.common.fastjson.JSONObject;
import com.alibaba.middleware.tracing.tracepoint.Tracepoint;

public class MethodTracepointParser implements Parser {

    private static MethodTracepointParser methodTracepointParser;

    private MethodTracepointParser() {
    }

    public synchronized static MethodTracepointParser getInstance() {
        if (null == methodTracepointParser) {
            methodTracepointParser = new MethodTracepointParser();
        }
        return methodTracepointParser;
    }

    /**
     * Always returns null, so ParserFactory yields null for every method tracepoint config.
     */
    @Override
    public Tracepoint parser(String config, JSONObject jsonObject) throws Exception {
        return null;
    }
}
