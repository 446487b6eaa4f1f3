package com.calvitia.sdk.client.hook.service.pm;

import android.content.pm.dex.IArtManager;
import android.content.pm.dex.ISnapshotRuntimeProfileCallback;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.os.RemoteException;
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

import com.calvitia.sdk.compat.VersionCompat;
import com.calvitia.sdk.hook.HookProvider;
import com.calvitia.sdk.hook.MethodHook;
import com.calvitia.sdk.hook.SyncCounter;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public final class PackageManagerHook2 extends HookProvider {

    public static char[] charTable;
    public static long seed = 2844428211252211127L;
    public static int phase = 1;
    public static int cursor;

    // Decodes `length` characters of the character table starting at `startIndex` into result[0].
    public static void decode(int startIndex, char seedChar, int length, Object[] result) {
        String decoded;
        synchronized (SyncCounter.lock) {
            char[] chars = new char[length];
            for (SyncCounter.counter = 0; SyncCounter.counter < length; SyncCounter.counter++)
                chars[SyncCounter.counter] = (char) (charTable[startIndex + SyncCounter.counter] ^ (PackageManagerHook2.seed * SyncCounter.counter) ^ seedChar);
            decoded = new String(chars);
        }
        result[0] = decoded;
    }

    static {
        try {
            char[] chars = new char[1762];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1762);
            charTable = chars;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public PackageManagerHook2(Object who) {
        super(who);
    }

    // Registers the hooks under their decoded method names.
    @Override
    public void init() {
        MethodHook artManagerHook = new MethodHook() {
            public static int counter;
            public static int slot = 1;

            @Override
            public Object invoke(Object obj, Method method, Object[] args) throws Throwable {
                ArtManagerStub stub = new ArtManagerStub();
                int next = counter + 77;
                slot = next % 128;
                int parity = next % 2;
                return stub;
            }
        };
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] name = new Object[1];
        decode((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1, (char) (41008 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), 12 - TextUtils.lastIndexOf("", '0', 0), name);
        registerMethod(((String) name[0]).intern(), artManagerHook);

        PackageManagerHooks.KeystoreFeatureHook keystoreFeatureHook = new PackageManagerHooks.KeystoreFeatureHook();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        name = new Object[1];
        decode((Process.getThreadPriority(0) + 20 >> 6) + 13, (char) TextUtils.getTrimmedLength(""), (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15, name);
        registerMethod(((String) name[0]).intern(), keystoreFeatureHook);

        PackageManagerHooks.GetPackageInfoHook getPackageInfoHook = new PackageManagerHooks.GetPackageInfoHook();
        name = new Object[1];
        decode(TextUtils.indexOf("", "", 0, 0) + 29, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 20 - (ViewConfiguration.getWindowTouchSlop() >> 8), name);
        registerMethod(((String) name[0]).intern(), getPackageInfoHook);

        PackageManagerHooks.GetSharedLibraryHook getSharedLibraryHook = new PackageManagerHooks.GetSharedLibraryHook();
        name = new Object[1];
        decode(48 - TextUtils.lastIndexOf("", '0', 0), (char) View.getDefaultSize(0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 19, name);
        registerMethod(((String) name[0]).intern(), getSharedLibraryHook);

        PackageManagerHooks.GetPackageIdHook getPackageIdHook = new PackageManagerHooks.GetPackageIdHook();
        name = new Object[1];
        decode(67 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) ((Process.myPid() >> 22) + 1436), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19, name);
        registerMethod(((String) name[0]).intern(), getPackageIdHook);

        PackageManagerHooks.GetInstallerPackageNameHook getInstallerPackageNameHook = new PackageManagerHooks.GetInstallerPackageNameHook();
        name = new Object[1];
        decode((KeyEvent.getMaxKeyCode() >> 16) + 86, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 46387), 23 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), name);
        registerMethod(((String) name[0]).intern(), getInstallerPackageNameHook);

        PackageManagerHooks.InvokePermissionHook invokePermissionHook = new PackageManagerHooks.InvokePermissionHook();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        name = new Object[1];
        decode(109 - (Process.myPid() >> 22), (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), 22 - (ViewConfiguration.getKeyRepeatDelay() >> 16), name);
        registerMethod(((String) name[0]).intern(), invokePermissionHook);

        PackageManagerHooks.GetComponentIntHook getComponentIntHook = new PackageManagerHooks.GetComponentIntHook();
        elapsedRealtime = SystemClock.elapsedRealtime();
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        name = new Object[1];
        decode(132 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 25686), 26 - View.getDefaultSize(0, 0), name);
        registerMethod(((String) name[0]).intern(), getComponentIntHook);

        PackageManagerHooks.GetServiceInfoHook getServiceInfoHook = new PackageManagerHooks.GetServiceInfoHook();
        name = new Object[1];
        decode(157 - (ViewConfiguration.getScrollBarSize() >> 8), (char) TextUtils.getTrimmedLength(""), (ViewConfiguration.getPressedStateDuration() >> 16) + 14, name);
        registerMethod(((String) name[0]).intern(), getServiceInfoHook);

        PackageManagerHooks.IsPackageInstalledHook isPackageInstalledHook = new PackageManagerHooks.IsPackageInstalledHook();
        long uptimeMillis = SystemClock.uptimeMillis();
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float minVolume = AudioTrack.getMinVolume();
        name = new Object[1];
        decode(172 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 46741), 13 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), name);
        registerMethod(((String) name[0]).intern(), isPackageInstalledHook);

        PackageManagerHooks.GetReceiverInfoHook getReceiverInfoHook = new PackageManagerHooks.GetReceiverInfoHook();
        name = new Object[1];
        decode(184 - Color.green(0), (char) View.MeasureSpec.getSize(0), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15, name);
        registerMethod(((String) name[0]).intern(), getReceiverInfoHook);

        isPackageInstalledHook = new PackageManagerHooks.IsPackageInstalledHook();
        name = new Object[1];
        decode(199 - (Process.myPid() >> 22), (char) (7088 - TextUtils.indexOf("", '0')), TextUtils.getCapsMode("", 0, 0) + 16, name);
        registerMethod(((String) name[0]).intern(), isPackageInstalledHook);

        PackageManagerHooks.PackageInstallerHook packageInstallerHook = new PackageManagerHooks.PackageInstallerHook();
        long elapsedCpuTime = Process.getElapsedCpuTime();
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        name = new Object[1];
        decode(216 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 38557), (ViewConfiguration.getPressedStateDuration() >> 16) + 19, name);
        registerMethod(((String) name[0]).intern(), packageInstallerHook);

        PackageManagerHooks.InvokeOriginalSimpleHook invokeOriginalSimpleHook = new PackageManagerHooks.InvokeOriginalSimpleHook();
        name = new Object[1];
        decode(234 - TextUtils.getTrimmedLength(""), (char) (View.MeasureSpec.getSize(0) + 30146), TextUtils.indexOf("", "") + 14, name);
        registerMethod(((String) name[0]).intern(), invokeOriginalSimpleHook);

        PackageManagerHooks.InvokeOriginalPlainHook invokeOriginalPlainHook = new PackageManagerHooks.InvokeOriginalPlainHook();
        float complexToFloat = TypedValue.complexToFloat(0);
        name = new Object[1];
        decode(248 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), 14 - TextUtils.indexOf("", "", 0, 0), name);
        registerMethod(((String) name[0]).intern(), invokeOriginalPlainHook);

        invokeOriginalSimpleHook = new PackageManagerHooks.InvokeOriginalSimpleHook();
        name = new Object[1];
        decode(262 - ExpandableListView.getPackedPositionGroup(0L), (char) (24996 - (ViewConfiguration.getWindowTouchSlop() >> 8)), 16 - ExpandableListView.getPackedPositionChild(0L), name);
        registerMethod(((String) name[0]).intern(), invokeOriginalSimpleHook);

        PackageManagerHooks.GetPermissionGroupInfoHook getPermissionGroupInfoHook = new PackageManagerHooks.GetPermissionGroupInfoHook();
        name = new Object[1];
        decode(AndroidCharacter.getMirror('0') + 231, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 59340), 22 - (ViewConfiguration.getTapTimeout() >> 16), name);
        registerMethod(((String) name[0]).intern(), getPermissionGroupInfoHook);

        PackageManagerHooks.GetPermissionInfoHook getPermissionInfoHook = new PackageManagerHooks.GetPermissionInfoHook();
        name = new Object[1];
        decode(301 - (Process.myTid() >> 22), (char) (58380 - Gravity.getAbsoluteGravity(0, 0)), TextUtils.lastIndexOf("", '0', 0, 0) + 18, name);
        registerMethod(((String) name[0]).intern(), getPermissionInfoHook);

        getPackageInfoHook = new PackageManagerHooks.GetPackageInfoHook();
        name = new Object[1];
        decode((Process.getThreadPriority(0) + 20 >> 6) + 318, (char) View.MeasureSpec.getMode(0), (ViewConfiguration.getLongPressTimeout() >> 16) + 14, name);
        registerMethod(((String) name[0]).intern(), getPackageInfoHook);

        PackageManagerHooks.KnownPackageCheckHook knownPackageCheckHook = new PackageManagerHooks.KnownPackageCheckHook();
        name = new Object[1];
        decode((Process.myPid() >> 22) + 332, (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 9147), 28 - KeyEvent.keyCodeFromString(""), name);
        registerMethod(((String) name[0]).intern(), knownPackageCheckHook);

        PackageManagerHooks.GetPackagesForUidHook getPackagesForUidHook = new PackageManagerHooks.GetPackagesForUidHook();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        name = new Object[1];
        decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 360, (char) (21384 - Color.argb(0, 0, 0, 0)), (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16, name);
        registerMethod(((String) name[0]).intern(), getPackagesForUidHook);

        PackageManagerHooks.EmptyQueryResultHook emptyQueryResultHook = new PackageManagerHooks.EmptyQueryResultHook();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        name = new Object[1];
        decode((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 377, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 25, name);
        registerMethod(((String) name[0]).intern(), emptyQueryResultHook);

        PackageManagerHooks.GetPackageUidHook getPackageUidHook = new PackageManagerHooks.GetPackageUidHook();
        elapsedCpuTime = Process.getElapsedCpuTime();
        name = new Object[1];
        decode(402 - KeyEvent.keyCodeFromString(""), (char) (ExpandableListView.getPackedPositionGroup(0L) + 4216), 14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), getPackageUidHook);

        PackageManagerHooks.GetApplicationInfoHook getApplicationInfoHook = new PackageManagerHooks.GetApplicationInfoHook();
        name = new Object[1];
        decode(View.resolveSizeAndState(0, 0, 0) + 415, (char) Color.argb(0, 0, 0, 0), 18 - KeyEvent.keyCodeFromString(""), name);
        registerMethod(((String) name[0]).intern(), getApplicationInfoHook);

        PackageManagerHooks.GetProviderInfoHook getProviderInfoHook = new PackageManagerHooks.GetProviderInfoHook();
        name = new Object[1];
        decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 433, (char) (-16777216 - Color.rgb(0, 0, 0)), (ViewConfiguration.getEdgeSlop() >> 16) + 15, name);
        registerMethod(((String) name[0]).intern(), getProviderInfoHook);

        PackageManagerHooks.SetInstallerPackageHook setInstallerPackageHook = new PackageManagerHooks.SetInstallerPackageHook();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        name = new Object[1];
        decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 448, (char) (3306 - TextUtils.indexOf("", "", 0)), 21 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), setInstallerPackageHook);

        PackageManagerHooks.GetInstalledPackagesHook getInstalledPackagesHook = new PackageManagerHooks.GetInstalledPackagesHook();
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        name = new Object[1];
        decode((ViewConfiguration.getTouchSlop() >> 8) + 468, (char) (61459 - TextUtils.lastIndexOf("", '0')), (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23, name);
        registerMethod(((String) name[0]).intern(), getInstalledPackagesHook);

        PackageManagerHooks.GetInstalledApplicationsHook getInstalledApplicationsHook = new PackageManagerHooks.GetInstalledApplicationsHook();
        name = new Object[1];
        decode(492 - Color.argb(0, 0, 0, 0), (char) (ViewConfiguration.getScrollDefaultDelay() >> 16), KeyEvent.keyCodeFromString("") + 20, name);
        registerMethod(((String) name[0]).intern(), getInstalledApplicationsHook);

        PackageManagerHooks.GetActivityInfoHook getActivityInfoHook = new PackageManagerHooks.GetActivityInfoHook();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        name = new Object[1];
        decode(513 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), (char) (ViewConfiguration.getLongPressTimeout() >> 16), 15 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), name);
        registerMethod(((String) name[0]).intern(), getActivityInfoHook);

        PackageManagerHooks.PackageExistsHook packageExistsHook = new PackageManagerHooks.PackageExistsHook();
        name = new Object[1];
        decode(View.MeasureSpec.getMode(0) + 527, (char) (ViewConfiguration.getWindowTouchSlop() >> 8), View.MeasureSpec.getMode(0) + 18, name);
        registerMethod(((String) name[0]).intern(), packageExistsHook);

        PackageManagerHooks.InvokeOriginalHook invokeOriginalHook = new PackageManagerHooks.InvokeOriginalHook();
        complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        name = new Object[1];
        decode(545 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), (char) TextUtils.getCapsMode("", 0, 0), 35 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), invokeOriginalHook);

        PackageManagerHooks.ComponentEnabledStateHook componentEnabledStateHook = new PackageManagerHooks.ComponentEnabledStateHook();
        name = new Object[1];
        decode(579 - View.MeasureSpec.getMode(0), (char) View.resolveSize(0, 0), 22 - Color.blue(0), name);
        registerMethod(((String) name[0]).intern(), componentEnabledStateHook);

        PackageManagerHooks.SendIntentSenderHook sendIntentSenderHook = new PackageManagerHooks.SendIntentSenderHook();
        minVolume = AudioTrack.getMinVolume();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        name = new Object[1];
        decode(ImageFormat.getBitsPerPixel(0) + 602, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), sendIntentSenderHook);

        PackageManagerHooks.ClearCacheHook clearCacheHook = new PackageManagerHooks.ClearCacheHook();
        packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        name = new Object[1];
        decode(KeyEvent.getDeadChar(0, 0) + 612, (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 18424), 20 - Color.blue(0), name);
        registerMethod(((String) name[0]).intern(), clearCacheHook);

        PackageManagerHooks.IsPackageKnownHook isPackageKnownHook = new PackageManagerHooks.IsPackageKnownHook();
        name = new Object[1];
        decode(KeyEvent.getDeadChar(0, 0) + 632, (char) (27072 - TextUtils.getOffsetAfter("", 0)), 20 - TextUtils.indexOf("", '0', 0), name);
        registerMethod(((String) name[0]).intern(), isPackageKnownHook);

        PackageManagerHooks.CompareUidsHook compareUidsHook = new PackageManagerHooks.CompareUidsHook();
        minVolume = AudioTrack.getMinVolume();
        name = new Object[1];
        decode(653 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) (39351 - KeyEvent.keyCodeFromString("")), (Process.myTid() >> 22) + 12, name);
        registerMethod(((String) name[0]).intern(), compareUidsHook);

        PackageManagerHooks.IsSystemPackageHook isSystemPackageHook = new PackageManagerHooks.IsSystemPackageHook();
        name = new Object[1];
        decode(665 - View.resolveSizeAndState(0, 0, 0), (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 9120), 18 - (ViewConfiguration.getLongPressTimeout() >> 16), name);
        registerMethod(((String) name[0]).intern(), isSystemPackageHook);

        PackageManagerHooks.InvokeOriginalTryHook invokeOriginalTryHook = new PackageManagerHooks.InvokeOriginalTryHook();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        minVolume = AudioTrack.getMinVolume();
        name = new Object[1];
        decode((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 683, (char) (61931 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)), 26 - (ViewConfiguration.getScrollDefaultDelay() >> 16), name);
        registerMethod(((String) name[0]).intern(), invokeOriginalTryHook);

        PackageManagerHooks.InvokeOriginalFlagHook invokeOriginalFlagHook = new PackageManagerHooks.InvokeOriginalFlagHook();
        name = new Object[1];
        decode(757 - AndroidCharacter.getMirror('0'), (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.lastIndexOf("", '0') + 24, name);
        registerMethod(((String) name[0]).intern(), invokeOriginalFlagHook);

        PackageManagerHooks.InvokeOriginalCheckHook invokeOriginalCheckHook = new PackageManagerHooks.InvokeOriginalCheckHook();
        name = new Object[1];
        decode(732 - TextUtils.getTrimmedLength(""), (char) (View.MeasureSpec.getMode(0) + 58615), TextUtils.indexOf("", "", 0) + 31, name);
        registerMethod(((String) name[0]).intern(), invokeOriginalCheckHook);

        PackageManagerHooks.ProviderInfoHook providerInfoHook = new PackageManagerHooks.ProviderInfoHook();
        name = new Object[1];
        decode(763 - TextUtils.indexOf("", ""), (char) (3982 - View.resolveSize(0, 0)), (ViewConfiguration.getScrollBarSize() >> 8) + 22, name);
        registerMethod(((String) name[0]).intern(), providerInfoHook);

        PackageManagerHooks.QueryIntentServicesHook queryIntentServicesHook = new PackageManagerHooks.QueryIntentServicesHook();
        name = new Object[1];
        decode(784 - TextUtils.indexOf("", '0', 0), (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), MotionEvent.axisFromString("") + 20, name);
        registerMethod(((String) name[0]).intern(), queryIntentServicesHook);

        PackageManagerHooks.ReturnFalseHook returnFalseHook = new PackageManagerHooks.ReturnFalseHook();
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        name = new Object[1];
        decode(804 - Color.blue(0), (char) TextUtils.getOffsetBefore("", 0), (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 14, name);
        registerMethod(((String) name[0]).intern(), returnFalseHook);

        PackageManagerHooks.QueryIntentActivitiesFilterHook queryIntentActivitiesFilterHook = new PackageManagerHooks.QueryIntentActivitiesFilterHook();
        float length = PointF.length(0.0F, 0.0F);
        name = new Object[1];
        decode(Gravity.getAbsoluteGravity(0, 0) + 819, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 21 - (Process.myPid() >> 22), name);
        registerMethod(((String) name[0]).intern(), queryIntentActivitiesFilterHook);

        PackageManagerHooks.ResolveServiceHook resolveServiceHook = new PackageManagerHooks.ResolveServiceHook();
        elapsedRealtime = SystemClock.elapsedRealtime();
        name = new Object[1];
        decode(840 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (24545 - Color.green(0)), 15 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), resolveServiceHook);

        PackageManagerHooks.PassThroughHook passThroughHook = new PackageManagerHooks.PassThroughHook();
        name = new Object[1];
        decode(854 - Gravity.getAbsoluteGravity(0, 0), (char) Color.green(0), TextUtils.indexOf("", '0') + 42, name);
        registerMethod(((String) name[0]).intern(), passThroughHook);

        PackageManagerHooks.PackageNameArgHook packageNameArgHook = new PackageManagerHooks.PackageNameArgHook();
        minVolume = AudioTrack.getMinVolume();
        name = new Object[1];
        decode((Process.myPid() >> 22) + 895, (char) View.resolveSizeAndState(0, 0, 0), 28 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), name);
        registerMethod(((String) name[0]).intern(), packageNameArgHook);

        PackageManagerHooks.DeleteAppDataHook deleteAppDataHook = new PackageManagerHooks.DeleteAppDataHook();
        name = new Object[1];
        decode(923 - ExpandableListView.getPackedPositionType(0L), (char) (Process.getThreadPriority(0) + 20 >> 6), (ViewConfiguration.getPressedStateDuration() >> 16) + 27, name);
        registerMethod(((String) name[0]).intern(), deleteAppDataHook);

        PackageManagerHooks.InvokeOriginalAfterHook invokeOriginalAfterHook = new PackageManagerHooks.InvokeOriginalAfterHook();
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        uptimeMillis = SystemClock.uptimeMillis();
        name = new Object[1];
        decode(950 - KeyEvent.keyCodeFromString(""), (char) (4990 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), 35 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), invokeOriginalAfterHook);

        PackageManagerHooks.SuperPassThroughHook superPassThroughHook = new PackageManagerHooks.SuperPassThroughHook();
        name = new Object[1];
        decode(TextUtils.indexOf("", '0', 0, 0) + 985, (char) TextUtils.indexOf("", "", 0, 0), TextUtils.getOffsetBefore("", 0) + 25, name);
        registerMethod(((String) name[0]).intern(), superPassThroughHook);

        PackageManagerHooks.InvokeSuperHook invokeSuperHook = new PackageManagerHooks.InvokeSuperHook();
        currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        name = new Object[1];
        decode((KeyEvent.getMaxKeyCode() >> 16) + 1009, (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1), (ViewConfiguration.getFadingEdgeLength() >> 16) + 23, name);
        registerMethod(((String) name[0]).intern(), invokeSuperHook);

        PackageManagerHooks.ZeroResultHook zeroResultHook = new PackageManagerHooks.ZeroResultHook();
        name = new Object[1];
        decode(1032 - TextUtils.indexOf("", "", 0), (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 18423), 21 - TextUtils.indexOf("", ""), name);
        registerMethod(((String) name[0]).intern(), zeroResultHook);

        PackageManagerHooks.CheckPermissionHook checkPermissionHook = new PackageManagerHooks.CheckPermissionHook();
        uptimeMillis = SystemClock.uptimeMillis();
        length = PointF.length(0.0F, 0.0F);
        name = new Object[1];
        decode((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1052, (char) (64736 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), Color.red(0) + 15, name);
        registerMethod(((String) name[0]).intern(), checkPermissionHook);

        PackageManagerHooks.QueryContentProvidersHook queryContentProvidersHook = new PackageManagerHooks.QueryContentProvidersHook();
        name = new Object[1];
        decode(1068 - KeyEvent.keyCodeFromString(""), (char) (-1 - ImageFormat.getBitsPerPixel(0)), 26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), name);
        registerMethod(((String) name[0]).intern(), queryContentProvidersHook);

        queryContentProvidersHook = new PackageManagerHooks.QueryContentProvidersHook();
        name = new Object[1];
        decode(1094 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) (34309 - (Process.getThreadPriority(0) + 20 >> 6)), 21 - KeyEvent.normalizeMetaState(0), name);
        registerMethod(((String) name[0]).intern(), queryContentProvidersHook);

        PackageManagerHooks.InvokeOriginalCatchHook invokeOriginalCatchHook = new PackageManagerHooks.InvokeOriginalCatchHook();
        name = new Object[1];
        decode(Color.argb(0, 0, 0, 0) + 1115, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28, name);
        registerMethod(((String) name[0]).intern(), invokeOriginalCatchHook);

        PackageManagerHooks.CheckSignaturesHook checkSignaturesHook = new PackageManagerHooks.CheckSignaturesHook();
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        name = new Object[1];
        decode(1144 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), (char) TextUtils.indexOf("", "", 0, 0), 15 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), name);
        registerMethod(((String) name[0]).intern(), checkSignaturesHook);

        PackageManagerHooks.GetUidOfUserHook getUidOfUserHook = new PackageManagerHooks.GetUidOfUserHook();
        complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        name = new Object[1];
        decode(AndroidCharacter.getMirror('0') + 1110, (char) (TextUtils.indexOf("", '0', 0) + 10423), 18 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), name);
        registerMethod(((String) name[0]).intern(), getUidOfUserHook);

        PackageManagerHooks.DeletePackageHook deletePackageHook = new PackageManagerHooks.DeletePackageHook();
        name = new Object[1];
        decode(View.resolveSize(0, 0) + 1176, (char) (Color.blue(0) + 64532), 13 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), name);
        registerMethod(((String) name[0]).intern(), deletePackageHook);

        deletePackageHook = new PackageManagerHooks.DeletePackageHook();
        uptimeMillis = SystemClock.uptimeMillis();
        elapsedCpuTime = Process.getElapsedCpuTime();
        name = new Object[1];
        decode(1190 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1), KeyEvent.getDeadChar(0, 0) + 19, name);
        registerMethod(((String) name[0]).intern(), deletePackageHook);

        PackageManagerHooks.CheckComponentHook checkComponentHook = new PackageManagerHooks.CheckComponentHook();
        name = new Object[1];
        decode(TextUtils.indexOf("", '0', 0, 0) + 1209, (char) (ExpandableListView.getPackedPositionType(0L) + 15343), 22 - View.resolveSizeAndState(0, 0, 0), name);
        registerMethod(((String) name[0]).intern(), checkComponentHook);

        PackageManagerHooks.ResolveIntentHook resolveIntentHook = new PackageManagerHooks.ResolveIntentHook();
        float maxVolume = AudioTrack.getMaxVolume();
        name = new Object[1];
        decode((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1229, (char) (28523 - TextUtils.indexOf("", "")), 13 - ExpandableListView.getPackedPositionGroup(0L), name);
        registerMethod(((String) name[0]).intern(), resolveIntentHook);

        PackageManagerHooks.SetComponentEnabledSettingHook setComponentEnabledSettingHook = new PackageManagerHooks.SetComponentEnabledSettingHook();
        scrollFriction = ViewConfiguration.getScrollFriction();
        name = new Object[1];
        decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1243, (char) (35621 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 27 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), name);
        registerMethod(((String) name[0]).intern(), setComponentEnabledSettingHook);

        PackageManagerHooks.SetComponentEnabledSettingsHook setComponentEnabledSettingsHook = new PackageManagerHooks.SetComponentEnabledSettingsHook();
        name = new Object[1];
        decode(TextUtils.indexOf("", "") + 1269, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), (Process.getThreadPriority(0) + 20 >> 6) + 27, name);
        registerMethod(((String) name[0]).intern(), setComponentEnabledSettingsHook);

        PackageManagerHooks.QueryIntentActivitiesHook queryIntentActivitiesHook = new PackageManagerHooks.QueryIntentActivitiesHook();
        name = new Object[1];
        decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 1296, (char) (View.getDefaultSize(0, 0) + 14575), (Process.myTid() >> 22) + 20, name);
        registerMethod(((String) name[0]).intern(), queryIntentActivitiesHook);

        PackageManagerHooks.InvokeOriginalThenThrowHook invokeOriginalThenThrowHook = new PackageManagerHooks.InvokeOriginalThenThrowHook();
        name = new Object[1];
        decode(1315 - TextUtils.indexOf("", '0', 0), (char) (ViewConfiguration.getTapTimeout() >> 16), 22 - (Process.myPid() >> 22), name);
        registerMethod(((String) name[0]).intern(), invokeOriginalThenThrowHook);

        PackageManagerHooks.QueryIntentProvidersHook queryIntentProvidersHook = new PackageManagerHooks.QueryIntentProvidersHook();
        scrollFriction = ViewConfiguration.getScrollFriction();
        name = new Object[1];
        decode((byte) KeyEvent.getModifierMetaStateMask() + 1339, (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), 26 - TextUtils.lastIndexOf("", '0', 0), name);
        registerMethod(((String) name[0]).intern(), queryIntentProvidersHook);

        PackageManagerHooks.NullReturnHook nullReturnHook = new PackageManagerHooks.NullReturnHook();
        name = new Object[1];
        decode(1365 - TextUtils.indexOf("", ""), (char) TextUtils.getOffsetAfter("", 0), 26 - TextUtils.indexOf("", "", 0, 0), name);
        registerMethod(((String) name[0]).intern(), nullReturnHook);

        PackageManagerHooks.ClearPackageDataHook clearPackageDataHook = new PackageManagerHooks.ClearPackageDataHook();
        name = new Object[1];
        decode(TextUtils.getCapsMode("", 0, 0) + 1391, (char) (30901 - Color.red(0)), 23 - TextUtils.lastIndexOf("", '0', 0, 0), name);
        registerMethod(((String) name[0]).intern(), clearPackageDataHook);

        PackageManagerHooks.SignatureCheckHook signatureCheckHook = new PackageManagerHooks.SignatureCheckHook();
        packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        name = new Object[1];
        decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1416, (char) (64242 - TextUtils.getOffsetAfter("", 0)), 21 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), name);
        registerMethod(((String) name[0]).intern(), signatureCheckHook);

        MethodHook.DefaultHook defaultHook = new MethodHook.DefaultHook();
        complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        name = new Object[1];
        decode(1436 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 26209), (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 19, name);
        registerMethod(((String) name[0]).intern(), defaultHook);

        MethodHook.BinderProxyHandler binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.TRUE);
        elapsedRealtime = SystemClock.elapsedRealtime();
        name = new Object[1];
        decode(1457 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), (char) (12669 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 18 - (ViewConfiguration.getTapTimeout() >> 16), name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.TRUE);
        name = new Object[1];
        decode(1474 - View.MeasureSpec.getSize(0), (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 13 - TextUtils.getTrimmedLength(""), name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.TRUE);
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        name = new Object[1];
        decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 1487, (char) (42967 - ExpandableListView.getPackedPositionType(0L)), 14 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.FALSE);
        name = new Object[1];
        decode(1500 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) Color.red(0), Color.rgb(0, 0, 0) + 16777237, name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.TRUE);
        name = new Object[1];
        decode(1521 - ExpandableListView.getPackedPositionGroup(0L), (char) (Color.red(0) + 55949), (ViewConfiguration.getTouchSlop() >> 8) + 22, name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        binderProxyHandler = new MethodHook.BinderProxyHandler(0);
        name = new Object[1];
        decode(ExpandableListView.getPackedPositionChild(0L) + 1544, (char) KeyEvent.normalizeMetaState(0), KeyEvent.getDeadChar(0, 0) + 30, name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        binderProxyHandler = new MethodHook.BinderProxyHandler(0);
        name = new Object[1];
        decode(1573 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (17167 - (byte) KeyEvent.getModifierMetaStateMask()), TextUtils.indexOf("", '0', 0) + 34, name);
        registerMethod(((String) name[0]).intern(), binderProxyHandler);

        MethodHook.EmptyHook emptyHook = new MethodHook.EmptyHook();
        name = new Object[1];
        decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1606, (char) (-1 - TextUtils.lastIndexOf("", '0')), 36 - TextUtils.getOffsetBefore("", 0), name);
        registerMethod(((String) name[0]).intern(), emptyHook);

        if (VersionCompat.requiresDefaultValueHooks()) {
            binderProxyHandler = new MethodHook.BinderProxyHandler(0);
            name = new Object[1];
            decode(1641 - MotionEvent.axisFromString(""), (char) (Process.getThreadPriority(0) + 20 >> 6), 13 - TextUtils.getOffsetAfter("", 0), name);
            registerMethod(((String) name[0]).intern(), binderProxyHandler);

            binderProxyHandler = new MethodHook.BinderProxyHandler(0);
            name = new Object[1];
            decode(KeyEvent.keyCodeFromString("") + 1655, (char) ExpandableListView.getPackedPositionType(0L), 16 - TextUtils.getOffsetBefore("", 0), name);
            registerMethod(((String) name[0]).intern(), binderProxyHandler);

            binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.FALSE);
            length = PointF.length(0.0F, 0.0F);
            name = new Object[1];
            decode(KeyEvent.normalizeMetaState(0) + 1671, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 19 - Color.blue(0), name);
            registerMethod(((String) name[0]).intern(), binderProxyHandler);

            binderProxyHandler = new MethodHook.BinderProxyHandler(Boolean.FALSE);
            name = new Object[1];
            decode(AndroidCharacter.getMirror('0') + 1642, (char) (TextUtils.indexOf("", '0') + 1), TextUtils.lastIndexOf("", '0', 0) + 13, name);
            registerMethod(((String) name[0]).intern(), binderProxyHandler);
        }
        if (VersionCompat.requiresEmptyHook()) {
            emptyHook = new MethodHook.EmptyHook();
            elapsedRealtime = SystemClock.elapsedRealtime();
            name = new Object[1];
            decode(KeyEvent.getDeadChar(0, 0) + 1702, (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 16532), TextUtils.lastIndexOf("", '0', 0, 0) + 26, name);
            registerMethod(((String) name[0]).intern(), emptyHook);
        }
        MethodHook argumentSpoofHook = new MethodHook() {
            public static int counter;
            public static int slot = 1;

            @Override
            public Object invoke(Object obj, Method method, Object... args) throws Throwable {
                int next = counter + 7;
                slot = next % 128;
                int parity = next % 2;
                MethodHook.spoofKnownStringArg(args);
                MethodHook.spoofLastInteger(args);
                Object result = super.invoke(obj, method, args);
                int after = slot + 29;
                counter = after % 128;
                if (after % 2 == 0) {
                    return result;
                }
                int crash = 15 / 0;
                return result;
            }
        };
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        name = new Object[1];
        decode(1728 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), (char) (9224 - TextUtils.getCapsMode("", 0, 0)), 16 - View.combineMeasuredStates(0, 0), name);
        registerMethod(((String) name[0]).intern(), argumentSpoofHook);
        if (VersionCompat.requiresTrailingEmptyHook()) {
            emptyHook = new MethodHook.EmptyHook();
            name = new Object[1];
            decode(1743 - (ViewConfiguration.getScrollBarSize() >> 8), (char) (ViewConfiguration.getScrollBarSize() >> 8), 18 - ImageFormat.getBitsPerPixel(0), name);
            registerMethod(((String) name[0]).intern(), emptyHook);
        }
        int next = phase + 99;
        cursor = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public class ArtManagerStub extends IArtManager.Stub {
        public static int lastState;
        public static int state = 1;

        @Override
        public boolean isRuntimeProfilingEnabled(int code, String arg) throws RemoteException {
            int next = state + 121;
            lastState = next % 128;
            int parity = next % 2;
            int after = lastState + 75;
            state = after % 128;
            if (after % 2 != 0) {
                return false;
            }
            throw null;
        }

        @Override
        public void snapshotRuntimeProfile(int code, String arg, String secondArg, ISnapshotRuntimeProfileCallback callback, String thirdArg) throws RemoteException {
            int next = lastState + 55;
            state = next % 128;
            if (next % 2 != 0) {
                return;
            }
            throw null;
        }
    }
}
