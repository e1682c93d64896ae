/*
 * Contract for a tracing advice: an id, a type, an optional condition, a field check, and an
 * execute step that receives the tracepoint type along with that tracepoint's own argument array.
 */
package com.alibaba.middleware.tracing.advice;

import com.alibaba.middleware.tracing.common.AdviceType;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.condition.Condition;
import com.alibaba.middleware.tracing.id.AdviceId;

public interface Advice {

    AdviceId getId();

    /**
     * advice的字段校验
     */
    void checkFields();

    AdviceType getType();

    Condition getCondition();

    /**
     * 执行advice逻辑
     * @param tracepointType 埋点类型
     * @param args 埋点参数
     */
    void execute(TracepointType tracepointType, Object... args);
}
