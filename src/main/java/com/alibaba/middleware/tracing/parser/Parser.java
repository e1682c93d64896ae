/*
 * Strategy for building a Tracepoint from raw config text together with its already parsed JSON
 * object.
 */
package com.alibaba.middleware.tracing.parser;

import com.alibaba.middleware.common.fastjson.JSONObject;
import com.alibaba.middleware.tracing.tracepoint.Tracepoint;

public interface Parser {

    Tracepoint parser(String config, JSONObject jsonObject) throws Exception;
}
