/*
 * Parses rule JSON into a RuleConfig, with its trace point parsed separately by the ParserFactory
 * singleton and attached. Empty text, JSON that does not yield an object, a trace point that does
 * not parse, or any exception all give null, with a warning logged for all but empty input.
 */
package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.common.fastjson.JSON;
import com.alibaba.middleware.common.fastjson.JSONObject;
import com.alibaba.middleware.common.log.PVLoggger;
import com.alibaba.middleware.common.utils.VarArgs;
import com.alibaba.middleware.tracing.common.PredefinedKeys;
import com.alibaba.middleware.tracing.config.bean.RuleConfig;
import com.alibaba.middleware.tracing.parser.ParserFactory;
import com.alibaba.middleware.tracing.tracepoint.Tracepoint;

/**
 * @ClassName: RuleConfigUtils
 * @Description: 规则配置解析工具类，将原始的string解析为RuleConfig
 */
public class RuleConfigUtils {


    public static final PVLoggger logger = PVLoggger.getLogger(RuleConfigUtils.class.getName());

    /**
     * 解析rule原始配置信息
     *
     * @param config
     * @return
     */
    public static RuleConfig parser(String config) {
        if (VarArgs.isEmpty(config)) {
            return null;
        }
        try {
            // A generic JSONObject is parsed first so the raw trace-point text can be read. The
            // same text is bound to the RuleConfig bean afterwards.
            JSONObject jsonObject = JSON.parseObject(config);
            if (jsonObject == null) {
                logger.warn("parser rule config while json object is null!");
                return null;
            }
            RuleConfig ruleConfig = JSON.parseObject(config, RuleConfig.class);
            if (ruleConfig == null) {
                return null;
            }
            String tracePointStr = jsonObject.getString(PredefinedKeys.TRACE_POINT);
            // If the trace point does not parse, the whole rule is rejected rather than returned
            // without one.
            Tracepoint tracepoint = ParserFactory.getInstance().parser(tracePointStr);
            if (tracepoint == null) {
                logger.warn("parser rule config's trace_point while trace point is null!");
                return null;
            }
            ruleConfig.setTracepoint(tracepoint);
            return ruleConfig;
        } catch (Exception e) {
            // Exceptions from either JSON pass or from the trace-point parser end up here and give
            // null.
            logger.warn("parser rule config error due to:" + e);
            return null;
        }
    }
}
