package com.galtator.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galtator.analysis.utils.DatabaseAnalysis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServers;
import transport.EventProto;
import upload.UploadScheduler;

/** Job K4 (event analytics): an event goes VMOSAnalysis → SQLite cache → UploadScheduler → the collector. */
@RunWith(RobolectricTestRunner.class)
public class VMOSAnalysisUploadTest {
    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        servers = StubServers.start(0).useForApp();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** Waits (advancing the device clock, on which the scheduler's delays run, by tick minutes a step) until done. */
    static void waitFor(int tick, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(tick, TimeUnit.MINUTES);
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void eventIsCachedThenUploadedAndRemovedFromCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As MainApplication does in the main process; the app id is the package, the channel Walle's.
        VMOSAnalysis.initializeWithChannel(app, app.getPackageName(), "app");
        VMOSAnalysis analysis = VMOSAnalysis.getInstance();
        analysis.setEnabled(true);
        DatabaseAnalysis config = (DatabaseAnalysis) analysis.getConfig();

        Map<String, String> params = new HashMap<>();
        params.put("page", "home");
        params.put("dropped", null);
        analysis.reportEventWithParams("A10001", params);

        // Not sent at once: the first upload waits the scheduler's 3-minute delay, meanwhile the event is cached.
        waitFor(0, () -> !config.database.isEmpty());
        assertTrue(servers.analytics.batches.isEmpty());

        waitFor(1, () -> !servers.analytics.batches.isEmpty());
        EventProto.EventBatch batch = servers.analytics.batches.get(0);
        assertEquals(app.getPackageName(), batch.getAppId());
        EventProto.EventParams event = batch.getLog(0);
        assertEquals("A10001", event.getEventId());
        assertEquals("app", event.getChannel());
        assertEquals(1, event.getParamsCount());
        assertEquals("home", event.getParamsMap().get("page"));
        assertTrue(!event.getEventUid().isEmpty());
        // A successful upload deletes the rows it sent.
        waitFor(0, config.database::isEmpty);
    }

    @Test
    public void failedUploadKeepsEventsAndBacksOffUntilCollectorReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VMOSAnalysis.initializeWithChannel(app, app.getPackageName(), "app");
        VMOSAnalysis analysis = VMOSAnalysis.getInstance();
        analysis.setEnabled(true);
        DatabaseAnalysis config = (DatabaseAnalysis) analysis.getConfig();
        UploadScheduler scheduler = (UploadScheduler) config.getStrategy();
        int port = servers.server.getAddress().getPort();
        servers.stop();

        analysis.reportEventWithParams("A10002", new HashMap<>());
        waitFor(0, () -> !config.database.isEmpty());
        // Collector down: the attempt fails, the row stays and the next try waits longer.
        waitFor(1, () -> scheduler.retryIndex > 0);
        assertTrue(!config.database.isEmpty());

        servers = StubServers.start(port);
        waitFor(5, () -> !servers.analytics.batches.isEmpty());
        assertEquals("A10002", servers.analytics.batches.get(0).getLog(0).getEventId());
        waitFor(0, config.database::isEmpty);
        assertEquals(0, scheduler.retryIndex);
    }
}
