package com.alibaba.middleware.common.fastjson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.fasterxml.jackson.databind.deser.ValueInstantiator;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): the JSON
 * entry point of its relocated JSON library, handing the work on to Jackson.
 */
public class JSON {

    /**
     * Binds through setters and getter-only lists, ignores properties the class lacks, and leaves
     * interface-typed properties null: the tracing code rebuilds those itself.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .addHandler(new DeserializationProblemHandler() {
            @Override
            public Object handleMissingInstantiator(DeserializationContext ctxt, Class<?> instClass,
                                                    ValueInstantiator valueInsta, JsonParser p,
                                                    String msg) throws IOException {
                p.skipChildren();
                return null;
            }
        });

    /**
     * Null for null or empty text, and for JSON text that is not an object.
     */
    public static JSONObject parseObject(String text) {
        JsonNode node = parseObject(text, JsonNode.class);
        return node instanceof ObjectNode ? new JSONObject((ObjectNode) node) : null;
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(text, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException("parse json error: " + e.getMessage(), e);
        }
    }
}
