package com.alibaba.middleware.common.log;

import java.util.logging.Logger;

/**
 * Stand-in for the outside library com.alibaba.middleware.common (not to be had here): its logger,
 * handing on to java.util.logging.
 */
public class PVLoggger {

    private final Logger logger;

    private PVLoggger(Logger logger) {
        this.logger = logger;
    }

    public static PVLoggger getLogger(String name) {
        return new PVLoggger(Logger.getLogger(name));
    }

    public void warn(String message) {
        logger.warning(message);
    }
}
