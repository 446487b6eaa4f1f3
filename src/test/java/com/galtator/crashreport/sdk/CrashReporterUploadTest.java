package com.galtator.crashreport.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.easy.abroad.host.WaitsKt.waitWhileClockMoves;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.easy.abroad.host.LocalServers;
import com.galtator.crashreport.database.dao.CrashDataDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.StubServers;

/** The crash report: a posted exception is stored, uploaded to the crash collector, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterUploadTest {
    @Rule public LocalServers local = new LocalServers();

    private CrashReportProto.CrashReport2 find(String message, String stack) {
        for (CrashReportProto.CrashReport2 report : local.getServers().crash.reports) {
            if (report.getExceptionMessage().equals(message) && report.getExceptionDetails().equals(stack)) {
                return report;
            }
        }
        throw new AssertionError("no report " + message);
    }

    @Test
    public void postedExceptionsReachCollectorGroupedByIssue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device reports its memory and storage (Robolectric's default totals are 0).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        // The configuration CrashReportInitializer builds in the engine's server process (the one that uploads).
        CrashConfig config = new CrashConfig.ConfigBuilder(app)
                .setUserId("device-1")
                .setDeviceModel("Robolectric robolectric")
                .setAppId("app")
                .setEnableDebug(true)
                .setTimeoutMillis(5000L)
                .build();
        CrashReporter.initWithConfig(app, "YOUR_CRASH_REPORT_APP_KEY", false, config);
        CrashReporter.putCustomParam("build_id", "2601212111");

        String stackA = "java.lang.IllegalStateException: boom\n\tat a.B.c(B.java:1)\n\tat a.B.d(B.java:2)";
        String stackB = "java.lang.IllegalStateException: boom\n\tat a.B.c(B.java:1)\n\tat x.Y.z(Y.java:9)";
        CrashReporter.postException("[APP][com.example] boom", "boom", stackA, Collections.singletonMap("crash_type", "java"));
        CrashReporter.postException("[APP][com.example] boom", "boom", stackB, Collections.singletonMap("crash_type", "java"));
        CrashReporter.postException("[APP][com.example] boom", "other", stackA, Collections.singletonMap("crash_type", "java"));

        waitWhileClockMoves(3000, () -> local.getServers().crash.reports.size() == 3);
        CrashReportProto.CrashReport2 first = find("boom", stackA);
        assertEquals("[APP][com.example] boom", first.getExceptionName());
        assertEquals(CrashReportProto.EscalationType.ERROR, first.getEscalationType());
        assertEquals("app", first.getHeader().getAppChannel());
        assertEquals("device-1", first.getHeader().getDeviceKey());
        assertTrue(first.getUserDataParam().contains("2601212111"));
        assertTrue(first.getCustomizeParam().contains("crash_type"));
        // A posted fault is one issue by name, message and first stack line: later lines don't split it, a new message does.
        assertEquals(first.getIssueID(), find("boom", stackB).getIssueID());
        assertNotEquals(first.getIssueID(), find("other", stackA).getIssueID());
        // Each crash's log slice follows it, the app start is signalled once, and sent records leave the store.
        waitWhileClockMoves(3000, () -> local.getServers().crash.logFiles.size() >= 3);
        waitWhileClockMoves(3000, () -> local.getServers().crash.launches.size() == 1);
        waitWhileClockMoves(3000, () -> CrashDataDao.getInstance().getOldestCrash() == null);
        assertNull(CrashDataDao.getInstance().getOldestCrash());

        // Collector down: the failed rounds keep the crash in the store, and it is sent once the collector is back.
        int port = local.getServers().server.getAddress().getPort();
        local.getServers().stop();
        CrashReporter.postException("[APP][com.example] late", "late", stackA, Collections.singletonMap("crash_type", "java"));
        waitWhileClockMoves(3000, () -> CrashDataDao.getInstance().getOldestCrash() != null);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertNotNull(CrashDataDao.getInstance().getOldestCrash());
        StubServers back = StubServers.start(port);
        try {
            waitWhileClockMoves(3000, () -> back.crash.reports.size() == 1);
            assertEquals("late", back.crash.reports.get(0).getExceptionMessage());
            waitWhileClockMoves(3000, () -> CrashDataDao.getInstance().getOldestCrash() == null);
        } finally {
            back.stop();
        }
    }
}
