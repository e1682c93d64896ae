/*
 * Generates random nine-character advice ids that depend on no input.
 */
package com.alibaba.middleware.tracing.id;

import java.util.Random;
import java.util.UUID;

public class AdviceIdGenerator {

    /**
     * The first 8 characters of a random UUID are hex digits, and nextInt(9) appends one digit
     * from 0 to 8, as in 3f2a9c1b7.
     */
    public synchronized static AdviceId getId() {
        return new DefaultAdviceId(UUID.randomUUID().toString().substring(0, 8) + new Random().nextInt(9));
    }
}
