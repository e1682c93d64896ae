/*
 * Checks HTTP tracepoints built from rule text against requests: what a matching request records,
 * and when nothing is recorded. It also checks checkFields, HSF service-name filtering and a
 * MethodTracepoint built by reflection. Each run uses a fresh PvContext, so assertions see only
 * that run's data.
 */
package com.alibaba.middleware.tracing.tracepoint;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.exception.PVCheckException;
import com.alibaba.middleware.common.exception.PVException;
import com.alibaba.middleware.tracing.TestRequest;
import com.alibaba.middleware.tracing.adapter.HSFAdapter;
import com.alibaba.middleware.tracing.advice.BaseAdvice;
import com.alibaba.middleware.tracing.common.AdviceType;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.config.DefaultPvConfigProcess;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.alibaba.middleware.tracing.TestRequest.HEADER;
import static com.alibaba.middleware.tracing.TestRequest.PARAM;
import static com.alibaba.middleware.tracing.TestRequest.rule;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TracepointTest {

    private static final String GLOBAL = "{'type':'GLOBAL'}";

    /**
     * Parses a single GLOBAL rule for /order and returns its tracepoint, or null if the rule was
     * dropped.
     */
    private static HTTPTracepoint tracepoint(String advice) {
        return DefaultPvConfigProcess.getDefaultPvConfigProcess()
            .getHttpTracePoint(rule(GLOBAL, "/order", advice)).get("/order");
    }

    private static PvContext process(HTTPTracepoint tracepoint, TestRequest request) {
        PvContext context = new PvContext();
        tracepoint.process(request, context);
        return context;
    }

    /**
     * A matching request records one group, named by the tracepoint id followed by the advice id.
     * In it, scenario_k0 holds the tracepoint id, k1 the advice id, and k2 and k3 the tag values
     * in tag order: parameter user u1, then the level field of the x-user header, gold.
     */
    @Test
    void requestMeetingUriAndConditionRecordsScenarioKeysAndTags() {
        HTTPTracepoint tracepoint = tracepoint("{'id':{'id':'a1'},'tags':['" + PARAM + "user','" + HEADER + "x-user@@@level'],"
            + "'condition':{'logicType':'AND','childConditions':[{'key':'" + PARAM + "amount','op':'GT','value':'100'}]}}");
        TestRequest request = new TestRequest("/order");
        request.parameters.put("user", "u1");
        request.parameters.put("amount", "250");
        request.headers.put("x-user", "{\"level\":\"gold\"}");

        // The tracepoint id is not in the rule text, so the expected values take it from the
        // parsed tracepoint.
        String k0 = tracepoint.getId().getId();
        Map<String, String> recorded = new HashMap<String, String>();
        recorded.put("scenario_k0", k0);
        recorded.put("scenario_k1", "a1");
        recorded.put("scenario_k2", "u1");
        recorded.put("scenario_k3", "gold");
        assertEquals(recorded, process(tracepoint, request).getUserData().get(k0 + "a1"));

        // A different URI records nothing, and so does amount 99, which fails GT 100. The second
        // check reuses the request by changing its parameter map.
        assertTrue(process(tracepoint, new TestRequest("/other")).getUserData().isEmpty());
        request.parameters.put("amount", "99");
        assertTrue(process(tracepoint, request).getUserData().isEmpty());
    }

    /**
     * The first child has no op. Even though the second child matches 1 under OR, nothing is
     * expected to be recorded.
     */
    @Test
    void invalidConditionIsNotAttachedSoNothingIsRecorded() {
        HTTPTracepoint tracepoint = tracepoint("{'id':{'id':'a1'},"
            + "'condition':{'logicType':'OR','childConditions':[{'key':'" + PARAM + "amount','value':'1'},"
            + "{'key':'" + PARAM + "amount','op':'EQ','value':'1'}]}}");
        TestRequest request = new TestRequest("/order");
        request.parameters.put("amount", "1");
        assertTrue(process(tracepoint, request).getUserData().isEmpty());
    }

    /**
     * A tracepoint with a URI but no advices fails with PVCheckException. A parsed tracepoint
     * whose advice lacks an id fails with PVException.
     */
    @Test
    void checkFieldsRefusesMissingAdvicesAndAdviceIds() {
        HTTPTracepoint empty = new HTTPTracepoint();
        empty.setUri("/order");
        assertThrows(PVCheckException.class, empty::checkFields);
        assertThrows(PVException.class, tracepoint("{'condition':{'logicType':'AND'}}")::checkFields);
    }

    /**
     * The advice records the tracepoint type it runs with, so exactly one HSF_TRACE_POINT entry
     * shows that the payService call did not run it.
     */
    @Test
    void hsfAdvicesRunOnlyForItsServiceName() {
        final List<TracepointType> runs = new ArrayList<TracepointType>();
        HSFTracepoint tracepoint = new HSFTracepoint();
        tracepoint.setServiceName("orderService");
        tracepoint.addAdvice(new BaseAdvice(AdviceType.TRACE) {
            @Override
            public void execute(TracepointType tracepointType, Object... args) {
                runs.add(tracepointType);
            }
        });
        tracepoint.process(hsf("payService"), new PvContext());
        tracepoint.process(hsf("orderService"), new PvContext());
        assertEquals(Arrays.asList(TracepointType.HSF_TRACE_POINT), runs);
    }

    /**
     * An adapter that answers only the service name, which is all HSFTracepoint is tested on here.
     */
    private static HSFAdapter hsf(final String serviceName) {
        return new HSFAdapter() {
            @Override
            public String getServiceName() {
                return serviceName;
            }
        };
    }

    /**
     * Used only as a reflection target for MethodTracepoint, so its body is empty.
     */
    static void target(int count, String[] names) {
    }

    /**
     * Argument types come back as type names, int and java.lang.String[]. Since no advice is
     * added, checkFields is expected to throw.
     */
    @Test
    void methodTracepointFromMethod() throws Exception {
        MethodTracepoint tracepoint = new MethodTracepoint(
            TracepointTest.class.getDeclaredMethod("target", int.class, String[].class));
        assertEquals(TracepointType.METHOD_TRACE_POINT, tracepoint.getType());
        assertArrayEquals(new String[] {"int", "java.lang.String[]"}, tracepoint.getArgs());
        assertThrows(PVCheckException.class, tracepoint::checkFields);
    }
}
