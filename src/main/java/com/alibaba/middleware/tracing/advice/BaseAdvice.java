/*
 * Shared base for advices that holds the type, condition and id. The constructor fixes the type
 * and draws a fresh id from AdviceIdGenerator; the condition and id can be replaced later through
 * the setters.
 */
package com.alibaba.middleware.tracing.advice;

import com.alibaba.middleware.common.exception.PVException;
import com.alibaba.middleware.tracing.common.AdviceType;
import com.alibaba.middleware.tracing.condition.Condition;
import com.alibaba.middleware.tracing.id.AdviceId;
import com.alibaba.middleware.tracing.id.AdviceIdGenerator;

public abstract class BaseAdvice implements Advice {

    private AdviceType adviceType;

    private Condition  condition;
    private AdviceId   id;

    protected BaseAdvice(AdviceType adviceType){
        this.adviceType = adviceType;
        this.id = AdviceIdGenerator.getId();
    }

    @Override
    public void checkFields() {
        // Only the type is checked here; subclasses such as ScenarioAdvice call this first and
        // then add their own checks.
        if (adviceType == null){
            throw new PVException("advice type is null,please set advice type");
        }
    }

    @Override
    public AdviceType getType() {
        return adviceType;
    }

    @Override
    public Condition getCondition() {
        return condition;
    }

    @Override
    public AdviceId getId() {
        return id;
    }

    public void setCondition(Condition condition){
        this.condition = condition;
    }
    /**
     * Replaces the generated id; a null id makes ScenarioAdvice.checkFields throw and its http
     * step return early.
     */
    public void setId(AdviceId adviceId){
        this.id = adviceId;
    }
}
