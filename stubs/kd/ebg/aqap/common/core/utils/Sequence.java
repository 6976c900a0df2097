// Stand-in for the host's sequence numbers: a new value each call.
package kd.ebg.aqap.common.core.utils;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

    public static String genSequence() {
        return String.valueOf(NEXT.incrementAndGet());
    }
}
