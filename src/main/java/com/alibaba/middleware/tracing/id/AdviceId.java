/*
 * Contract for an advice identifier, exposed as a string.
 */
package com.alibaba.middleware.tracing.id;

public interface AdviceId {

    String getId();
}
