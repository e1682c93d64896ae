/*
 * Holds the immutable id and name of one gray group: the value GrayUtil lists under each host IP,
 * recorded by the tests as id to name.
 */
package com.alibaba.middleware.tracing.config.bean;

/**
 * A gray group a host belongs to.
 */
public class Group {

    private final String groupId;
    private final String groupName;

    public Group(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
