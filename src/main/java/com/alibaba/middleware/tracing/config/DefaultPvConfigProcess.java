/*
 * Turns rule configuration text into HTTP tracepoints keyed by URI, and hands gray configuration
 * parsing to GrayUtil. getHttpTracePoint calls getRuleConfigList, which splits the text into lines
 * and parses each one with RuleConfigUtils, dropping lines that yield no rule or no scope. Each
 * remaining rule must pass checkFields, which accepts global scopes and IP scopes that list this
 * host's address. The rule's HTTP tracepoint is then merged by URI. One lazily created instance is
 * shared through a synchronized accessor.
 */
package com.alibaba.middleware.tracing.config;

import com.alibaba.middleware.common.log.PVLoggger;
import com.alibaba.middleware.common.utils.PVCoreUtils;
import com.alibaba.middleware.common.utils.VarArgs;
import com.alibaba.middleware.tracing.advice.Advice;
import com.alibaba.middleware.tracing.common.PredefinedKeys;
import com.alibaba.middleware.tracing.common.RuleScopeType;
import com.alibaba.middleware.tracing.config.bean.GrayConfigOpt;
import com.alibaba.middleware.tracing.config.bean.RuleConfig;
import com.alibaba.middleware.tracing.config.bean.RuleScope;
import com.alibaba.middleware.tracing.tracepoint.HTTPTracepoint;
import com.alibaba.middleware.tracing.tracepoint.Tracepoint;
import com.alibaba.middleware.tracing.utils.GrayUtil;
import com.alibaba.middleware.tracing.utils.RuleConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPvConfigProcess implements PvConfigProcess {

    public static final PVLoggger logger = PVLoggger
        .getLogger(DefaultPvConfigProcess.class.getName());

    private static DefaultPvConfigProcess defaultPvConfigProcess;

    private DefaultPvConfigProcess(){
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the instance itself
     * has no fields.
     */
    public static synchronized  DefaultPvConfigProcess getDefaultPvConfigProcess(){
        if (defaultPvConfigProcess == null){
            defaultPvConfigProcess = new DefaultPvConfigProcess();
        }
        return defaultPvConfigProcess;
    }

    @Override
    public List<RuleConfig> getRuleConfigList(String str) {
        List<RuleConfig> ruleConfigs = new ArrayList<RuleConfig>();
        // Empty input yields an empty list, never null.
        if (VarArgs.isEmpty(str)) {
            return ruleConfigs;
        }
        // Each line is parsed on its own, so a line that parses to nothing does not discard the
        // others.
        String[] configs = str.split(PredefinedKeys.SPLITER_LINE);
        if (VarArgs.isNullOrEmpty(configs)) {
            return ruleConfigs;
        }
        for (String config : configs) {
            RuleConfig ruleConfig = RuleConfigUtils.parser(config);
            // Dropping rules without a scope here lets checkFields call getRuleScope without a
            // null check.
            if (ruleConfig == null || ruleConfig.getRuleScope() == null) {
                continue;
            }
            ruleConfigs.add(ruleConfig);
        }
        return ruleConfigs;

    }

    @Override
    public Map<String, HTTPTracepoint> getHttpTracePoint(String config) {
        List<RuleConfig> ruleConfigs = getRuleConfigList(config);
        Map<String, HTTPTracepoint> container = new HashMap<String, HTTPTracepoint>();

        if (VarArgs.isNullOrEmpty(ruleConfigs)) {
            return container;
        }

        for (RuleConfig ruleConfig : ruleConfigs) {
            if (!checkFields(ruleConfig)) {
                continue;
            }
            Tracepoint tracepoint = ruleConfig.getTracepoint();
            // Only HTTP tracepoints are collected; any other tracepoint kind in a passing rule is
            // ignored.
            if (tracepoint instanceof HTTPTracepoint) {
                addHTTPTracepoint(container, (HTTPTracepoint) tracepoint);
            }
        }

        return container;
    }

    @Override
    public GrayConfigOpt getGrayConfigOpt(String config){
        return GrayUtil.parserGrayConfigOpt(config);
    }

    private boolean checkFields(RuleConfig ruleConfig) {
        RuleScope ruleScope = ruleConfig.getRuleScope();
        RuleScopeType ruleScopeType = ruleScope.getType();
        if (ruleScopeType == null) {
            logger.warn("rule scope type is empty!");
            return false;
        }
        // Scope types are compared by enum name.
        if (RuleScopeType.GLOBAL.name().equals(ruleScopeType.name())) {
            return true;
        }
        if (RuleScopeType.IP.name().equals(ruleScopeType.name())) {
            List<String> ips = ruleScope.getIps();
            if (ips == null || ips.size() == 0) {
                logger.warn("rule config's ip list is empty!");
                return false;
            }
            // Exact string comparison against the local address. For example, an IP list of two
            // addresses that both differ from this host's logs a warning and rejects the rule.
            String ip = PVCoreUtils.getLocalAddress();
            for (int i = 0; i < ips.size(); i++) {
                if (ip.equals(ips.get(i))) {
                    return true;
                }
            }
            logger.warn("can not find ip [" + ip + "] in rule config's ip list!");
        }
        // Reached when an IP scope has no matching address.
        return false;
    }

    private void addHTTPTracepoint(Map<String, HTTPTracepoint> map, HTTPTracepoint httpTracepoint){
        if (httpTracepoint == null) {
            return;
        }
        String uri = httpTracepoint.getUri();
        // The first tracepoint for a URI is stored as it is. Later tracepoints for the same URI
        // append their advices to that stored tracepoint's list, which grows in place, and their
        // own objects are discarded.
        HTTPTracepoint current = map.get(uri);
        if (current == null) {
            map.put(uri, httpTracepoint);
        } else {
            List<Advice> advices = current.getAdvices();
            advices.addAll(httpTracepoint.getAdvices());
        }
    }
}
