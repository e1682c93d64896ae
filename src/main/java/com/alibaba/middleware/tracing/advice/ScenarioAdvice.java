/*
 * On an HTTP tracepoint whose condition passes, records scenario keys and tag values in the
 * request's PvContext. execute dispatches on the tracepoint type. http unpacks the tracepoint id,
 * context and adapter from the argument array and filters through ConditionUtils.chain. It then
 * stores the tracepoint id and advice id under a group key made by joining the two, followed by
 * one entry per tag. Tags are collected in insertion order with case-insensitive de-duplication.
 */
package com.alibaba.middleware.tracing.advice;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.context.UserDataKeys;
import com.alibaba.middleware.common.exception.PVException;
import com.alibaba.middleware.tracing.adapter.HttpAdapter;
import com.alibaba.middleware.tracing.common.AdviceType;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.condition.Condition;
import com.alibaba.middleware.tracing.id.TracePointId;
import com.alibaba.middleware.tracing.utils.ConditionUtils;
import com.alibaba.middleware.tracing.utils.TagUtils;

import java.util.ArrayList;
import java.util.List;

public class ScenarioAdvice extends BaseAdvice {

    private List<String> tags;

    public ScenarioAdvice(){
        super(AdviceType.SCENARIO);
        tags = new ArrayList<String>();
    }

    /**
     * Case-insensitive de-duplication: adding "Uri" after "uri" keeps only "uri". Order matters
     * because http writes the tag at index i to SCENARIO_KS[i+2].
     */
    public ScenarioAdvice addTags(String tag) {
        for (String tg:tags){
            if (tg.equalsIgnoreCase(tag)){
                return this;
            }
        }
        tags.add(tag);
        return this;
    }

    /**
     * A null condition leaves any existing condition in place instead of clearing it.
     */
    public ScenarioAdvice addCondition(Condition condition){
        if (condition == null){
            return this;
        }
        super.setCondition(condition);
        return this;
    }

    public List<String> getTags(){
        return tags;
    }

    @Override
    public void checkFields() {
        super.checkFields();
        if (getId() == null){
            throw new PVException("adviceId is empty");
        }
    }

    @Override
    public void execute(TracepointType tracepointType, Object... args) {
        // Any exception, including a cast or index failure from a wrong argument layout, is
        // swallowed after printing one line to stderr.
        try {
            switch (tracepointType){
                case HTTP_TRACE_POINT:
                    http(args);
                    break;
                case METHOD_TRACE_POINT:
                    method(args);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            System.err.println("add tags to recorder failed!");
        }
    }

    private void http(Object... args) throws Exception{
        // Arguments must be ordered tracepoint id, PvContext, HttpAdapter; an array with fewer
        // than three elements throws, and execute catches it.
        TracePointId id = (TracePointId)args[0];
        PvContext context = (PvContext)args[1];
        HttpAdapter httpAdapter = (HttpAdapter)args[2];
        boolean filter = ConditionUtils.chain(getCondition(), httpAdapter);
        if (!filter){
            return;
        }
        // The condition filter runs before these null checks, so it is evaluated even when no id
        // is available.
        if (id == null || getId() == null){
            return;
        }
        String scenario_k0 = id.getId();
        String scenario_k1 = getId().getId();

        // The group is a plain concatenation: ids "t1" and "a2" give group "t1a2".
        String group = buildGroup(scenario_k0, scenario_k1);

        // 保存 scenario_k0 和 scenario_k1
        context.addUserData(group, "scenario_k0", scenario_k0);
        context.addUserData(group, "scenario_k1", scenario_k1);

        List<String> tags = getTags();
        if (tags == null || tags.size() == 0){
            return;
        }

        // Tag keys are offset by two to follow the literal keys scenario_k0 and scenario_k1, so
        // tag 0 goes to slot 2. An index past the end of SCENARIO_KS throws, which ends the loop
        // through execute's catch.
        for (int i=0;i<tags.size();i++){
            String value = TagUtils.getTagValue(tags.get(i), httpAdapter);
            context.addUserData(group, UserDataKeys.SCENARIO_KS[i+2], value);
        }
    }

    private void method(Object... args) throws Exception{

    }

    private String buildGroup(String key1, String key2){
        return key1 + key2;
    }
}
