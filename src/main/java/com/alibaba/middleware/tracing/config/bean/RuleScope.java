package com.alibaba.middleware.tracing.config.bean;

import com.alibaba.middleware.tracing.common.RuleScopeType;

import java.util.List;

/**
 * The hosts a rule applies on: all of them, or those whose address is in ips.
 */
public class RuleScope {

    private RuleScopeType type;
    private List<String>  ips;

    public RuleScopeType getType() {
        return type;
    }

    public void setType(RuleScopeType type) {
        this.type = type;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }
}
