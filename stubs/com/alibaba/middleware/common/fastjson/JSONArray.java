package com.alibaba.middleware.common.fastjson;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): a parsed
 * JSON array, backed by a Jackson node.
 */
public class JSONArray {

    private final ArrayNode node;

    JSONArray(ArrayNode node) {
        this.node = node;
    }

    public int size() {
        return node.size();
    }

    public JSONObject getJSONObject(int index) {
        JsonNode value = node.get(index);
        return value instanceof ObjectNode ? new JSONObject((ObjectNode) value) : null;
    }

    public String getString(int index) {
        return JSONObject.text(node.get(index));
    }
}
