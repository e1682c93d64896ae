/*
 * Advice of type SEBTIAL whose execute does nothing. The constructor passes SEBTIAL regardless of
 * its argument, and checkFields adds nothing to the base check.
 */
package com.alibaba.middleware.tracing.advice;

import com.alibaba.middleware.tracing.common.AdviceType;
import com.alibaba.middleware.tracing.common.TracepointType;

public class SentialAdvice extends BaseAdvice {

    public SentialAdvice(AdviceType adviceType) {
        super(AdviceType.SEBTIAL);
    }

    @Override
    public void checkFields() {
        super.checkFields();
    }

    @Override
    public void execute(TracepointType tracepointType, Object... args) {
    }
}
