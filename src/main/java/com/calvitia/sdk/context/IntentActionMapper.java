/*
 * Translates Intent action strings between the names an app uses and the prefixed or aliased names
 * used inside this layer, and holds the name tables that other code queries. The static
 * initializer calls initCipherTable first, then builds every table entry with decode, which turns
 * a slice of the character table into a string. mapAction and unmapAction are inverses for
 * prefixed names and for the alias map, and fixIntent, mapIntentAction and fixFilter apply them to
 * Intents and IntentFilters. All tables are public static collections with no locking, and several
 * can still be changed after class initialisation.
 */
package com.calvitia.sdk.context;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.compat.CompatChecker;
import com.calvitia.sdk.hook.DecodeState;
import com.calvitia.sdk.logger.Logger;
import com.calvitia.sdk.reflect.ReflectUtils;
import com.calvitia.sdk.utils.DeviceUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class IntentActionMapper {

    /**
     * Encoded character table read by {@link #decode(int, char, int, Object[])}.
     */
    public static char[] cipherChars;
    /**
     * Key mixed into every decoded character.
     */
    public static long xorKey;

    /**
     * Decoded once during class initialisation; the methods below build prefixed names from
     * getPrefix, which decodes its own copy on each call.
     */
    public static final String keyPrefix;
    /**
     * Two components that isExemptIntent matches by ComponentName equality, meaning package name
     * plus class name.
     */
    public static final List<ComponentName> exemptComponents;
    /**
     * Fixed-size single-element list, so calling add on it throws UnsupportedOperationException.
     */
    public static final List<String> blockedActions;
    /**
     * ArrayList, so contains is a linear scan and addToExcluded can add the same name more than
     * once.
     */
    public static final List<String> excludedNames;
    /**
     * Maps an action to its alias; mapAction reads it forward, and unmapAction scans its values to
     * go back to the key.
     */
    public static final Map<String, String> actionAliases;
    /**
     * Filled only by the static initializer and read through isHidden.
     */
    public static final HashSet<String> hiddenNames;
    /**
     * Empty after class initialisation and filled only through addToWhitelist.
     */
    public static final HashSet<String> whitelistedNames;
    /**
     * Filled only by the static initializer and read through isRestricted.
     */
    public static final HashSet<String> restrictedNames;
    /**
     * Filled only by the static initializer and read through isUnmapped.
     */
    public static final HashSet<String> unmappedNames;
    /**
     * Decides whether mapAction rewrites an action at all; any action missing from this set passes
     * through unchanged.
     */
    public static final Set<String> knownNames;
    /**
     * Left empty by the static initializer; getExtraNames hands out this live set, so callers add
     * to it directly.
     */
    public static final Set<String> extraNames;
    /**
     * Consulted by shouldSkipForSdk only on newer platforms with newer target SDKs.
     */
    public static final Set<String> privilegedNames;
    /**
     * Public and non-final, so the whole map can be replaced; getArgumentsFor returns its arrays
     * without copying them.
     */
    public static Map<String, String[]> argumentMap;

    // Decodes all lookup tables from the cipher table.
    static {
        // Must run before any decode call, because decode reads cipherChars and xorKey, which stay
        // unset until this call.
        initCipherTable();
        // One shared output slot: every decode call overwrites result[0], so each value has to be
        // read before the next call.
        Object[] result = new Object[1];
        decode(TextUtils.indexOf("", "") + 368, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                View.MeasureSpec.getSize(0) + 25, result);
        // Kept in a local so it can become the one-element argument array of several argumentMap
        // entries below.
        String defaultArgument = ((String) result[0]).intern();

        // Each sign test of this form gives -1, 0 or 1 and is folded into the offset, seed or
        // length passed to decode.
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        decode(-16777179 - Color.rgb(0, 0, 0),
                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 18832),
                15 - TextUtils.getCapsMode("", 0, 0), result);
        keyPrefix = ((String) result[0]).intern();

        // Each ComponentName takes two decodes, first the package and then the class, in that
        // order.
        ComponentName[] components = new ComponentName[2];
        decode(182 - TextUtils.lastIndexOf("", '0'), (char) (50854 - ExpandableListView.getPackedPositionGroup(0L)),
                22 - View.MeasureSpec.makeMeasureSpec(0, 0), result);
        String firstPackage = ((String) result[0]).intern();
        float minVolume = AudioTrack.getMinVolume();
        decode(205 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                (char) (56081 - android.os.Process.getGidForName("")),
                48 - android.os.Process.getGidForName(""), result);
        components[0] = new ComponentName(firstPackage, ((String) result[0]).intern());
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decode((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 254,
                (char) (ViewConfiguration.getFadingEdgeLength() >> 16), Gravity.getAbsoluteGravity(0, 0) + 22, result);
        String secondPackage = ((String) result[0]).intern();
        decode(276 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (32344 - Color.green(0)),
                (byte) KeyEvent.getModifierMetaStateMask() + 50, result);
        components[1] = new ComponentName(secondPackage, ((String) result[0]).intern());
        // Arrays.asList wraps the array, so this list has a fixed size and later changes to the
        // array would show through it.
        exemptComponents = Arrays.asList(components);

        decode(325 - View.MeasureSpec.getMode(0), (char) (34930 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                43 - (ViewConfiguration.getScrollBarSize() >> 8), result);
        blockedActions = Arrays.asList(((String) result[0]).intern());

        // The numbers given to these constructors are only initial capacities; the sets grow past
        // them as entries are added.
        excludedNames = new ArrayList<>(2);
        actionAliases = new HashMap<>(5);
        hiddenNames = new HashSet<>(3);
        whitelistedNames = new HashSet<>();
        restrictedNames = new HashSet<>(2);
        unmappedNames = new HashSet<>(3);
        knownNames = new HashSet<>(7);
        extraNames = new HashSet<>(7);
        privilegedNames = new HashSet<>();
        argumentMap = new HashMap<>();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 393,
                (char) (29029 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 40, result);
        // Each put wraps defaultArgument in a new one-element array, so entries share the string
        // but not the array.
        argumentMap.put(((String) result[0]).intern(), new String[]{defaultArgument});
        decode(KeyEvent.normalizeMetaState(0) + 434, (char) (48 - AndroidCharacter.getMirror('0')),
                43 - View.MeasureSpec.makeMeasureSpec(0, 0), result);
        argumentMap.put(((String) result[0]).intern(), new String[]{defaultArgument});
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decode(477 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (Color.argb(0, 0, 0, 0) + 39704),
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 27, result);
        argumentMap.put(((String) result[0]).intern(), new String[]{defaultArgument});
        decode(505 - TextUtils.getOffsetBefore("", 0), (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 62740),
                33 - ExpandableListView.getPackedPositionType(0L), result);
        argumentMap.put(((String) result[0]).intern(), new String[]{defaultArgument});
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 538,
                (char) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) - 1),
                8 - TextUtils.lastIndexOf("", '0', 0, 0), result);
        argumentMap.put(((String) result[0]).intern(), new String[]{defaultArgument});
        // On platform level 31 and up, two more argumentMap entries are added, each with its own
        // decoded argument instead of defaultArgument.
        if (Build.VERSION.SDK_INT >= 31) {
            decode(547 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (20812 - View.MeasureSpec.getMode(0)),
                    TextUtils.indexOf("", '0', 0) + 37, result);
            // The argument is decoded before its key because the next decode overwrites result[0].
            String[] firstArguments = new String[]{((String) result[0]).intern()};
            long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
            decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 583,
                    (char) ((globalActionKeyTimeout2 < 0L ? -1 : globalActionKeyTimeout2 == 0L ? 0 : 1) + 54518),
                    MotionEvent.axisFromString("") + 34, result);
            argumentMap.put(((String) result[0]).intern(), firstArguments);
            decode(616 - Color.blue(0), (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28721),
                    33 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), result);
            String[] secondArguments = new String[]{((String) result[0]).intern()};
            decode(649 - KeyEvent.normalizeMetaState(0), (char) (KeyEvent.keyCodeFromString("") + 33896),
                    25 - View.resolveSize(0, 0), result);
            argumentMap.put(((String) result[0]).intern(), secondArguments);
        }

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decode(674 - View.resolveSizeAndState(0, 0, 0),
                (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 35144),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 31, result);
        // Any action added to knownNames becomes one that mapAction will prefix or alias.
        knownNames.add(((String) result[0]).intern());
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decode(705 - Color.green(0), (char) (KeyEvent.keyCodeFromString("") + 61901),
                31 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), result);
        knownNames.add(((String) result[0]).intern());
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        decode(738 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1),
                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                39 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), result);
        knownNames.add(((String) result[0]).intern());
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        decode(775 - TextUtils.lastIndexOf("", '0'),
                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 27594),
                KeyEvent.getDeadChar(0, 0) + 31, result);
        knownNames.add(((String) result[0]).intern());
        decode(806 - ImageFormat.getBitsPerPixel(0), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 353),
                30 - KeyEvent.normalizeMetaState(0), result);
        knownNames.add(((String) result[0]).intern());
        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
        decode(838 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1), (char) TextUtils.indexOf("", "", 0),
                38 - Gravity.getAbsoluteGravity(0, 0), result);
        knownNames.add(((String) result[0]).intern());
        decode((ViewConfiguration.getEdgeSlop() >> 16) + 875, (char) (AndroidCharacter.getMirror('0') + 16411),
                TextUtils.getCapsMode("", 0, 0) + 37, result);
        knownNames.add(((String) result[0]).intern());
        decode(911 - TextUtils.lastIndexOf("", '0'), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 26514),
                TextUtils.indexOf("", '0', 0, 0) + 34, result);
        knownNames.add(((String) result[0]).intern());
        decode(945 - View.getDefaultSize(0, 0), (char) View.MeasureSpec.getSize(0),
                34 - View.resolveSizeAndState(0, 0, 0), result);
        knownNames.add(((String) result[0]).intern());
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        decode((ViewConfiguration.getEdgeSlop() >> 16) + 979,
                (char) (18099 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                43 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1), result);
        knownNames.add(((String) result[0]).intern());
        float pointLength = PointF.length(0.0F, 0.0F);
        decode(1023 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), (char) (Color.blue(0) + 28327),
                47 - (ViewConfiguration.getTapTimeout() >> 16), result);
        knownNames.add(((String) result[0]).intern());
        decode((KeyEvent.getMaxKeyCode() >> 16) + 1070, (char) (3783 - (ViewConfiguration.getTouchSlop() >> 8)),
                -16777182 - Color.rgb(0, 0, 0), result);
        knownNames.add(((String) result[0]).intern());
        decode(1104 - KeyEvent.getDeadChar(0, 0), (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 39, result);
        knownNames.add(((String) result[0]).intern());
        decode(1143 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) (View.MeasureSpec.getMode(0) + 20889),
                TextUtils.indexOf("", '0', 0) + 39, result);
        knownNames.add(((String) result[0]).intern());
        decode(1181 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (TextUtils.getTrimmedLength("") + 47971),
                (ViewConfiguration.getScrollBarSize() >> 8) + 29, result);
        knownNames.add(((String) result[0]).intern());
        decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 1210, (char) View.getDefaultSize(0, 0),
                Color.alpha(0) + 29, result);
        knownNames.add(((String) result[0]).intern());
        decode(ExpandableListView.getPackedPositionGroup(0L) + 1239, (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                35 - Color.argb(0, 0, 0, 0), result);
        knownNames.add(((String) result[0]).intern());
        long uptimeMillis = SystemClock.uptimeMillis();
        decode(1275 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (char) Gravity.getAbsoluteGravity(0, 0),
                36 - ExpandableListView.getPackedPositionType(0L), result);
        knownNames.add(((String) result[0]).intern());
        decode(1310 - View.resolveSizeAndState(0, 0, 0), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1),
                36 - Color.argb(0, 0, 0, 0), result);
        knownNames.add(((String) result[0]).intern());
        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        decode((packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1) + 1347,
                (char) Color.blue(0), 39 - TextUtils.getOffsetAfter("", 0), result);
        knownNames.add(((String) result[0]).intern());
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        decode(1386 - (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1),
                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 4948),
                34 - TextUtils.getTrimmedLength(""), result);
        knownNames.add(((String) result[0]).intern());
        decode(1419 - KeyEvent.getDeadChar(0, 0), (char) TextUtils.getCapsMode("", 0, 0),
                29 - View.resolveSize(0, 0), result);
        knownNames.add(((String) result[0]).intern());
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        long globalActionKeyTimeout3 = ViewConfiguration.getGlobalActionKeyTimeout();
        decode(TextUtils.lastIndexOf("", '0') + 1449,
                (char) (1 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1)),
                (globalActionKeyTimeout3 < 0L ? -1 : globalActionKeyTimeout3 == 0L ? 0 : 1) + 33, result);
        knownNames.add(((String) result[0]).intern());
        decode((ViewConfiguration.getDoubleTapTimeout() >> 16) + 1482, (char) TextUtils.getCapsMode("", 0, 0),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 35, result);
        knownNames.add(((String) result[0]).intern());
        decode(ExpandableListView.getPackedPositionChild(0L) + 1518,
                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), MotionEvent.axisFromString("") + 44, result);
        knownNames.add(((String) result[0]).intern());
        decode(1560 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                44 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), result);
        knownNames.add(((String) result[0]).intern());
        decode(1603 - TextUtils.indexOf("", '0', 0), (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 57613),
                21 - TextUtils.getTrimmedLength(""), result);
        knownNames.add(((String) result[0]).intern());
        decode(KeyEvent.normalizeMetaState(0) + 1625, (char) (59787 - TextUtils.getCapsMode("", 0, 0)),
                TextUtils.getCapsMode("", 0, 0) + 42, result);
        knownNames.add(((String) result[0]).intern());
        double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decode((convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1) + 1667,
                (char) (48858 - TextUtils.lastIndexOf("", '0', 0)),
                33 - (ViewConfiguration.getFadingEdgeLength() >> 16), result);
        knownNames.add(((String) result[0]).intern());
        decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1700, (char) (View.MeasureSpec.getMode(0) + 52257),
                52 - View.resolveSize(0, 0), result);
        knownNames.add(((String) result[0]).intern());
        decode(1752 - View.resolveSize(0, 0), (char) KeyEvent.keyCodeFromString(""),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 49, result);
        knownNames.add(((String) result[0]).intern());

        long elapsedCpuTime2 = android.os.Process.getElapsedCpuTime();
        decode((elapsedCpuTime2 < 0L ? -1 : elapsedCpuTime2 == 0L ? 0 : 1) + 1800,
                (char) (56406 - MotionEvent.axisFromString("")), TextUtils.indexOf("", '0') + 42, result);
        // Names added here are dropped from IntentFilters by fixFilter and reported by isExcluded.
        excludedNames.add(((String) result[0]).intern());
        decode(1842 - View.MeasureSpec.getSize(0), (char) KeyEvent.normalizeMetaState(0),
                44 - (android.os.Process.myPid() >> 22), result);
        excludedNames.add(((String) result[0]).intern());
        decode(1885 - TextUtils.lastIndexOf("", '0'), (char) (KeyEvent.getDeadChar(0, 0) + 47465),
                39 - (ViewConfiguration.getJumpTapTimeout() >> 16), result);
        excludedNames.add(((String) result[0]).intern());
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        decode((currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 1924,
                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                40 - (ViewConfiguration.getKeyRepeatDelay() >> 16), result);
        excludedNames.add(((String) result[0]).intern());
        float pointLength1 = PointF.length(0.0F, 0.0F);
        decode(TextUtils.indexOf("", "") + 737, (char) (pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1),
                Color.green(0) + 39, result);
        excludedNames.add(((String) result[0]).intern());
        decode(1965 - View.combineMeasuredStates(0, 0),
                (char) (15819 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                25 - Drawable.resolveOpacity(0, 0), result);
        excludedNames.add(((String) result[0]).intern());
        decode(674 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) (Color.red(0) + 35144),
                31 - TextUtils.getTrimmedLength(""), result);
        excludedNames.add(((String) result[0]).intern());
        double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decode((ViewConfiguration.getLongPressTimeout() >> 16) + 1990,
                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                43 - (convertQuartSecToDecDegrees2 > 0.0 ? 1 : convertQuartSecToDecDegrees2 == 0.0 ? 0 : -1), result);
        excludedNames.add(((String) result[0]).intern());

        float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decode(Color.argb(0, 0, 0, 0) + 2033, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                49 - (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1), result);
        // Names added here are reported by isHidden.
        hiddenNames.add(((String) result[0]).intern());
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        decode(2082 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                (currentThreadTimeMillis3 < -1L ? -1 : currentThreadTimeMillis3 == -1L ? 0 : 1) + 44, result);
        hiddenNames.add(((String) result[0]).intern());
        float minVolume1 = AudioTrack.getMinVolume();
        float minVolume2 = AudioTrack.getMinVolume();
        decode(ImageFormat.getBitsPerPixel(0) + 2128, (char) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1),
                (minVolume2 > 0.0F ? 1 : minVolume2 == 0.0F ? 0 : -1) + 34, result);
        hiddenNames.add(((String) result[0]).intern());

        long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
        decode((currentThreadTimeMillis4 < -1L ? -1 : currentThreadTimeMillis4 == -1L ? 0 : 1) + 2160,
                (char) (24229 - TextUtils.getOffsetBefore("", 0)), KeyEvent.keyCodeFromString("") + 35, result);
        // Each alias takes two decodes, key first and value second; the key is saved before the
        // value overwrites result[0].
        String firstAliasKey = ((String) result[0]).intern();
        decode(2196 - KeyEvent.keyCodeFromString(""), (char) View.MeasureSpec.getMode(0),
                40 - TextUtils.lastIndexOf("", '0', 0), result);
        // A later put with the same key would replace this value, and unmapAction would no longer
        // find the old one.
        actionAliases.put(firstAliasKey, ((String) result[0]).intern());
        decode(-16774979 - Color.rgb(0, 0, 0), (char) Color.green(0), 37 - TextUtils.getCapsMode("", 0, 0), result);
        String secondAliasKey = ((String) result[0]).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        decode((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2274,
                (char) (ViewConfiguration.getWindowTouchSlop() >> 8), 43 - (KeyEvent.getMaxKeyCode() >> 16), result);
        actionAliases.put(secondAliasKey, ((String) result[0]).intern());
        float maxVolume = AudioTrack.getMaxVolume();
        decode(2318 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (char) TextUtils.indexOf("", ""),
                -16777179 - Color.rgb(0, 0, 0), result);
        String thirdAliasKey = ((String) result[0]).intern();
        float complexToFloat1 = TypedValue.complexToFloat(0);
        decode(2354 - View.MeasureSpec.getSize(0),
                (char) (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1),
                43 - View.MeasureSpec.getSize(0), result);
        actionAliases.put(thirdAliasKey, ((String) result[0]).intern());
        float pointLength2 = PointF.length(0.0F, 0.0F);
        decode((pointLength2 > 0.0F ? 1 : pointLength2 == 0.0F ? 0 : -1) + 2397,
                (char) (26597 - (ViewConfiguration.getEdgeSlop() >> 16)),
                32 - (ViewConfiguration.getLongPressTimeout() >> 16), result);
        String fourthAliasKey = ((String) result[0]).intern();
        decode(TextUtils.getOffsetBefore("", 0) + 2429, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                38 - (ViewConfiguration.getTapTimeout() >> 16), result);
        actionAliases.put(fourthAliasKey, ((String) result[0]).intern());
        decode(TextUtils.indexOf("", "") + 2467, (char) (View.getDefaultSize(0, 0) + 52385), 34 - Color.red(0), result);
        String fifthAliasKey = ((String) result[0]).intern();
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        decode((scrollFriction3 > 0.0F ? 1 : scrollFriction3 == 0.0F ? 0 : -1) + 2500,
                (char) (TextUtils.getOffsetBefore("", 0) + 9645), Color.green(0) + 40, result);
        actionAliases.put(fifthAliasKey, ((String) result[0]).intern());
        decode((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2541, (char) Color.red(0),
                KeyEvent.getDeadChar(0, 0) + 45, result);
        String sixthAliasKey = ((String) result[0]).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        float complexToFloat2 = TypedValue.complexToFloat(0);
        decode((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2541,
                (char) (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1),
                TextUtils.lastIndexOf("", '0') + 46, result);
        actionAliases.put(sixthAliasKey, ((String) result[0]).intern());

        float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2586,
                (char) ((complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 36749),
                15 - KeyEvent.normalizeMetaState(0), result);
        // Names added here are reported by isRestricted.
        restrictedNames.add(((String) result[0]).intern());
        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        decode(2601 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                (char) (14306 - (packedPositionForChild3 < 0L ? -1 : packedPositionForChild3 == 0L ? 0 : 1)),
                23 - (ViewConfiguration.getJumpTapTimeout() >> 16), result);
        restrictedNames.add(((String) result[0]).intern());
        double convertQuartSecToDecDegrees3 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        long packedPositionForChild4 = ExpandableListView.getPackedPositionForChild(0, 0);
        decode((convertQuartSecToDecDegrees3 > 0.0 ? 1 : convertQuartSecToDecDegrees3 == 0.0 ? 0 : -1) + 2624,
                (char) (-1 - (packedPositionForChild4 < 0L ? -1 : packedPositionForChild4 == 0L ? 0 : 1)),
                TextUtils.indexOf("", '0', 0) + 20, result);
        restrictedNames.add(((String) result[0]).intern());

        float complexToFloat3 = TypedValue.complexToFloat(0);
        decode((complexToFloat3 > 0.0F ? 1 : complexToFloat3 == 0.0F ? 0 : -1) + 2643,
                (char) (36906 - TextUtils.indexOf("", "", 0, 0)),
                7 - (ViewConfiguration.getFadingEdgeLength() >> 16), result);
        // Names added here are reported by isUnmapped.
        unmappedNames.add(((String) result[0]).intern());
        long uptimeMillis1 = SystemClock.uptimeMillis();
        decode(TextUtils.lastIndexOf("", '0') + 2651,
                (char) ((uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1) - 1),
                26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), result);
        unmappedNames.add(((String) result[0]).intern());
        decode(2675 - TextUtils.lastIndexOf("", '0'), (char) (Drawable.resolveOpacity(0, 0) + 32389),
                Color.red(0) + 31, result);
        unmappedNames.add(((String) result[0]).intern());

        decode(2707 - KeyEvent.keyCodeFromString(""), (char) (-1 - TextUtils.lastIndexOf("", '0')),
                21 - (ViewConfiguration.getTapTimeout() >> 16), result);
        // Names added here feed shouldSkipForSdk.
        privilegedNames.add(((String) result[0]).intern());
        float minVolume3 = AudioTrack.getMinVolume();
        decode(583 - Color.red(0), (char) ((minVolume3 > 0.0F ? 1 : minVolume3 == 0.0F ? 0 : -1) + 54519),
                32 - TextUtils.lastIndexOf("", '0', 0), result);
        privilegedNames.add(((String) result[0]).intern());
        decode((ViewConfiguration.getTouchSlop() >> 8) + 2728,
                (char) (ExpandableListView.getPackedPositionGroup(0L) + 25673),
                20 - ExpandableListView.getPackedPositionChild(0L), result);
        privilegedNames.add(((String) result[0]).intern());
        long uptimeMillis2 = SystemClock.uptimeMillis();
        long uptimeMillis3 = SystemClock.uptimeMillis();
        decode(2748 - MotionEvent.axisFromString(""),
                (char) ((uptimeMillis2 < 0L ? -1 : uptimeMillis2 == 0L ? 0 : 1) + 45407),
                (uptimeMillis3 < 0L ? -1 : uptimeMillis3 == 0L ? 0 : 1) + 18, result);
        privilegedNames.add(((String) result[0]).intern());
        long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
        decode(2769 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1),
                (char) TextUtils.indexOf("", ""), TextUtils.lastIndexOf("", '0') + 21, result);
        privilegedNames.add(((String) result[0]).intern());
        decode(AndroidCharacter.getMirror('0') + 2740, (char) View.resolveSize(0, 0),
                TextUtils.getOffsetBefore("", 0) + 21, result);
        privilegedNames.add(((String) result[0]).intern());
    }

    /**
     * Exact, case-sensitive match by String.equals against the excluded list; a null action is
     * false unless null was added.
     */
    public static boolean isExcluded(String action) {
        return excludedNames.contains(action);
    }

    /**
     * Duplicates have no effect because the target is a HashSet; null is accepted as a member.
     */
    public static void addToWhitelist(String action) {
        whitelistedNames.add(action);
    }

    /**
     * Answers whether the named item should be skipped for an app with the given target SDK level,
     * for example false on platform 30 with target 27, and membership in privilegedNames on
     * platform 30 with target 28.
     */
    public static boolean shouldSkipForSdk(String str, int targetSdk) {
        if (str == null) {
            return false;
        }
        // Compat mode takes priority: once the null check passes, the result is true whatever the
        // SDK levels.
        if (CompatChecker.isCompatMode()) {
            return true;
        }
        // Both conditions must hold, the device at level 29 or above and the target at level 28 or
        // above; if either fails the answer is false.
        if (Build.VERSION.SDK_INT >= 29 && targetSdk >= 28) {
            return privilegedNames.contains(str);
        }
        return false;
    }

    /**
     * Set membership only; no prefix or alias handling is applied to the argument.
     */
    public static boolean isRestricted(String action) {
        return restrictedNames.contains(action);
    }

    /**
     * Returns null only for null input, so callers such as fixFilter and mapIntentAction always
     * get a non-null string for a non-null action.
     */
    public static String mapAction(String action) {
        if (action == null) {
            return null;
        }
        // Checks run in order: an unknown action is returned as is, an already prefixed one too,
        // then an alias if one exists, otherwise the prefix is prepended. With prefix P and a
        // known action A that has no alias, the result is P followed by A, and applying mapAction
        // again leaves it unchanged.
        return !isKnownName(action) ? action :
                action.startsWith(getPrefix()) ? action :
                actionAliases.get(action) == null
                ? new StringBuilder().append(getPrefix()).append(action).toString()
                : actionAliases.get(action);
    }

    /**
     * Gate for mapAction; names outside this set are never rewritten.
     */
    public static boolean isKnownName(String action) {
        return knownNames.contains(action);
    }

    /**
     * Inverse of mapAction: with prefix P, the string P followed by A becomes A, and an alias
     * value becomes its key. Any other string gives null, so callers keep their original action.
     */
    public static String unmapAction(String action) {
        if (action == null) {
            return null;
        } else if (action.startsWith(getPrefix())) {
            return action.substring(getPrefix().length());
        } else {
            // Linear scan of the alias values; if two keys share a value, which one is returned
            // depends on HashMap iteration order.
            for (Map.Entry<String, String> entry : actionAliases.entrySet()) {
                if (entry.getValue().equals(action)) {
                    return entry.getKey();
                }
            }
            // Null here means the action was never mapped, not that it is invalid; fixIntent and
            // others then leave the action alone.
            return null;
        }
    }

    /**
     * Appends without a duplicate check, so a name can appear more than once; isExcluded and
     * fixFilter treat it the same either way.
     */
    public static void addToExcluded(String action) {
        excludedNames.add(action);
    }

    /**
     * Set membership only; the action is compared as given.
     */
    public static boolean isHidden(String action) {
        return hiddenNames.contains(action);
    }

    /**
     * Compares the action with four decoded names in turn and stops at the first match; a null
     * action matches none and gives false. The names are decoded again on every call.
     */
    public static boolean matchesSpecialName(String action) {
        Object[] objArr = new Object[1];
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decode(Color.rgb(0, 0, 0) + 16777268,
                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                34 - TextUtils.getOffsetBefore("", 0), objArr);
        // intern does not affect the result here, since equals compares contents.
        if (!((String) objArr[0]).intern().equals(action)) {
            float pointLength = PointF.length(0.0F, 0.0F);
            decode(AndroidCharacter.getMirror('0') + 38, (char) (TextUtils.getOffsetAfter("", 0) + 16192),
                    (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 34, objArr);
            if (!((String) objArr[0]).intern().equals(action)) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                decode((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 120,
                        (char) (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", '0') + 27, objArr);
                if (!((String) objArr[0]).intern().equals(action)) {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    decode(145 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 8476),
                            37 - (ViewConfiguration.getJumpTapTimeout() >> 16), objArr);
                    if (!((String) objArr[0]).intern().equals(action)) {
                        return false;
                    }
                }
            }
        }
        // Reached only when one of the four comparisons matched.
        return true;
    }

    /**
     * Read side of addToWhitelist; empty, and so always false, until something is added.
     */
    public static boolean isWhitelisted(String pkg) {
        return whitelistedNames.contains(pkg);
    }

    /**
     * Decodes the prefix again on every call, and mapAction calls it up to twice per action, so
     * hot paths pay for two decodes each time.
     */
    public static String getPrefix() {
        Object[] objArr = new Object[1];
        decode(37 - KeyEvent.getDeadChar(0, 0), (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18833),
                TextUtils.lastIndexOf("", '0') + 16, objArr);
        return ((String) objArr[0]).intern();
    }

    /**
     * An intent is exempt if its explicit component is one of the two listed components, or
     * failing that if its action is in blockedActions. The intent itself must not be null.
     */
    public static boolean isExemptIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            // ComponentName.equals compares package and class name, so a component created
            // elsewhere with the same names still matches.
            if (exemptComponents.contains(component)) {
                return true;
            }
        }
        // An implicit intent with no action can never be exempt.
        String action = intent.getAction();
        if (action == null) {
            return false;
        }
        return blockedActions.contains(action);
    }

    /**
     * Returns null for unknown keys; the returned array is the stored one, so writing into it
     * changes what later callers see.
     */
    public static String[] getArgumentsFor(String key) {
        return argumentMap.get(key);
    }

    /**
     * Returns either the given intent with its action unmapped in place, or the intent exposed by
     * IntentHolder, also unmapped, when that holder reports user 0 or the requested userId.
     */
    public static Intent fixIntent(int userId, Intent intent) {
        // The caller's intent is changed here even when the method goes on to return a different
        // intent.
        String unmapAction = unmapAction(intent.getAction());
        if (unmapAction != null) {
            intent.setAction(unmapAction);
        }
        try {
            // Any exception from building or reading the holder is logged, and the
            // already-unmapped original is returned.
            IntentHolder intentHolder = new IntentHolder(intent);
            Intent target = intentHolder.intent;
            if (target != null) {
                int holderUserId = intentHolder.userId;
                // User 0 is accepted for any requested userId; a holder for another user is
                // ignored, and the outer intent is returned.
                if (holderUserId == 0 || holderUserId == userId) {
                    intent = target;
                    // The inner intent has its action unmapped separately, because the outer unmap
                    // did not touch it.
                    String unmapAction2 = unmapAction(target.getAction());
                    if (unmapAction2 != null) {
                        target.setAction(unmapAction2);
                    }
                }
            }
        } catch (Exception e) {
            // Failure is not rethrown; callers cannot tell an error from an intent that had
            // nothing to unwrap.
            Logger.logException(e);
        }
        // Either the original intent or the inner target, depending on the user check above.
        return intent;
    }

    /**
     * Returns the live set, so callers' additions and removals change the shared table directly.
     */
    public static Set<String> getExtraNames() {
        return extraNames;
    }

    /**
     * Rewrites the action in place; an intent without an action is left unchanged, because
     * mapAction returns null for null.
     */
    public static void mapIntentAction(Intent intent) {
        String mapAction = mapAction(intent.getAction());
        if (mapAction != null) {
            intent.setAction(mapAction);
        }
    }

    /**
     * Drops excluded actions from the filter and maps the rest, either by replacing the filter's
     * action collection through reflection or by editing its action list in place. A null filter
     * is ignored.
     */
    public static void fixFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            try {
                // Chooses between a platform whose filter keeps actions in a collection that is
                // replaced as a whole and one whose list can be edited through a ListIterator.
                if (DeviceUtils.usesArraySet()) {
                    Object[] objArr = new Object[1];
                    decode(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                            (char) (View.MeasureSpec.getSize(0) + 53368),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8, objArr);
                    // The collection is only read here; a new collection is built and stored back
                    // below, so a failure before the write leaves the filter unchanged.
                    Collection actions = (Collection) ReflectUtils.getObjectField(intentFilter,
                            ((String) objArr[0]).intern());
                    // Within this branch the check is true, so the new collection is an ArraySet,
                    // which also drops duplicate mapped names.
                    Collection mappedActions = DeviceUtils.usesArraySet() ? new ArraySet<String>() : new ArrayList<String>();
                    Iterator it = actions.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        // Excluded actions are skipped rather than copied, which removes them from
                        // the filter once the collection is written back.
                        if (!isExcluded(str)) {
                            String mapAction = mapAction(str);
                            if (mapAction != null) {
                                mappedActions.add(mapAction);
                            } else {
                                mappedActions.add(str);
                            }
                        }
                    }
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    decode(ViewConfiguration.getWindowTouchSlop() >> 8,
                            (char) (53367 - TextUtils.indexOf("", '0', 0, 0)),
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8, objArr);
                    // The write goes to a field whose name is decoded separately from the one read
                    // above.
                    ReflectUtils.setObjectField(intentFilter, ((String) objArr[0]).intern(), mappedActions);
                    // Return here so the list-based path below does not also run.
                    return;
                }

                float minVolume = AudioTrack.getMinVolume();
                Object[] objArr2 = new Object[1];
                decode(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                        (char) (53368 - TextUtils.getOffsetBefore("", 0)),
                        8 - (android.os.Process.myTid() >> 22), objArr2);
                // On this path the filter's own list is edited, so an exception partway through
                // leaves some actions already removed or rewritten.
                List list = (List) ReflectUtils.getObjectField(intentFilter, ((String) objArr2[0]).intern());

                // ListIterator allows remove and set during iteration without a
                // ConcurrentModificationException.
                ListIterator listIterator = list.listIterator();
                while (listIterator.hasNext()) {
                    String str2 = (String) listIterator.next();
                    // Excluded actions are removed from the filter rather than mapped.
                    if (isExcluded(str2)) {
                        listIterator.remove();
                    } else {
                        String mapAction2 = mapAction(str2);
                        if (mapAction2 != null) {
                            // set replaces the element just returned by next, keeping the action's
                            // position in the list.
                            listIterator.set(mapAction2);
                        }
                    }
                }
            } catch (Exception e) {
                // Only the exception message is logged, through a decoded format string; the stack
                // trace is not recorded.
                Object[] args = {e.getMessage()};
                Object[] objArr3 = new Object[1];
                decode(8 - View.MeasureSpec.getSize(0),
                        (char) (49427 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        28 - TextUtils.indexOf("", '0', 0), objArr3);
                // The exception is swallowed, so the caller keeps the filter in whatever state it
                // reached.
                Logger.logFormatted(((String) objArr3[0]).intern(), args);
            }
        }
    }

    /**
     * Set membership only, with no prefix or alias handling.
     */
    public static boolean isUnmapped(String action) {
        return unmappedNames.contains(action);
    }

    /**
     * Fills the encoded character table and its key.
     */
    public static void initCipherTable() {
        // Sets the key before the table so that both exist once this method returns.
        try {
            xorKey = 6544598273950403538L;
            char[] cipherCharArray = new char[2809];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cipherCharArray, 0, 2809);
            cipherChars = cipherCharArray;
        } catch (Throwable t) {
            // rethrow passes the throwable on unchanged; from the static initializer, a non-Error
            // exception reaches callers wrapped in ExceptionInInitializerError.
            throw rethrow(t);
        }
    }

    /**
     * Decodes {@code len} characters of the table starting at {@code idx} and stores the string in {@code result[0]}.
     */
    public static void decode(final int idx, final char val, final int len, final Object[] result) {
        // Built inside the lock and published to result after it is released.
        String obj;
        // The loop counter lives in the shared static DecodeState.index, so without this lock two
        // threads decoding at once would advance each other's counter and produce wrong
        // characters.
        synchronized (DecodeState.lock) {
            char[] cArr = new char[len];
            // Reads positions idx through idx plus len minus one; a range past the table's end
            // throws ArrayIndexOutOfBoundsException, and a len of zero gives an empty string.
            for (DecodeState.index = 0; DecodeState.index < len; DecodeState.index += 1) {
                // Each output char is the table char XOR the position times xorKey XOR val, cut to
                // its low 16 bits. At position 0 the product is 0, so the first char is just the
                // table char XOR val; the long product may overflow, which only changes high bits
                // that the cast drops.
                cArr[DecodeState.index] = (char) (int) (cipherChars[idx + DecodeState.index]
                        ^ DecodeState.index * xorKey ^ val);
            }
            obj = new String(cArr);
        }
        // Only slot 0 is written; the caller must read it before reusing the array for another
        // decode.
        result[0] = obj;
    }

    /**
     * Rethrows a checked throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) t;
    }
}
