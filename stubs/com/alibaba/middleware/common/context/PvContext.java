package com.alibaba.middleware.common.context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): the
 * context that user data is recorded into, key to value under a group.
 */
public class PvContext {

    private final Map<String, Map<String, String>> userData = new LinkedHashMap<String, Map<String, String>>();

    /**
     * A repeated key in a group overwrites the earlier value.
     */
    public synchronized void addUserData(String group, String key, String value) {
        Map<String, String> values = userData.get(group);
        if (values == null) {
            values = new LinkedHashMap<String, String>();
            userData.put(group, values);
        }
        values.put(key, value);
    }

    /**
     * What was recorded: group to (key to value).
     */
    public synchronized Map<String, Map<String, String>> getUserData() {
        return userData;
    }
}
