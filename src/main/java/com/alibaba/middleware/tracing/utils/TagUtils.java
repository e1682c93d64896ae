/*
 * Reads a tag value from an HTTP request by key, using the same prefix rules as condition
 * matching. It returns "" instead of null whenever no value is found.
 */
package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.common.log.PVLoggger;
import com.alibaba.middleware.tracing.adapter.HttpAdapter;
import com.alibaba.middleware.tracing.common.PredefinedKeys;

import java.util.Arrays;
import java.util.Map;

/**
 * @ClassName: TagUtils
 * @Description:  tag获取工具类
 */
public class TagUtils {


    public static final PVLoggger logger = PVLoggger.getLogger(TagUtils.class.getName());

    /**
     * The first matching prefix selects the request map, and an unknown prefix gives "".
     */
    public static String getTagValue(String key, HttpAdapter httpAdapter) {
        if (BaseUtils.isRequestParameters(key)) {
            return exec(key, httpAdapter.getRequestParameters());
        }
        if (BaseUtils.isHttpHeaders(key)) {
            return exec(key, httpAdapter.getRequestHeaders());
        }
        if (BaseUtils.isQueryString(key)) {
            return exec(key, httpAdapter.getParametersFromQueryString());
        }
        return "";
    }

    private static String exec(String key, Map<String, String> maps) {
        try {
            // The first segment is the prefix; the rest name the map key and then any nested JSON
            // properties. A key with no separator yields "".
            String[] keys = key.split(PredefinedKeys.OCTOTHORPE);
            if (keys == null || keys.length < 2) {
                return "";
            }
            String[] operators = Arrays.copyOfRange(keys, 1, keys.length);
            return BaseUtils.getValueFromMap(operators, maps);
        } catch (Exception e) {
            // Any failure, such as text that is not JSON partway down the path, is logged and
            // turned into "".
            logger.warn("exec child condition error:" + e);
            return "";
        }
    }
}
