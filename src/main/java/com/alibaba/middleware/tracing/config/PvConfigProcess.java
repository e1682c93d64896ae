/*
 * Parsing contract for configuration strings: rule text becomes a rule list or URI-keyed HTTP
 * tracepoints, and gray text becomes gray options.
 */
package com.alibaba.middleware.tracing.config;

import com.alibaba.middleware.tracing.config.bean.GrayConfigOpt;
import com.alibaba.middleware.tracing.config.bean.RuleConfig;
import com.alibaba.middleware.tracing.tracepoint.HTTPTracepoint;

import java.util.List;
import java.util.Map;

public interface PvConfigProcess {

    /**
     * The default implementation returns an empty list, not null, for empty input.
     */
    List<RuleConfig> getRuleConfigList(String ruleConfigStr);

    /**
     * 解析规则
     * @param ruleConfigStr
     * @return
     */
    Map<String, HTTPTracepoint> getHttpTracePoint(String ruleConfigStr);

    GrayConfigOpt getGrayConfigOpt(String grayConfigStr);

}
