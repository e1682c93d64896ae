/*
 * Checks ConditionUtils.chain against one request with amount 10 and channel iphone-app, across
 * logic types, operators and keys that cannot resolve. It also checks OpUtils.op directly on
 * Integers and Strings. JUnit Jupiter makes a new instance for each test by default, so the
 * constructor refills the request every time.
 */
package com.alibaba.middleware.tracing.utils;

import com.alibaba.middleware.tracing.TestRequest;
import com.alibaba.middleware.tracing.common.LogicType;
import com.alibaba.middleware.tracing.common.OpType;
import com.alibaba.middleware.tracing.condition.ChildCondition;
import com.alibaba.middleware.tracing.condition.DefaultCondition;
import org.junit.jupiter.api.Test;

import static com.alibaba.middleware.tracing.TestRequest.PARAM;
import static com.alibaba.middleware.tracing.TestRequest.QUERY;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConditionUtilsTest {

    private final TestRequest request = new TestRequest("/order");

    ConditionUtilsTest() {
        request.parameters.put("amount", "10");
        request.query.put("channel", "iphone-app");
    }

    private static ChildCondition child(String key, OpType op, String value) {
        ChildCondition child = new ChildCondition();
        child.setKey(key);
        child.setOp(op);
        child.setValue(value);
        return child;
    }

    /**
     * setLogicType returns the condition, so it can be chained straight off the constructor.
     */
    private boolean matches(LogicType logicType, ChildCondition... children) {
        DefaultCondition condition = new DefaultCondition().setLogicType(logicType);
        for (ChildCondition child : children) {
            condition.addChildCondition(child);
        }
        return ConditionUtils.chain(condition, request);
    }

    /**
     * Wraps one child under AND, so the result is that child's own outcome.
     */
    private boolean matches(String key, OpType op, String value) {
        return matches(LogicType.AND, child(key, op, value));
    }

    /**
     * AND needs every child and OR needs any. An OR with no children is expected to match, while a
     * null condition never does.
     */
    @Test
    void logicTypes() {
        ChildCondition yes = child(PARAM + "amount", OpType.EQ, "10");
        ChildCondition no = child(PARAM + "amount", OpType.EQ, "11");
        assertTrue(matches(LogicType.AND, yes, yes));
        assertFalse(matches(LogicType.AND, yes, no));
        assertTrue(matches(LogicType.OR, no, yes));
        assertFalse(matches(LogicType.OR, no, no));
        assertTrue(matches(LogicType.OR));
        assertFalse(ConditionUtils.chain(null, request));
    }

    /**
     * Ordering operators compare as numbers, so 10 GTE 10.0 holds and GT ten fails. EQ on request
     * values compares text, so 10 EQ 10.0 fails. CONTAINS is a substring test.
     */
    @Test
    void operators() {
        assertTrue(matches(PARAM + "amount", OpType.GT, "9"));
        assertFalse(matches(PARAM + "amount", OpType.GT, "10"));
        assertTrue(matches(PARAM + "amount", OpType.GTE, "10.0"));
        assertTrue(matches(PARAM + "amount", OpType.LT, "11"));
        assertFalse(matches(PARAM + "amount", OpType.LTE, "9"));
        assertFalse(matches(PARAM + "amount", OpType.GT, "ten"));
        assertFalse(matches(PARAM + "amount", OpType.EQ, "10.0"));
        assertTrue(matches(QUERY + "channel", OpType.CONTAINS, "app"));
        assertFalse(matches(QUERY + "channel", OpType.CONTAINS, "web"));
    }

    @Test
    void keysWithoutKnownPrefixSegmentOrRequestValueNeverMatch() {
        assertFalse(matches("Cookies{Map<String,String>}@@@amount", OpType.EQ, "10"));
        assertFalse(matches("HttpRequestParameters{Map<String,String>}", OpType.CONTAINS, "1"));
        assertFalse(matches(PARAM + "absent", OpType.EQ, "null"));
    }

    /**
     * 1000 lies outside Java's Integer cache, so two Integer.valueOf(1000) objects are distinct,
     * and EQ holding shows equality by value. GT on strings b and a is expected to be false.
     */
    @Test
    void opUtils() {
        assertTrue(OpUtils.op(2, 1, OpType.GT) && OpUtils.op(1, 1, OpType.GTE)
                   && OpUtils.op(1, 2, OpType.LT) && OpUtils.op(2, 2, OpType.LTE));
        assertFalse(OpUtils.op(1, 2, OpType.GT));
        assertTrue(OpUtils.op(Integer.valueOf(1000), Integer.valueOf(1000), OpType.EQ));
        assertTrue(OpUtils.op("gold", "gold", OpType.EQ) && OpUtils.op("gold", "ol", OpType.CONTAINS));
        assertFalse(OpUtils.op("b", "a", OpType.GT));
    }
}
