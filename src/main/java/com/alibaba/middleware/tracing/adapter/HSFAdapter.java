/*
 * Adapter view of an HSF call that exposes only its service name.
 */
package com.alibaba.middleware.tracing.adapter;

public interface HSFAdapter extends Adapter {

    String getServiceName();
}
