/*
 * Buffers analytics events, persists them and uploads them from the cache in batches, backing off
 * after failures. addEvent feeds a bounded queue whose consumer is flushEvents. flushEvents runs
 * the listeners, stamps app metadata and a fresh uid on each event, saves the batch and asks for
 * an upload. Uploads run on one message type on a handler: each message loads up to 100 cached
 * events, sends them, deletes them on success and schedules the next message. retryIndex,
 * lastUploadTime, lastScheduleTime and draining are shared between these paths and decide the
 * timing.
 */
package upload;

import android.os.Message;
import android.os.SystemClock;

import com.galtator.analysis.AnalysisConfig;
import com.galtator.analysis.VMOSAnalysis;
import com.galtator.analysis.cache.EventCache;
import com.galtator.analysis.listener.EventListener;
import com.galtator.analysis.model.EventData;
import com.galtator.analysis.network.RequestFactory;
import com.galtator.analysis.strategy.UploadStrategy;
import com.galtator.analysis.utils.UploadPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;

import util.EventQueue;
import util.HandlerFactory;
import util.Logger;
import util.MessageCallback;
import util.MessageHandler;
import util.UuidFormatter;

public final class UploadScheduler implements UploadStrategy {

    private static final int MSG_UPLOAD = 19394;

    /**
     * Back-off table in milliseconds indexed by retryIndex; entry 0 is also the fallback for an
     * out-of-range index.
     */
    public final long[] delays;
    /**
     * Counts consecutive failed batches, capped at the last table index; a successful batch resets
     * it to 0.
     */
    public int retryIndex = 0;
    public volatile long lastUploadTime = 0;
    public volatile long lastScheduleTime = 0;
    public volatile boolean started = false;
    public final EventQueue<EventData> eventQueue;
    /**
     * Set by flush so that each finished batch immediately triggers the next; cleared when a load
     * finds the cache empty.
     */
    public boolean draining = false;
    public AnalysisConfig config;
    public RequestFactory uploader;
    public EventCache cacheManager;

    /**
     * Builds a table of 14 delays: the given base delay twice, then 10 and 20 minutes, three of 30
     * minutes, three of 60 minutes, three of 3 hours, and 6 hours as the ceiling. After three
     * failures retryIndex is 3, so the next wait is 20 minutes.
     */
    public UploadScheduler(final long delay) {
        this(new long[]{
                delay, delay,
                10 * 60 * 1000L, 20 * 60 * 1000L,
                30 * 60 * 1000L, 30 * 60 * 1000L, 30 * 60 * 1000L,
                60 * 60 * 1000L, 60 * 60 * 1000L, 60 * 60 * 1000L,
                3 * 60 * 60 * 1000L, 3 * 60 * 60 * 1000L, 3 * 60 * 60 * 1000L,
                6 * 60 * 60 * 1000L
        });
    }

    public UploadScheduler(final long[] delays) {
        this.delays = delays;
        eventQueue = new EventQueue<>();

        // Every batch the queue releases goes to flushEvents, which both persists it and schedules
        // an upload.
        eventQueue.setConsumer(this::flushEvents);
    }

    private void flushEvents(List<EventData> eventDataList) {
        try {
            // Copied to a local so one batch sees a single config even if init replaces it
            // meanwhile; without a config the batch is dropped, not cached.
            final AnalysisConfig config = this.config;
            if (null == config) {
                Logger.w("config is null 2");
                return;
            }
            final List<EventListener> eventListeners = config.getListeners();
            final int versionCode = VMOSAnalysis.getInstance().getVersionCode();
            final String versionName = VMOSAnalysis.getInstance().getVersionName();
            final String channel = VMOSAnalysis.getInstance().getChannel();

            // 遍历所有事件，并触发事件回调
            for (final EventData event : eventDataList) {
                // Each listener has its own catch, so one failing listener neither blocks the
                // others nor stops the stamping below. Listeners see each event before its
                // version, channel and uid are set.
                for (final EventListener listener : eventListeners) {
                    try {
                        listener.onEvent(event);
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
                // 注入公共参数和debug状态
                event.setVersionCode(versionCode);
                event.setChannel(channel);
                event.setVersionName(versionName);
                // A fresh random uid is assigned to every event in the batch.
                event.setEventUid(UuidFormatter.format(UUID.randomUUID()));
                event.setDebug(VMOSAnalysis.getInstance().isDebug());
            }
            // put到缓存队列中
            if (null != cacheManager) {
                // If cacheManager is null, the stamped events are neither saved nor followed by an
                // upload request.
                cacheManager.save(eventDataList);
                boolean immediate = false;
                if (VMOSAnalysis.getInstance().isDebug()) {
                    immediate = true;
                } else {
                    // Outside debug mode, an upload is forced only when the time since the last
                    // batch reaches the current back-off, for example 10 minutes at retryIndex 2.
                    // Otherwise the non-immediate path keeps any pending message.
                    final long timeGap = SystemClock.elapsedRealtime() - this.lastUploadTime;
                    if (timeGap >= currentDelay()) {
                        immediate = true;
                    }
                }

                scheduleUpload(immediate);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void addEvent(final EventData event) {
        // A timestamp of zero or less is replaced by the wall-clock time in milliseconds.
        if (event.getTimestamp() <= 0) {
            event.setTimestamp(System.currentTimeMillis());
        }
        Logger.i("post event " + event.getEventId());

        final EventQueue<EventData> queue = this.eventQueue;
        // 队列已满时丢弃最早的事件
        if (queue.events.size() >= queue.capacity) {
            queue.events.poll();
            Logger.w("drop a event");
        }
        queue.events.offer(event);
        // When the queue is enabled, the worker thread is started once, guarded by the queue's
        // monitor and its started flag so two callers cannot both start it, then unparked to
        // process the new event. Otherwise the event waits in the queue.
        if (queue.enabled) {
            synchronized (queue) {
                if (!queue.started) {
                    queue.started = true;
                    queue.worker.start();
                }
            }
            LockSupport.unpark(queue.worker);
        }
    }


    @Override
    public void init(final AnalysisConfig config) {
        this.config = config;
        // Only the first init requests an immediate upload; later calls just swap in the new
        // config.
        if (!started) {
            scheduleUpload(true);
        }
        started = true;
    }


    @Override
    public void setCache(final EventCache cache) {
        this.cacheManager = cache;
    }


    @Override
    public void flush() {
        // Zeroing lastScheduleTime and setting draining makes the handler send batch after batch
        // until the cache is empty.
        this.lastScheduleTime = 0;
        this.draining = true;
        scheduleUpload(true);
    }


    @Override
    public void setEnabled(final boolean enabled) {
        Logger.w(String.format("process is enable: %b", enabled));
        if (enabled) {
            // Enabling schedules a normal, possibly delayed upload. Disabling removes every
            // pending handler message, which stops the upload loop until something schedules
            // again.
            scheduleUpload(false);
        } else {
            this.handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void setRequestFactory(final RequestFactory requestFactory) {
        this.uploader = requestFactory;
    }


    /**
     * Maps retryIndex to a wait: index 13 gives 6 hours in the default table, and an index outside
     * the table, such as -1 or 14, falls back to entry 0.
     */
    public final long currentDelay() {
        if (retryIndex < 0 || retryIndex >= delays.length) {
            return delays[0];
        }
        return delays[retryIndex];
    }

    public final void scheduleUpload(boolean immediately) {

        // Nothing is scheduled before init or in a process that may not upload.
        if (null == config) {
            Logger.w("config is null");
            return;
        }

        if (!VMOSAnalysis.getInstance().isUploadEnabled()) {
            Logger.w("current process is not upload process");
            return;
        }
        if (immediately) {
            // The immediate path cancels any pending upload message and sends one now.
            handler.removeMessages(MSG_UPLOAD);
            this.lastScheduleTime = SystemClock.elapsedRealtime();
            final Message message = Message.obtain();
            message.what = MSG_UPLOAD;
            handler.sendMessage(message);
        } else {
            // 没有待处理的上传消息时才重新安排下一次上传
            if (!handler.hasMessages(MSG_UPLOAD)) {
                handler.removeMessages(MSG_UPLOAD);
                // When the time since the last scheduling already reaches the back-off, the
                // message is sent at once; otherwise it waits the full back-off, not the
                // remainder. With a 10 minute delay and the last schedule 4 minutes ago, the next
                // upload runs 10 minutes from now. lastScheduleTime is updated either way.
                final long timeGap = SystemClock.elapsedRealtime() - this.lastScheduleTime;
                final long currentDelay = currentDelay();
                this.lastScheduleTime = SystemClock.elapsedRealtime();
                if (timeGap >= currentDelay) {
                    handler.sendEmptyMessage(MSG_UPLOAD);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_UPLOAD, currentDelay());
                }
            }
        }
    }

    /**
     * The handler callback performs one upload round per message and then schedules the next
     * round, which forms the upload loop.
     */
    public final MessageHandler handler = (MessageHandler) HandlerFactory.create(new MessageCallback() {
        @Override
        public void onMessage(final Object msg) {
            if (((Message) msg).what == MSG_UPLOAD) {
                try {
                    Logger.i("check and upload");
                    // Each early return below ends the loop without rescheduling; it resumes only
                    // when scheduleUpload is called again.
                    final AnalysisConfig config = UploadScheduler.this.config;
                    if (null == config) {
                        Logger.w("config is null or disable");
                        return;
                    }
                    if (!config.isEnabled()) {
                        Logger.w("config is disable");
                        return;
                    }
                    if (!VMOSAnalysis.getInstance().isUploadEnabled()) {
                        Logger.w("the process is not upload process: " + android.os.Process.myPid());
                        return;
                    }
                    final EventCache cacheManager = UploadScheduler.this.cacheManager;
                    if (null == cacheManager) return;


                    // 每次最多取出100条缓存事件上传
                    List<EventData> caches = cacheManager.load(100);
                    if (null != caches && !caches.isEmpty()) {
                        // Success resets the back-off; any other result moves one step along the
                        // table, stopping at its last entry.
                        if (uploadBatch(UploadScheduler.this, config, caches) == 1) {
                            retryIndex = 0;
                        } else {
                            if (retryIndex < delays.length - 1) {
                                retryIndex++;
                            }
                        }
                        // lastUploadTime is stamped after every attempted batch, success or not,
                        // and the next round is immediate only while draining.
                        lastUploadTime = SystemClock.elapsedRealtime();
                        scheduleUpload(draining);
                    } else {
                        // An empty cache ends draining and starts a fresh interval, so the next
                        // check comes one back-off later.
                        draining = false;
                        lastScheduleTime = SystemClock.elapsedRealtime();
                        scheduleUpload(false);
                        Logger.i("all cached event commit finish");
                    }

                } catch (Throwable t) {
                    // Any error, including one thrown while scheduling, is printed, and a
                    // non-immediate round is requested so the loop keeps running.
                    t.printStackTrace();
                    scheduleUpload(false);
                }
            }
        }
    });

    /**
     * Returns 1 only when the uploader reports 1, after passing the sent rows' keys to the cache
     * for deletion. It returns 2 for a missing cache or uploader, for any other code and for any
     * exception. Rows without a key are not deleted, so a later load can return them again.
     */
    public static int uploadBatch(final UploadScheduler strategy,
                                  final AnalysisConfig config,
                                  final List<EventData> caches) {
        if (null == strategy.cacheManager) {
            Logger.w("CacheManager is null");
            return 2;
        }
        if (null == strategy.uploader) {
            Logger.w("uploader is null");
            return 2;
        }
        try {
            final int code = strategy.uploader.createRequest(config, new UploadPayload(caches, config)).value;
            if (code == 1) {
                final int count = caches.size();
                final List<String> keys = new ArrayList<>(count);
                // 上传成功就删除这批数据
                for (int i = 0; i < count; i++) {
                    final EventData cache = caches.get(i);
                    final String key = cache.getKey();
                    if (null != key && !key.isEmpty()) {
                        keys.add(key);
                    }
                }
                if (!keys.isEmpty()) {
                    // Deletion goes through the cache interface, so with the SQLite cache it only
                    // takes effect in the upload process.
                    strategy.cacheManager.delete(keys);
                }
                return 1;
            }
            return 2;
        } catch (Exception ignored) {

        }
        return 2;
    }
}
