package com.calvitia.sdk.hook;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared pool: named tasks beyond its ten threads wait for a free thread and then run. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {
    @Test
    public void eleventhNamedTaskRunsOnceTheTenBusyOnesFinish() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(11);
        try {
            for (int i = 0; i < 11; i++) {
                ThreadPools.executeNamed("task" + i, () -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                    done.countDown();
                });
            }
        } finally {
            release.countDown();
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
