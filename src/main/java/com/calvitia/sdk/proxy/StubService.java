/*
 * Runs host-side Android Service callbacks on behalf of services that live in a virtual client.
 * Each callback works the same way: it parses the incoming intent with an IntentExtras request
 * type and finds the VirtualServiceRecord for the target ComponentName in VirtualServiceManager.
 * Start and bind create the real service through ClientBootstrap while holding the record's LOCK.
 * Stop, unbind, dump and task-removal calls reach only records or services that already exist.
 * onBind can wrap the returned Binder in a proxy chosen by its interface descriptor, from the
 * static factory table or the SdkConfig binder map, and then hands it to BinderProxyPool. Key
 * strings and log prefixes come from two static decoders, decodeString and decryptBlocks, which
 * serialize on locks held in SyncLocks and BlockCipher.
 */
package com.calvitia.sdk.proxy;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Binder;
import android.os.BinderProxy;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.SdkConfig;
import com.calvitia.sdk.application.IntentResolver;
import com.calvitia.sdk.client.ClientBootstrap;
import com.calvitia.sdk.client.virtualservice.VirtualServiceManager;
import com.calvitia.sdk.context.AppContext;
import com.calvitia.sdk.gms.proxy.DescriptorBinderProxy;
import com.calvitia.sdk.gms.proxy.DescriptorProxy;
import com.calvitia.sdk.gms.proxy.IdentityBinderProxy2;
import com.calvitia.sdk.gms.proxy.PackageBinderProxy;
import com.calvitia.sdk.gms.proxy.ServiceDescriptorProxy;
import com.calvitia.sdk.hook.BlockCipher;
import com.calvitia.sdk.hook.BroadcastService;
import com.calvitia.sdk.hook.SettingsProvider;
import com.calvitia.sdk.hook.SyncLocks;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.server.binder.ComponentBinderBase;
import com.calvitia.sdk.server.virtualservice.activity.IntentProxyBuilder;
import com.calvitia.sdk.utils.BinderPatcher;
import com.calvitia.sdk.utils.IntentUtils;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StubService extends Service {
    /**
     * Subtracted from every character in decodeString after the shift is added. initStaticFields
     * sets it to 170, so a source char of 200 with shift 5 becomes 200 + 5 - 170 = 35.
     */
    public static int charOffset;
    /**
     * Key schedule that decryptBlocks clones on each call. A block decryption reads entries 0 to
     * 17, so it needs at least 18 words whenever the block array is non-empty.
     */
    public static int[] keyWords;
    /**
     * Updated by many methods as (altStateCounter + constant) % 128, so it stays in 0..127. It is
     * shared across threads without a lock.
     */
    public static int stateCounter;
    /**
     * Maps an interface descriptor to the factory that wraps a Binder with that descriptor. It is
     * filled only in the static initializer, with three entries, and afterwards only read by
     * findBinderFactory.
     */
    public static final Map<String, BinderFactory> binderFactories;
    public static int altStateCounter = 1;

    /**
     * Singleton taken at construction. It holds the per-component records and the host-service
     * reference that onCreate and onDestroy set and clear.
     */
    public final VirtualServiceManager virtualServiceManager;
    /**
     * Receiver registered in onCreate. Every intent it gets ends up in handleStopIntent.
     */
    public final BroadcastReceiver packageReceiver;

    public StubService() {
        this.virtualServiceManager = VirtualServiceManager.getInstance();
        this.packageReceiver = new BroadcastReceiver() {
            public static int pendingIndex;
            public static int lastIndex = 1;

            @Override
            public void onReceive(Context context, final Intent intent) {
                int localIndex = pendingIndex + 87;
                lastIndex = localIndex % 128;
                int flag = localIndex % 2 == 0 ? 17 : 9;
                if (flag == 9) {
                    AppContext.getMainHandler().post(() -> handleBroadcast(intent));
                    return;
                }
                AppContext.getMainHandler().post(() -> handleBroadcast(intent));
                throw new NullPointerException();
            }

            // Logs the current thread name together with the intent, then goes through
            // forwardIntent so the stop logic runs on the enclosing StubService instance.
            private void handleBroadcast(final Intent intent) {
                Logger.debug("" + Thread.currentThread().getName() + "" + intent);
                forwardIntent(StubService.this, intent);
                int nextIndex = lastIndex + 17;
                pendingIndex = nextIndex % 128;
            }
        };
    }

    static {
        // Must run before any decode below: decodeString reads charOffset and decryptBlocks clones
        // keyWords, and a null keyWords would make that clone throw.
        initStaticFields();
        binderFactories = new HashMap<>();
        // Wraps a binder in an identity proxy carrying this process's uid and pid. The descriptor
        // passed in is not used.
        BinderFactory factory1 = (binder, name) -> createPidBinder(binder, name);
        int second1 = KeyEvent.getMaxKeyCode() >> 16;
        int idx = 38 + second1;
        Object[] buffer = new Object[1];
        int[] emptyKey = new int[]{};
        decryptBlocks(emptyKey, idx, buffer);
        // The map is queried with equals, so interning only makes equal keys share one String
        // instance.
        String className1 = ((String) buffer[0]).intern();
        binderFactories.put(className1, factory1);

        // Wraps a binder in DescriptorBinderProxy, keeping its descriptor.
        BinderFactory factory2 = (binder, name) -> createGmsServiceProxy(binder, name);
        int third2 = Color.blue(0);
        int rem2 = 269 - third2;
        int hashValue2 = 0;
        int len2 = TextUtils.lastIndexOf("", '0', hashValue2);
        int segCount2 = 48 + len2;
        long height2 = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset2 = height2 < 0L ? -1 : (height2 == 0L ? 0 : 1);
        int idx2 = 46 - offset2;
        Object[] resHolder = new Object[1];
        decodeString(rem2, segCount2, "", idx2, true, resHolder);
        String className2 = ((String) resHolder[0]).intern();
        binderFactories.put(className2, factory2);

        // Wraps a binder in PackageBinderProxy, keeping its descriptor.
        BinderFactory factory3 = (binder, name) -> createGmsCallbackProxy(binder, name);
        int second3 = ViewConfiguration.getTouchSlop() >> 8;
        int idx3 = 51 - second3;
        Object[] buffer3 = new Object[1];
        int[] emptyKey3 = new int[]{};
        decryptBlocks(emptyKey3, idx3, buffer3);
        String className3 = ((String) buffer3[0]).intern();
        binderFactories.put(className3, factory3);

        int value1 = (stateCounter + 61);
        altStateCounter = value1 % 128;
        int segCount1 = value1 % 2;
    }

    /**
     * Builds a Binder of the given class by trying constructor shapes in order: (Binder, String),
     * then (Binder), then the no-arg constructor. Any reflection failure is logged and the no-arg
     * constructor is tried once more. If that also fails, the result is null.
     */
    public static Binder instantiateBinder(final Class<?> clazz, Binder binder, String descriptor) {
        int value1 = (altStateCounter + 11);
        stateCounter = value1 % 128;
        int segCount1 = value1 % 2;
        try {
            Constructor<?> ctor;
            if (segCount1 != 0) {
                Class<?>[] paramTypes = new Class<?>[3];
                paramTypes[0] = Binder.class;
                paramTypes[1] = String.class;
                ctor = ReflectUtils.findConstructorExactThrowNothing(clazz, paramTypes);
                if (!(ctor == null)) {
                    return (Binder) ctor.newInstance(binder, descriptor);
                }
            } else {
                // The lookup returns null instead of throwing when no exact match exists. A null
                // result falls through to the single-Binder shape below.
                ctor = ReflectUtils.findConstructorExactThrowNothing(clazz,
                        Binder.class, String.class);
                if (ctor == null) {
                } else {
                    return (Binder) ctor.newInstance(binder, descriptor);
                }
            }
            // For classes that take only the wrapped Binder, so the descriptor is dropped.
            ctor = ReflectUtils.findConstructorExactThrowNothing(clazz,
                    Binder.class);
            if (ctor == null) {
                // Last resort. The new instance gets neither the original binder nor the
                // descriptor.
                return (Binder) clazz.newInstance();
            } else {
                int value2 = (stateCounter + 101);
                altStateCounter = value2 % 128;
                int segCount2 = value2 % 2;
                return (Binder) ctor.newInstance(binder);
            }
        } catch (Exception e) {
            // Covers failures from newInstance, such as the constructor throwing or being
            // inaccessible. The message is logged and the no-arg path is retried.
            String msg = e.getMessage();
            Logger.warn(msg);
            try {
                return (Binder) clazz.newInstance();
            } catch (Exception ex) {
                Logger.errorTrace(ex);
                return null;
            }
        }
    }

    public static Binder createGmsCallbackProxy(Binder binder, String descriptor) {
        // Wrapper built with both the original binder and its descriptor.
        PackageBinderProxy obj = new PackageBinderProxy(binder, descriptor);
        int value1 = (altStateCounter + 105);
        stateCounter = value1 % 128;
        boolean cond1 = value1 % 2 == 0;
        if (!cond1) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static Binder createGmsServiceProxy(Binder binder, String descriptor) {
        // Wrapper built with the original binder and descriptor, returned as the factory's result.
        DescriptorBinderProxy proxy = new DescriptorBinderProxy(binder, descriptor);
        int value1 = (altStateCounter + 103);
        stateCounter = value1 % 128;
        int segCount1 = value1 % 2;
        return proxy;
    }

    public static Binder createPidBinder(Binder binder, String descriptor) {
        // The uid and pid come from the current process at the moment the proxy is built, not from
        // the binder's caller.
        int uid = android.os.Process.myUid();
        int pid = android.os.Process.myPid();
        IdentityBinderProxy2 proxy = new IdentityBinderProxy2(binder, uid, pid);
        int value1 = (stateCounter + 91);
        altStateCounter = value1 % 128;
        boolean isEven = value1 % 2 == 0;
        if (isEven) {
            throw new NullPointerException();
        }
        return proxy;
    }

    /**
     * Static bridge that lets the receiver's lambda reach handleStopIntent on the service instance
     * passed to it.
     */
    public static void forwardIntent(StubService service, Intent intent) {
        int value1 = altStateCounter + 55;
        stateCounter = value1 % 128;
        int segCount1 = value1 % 2;
        service.handleStopIntent(intent);
        int value2 = stateCounter + 113;
        altStateCounter = value2 % 128;
        if (value2 % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void dump(final FileDescriptor fd, final PrintWriter writer, final String[] args) {
        int counter = altStateCounter + 57;
        stateCounter = counter % 128;
        // The default output is written first, so it precedes the component header even when the
        // extra arguments are rejected.
        super.dump(fd, writer, args);
        // With fewer than two arguments there is no component to name, so only the default dump is
        // produced.
        if (args.length < 2) {
            int value1 = (altStateCounter + 83);
            stateCounter = value1 % 128;
            int segCount1 = value1 % 2;
            return;
        }
        String targetParam1 = args[0];
        String targetParam2 = args[1];
        int targetCharCount = View.MeasureSpec.getSize(0) + 5;
        Object[] intermediate = new Object[1];
        decryptBlocks(
                new int[]{},
                targetCharCount,
                intermediate);
        String strFetch = ((String) intermediate[0]).intern();
        int keyBegin = 228 - TextUtils.getTrimmedLength("");
        int reducer = -ImageFormat.getBitsPerPixel(0);
        int offsetAdd = -TextUtils.lastIndexOf("", '0');
        Object[] wrapped = new Object[1];
        decodeString(keyBegin, reducer, "", offsetAdd, false, wrapped);
        String keyword = ((String) wrapped[0]).intern();
        writer.println(strFetch + targetParam1 + keyword + targetParam2);
        VirtualServiceManager manager = VirtualServiceManager.getInstance();
        ComponentName component = new ComponentName(targetParam1, targetParam2);
        // Passing false means the lookup never creates a record. An unknown component prints only
        // the header line.
        VirtualServiceManager.VirtualServiceRecord record = manager.findRecord(component, false);
        if (!(record == null)) {
            // Drops the two component arguments. With exactly two arguments the forwarded array is
            // empty, not null.
            int lenBuf = (args.length - 2);
            String[] slices = new String[lenBuf];
            System.arraycopy(args, 2, slices, 0, lenBuf);
            Service service = record.service;
            Object[] payload = {fd, writer, slices};
            int borrow = TextUtils.indexOf("", "", 0) + 4;
            Object[] buf = new Object[1];
            decryptBlocks(
                    new int[]{386980907, -839180550},
                    borrow,
                    buf);
            String methodName = ((String) buf[0]).intern();
            // The call is made by name through reflection, with fd, writer and the trimmed
            // arguments as its three parameters.
            ReflectUtils.callMethod(service, methodName, payload);
        }
    }

    /**
     * Stops a hosted service named by a stop intent. The token in the request is used as the
     * record when it is one; otherwise the record is found by component.
     */
    public final void handleStopIntent(final Intent intent) {
        IntentExtras.StopRequest request = new IntentExtras.StopRequest(intent);
        VirtualServiceManager.VirtualServiceRecord record = null;
        IBinder tokenBinder = request.token;
        if (tokenBinder instanceof VirtualServiceManager.VirtualServiceRecord) {
            int stateValue = altStateCounter + 105;
            stateCounter = stateValue % 128;
            int segCount = stateValue % 2;
            record = (VirtualServiceManager.VirtualServiceRecord) tokenBinder;
        }

        boolean needFallback = record == null;
        if (needFallback) {
            // Uses create=false so a stop for a component with no record does not create one just
            // to stop it.
            record = virtualServiceManager.findRecord(request.component, false);
        }

        if (record == null) {
            int localState = altStateCounter + 43;
            stateCounter = localState % 128;
            boolean parity = (localState % 2 == 0);
            if (!parity) {
                throw new NullPointerException();
            }
            return;
        }

        // Passes the request's startId with true. stopServiceIfNecessary on the record decides
        // whether the service actually stops for that id.
        record.stopServiceIfNecessary(request.startId, true);
    }

    /**
     * Lets an optional app-supplied IntentResolver override the start result of a hosted service.
     * A missing resolver, an exception from it, or a null answer yields defaultResult. Returned
     * values 0, 1 and 3 pass through; other values, such as 5, fall back to defaultResult.
     */
    public final int interceptStartResult(Intent intent, final int flags, int startId, int defaultResult) {
        Integer rawAction;
        try {
            IntentResolver resolver = SettingsProvider.getInstance().getAppServiceDelegate();
            if (resolver == null) {
                int sum = altStateCounter + 123;
                stateCounter = sum % 128;
                return defaultResult;
            }
            // Gets the same extras intent, flags and startId that were used for the hosted
            // onStartCommand.
            rawAction = resolver.resolveIntent(intent, flags, startId);
        } catch (Exception e) {
            // The exception is logged with its trace, and the hosted service's own result is kept.
            Logger.warnTrace(e);
            return defaultResult;
        }
        if (rawAction == null) {
            int sum = altStateCounter + 7;
            stateCounter = sum % 128;
            if (sum % 2 == 0) {
                return defaultResult;
            }
            throw new NullPointerException();
        }
        if (rawAction != 1) {
            int sum = altStateCounter + 49;
            stateCounter = sum % 128;
            boolean odd = sum % 2 != 0;
            if ((odd ? rawAction != 3 : rawAction != 2)
                    && rawAction != 3 && rawAction != 0) {
                return defaultResult;
            }
        }
        return rawAction;
    }

    /**
     * Resolves the wrapping factory for an interface descriptor. The static table is checked
     * first. Next, SdkConfig's binder map gives a class name, which is loaded with Class.forName
     * and wrapped in a factory that calls instantiateBinder. The result is not cached, so a mapped
     * name is loaded again on every call. A missing mapping or a load failure returns null.
     */
    public final BinderFactory findBinderFactory(String name) {
        int incr = altStateCounter + 47;
        stateCounter = incr % 128;
        int flag = incr % 2;
        BinderFactory factoryInstance = null;
        BinderFactory cachedFactory;
        if (flag == 0) {
            cachedFactory = binderFactories.get(name);
            if (cachedFactory != null) {
                return cachedFactory;
            }
        } else {
            cachedFactory = binderFactories.get(name);
            throw new ArithmeticException("/ by zero");
        }

        // Values in the binder map are cast to String, so they must be fully qualified class
        // names.
        String mappedClass = (String) SdkConfig.getCurrent().getBinderMap().get(name);
        boolean hasMapping = (mappedClass != null);
        if (hasMapping) {
            int stateUpdate = stateCounter + 107;
            altStateCounter = stateUpdate % 128;
            try {
                // Class.forName here uses the defining loader of StubService. A class visible only
                // to a hosted app's loader fails and is logged.
                Class<?> clazz = Class.forName(mappedClass);
                // Only the class is captured. Construction is deferred until createProxy, and then
                // happens once per bind.
                factoryInstance = (binder, desc) ->
                        instantiateBinder(clazz, binder, desc);
                int stateUpdate2 = altStateCounter + 101;
                stateCounter = stateUpdate2 % 128;
                int segCounter = stateUpdate2 % 2;
            } catch (Exception e) {
                Logger.warnTrace(e);
            }
        }
        return factoryInstance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        IntentExtras.BindRequest bindRequest = new IntentExtras.BindRequest(intent);
        // Binding before ClientBootstrap has initialized cannot create hosted services, so the
        // attempt is logged with the target process name and refused.
        if (!ClientBootstrap.getInst().hasInit()) {
            int[] emptyKey = new int[]{};
            int idx = TextUtils.lastIndexOf("", '0', 0) + 27;
            Object[] buffer = new Object[1];
            decryptBlocks(emptyKey, idx, buffer);
            String msg = ((String) buffer[0]).intern() + bindRequest.serviceInfo.processName;
            Logger.error(msg);
            return null;
        }

        float width = PointF.length(0.0f, 0.0f);
        int len1 = 272 - (width > 0.0f ? 1 : (width == 0.0f ? 0 : -1));
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int segCount2 = (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1)) + 17;
        int mapOffset = 8 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] tmp = new Object[1];
        decodeString(len1, segCount2, "", mapOffset, true, tmp);
        String keyA = ((String) tmp[0]).intern();
        // The extra may be absent. resolveProcessName then falls back to the service's declared
        // process name.
        String fromIntent = intent.getStringExtra(keyA);
        String procName = resolveProcessName(bindRequest.serviceInfo, fromIntent);
        String targetProc = ClientBootstrap.getInst().getVirtualClientProcessName();
        // Only binds whose resolved process name equals this client's virtual process name are
        // served. A name built with the extra appended never matches a bare process name.
        boolean sameProc = procName.equals(targetProc);
        if (!sameProc) {
            return null;
        }

        boolean missingExtras = (bindRequest.extras == null);
        if (missingExtras) {
            return null;
        }

        // The caller must carry the uid published by ProxyIdentity. A mismatch refuses the bind
        // without touching any record.
        boolean wrongUid = bindRequest.allowedUid != ProxyIdentity.getAllowedUid();
        if (wrongUid) {
            return null;
        }

        boolean missingIntent = (bindRequest.intent == null);
        if (missingIntent) {
            return null;
        }

        VirtualServiceManager manager = virtualServiceManager;
        VirtualServiceManager.VirtualServiceRecord record =
                manager.findRecord(bindRequest.component, true);
        Object recordLock = record.LOCK;
        // Start and bind both create the service under this lock, so two concurrent requests for
        // one component produce at most one instance.
        synchronized (recordLock) {
            if (record.service == null) {
                int flagRaw = bindRequest.flags;
                // Bit 0 of the flags is Context.BIND_AUTO_CREATE. Without it, a bind to a service
                // that is not running returns null instead of creating the service.
                boolean noFlag = (flagRaw & 1) == 0;
                if (noFlag) {
                    return null;
                }
                // A bind-created service is marked not started, so it counts as bound-only until a
                // start request arrives. startId still advances.
                record.started = false;
                record.startId = record.startId + 1;
                record.proxyService = this;
                Service svcCreated = ClientBootstrap.getInst()
                        .createService(bindRequest.serviceInfo, bindRequest.extras, record);
                boolean creationFailed = (svcCreated == null);
                if (creationFailed) {
                    int len3 = 259 + (ViewConfiguration.getWindowTouchSlop() >> 8);
                    int segments3 = ExpandableListView.getPackedPositionChild(0L) + 26;
                    int drop3 = 6 + View.MeasureSpec.getMode(0);
                    Object[] holder3 = new Object[1];
                    decodeString(len3, segments3, "", drop3, false, holder3);
                    String errKey = ((String) holder3[0]).intern();
                    String detail = errKey + bindRequest.serviceInfo;
                    Logger.error(detail);
                    return null;
                }
                // Stored only after creation succeeds. A failed creation leaves service null, so
                // the next request tries again.
                record.service = svcCreated;
            }
        }

        // Extras must unparcel with the hosted service's classes. The framework's loader would not
        // find app-defined Parcelable types.
        bindRequest.extras.setExtrasClassLoader(record.service.getClassLoader());
        IBinder rawBinder = record.onBind(bindRequest.intent, bindRequest.extras);
        // Only a local Binder can be wrapped by descriptor. Other IBinder objects take the branch
        // at the bottom.
        if (rawBinder instanceof Binder) {
            try {
                String descriptor = rawBinder.getInterfaceDescriptor();
                if (descriptor != null) {
                    // When set, the specific proxy choice below replaces the factory lookup, even
                    // if neither descriptor matched and the binder stays unwrapped.
                    boolean needOverride = false;
                    ComponentName component = bindRequest.component;
                    if (component != null) {
                        int l2 = 268 + Color.argb(0, 0, 0, 0);
                        int s2 = 22 - (ViewConfiguration.getTapTimeout() >> 16);
                        int r2 = 18 - ImageFormat.getBitsPerPixel(0);
                        Object[] w2 = new Object[1];
                        decodeString(l2, s2, "", r2, false, w2);
                        String pkgCheck = ((String) w2[0]).intern();
                        // A null package name in the component makes equals return false, so such
                        // binds go straight to the factory lookup.
                        boolean samePkg = pkgCheck.equals(component.getPackageName());
                        if (samePkg) {
                            int l3 = 268 + (ViewConfiguration.getScrollBarSize() >> 8);
                            long pos3 = SystemClock.currentThreadTimeMillis();
                            int s3 = 52 - (pos3 < -1L ? -1 : (pos3 == -1L ? 0 : 1));
                            long pos4 = ExpandableListView.getPackedPositionForGroup(0);
                            int r3 = 14 - (pos4 < 0L ? -1 : (pos4 == 0L ? 0 : 1));
                            Object[] w3 = new Object[1];
                            decodeString(l3, s3, "", r3, true, w3);
                            String specialClass = ((String) w3[0]).intern();
                            String currentClassName = bindRequest.component.getClassName();
                            boolean classMatch = specialClass.equals(currentClassName);
                            // A second class name is accepted when the first comparison fails, so
                            // two class names share the same handling.
                            if (!classMatch) {
                                Object[] rawKey = new Object[1];
                                decryptBlocks(
                                        new int[]{},
                                        KeyEvent.keyCodeFromString("") + 42,
                                        rawKey);
                                String normalizedClass = ((String) rawKey[0]).intern();
                                String candidateClass = bindRequest.component.getClassName();
                                classMatch = normalizedClass.equals(candidateClass);
                            }
                            if (classMatch) {
                                // A matching component only gets its own proxies, never a factory one.
                                needOverride = true;
                                long pos5 = SystemClock.elapsedRealtime();
                                int l4 = 269 - (pos5 < 0L ? -1 : (pos5 == 0L ? 0 : 1));
                                int s4 = 56 - View.resolveSize(0, 0);
                                long pos6 = ExpandableListView.getPackedPositionForGroup(0);
                                int r4 = (pos6 < 0L ? -1 : (pos6 == 0L ? 0 : 1)) + 53;
                                Object[] w4 = new Object[1];
                                decodeString(l4, s4, "", r4, true, w4);
                                String appellation = ((String) w4[0]).intern();
                                // The descriptor selects the proxy type: one value gives
                                // ServiceDescriptorProxy, a second gives DescriptorProxy, and any
                                // other leaves the binder as is.
                                boolean appellationMatch = appellation.equals(descriptor);
                                if (appellationMatch) {
                                    rawBinder = new ServiceDescriptorProxy((Binder) rawBinder, descriptor);
                                } else {
                                    Object[] buf6 = new Object[1];
                                    int[] blk = new int[]{};
                                    long pos7 = ViewConfiguration.getGlobalActionKeyTimeout();
                                    int len6 = 61 - (pos7 < 0L ? -1 : (pos7 == 0L ? 0 : 1));
                                    decryptBlocks(
                                            blk,
                                            len6,
                                            buf6);
                                    String altDesc = ((String) buf6[0]).intern();
                                    boolean altMatch = altDesc.equals(descriptor);
                                    if (altMatch) {
                                        rawBinder = new DescriptorProxy((Binder) rawBinder, descriptor);
                                    }
                                }
                            }
                        }
                    }
                    // Components outside the special case get whatever factory their descriptor
                    // maps to. A null factory keeps the original binder.
                    if (!needOverride) {
                        BinderFactory factory = findBinderFactory(descriptor);
                        if (factory != null) {
                            rawBinder = factory.createProxy((Binder) rawBinder, descriptor);
                        }
                    }
                }
            } catch (RemoteException ex) {
                Logger.warnTrace(ex);
            }
            // The pool takes the component and binder and returns the IBinder the framework will
            // hand to the client.
            return BinderProxyPool.obtainProxy(bindRequest.component, rawBinder);
        }
        try {
            // Runs before the type check. If it throws, the catch still pools the binder, so a
            // failure here never loses the bind result.
            BinderPatcher.prepare();
            if (rawBinder instanceof BinderProxy) {
                return BinderProxyPool.obtainProxy(bindRequest.component, rawBinder);
            }
            // A binder that is neither a local Binder nor a BinderProxy is returned without
            // pooling.
            return rawBinder;
        } catch (Throwable ex) {
            return BinderProxyPool.obtainProxy(bindRequest.component, rawBinder);
        }
    }

    /**
     * Builds the process name used to match bind requests. A non-empty extra produces
     * serviceInfo.processName + delimiter + serviceInfo.name + connector + extra. An empty or null
     * extra produces serviceInfo.processName alone. The flag below is true when the extra is
     * non-empty.
     */
    public static String resolveProcessName(final ServiceInfo serviceInfo, final String processName) {
        int stateUpdate = stateCounter + 111;
        altStateCounter = stateUpdate % 128;
        if ((stateUpdate % 2 == 0)) {
            TextUtils.isEmpty(processName);
            throw new NullPointerException();
        }

        boolean isEmptyFallback = !TextUtils.isEmpty(processName);
        String resolved = null;
        if (isEmptyFallback) {
            String service = serviceInfo.processName;
            int base = 229;
            int len2 = TextUtils.indexOf("", '0', 0, 0);
            base = base + len2;
            int offset = -android.os.Process.getGidForName("");
            int stride = 1 - View.combineMeasuredStates(0, 0);
            Object[] buffer1 = new Object[1];
            decodeString(base, offset, "", stride, false, buffer1);
            String delimiter = ((String) buffer1[0]).intern();

            String component = serviceInfo.name;
            int start = 228 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int rad = TextUtils.getTrimmedLength("");
            int jump = 1 + rad;
            int span = 1 + View.getDefaultSize(0, 0);
            Object[] buffer2 = new Object[1];
            decodeString(start, jump, "", span, false, buffer2);
            String connector = ((String) buffer2[0]).intern();

            // The parts are joined in a fixed order. Changing it would break the equality check
            // against the virtual client process name in onBind.
            resolved = service + delimiter + component + connector + processName;
        } else {
            resolved = serviceInfo.processName;
        }

        int nextState = altStateCounter + 103;
        stateCounter = nextState % 128;
        int segCount = nextState % 2;
        return resolved;
    }

    @Override
    public void onCreate() {
        int counterA = stateCounter + 57;
        altStateCounter = counterA % 128;
        int remainderA = counterA % 2;
        if (!(remainderA == 0)) {
            virtualServiceManager.setHostService(this);
            String tag = getClass().getName();
            // The receiver is registered under this class's name as its tag.
            BroadcastService.getInstance().registerReceiverForActions(packageReceiver, tag);
        } else {
            virtualServiceManager.setHostService(this);
            String tag = getClass().getName();
            BroadcastService.getInstance().registerReceiverForActions(packageReceiver, tag);
        }
    }

    @Override
    public void onDestroy() {
        virtualServiceManager.setHostService(null);
        // Pooled proxies refer to binders of services hosted here, so they are cleared together
        // with the host reference.
        BinderProxyPool.clearPools();
        BroadcastService.getInstance().attachReceiver(packageReceiver);
        int width = 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        Object[] wrap = new Object[1];
        decryptBlocks(
                new int[]{},
                width,
                wrap);
        String header = ((String) wrap[0]).intern();
        String message = header + AppContext.getPid();
        Logger.debug(message);
        int state = altStateCounter + 9;
        stateCounter = state % 128;
        int segCount = state % 2;
        if (!(segCount == 0)) {
            throw new NullPointerException();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int operation, final int triesLeft) {
        if (intent == null) return START_NOT_STICKY;

        String action = intent.getAction();
        if (action == null) return START_NOT_STICKY;

        long height = SystemClock.uptimeMillis();
        int length = (height < 0L ? -1 : (height == 0L ? 0 : 1)) + 277;
        int mapping = KeyEvent.keyCodeFromString("") + 13;
        int state1 = 6 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] temp1 = new Object[1];
        decodeString(length,
                mapping,
                "",
                state1,
                true,
                temp1);
        String actionKey1 = ((String) temp1[0]).intern();
        boolean actionStart = action.equals(actionKey1);

        if (actionStart) {
            try {
                IntentExtras.StartRequest startReq = new IntentExtras.StartRequest(intent);
                // Without extras there is no inner intent to deliver, so the start is dropped.
                if (startReq.extras == null) return START_NOT_STICKY;

                boolean done = ClientBootstrap.getInst().hasInit();
                // Starts that arrive before ClientBootstrap finishes initializing are logged with
                // the target process name and dropped.
                if (!done) {
                    int idx = 26;
                    int seg = TextUtils.indexOf("", "");
                    int prefix = idx - seg;
                    int[] emptyArr = new int[]{};
                    Object[] tmp2 = new Object[1];
                    decryptBlocks(emptyArr, prefix, tmp2);
                    String logPrefix = ((String) tmp2[0]).intern();
                    Logger.error(logPrefix + startReq.serviceInfo.processName);
                    return START_NOT_STICKY;
                }

                String targetProc = startReq.serviceInfo.processName;
                String expectedProc = ClientBootstrap.getInst().getVirtualClientProcessName();
                // Unlike onBind, no extra is merged in here. The declared process name must equal
                // the client process name exactly.
                if (!targetProc.equals(expectedProc)) {
                    return START_NOT_STICKY;
                }
                if (startReq.allowedUid != ProxyIdentity.getAllowedUid()) {
                    return START_NOT_STICKY;
                }

                VirtualServiceManager manager = virtualServiceManager;
                // create=true, so a first start for a component creates its record.
                // lastActivityTime is stamped on every start request.
                VirtualServiceManager.VirtualServiceRecord record = manager.findRecord(startReq.component, true);
                record.lastActivityTime = SystemClock.uptimeMillis();
                Service serviceInstance = record.service;
                // The loop repeats only when the service disappears between the two locked
                // sections. Each pass increments startId again, so a retried request ends up with
                // a higher id.
                while (true) {
                    Object lockA = record.LOCK;
                    synchronized (lockA) {
                        // Every start request gets a new startId and marks the record started,
                        // even when the service already exists.
                        record.startId++;
                        record.started = true;
                        if (record.service == null) {
                            record.proxyService = this;
                            serviceInstance = ClientBootstrap.getInst()
                                    .createService(startReq.serviceInfo, startReq.extras, record);
                            if (serviceInstance == null) {
                                int prefixLen = 18;
                                int subLen = ViewConfiguration.getMinimumFlingVelocity();
                                int rawSub = subLen >> 16;
                                int gap = prefixLen - rawSub;
                                Object[] bufA = new Object[1];
                                int[] emptyArr2 = new int[]{};
                                decryptBlocks(emptyArr2, gap, bufA);
                                String errPrefix = ((String) bufA[0]).intern();
                                String fullErr = errPrefix + startReq.serviceInfo;
                                // Thrown inside the try, so a creation failure is logged by the
                                // outer catch and the start returns START_NOT_STICKY.
                                throw new NullPointerException(fullErr);
                            }
                            record.service = serviceInstance;
                        }
                    }
                    // Class loaders are set outside the lock, using the instance from the first
                    // section.
                    startReq.extras.setExtrasClassLoader(serviceInstance.getClassLoader());
                    IntentUtils.applyClassLoader(startReq.extras, serviceInstance.getClassLoader());
                    Object lockB = record.LOCK;
                    int code;
                    synchronized (lockB) {
                        // Re-read under the lock because a stop between the two sections may have
                        // cleared the service. A null means start over and recreate it.
                        serviceInstance = record.service;
                        if (serviceInstance == null) continue;
                        // record.onStartCommand runs while holding LOCK, so it cannot overlap
                        // creation or another start for the same record.
                        code = record.onStartCommand(startReq.extras, operation, record.startId);
                    }
                    // Uses the startId read after the lock is released, so a concurrent start may
                    // already have raised it.
                    int finalCode = interceptStartResult(startReq.extras, operation, record.startId, code);
                    // A result of 1 from the hosted service or resolver is reported to the
                    // framework as START_REDELIVER_INTENT (3). Other codes pass through unchanged.
                    if (finalCode == 1) {
                        return START_REDELIVER_INTENT;
                    }
                    return finalCode;
                }
            } catch (Exception wrapperEx) {
                Logger.errorTrace(wrapperEx);
                return START_NOT_STICKY;
            }
        }

        int flipped = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 278;
        int finalA = 11 - android.os.Process.getGidForName("");
        int reducer = 4 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] pkgA = new Object[1];
        decodeString(flipped, finalA, "", reducer, true, pkgA);
        String actionKey4 = ((String) pkgA[0]).intern();

        boolean stopAction = action.equals(actionKey4);
        if (stopAction) {
            // Stop requests reuse the same path as the receiver, then tell the framework not to
            // restart this stub.
            handleStopIntent(intent);
            return START_NOT_STICKY;
        }

        int secondPart = 266 - View.getDefaultSize(0, 0);
        int finalSeg = (android.os.Process.myPid() >> 22) + 16;
        long height4 = SystemClock.elapsedRealtimeNanos();
        int mapped4 = 5 - (height4 < 0L ? -1 : (height4 == 0L ? 0 : 1));
        Object[] temp4 = new Object[1];
        decodeString(secondPart, finalSeg, "", mapped4, true, temp4);
        String errorPrefix = ((String) temp4[0]).intern();
        // Not caught here, so an unknown action reaches the framework as a RuntimeException that
        // names the action.
        throw new RuntimeException(errorPrefix + action);
    }

    @Override
    public void onTaskRemoved(final Intent intent) {
        boolean trapped = false;
        try {
            IntentProxyBuilder proxyBuilder = new IntentProxyBuilder(intent);
            if (proxyBuilder.componentInfo != null) {
                int s1 = stateCounter + 49;
                altStateCounter = s1 % 128;
                int flag = s1 % 2;

                // Iterates the manager's live map, not a copy, so records added or removed during
                // the loop can make the iterator fail. That failure lands in the catch below.
                Iterator<Map.Entry<ComponentName, VirtualServiceManager.VirtualServiceRecord>> it =
                        virtualServiceManager.getRecords().entrySet().iterator();
                if (flag == 0) {
                    trapped = true;
                } else {
                    while (it.hasNext()) {
                        int s2 = altStateCounter + 37;
                        stateCounter = s2 % 128;
                        int flag2 = s2 % 2;
                        Service localService = it.next().getValue().service;
                        if (flag2 != 0) {
                            trapped = true;
                            break;
                        }
                        // Records whose service was never created, or was already stopped, have
                        // nothing to notify.
                        if (localService == null) continue;

                        String componentPkg = proxyBuilder.componentInfo.packageName;
                        String targetPkg = localService.getPackageName();
                        boolean matchPkg = componentPkg.equals(targetPkg);
                        if (!matchPkg) continue;
                        // Each hosted service gets the original intent, not the parsed inner one.
                        localService.onTaskRemoved(intent);
                        int s3 = stateCounter + 47;
                        altStateCounter = s3 % 128;
                        int flag3 = s3 % 2;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.errorTrace(ex);
        }
        if (trapped) {
            throw new NullPointerException();
        }

        int s4 = altStateCounter + 65;
        stateCounter = s4 % 128;
        int flag4 = s4 % 2;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        IntentExtras.BindRequest bindRequest;
        VirtualServiceManager.VirtualServiceRecord record;
        try {
            bindRequest = new IntentExtras.BindRequest(intent);
            if (bindRequest.extras == null) {
                int seqConfirm = stateCounter + 55;
                altStateCounter = seqConfirm % 128;
                int tailConfirm = seqConfirm % 2;
                return false;
            }
            if (bindRequest.allowedUid != ProxyIdentity.getAllowedUid()) {
                int seqUid = stateCounter + 53;
                altStateCounter = seqUid % 128;
                int tailUid = seqUid % 2;
                return false;
            }
            if (bindRequest.intent == null) {
                return false;
            }

            VirtualServiceManager manager = this.virtualServiceManager;
            // create=false, so unbinding a component with no record does nothing and returns
            // false.
            record = manager.findRecord(bindRequest.component, false);
            if (record == null) {
                return false;
            }
        } catch (final Exception ex) {
            Logger.errorTrace(ex);
            return false;
        }

        int seq = altStateCounter + 99;
        stateCounter = seq % 128;
        int tailSeg = seq % 2;
        try {
            Service svc = record.service;
            // A record without a live service has no one to notify, so the unbind is dropped
            // silently.
            if (svc != null) {
                ClassLoader loader = svc.getClassLoader();
                // Same reason as in onBind: extras must unparcel with the hosted app's classes
                // before the record sees them.
                bindRequest.extras.setExtrasClassLoader(loader);
                record.onUnbind(bindRequest.intent, bindRequest.extras);
            }
        } catch (final Exception ex) {
            // Errors from the hosted onUnbind are logged and do not change the false result.
            Logger.errorTrace(ex);
        }
        return false;
    }

    /**
     * Sets the constants both decoders depend on. The static initializer calls it before any
     * decoding.
     */
    public static void initStaticFields() {
        StubService.charOffset = 170;
        StubService.keyWords = new int[]{};
    }

    // Shifts each char, rotates the result and optionally reverses it; the decoded string lands in out[0].
    public static void decodeString(int shift, int length, String encoded, int rotation, boolean reverse, Object[] out) {
        // Every source char must have an index below length. A null encoded string makes the first
        // read throw once length is positive.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The loop index and current char live in static SyncLocks fields, not locals. Without
        // this shared lock, two threads decoding at once would overwrite each other's positions.
        synchronized (SyncLocks.LOCK) {
            char[] arrDecoded = new char[length];
            SyncLocks.counterA = 0;
            while (SyncLocks.counterA < length) {
                SyncLocks.counterB = chars[SyncLocks.counterA];
                // The char casts make the arithmetic wrap modulo 65536. A source char of 10 with
                // shift 5 and charOffset 170 ends up as 65381.
                arrDecoded[SyncLocks.counterA] = ((char) (SyncLocks.counterB + shift));
                int position = SyncLocks.counterA;
                arrDecoded[position] -= charOffset;
                SyncLocks.counterA = position + 1;
            }
            // Rotates left by rotation places. With length 5 and rotation 2, [a,b,c,d,e] becomes
            // [c,d,e,a,b]. A rotation of 0 or below leaves the order unchanged.
            if (rotation > 0) {
                SyncLocks.counterC = rotation;
                char[] copy = new char[length];
                System.arraycopy(arrDecoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, arrDecoded, length - SyncLocks.counterC, SyncLocks.counterC);
                System.arraycopy(copy, SyncLocks.counterC, arrDecoded, 0, length - SyncLocks.counterC);
            }
            // Reversal is applied after rotation, so [c,d,e,a,b] becomes [b,a,e,d,c].
            if (reverse) {
                char[] reversed = new char[length];
                for (SyncLocks.counterA = 0; SyncLocks.counterA < length; SyncLocks.counterA++) {
                    reversed[SyncLocks.counterA] = arrDecoded[length - SyncLocks.counterA - 1];
                }
                arrDecoded = reversed;
            }
            result = new String(arrDecoded);
        }
        // Written after the lock is released. Only the local result is used, so no shared field is
        // read here.
        out[0] = result;
    }

    // Decrypts pairs of 32-bit blocks with the key words; the first `length` chars land in out[0].
    public static void decryptBlocks(int[] blocks, int length, Object[] out) {
        String result;
        // The static index, left and right words in BlockCipher are shared by every caller, so the
        // whole decryption runs under BlockCipher.LOCK.
        synchronized (BlockCipher.LOCK) {
            char[] quad = new char[4];
            // Two output chars per input int, since each 32-bit word is split into a high and a
            // low 16-bit half.
            char[] decoded = new char[blocks.length << 1];
            // Cloned because reverseKey changes the array in place. keyWords itself stays as
            // initStaticFields left it.
            int[] key = (int[]) keyWords.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < blocks.length) {
                int pos = BlockCipher.index;
                // Each pair of ints is split into four 16-bit chars and rebuilt into 32-bit left
                // and right words. For example, 0x00010002 yields chars 0x0001 and 0x0002. The
                // pair access means blocks must have even length.
                quad[0] = (char) (blocks[pos] >> 16);
                quad[1] = (char) blocks[pos];
                quad[2] = (char) (blocks[pos + 1] >> 16);
                quad[3] = (char) blocks[pos + 1];
                BlockCipher.left = (quad[0] << 16) + quad[1];
                BlockCipher.right = (quad[2] << 16) + quad[3];
                // Applied to the key copy before the rounds and again after them, once per block
                // pair.
                BlockCipher.reverseKey(key);
                // Sixteen rounds: left is XORed with key[round], passed through roundFunction,
                // XORed into right, and then the halves swap. This uses key entries 0 to 15.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= key[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last swap, then XORs in key[16] and key[17]. This is why the key
                // needs 18 words.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap ^ key[16];
                BlockCipher.left ^= key[17];
                int left = BlockCipher.left;
                quad[0] = (char) (left >>> 16);
                quad[1] = (char) left;
                int right = BlockCipher.right;
                quad[2] = (char) (right >>> 16);
                quad[3] = (char) right;
                BlockCipher.reverseKey(key);
                int target = BlockCipher.index;
                // Output chars go to twice the block index. Since the index steps by 2, each pair
                // of ints fills the next four chars.
                decoded[target << 1] = quad[0];
                decoded[(target << 1) + 1] = quad[1];
                decoded[(target << 1) + 2] = quad[2];
                decoded[(target << 1) + 3] = quad[3];
                BlockCipher.index = target + 2;
            }
            // Only the first length chars are kept, so length must not exceed twice the number of
            // ints.
            result = new String(decoded, 0, length);
        }
        out[0] = result;
    }

    /**
     * Wraps a Binder that has a given interface descriptor and returns the Binder to hand out
     * instead. onBind uses the result in place of the original.
     */
    public interface BinderFactory {
        Binder createProxy(final Binder origin, String descriptor);
    }

    /**
     * Mutable holder pairing a component with its binder. It exposes both through the
     * ComponentBinderBase getters, and the setters replace either one.
     */
    public static class ComponentBinderPair extends ComponentBinderBase {
        public static int sequenceC;
        public static int sequenceD = 1;
        public ComponentName component;
        public IBinder binder;

        public ComponentBinderPair(final ComponentName component, final IBinder binder) {
            this.component = component;
            this.binder = binder;
        }

        @Override
        public ComponentName getComponent() {
            int nextSeq = sequenceC + 29;
            sequenceD = nextSeq % 128;
            int tail = nextSeq % 2;
            ComponentName cmp = this.component;
            int following = sequenceD + 47;
            sequenceC = following % 128;
            if (following % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            return cmp;
        }

        @Override
        public IBinder getService() {
            int nextSeq = sequenceC + 71;
            sequenceD = nextSeq % 128;
            int tail = nextSeq % 2;
            IBinder b = this.binder;
            int following = sequenceD + 97;
            sequenceC = following % 128;
            int altCheck = following % 2;
            return b;
        }

        public void setBinder(final IBinder binder) {
            int nextSeq = sequenceC + 75;
            sequenceD = nextSeq % 128;
            boolean cond = nextSeq % 2 != 0;
            this.binder = binder;
            if (cond) {
                return;
            }
            throw new NullPointerException();
        }

        public void setComponent(final ComponentName component) {
            int tempVal = sequenceD + 25;
            sequenceC = tempVal % 128;
            boolean cond2 = (tempVal % 2 == 0);
            this.component = component;
            if (cond2) {
                return;
            }
            throw new NullPointerException();
        }
    }
}
