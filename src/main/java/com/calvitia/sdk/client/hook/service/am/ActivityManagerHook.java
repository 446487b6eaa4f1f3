package com.calvitia.sdk.client.hook.service.am;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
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

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.context.ContextHolder;
import com.calvitia.sdk.context.systemservice.PackageServiceProxy;
import com.calvitia.sdk.hook.DecodeState;
import com.calvitia.sdk.hook.HookBase;
import com.calvitia.sdk.hook.HookBuilder;
import com.calvitia.sdk.hook.ServiceBridge;
import com.calvitia.sdk.reflect.RefConstructor;
import com.calvitia.sdk.reflect.android.content.pm.PackageInfoReflect;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Registers the activity manager method hooks. Method names are kept encoded and decoded at install time.
 */
public class ActivityManagerHook extends HookBase {
    public static long decodeKey = -8166225662470518180L;
    public static char[] decodeTable;
    public static int counter;
    public static int sequence;
    static {
        counter = 0;
        sequence = 1;
        try {
            char[] buffer = new char[1756];
            String resourceName = "";
            ByteBuffer byteBuffer = ByteBuffer.wrap(resourceName.getBytes("ISO-8859-1"));
            CharBuffer charBuffer = byteBuffer.asCharBuffer();
            charBuffer.get(buffer, 0, buffer.length);
            decodeTable = buffer;
        } catch (Throwable thr) {
            throw rethrow(thr);
        }
    }

    public ActivityManagerHook(Object obj) {
        super(obj);
    }

    // XORs a slice of the table with a position-dependent key and stores the result in output[0].
    public static void decodeString(char k0, int start, int length, Object[] output) {
        synchronized (DecodeState.lock) {
            int ni = 0;
            char[] buffer = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                ni = DecodeState.index;
                buffer[ni] = (char) ((int) (decodeTable[start + ni] ^ ((long) ni * decodeKey) ^ k0));
                DecodeState.index = ni + 1;
            }
            output[0] = new String(buffer);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public void installHooks() {
        Object[] name = new Object[1];
        decodeString((char) (19088 - (ViewConfiguration.getWindowTouchSlop() >> 8)), ExpandableListView.getPackedPositionGroup(0L), 11 - MotionEvent.axisFromString(""), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.StartServiceHook2());
        decodeString((char) (31631 - Long.compare(SystemClock.uptimeMillis(), 0L)), (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1) + 11, View.combineMeasuredStates(0, 0) + 11, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.StartServiceHook());
        decodeString((char) (37442 - View.resolveSize(0, 0)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 23, 11 - TextUtils.indexOf("", "", 0, 0), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.BindServiceHook2());
        decodeString((char) ((AudioTrack.getMinVolume() > 0.0f ? 1 : AudioTrack.getMinVolume() == 0.0f ? 0 : -1) + 7336), ImageFormat.getBitsPerPixel(0) + 35, 19 - ExpandableListView.getPackedPositionGroup(0L), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.ArgIndexHook());
        decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 23187), 54 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.ConnectEntity());
        decodeString((char) (27223 - TextUtils.getCapsMode("", 0, 0)), 66 - (AudioTrack.getMinVolume() > 0.0f ? 1 : AudioTrack.getMinVolume() == 0.0f ? 0 : -1), 19 - (ViewConfiguration.getScrollBarSize() >> 8), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.IndexedArgHook());
        decodeString((char) (Long.compare(SystemClock.uptimeMillis(), 0L) - 1), 85 - (ViewConfiguration.getScrollBarSize() >> 8), TextUtils.indexOf("", '0', 0, 0) + 12, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.BindServiceHook());
        decodeString((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.indexOf("", "", 0, 0) + 96, (KeyEvent.getMaxKeyCode() >> 16) + 18, name);
        addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(null));
        decodeString((char) (43632 - (byte) KeyEvent.getModifierMetaStateMask()), 115 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1) + 14, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.RecentTasksHook());
        decodeString((char) (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1), 128 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.BinderNameHook());
        decodeString((char) (10323 - (byte) KeyEvent.getModifierMetaStateMask()), Color.alpha(0) + 146, 20 - Drawable.resolveOpacity(0, 0), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.ConditionalInvokeHook());
        decodeString((char) (53947 - View.combineMeasuredStates(0, 0)), Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 165, MotionEvent.axisFromString("") + 26, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.IntentSenderHook());
        decodeString((char) (42580 - Color.alpha(0)), 191 - Gravity.getAbsoluteGravity(0, 0), 21 - View.MeasureSpec.makeMeasureSpec(0, 0), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.IntentSenderUidHook());
        decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16), TextUtils.getOffsetBefore("", 0) + 212, 24 - View.MeasureSpec.getMode(0), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.IntentUnwrapHook());
        decodeString((char) (59580 - TextUtils.lastIndexOf("", '0', 0)), ImageFormat.getBitsPerPixel(0) + 237, AndroidCharacter.getMirror('0') - 32, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.BroadcastExtrasHook());
        decodeString((char) View.MeasureSpec.getMode(0), 251 - TextUtils.indexOf("", '0'), TextUtils.indexOf("", "") + 11, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.RunningTaskServicesHook());
        RefConstructor<Object> ctor = PackageInfoReflect.ctor;
        decodeString((char) (14443 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 263, (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1) + 4, name);
        Object instance = ctor.newInstance(new Object[]{0, ((String) name[0]).intern(), 1});
        decodeString((char) (-1 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L)), 266 - ImageFormat.getBitsPerPixel(0), View.resolveSize(0, 0) + 14, name);
        addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(instance));
        decodeString((char) (TextUtils.getOffsetBefore("", 0) + 64672), 281 - TextUtils.getOffsetAfter("", 0), 23 - View.resolveSizeAndState(0, 0, 0), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.StringArgHook());
        decodeString((char) (AndroidCharacter.getMirror('0') + 24081), 304 - (ViewConfiguration.getPressedStateDuration() >> 16), 16 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : TypedValue.complexToFloat(0) == 0.0f ? 0 : -1), name);
        addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(0));
        decodeString((char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 46423), Color.alpha(0) + 320, 25 - KeyEvent.normalizeMetaState(0), name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.InterceptHook());
        decodeString((char) View.combineMeasuredStates(0, 0), (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1) + 345, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 24, name);
        addHook(((String) name[0]).intern(), new ActivityManagerHooks.ClearUserDataHook());
        if (ContextHolder.isVirtualProcess()) {
            decodeString((char) ((Process.myTid() >> 22) + 326), 369 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 22 - TextUtils.indexOf("", '0', 0), name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(null));
            decodeString((char) (16386 - (Process.myPid() >> 22)), KeyEvent.getDeadChar(0, 0) + 392, 62 - AndroidCharacter.getMirror('0'), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.BinderReleaseHook());
            decodeString((char) (43847 - TextUtils.indexOf("", '0', 0)), (ViewConfiguration.getWindowTouchSlop() >> 8) + 406, (ViewConfiguration.getScrollBarSize() >> 8) + 16, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PackageArgHook());
            decodeString((char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) - 1), 422 - (AudioTrack.getMinVolume() > 0.0f ? 1 : AudioTrack.getMinVolume() == 0.0f ? 0 : -1), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 15, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PassThroughHook2());
            decodeString((char) Color.alpha(0), 438 - ExpandableListView.getPackedPositionGroup(0L), 20 - View.MeasureSpec.getSize(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PostInvokeHook());
            decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32323), View.resolveSize(0, 0) + 458, 26 - View.combineMeasuredStates(0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.SupportsFeatureHook());
            decodeString((char) TextUtils.getCapsMode("", 0, 0), 483 - Process.getGidForName(""), 18 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ChooserIntentHook());
            decodeString((char) (7224 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)), TextUtils.lastIndexOf("", '0') + 503, TextUtils.indexOf("", "") + 25, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PackageNameHook());
            decodeString((char) (38067 - Drawable.resolveOpacity(0, 0)), Color.red(0) + 527, 26 - TextUtils.getOffsetAfter("", 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PendingIntentSubHook());
            decodeString((char) (View.combineMeasuredStates(0, 0) + 30935), 553 - (ViewConfiguration.getTouchSlop() >> 8), KeyEvent.keyCodeFromString("") + 15, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PendingIntentHook());
            decodeString((char) Gravity.getAbsoluteGravity(0, 0), View.resolveSizeAndState(0, 0, 0) + 568, 29 - TextUtils.indexOf("", '0'), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PendingIntentHook());
            decodeString((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 20400), 598 - View.resolveSizeAndState(0, 0, 0), 18 - Color.blue(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.UnregisterBinderHook());
            decodeString((char) (View.getDefaultSize(0, 0) + 48720), Process.getGidForName("") + 617, Color.argb(0, 0, 0, 0) + 19, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PassThroughHook());
            decodeString((char) (1 - Long.compare(Process.getElapsedCpuTime(), 0L)), 635 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 13 - Drawable.resolveOpacity(0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ChooserIntentHook());
            decodeString((char) (ImageFormat.getBitsPerPixel(0) + 1), Long.compare(SystemClock.elapsedRealtime(), 0L) + 647, Color.red(0) + 20, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ChooserIntentHook());
            decodeString((char) (3477 - TextUtils.lastIndexOf("", '0')), 668 - View.resolveSizeAndState(0, 0, 0), (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1) + 21, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ChooserIntentHook());
            decodeString((char) ((AudioTrack.getMaxVolume() > 0.0f ? 1 : AudioTrack.getMaxVolume() == 0.0f ? 0 : -1) + 5857), Process.getGidForName("") + 690, 23 - Color.blue(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ChooserIntentHook());
            decodeString((char) (Color.blue(0) + 55912), 712 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), ExpandableListView.getPackedPositionType(0L) + 15, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.StartActivitiesHook());
            decodeString((char) (46729 - Color.alpha(0)), TextUtils.indexOf("", '0', 0, 0) + 728, 20 - TextUtils.indexOf("", ""), name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(Boolean.FALSE));
            decodeString((char) (33348 - ExpandableListView.getPackedPositionType(0L)), TextUtils.indexOf("", '0') + 748, 17 - KeyEvent.getDeadChar(0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ProcessNameHook());
            decodeString((char) (ViewConfiguration.getEdgeSlop() >> 16), KeyEvent.getDeadChar(0, 0) + 764, 22 - TextUtils.indexOf("", '0', 0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PlainInvokeHook());
            decodeString((char) TextUtils.getOffsetAfter("", 0), 787 - (ViewConfiguration.getFadingEdgeLength() >> 16), (byte) KeyEvent.getModifierMetaStateMask() + 26, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.IntentSenderDataHook());
            decodeString((char) (TextUtils.lastIndexOf("", '0') + 31683), 812 - TextUtils.getOffsetAfter("", 0), 11 - (Process.getThreadPriority(0) + 20 >> 6), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.RunningServicesHook());
            decodeString((char) (View.MeasureSpec.getSize(0) + 13975), 823 - Color.green(0), TextUtils.indexOf("", "", 0, 0) + 27, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.PassThroughHook3());
            decodeString((char) ((ViewConfiguration.getEdgeSlop() >> 16) + 8768), (ViewConfiguration.getFadingEdgeLength() >> 16) + 850, 20 - Color.argb(0, 0, 0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.SetServiceForegroundHook());
            decodeString((char) (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1), 870 - View.resolveSizeAndState(0, 0, 0), 17 - (ViewConfiguration.getWindowTouchSlop() >> 8), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.LoggedInvokeHook());
            decodeString((char) Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), 888 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), 22 - (ViewConfiguration.getTapTimeout() >> 16), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.RemoteActionSkipHook());
            decodeString((char) View.resolveSize(0, 0), 909 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), 26 - Long.compare(Process.getElapsedCpuTime(), 0L), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.SdkVersionHook());
            decodeString((char) (ImageFormat.getBitsPerPixel(0) + 16297), (TypedValue.complexToFloat(0) > 0.0f ? 1 : TypedValue.complexToFloat(0) == 0.0f ? 0 : -1) + 934, 19 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ComponentLookupHook());
            decodeString((char) ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1) - 1), 952 - (Process.myTid() >> 22), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.InvokeHook());
            decodeString((char) (24850 - TextUtils.getCapsMode("", 0, 0)), 974 - View.resolveSize(0, 0), (ViewConfiguration.getLongPressTimeout() >> 16) + 15, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.QueryIntHook());
            decodeString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), (ViewConfiguration.getTouchSlop() >> 8) + 989, 24 - View.MeasureSpec.getMode(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.QueryIntegerHook());
            decodeString((char) (AudioTrack.getMinVolume() > 0.0f ? 1 : AudioTrack.getMinVolume() == 0.0f ? 0 : -1), (ViewConfiguration.getEdgeSlop() >> 16) + 1013, 18 - View.combineMeasuredStates(0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.AppendUserIdHook());
            decodeString((char) (View.MeasureSpec.getSize(0) + 41006), 1031 - (ViewConfiguration.getTouchSlop() >> 8), 9 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.RecentTasksHook2());
            decodeString((char) (-1 - ExpandableListView.getPackedPositionChild(0L)), (ViewConfiguration.getScrollBarSize() >> 8) + 1039, 26 - Color.blue(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.InvokeLoggingHook());
            decodeString((char) TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1065, Color.green(0) + 27, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.CompatRegisterReceiverHook());
            decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.indexOf("", '0', 0, 0) + 1093, 16 - Color.alpha(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.RegisterReceiverHook());
            decodeString((char) (Long.compare(SystemClock.elapsedRealtime(), 0L) + 57122), 1108 - KeyEvent.keyCodeFromString(""), 18 - (KeyEvent.getMaxKeyCode() >> 16), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.UnregisterReceiverHook());
            decodeString((char) (View.resolveSize(0, 0) + 7240), (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1) + 1126, Drawable.resolveOpacity(0, 0) + 18, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ProviderHook());
            decodeString((char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 1144 - (ViewConfiguration.getScrollBarSize() >> 8), 17 - ImageFormat.getBitsPerPixel(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.SetTaskDescriptionHook());
            decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), 1161 - TextUtils.indexOf("", '0', 0, 0), KeyEvent.normalizeMetaState(0) + 16, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.BindServiceHook3());
            decodeString((char) ((KeyEvent.getMaxKeyCode() >> 16) + 22952), Color.blue(0) + 1178, (ViewConfiguration.getScrollBarSize() >> 8) + 25, name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(Boolean.FALSE));
            decodeString((char) (View.MeasureSpec.getSize(0) + 53279), 1202 - TextUtils.lastIndexOf("", '0'), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 25, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.InitHook());
            decodeString((char) (43978 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), ExpandableListView.getPackedPositionGroup(0L) + 1229, Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 15, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ShortcutInstallHook());
            decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8), View.MeasureSpec.getSize(0) + 1244, View.MeasureSpec.getSize(0) + 24, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ServiceComponentHook());
            decodeString((char) (58032 - (ViewConfiguration.getScrollBarSize() >> 8)), TextUtils.indexOf("", '0', 0) + 1269, 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.ExtraStreamUriHook());
            decodeString((char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 1286 - View.getDefaultSize(0, 0), (ViewConfiguration.getPressedStateDuration() >> 16) + 23, name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.InvokeHook2());
            decodeString((char) (KeyEvent.keyCodeFromString("") + 13783), 1309 - Color.green(0), 13 - (ViewConfiguration.getWindowTouchSlop() >> 8), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.BooleanResultHook());
            decodeString((char) (Color.blue(0) + 22990), View.combineMeasuredStates(0, 0) + 1322, ExpandableListView.getPackedPositionChild(0L) + 23, name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(4));
            decodeString((char) TextUtils.indexOf("", "", 0), 1344 - TextUtils.getOffsetBefore("", 0), 15 - TextUtils.indexOf("", '0', 0, 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.RunningProcessUidHook());
            decodeString((char) (MotionEvent.axisFromString("") + 50678), (Process.getThreadPriority(0) + 20 >> 6) + 1360, 23 - Color.blue(0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.OrientationHook());
            decodeString((char) (1 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)), Long.compare(SystemClock.uptimeMillis(), 0L) + 1382, 31 - TextUtils.getOffsetAfter("", 0), name);
            addHook(((String) name[0]).intern(), new ActivityManagerHooks.SafeInvokeHook());
            decodeString((char) (63351 - TextUtils.indexOf("", "", 0)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1414, Long.compare(SystemClock.uptimeMillis(), 0L) + 18, name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(0));
            decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), 1433 - (ViewConfiguration.getPressedStateDuration() >> 16), 26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(null));
            decodeString((char) TextUtils.indexOf("", ""), 1459 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1), 21 - (ViewConfiguration.getEdgeSlop() >> 16), name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(0));
            decodeString((char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 2721), 1480 - Gravity.getAbsoluteGravity(0, 0), 15 - KeyEvent.getDeadChar(0, 0), name);
            addHook(((String) name[0]).intern(), new HookBuilder.DefaultHandler());
            decodeString((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32582), 1494 - Process.getGidForName(""), (Process.getThreadPriority(0) + 20 >> 6) + 19, name);
            addHook(((String) name[0]).intern(), new HookBuilder.ConstantHandler(0));
            decodeString((char) (ViewConfiguration.getEdgeSlop() >> 16), KeyEvent.getDeadChar(0, 0) + 1514, 21 - Color.green(0), name);
            addHook(((String) name[0]).intern(), new HookBuilder.ProxyArgs());
            decodeString((char) (Process.getGidForName("") + 1), 1535 - View.MeasureSpec.makeMeasureSpec(0, 0), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 16, name);
            addHook(((String) name[0]).intern(), new HookBuilder.ProxyArgs());
            decodeString((char) (43501 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 1552 - View.MeasureSpec.getSize(0), (Process.myTid() >> 22) + 22, name);
            addHook(((String) name[0]).intern(), new HookBuilder.ProxyArgs());
            if (Build.VERSION.SDK_INT >= 26) {
                decodeString((char) Drawable.resolveOpacity(0, 0), Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 1573, 25 - (ViewConfiguration.getJumpTapTimeout() >> 16), name);
                addHook(((String) name[0]).intern(), new ActivityManagerHooks.RemoteActionIconHook());
                decodeString((char) (4764 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), Color.green(0) + 1599, 25 - (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1), name);
                addHook(((String) name[0]).intern(), new ActivityManagerHooks.RemoteActionCheckHook());
                sequence = (counter + 23) % 128;
            }
            decodeString((char) ((AudioTrack.getMaxVolume() > 0.0f ? 1 : AudioTrack.getMaxVolume() == 0.0f ? 0 : -1) - 1), 1623 - TextUtils.lastIndexOf("", '0'), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15, name);
            addHook(((String) name[0]).intern(), new HookBuilder() {
                public static int counter;
                public static int sequence = 1;

                @Override
                public Object invoke(Object obj, Method method, Object... args) throws Throwable {
                    int next = counter + 59;
                    sequence = next % 128;
                    IBinder binder = (IBinder) (next % 2 == 0 ? args[1] : args[0]);
                    ServiceBridge.getInstance().notifyActivityResumed(binder);
                    return super.invoke(obj, method, args);
                }

            });
            decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16), MotionEvent.axisFromString("") + 1640, 17 - Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), name);
            addHook(((String) name[0]).intern(), new HookBuilder() {
                public static int counter;
                public static int sequence = 1;

                @Override
                public Object invokeExtended(Object obj, Method method, Object[] args, Object obj2) throws Throwable {
                    int next = sequence + 83;
                    counter = next % 128;
                    IBinder binder = (IBinder) args[0];
                    ServiceBridge.getInstance().notifyActivityDestroyed(binder);
                    Object invokeExtended = super.invokeExtended(obj, method, args, obj2);
                    int after = sequence + 121;
                    counter = after % 128;
                    if (after % 2 == 0) {
                        return invokeExtended;
                    }
                    // not taken while sequence keeps its initial value
                    int trap = 9 / 0;
                    return invokeExtended;
                }

            });
            decodeString((char) (AudioTrack.getMinVolume() > 0.0f ? 1 : AudioTrack.getMinVolume() == 0.0f ? 0 : -1), ExpandableListView.getPackedPositionType(0L) + 1656, Process.getGidForName("") + 19, name);
            addHook(((String) name[0]).intern(), new HookBuilder() {
                public static int counter;
                public static int sequence = 1;

                @Override
                public Object invoke(Object obj, Method method, Object... args) {
                    if (args[0] instanceof Uri) {
                        int next = sequence + 21;
                        counter = next % 128;
                        if ((next % 2 != 0 ? args[1] : args[0]).toString().equals("content://telephony/carriers/preferapn")) {
                            Integer result = PackageServiceProxy.get().checkPermission("android.permission.WRITE_APN_SETTINGS", ContextHolder.getPackageName());
                            int after = sequence + 79;
                            counter = after % 128;
                            if (after % 2 == 0) {
                                return result;
                            }
                            throw null;
                        }
                    }
                    return 0;
                }

            });
            decodeString((char) (Color.blue(0) + 60588), (KeyEvent.getMaxKeyCode() >> 16) + 1674, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14, name);
            addHook(((String) name[0]).intern(), new HookBuilder() {
                public static int counter;
                public static int sequence = 1;

                @Override
                public Object invoke(Object obj, Method method, Object... args) throws Throwable {
                    int next = counter + 61;
                    sequence = next % 128;
                    IBinder binder = (IBinder) (next % 2 == 0 ? args[1] : args[0]);
                    ServiceBridge.getInstance().finishActivity(binder);
                    return super.invoke(obj, method, args);
                }

            });
            decodeString((char) (15897 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)), 1688 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22, name);
            addHook(((String) name[0]).intern(), new HookBuilder() {
                public static int counter;
                public static int sequence = 1;

                @Override
                public Object invoke(Object obj, Method method, Object... args) {
                    int next = sequence + 71;
                    counter = next % 128;
                    IBinder binder = (IBinder) args[0];
                    Boolean finishActivityAffinity2 = ServiceBridge.getInstance().finishActivityAffinity2(binder);
                    int after = sequence + 121;
                    counter = after % 128;
                    return finishActivityAffinity2;
                }

            });
            if (CompatChecker.isCreatorInfoSupported()) {
                decodeString((char) KeyEvent.getDeadChar(0, 0), 1710 - TextUtils.getTrimmedLength(""), ExpandableListView.getPackedPositionGroup(0L) + 22, name);
                addHook(((String) name[0]).intern(), new ActivityManagerHooks.CreatorInfoHook());
                sequence = (counter + 41) % 128;
            }
            if (CompatChecker.isUriConvertSupported()) {
                decodeString((char) TextUtils.getOffsetBefore("", 0), 1733 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L), 25 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), name);
                addHook(((String) name[0]).intern(), new ActivityManagerHooks.UriConvertHook());
            }
        }
    }

}
