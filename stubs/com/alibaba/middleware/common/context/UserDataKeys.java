package com.alibaba.middleware.common.context;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): user data
 * key names.
 */
public interface UserDataKeys {

    /**
     * Scenario key slots: 0 and 1 hold the tracepoint and advice ids, 2 on hold tag values.
     */
    String[] SCENARIO_KS = {"scenario_k0", "scenario_k1", "scenario_k2", "scenario_k3", "scenario_k4",
                            "scenario_k5", "scenario_k6", "scenario_k7", "scenario_k8", "scenario_k9"};
}
