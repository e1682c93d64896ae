/*
 * Empty marker interface that the HTTP and HSF adapter interfaces both extend.
 */
package com.alibaba.middleware.tracing.adapter;

public interface Adapter {

}
