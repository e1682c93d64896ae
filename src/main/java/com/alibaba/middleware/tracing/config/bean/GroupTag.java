/*
 * Bean filled through its setters from one entry of the gray text's groupTags array. GrayConfigOpt
 * passes the list of these to GrayUtil, which turns it into each IP's groups. Per the tests, only
 * tags listing this host's address get recorded.
 */
package com.alibaba.middleware.tracing.config.bean;

import java.util.List;

/**
 * A gray group and the IPs of the hosts in it.
 */
public class GroupTag {

    private String       groupId;
    private String       groupName;
    private List<String> ips;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }
}
