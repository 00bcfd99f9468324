package com.iab.omid.library.unity3d.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Simple wrapper to hold a sequential queue of {@link b} and start execution. */
public class c implements b.a_2 {
    public final ArrayDeque<b> b = new ArrayDeque<>();
    public b c = null;
    /**
     * One core and one maximum thread, so tasks handed to this executor run one after another,
     * never in parallel.
     */
    public final ThreadPoolExecutor a = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * Runs the head of the deque and records it as current. When the deque is empty, current
     * becomes null and nothing starts.
     */
    public final void a() {
        b polled = b.poll();
        c = polled;
        if (polled != null) {
            polled.executeOnExecutor(a);
        }
    }
}
