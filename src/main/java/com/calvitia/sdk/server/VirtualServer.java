/*
 * Runs a process-wide binder server as a lazily created singleton. Building the instance hands
 * registerAllServices to a background executor. That routine puts each service binder into
 * ServiceBinderRegistry under a name computed by decodeXor or decodeWithRotation. For the content
 * or sync service it waits on the main thread, then adds legacy and configuration-mapped binders
 * and sets prepared. Last, it logs, registers broadcast receivers and tells listening binders the
 * server is ready. Remote callers then use getServiceBinder, isPrepared, getPid and isAlive.
 * binderCache holds reflectively built binders by class name, so each class is instantiated at
 * most once through the cached paths.
 */
package com.calvitia.sdk.server;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.AppConfig;
import com.calvitia.sdk.compat.BuildCompat;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.event.RemoteEventCallback;
import com.calvitia.sdk.hook.AsyncTaskRunner;
import com.calvitia.sdk.hook.IntentRewriter;
import com.calvitia.sdk.hook.PathClassLoader;
import com.calvitia.sdk.hook.SharedState;
import com.calvitia.sdk.hook.SharedState3;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.proxy.StubComponentNames;
import com.calvitia.sdk.server.customservice.broadcast.VirtualBroadcastManager;
import com.calvitia.sdk.server.customservice.config.ConfigurationManager;
import com.calvitia.sdk.server.customservice.device.DeviceEnvManager;
import com.calvitia.sdk.server.virtualservice.accounts.VirtualAccountManagerService;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManager;
import com.calvitia.sdk.server.virtualservice.content.VirtualContentService;
import com.calvitia.sdk.server.virtualservice.content.VirtualSyncService;
import com.calvitia.sdk.server.virtualservice.job.JobSchedulerProxy;
import com.calvitia.sdk.server.virtualservice.job.VirtualJobSchedulerService;
import com.calvitia.sdk.server.virtualservice.location.LocationService;
import com.calvitia.sdk.server.virtualservice.net.ConnectivityServiceImpl;
import com.calvitia.sdk.server.virtualservice.notification.NotificationService;
import com.calvitia.sdk.server.virtualservice.permission.PermissionManager;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManager;
import com.calvitia.sdk.server.virtualservice.pm.shortcut.ShortcutService;
import com.calvitia.sdk.server.virtualservice.pm.verify.domain.DomainVerificationStates;
import com.calvitia.sdk.server.virtualservice.security.KeystoreMappingService;
import com.calvitia.sdk.server.virtualservice.settings.SettingsProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public class VirtualServer
        extends IVirtualServer.ServerStub {
    /**
     * Subtracted from every character in decodeWithRotation. initKeys sets it in the static
     * initializer before any decode can run.
     */
    public static int cipherKey;
    /**
     * XORed into every character in decodeXor. The XOR result is cast to char, so only the low 16
     * bits of this long affect the output.
     */
    public static long cipherSeed;
    /**
     * Static counter that most methods advance modulo 128 together with stateIndex. It is shared
     * by all threads and updated without a lock.
     */
    public static int opState;
    /**
     * Maps a class name to the binder built from it by loadConfiguredBinders or the deprecated
     * registerService(String, String), so a later entry naming the same class reuses that object.
     * ConcurrentHashMap rejects null keys and values, which is why every put is guarded by a
     * non-null check.
     */
    public static final Map<String, IBinder> binderCache;
    /**
     * Bound to the main looper. registerAllServices posts registerBootServices through it so that
     * step runs on the main thread.
     */
    public static final Handler mainHandler;
    /**
     * Runs registerAllServices so the constructor, and so the first get(), returns without waiting
     * for registration.
     */
    public static final ExecutorService initExecutor;
    public static int stateIndex;
    /**
     * Captured once when the singleton is built. getPid reports this server process's pid, not the
     * caller's.
     */
    public final int pid = Process.myPid();
    /**
     * Becomes true only near the end of registerAllServices. isPrepared reports it to clients
     * polling for readiness.
     */
    public boolean prepared = false;

    static {
        stateIndex = 1;
        // Must run before anything decodes. It comes before the executor exists, so the background
        // registration always sees the keys set.
        initKeys();
        binderCache = new ConcurrentHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        initExecutor = AsyncTaskRunner.newSinglePool();
        int counter = opState + 87;
        stateIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the single instance. The first call loads InstanceHolder, whose static initializer
     * builds the server once per process; the JVM's class-initialization locking makes concurrent
     * first calls share that one object.
     */
    public static VirtualServer get() {
        int counter = opState + 3;
        stateIndex = counter % 128;
        int parity = counter % 2;
        VirtualServer virtualServer = InstanceHolder.getInstance();
        int counter2 = stateIndex + 71;
        opState = counter2 % 128;
        if ((counter2 % 2 != 0 ? (char) 'X' : (char) '0') != 'X') return virtualServer;
        int crash = 58 / 0;
        return virtualServer;
    }

    /**
     * Only schedules registration and returns. A caller of get() can therefore receive an instance
     * whose prepared flag is still false.
     */
    private VirtualServer() {
        initExecutor.execute(this::registerAllServices);
    }

    /**
     * Decodes an obfuscated string by shifting each char, rotating the result and optionally reversing it.
     */
    public static void decodeWithRotation(int offset, int length, String encoded, int rotation, boolean reverse, Object[] out) {
        // A null input leaves source null, so the loop below throws NullPointerException as soon
        // as length is positive.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The loop indices live in static fields of SharedState3 that other code also uses. The
        // lock stops two concurrent decodes from overwriting each other's index mid-loop.
        synchronized (SharedState3.monitorLock) {
            char[] chars = new char[length];
            // The loop runs to the length argument, not to the input's own length, so the input
            // must hold at least length characters or indexing throws. Each output char is input +
            // offset - cipherKey, wrapping at 16 bits. For example, 'a' (97) with offset 251 and
            // cipherKey 142 gives 97 + 251 - 142 = 206.
            for (SharedState3.hookDepth = 0; SharedState3.hookDepth < length; SharedState3.hookDepth++) {
                SharedState3.hookCount = source[SharedState3.hookDepth];
                chars[SharedState3.hookDepth] = (char) (SharedState3.hookCount + offset);
                chars[SharedState3.hookDepth] -= cipherKey;
            }
            // A positive rotation turns the array left by that many places; zero or negative skips
            // this step. The rotation must not exceed length, or arraycopy throws. Example: length
            // 5, rotation 2 turns "abcde" into "cdeab".
            if (rotation > 0) {
                SharedState3.hookIndex = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                // The first copy moves the leading rotation chars of the snapshot to the tail. The
                // second moves the rest to the front. Both read from copy so they never read chars
                // already overwritten.
                System.arraycopy(copy, 0, chars, length - SharedState3.hookIndex, SharedState3.hookIndex);
                System.arraycopy(copy, SharedState3.hookIndex, chars, 0, length - SharedState3.hookIndex);
            }
            // Reversal happens after rotation, and the order changes the result. "abcde" rotated
            // by 2 and then reversed gives "baedc", while reversing first would give "cbaed".
            if (reverse) {
                char[] reversed = new char[length];
                for (SharedState3.hookDepth = 0; SharedState3.hookDepth < length; SharedState3.hookDepth++) {
                    reversed[SharedState3.hookDepth] = chars[length - SharedState3.hookDepth - 1];
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        // The result comes back through out[0] rather than a return value. Each caller casts it to
        // String and interns it.
        out[0] = result;
    }

    // Runs on the main thread and releases the waiting initializer once done.
    private void registerBootServices(ConditionVariable conditionVariable) {
        int counter = stateIndex + 1;
        opState = counter % 128;
        if ((counter % 2 != 0 ? 'I' : '\\') != 'I') {
            // Registers exactly one of two services. The content service is used when
            // BuildCompat.isModernSdk() is false, the sync service otherwise.
            if (!BuildCompat.isModernSdk()) {
                VirtualContentService virtualContentService = VirtualContentService.getDefault();
                int contentKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 49919;
                Object[] contentName = new Object[1];
                decodeXor("", contentKey, contentName);
                // Interning gives the canonical String instance for the name used as the registry
                // key.
                this.registerService(((String) contentName[0]).intern(), virtualContentService);
            } else {
                int counter2 = stateIndex + 107;
                opState = counter2 % 128;
                VirtualSyncService virtualSyncService;
                Object syncName;
                // Both branches fetch the same sync singleton. They differ only in the start index
                // passed to TextUtils.indexOf when forming the key.
                if (counter2 % 2 != 0) {
                    virtualSyncService = VirtualSyncService.getDefault();
                    int syncKey = 49919 - TextUtils.indexOf("", "", 1);
                    Object[] out = new Object[1];
                    decodeXor("", syncKey, out);
                    syncName = out[0];
                } else {
                    virtualSyncService = VirtualSyncService.getDefault();
                    int syncKey = 49919 - TextUtils.indexOf("", "", 0);
                    Object[] out = new Object[1];
                    decodeXor("", syncKey, out);
                    syncName = out[0];
                }
                this.registerService(((String) syncName).intern(), virtualSyncService);
            }
            // Releases registerAllServices, which is blocked in conditionVariable.block() with no
            // timeout. Every path that registers a service must reach this call, or initialization
            // never continues.
            conditionVariable.open();
            return;
        }
        BuildCompat.isModernSdk();
        throw null;
    }

    /**
     * Decodes an obfuscated string by XOR with the index-scaled key and the cipher seed.
     */
    public static void decodeXor(String string, int key, Object[] outResult) {
        // A null string leaves source null, and reading source.length below then throws
        // NullPointerException.
        char[] source = string != null ? string.toCharArray() : null;
        String result;
        // generation and sequence are static fields of SharedState. Holding SharedState.lock keeps
        // concurrent decodes from corrupting each other's key and loop index.
        synchronized (SharedState.lock) {
            SharedState.generation = key;
            char[] decoded = new char[source.length];
            for (SharedState.sequence = 0; SharedState.sequence < source.length; SharedState.sequence++) {
                int index = SharedState.sequence;
                // Each char is XORed with key * index and with cipherSeed. The int product may
                // wrap, then widens to long, and the char cast keeps the low 16 bits. At index 0
                // the key term is 0, so the first char depends only on cipherSeed; with key 3,
                // index 2 contributes 6. Because XOR undoes itself, decoding an output again with
                // the same key returns the input.
                decoded[index] = (char) (source[index] ^ SharedState.generation * index ^ cipherSeed);
            }
            result = new String(decoded);
        }
        outResult[0] = result;
    }

    /**
     * Runs once on initExecutor. It registers built-in services in a fixed order, waits on the
     * main thread for the content or sync step, then adds legacy and configured binders before
     * setting prepared.
     */
    private void registerAllServices() {
        // Start time for the elapsed milliseconds reported in the summary log line.
        long startTime = SystemClock.uptimeMillis();
        // Each block below repeats one pattern. It fetches a service singleton through getDefault,
        // computes its registry name from a platform call combined with a constant, interns the
        // name, and passes both to registerService, which ignores a null binder.
        VirtualPackageManager packageManager = VirtualPackageManager.getDefault();
        int packageKey = Color.rgb(0, 0, 0) + 16816319;
        Object[] packageName = new Object[1];
        decodeXor("", packageKey, packageName);
        this.registerService(((String) packageName[0]).intern(), packageManager);
        VirtualActivityManager activityManager = VirtualActivityManager.getDefault();
        int activityOffset = (ViewConfiguration.getTouchSlop() >> 8) + 251;
        int activityLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The nested conditional is a signum: 1 for positive friction, 0 for zero, -1 for
        // negative. The rotation is therefore 7, 6 or 5.
        int activityRotation = (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 6;
        Object[] activityName = new Object[1];
        decodeWithRotation(activityOffset, activityLength, "", activityRotation, false, activityName);
        this.registerService(((String) activityName[0]).intern(), activityManager);
        VirtualAccountManagerService accountManager = VirtualAccountManagerService.getDefault();
        int accountOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 249;
        int accountLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 7;
        int accountRotation = 5 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] accountName = new Object[1];
        decodeWithRotation(accountOffset, accountLength, "", accountRotation, false, accountName);
        this.registerService(((String) accountName[0]).intern(), accountManager);
        // A ConditionVariable starts closed, so block() below waits until registerBootServices
        // opens it. This keeps the content or sync service registered before the job scheduler and
        // later services.
        ConditionVariable conditionVariable = new ConditionVariable();
        mainHandler.post(() -> this.registerBootServices(conditionVariable));
        // There is no timeout. If the main looper is busy or stuck, this thread waits until the
        // posted task finally runs.
        conditionVariable.block();
        JobSchedulerProxy jobScheduler = JobSchedulerProxy.getDefault();
        int jobOffset = 244 - (KeyEvent.getMaxKeyCode() >> 16);
        int jobLength = 14 - TextUtils.lastIndexOf("", '0', 0, 0);
        int jobRotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 13;
        Object[] jobName = new Object[1];
        decodeWithRotation(jobOffset, jobLength, "", jobRotation, false, jobName);
        this.registerService(((String) jobName[0]).intern(), jobScheduler);
        NotificationService notificationService = NotificationService.getDefault();
        int notificationKey = 16979 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] notificationName = new Object[1];
        decodeXor("", notificationKey, notificationName);
        this.registerService(((String) notificationName[0]).intern(), notificationService);
        SettingsProvider settingsProvider = SettingsProvider.getDefault();
        int settingsKey = TextUtils.lastIndexOf("", '0') + 3434;
        Object[] settingsName = new Object[1];
        decodeXor("", settingsKey, settingsName);
        this.registerService(((String) settingsName[0]).intern(), settingsProvider);
        ShortcutService shortcutService = ShortcutService.getDefault();
        int shortcutKey = 23741 - (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] shortcutName = new Object[1];
        decodeXor("", shortcutKey, shortcutName);
        this.registerService(((String) shortcutName[0]).intern(), shortcutService);
        LocationService locationService = LocationService.getDefault();
        int locationOffset = KeyEvent.keyCodeFromString("") + 249;
        int locationLength = TextUtils.getOffsetAfter("", 0) + 8;
        int locationRotation = 50 - AndroidCharacter.getMirror('0');
        Object[] locationName = new Object[1];
        // Unlike the rotation-only names above, this name is also reversed after rotating.
        decodeWithRotation(locationOffset, locationLength, "", locationRotation, true, locationName);
        this.registerService(((String) locationName[0]).intern(), locationService);
        PermissionManager permissionManager = PermissionManager.getDefault();
        int permissionOffset = 250 - Color.argb(0, 0, 0, 0);
        int permissionLength = 23 - KeyEvent.keyCodeFromString("");
        int permissionRotation = ExpandableListView.getPackedPositionGroup(0L) + 22;
        Object[] permissionName = new Object[1];
        decodeWithRotation(permissionOffset, permissionLength, "", permissionRotation, true, permissionName);
        this.registerService(((String) permissionName[0]).intern(), permissionManager);
        ConnectivityServiceImpl connectivityService = ConnectivityServiceImpl.getDefault();
        int connectivityKey = 46411 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] connectivityName = new Object[1];
        decodeXor("", connectivityKey, connectivityName);
        this.registerService(((String) connectivityName[0]).intern(), connectivityService);
        DomainVerificationStates domainVerification = DomainVerificationStates.getDefault();
        int domainKey = TextUtils.getTrimmedLength("") + 9859;
        Object[] domainName = new Object[1];
        decodeXor("", domainKey, domainName);
        this.registerService(((String) domainName[0]).intern(), domainVerification);
        KeystoreMappingService keystoreService = KeystoreMappingService.getDefault();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Signum of the global-action key timeout, so the key is the constant plus -1, 0 or 1.
        int keystoreKey = (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 46090;
        Object[] keystoreName = new Object[1];
        decodeXor("", keystoreKey, keystoreName);
        this.registerService(((String) keystoreName[0]).intern(), keystoreService);
        DeviceEnvManager deviceEnvManager = DeviceEnvManager.getDefault();
        float maxVolume = AudioTrack.getMaxVolume();
        int deviceOffset = (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 247;
        int deviceLength = KeyEvent.normalizeMetaState(0) + 19;
        int deviceRotation = TextUtils.indexOf("", "", 0) + 16;
        Object[] deviceName = new Object[1];
        decodeWithRotation(deviceOffset, deviceLength, "", deviceRotation, false, deviceName);
        this.registerService(((String) deviceName[0]).intern(), deviceEnvManager);
        ConfigurationManager configurationManager = ConfigurationManager.getDefault();
        int configKey = 7867 - Color.argb(0, 0, 0, 0);
        Object[] configName = new Object[1];
        decodeXor("", configKey, configName);
        this.registerService(((String) configName[0]).intern(), configurationManager);
        VirtualBroadcastManager broadcastManager = VirtualBroadcastManager.getDefault();
        int broadcastKey = Color.blue(0) + 41131;
        Object[] broadcastName = new Object[1];
        decodeXor("", broadcastKey, broadcastName);
        this.registerService(((String) broadcastName[0]).intern(), broadcastManager);
        // Registers further binders under names of their own. Some are the same singletons already
        // registered above, such as DeviceEnvManager, ConfigurationManager,
        // VirtualBroadcastManager and PermissionManager.
        this.registerLegacyServices();
        // Configuration-mapped binders come after all built-in ones.
        this.loadConfiguredBinders();
        // Set before logging, receiver registration and listener notification. A client polling
        // isPrepared can therefore see true before onServerPrepared has run.
        this.prepared = true;

        // The summary line is built from four decoded text pieces around three values: this
        // process's pid, the number of registry entries, and the elapsed milliseconds since
        // startTime.
        int startedOffset = 237 - ExpandableListView.getPackedPositionGroup(0L);
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int startedLength = 55 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1));
        int startedRotation = View.MeasureSpec.getMode(0) + 43;
        Object[] startedText = new Object[1];
        decodeWithRotation(startedOffset, startedLength, "", startedRotation, false, startedText);
        String startedPrefix = ((String) startedText[0]).intern();
        int myPid = Process.myPid();
        int pidOffset = 227 - TextUtils.getTrimmedLength("");
        int pidLength = 18 - KeyEvent.normalizeMetaState(0);
        int pidRotation = 12 - ExpandableListView.getPackedPositionGroup(0L);
        Object[] pidText = new Object[1];
        decodeWithRotation(pidOffset, pidLength, "", pidRotation, false, pidText);
        String pidSuffix = ((String) pidText[0]).intern();
        // Counts registry entries at this moment, including any entries already present in
        // ServiceBinderRegistry before this run.
        int serviceCount = ServiceBinderRegistry.getServices().size();
        long packedPosition2 = ExpandableListView.getPackedPositionForChild(0, 0);
        int countKey = 29122 - (packedPosition2 < 0L ? -1 : (packedPosition2 == 0L ? 0 : 1));
        Object[] countText = new Object[1];
        decodeXor("", countKey, countText);
        String countSuffix = ((String) countText[0]).intern();
        long elapsed = SystemClock.uptimeMillis() - startTime;
        int elapsedOffset = 254 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        int elapsedLength = 2 - KeyEvent.keyCodeFromString("");
        int elapsedRotation = 1 - TextUtils.getTrimmedLength("");
        Object[] elapsedText = new Object[1];
        decodeWithRotation(elapsedOffset, elapsedLength, "", elapsedRotation, false, elapsedText);
        String elapsedSuffix = ((String) elapsedText[0]).intern();
        Logger.info(startedPrefix + myPid + pidSuffix + serviceCount + countSuffix + elapsed + elapsedSuffix);
        // Receivers are registered before listeners are notified, so onServerPrepared runs after
        // both registration attempts.
        this.registerBroadcasts();
        this.notifyServersPrepared();
        int counter = opState + 75;
        stateIndex = counter % 128;
        int parity = counter % 2;
    }

    @Override
    public void addBinderEventCallback(RemoteEventCallback remoteEventCallback) throws RemoteException {
        int counter = opState + 9;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            // The callback is stored under Binder.getCallingPid(). During a binder transaction
            // that is the client's pid; for a local, non-binder call it is this process's own pid.
            ServerEventHub.registerCallback(Binder.getCallingPid(), remoteEventCallback);
            int counter2 = stateIndex + 117;
            opState = counter2 % 128;
            int parity = counter2 % 2;
            return;
        }
        ServerEventHub.registerCallback(Binder.getCallingPid(), remoteEventCallback);
        throw null;
    }

    @Override
    public int getPid() {
        int state = stateIndex;
        int counter = state + 125;
        opState = counter % 128;
        int parity = counter % 2;
        // Returns the pid captured in the constructor, which is the server process's pid.
        int currentPid = this.pid;
        int counter2 = state + 89;
        opState = counter2 % 128;
        int parity2 = counter2 % 2;
        return currentPid;
    }

    @Override
    public IBinder getServiceBinder(String string) {
        int counter = stateIndex + 121;
        opState = counter % 128;
        int parity = counter % 2;
        // Reads from ServiceBinderRegistry, the same registry registerService fills. A name
        // resolves only after registration has reached that service.
        IBinder iBinder = ServiceBinderRegistry.getService(string);
        int counter2 = stateIndex + 5;
        opState = counter2 % 128;
        if (counter2 % 2 == 0) return iBinder;
        throw null;
    }

    @Override
    public boolean isPrepared() {
        int counter = opState + 3;
        stateIndex = counter % 128;
        boolean result;
        if (counter % 2 != 0) {
            // Reports the flag set late in registerAllServices. It stays false until the
            // background registration has passed the configured binders.
            result = this.prepared;
        } else {
            result = this.prepared;
            int crash = 47 / 0;
        }
        return result;
    }

    public void killAllAppProcess() {
        int counter = stateIndex + 117;
        opState = counter % 128;
        int parity = counter % 2;
        try {
            // Only running processes with this uid are considered. Process.killProcess can only
            // kill processes of the caller's own uid.
            int uid = ContextHolder.getContext().getApplicationInfo().uid;
            Context context = ContextHolder.getContext();
            int serviceOffset = TextUtils.getOffsetAfter("", 0) + 251;
            int serviceLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 8;
            int serviceRotation = 6 - TextUtils.indexOf("", '0', 0);
            Object[] serviceName = new Object[1];
            decodeWithRotation(serviceOffset, serviceLength, "", serviceRotation, false, serviceName);
            // The ActivityManager is obtained through a system service name computed by
            // decodeWithRotation.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(((String) serviceName[0]).intern());
            // Any exception from here on, including a failed lookup above, reaches the outer
            // catch, which traces it and stops the loop for the remaining processes.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                // Processes of other uids are skipped without further checks.
                if (runningAppProcessInfo.uid != uid) continue;
                int counter2 = opState + 11;
                stateIndex = counter2 % 128;
                int parity2 = counter2 % 2;
                if (parity2 == 0) {
                    String processName = runningAppProcessInfo.processName;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int markerKey = (scrollFriction > 2.0f ? 1 : (scrollFriction == 2.0f ? 0 : -1)) * 14621;
                    Object[] marker = new Object[1];
                    decodeXor("", markerKey, marker);
                    // A same-uid process is handled only if its name contains the decoded marker;
                    // others are left running.
                    if (!processName.contains(((String) marker[0]).intern())) continue;
                } else {
                    String processName = runningAppProcessInfo.processName;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int markerKey = (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 9066;
                    Object[] marker = new Object[1];
                    decodeXor("", markerKey, marker);
                    if (!processName.contains(((String) marker[0]).intern())) continue;
                }
                int killOffset = (ViewConfiguration.getTapTimeout() >> 16) + 240;
                int killLength = TextUtils.indexOf("", '0') + 14;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int killRotation = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 6;
                Object[] killText = new Object[1];
                decodeWithRotation(killOffset, killLength, "", killRotation, false, killText);
                // Logs a warning with the process name before stopping and killing it.
                Logger.warn(((String) killText[0]).intern() + runningAppProcessInfo.processName);
                try {
                    // Stops the stub service identified by the index and prefix parsed from the
                    // process name. A failure here is only logged, and the process is still killed
                    // next.
                    VirtualActivityManager.getDefault().stopStubService(parseStubIndex(runningAppProcessInfo.processName), extractPrefix(runningAppProcessInfo.processName));
                }
                catch (Exception exception) {
                    Logger.error(exception);
                }
                // Kills the process by pid whether or not stopStubService succeeded.
                Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        catch (Exception exception) {
            Logger.trace(exception);
        }
    }

    public final String extractPrefix(String string) {
        int counter = stateIndex + 37;
        int state = counter % 128;
        opState = state;
        int parity = counter % 2;
        // A null name yields the empty string.
        if (string != null) {
            long elapsedCpuTime = Process.getElapsedCpuTime();
            int markerKey = (elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 9066;
            Object[] marker = new Object[1];
            decodeXor("", markerKey, marker);
            // Names without the marker also yield the empty string.
            if (string.contains(((String) marker[0]).intern())) {
                int counter2 = opState + 57;
                stateIndex = counter2 % 128;
                int parity2 = counter2 % 2;
                try {
                    int separatorKey = 9067 - KeyEvent.getDeadChar(0, 0);
                    Object[] separator = new Object[1];
                    decodeXor("", separatorKey, separator);
                    // Returns everything before the first separator; if it first occurs at index
                    // 7, the first 7 characters come back. A missing separator makes indexOf
                    // return -1, and substring then throws StringIndexOutOfBoundsException, which
                    // the NumberFormatException handler does not catch. killAllAppProcess's inner
                    // try logs that case.
                    return string.substring(0, string.indexOf(((String) separator[0]).intern()));
                }
                catch (NumberFormatException numberFormatException) {
                    return "";
                }
            }
            return "";
        }
        state += 55;
        int state2 = stateIndex = state % 128;
        int parity2 = state % 2;
        int counter3 = state2 + 75;
        opState = counter3 % 128;
        int parity3 = counter3 % 2;
        return "";
    }

    public final void notifyServersPrepared() {
        int counter = stateIndex + 123;
        opState = counter % 128;
        int parity = counter % 2;
        Iterator<Map.Entry<String, IBinder>> iterator;
        try {
            // If the registry cannot be read, the error is logged and no listener is notified.
            iterator = ServiceBinderRegistry.getServices().entrySet().iterator();
        }
        catch (Exception exception) {
            Logger.error(exception);
            return;
        }
        if (parity != 0) {
            throw null;
        }
        try {
            while (iterator.hasNext()) {
                int counter2 = opState + 9;
                stateIndex = counter2 % 128;
                int parity2 = counter2 % 2;
                Map.Entry<String, IBinder> entry = iterator.next();
                try {
                    IBinder iBinder = entry.getValue();
                    // Only binders implementing ServerPreparedListener are told. An exception from
                    // one listener is logged and the loop moves on to the next entry.
                    if (!(iBinder instanceof ServerPreparedListener)) continue;
                    ((ServerPreparedListener) iBinder).onServerPrepared();
                }
                catch (Exception exception) {
                    Logger.error(exception);
                    continue;
                }
                int counter3 = opState + 103;
                stateIndex = counter3 % 128;
                int parity3 = counter3 % 2;
            }
        }
        catch (Exception exception) {
            Logger.error(exception);
        }
    }

    @Deprecated
    public final void registerLegacyServices() {
        int counter = opState + 27;
        stateIndex = counter % 128;
        int parity = counter % 2;
        try {
            // PointF.length(0, 0) is 0, so the signum below is 0 and the key is the constant
            // unchanged.
            float length = PointF.length(0.0f, 0.0f);
            int jobKey = 61681 - (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1));
            Object[] jobName = new Object[1];
            decodeXor("", jobKey, jobName);
            // The same VirtualJobSchedulerService singleton is registered again at the end under a
            // second name.
            this.registerService(((String) jobName[0]).intern(), VirtualJobSchedulerService.getDefault());
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int deviceOffset = (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 245;
            int deviceLength = TextUtils.getCapsMode("", 0, 0) + 6;
            int deviceRotation = View.getDefaultSize(0, 0) + 6;
            Object[] deviceName = new Object[1];
            decodeWithRotation(deviceOffset, deviceLength, "", deviceRotation, true, deviceName);
            this.registerService(((String) deviceName[0]).intern(), DeviceEnvManager.getDefault());
            int configOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 247;
            int configLength = 6 - ExpandableListView.getPackedPositionGroup(0L);
            int configRotation = ExpandableListView.getPackedPositionChild(0L) + 4;
            Object[] configName = new Object[1];
            decodeWithRotation(configOffset, configLength, "", configRotation, false, configName);
            this.registerService(((String) configName[0]).intern(), ConfigurationManager.getDefault());
            int broadcastKey = 9041 - TextUtils.indexOf("", "", 0, 0);
            Object[] broadcastName = new Object[1];
            decodeXor("", broadcastKey, broadcastName);
            this.registerService(((String) broadcastName[0]).intern(), VirtualBroadcastManager.getDefault());
            int permissionOffset = View.combineMeasuredStates(0, 0) + 251;
            int permissionLength = 10 - (ViewConfiguration.getJumpTapTimeout() >> 16);
            int permissionRotation = TextUtils.lastIndexOf("", '0') + 11;
            Object[] permissionName = new Object[1];
            decodeWithRotation(permissionOffset, permissionLength, "", permissionRotation, false, permissionName);
            this.registerService(((String) permissionName[0]).intern(), PermissionManager.getDefault());
            int jobKey2 = 27647 - Color.red(0);
            Object[] jobName2 = new Object[1];
            decodeXor("", jobKey2, jobName2);
            this.registerService(((String) jobName2[0]).intern(), VirtualJobSchedulerService.getDefault());
        }
        catch (Exception exception) {
            // One try covers every step. An exception at any registration logs the error and skips
            // all the registrations after it.
            Logger.error(exception);
            return;
        }
        int counter2 = stateIndex + 69;
        opState = counter2 % 128;
        int parity2 = counter2 % 2;
    }

    public void registerService(String string, IBinder iBinder) {
        int state = opState;
        int counter = state + 57;
        stateIndex = counter % 128;
        int parity = counter % 2;
        // A null binder is ignored without a log line. This lets callers pass the result of a
        // failed reflective lookup straight through.
        if (iBinder == null) {
            state += 29;
            stateIndex = state % 128;
            int parity2 = state % 2;
            return;
        }
        // Adds the binder to the registry before logging the name and the binder's string form.
        ServiceBinderRegistry.addService(string, iBinder);
        int prefixKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14533;
        Object[] prefixText = new Object[1];
        decodeXor("", prefixKey, prefixText);
        String prefix = ((String) prefixText[0]).intern();
        float complexValue = TypedValue.complexToFloat(0);
        int separatorOffset = (complexValue > 0.0f ? 1 : (complexValue == 0.0f ? 0 : -1)) + 194;
        int separatorLength = TextUtils.getCapsMode("", 0, 0) + 5;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int separatorRotation = (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 1;
        Object[] separatorText = new Object[1];
        decodeWithRotation(separatorOffset, separatorLength, "", separatorRotation, false, separatorText);
        String separator = ((String) separatorText[0]).intern();
        Logger.info(prefix + string + separator + iBinder);
    }

    public final int parseStubIndex(String string) {
        int counter = stateIndex + 71;
        int state = counter % 128;
        opState = state;
        if (counter % 2 != 0) {
            int crash = 9 / 0;
            // A null name yields -1.
            if (string == null) {
                state += 9;
                stateIndex = state % 128;
                int parity = state % 2;
                return -1;
            }
        } else if (string == null) {
            state += 9;
            stateIndex = state % 128;
            int parity = state % 2;
            return -1;
        }
        int markerKey = 9067 - View.MeasureSpec.getMode(0);
        Object[] marker = new Object[1];
        decodeXor("", markerKey, marker);
        // Names without the marker also yield -1.
        if (string.contains(((String) marker[0]).intern())) {
            int counter2 = stateIndex + 49;
            opState = counter2 % 128;
            int parity2 = counter2 % 2;
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int separatorKey = (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 9066;
                Object[] separator = new Object[1];
                decodeXor("", separatorKey, separator);
                // Parsing starts six characters after the separator's first occurrence; a
                // separator at index 10 means parsing from index 16. If parseHexIndex throws
                // NumberFormatException, -1 is returned.
                return StubComponentNames.parseHexIndex(string.substring(string.indexOf(((String) separator[0]).intern()) + 6));
            }
            catch (NumberFormatException numberFormatException) {
                return -1;
            }
        }
        return -1;
    }

    public final void loadConfiguredBinders() {
        // Each configuration entry maps a registry name (key) to a class name (value). One entry
        // failing is logged and does not stop the others.
        for (Map.Entry<String, String> entry : AppConfig.getInstance().getServiceClassMap().entrySet()) {
            try {
                String className = entry.getValue();
                // A cached binder for this class skips all the reflective strategies.
                IBinder iBinder = binderCache.get(className);
                if (iBinder == null) {
                    int counter = stateIndex + 121;
                    opState = counter % 128;
                    int parity = counter % 2;
                    // Each lookup strategy is tried in turn; failures fall through to the next one.
                    try {
                        Object instance;
                        if (parity != 0) {
                            Class<?> clazz = Class.forName(className);
                            int methodKey = 20793 - (ViewConfiguration.getScrollBarFadeDuration() >>> 23);
                            Object[] methodName = new Object[1];
                            decodeXor("", methodKey, methodName);
                            Method method = clazz.getDeclaredMethod(((String) methodName[0]).intern(), new Class[1]);
                            method.setAccessible(true);
                            instance = method.invoke(null);
                        } else {
                            Class<?> clazz = Class.forName(className);
                            int methodKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 29063;
                            Object[] methodName = new Object[1];
                            decodeXor("", methodKey, methodName);
                            Method method = clazz.getDeclaredMethod(((String) methodName[0]).intern());
                            method.setAccessible(true);
                            instance = method.invoke(null);
                        }
                        // An object that does not implement IBinder raises ClassCastException
                        // here. That is caught below, leaving iBinder null for the next strategy.
                        iBinder = (IBinder) instance;
                    }
                    catch (Exception ignored) {
                    }
                    if (iBinder == null) {
                        try {
                            int suffixOffset = 238 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int suffixLength = KeyEvent.getDeadChar(0, 0) + 10;
                            int suffixRotation = 4 - Color.green(0);
                            Object[] suffix = new Object[1];
                            decodeWithRotation(suffixOffset, suffixLength, "", suffixRotation, true, suffix);
                            // Strategy two loads a class whose name is the configured one plus a
                            // decoded suffix, then calls a static method on it.
                            Class<?> clazz = Class.forName(className + ((String) suffix[0]).intern());
                            int methodKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 29063;
                            Object[] methodName = new Object[1];
                            decodeXor("", methodKey, methodName);
                            iBinder = (IBinder) clazz.getDeclaredMethod(((String) methodName[0]).intern()).invoke(null);
                        }
                        catch (Exception ignored) {
                        }
                    }
                    if (iBinder == null) {
                        try {
                            // Strategy three uses the no-argument constructor. setAccessible
                            // allows a non-public one.
                            Constructor<?> constructor = Class.forName(className).getDeclaredConstructor();
                            constructor.setAccessible(true);
                            iBinder = (IBinder) constructor.newInstance();
                            int counter2 = opState + 111;
                            stateIndex = counter2 % 128;
                            int parity2 = counter2 % 2;
                        }
                        catch (Exception ignored) {
                        }
                    }
                    // Only non-null results are cached, since ConcurrentHashMap rejects nulls. A
                    // later entry naming the same class retries the lookups.
                    if (iBinder != null) {
                        binderCache.put(className, iBinder);
                    }
                }
                // Called even when every strategy failed. registerService then drops the null
                // binder silently.
                this.registerService(entry.getKey(), iBinder);
            }
            catch (Exception exception) {
                // Logs a warning with the entry's registry name between two decoded text pieces,
                // passing the exception along.
                int failOffset = ExpandableListView.getPackedPositionGroup(0L) + 241;
                int failLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 25;
                int failRotation = 8 - (ViewConfiguration.getPressedStateDuration() >> 16);
                Object[] failText = new Object[1];
                decodeWithRotation(failOffset, failLength, "", failRotation, true, failText);
                String failPrefix = ((String) failText[0]).intern();
                String key = entry.getKey();
                int suffixKey = 48846 - TextUtils.indexOf("", '0');
                Object[] suffixText = new Object[1];
                decodeXor("", suffixKey, suffixText);
                String failSuffix = ((String) suffixText[0]).intern();
                Logger.warn(failPrefix + key + failSuffix, exception);
            }
        }
    }

    public final void registerBroadcasts() {
        int evenMarker = 20;
        try {
            PathClassLoader receiver = new PathClassLoader();
            IntentFilter intentFilter = new IntentFilter();
            // The + binds tighter than the shift. Thread priorities run from -20 to 19, so adding
            // 20 gives 0 to 39, the shift by 6 gives 0, and the key is 19231.
            int actionKey = 19231 - (Process.getThreadPriority(0) + 20 >> 6);
            Object[] action = new Object[1];
            decodeXor("", actionKey, action);
            intentFilter.addAction(((String) action[0]).intern());
            int schemeKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 39103;
            Object[] scheme = new Object[1];
            decodeXor("", schemeKey, scheme);
            // With a data scheme added, the filter matches only intents carrying data of that
            // scheme as well as the action.
            intentFilter.addDataScheme(((String) scheme[0]).intern());
            // registerReceiver takes a BroadcastReceiver, so this PathClassLoader instance serves
            // as the receiver here.
            ContextHolder.getContext().registerReceiver(receiver, intentFilter);
            int counter = stateIndex + 117;
            opState = counter % 128;
            int parity = counter % 2;
        }
        catch (Exception exception) {
            // A failure here is logged, and the second receiver is still registered below.
            Logger.error(exception);
        }
        try {
            long uptime = SystemClock.uptimeMillis();
            int actionOffset = 231 - (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1));
            int actionLength = Gravity.getAbsoluteGravity(0, 0) + 39;
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int actionRotation = (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1)) + 29;
            Object[] actionText = new Object[1];
            decodeWithRotation(actionOffset, actionLength, "", actionRotation, false, actionText);
            String forwardAction = ((String) actionText[0]).intern();
            // The second receiver listens for a single computed action.
            IntentFilter intentFilter = new IntentFilter(forwardAction);
            ContextHolder.getContext().registerReceiver(new BroadcastReceiver() {
                public static int cursor;
                public static int lastIndex = 1;

                @Override
                public void onReceive(Context context, Intent intent) {
                    int counter = cursor + 47;
                    lastIndex = counter % 128;
                    int parity = counter % 2;
                    try {
                        boolean matches;
                        if (parity != 0) {
                            matches = "".equals(intent.getAction());
                        } else {
                            matches = "".equals(intent.getAction());
                            int crash = 33 / 0;
                        }
                        if (matches) {
                            int counter2 = lastIndex + 61;
                            cursor = counter2 % 128;
                            int parity2 = counter2 % 2;
                            // Clearing package and component makes the broadcast implicit, so the
                            // system delivers it by action matching rather than to one fixed
                            // target.
                            intent.setPackage(null);
                            intent.setComponent(null);
                            // The cleared intent is wrapped by IntentRewriter with flag 0, and the
                            // wrapped intent is sent from the host context.
                            Intent rewritten = IntentRewriter.wrapIntent(intent, 0);
                            ContextHolder.getContext().sendBroadcast(rewritten);
                        }
                    }
                    catch (Exception exception) {
                        Logger.error(exception);
                    }
                    int counter3 = lastIndex + 111;
                    cursor = counter3 % 128;
                    if (counter3 % 2 == 0) return;
                    throw null;
                }

            }, intentFilter);

        }
        catch (Throwable t) {
            // This catch takes any Throwable, unlike the Exception catch around the first
            // receiver.
            Logger.trace(t);
        }

        int counter2 = opState + 41;
        stateIndex = counter2 % 128;
        if ((counter2 % 2 != 0 ? 51 : evenMarker) == 51) return;
        throw null;
    }

    @Override
    @Deprecated
    public void registerService(String string, String className) {
        try {
            // Shares binderCache with loadConfiguredBinders, so a class built by either path is
            // reused by both.
            IBinder iBinder = binderCache.get(className);
            if (iBinder == null) {
                // An unknown class throws here and lands in the outer catch, which logs a warning
                // with the name.
                Class<?> clazz = Class.forName(className);
                try {
                    int methodKey = 29063 - TextUtils.getCapsMode("", 0, 0);
                    Object[] methodName = new Object[1];
                    decodeXor("", methodKey, methodName);
                    // getMethod finds only public methods, unlike the declared-method lookup in
                    // loadConfiguredBinders. The method is invoked statically with no arguments.
                    iBinder = (IBinder) clazz.getMethod(((String) methodName[0]).intern()).invoke(null);
                    int counter = opState + 45;
                    stateIndex = counter % 128;
                    int parity = counter % 2;
                }
                catch (Exception exception) {
                    // Falls back to the public no-argument constructor. If that fails too, the
                    // exception reaches the outer catch and nothing is registered.
                    Constructor<?> constructor = clazz.getConstructor();
                    constructor.setAccessible(true);
                    iBinder = (IBinder) constructor.newInstance();
                }
                int counter2 = opState + 35;
                stateIndex = counter2 % 128;
                int parity2 = counter2 % 2;
                // Caches only a non-null binder, matching the rule in loadConfiguredBinders.
                if (iBinder != null) {
                    binderCache.put(className, iBinder);
                    int counter3 = stateIndex + 3;
                    opState = counter3 % 128;
                    int parity3 = counter3 % 2;
                }
            }
            this.registerService(string, iBinder);
        }
        catch (Exception exception) {
            int prefixKey = 14532 - TextUtils.indexOf("", '0', 0);
            Object[] prefixText = new Object[1];
            decodeXor("", prefixKey, prefixText);
            String failPrefix = ((String) prefixText[0]).intern();
            int suffixKey = (ViewConfiguration.getEdgeSlop() >> 16) + 48847;
            Object[] suffixText = new Object[1];
            decodeXor("", suffixKey, suffixText);
            Logger.warn(failPrefix + string + ((String) suffixText[0]).intern(), exception);
        }
    }

    public static void initKeys() {
        // Writes the same two fixed values on every call, so calling it again leaves decoding
        // unchanged.
        cipherSeed = 458251658079980874L;
        cipherKey = 142;
    }

    @Override
    public boolean isAlive() {
        int counter = stateIndex + 125;
        int state = opState = counter % 128;
        int parity = counter % 2;
        int counter2 = state + 23;
        stateIndex = counter2 % 128;
        int parity2 = counter2 % 2;
        // Always returns true. A caller reaching a dead server process gets a RemoteException from
        // the binder layer instead of false.
        return true;
    }

    /**
     * Holder-class idiom. INSTANCE is built the first time getInstance is reached, under the JVM's
     * class-initialization lock, so exactly one server exists per process.
     */
    public static class InstanceHolder {
        public static int sCounterHolder;
        public static final VirtualServer INSTANCE;
        public static int sIndexHolder;

        static {
            sIndexHolder = 1;
            // Creating the instance schedules registerAllServices on initExecutor. The holder's
            // initialization does not wait for that work to finish.
            INSTANCE = new VirtualServer();
            int counter = sCounterHolder + 91;
            sIndexHolder = counter % 128;
            int parity = counter % 2;
        }

        private InstanceHolder() {
        }

        /**
         * Returns INSTANCE; only the first call pays for class initialization.
         */
        public static VirtualServer getInstance() {
            int counter = sIndexHolder + 49;
            int state = sCounterHolder = counter % 128;
            int parity = counter % 2;
            VirtualServer virtualServer = INSTANCE;
            int counter2 = state + 123;
            sIndexHolder = counter2 % 128;
            int parity2 = counter2 % 2;
            return virtualServer;
        }

    }

}
