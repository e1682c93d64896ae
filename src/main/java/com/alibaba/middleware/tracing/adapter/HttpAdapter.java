/*
 * Read-only view of an HTTP request: its URI, plus request parameters, headers and query-string
 * parameters as string maps.
 */
package com.alibaba.middleware.tracing.adapter;

import java.util.Map;

public interface HttpAdapter extends Adapter {

    String getURI();

    Map<String, String> getRequestParameters();

    Map<String, String> getRequestHeaders();

    Map<String, String> getParametersFromQueryString();
}
