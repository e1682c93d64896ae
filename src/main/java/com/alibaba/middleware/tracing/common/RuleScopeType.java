/*
 * Scope of a rule: applied on every host, or only on listed IP addresses.
 */
package com.alibaba.middleware.tracing.common;

public enum RuleScopeType {

    GLOBAL, IP

}
