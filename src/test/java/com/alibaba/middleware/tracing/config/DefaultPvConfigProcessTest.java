/*
 * Checks how DefaultPvConfigProcess turns rule and gray text into objects: which rule lines
 * survive, how rules for this host merge by URI, and which gray groups reach a PvContext. It also
 * checks ParserFactory's type matching. LOCAL is this host's address, so IP-scoped rules and
 * groups that list it apply here.
 */
package com.alibaba.middleware.tracing.config;

import com.alibaba.middleware.common.context.PvContext;
import com.alibaba.middleware.common.utils.PVCoreUtils;
import com.alibaba.middleware.tracing.config.bean.RuleConfig;
import com.alibaba.middleware.tracing.parser.ParserFactory;
import com.alibaba.middleware.tracing.tracepoint.HTTPTracepoint;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.alibaba.middleware.tracing.TestRequest.json;
import static com.alibaba.middleware.tracing.TestRequest.rule;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class DefaultPvConfigProcessTest {

    private static final String LOCAL   = PVCoreUtils.getLocalAddress();
    private static final String GLOBAL  = "{'type':'GLOBAL'}";
    private static final String ADVICE  = "{'id':{'id':'a1'}}";
    private final DefaultPvConfigProcess process = DefaultPvConfigProcess.getDefaultPvConfigProcess();

    /**
     * Five lines: a good rule for /a, text that is not JSON, a rule with no ruleScope, a
     * METHOD_TRACE_POINT rule with no URI or advices, and a good rule for /c. Only the two good
     * rules are expected, in text order, so a bad line is dropped without failing the rest.
     */
    @Test
    void ruleTextKeepsOnlyGoodRules() {
        String text = rule(GLOBAL, "/a", ADVICE) + "\nnot json\n"
            + json("{'tracepoint':{'type':'HTTP_TRACE_POINT','uri':'/b','advices':[]}}\n"
                   + "{'ruleScope':" + GLOBAL + ",'tracepoint':{'type':'METHOD_TRACE_POINT'}}\n")
            + rule(GLOBAL, "/c", ADVICE);
        List<RuleConfig> rules = process.getRuleConfigList(text);
        assertEquals(2, rules.size());
        assertEquals("/c", ((HTTPTracepoint) rules.get(1).getTracepoint()).getUri());
    }

    /**
     * The /b rule lists only another address, so it is left out. Both /a rules apply here and
     * merge into one tracepoint, with the IP rule's advice a2 second, after the GLOBAL a1.
     */
    @Test
    void tracepointsForThisHostMergeAdvicesByUri() {
        String text = rule(GLOBAL, "/a", ADVICE) + "\n"
            + rule("{'type':'IP','ips':['203.0.113.9','" + LOCAL + "']}", "/a", "{'id':{'id':'a2'}}") + "\n"
            + rule("{'type':'IP','ips':['203.0.113.9']}", "/b", ADVICE);
        Map<String, HTTPTracepoint> tracepoints = process.getHttpTracePoint(text);
        assertEquals(Collections.singleton("/a"), tracepoints.keySet());
        assertEquals("a2", tracepoints.get("/a").getAdvices().get(1).getId().getId());
    }

    /**
     * Only g1 lists this host, so the context is expected to hold exactly edas mapping g1 to blue.
     */
    @Test
    void grayGroupsOfThisHostLandUnderEdas() {
        String gray = json("{'groupTags':[{'groupId':'g1','groupName':'blue','ips':['" + LOCAL + "']},"
                           + "{'groupId':'g2','groupName':'green','ips':['203.0.113.9']}]}");
        PvContext context = new PvContext();
        new GrayProcess().addTags(process.getGrayConfigOpt(gray).getContainer(), context);
        assertEquals(Collections.singletonMap("edas", Collections.singletonMap("g1", "blue")), context.getUserData());
    }

    /**
     * A lower-case type still gets a parser, and an unknown type gives null rather than an
     * exception.
     */
    @Test
    void parserFactoryMatchesTypeIgnoringCase() throws Exception {
        assertNotNull(ParserFactory.getInstance().parser(json("{'type':'http_trace_point','uri':'/a','advices':[]}")));
        assertNull(ParserFactory.getInstance().parser(json("{'type':'RPC','uri':'/a'}")));
    }
}
