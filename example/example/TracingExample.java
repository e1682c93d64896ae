/*
 * Runs one request through the tracing library the way an agent would. It parses two rule lines
 * and a gray config, feeds a hand-made HttpAdapter request to the tracepoint for its URI, and then
 * adds this host's gray groups to the same PvContext. Finally it prints every recorded group. The
 * rules must be parsed before the request is processed, and addTags writes into the context the
 * tracepoint already filled, so the printed map holds both kinds of group.
 */
package example;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.utils.PVCoreUtils;
import com.alibaba.middleware.tracing.adapter.HttpAdapter;
import com.alibaba.middleware.tracing.config.DefaultPvConfigProcess;
import com.alibaba.middleware.tracing.config.GrayProcess;
import com.alibaba.middleware.tracing.config.bean.GrayConfigOpt;
import com.alibaba.middleware.tracing.tracepoint.HTTPTracepoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the agent that uses this library: rule and gray text in, one request through its
 * tracepoint, then what the PvContext recorded.
 */
public class TracingExample {

    public static void main(String[] args) {
        // The same address goes into the IP-scoped rule and the gray group, so both of them apply
        // on the host that runs this example.
        String ip = PVCoreUtils.getLocalAddress();
        // Holds one JSON rule per line. Both lines target /order/create, so the advices buyer and
        // mobile end up on one tracepoint, as DefaultPvConfigProcessTest expects of same-URI rules
        // for this host.
        String rules = "{\"ruleScope\":{\"type\":\"GLOBAL\"},\"tracepoint\":{\"type\":\"HTTP_TRACE_POINT\","
            + "\"uri\":\"/order/create\",\"advices\":[{\"id\":{\"id\":\"buyer\"},"
            + "\"tags\":[\"HttpRequestParameters{Map<String,String>}@@@userId\","
            + "\"HttpHeaders{Map<String,String>}@@@x-user@@@level\"],"
            + "\"condition\":{\"logicType\":\"AND\",\"childConditions\":["
            + "{\"key\":\"HttpRequestParameters{Map<String,String>}@@@amount\",\"op\":\"GT\",\"value\":\"100\"}]}}]}}\n"
            + "{\"ruleScope\":{\"type\":\"IP\",\"ips\":[\"" + ip + "\"]},\"tracepoint\":{\"type\":\"HTTP_TRACE_POINT\","
            + "\"uri\":\"/order/create\",\"advices\":[{\"id\":{\"id\":\"mobile\"},"
            + "\"tags\":[\"ParametersFromQueryString{Map<String,String>}@@@channel\"],"
            + "\"condition\":{\"logicType\":\"OR\",\"childConditions\":["
            + "{\"key\":\"ParametersFromQueryString{Map<String,String>}@@@channel\",\"op\":\"CONTAINS\",\"value\":\"app\"}]}}]}}";
        String gray = "{\"groupTags\":[{\"groupId\":\"g1\",\"groupName\":\"blue\",\"ips\":[\"" + ip + "\"]}]}";

        DefaultPvConfigProcess process = DefaultPvConfigProcess.getDefaultPvConfigProcess();
        Map<String, HTTPTracepoint> tracepoints = process.getHttpTracePoint(rules);
        GrayConfigOpt grayConfigOpt = process.getGrayConfigOpt(gray);

        // amount 250 meets the buyer condition amount GT 100, and userId becomes a recorded tag
        // value.
        final Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("userId", "u-42");
        parameters.put("amount", "250");
        // The header value is itself JSON, so the tag x-user@@@level reads its level field, which
        // is gold.
        final Map<String, String> headers = Collections.singletonMap("x-user", "{\"level\":\"gold\"}");
        // iphone-app contains app, which meets the OR condition of the mobile advice.
        final Map<String, String> query = Collections.singletonMap("channel", "iphone-app");
        HttpAdapter request = new HttpAdapter() {
            public String getURI() {
                return "/order/create";
            }

            public Map<String, String> getRequestParameters() {
                return parameters;
            }

            public Map<String, String> getRequestHeaders() {
                return headers;
            }

            public Map<String, String> getParametersFromQueryString() {
                return query;
            }
        };

        PvContext context = new PvContext();
        // The map is keyed by URI, so the request's URI selects the tracepoint that carries both
        // advices.
        tracepoints.get(request.getURI()).process(request, context);
        new GrayProcess().addTags(grayConfigOpt.getContainer(), context);

        // Each group maps keys to values. By the tests, an advice group is named by the tracepoint
        // id followed by the advice id, and gray groups sit under edas.
        for (Map.Entry<String, Map<String, String>> group : context.getUserData().entrySet()) {
            System.out.println(group.getKey() + " " + group.getValue());
        }
    }
}
