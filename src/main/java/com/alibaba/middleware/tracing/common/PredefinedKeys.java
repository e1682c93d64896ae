/*
 * Shared string constants: keys read from rule configuration, tag keys that name HTTP request
 * maps, separators, a source label and the user-data group key for gray tagging.
 */
package com.alibaba.middleware.tracing.common;

public interface PredefinedKeys {

    String TRACE_POINT       = "tracepoint";
    String TYPE              = "type";
    String URI               = "uri";
    String ADVICES           = "advices";
    String CONDITION         = "condition";
    String ADVICE_ID         = "id";

    // predefined tagKey URI+Request.Attribute
    String HTTP_REQUEST_PARAMETERS     = "HttpRequestParameters{Map<String,String>}";
    String HTTP_HEADERS                = "HttpHeaders{Map<String,String>}";
    String PARAMETERS_FROM_QUERYSTRING = "ParametersFromQueryString{Map<String,String>}";
    String OCTOTHORPE = "@@@";

    String EMPTY             = "";
    /**
     * Rule configuration text holds one rule per line, and DefaultPvConfigProcess splits it on
     * this separator.
     */
    String SPLITER_LINE      = "\n";

    //source
    String EDAS_SOURCE = "EDAS";

    //userdata key
    String USER_DATA_EDAS_GRAY = "edas";

}
