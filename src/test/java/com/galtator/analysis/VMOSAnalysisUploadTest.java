package com.galtator.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.easy.abroad.host.WaitsKt.waitFor;
import static com.easy.abroad.host.WaitsKt.waitWhileClockMoves;

import android.app.Application;

import com.easy.abroad.host.LocalServers;
import com.galtator.analysis.utils.DatabaseAnalysis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import server.StubServers;
import transport.EventProto;
import upload.UploadScheduler;

/** Event analytics: an event goes VMOSAnalysis → SQLite cache → UploadScheduler → the collector. */
@RunWith(RobolectricTestRunner.class)
public class VMOSAnalysisUploadTest {
    @Rule public LocalServers local = new LocalServers();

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
        waitFor(() -> !config.database.isEmpty());
        assertTrue(local.getServers().analytics.batches.isEmpty());

        waitWhileClockMoves(60_000, () -> !local.getServers().analytics.batches.isEmpty());
        EventProto.EventBatch batch = local.getServers().analytics.batches.get(0);
        assertEquals(app.getPackageName(), batch.getAppId());
        EventProto.EventParams event = batch.getLog(0);
        assertEquals("A10001", event.getEventId());
        assertEquals("app", event.getChannel());
        assertEquals(1, event.getParamsCount());
        assertEquals("home", event.getParamsMap().get("page"));
        assertTrue(!event.getEventUid().isEmpty());
        // A successful upload deletes the rows it sent.
        waitFor(config.database::isEmpty);
    }

    @Test
    public void failedUploadKeepsEventsAndBacksOffUntilCollectorReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VMOSAnalysis.initializeWithChannel(app, app.getPackageName(), "app");
        VMOSAnalysis analysis = VMOSAnalysis.getInstance();
        analysis.setEnabled(true);
        DatabaseAnalysis config = (DatabaseAnalysis) analysis.getConfig();
        UploadScheduler scheduler = (UploadScheduler) config.getStrategy();
        int port = local.getServers().server.getAddress().getPort();
        local.getServers().stop();

        analysis.reportEventWithParams("A10002", new HashMap<>());
        waitFor(() -> !config.database.isEmpty());
        // Collector down: the attempt fails, the row stays and the next try waits longer.
        waitWhileClockMoves(60_000, () -> scheduler.retryIndex > 0);
        assertTrue(!config.database.isEmpty());

        StubServers back = StubServers.start(port);
        try {
            waitWhileClockMoves(300_000, () -> !back.analytics.batches.isEmpty());
            assertEquals("A10002", back.analytics.batches.get(0).getLog(0).getEventId());
            // The sent rows go, then the backoff starts again from its first delay.
            waitFor(() -> config.database.isEmpty() && scheduler.retryIndex == 0);
        } finally {
            back.stop();
        }
    }

    @Test
    public void anUploadSendsAtMostAHundredEventsAndTheRestFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VMOSAnalysis.initializeWithChannel(app, app.getPackageName(), "app");
        VMOSAnalysis analysis = VMOSAnalysis.getInstance();
        analysis.setEnabled(true);
        DatabaseAnalysis config = (DatabaseAnalysis) analysis.getConfig();
        waitWhileClockMoves(60_000, config.database::isEmpty);

        // Uploads held while 150 events are cached, then let go: batches of at most 100 carry them all.
        // The app's own events may join them.
        analysis.setEnabled(false);
        Set<String> sent = new HashSet<>();
        for (int i = 0; i < 150; i++) sent.add("A2" + i);
        for (String id : sent) analysis.reportEventWithParams(id, new HashMap<>());
        waitFor(() -> config.database.helper.count() >= 150);
        analysis.setEnabled(true);
        waitWhileClockMoves(60_000, config.database::isEmpty);
        Set<String> ids = new HashSet<>();
        for (EventProto.EventBatch batch : local.getServers().analytics.batches) {
            assertTrue(batch.getLogCount() <= 100);
            for (EventProto.EventParams event : batch.getLogList()) ids.add(event.getEventId());
        }
        assertTrue(ids.containsAll(sent));
    }
}
