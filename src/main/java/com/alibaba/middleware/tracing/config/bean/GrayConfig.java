package com.alibaba.middleware.tracing.config.bean;

import java.util.List;

/**
 * Gray-release text: the gray groups and the hosts in each.
 */
public class GrayConfig {

    private List<GroupTag> groupTags;

    public List<GroupTag> getGroupTags() {
        return groupTags;
    }

    public void setGroupTags(List<GroupTag> groupTags) {
        this.groupTags = groupTags;
    }
}
