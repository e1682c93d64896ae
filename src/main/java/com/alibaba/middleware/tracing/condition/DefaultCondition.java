/*
 * Mutable Condition built through chainable setters. The child list is created on the first add,
 * and checkValid reports whether every child has both a key and an operator.
 */
package com.alibaba.middleware.tracing.condition;

import com.alibaba.middleware.tracing.common.LogicType;

import java.util.ArrayList;
import java.util.List;

public class DefaultCondition implements Condition {

    private LogicType               logicType;
    private List<ChildCondition>    childConditions;

    public DefaultCondition setLogicType(LogicType logicType){
        this.logicType = logicType;
        return this;
    }

    public DefaultCondition addChildCondition(ChildCondition childCondition){
        if (childConditions == null){
            childConditions = new ArrayList<ChildCondition>();
        }
        childConditions.add(childCondition);
        return this;
    }

    public void setChildConditions(List<ChildCondition> childConditions){
        if (childConditions == null){
            childConditions = new ArrayList<ChildCondition>();
        }
        this.childConditions = childConditions;
    }

    @Override
    public LogicType getLogicType() {
        return logicType;
    }

    @Override
    public List<ChildCondition> getChildConditions() {
        // Null until a child is added or a list is set.
        return childConditions;
    }


    /**
     * A null list counts as valid. A single null child, or a child missing its key or operator,
     * makes the whole condition invalid. The logic type is not checked.
     */
    public boolean checkValid(){
        if (childConditions != null){
            for (ChildCondition childCondition:childConditions){
                if (childCondition == null || childCondition.getKey() == null ||
                        childCondition.getOp() == null){
                    return false;
                }
            }
        }
        return true;
    }
}
