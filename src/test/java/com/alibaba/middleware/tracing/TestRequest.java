/*
 * Test request whose URI is fixed and whose three value maps the tests fill directly. It also has
 * helpers that build rule text from single-quoted JSON, so test strings need no escaped double
 * quotes.
 */
package com.alibaba.middleware.tracing;

import com.alibaba.middleware.tracing.adapter.HttpAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A request as the caller's HttpAdapter hands it in, and rule text built from single-quoted JSON.
 */
public class TestRequest implements HttpAdapter {

    public static final String PARAM  = "HttpRequestParameters{Map<String,String>}@@@";
    public static final String HEADER = "HttpHeaders{Map<String,String>}@@@";
    public static final String QUERY  = "ParametersFromQueryString{Map<String,String>}@@@";

    private final String              uri;
    /**
     * The getters return these same maps, so a put made after a run changes what the next run
     * sees.
     */
    public final Map<String, String> parameters = new HashMap<String, String>();
    public final Map<String, String> headers    = new HashMap<String, String>();
    public final Map<String, String> query      = new HashMap<String, String>();

    public TestRequest(String uri) {
        this.uri = uri;
    }

    /**
     * Replaces every single quote, so the text cannot hold a literal apostrophe.
     */
    public static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /**
     * One rule line: scope and advices are single-quoted JSON.
     */
    public static String rule(String scope, String uri, String advices) {
        // For example, rule("{'type':'GLOBAL'}", "/a", "{'id':{'id':'a1'}}") gives one
        // HTTP_TRACE_POINT rule for /a with advice a1.
        return json("{'ruleScope':" + scope + ",'tracepoint':{'type':'HTTP_TRACE_POINT','uri':'" + uri
                    + "','advices':[" + advices + "]}}");
    }

    @Override
    public String getURI() {
        return uri;
    }

    @Override
    public Map<String, String> getRequestParameters() {
        return parameters;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParametersFromQueryString() {
        return query;
    }
}
