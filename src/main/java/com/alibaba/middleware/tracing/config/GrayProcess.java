/*
 * Looks up this host's address in a gray configuration map and records each listed group in the
 * PvContext user data under the edas key, mapping group id to group name.
 */
package com.alibaba.middleware.tracing.config;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.utils.PVCoreUtils;
import com.alibaba.middleware.tracing.common.PredefinedKeys;
import com.alibaba.middleware.tracing.config.bean.Group;

import java.util.List;
import java.util.Map;

public class GrayProcess {

    public void addTags(Map<String, List<Group>> grayConfig, PvContext pvContext){
        // Nothing is recorded when the context is null or the map is null or empty.
        if (pvContext == null || grayConfig == null || grayConfig.size() == 0){
            return;
        }
        // Any exception, for example from resolving the local address, is swallowed; entries
        // already added stay in the context.
        try {
            String ip = PVCoreUtils.getLocalAddress();
            List<Group> groups = grayConfig.get(ip);
            if (groups == null || groups.size() == 0) {
                return;
            }
            for (Group group : groups) {
                pvContext.addUserData(PredefinedKeys.USER_DATA_EDAS_GRAY, group.getGroupId(), group.getGroupName());
            }
        }catch (Exception e){

        }
    }
}
