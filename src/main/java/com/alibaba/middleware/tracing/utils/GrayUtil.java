/*
 * Turns gray-release JSON text into a GrayConfig, or a GrayConfigOpt built from one. It also
 * indexes GroupTag entries by IP so each address maps to every group that lists it. Empty or
 * unparseable text gives null and is logged rather than thrown.
 */
package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.common.fastjson.JSON;
import com.alibaba.middleware.common.log.PVLoggger;
import com.alibaba.middleware.common.utils.VarArgs;
import com.alibaba.middleware.tracing.config.bean.GrayConfig;
import com.alibaba.middleware.tracing.config.bean.GrayConfigOpt;
import com.alibaba.middleware.tracing.config.bean.Group;
import com.alibaba.middleware.tracing.config.bean.GroupTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrayUtil {

    public static final PVLoggger logger = PVLoggger.getLogger(GrayUtil.class.getName());


    /**
     * 解析生成groupTags信息
     *
     * @param config
     * @return
     */
    public static GrayConfig parserGrayConfig(String config) {
        if (VarArgs.isEmpty(config)) {
            return null;
        }
        // A parse failure is logged and returns null, just as empty input does, so callers cannot
        // tell malformed text from missing text.
        try {
            return JSON.parseObject(config, GrayConfig.class);
        } catch (Exception e) {
            logger.warn("parser gray rule config error due to:" + e);
            return null;
        }
    }

    /**
     * Wraps the parsed GrayConfig and returns null whenever parserGrayConfig does.
     */
    public static GrayConfigOpt parserGrayConfigOpt(String config) {
        GrayConfig grayConfig = parserGrayConfig(config);
        if (grayConfig != null) {
            return new GrayConfigOpt(grayConfig);
        }
        return null;
    }

    /**
     * 生成gray groups
     *
     * @param groups
     * @return
     */
    public static Map<String, List<Group>> getContainer(List<GroupTag> groups) {
        // Null or empty input returns the shared empty map from Collections, which cannot be
        // modified.
        if (groups == null || groups.size() == 0) {
            return Collections.emptyMap();
        }
        // Tag A with ips [x, y] and tag B with [y] produce x -> [A] and y -> [A, B]. An IP listed
        // twice in one tag gets two Group entries.
        Map<String, List<Group>> containers = new HashMap<String, List<Group>>();
        for (int i = 0; i < groups.size(); i++) {
            GroupTag groupTag = groups.get(i);
            List<String> ips = groupTag.getIps();
            if (ips == null || ips.size() == 0) {
                continue;
            }
            for (String ip : ips) {
                List<Group> container = containers.get(ip);
                if (container == null) {
                    container = new ArrayList<Group>();
                }

                container.add(new Group(groupTag.getGroupId(), groupTag.getGroupName()));
                // The put stores a newly created list; for an IP that already has a list it
                // re-stores the same list.
                containers.put(ip, container);
            }
        }
        return containers;
    }

}
