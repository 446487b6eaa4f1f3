/*
 * Process-wide event collector, reached through a lazily created singleton, that must be
 * initialized with a context, app id and AnalysisConfig before reportEvent accepts events.
 * Initialization registers a receiver for config-change broadcasts, stores context, channel and
 * app id, and, when the config object differs from the current one, runs onInit, the strategy's
 * init and every init listener before storing the config. onInit reads the app version, broadcasts
 * this process's flags and takes a file lock so that only one process of the package keeps upload
 * enabled. Enable changes from setEnabled are broadcast with the sender's pid, and other processes
 * apply them without rebroadcasting; events go to the config's upload strategy.
 */
package com.galtator.analysis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.galtator.analysis.listener.AnalysisInitListener;
import com.galtator.analysis.model.EventData;
import com.galtator.analysis.strategy.UploadStrategy;
import com.galtator.analysis.utils.DatabaseAnalysis;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import util.AnalysisLogger;
import util.ProcessLock;

/**
 * 事件采集器，进行事件数据收集处理相关核心 API 接口;
 * <br>
 */
public class VMOSAnalysis implements AnalysisInitListener {

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization runs that once even with concurrent callers.
     */
    public static final class InstanceHolder {
        public static final VMOSAnalysis INSTANCE = new VMOSAnalysis();
    }

    /**
     * Extra keys and the action of the config-change broadcast; sendConfigBroadcast writes them
     * and the receiver in initializeWithConfig reads them.
     */
    public static final String EXTRA_PID = "pid";
    public static final String EXTRA_ENABLE = "enable";
    public static final String EXTRA_LOG_ENABLE = "logEnable";
    public static final String ACTION_CONFIG_CHANGE = "com.galtator.analysis.CONFIG_CHANGE";

    public String getChannel() {
        return channel;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public AnalysisConfig getConfig() {
        return config;
    }

    public VMOSAnalysis setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public int versionCode;
    public VMOSAnalysis setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public VMOSAnalysis setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String channel;
    public String appId;
    public Context context;
    public String versionName;
    public boolean debug = false;
    public AnalysisConfig config;
    /**
     * Collection switch passed on to config.updateEnabled; set by setEnabled and by broadcasts
     * from other processes.
     */
    public volatile boolean enabled;
    public boolean logEnabled;
    /**
     * Set at the end of onInit, even when the lock could not be taken; reportEvent rejects events
     * until then.
     */
    public volatile boolean initialized = false;
    /**
     * Starts as the caller's choice from initializeWithConfig; onInit clears it when another
     * process already holds the lock file.
     */
    public volatile boolean uploadEnabled = true;
    /**
     * Non-null only while this process holds the lock on the shared lock file.
     */
    public volatile ProcessLock fileLock;
    /**
     * Static, so registration happens once per process however often initialization runs; this
     * class never unregisters it.
     */
    private static BroadcastReceiver configReceiver;
    /**
     * addListener ignores null and listeners already present by equals.
     */
    public final ArrayList<AnalysisInitListener> listeners = new ArrayList<>();

    public static void initialize(Context context, String appId) {
        initializeWithChannel(context, appId, null);
    }

    /**
     * Both convenience entry points end here with upload enabled and a new DatabaseAnalysis built
     * from the context; initialize passes a null channel.
     */
    public static void initializeWithChannel(Context context, String appId, String channel) {
        initializeWithConfig(context, appId, channel, true, new DatabaseAnalysis(context));
    }

    /**
     * Throws IllegalArgumentException for a null context or an empty appId. The config-change
     * receiver is registered only once.
     */
    public static void initializeWithConfig(Context context, String appId, String channel, boolean uploadEnabled, AnalysisConfig analysisConfig) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        } else if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("appId can not set null or empty");
        } else {
            // Applies enable/log changes broadcast by other processes of the same package
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // Only this action addressed to this app's own package is handled.
                        if (Objects.equals(intent.getAction(), ACTION_CONFIG_CHANGE) && Objects.equals(context.getPackageName(), intent.getPackage())) {
                            // A missing pid extra reads as 0 and is ignored, as is this process's
                            // own pid, so a process does not react to its own sendConfigBroadcast.
                            int senderPid = intent.getIntExtra(EXTRA_PID, 0);
                            if (!(senderPid == 0 || senderPid == Process.myPid())) {
                                Log.d("Analysis-EventLog", "extra pid:" + senderPid);
                                boolean enable = intent.getBooleanExtra(EXTRA_ENABLE, false);
                                boolean logEnable = intent.getBooleanExtra(EXTRA_LOG_ENABLE, false);
                                // Flags are applied directly and through config.updateEnabled
                                // rather than setEnabled, so a received change is not broadcast
                                // again and processes do not echo each other.
                                VMOSAnalysis inst = getInstance().setLogEnabled(logEnable);
                                inst.enabled = enable;
                                AnalysisConfig config = inst.config;
                                if (config != null) {
                                    config.updateEnabled(enable);
                                }
                            }
                        }
                    }
                }
            };
            // A new anonymous receiver is built on every call, but only the first one is
            // registered; later ones are discarded.
            if (configReceiver == null) {
                configReceiver = receiver;
                Context receiverContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                // From Tiramisu on, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; older
                // versions register without the flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    receiverContext.registerReceiver(receiver, new IntentFilter(ACTION_CONFIG_CHANGE), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    receiverContext.registerReceiver(receiver, new IntentFilter(ACTION_CONFIG_CHANGE));
                }
            }
            VMOSAnalysis inst = getInstance();
            // If getApplicationContext returns null, context stays null and sendConfigBroadcast
            // does nothing.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                applicationContext = applicationContext.getApplicationContext();
            }
            inst.context = applicationContext;
            inst = inst.setChannel(channel).setAppId(appId);
            // Assigned before onInit so the lock logic sees the caller's flag; onInit may then
            // turn it off.
            inst.uploadEnabled = uploadEnabled;
            // Reference comparison: passing the same config object again skips onInit, strategy
            // init and listeners and only refreshes context, channel, app id and upload flag. Two
            // calls to initialize build two DatabaseAnalysis objects, so both go through onInit.
            if (analysisConfig != inst.config) {
                // Runs while config still holds the previous value; onInit works only from its
                // argument.
                inst.onInit(analysisConfig);
                if (analysisConfig != null) {
                    UploadStrategy strategy = analysisConfig.getStrategy();
                    if (strategy != null) {
                        strategy.init(analysisConfig);
                    }
                }
                // A listener's exception is logged and the loop moves to the next; listeners
                // receive the new config even when it is null.
                Iterator<AnalysisInitListener> it = inst.listeners.iterator();
                while (it.hasNext()) {
                    try {
                        it.next().onInit(analysisConfig);
                    } catch (Exception e) {
                        AnalysisLogger.error(e);
                    }
                }
            }
            // Stored only after all init callbacks have run, so getConfig inside them still
            // returns the previous config.
            inst.config = analysisConfig;
            AnalysisLogger.debug("Id=" + appId + " Channel:" + channel + " Upload:" + uploadEnabled + " Config:" + analysisConfig);
        }
    }

    @Override
    public void onInit(AnalysisConfig analysisConfig) {
        if (analysisConfig != null) {
            Context applicationContext = analysisConfig.getContext();
            if (applicationContext != null) {
                try {
                    // Flag 0 asks for no extra package data; a failed lookup is logged and leaves
                    // versionCode and versionName as they were.
                    PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                    versionName = packageInfo.versionName;
                } catch (Exception e) {
                    AnalysisLogger.error(e);
                }
            }
            // Tells the package's other processes this process's current enabled and logEnabled
            // values.
            sendConfigBroadcast();
            try {
                // Turning upload off releases a held lock so another process can take it on its
                // own next onInit.
                if (!uploadEnabled) {
                    if (fileLock != null) {
                        fileLock.release();
                        fileLock = null;
                    }
                } else if (fileLock == null) {
                    // Only the process holding the file lock reports events
                    File file = new File(analysisConfig.getContext().getFilesDir().getAbsolutePath(), "vmos_analysis_lock.lock");
                    // An IOException from creating the file goes to the outer handler, skipping
                    // the lock attempt while initialization still completes.
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    try {
                        // Any exception from opening or locking is taken as another process
                        // holding the lock: this process drops its lock reference and turns upload
                        // off.
                        fileLock = ProcessLock.open(file.getAbsolutePath());
                        fileLock.lock();
                    } catch (Exception unused) {
                        AnalysisLogger.warn("more than one process is configured to report process, " + Process.myPid() + " configured failed");
                        ProcessLock failed = fileLock;
                        fileLock = null;
                        uploadEnabled = false;
                        if (failed != null) {
                            // The opened file is closed, so a repeated attempt does not leak it.
                            failed.release();
                        }
                    }
                }
            } catch (IOException e) {
                AnalysisLogger.error(e);
            }
            this.initialized = true;
            // Pushes the current enabled value into the config, which notifies its strategy only
            // if the value differs from the config's own flag.
            analysisConfig.updateEnabled(enabled);
        }
    }

    public VMOSAnalysis setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    /**
     * Order: local flag first, then the broadcast to other processes, then this process's config
     * and strategy.
     */
    public VMOSAnalysis setEnabled(boolean enabled) {
        this.enabled = enabled;
        sendConfigBroadcast();
        if (config != null) {
            config.updateEnabled(enabled);
        }
        return this;
    }

    /**
     * Carries enabled, logEnabled and this process's pid; setPackage limits delivery to this app's
     * package, and a failure to send is logged, not thrown.
     */
    public final void sendConfigBroadcast() {
        Context context = this.context;
        if (context != null) {
            try {
                Intent intent = new Intent(ACTION_CONFIG_CHANGE);
                intent.putExtra(EXTRA_ENABLE, enabled);
                intent.putExtra(EXTRA_LOG_ENABLE, logEnabled);
                intent.putExtra(EXTRA_PID, Process.myPid());
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } catch (Exception e) {
                AnalysisLogger.error(e);
            }
        }
    }

    /**
     * Null input is ignored. A null event id or a call before initialization raises an exception
     * that, like any failure while adding the event, is logged and never reaches the caller.
     */
    public void reportEvent(EventData eventData) {
        if (eventData != null) {
            try {
                if (isInitialized()) {
                    if (eventData.getEventId() == null) {
                        throw new IllegalArgumentException("eventId is null");
                    }
                    config.getStrategy().addEvent(eventData);
                    return;
                }
                throw new IllegalStateException("You must first initialized before calling reportEvent");
            } catch (Exception e) {
                AnalysisLogger.error(e);
            }
        }
    }

    /**
     * Flushes the upload strategy if one is set; config must already be set, since it is read
     * without a check.
     */
    public void refreshStrategy() {
        UploadStrategy strategy = config.getStrategy();
        if (strategy != null) {
            strategy.flush();
        }
    }

    /**
     * Uses the config's device id provider with the stored application context, so initialization
     * must have set config.
     */
    public String getDeviceId() {
        return config.getDeviceIdProvider().getDeviceId(getContext());
    }

    public VMOSAnalysis addListener(AnalysisInitListener analysisInitListener) {
        // Null and listeners already present by equals are skipped, so each listener gets onInit
        // once per run.
        if (!(analysisInitListener == null || listeners.contains(analysisInitListener))) {
            listeners.add(analysisInitListener);
        }
        return this;
    }

    public VMOSAnalysis removeListener(AnalysisInitListener analysisInitListener) {
        listeners.remove(analysisInitListener);
        return this;
    }

    public static VMOSAnalysis getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Wraps the id and params in an EventData and passes it to reportEvent, so the same checks
     * apply and a null eventId is logged there.
     */
    public void reportEventWithParams(String eventId, Map<String, String> params) {
        EventData eventData = new EventData();
        eventData.setEventId(eventId);
        eventData.setParams(params);
        reportEvent(eventData);
    }
}
