package com.alibaba.middleware.common.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): host
 * facts.
 */
public class PVCoreUtils {

    /**
     * This host's IP address as text, the loopback address when the host name does not resolve.
     */
    public static String getLocalAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }
}
