package com.alibaba.middleware.tracing.config.bean;

import com.alibaba.middleware.tracing.utils.GrayUtil;

import java.util.List;
import java.util.Map;

/**
 * A gray config turned into ip to groups, the form GrayProcess.addTags takes.
 */
public class GrayConfigOpt {

    private final Map<String, List<Group>> container;

    public GrayConfigOpt(GrayConfig grayConfig) {
        this.container = GrayUtil.getContainer(grayConfig.getGroupTags());
    }

    public Map<String, List<Group>> getContainer() {
        return container;
    }
}
