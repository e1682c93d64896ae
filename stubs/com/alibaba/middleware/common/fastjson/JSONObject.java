package com.alibaba.middleware.common.fastjson;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): a parsed
 * JSON object, backed by a Jackson node.
 */
public class JSONObject {

    private final ObjectNode node;

    JSONObject(ObjectNode node) {
        this.node = node;
    }

    /**
     * The text of a scalar, the JSON text of an object or array, null when absent or null.
     */
    public String getString(String key) {
        return text(node.get(key));
    }

    public JSONArray getJSONArray(String key) {
        JsonNode value = node.get(key);
        return value instanceof ArrayNode ? new JSONArray((ArrayNode) value) : null;
    }

    static String text(JsonNode value) {
        if (value == null || value.isNull()) {
            return null;
        }
        return value.isContainerNode() ? value.toString() : value.asText();
    }
}
