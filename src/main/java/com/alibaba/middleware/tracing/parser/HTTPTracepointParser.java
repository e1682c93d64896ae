/*
 * Turns an HTTP tracepoint JSON config into an HTTPTracepoint through one lazily created shared
 * instance. The whole config is first bound to the tracepoint. Each entry of its advices array is
 * then bound again as a ScenarioAdvice, with its condition and advice id parsed from that entry's
 * own strings.
 */
package com.alibaba.middleware.tracing.parser;

import com.alibaba.middleware.common.fastjson.JSON;
import com.alibaba.middleware.common.fastjson.JSONArray;
import com.alibaba.middleware.common.fastjson.JSONObject;
import com.alibaba.middleware.tracing.advice.Advice;
import com.alibaba.middleware.tracing.advice.ScenarioAdvice;
import com.alibaba.middleware.tracing.common.PredefinedKeys;
import com.alibaba.middleware.tracing.condition.DefaultCondition;
import com.alibaba.middleware.tracing.id.DefaultAdviceId;
import com.alibaba.middleware.tracing.tracepoint.HTTPTracepoint;
import com.alibaba.middleware.tracing.tracepoint.Tracepoint;

import java.util.List;

public class HTTPTracepointParser implements Parser {

    private static HTTPTracepointParser httpTracepointParser;

    private HTTPTracepointParser() {
    }

    /**
     * Lazy singleton; the method is synchronized so that concurrent first calls still create only
     * one instance.
     */
    public synchronized static HTTPTracepointParser getInstance() {
        if (null == httpTracepointParser) {
            httpTracepointParser = new HTTPTracepointParser();
        }
        return httpTracepointParser;
    }

    @Override
    public Tracepoint parser(String config, JSONObject jsonObject) throws Exception {
        HTTPTracepoint httpTracepoint = JSON.parseObject(config, HTTPTracepoint.class);
        // drop advices filled in by the bulk parse; they are rebuilt below
        List<Advice> adviceList = httpTracepoint.getAdvices();
        // getAdvices returns the tracepoint's live list, so clearing it empties the tracepoint
        // itself.
        if(adviceList != null) {
            adviceList.clear();
        }
        JSONArray jsonArray = jsonObject.getJSONArray(PredefinedKeys.ADVICES);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            String condition = obj.getString(PredefinedKeys.CONDITION);
            String adviceId = obj.getString(PredefinedKeys.ADVICE_ID);
            // The condition and adviceId fields hold JSON text, and each is parsed a second time
            // into its own type.
            DefaultCondition defaultCondition = JSON.parseObject(condition, DefaultCondition.class);
            DefaultAdviceId defaultAdviceId = JSON.parseObject(adviceId, DefaultAdviceId.class);
            ScenarioAdvice advice = JSON.parseObject(jsonArray.getString(i), ScenarioAdvice.class);
            // A missing condition is still passed to addCondition as null. A present condition is
            // added only when checkValid passes, and is dropped otherwise.
            if (defaultCondition == null || defaultCondition.checkValid()) {
                advice.addCondition(defaultCondition);
            }
            advice.setId(defaultAdviceId);
            httpTracepoint.addAdvice(advice);
        }
        return httpTracepoint;
    }
}
