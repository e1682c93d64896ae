package com.alibaba.middleware.tracing.config.bean;

import com.alibaba.middleware.tracing.tracepoint.Tracepoint;

/**
 * One rule line: where it applies and the tracepoint it sets up.
 */
public class RuleConfig {

    private RuleScope  ruleScope;
    private Tracepoint tracepoint;

    public RuleScope getRuleScope() {
        return ruleScope;
    }

    public void setRuleScope(RuleScope ruleScope) {
        this.ruleScope = ruleScope;
    }

    public Tracepoint getTracepoint() {
        return tracepoint;
    }

    public void setTracepoint(Tracepoint tracepoint) {
        this.tracepoint = tracepoint;
    }
}
