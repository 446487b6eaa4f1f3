package com.calvitia.sdk.client.hook.service.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.hook.service.activity.ActivityManagerHooks;
import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.hook.ActivityManagerProxy;
import com.calvitia.sdk.hook.HookProvider;
import com.calvitia.sdk.hook.MethodHook;
import com.calvitia.sdk.hook.SyncCounter;
import com.calvitia.sdk.proxy.UidUtils;
import com.calvitia.sdk.reflect.ReflectConstructor;
import com.calvitia.sdk.reflect.android.content.pm.PackageInfoReflect;
import com.calvitia.sdk.utils.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public class HookInstaller extends HookProvider {

    public static long keySeed=8288490948878016287L ; public static char[] charTable ;
    // Decodes len chars of the obfuscated table starting at off into dest[0].
    public static void decodeString ( char key,int off,int len, Object[] dest){
        synchronized ( SyncCounter.lock){
            char [ ] charBuf =new char[len];
            for (SyncCounter. counter = 0; SyncCounter. counter <len; SyncCounter. counter++){
                charBuf[ SyncCounter. counter] =(char)(charTable[off+ SyncCounter. counter]^ keySeed*SyncCounter. counter^key);
            }
            dest[0]= new String(charBuf) ;
        }
    }static {
        {
            ByteBuffer bb = null;
            try {
                bb = ByteBuffer.wrap("".getBytes("ISO-8859-1"));
            } catch (UnsupportedEncodingException uee) {
                throw rethrow(uee);
            }
            CharBuffer cb = bb.asCharBuffer();
            char[] ca = new char[1384];
            cb.get(ca, 0, 1384);
            charTable = ca;
        }
    }private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }


    public HookInstaller(Object target) {
        super(target);
    }

    @Override
    public void init() {

        {
            ActivityManagerHooks.StartServiceHook3 hook = new ActivityManagerHooks.StartServiceHook3();
            Object[] out = new Object[1];
            decodeString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 27785),
                    1 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L),
                    12 - TextUtils.getCapsMode("", 0, 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }

        {
            ActivityManagerHooks.StartServiceHook hook = new ActivityManagerHooks.StartServiceHook();
            Object[] out = new Object[1];
            decodeString((char) (36196 - Gravity.getAbsoluteGravity(0, 0)),
                    Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 11,
                    11 - Color.blue(0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);

        }
        {
            ActivityManagerHooks.ArgAccessor hook = new ActivityManagerHooks.ArgAccessor();
            Object[] out = new Object[1];
            decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    (byte) KeyEvent.getModifierMetaStateMask() + 24,
                    (byte) KeyEvent.getModifierMetaStateMask() + 12, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);

        }
        {
            ActivityManagerHooks.ServiceConnectionUnwrap hook = new ActivityManagerHooks.ServiceConnectionUnwrap();
            Object[] out = new Object[1];
            decodeString((char) (ViewConfiguration.getEdgeSlop() >> 16),
                    82 - AndroidCharacter.getMirror('0'),
                    Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 14, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);

        }
        {
            ActivityManagerHooks.ProcessNameBindHook hook = new ActivityManagerHooks.ProcessNameBindHook();
            Object[] out = new Object[1];
            decodeString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 27368),
                    TextUtils.getCapsMode("", 0, 0) + 47,
                    View.combineMeasuredStates(0, 0) + 19, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }
        {
            ActivityManagerHooks.BindServiceHook hook = new ActivityManagerHooks.BindServiceHook();
            Object[] out = new Object[1];
            decodeString((char) (52231 - ExpandableListView.getPackedPositionGroup(0L)),
                    Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 65,
                    TextUtils.indexOf("", '0') + 12, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }

        {
            MethodHook hook = new MethodHook() {
                @Override
                public Object invokeWithResult(Object proxy, Method method, Object[] args, Object result) throws Throwable {
                    IBinder token = (IBinder) args[0];
                    ActivityManagerProxy.getInstance().activityDestroyed(token);
                    return super.invokeWithResult(proxy, method, args, result);
                }
            };
            float friction = ViewConfiguration.getScrollFriction();
            Object[] out = new Object[1];
            decodeString((char) (1 - (friction > 0.0F ? 1 : (friction == 0.0F ? 0 : -1))),
                    76 - ExpandableListView.getPackedPositionChild(0L),
                    TextUtils.getCapsMode("", 0, 0) + 17, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }
        {
            MethodHook hook = new MethodHook() {
                @Override
                public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                    IBinder token = (IBinder) args[0];
                    ActivityManagerProxy.getInstance().activityResumed(token);
                    return super.invoke(proxy, method, args);
                }
            };
            Object[] out = new Object[1];
            decodeString((char) (48974 - TextUtils.indexOf("", "", 0, 0)),
                    AndroidCharacter.getMirror('0') + 46,
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 15, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }
        {
            MethodHook hook = new MethodHook() {
                @Override
                public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                    IBinder token = (IBinder) args[0];
                    Intent data = (Intent) args[2];
                    if (data != null) {
                        ComponentName cn = ActivityManagerProxy.getInstance().getCallingActivity(token, null);
                        args[2] = IntentUtils.withComponent(UidUtils.isAllowed(), data, cn);
                    }
                    boolean result = ActivityManagerProxy.getInstance().finishActivityWithResult(token, (Integer) args[1], (Intent) args[2]);
                    if (!result) {
                        return super.invoke(proxy, method, args);
                    }
                    return result;
                }
            };
            Object[] out = new Object[1];
            decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                    TextUtils.indexOf("", "") + 109,
                    15 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }

        {
            MethodHook hook = new MethodHook() {
                @Override
                public Object invoke(Object proxy, Method method, Object... args) {
                    IBinder token = (IBinder) args[0];
                    Boolean result = ActivityManagerProxy.getInstance().finishActivityAffinity(token);
                    return result;
                }
            };
            Object[] out = new Object[1];
            decodeString((char) (48737 - Color.red(0)),
                    123 - KeyEvent.normalizeMetaState(0),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 22, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }

        if (CompatChecker.isSupported()) {
            MethodHook hook = new MethodHook() {
                @Override
                public Object invoke(Object proxy, Method method, Object... args) {
                    return 0;
                }
            };
            float value = TypedValue.complexToFloat(0);
            Object[] out = new Object[1];
            decodeString((char) View.resolveSizeAndState(0, 0, 0),
                    Long.compare(SystemClock.elapsedRealtime(), 0L) + 144,
                    (value > 0.0F ? 1 : (value == 0.0F ? 0 : -1)) + 19, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), hook);
        }

        {
            ActivityManagerHooks.ContextUnwrapHook h = new ActivityManagerHooks.ContextUnwrapHook();
            Object[] out = new Object[1];
            decodeString((char) (57414 - AndroidCharacter.getMirror('0')),
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 164,
                    Color.argb(0, 0, 0, 0) + 14, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.TaskBinderHook h = new ActivityManagerHooks.TaskBinderHook();
            Object[] out = new Object[1];
            decodeString((char) (View.MeasureSpec.getSize(0) + 56061),
                    ExpandableListView.getPackedPositionChild(0L) + 179,
                    14 - Gravity.getAbsoluteGravity(0, 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.RecentTasksHook h = new ActivityManagerHooks.RecentTasksHook();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) (10327 - MotionEvent.axisFromString("")),
                    192 - (ViewConfiguration.getEdgeSlop() >> 16),
                    (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 16, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PackageNameHook h = new ActivityManagerHooks.PackageNameHook();
            Object[] out = new Object[1];
            decodeString((char) (53377 - View.MeasureSpec.getMode(0)),
                    Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 207,
                    TextUtils.lastIndexOf("", '0') + 17, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.VoidInvocationHook h = new ActivityManagerHooks.VoidInvocationHook();
            Object[] out = new Object[1];
            decodeString((char) (60818 - (ViewConfiguration.getScrollBarSize() >> 8)),
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 224,
                    Color.green(0) + 20, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.BinderStringHook h = new ActivityManagerHooks.BinderStringHook();
            Object[] out = new Object[1];
            decodeString((char) (Drawable.resolveOpacity(0, 0) + 60242),
                    MotionEvent.axisFromString("") + 245,
                    (ViewConfiguration.getLongPressTimeout() >> 16) + 18, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.CompatFlagHook h = new ActivityManagerHooks.CompatFlagHook();
            Object[] out = new Object[1];
            decodeString((char) (TextUtils.lastIndexOf("", '0') + 60899),
                    262 - (ViewConfiguration.getEdgeSlop() >> 16),
                    (android.os.Process.myTid() >> 22) + 26, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.DelegatingHook h = new ActivityManagerHooks.DelegatingHook();
            float value = TypedValue.complexToFloat(0);
            Object[] out = new Object[1];
            decodeString((char) (53567 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L)),
                    288 - (value > 0.0F ? 1 : (value == 0.0F ? 0 : -1)),
                    18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.NullArgHook h = new ActivityManagerHooks.NullArgHook();
            float friction = ViewConfiguration.getScrollFriction();
            Object[] out = new Object[1];
            decodeString((char) ((friction > 0.0F ? 1 : (friction == 0.0F ? 0 : -1)) + 54991),
                    354 - AndroidCharacter.getMirror('0'),
                    Color.red(0) + 20, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PackageNameReplaceHook h = new ActivityManagerHooks.PackageNameReplaceHook();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            float value = TypedValue.complexToFloat(0);
            Object[] out = new Object[1];
            decodeString((char) ((fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 35735),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 326,
                    25 - (value > 0.0F ? 1 : (value == 0.0F ? 0 : -1)), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.AbstractHook h = new ActivityManagerHooks.AbstractHook();
            Object[] out = new Object[1];
            decodeString((char) (2245 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    351 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L),
                    (ViewConfiguration.getEdgeSlop() >> 16) + 26, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.AbstractHook h = new ActivityManagerHooks.AbstractHook();
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decodeString((char) (14778 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))),
                    376 - TextUtils.indexOf("", '0'),
                    TextUtils.indexOf("", '0', 0) + 16, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.AbstractHook h = new ActivityManagerHooks.AbstractHook();
            Object[] out = new Object[1];
            decodeString((char) (40381 - (ViewConfiguration.getTapTimeout() >> 16)),
                    (android.os.Process.myPid() >> 22) + 392,
                    29 - TextUtils.indexOf("", '0'), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ResultOverrideHook h = new ActivityManagerHooks.ResultOverrideHook();
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) (55533 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1))),
                    422 - TextUtils.indexOf("", ""),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.DelegatingHook h = new ActivityManagerHooks.DelegatingHook();
            Object[] out = new Object[1];
            decodeString((char) (-1 - TextUtils.indexOf("", '0')),
                    441 - Color.argb(0, 0, 0, 0),
                    TextUtils.lastIndexOf("", '0', 0) + 14, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PassThroughHook3 h = new ActivityManagerHooks.PassThroughHook3();
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) Color.alpha(0),
                    (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 454,
                    25 - (ViewConfiguration.getEdgeSlop() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.DelegatingHook h = new ActivityManagerHooks.DelegatingHook();
            Object[] out = new Object[1];
            decodeString((char) (13677 - TextUtils.indexOf("", '0', 0, 0)),
                    479 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 19, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.DelegatingHook h = new ActivityManagerHooks.DelegatingHook();
            Object[] out = new Object[1];
            decodeString((char) (Color.rgb(0, 0, 0) + 16777216),
                    499 - (KeyEvent.getMaxKeyCode() >> 16),
                    Drawable.resolveOpacity(0, 0) + 21, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.DelegatingHook h = new ActivityManagerHooks.DelegatingHook();
            Object[] out = new Object[1];
            decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    View.getDefaultSize(0, 0) + 520,
                    TextUtils.getOffsetBefore("", 0) + 23, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ProcessStateHook h = new ActivityManagerHooks.ProcessStateHook();
            Object[] out = new Object[1];
            decodeString((char) (TextUtils.indexOf("", "", 0) + 22728),
                    543 - (ViewConfiguration.getScrollBarSize() >> 8),
                    15 - (ViewConfiguration.getLongPressTimeout() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            MethodHook.FixedResult h = new MethodHook.FixedResult(Boolean.FALSE);
            Object[] out = new Object[1];
            decodeString((char) Color.green(0),
                    Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 558,
                    19 - TextUtils.lastIndexOf("", '0', 0, 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ServiceStopHook h = new ActivityManagerHooks.ServiceStopHook();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) (Long.compare(SystemClock.uptimeMillis(), 0L) - 1),
                    android.os.Process.getGidForName("") + 579,
                    17 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ForegroundHook h = new ActivityManagerHooks.ForegroundHook();
            Object[] out = new Object[1];
            decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                    595 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.IntentSenderHook h = new ActivityManagerHooks.IntentSenderHook();
            Object[] out = new Object[1];
            decodeString((char) KeyEvent.getDeadChar(0, 0),
                    618 - View.resolveSizeAndState(0, 0, 0),
                    25 - TextUtils.indexOf("", ""), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ProviderHook h = new ActivityManagerHooks.ProviderHook();
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) (24295 - (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1))),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 644,
                    11 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ReceiverHook h = new ActivityManagerHooks.ReceiverHook();
            Object[] out = new Object[1];
            decodeString((char) Color.green(0),
                    653 - TextUtils.lastIndexOf("", '0', 0),
                    27 - View.MeasureSpec.makeMeasureSpec(0, 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.BroadcastHook h = new ActivityManagerHooks.BroadcastHook();
            Object[] out = new Object[1];
            decodeString((char) (Long.compare(SystemClock.uptimeMillis(), 0L) + 47223),
                    Color.argb(0, 0, 0, 0) + 681,
                    21 - Long.compare(SystemClock.elapsedRealtime(), 0L), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ContentProviderHook h = new ActivityManagerHooks.ContentProviderHook();
            Object[] out = new Object[1];
            decodeString((char) (Color.rgb(0, 0, 0) + 16836467),
                    702 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L),
                    17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PendingIntentHook h = new ActivityManagerHooks.PendingIntentHook();
            Object[] out = new Object[1];
            decodeString((char) (TextUtils.indexOf("", '0', 0, 0) + 52094),
                    718 - TextUtils.getCapsMode("", 0, 0),
                    Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 20, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ServiceRecordHook h = new ActivityManagerHooks.ServiceRecordHook();
            Object[] out = new Object[1];
            decodeString((char) Color.red(0),
                    Color.alpha(0) + 739,
                    24 - (ViewConfiguration.getPressedStateDuration() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.TaskIdHook h = new ActivityManagerHooks.TaskIdHook();
            float friction = ViewConfiguration.getScrollFriction();
            Object[] out = new Object[1];
            decodeString((char) (ViewConfiguration.getTouchSlop() >> 8),
                    (friction > 0.0F ? 1 : (friction == 0.0F ? 0 : -1)) + 762,
                    16 - Drawable.resolveOpacity(0, 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.UidHook h = new ActivityManagerHooks.UidHook();
            Object[] out = new Object[1];
            decodeString((char) (40290 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)),
                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 779,
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 11, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PermissionHook h = new ActivityManagerHooks.PermissionHook();
            Object[] out = new Object[1];
            decodeString((char) (33326 - Color.red(0)),
                    790 - (ViewConfiguration.getTapTimeout() >> 16),
                    23 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ProcessListHook h = new ActivityManagerHooks.ProcessListHook();
            float value = TypedValue.complexToFloat(0);
            Object[] out = new Object[1];
            decodeString((char) (10784 - (value > 0.0F ? 1 : (value == 0.0F ? 0 : -1))),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 812,
                    25 - TextUtils.getOffsetAfter("", 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.MemoryInfoHook h = new ActivityManagerHooks.MemoryInfoHook();
            Object[] out = new Object[1];
            decodeString((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23992),
                    837 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    Color.argb(0, 0, 0, 0) + 18, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ReflectConstructor<Object> ctor = PackageInfoReflect.ctor;
            Object[] ctorArgs = new Object[3];
            ctorArgs[0] = 0;
            Object[] argOut = new Object[1];
            decodeString((char) (25328 - MotionEvent.axisFromString("")),
                    855 - View.resolveSizeAndState(0, 0, 0),
                    4 - (android.os.Process.getThreadPriority(0) + 20 >> 6), argOut);
            ctorArgs[1] = ((String) (argOut[0])).intern();
            ctorArgs[2] = 1;
            Object instance = ctor.newInstance(ctorArgs);
            MethodHook.FixedResult h = new MethodHook.FixedResult(instance);
            Object[] out = new Object[1];
            decodeString((char) Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L),
                    859 - Color.argb(0, 0, 0, 0),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.RunningServicesHook h = new ActivityManagerHooks.RunningServicesHook();
            Object[] out = new Object[1];
            decodeString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                    872 - TextUtils.lastIndexOf("", '0', 0, 0),
                    22 - (ViewConfiguration.getDoubleTapTimeout() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.RunningTasksHook h = new ActivityManagerHooks.RunningTasksHook();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    895 - View.MeasureSpec.getSize(0),
                    23 - (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.AppTasksHook h = new ActivityManagerHooks.AppTasksHook();
            Object[] out = new Object[1];
            decodeString((char) (AndroidCharacter.getMirror('0') + 52568),
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 918,
                    15 - View.MeasureSpec.getSize(0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.IntentFilterHook h = new ActivityManagerHooks.IntentFilterHook();
            Object[] out = new Object[1];
            decodeString((char) (android.os.Process.myPid() >> 22),
                    932 - TextUtils.indexOf("", '0'),
                    24 - (ViewConfiguration.getDoubleTapTimeout() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.StopServiceHook h = new ActivityManagerHooks.StopServiceHook();
            Object[] out = new Object[1];
            decodeString((char) (android.os.Process.myTid() >> 22),
                    957 - Color.red(0),
                    18 - KeyEvent.getDeadChar(0, 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            MethodHook.FixedResult h = new MethodHook.FixedResult(0);
            Object[] out = new Object[1];
            decodeString((char) (ImageFormat.getBitsPerPixel(0) + 24219),
                    TextUtils.indexOf("", '0', 0, 0) + 976,
                    16 - Color.green(0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ClearDataHook h = new ActivityManagerHooks.ClearDataHook();
            Object[] out = new Object[1];
            decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    990 - TextUtils.indexOf("", '0', 0, 0),
                    9 - Long.compare(SystemClock.uptimeMillis(), 0L), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.KillProcessHook h = new ActivityManagerHooks.KillProcessHook();
            Object[] out = new Object[1];
            decodeString((char) Drawable.resolveOpacity(0, 0),
                    999 - TextUtils.indexOf("", "", 0),
                    25 - android.os.Process.getGidForName(""), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PackageImportanceHook h = new ActivityManagerHooks.PackageImportanceHook();
            float friction = ViewConfiguration.getScrollFriction();
            Object[] out = new Object[1];
            decodeString((char) ((friction > 0.0F ? 1 : (friction == 0.0F ? 0 : -1)) + 29064),
                    1025 - Drawable.resolveOpacity(0, 0),
                    Color.argb(0, 0, 0, 0) + 27, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ServiceTokenHook h = new ActivityManagerHooks.ServiceTokenHook();
            Object[] out = new Object[1];
            decodeString((char) (42646 - Color.red(0)),
                    Long.compare(SystemClock.uptimeMillis(), 0L) + 1051,
                    16 - Color.green(0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.UnbindServiceHook h = new ActivityManagerHooks.UnbindServiceHook();
            Object[] out = new Object[1];
            decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 9607),
                    1068 - View.getDefaultSize(0, 0),
                    TextUtils.getCapsMode("", 0, 0) + 18, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PublishServiceHook h = new ActivityManagerHooks.PublishServiceHook();
            Object[] out = new Object[1];
            decodeString((char) (View.MeasureSpec.getSize(0) + 35762),
                    1134 - AndroidCharacter.getMirror('0'),
                    Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 19, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ServiceDoneHook h = new ActivityManagerHooks.ServiceDoneHook();
            Object[] out = new Object[1];
            decodeString((char) (1648 - View.MeasureSpec.getSize(0)),
                    1104 - Color.blue(0),
                    TextUtils.lastIndexOf("", '0', 0) + 17, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            MethodHook.FixedResult h = new MethodHook.FixedResult(Boolean.FALSE);
            float minVolume = AudioTrack.getMinVolume();
            Object[] out = new Object[1];
            decodeString((char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 19815),
                    (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 1120,
                    (byte) KeyEvent.getModifierMetaStateMask() + 26, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.PeekServiceHook h = new ActivityManagerHooks.PeekServiceHook();
            Object[] out = new Object[1];
            decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                    1144 - android.os.Process.getGidForName(""),
                    TextUtils.indexOf("", "", 0, 0) + 26, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ActivityTokenHook h = new ActivityManagerHooks.ActivityTokenHook();
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeString((char) (10624 - Drawable.resolveOpacity(0, 0)),
                    1171 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)),
                    15 - Color.red(0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ConfigurationHook h = new ActivityManagerHooks.ConfigurationHook();
            Object[] out = new Object[1];
            decodeString((char) (View.resolveSize(0, 0) + 2130),
                    ExpandableListView.getPackedPositionChild(0L) + 1187,
                    TextUtils.getTrimmedLength("") + 24, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.ThumbnailHook h = new ActivityManagerHooks.ThumbnailHook();
            Object[] out = new Object[1];
            decodeString((char) (26478 - Gravity.getAbsoluteGravity(0, 0)),
                    1209 - android.os.Process.getGidForName(""),
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.TaskDescriptionHook h = new ActivityManagerHooks.TaskDescriptionHook();
            Object[] out = new Object[1];
            decodeString((char) (Long.compare(SystemClock.uptimeMillis(), 0L) + 17800),
                    1228 - View.MeasureSpec.getSize(0),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 23, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.LockTaskHook h = new ActivityManagerHooks.LockTaskHook();
            Object[] out = new Object[1];
            decodeString((char) (android.os.Process.myPid() >> 22),
                    Color.green(0) + 1251,
                    12 - TextUtils.indexOf("", '0', 0), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            MethodHook.FixedResult h = new MethodHook.FixedResult(4);
            Object[] out = new Object[1];
            decodeString((char) (35771 - View.resolveSize(0, 0)),
                    1264 - (ViewConfiguration.getTouchSlop() >> 8),
                    22 - (ViewConfiguration.getTapTimeout() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.UserHook h = new ActivityManagerHooks.UserHook();
            Object[] out = new Object[1];
            decodeString((char) (28768 - Long.compare(SystemClock.elapsedRealtime(), 0L)),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1286,
                    View.resolveSize(0, 0) + 25, out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        {
            ActivityManagerHooks.CallingPackageHook h = new ActivityManagerHooks.CallingPackageHook();
            Object[] out = new Object[1];
            decodeString((char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)),
                    1310 - TextUtils.indexOf("", '0', 0),
                    23 - (ViewConfiguration.getPressedStateDuration() >> 16), out);
            String cName = ((String) (out[0]));
            registerHook(cName.intern(), h);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            {
                ActivityManagerHooks.StartActivityAsCallerHook h = new ActivityManagerHooks.StartActivityAsCallerHook();
                Object[] out = new Object[1];
                decodeString((char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 61392),
                        TextUtils.getOffsetAfter("", 0) + 1334,
                        25 - Color.red(0), out);
                String cName = ((String) (out[0]));
                registerHook(cName.intern(), h);
            }
            {
                ActivityManagerHooks.AssistContentHook h = new ActivityManagerHooks.AssistContentHook();
                Object[] out = new Object[1];
                decodeString((char) TextUtils.indexOf("", ""),
                        1359 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 25, out);
                String cName = ((String) (out[0]));
                registerHook(cName.intern(), h);
            }
        }
    }
}
