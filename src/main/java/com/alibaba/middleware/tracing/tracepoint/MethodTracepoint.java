/*
 * Tracepoint keyed by declaring class, method name and parameter type names, built either directly
 * or from a reflected Method. Its check requires the class and method names, while processing does
 * nothing because both hooks are empty.
 */
package com.alibaba.middleware.tracing.tracepoint;

import com.alibaba.middleware.common.exception.PVCheckException;
import com.alibaba.middleware.tracing.adapter.Adapter;
import com.alibaba.middleware.tracing.common.TracepointType;
import com.alibaba.middleware.tracing.id.TracePointIdGenerator;

import java.lang.reflect.Method;

public class MethodTracepoint extends BaseTracepoint {

    private String className;

    private String methodName;

    private String args[];

    /**
     * Leaves the id null, so checkFields fails unless setId is called.
     */
    public MethodTracepoint() {
    }

    public MethodTracepoint(Method method) {
        this(method.getDeclaringClass().getName(), method.getName(), parameters(method.getParameterTypes()));
    }

    public MethodTracepoint(String className, String methodName, String... args) {
        this();
        // The args array counts here as one element, and arrays use the identity hash code, so the
        // id depends on that array instance rather than its contents.
        super.setId(TracePointIdGenerator.getId(className, methodName, args));
        this.className = className;
        this.methodName = methodName;
        this.args = args;
    }

    private static String[] parameters(Class<?>[] parameterClasses) {
        String[] parameterClassNames = new String[parameterClasses.length];
        for (int i = 0; i < parameterClasses.length; i++) {
            // Canonical names read as in source, such as int[] or java.lang.String; they are null
            // for local or anonymous classes.
            parameterClassNames[i] = parameterClasses[i].getCanonicalName();
        }
        return parameterClassNames;
    }


    @Override
    public TracepointType getType() {
        return TracepointType.METHOD_TRACE_POINT;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public String[] getArgs() {
        return args;
    }

    @Override
    public void checkFields() {
        super.checkFields();
        if (this.className == null) {
            throw new PVCheckException("method trace point's className is empty!");
        }
        if (this.methodName == null) {
            throw new PVCheckException("method trace point's methodName is empty!");
        }
    }

    @Override
    void checkProcessArgs(Adapter adapter, Object... args) {

    }

    @Override
    void execute(Adapter adapter, Object... args) {

    }
}
