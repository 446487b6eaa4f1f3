// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): downloads each request over HTTP (resuming with Range) to its file and tells the listeners, on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {
    private static final Map<String, Fetch> INSTANCES = new HashMap<>();

    private enum State { QUEUED, DOWNLOADING, PAUSED, COMPLETED, FAILED, CANCELLED }

    private static final class Entry {
        final Download download;
        volatile State state = State.QUEUED;

        Entry(Download download) {
            this.download = download;
        }
    }

    private interface PlainEvent {
        void on(FetchListener listener);
    }

    private interface GroupEvent {
        void on(FetchGroupListener listener, int groupId, FetchGroup group);
    }

    private final FetchConfiguration config;
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Entry> entries = new LinkedHashMap<>();

    private Fetch(FetchConfiguration config) {
        this.config = config;
        this.executor = Executors.newFixedThreadPool(config.concurrentLimit);
    }

    public static synchronized Fetch getInstance(FetchConfiguration config) {
        Fetch fetch = INSTANCES.get(config.namespace);
        if (fetch == null) {
            fetch = new Fetch(config);
            INSTANCES.put(config.namespace, fetch);
        }
        return fetch;
    }

    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public Fetch enqueue(List<Request> requests, Func<List<Request>> func) {
        List<Entry> added = new ArrayList<>();
        synchronized (entries) {
            for (Request request : requests) {
                int id = (request.getUrl() + "|" + request.getFile()).hashCode();
                Entry old = entries.get(id);
                if (old != null && (old.state == State.QUEUED || old.state == State.DOWNLOADING)) continue;
                Entry entry = new Entry(new Download(id, request.getUrl(), request.getFile(), request.getGroupId(), request.tag));
                entries.put(id, entry);
                added.add(entry);
            }
        }
        for (Entry entry : added) {
            Download d = entry.download;
            post(d, l -> l.onAdded(d), (l, g, fg) -> l.onAdded(g, d, fg));
            post(d, l -> l.onQueued(d, false), (l, g, fg) -> l.onQueued(g, d, false, fg));
            executor.execute(() -> run(entry));
        }
        if (func != null) main.post(() -> func.call(new ArrayList<>(requests)));
        return this;
    }

    public Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        List<Download> result = new ArrayList<>();
        for (Entry e : group(groupId)) result.add(e.download);
        main.post(() -> func.call(result));
        return this;
    }

    public Fetch pauseGroup(int groupId) {
        for (Entry e : group(groupId)) {
            if (e.state == State.QUEUED || e.state == State.DOWNLOADING) {
                e.state = State.PAUSED;
                Download d = e.download;
                post(d, l -> l.onPaused(d), (l, g, fg) -> l.onPaused(g, d, fg));
            }
        }
        return this;
    }

    public Fetch resumeGroup(int groupId) {
        return resumeGroup(groupId, null, null);
    }

    public Fetch resumeGroup(int groupId, Func<List<Download>> func, Func<Error> error) {
        List<Download> resumed = new ArrayList<>();
        for (Entry e : group(groupId)) {
            if (e.state == State.PAUSED || e.state == State.FAILED) {
                e.state = State.QUEUED;
                Download d = e.download;
                resumed.add(d);
                post(d, l -> l.onResumed(d), (l, g, fg) -> l.onResumed(g, d, fg));
                post(d, l -> l.onQueued(d, false), (l, g, fg) -> l.onQueued(g, d, false, fg));
                executor.execute(() -> run(e));
            }
        }
        if (func != null) main.post(() -> func.call(resumed));
        return this;
    }

    public Fetch cancelGroup(int groupId) {
        for (Entry e : group(groupId)) {
            if (e.state != State.COMPLETED && e.state != State.CANCELLED) {
                e.state = State.CANCELLED;
                Download d = e.download;
                post(d, l -> l.onCancelled(d), (l, g, fg) -> l.onCancelled(g, d, fg));
            }
        }
        return this;
    }

    public Fetch deleteGroup(int groupId) {
        for (Entry e : group(groupId)) {
            e.state = State.CANCELLED;
            Download d = e.download;
            synchronized (entries) {
                entries.remove(d.getId());
            }
            new File(d.getFile()).delete();
            post(d, l -> l.onDeleted(d), (l, g, fg) -> l.onDeleted(g, d, fg));
        }
        return this;
    }

    private List<Entry> group(int groupId) {
        List<Entry> result = new ArrayList<>();
        synchronized (entries) {
            for (Entry e : entries.values()) if (e.download.getGroup() == groupId) result.add(e);
        }
        return result;
    }

    private void run(Entry entry) {
        if (entry.state != State.QUEUED) return;
        entry.state = State.DOWNLOADING;
        Download d = entry.download;
        List<DownloadBlock> blocks = Collections.emptyList();
        post(d, l -> l.onStarted(d, blocks, 1), (l, g, fg) -> l.onStarted(g, d, blocks, 1, fg));
        IOException last = null;
        Error error = Error.UNKNOWN_IO_ERROR;
        for (int attempt = 0; attempt <= config.autoRetryMaxAttempts; attempt++) {
            try {
                if (transfer(entry)) {
                    if (entry.state == State.DOWNLOADING) {
                        entry.state = State.COMPLETED;
                        post(d, l -> l.onCompleted(d), (l, g, fg) -> l.onCompleted(g, d, fg));
                    }
                    return;
                }
                error = Error.REQUEST_NOT_SUCCESSFUL;
                last = null;
            } catch (IOException e) {
                last = e;
                error = Error.UNKNOWN_IO_ERROR;
            }
            if (entry.state != State.DOWNLOADING) return;
        }
        entry.state = State.FAILED;
        Throwable cause = last;
        Error reason = error;
        post(d, l -> l.onError(d, reason, cause), (l, g, fg) -> l.onError(g, d, reason, cause, fg));
    }

    /** Returns false when the server refuses; true when done or stopped by pause/cancel. */
    private boolean transfer(Entry entry) throws IOException {
        Download d = entry.download;
        File file = new File(d.getFile());
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        long existing = config.fileExistChecks && file.exists() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(d.getUrl()).openConnection();
        conn.setConnectTimeout(20_000);
        conn.setReadTimeout(20_000);
        if (existing > 0) conn.setRequestProperty("Range", "bytes=" + existing + "-");
        try {
            int code = conn.getResponseCode();
            if (code == 416 && existing > 0) {
                d.downloaded = existing;
                d.total = existing;
                return true;
            }
            if (code != 200 && code != 206) return false;
            if (code == 200) existing = 0;
            long length = conn.getContentLengthLong();
            d.downloaded = existing;
            d.total = length >= 0 ? existing + length : -1;
            long started = System.currentTimeMillis();
            long lastReport = started;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, existing > 0)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (entry.state != State.DOWNLOADING) return true;
                    out.write(buffer, 0, n);
                    d.downloaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= config.progressReportingIntervalMillis) {
                        lastReport = now;
                        long speed = (d.downloaded - existing) * 1000 / Math.max(1, now - started);
                        long eta = d.total > 0 && speed > 0 ? (d.total - d.downloaded) * 1000 / speed : -1;
                        post(d, l -> l.onProgress(d, eta, speed), (l, g, fg) -> l.onProgress(g, d, eta, speed, fg));
                    }
                }
            }
            if (d.total < 0) d.total = d.downloaded;
            return true;
        } finally {
            conn.disconnect();
        }
    }

    private void post(Download d, PlainEvent plain, GroupEvent group) {
        main.post(() -> {
            List<Download> all = new ArrayList<>();
            List<Download> downloading = new ArrayList<>();
            for (Entry e : group(d.getGroup())) {
                all.add(e.download);
                if (e.state == State.DOWNLOADING) downloading.add(e.download);
            }
            if (all.isEmpty()) all.add(d);
            FetchGroup fetchGroup = new FetchGroup(d.getGroup(), all, downloading);
            for (FetchListener listener : listeners) {
                plain.on(listener);
                if (listener instanceof FetchGroupListener) {
                    group.on((FetchGroupListener) listener, d.getGroup(), fetchGroup);
                }
            }
        });
    }
}
