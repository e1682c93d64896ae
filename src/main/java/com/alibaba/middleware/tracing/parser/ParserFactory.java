/*
 * Entry point that parses a tracepoint config into JSON once and passes it, with the raw text, to
 * the parser selected by its type field. It returns null when the config parses to no object or
 * names no known type.
 */
package com.alibaba.middleware.tracing.parser;

import com.alibaba.middleware.common.fastjson.JSON;
import com.alibaba.middleware.common.fastjson.JSONObject;
import com.alibaba.middleware.common.log.PVLoggger;
import com.alibaba.middleware.common.utils.VarArgs;
import com.alibaba.middleware.tracing.common.PredefinedKeys;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.tracepoint.Tracepoint;

public class ParserFactory {

    public final static PVLoggger logger = PVLoggger.getLogger(ParserFactory.class.getName());

    private static ParserFactory parserFactory;

    private ParserFactory() {
    }

    public synchronized static ParserFactory getInstance() {
        if (null == parserFactory) {
            parserFactory = new ParserFactory();
        }
        return parserFactory;
    }

    /**
     * The type is matched against the enum constant names ignoring case, so "http_trace_point"
     * selects the HTTP parser.
     */
    public Tracepoint parser(String config) throws Exception {
        VarArgs.notNullOrEmpty(config);
        JSONObject jsonObject = JSON.parseObject(config);
        // A config that parses to no object is logged and yields null rather than an exception.
        if (jsonObject == null) {
            logger.warn("parse tracepoint and json object is null while the config is:" + config);
            return null;
        }
        String type = jsonObject.getString(PredefinedKeys.TYPE);
        if (TracepointType.HTTP_TRACE_POINT.name().equalsIgnoreCase(type)) {
            return HTTPTracepointParser.getInstance().parser(config, jsonObject);
        } else if (TracepointType.METHOD_TRACE_POINT.name().equalsIgnoreCase(type)) {
            return MethodTracepointParser.getInstance().parser(config, jsonObject);
        }
        // Any other type, or no type at all, yields null without a log entry.
        return null;
    }
}
