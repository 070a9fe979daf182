// Stand-in for Urban Airship's NotificationIdGenerator (not served): hands out notification ids one after another.
package com.urbanairship.util;

import java.util.concurrent.atomic.AtomicInteger;

public final class NotificationIdGenerator {
    private static final int START = 1000;
    private static final AtomicInteger next = new AtomicInteger(START);

    private NotificationIdGenerator() {
    }

    public static int nextID() {
        return next.getAndIncrement();
    }
}
