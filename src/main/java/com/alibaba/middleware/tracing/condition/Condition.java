/*
 * Condition node: a logic type that combines a list of child conditions.
 */
package com.alibaba.middleware.tracing.condition;

import com.alibaba.middleware.tracing.common.LogicType;

import java.util.List;

public interface Condition {

    LogicType getLogicType();

    List<ChildCondition> getChildConditions();
}
