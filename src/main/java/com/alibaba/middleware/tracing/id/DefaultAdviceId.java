/*
 * Holds the id of an advice. The no-argument constructor and the setter let the id be filled after
 * construction, and getId gives null until then.
 */
package com.alibaba.middleware.tracing.id;

public class DefaultAdviceId implements AdviceId {

    private String id;

    public DefaultAdviceId() {
    }

    public DefaultAdviceId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
