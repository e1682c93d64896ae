package com.alibaba.middleware.tracing.condition;

import com.alibaba.middleware.tracing.common.OpType;

/**
 * One comparison: the request value that key points at, compared by op with value.
 */
public class ChildCondition {

    private String key;
    private OpType op;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public OpType getOp() {
        return op;
    }

    public void setOp(OpType op) {
        this.op = op;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
