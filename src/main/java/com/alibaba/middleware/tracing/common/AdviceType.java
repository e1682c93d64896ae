/*
 * Advice kinds, each carrying a lowercase name returned by getName; SEBTIAL's name is "sential".
 */
package com.alibaba.middleware.tracing.common;

public enum  AdviceType {

    TRACE("trace"), SCENARIO("scenario"), SEBTIAL("sential"), AGG("agg");

    private String name;

    private AdviceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
