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
import android.os.Process;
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
import com.calvitia.sdk.hook.SyncCounter;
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

/**
 * All members are static and the class is final; its state lives in the static collections below,
 * filled when the class initializes and afterwards only by addIgnoredAction and addForbiddenName.
 */
public final class IntentFilterHelper {
    // Packed character table and key used by decodeString.
    public static char[] decodeChars;
    /**
     * Multiplied by each char's index in decodeString; only the low 16 bits of each product
     * survive the final cast to char, so the high bits of this long never reach the output.
     */
    public static long decodeKey;
    // Counters driving the opaque branch checks throughout this class.
    public static int flowSeed = 1;
    /**
     * Decoded once in the static initializer from its own slice of the table and never reassigned.
     */
    public static final String TAG;
    /**
     * Fixed-size list from Arrays.asList, so add or remove throws UnsupportedOperationException;
     * isWhitelistedIntent matches an explicit component against its two entries with
     * ComponentName.equals, which compares both package and class name.
     */
    public static final List<ComponentName> componentWhitelist;
    /**
     * Fixed-size one-entry list; isWhitelistedIntent checks the intent's action against it when
     * the component test does not return true.
     */
    public static final List<String> actionWhitelist;
    /**
     * ArrayList seeded with eight decoded actions and grown by addIgnoredAction; being a list it
     * keeps duplicates and contains scans it linearly. rewriteFilterActions removes any filter
     * action found here.
     */
    public static final List<String> ignoredActions;
    /**
     * Six forward renames: resolveAction replaces a key with its value instead of adding the
     * prefix, and reverseResolveAction scans the values to get a key back.
     */
    public static final Map<String, String> actionRenames;
    /**
     * Three decoded entries, read through isReservedAction.
     */
    public static final HashSet<String> reservedActions;
    /**
     * Starts empty and grows only through addForbiddenName; as a HashSet it also accepts a null
     * name.
     */
    public static final HashSet<String> forbiddenNames;
    /**
     * Three decoded entries, read through isSpecialAction.
     */
    public static final HashSet<String> specialActions;
    /**
     * Three decoded entries, read through isProtectedAction.
     */
    public static final HashSet<String> protectedActions;
    /**
     * Receives 31 decoded actions in the static initializer; resolveAction returns a member
     * unchanged instead of prefixing or renaming it.
     */
    public static final Set<String> systemActions;
    /**
     * Created empty here; getAllowedActions returns this same set object, so an addition made by
     * one caller is seen by every later caller.
     */
    public static final Set<String> allowedActions;
    /**
     * Six decoded entries, consulted by isExemptAction only on API 29 and above for apps targeting
     * 28 or higher.
     */
    public static final Set<String> sdk29Actions;
    /**
     * Not final; maps five decoded actions, seven on API 31 and above, to one-element arrays. The
     * first five arrays all hold the same decoded prefix string, and getAliases hands out the
     * stored array itself.
     */
    public static Map<String, String[]> aliasMap;
    /**
     * Paired with flowSeed: a method reads one counter, adds a constant and stores the sum mod 128
     * in the other, so both stay in 0..127, and the parity of a sum selects a branch.
     */
    public static int flowState;

    /**
     * Decodes one of two table slices, chosen by the parity of flowSeed + 109, and interns the
     * result, so every call taking the same branch returns the same String instance. With flowSeed
     * at its initial 1 the sum is 110, even, so the second slice, at offset 37, is read. The
     * method reads only flowSeed and writes only flowState, so two calls with no flowSeed update
     * between them pick the same slice.
     */
    public static String getPrefix() {
        int seed = flowSeed + 109;
        flowState = seed % 128;
        Object decoded;
        if (seed % 2 != 0) {
            // combineMeasuredStates(0, 0) ORs two zero states and gives 0, so the offset is 100
            // >>> 0 = 100.
            int offset = 100 >>> View.combineMeasuredStates(0, 0);
            // getPackedPositionType(0L) reports a group position, type 0, so the key here is 0 *
            // 10211 = 0.
            char key = (char) (ExpandableListView.getPackedPositionType(0L) * 10211);
            float pointLength = PointF.length(2.0F, 2.0F);
            // PointF.length(2, 2) is about 2.83, positive, so the sign term is 1 and the decoded
            // length is 14.
            int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 13;
            Object[] result = new Object[1];
            decodeString(offset, key, length, result);
            decoded = result[0];
        } else {
            int offset = View.combineMeasuredStates(0, 0) + 37;
            // The packed position type is 0 again, so the key is exactly 21308.
            char key = (char) (ExpandableListView.getPackedPositionType(0L) + 21308);
            float pointLength = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign term is 0 and this branch decodes 15 chars.
            int length = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 15;
            Object[] result = new Object[1];
            decodeString(offset, key, length, result);
            decoded = result[0];
        }
        // Interning makes the returned prefix identical to any other interned copy, though callers
        // compare it with startsWith, not by reference.
        return ((String) decoded).intern();
    }

    // Decodes length chars of the table starting at offset, xor-ed with the index-scaled key and the char key.
    public static void decodeString(int offset, char key, int length, Object[] result) {
        // The decoded text is returned through result[0], not as a return value; every caller
        // passes a fresh one-element array and casts the entry back to String.
        String decoded;
        // The loop index lives in the shared static SyncCounter.counter, not in a local, so the
        // lock is required: two threads decoding at once would otherwise reset and advance each
        // other's index and mix up their output.
        synchronized (SyncCounter.lock) {
            // length must be non-negative and offset + length must stay within decodeChars (2809
            // entries), or the array creation or the table read throws.
            char[] chars = new char[length];
            // The shared counter is reset on every call, so a decode never resumes from a previous
            // call's position.
            SyncCounter.counter = 0;
            while (true) {
                int index = SyncCounter.counter;
                if (index >= length) {
                    break;
                }
                // index * decodeKey is a long; it is XORed with the table char and the key, then
                // the casts keep the low 16 bits. At index 0 the product is 0, so the first output
                // char is just decodeChars[offset] ^ key.
                chars[index] = (char) (int) (decodeChars[offset + index] ^ index * decodeKey ^ key);
                index++;
                // The advanced index is written back so the next loop pass reads the new position
                // from the shared counter.
                SyncCounter.counter = index;
            }
            // The String is built while the lock is still held, after the last char is written.
            decoded = new String(chars);
        }
        // Stored after the lock is released; result belongs to the caller alone, so no other
        // thread sees this slot.
        result[0] = decoded;
    }

    @SuppressWarnings("unchecked")
    public static void rewriteFilterActions(IntentFilter intentFilter) {
        // With flowSeed at 1 the sum is 72, even, so the call goes on; an odd sum throws
        // NullPointerException before the null check, even for a non-null filter.
        int seed = flowSeed + 71;
        int state = seed % 128;
        flowState = state;
        if (seed % 2 != 0) {
            throw new NullPointerException();
        }
        // A null filter is left alone with no log entry.
        if (intentFilter == null) {
            return;
        }
        // The same sum plus 17 becomes the new flowSeed; from 72 that gives 89.
        state += 17;
        flowSeed = state % 128;
        int parity = state % 2;
        try {
            // On the newer runtime the action collection is replaced by a newly built one; on the
            // older runtime it is edited in place through a ListIterator further down.
            if (DeviceUtils.isNewRuntime()) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // With a positive uptime the sign term is 1, so the offset is 0; getDefaultSize(0,
                // 0) is 0, so the key is 0, and the field name decoded here is 8 chars long.
                int offset = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                char key = (char) View.getDefaultSize(0, 0);
                int length = 8 - TextUtils.getOffsetBefore("", 0);
                Object[] result = new Object[1];
                decodeString(offset, key, length, result);
                // Reads the filter's action collection by reflection through the decoded field
                // name. A failed cast or any exception from ReflectUtils goes to the catch block,
                // so the filter is left untouched.
                Collection<String> actions = (Collection<String>) ReflectUtils.getObjectField(intentFilter,
                        ((String) result[0]).intern());
                Collection<String> rewritten;
                // isNewRuntime is asked again to choose the container: an ArraySet when it is
                // true, otherwise an ArrayList.
                if (DeviceUtils.isNewRuntime()) {
                    rewritten = new ArraySet<>();
                } else {
                    rewritten = new ArrayList<>();
                    int listSeed = flowState + 113;
                    flowSeed = listSeed % 128;
                    int listParity = listSeed % 2;
                }
                // Only the original collection is iterated, and only the new one is written to, so
                // the loop's own adds cannot cause a ConcurrentModificationException.
                Iterator<String> iterator = actions.iterator();
                while (iterator.hasNext()) {
                    int loopSeed = flowState + 1;
                    flowSeed = loopSeed % 128;
                    String action = iterator.next();
                    // The parity of flowState + 1 picks the branch, and isIgnoredAction itself
                    // moves flowState, so the branch can differ from one action to the next.
                    if (loopSeed % 2 != 0) {
                        // An ignored action is dropped: it is not copied into the new collection.
                        if (isIgnoredAction(action)) {
                            continue;
                        }
                    } else {
                        boolean ignored = isIgnoredAction(action);
                        // always throws; the exception ends up in the log below
                        int trap = 56 / 0;
                        if (ignored) {
                            continue;
                        }
                    }
                    String resolved = resolveAction(action);
                    // resolveAction returns null only for a null action, so this copies a null
                    // entry over as it was.
                    if (resolved == null) {
                        rewritten.add(action);
                        continue;
                    }
                    // A system action comes back unchanged, a rename key comes back as its mapped
                    // value, and any other action comes back with the prefix in front.
                    rewritten.add(resolved);
                    int addSeed = flowState + 35;
                    flowSeed = addSeed % 128;
                    int addParity = addSeed % 2;
                }
                int offset2 = TextUtils.getOffsetBefore("", 0);
                long elapsedCpuTime = Process.getElapsedCpuTime();
                // With positive CPU time the sign term is 1, so the key is 0.
                // getPackedPositionChild(0L) is -1 for a group position, so the length is 7 - (-1)
                // = 8. With these readings the arguments match the offset, key and length used to
                // read the field above.
                char key2 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                int length2 = 7 - ExpandableListView.getPackedPositionChild(0L);
                Object[] result2 = new Object[1];
                decodeString(offset2, key2, length2, result2);
                // The write-back is the last step, so until it runs the filter still holds its
                // original collection; without it the rewritten actions would be discarded.
                ReflectUtils.setObjectField(intentFilter, ((String) result2[0]).intern(), rewritten);
                return;
            }
            // Decodes the field name for the older-runtime path.
            int offset = -1 - TextUtils.indexOf("", '0', 0, 0);
            char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
            int length = KeyEvent.getDeadChar(0, 0) + 8;
            Object[] result = new Object[1];
            decodeString(offset, key, length, result);
            // On this path the field is cast to List, so it must actually be a List. The iterator
            // edits that list in place and nothing is written back.
            ListIterator<String> listIterator = ((List<String>) ReflectUtils.getObjectField(intentFilter,
                    ((String) result[0]).intern())).listIterator();
            while (listIterator.hasNext()) {
                String action = listIterator.next();
                if (isIgnoredAction(action)) {
                    // Removing through the iterator itself keeps the traversal valid while the
                    // list shrinks.
                    listIterator.remove();
                    continue;
                }
                String resolved = resolveAction(action);
                // A null resolution, which comes only from a null action, leaves that entry as it
                // was.
                if (resolved != null) {
                    // set replaces the element last returned by next, so the resolved action takes
                    // the original's place in the list.
                    listIterator.set(resolved);
                    int setSeed = flowSeed + 115;
                    flowState = setSeed % 128;
                    int setParity = setSeed % 2;
                }
            }
        } catch (Exception e) {
            // Any exception from reflection, a cast or the helpers ends here. On the newer path
            // the filter is still untouched because the write-back never ran; on the older path
            // the list may already be partly edited.
            Object[] args = {e.getMessage()};
            // resolveOpacity(0, 0) returns 0 for two equal opacities, so the offset is 8.
            // getPackedPositionChild(0L) is -1, so the key is -1 - (-1) = 0.
            int offset = Drawable.resolveOpacity(0, 0) + 8;
            char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
            int length = 29 - TextUtils.getTrimmedLength("");
            Object[] result = new Object[1];
            decodeString(offset, key, length, result);
            // The decoded text is passed to Logger.logError as a format, with the exception
            // message as its single argument; the method then returns normally.
            Logger.logError(((String) result[0]).intern(), args);
        }
    }

    /**
     * intent must not be null. An explicit component listed in componentWhitelist gives true.
     * Otherwise, including when there is no component, the action is checked against
     * actionWhitelist, and a null action gives false.
     */
    public static boolean isWhitelistedIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            int seed = flowState + 35;
            flowSeed = seed % 128;
            // The parity of flowState + 35 picks which of the two component checks runs.
            if (seed % 2 == 0) {
                boolean whitelisted = componentWhitelist.contains(component);
                // always throws
                int trap = 72 / 0;
                if (whitelisted) {
                    int hitSeed = flowSeed + 9;
                    flowState = hitSeed % 128;
                    int hitParity = hitSeed % 2;
                    return true;
                }
            } else if (componentWhitelist.contains(component)) {
                int hitSeed = flowSeed + 9;
                flowState = hitSeed % 128;
                int hitParity = hitSeed % 2;
                return true;
            }
        }
        String action = intent.getAction();
        // The null test comes first, so a null action never reaches contains.
        return action != null && actionWhitelist.contains(action);
    }

    /**
     * Only an even flowSeed + 25 returns the lookup result. On an odd sum the lookup runs but its
     * result is dropped and a NullPointerException is thrown, so the caller gets an exception
     * instead of false.
     */
    public static boolean isProtectedAction(String action) {
        int seed = flowSeed + 25;
        flowState = seed % 128;
        if (seed % 2 == 0) {
            return protectedActions.contains(action);
        }
        protectedActions.contains(action);
        throw new NullPointerException();
    }

    /**
     * The checks run in order: a null action gives false; CompatChecker then decides for every
     * non-null action; otherwise the device must run API 29 or higher and the app must target 28
     * or higher before sdk29Actions is consulted. For example, on API 30 with targetSdkVersion 27
     * the result is false without any lookup.
     */
    public static boolean isExemptAction(String action, int targetSdkVersion) {
        if (action == null) {
            int seed = flowState + 69;
            flowSeed = seed % 128;
            int parity = seed % 2;
            return false;
        }
        // This check comes before the version tests, so when CompatChecker reports true every
        // non-null action counts as exempt, on any API level.
        if (CompatChecker.isCompatible()) {
            return true;
        }
        // Either bound alone rules out exemption: API 28 with target 30 returns false just as API
        // 30 with target 27 does.
        if (Build.VERSION.SDK_INT < 29 || targetSdkVersion < 28) {
            return false;
        }
        int seed = flowSeed + 41;
        flowState = seed % 128;
        int parity = seed % 2;
        return sdk29Actions.contains(action);
    }

    /**
     * Reverses resolveAction on the intent's own action, then asks IntentWrapper for an inner
     * intent. If one exists and its user matches, the inner intent gets the same reversal and is
     * returned in place of the outer one. setAction changes the Intent objects in place, so the
     * caller's outer intent is modified whichever object is returned.
     */
    public static Intent rewriteIntentAction(int userId, Intent intent) {
        int seed = flowSeed + 111;
        flowState = seed % 128;
        String originalAction;
        if (seed % 2 == 0) {
            // reverseResolveAction gives null for an action that neither carries the prefix nor is
            // a rename target, a system action for example; the action is then left as it is.
            originalAction = reverseResolveAction(intent.getAction());
            if (originalAction != null) {
                intent.setAction(originalAction);
            }
        } else {
            originalAction = reverseResolveAction(intent.getAction());
            // always throws
            int trap = 40 / 0;
            if (originalAction != null) {
                intent.setAction(originalAction);
            }
        }
        IntentWrapper intentWrapper;
        Intent wrapped;
        try {
            // If IntentWrapper fails, the error is logged and the outer intent comes back with its
            // action already reversed.
            intentWrapper = new IntentWrapper(intent);
            wrapped = intentWrapper.intent;
        } catch (Exception e) {
            Logger.logException(e);
            return intent;
        }
        // A null inner intent means there is nothing to unwrap, so the outer intent is returned.
        if (wrapped != null) {
            int wrapSeed = flowSeed + 89;
            flowState = wrapSeed % 128;
            int wrappedUserId = intentWrapper.userId;
            if (wrapSeed % 2 != 0) {
                // always throws
                int trap = 42 / 0;
            }
            // The inner intent is used when its user id is 0 or equals userId: with userId 10, a
            // wrapped id of 0 or 10 goes on, while 11 returns the outer intent.
            if (wrappedUserId != 0 && wrappedUserId != userId) {
                return intent;
            }
            try {
                // The inner action is reversed the same way as the outer one.
                String wrappedOriginal = reverseResolveAction(wrapped.getAction());
                if (wrappedOriginal != null) {
                    wrapped.setAction(wrappedOriginal);
                }
            } catch (Exception e) {
                Logger.logException(e);
                // On failure the inner intent is still returned, its action possibly unreversed.
                return wrapped;
            }
            int doneSeed = flowSeed + 73;
            flowState = doneSeed % 128;
            int doneParity = doneSeed % 2;
            // From here the inner intent replaces the outer one as the result.
            intent = wrapped;
        }
        return intent;
    }

    /**
     * Only an even flowSeed + 97 returns the lookup result. An odd sum discards the result and
     * throws NullPointerException.
     */
    public static boolean isSpecialAction(String action) {
        int seed = flowSeed + 97;
        flowState = seed % 128;
        if (seed % 2 == 0) {
            boolean contains = specialActions.contains(action);
            int doneSeed = flowSeed + 69;
            flowState = doneSeed % 128;
            int doneParity = doneSeed % 2;
            return contains;
        }
        specialActions.contains(action);
        throw new NullPointerException();
    }

    /**
     * Both sums use the flowState read on entry, and only an even flowState + 3 returns the set.
     * For example, with flowState 1 the sums are 64 and 4, and the live set comes back; with
     * flowState 2 the call throws.
     */
    public static Set<String> getAllowedActions() {
        int state = flowState;
        int seed = state + 63;
        flowSeed = seed % 128;
        int parity = seed % 2;
        Set<String> set = allowedActions;
        int doneSeed = state + 3;
        flowSeed = doneSeed % 128;
        if (doneSeed % 2 == 0) {
            return set;
        }
        throw new NullPointerException();
    }

    /**
     * flowSeed is not changed between the two parity tests, and both sums are even exactly when
     * flowSeed is odd. So an odd flowSeed returns the map's own array, or null for an unknown
     * action, and an even flowSeed throws NullPointerException. From flowSeed 1 the sums are 72
     * and 10, so the array is returned.
     */
    public static String[] getAliases(String action) {
        int seed = flowSeed + 71;
        flowState = seed % 128;
        int parity = seed % 2;
        if (parity == 0) {
            String[] aliases = aliasMap.get(action);
            int doneSeed = flowSeed + 9;
            flowState = doneSeed % 128;
            if (doneSeed % 2 == 0) {
                return aliases;
            }
            throw new NullPointerException();
        }
        aliasMap.get(action);
        throw new NullPointerException();
    }

    /**
     * The result depends on the flowState read on entry. If it is even, the method answers
     * membership correctly: a hit gives flowState + 57 odd, so true, and a miss gives an even sum,
     * so false. If it is odd, a listed action reports false and an unlisted one throws. For
     * example, with flowState 110 a hit gives 167, so true; a miss sets flowSeed to 83, 83 + 111 =
     * 194 is even, so false.
     */
    public static boolean isSystemAction(String action) {
        int seed = flowState + 101;
        flowSeed = seed % 128;
        int parity = seed % 2;
        // The result of this membership test decides which of the two parity checks below applies.
        if (systemActions.contains(action)) {
            int hitSeed = flowState + 57;
            flowSeed = hitSeed % 128;
            return hitSeed % 2 != 0;
        }
        int missSeed = flowSeed + 111;
        flowState = missSeed % 128;
        if (missSeed % 2 == 0) {
            return false;
        }
        throw new NullPointerException();
    }

    /**
     * Rules in order: null gives null; a system action comes back unchanged; an action that
     * already starts with the prefix comes back unchanged on the odd branch; a rename key gives
     * its mapped value; any other action becomes getPrefix() + action. So an action X found in
     * none of these lists resolves to the prefix followed by X.
     */
    public static String resolveAction(String action) {
        if (action != null) {
            // System actions are tested before the prefix, so a system action is never prefixed or
            // renamed.
            if (isSystemAction(action)) {
                int seed = flowSeed + 45;
                flowState = seed % 128;
                int parity = seed % 2;
                return action;
            }
            // This test stops an action from being prefixed twice. Its branch continues only when
            // flowState + 5 is odd, and getPrefix has just set flowState to (flowSeed + 109) mod
            // 128.
            if (action.startsWith(getPrefix())) {
                int seed = flowState + 5;
                int state = seed % 128;
                flowSeed = state;
                if (seed % 2 != 0) {
                    state += 43;
                    flowState = state % 128;
                    int parity = state % 2;
                    return action;
                }
                // An even sum throws here, even though the action is already in its rewritten
                // form.
                throw new NullPointerException();
            }
            String renamed = actionRenames.get(action);
            // A rename takes priority over prefixing. Because actionRenames values are never null,
            // a null from get means the key is absent.
            return renamed == null ? getPrefix() + action : renamed;
        }
        // Only a null action reaches here, which is why callers can treat a null result as "the
        // action was null".
        int seed = flowSeed + 117;
        flowState = seed % 128;
        int parity = seed % 2;
        return null;
    }

    /**
     * Appends to ignoredActions in both branches, and the append always happens first, so the
     * action is stored before either branch goes on. Duplicates are kept, and a null can be added.
     */
    public static void addIgnoredAction(String action) {
        int seed = flowState + 15;
        flowSeed = seed % 128;
        if (seed % 2 == 0) {
            ignoredActions.add(action);
            // always throws
            int trap = 56 / 0;
        } else {
            ignoredActions.add(action);
        }
        // The counter update runs only when the branch above completes normally.
        int doneSeed = flowSeed + 45;
        flowState = doneSeed % 128;
        int doneParity = doneSeed % 2;
    }

    /**
     * Returns the lookup result when flowState + 7 is odd; flowState is unchanged since entry, so
     * that means an even flowState. An odd flowState throws NullPointerException.
     */
    public static boolean isReservedAction(String action) {
        int seed = flowState + 51;
        flowSeed = seed % 128;
        int parity = seed % 2;
        boolean contains = reservedActions.contains(action);
        int doneSeed = flowState + 7;
        flowSeed = doneSeed % 128;
        if (doneSeed % 2 != 0) {
            return contains;
        }
        throw new NullPointerException();
    }

    /**
     * Inverse of resolveAction: null gives null, but only when flowState + 51 is odd, and throws
     * otherwise; a prefixed action loses its prefix; a rename value gives back its key; anything
     * else, system actions included, gives null. For example, the prefix followed by X comes back
     * as X.
     */
    public static String reverseResolveAction(String action) {
        if (action == null) {
            int seed = flowState + 51;
            flowSeed = seed % 128;
            if (seed % 2 != 0) {
                return null;
            }
            throw new NullPointerException();
        }
        if (action.startsWith(getPrefix())) {
            // getPrefix reads only flowSeed and writes only flowState, and flowSeed is not touched
            // between the two calls, so both return the same prefix and the cut length matches the
            // prefix just tested.
            String substring = action.substring(getPrefix().length());
            int seed = flowState + 115;
            flowSeed = seed % 128;
            int parity = seed % 2;
            return substring;
        }
        // The six renames are searched linearly by value. If two keys shared a value, whichever
        // HashMap iteration reached first would win.
        Iterator<Map.Entry<String, String>> iterator = actionRenames.entrySet().iterator();
        while (iterator.hasNext()) {
            int seed = flowState + 113;
            flowSeed = seed % 128;
            Map.Entry<String, String> entry = iterator.next();
            // The parity of flowState + 113 picks which of the two value comparisons runs.
            if (seed % 2 == 0) {
                boolean matches = entry.getValue().equals(action);
                // always throws
                int trap = 92 / 0;
                if (!matches) {
                    continue;
                }
            } else if (!entry.getValue().equals(action)) {
                continue;
            }
            return entry.getKey();
        }
        // No prefix and no rename value matched, so the action was never rewritten.
        return null;
    }

    /**
     * Rewrites the intent's action in place with resolveAction. A null action gives a null
     * resolution, so setAction is skipped and the action stays null.
     */
    public static void normalizeIntentAction(Intent intent) {
        int seed = flowState + 81;
        flowSeed = seed % 128;
        int parity = seed % 2;
        String resolveAction = resolveAction(intent.getAction());
        if (resolveAction != null) {
            intent.setAction(resolveAction);
            int doneSeed = flowState + 27;
            flowSeed = doneSeed % 128;
            int doneParity = doneSeed % 2;
        }
    }

    /**
     * The first sum goes into flowState and the second is built from it, so the second sum has the
     * same parity as flowSeed: an odd flowSeed returns the lookup and an even one throws. For
     * example, flowSeed 1 gives 52 and then 125, which is odd, so the result is returned. The list
     * is scanned linearly.
     */
    public static boolean isIgnoredAction(String action) {
        int seed = flowSeed + 51;
        flowState = seed % 128;
        int parity = seed % 2;
        boolean contains = ignoredActions.contains(action);
        int doneSeed = flowState + 73;
        flowSeed = doneSeed % 128;
        if (doneSeed % 2 != 0) {
            return contains;
        }
        throw new NullPointerException();
    }

    /**
     * The name is added in both branches. On an odd flowSeed + 115 it is already in the set when
     * the NullPointerException is thrown. From flowSeed 1 the sum is 116, so the call returns
     * normally.
     */
    public static void addForbiddenName(String name) {
        int seed = flowSeed + 115;
        flowState = seed % 128;
        if (seed % 2 == 0) {
            forbiddenNames.add(name);
            return;
        }
        forbiddenNames.add(name);
        throw new NullPointerException();
    }

    /**
     * Unlike its neighbours this method always returns the lookup result; the counter updates do
     * not affect the answer.
     */
    public static boolean isForbiddenName(String name) {
        int seed = flowState + 57;
        flowSeed = seed % 128;
        int parity = seed % 2;
        boolean contains = forbiddenNames.contains(name);
        int doneSeed = flowSeed + 65;
        flowState = doneSeed % 128;
        int doneParity = doneSeed % 2;
        return contains;
    }

    /**
     * Compares action with up to four decoded strings and returns true at the first match. Each
     * miss decodes the next string, so an unknown action pays for all four decodes. A null action
     * equals none of them and gives false.
     */
    public static boolean isKnownAction(String action) {
        int seed = flowSeed + 89;
        flowState = seed % 128;
        int parity = seed % 2;
        boolean matched = false;
        // makeMeasureSpec(0, 0) is 0, so the first string starts at offset 52.
        int offset = 52 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int length = 33 - TextUtils.lastIndexOf("", '0', 0);
        Object[] result = new Object[1];
        decodeString(offset, key, length, result);
        if (!((String) result[0]).intern().equals(action)) {
            int offset2 = 86 - (ViewConfiguration.getEdgeSlop() >> 16);
            // Thread priorities run from -20 to 19, so priority + 20 is 0..39, and shifting right
            // by 6 leaves 0: the key is 0.
            char key2 = (char) (Process.getThreadPriority(0) + 20 >> 6);
            int length2 = (ViewConfiguration.getPressedStateDuration() >> 16) + 34;
            Object[] result2 = new Object[1];
            decodeString(offset2, key2, length2, result2);
            if (!((String) result2[0]).intern().equals(action)) {
                int seed2 = flowState + 115;
                flowSeed = seed2 % 128;
                int parity2 = seed2 % 2;
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0, so the third string starts at offset 120.
                int offset3 = 120 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                char key3 = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 57301);
                // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an int, so
                // the length is -16777190 + 16777216 = 26.
                int length3 = -16777190 - Color.rgb(0, 0, 0);
                Object[] result3 = new Object[1];
                decodeString(offset3, key3, length3, result3);
                if (!((String) result3[0]).intern().equals(action)) {
                    int seed3 = flowState + 99;
                    flowSeed = seed3 % 128;
                    int parity3 = seed3 % 2;
                    int offset4 = 146 - TextUtils.indexOf("", "");
                    char key4 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 41455);
                    int length4 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 37;
                    Object[] result4 = new Object[1];
                    decodeString(offset4, key4, length4, result4);
                    if (!((String) result4[0]).intern().equals(action)) {
                        // matched is still false here, so this returns false after all four
                        // comparisons miss.
                        return matched;
                    }
                }
            }
        }
        // Reached from the first comparison that matches.
        return true;
    }

    // Fills the packed character table read by decodeString.
    public static void loadDecodeTable() {
        try {
            // The key is set before the table, and decodeString needs both to be set.
            decodeKey = 341192331572776430L;
            char[] table = new char[2809];
            // ISO-8859-1 turns each char of the literal into one byte, and asCharBuffer joins byte
            // pairs into chars in the buffer's default big-endian order, so the 2809 chars come
            // from 5618 bytes.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 2809);
            decodeChars = table;
        } catch (Throwable thrown) {
            // getBytes declares the checked UnsupportedEncodingException; passing whatever was
            // caught to sneakyThrow rethrows it unchanged without a throws clause. Thrown during
            // static initialization, it makes class initialization fail.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must run first: every decodeString call below reads the table and key set there.
        loadDecodeTable();
        int offset = 368 + TextUtils.getTrimmedLength("");
        char key = (char) TextUtils.getTrimmedLength("");
        int length = 26 + ImageFormat.getBitsPerPixel(0);
        Object[] result = new Object[1];
        decodeString(offset, key, length, result);
        // Decoded once and shared by the first five alias arrays below.
        String prefix = ((String) result[0]).intern();
        int offset2 = 37 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        char key2 = (char) (TextUtils.indexOf("", "", 0) + 21308);
        int length2 = 16 + TextUtils.indexOf("", '0', 0, 0);
        Object[] result2 = new Object[1];
        decodeString(offset2, key2, length2, result2);
        TAG = ((String) result2[0]).intern();
        // Two components, each built from a decoded package name followed by a decoded class name,
        // the order ComponentName's constructor expects.
        ComponentName[] componentNames = new ComponentName[2];
        int offset3 = 183 - (ViewConfiguration.getTapTimeout() >> 16);
        // Linux caps pid values below 2^22, so pid >> 22 is 0 and the key is 49120.
        char key3 = (char) ((Process.myPid() >> 22) + 49120);
        int length3 = 22 + KeyEvent.keyCodeFromString("");
        Object[] result3 = new Object[1];
        decodeString(offset3, key3, length3, result3);
        String cls1 = ((String) result3[0]).intern();
        int offset4 = 205 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        char key4 = (char) TextUtils.indexOf("", "");
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // getPackedPositionForChild sets the top bit for a child position, so the value is
        // negative, the sign term is -1 and the length is 49.
        int length4 = 50 + (packedPositionForChild < 0 ? -1 : (packedPositionForChild == 0 ? 0 : 1));
        Object[] result4 = new Object[1];
        decodeString(offset4, key4, length4, result4);
        String cls2 = ((String) result4[0]).intern();
        componentNames[0] = new ComponentName(cls1, cls2);
        int offset5 = 253 - MotionEvent.axisFromString("");
        char key5 = (char) TextUtils.indexOf("", "", 0);
        int length5 = 22 + TextUtils.getOffsetAfter("", 0);
        Object[] result5 = new Object[1];
        decodeString(offset5, key5, length5, result5);
        String cls3 = ((String) result5[0]).intern();
        long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The same negative packed value makes the offset 275 - (-1) = 276.
        int offset6 = 275 - (packedPositionForChild2 < 0 ? -1 : (packedPositionForChild2 == 0 ? 0 : 1));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char key6 = (char) (1 - (zoomControlsTimeout < 0 ? -1 : (zoomControlsTimeout == 0 ? 0 : 1)));
        int length6 = 49 - Color.alpha(0);
        Object[] result6 = new Object[1];
        decodeString(offset6, key6, length6, result6);
        String cls4 = ((String) result6[0]).intern();
        componentNames[1] = new ComponentName(cls3, cls4);
        // Wraps the array directly, so the list is fixed at two entries.
        componentWhitelist = Arrays.asList(componentNames);
        String[] actions = new String[1];
        int offset7 = 325 + Color.green(0);
        char key7 = (char) (33293 - (ViewConfiguration.getLongPressTimeout() >> 16));
        int length7 = 44 + ExpandableListView.getPackedPositionChild(0L);
        Object[] result7 = new Object[1];
        decodeString(offset7, key7, length7, result7);
        actions[0] = ((String) result7[0]).intern();
        actionWhitelist = Arrays.asList(actions);
        // The constructor arguments are initial capacities only, not limits; the collections grow
        // as entries are added.
        ignoredActions = new ArrayList(2);
        actionRenames = new HashMap(5);
        reservedActions = new HashSet(3);
        forbiddenNames = new HashSet();
        specialActions = new HashSet(2);
        protectedActions = new HashSet(3);
        systemActions = new HashSet(7);
        allowedActions = new HashSet(7);
        sdk29Actions = new HashSet();
        aliasMap = new HashMap();
        // Each alias entry maps a decoded action to a new one-element array holding the shared
        // prefix.
        String[] aliases = new String[1];
        aliases[0] = prefix;
        int offset8 = 392 - TextUtils.indexOf("", '0', 0);
        char key8 = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 50280);
        int length8 = 41 - View.combineMeasuredStates(0, 0);
        Object[] result8 = new Object[1];
        decodeString(offset8, key8, length8, result8);
        // put replaces any earlier entry with an equal key, so two equal decoded keys would leave
        // one entry.
        aliasMap.put(((String) result8[0]).intern(), aliases);
        String[] aliases2 = new String[1];
        aliases2[0] = prefix;
        int offset9 = 434 + KeyEvent.normalizeMetaState(0);
        long elapsedCpuTime = Process.getElapsedCpuTime();
        char key9 = (char) (1 - (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1)));
        int length9 = 43 + Color.blue(0);
        Object[] result9 = new Object[1];
        decodeString(offset9, key9, length9, result9);
        aliasMap.put(((String) result9[0]).intern(), aliases2);
        String[] aliases3 = new String[1];
        aliases3[0] = prefix;
        int offset10 = 476 - (byte) KeyEvent.getModifierMetaStateMask();
        char key10 = (char) (Process.myTid() >> 22);
        long elapsedCpuTime2 = Process.getElapsedCpuTime();
        int length10 = 27 + (elapsedCpuTime2 < 0 ? -1 : (elapsedCpuTime2 == 0 ? 0 : 1));
        Object[] result10 = new Object[1];
        decodeString(offset10, key10, length10, result10);
        aliasMap.put(((String) result10[0]).intern(), aliases3);
        String[] aliases4 = new String[1];
        aliases4[0] = prefix;
        int offset11 = 505 - Color.alpha(0);
        long elapsedCpuTime3 = Process.getElapsedCpuTime();
        char key11 = (char) (4311 + (elapsedCpuTime3 < 0 ? -1 : (elapsedCpuTime3 == 0 ? 0 : 1)));
        int length11 = 33 + (Process.myPid() >> 22);
        Object[] result11 = new Object[1];
        decodeString(offset11, key11, length11, result11);
        aliasMap.put(((String) result11[0]).intern(), aliases4);
        String[] aliases5 = new String[1];
        aliases5[0] = prefix;
        int offset12 = 538 - Color.green(0);
        char key12 = (char) (View.getDefaultSize(0, 0) + 31910);
        int length12 = 9 - KeyEvent.getDeadChar(0, 0);
        Object[] result12 = new Object[1];
        decodeString(offset12, key12, length12, result12);
        aliasMap.put(((String) result12[0]).intern(), aliases5);
        // On API 31 and above, two more entries are added; each maps to a newly decoded value
        // instead of the prefix.
        if (Build.VERSION.SDK_INT >= 31) {
            String[] aliases6 = new String[1];
            int offset13 = 547 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            // With priority + 20 in 0..39, the shift by 6 is 0 and the key is 27850.
            char key13 = (char) (27850 - ((Process.getThreadPriority(0) + 20) >> 6));
            long uptimeMillis = SystemClock.uptimeMillis();
            int length13 = 37 - (uptimeMillis < 0 ? -1 : (uptimeMillis == 0 ? 0 : 1));
            Object[] result13 = new Object[1];
            decodeString(offset13, key13, length13, result13);
            aliases6[0] = ((String) result13[0]).intern();
            int offset14 = 583 - KeyEvent.normalizeMetaState(0);
            char key14 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int length14 = 34 + TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] result14 = new Object[1];
            decodeString(offset14, key14, length14, result14);
            aliasMap.put(((String) result14[0]).intern(), aliases6);
            String[] aliases7 = new String[1];
            int offset15 = 616 + (ViewConfiguration.getKeyRepeatDelay() >> 16);
            char key15 = (char) (42830 + ExpandableListView.getPackedPositionType(0L));
            long elapsedCpuTime4 = Process.getElapsedCpuTime();
            int length15 = 32 + (elapsedCpuTime4 < 0 ? -1 : (elapsedCpuTime4 == 0 ? 0 : 1));
            Object[] result15 = new Object[1];
            decodeString(offset15, key15, length15, result15);
            aliases7[0] = ((String) result15[0]).intern();
            int offset16 = 649 - Color.blue(0);
            char key16 = (char) (12572 - TextUtils.indexOf("", ""));
            float minVolume = AudioTrack.getMinVolume();
            int length16 = 25 - (minVolume > 0 ? 1 : (minVolume == 0 ? 0 : -1));
            Object[] result16 = new Object[1];
            decodeString(offset16, key16, length16, result16);
            aliasMap.put(((String) result16[0]).intern(), aliases7);
            // These counter updates run only on the API 31 branch, so flowState after class
            // loading depends on the device's API level.
            int sdkSeed = flowSeed + 59;
            flowState = sdkSeed % 128;
            int sdkParity = sdkSeed % 2;
        }
        int offset17 = 674 - Color.red(0);
        char key17 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int length17 = 31 + View.MeasureSpec.getSize(0);
        Object[] result17 = new Object[1];
        decodeString(offset17, key17, length17, result17);
        // The first of 31 decoded actions added to systemActions; equal decoded strings would
        // collapse into one set entry.
        systemActions.add(((String) result17[0]).intern());
        int offset18 = 705 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
        char key18 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        int length18 = 31 - TextUtils.indexOf("", '0', 0, 0);
        Object[] result18 = new Object[1];
        decodeString(offset18, key18, length18, result18);
        systemActions.add(((String) result18[0]).intern());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int offset19 = 737 + (packedPositionForGroup < 0 ? -1 : (packedPositionForGroup == 0 ? 0 : 1));
        float minVolume2 = AudioTrack.getMinVolume();
        char key19 = (char) (minVolume2 > 0 ? 1 : (minVolume2 == 0 ? 0 : -1));
        int length19 = 39 - TextUtils.getOffsetBefore("", 0);
        Object[] result19 = new Object[1];
        decodeString(offset19, key19, length19, result19);
        systemActions.add(((String) result19[0]).intern());
        int offset20 = 776 - (Process.myTid() >> 22);
        char key20 = (char) (57481 - View.MeasureSpec.getSize(0));
        int length20 = 31 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] result20 = new Object[1];
        decodeString(offset20, key20, length20, result20);
        systemActions.add(((String) result20[0]).intern());
        int offset21 = 806 - TextUtils.indexOf("", '0', 0);
        char key21 = (char) (34260 - KeyEvent.getDeadChar(0, 0));
        int length21 = 30 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] result21 = new Object[1];
        decodeString(offset21, key21, length21, result21);
        systemActions.add(((String) result21[0]).intern());
        int offset22 = 838 + TextUtils.lastIndexOf("", '0');
        // 16777216 + Color.rgb(0, 0, 0) is 16777216 - 16777216 = 0, so the key is 0.
        char key22 = (char) (16777216 + Color.rgb(0, 0, 0));
        long zoomControlsTimeout2 = ViewConfiguration.getZoomControlsTimeout();
        int length22 = 37 + (zoomControlsTimeout2 < 0 ? -1 : (zoomControlsTimeout2 == 0 ? 0 : 1));
        Object[] result22 = new Object[1];
        decodeString(offset22, key22, length22, result22);
        systemActions.add(((String) result22[0]).intern());
        int offset23 = 875 - TextUtils.getOffsetBefore("", 0);
        // getMirror('0') returns '0' unchanged because a digit has no mirror form, so the key is
        // 48 - 48 = 0.
        char key23 = (char) (AndroidCharacter.getMirror('0') - 48);
        int length23 = 37 + TextUtils.getOffsetAfter("", 0);
        Object[] result23 = new Object[1];
        decodeString(offset23, key23, length23, result23);
        systemActions.add(((String) result23[0]).intern());
        float pointLength = PointF.length(0, 0);
        int offset24 = 912 + (pointLength > 0 ? 1 : (pointLength == 0 ? 0 : -1));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char key24 = (char) (43132 + (convertQuartSecToDecDegrees > 0 ? 1 : (convertQuartSecToDecDegrees == 0 ? 0 : -1)));
        int length24 = 33 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] result24 = new Object[1];
        decodeString(offset24, key24, length24, result24);
        systemActions.add(((String) result24[0]).intern());
        int offset25 = 945 - KeyEvent.keyCodeFromString("");
        char key25 = (char) (16777216 + Color.rgb(0, 0, 0));
        int length25 = 33 - MotionEvent.axisFromString("");
        Object[] result25 = new Object[1];
        decodeString(offset25, key25, length25, result25);
        systemActions.add(((String) result25[0]).intern());
        int offset26 = 978 - TextUtils.lastIndexOf("", '0');
        char key26 = (char) (29762 + ImageFormat.getBitsPerPixel(0));
        int length26 = 44 + View.MeasureSpec.getMode(0);
        Object[] result26 = new Object[1];
        decodeString(offset26, key26, length26, result26);
        systemActions.add(((String) result26[0]).intern());
        // getMirror('0') is '0', 48, so this offset is 1071 - 48 = 1023.
        int offset27 = 1071 - AndroidCharacter.getMirror('0');
        float length27 = PointF.length(0, 0);
        char key27 = (char) (length27 > 0 ? 1 : (length27 == 0 ? 0 : -1));
        int length28 = 47 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] result28 = new Object[1];
        decodeString(offset27, key27, length28, result28);
        systemActions.add(((String) result28[0]).intern());
        int offset28 = 1070 - Color.red(0);
        char key28 = (char) (TextUtils.lastIndexOf("", '0') + 1);
        int length29 = 34 - View.resolveSizeAndState(0, 0, 0);
        Object[] result29 = new Object[1];
        decodeString(offset28, key28, length29, result29);
        systemActions.add(((String) result29[0]).intern());
        float maxVolume = AudioTrack.getMaxVolume();
        int offset29 = 1103 + (maxVolume > 0 ? 1 : (maxVolume == 0 ? 0 : -1));
        char key29 = (char) Gravity.getAbsoluteGravity(0, 0);
        int length30 = 38 - Process.getGidForName("");
        Object[] result30 = new Object[1];
        decodeString(offset29, key29, length30, result30);
        systemActions.add(((String) result30[0]).intern());
        int offset30 = 1142 - Process.getGidForName("");
        double convertQuartSecToDecDegrees2 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char key30 = (char) (convertQuartSecToDecDegrees2 > 0 ? 1 : (convertQuartSecToDecDegrees2 == 0 ? 0 : -1));
        int length31 = 38 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] result31 = new Object[1];
        decodeString(offset30, key30, length31, result31);
        systemActions.add(((String) result31[0]).intern());
        int offset31 = 1181 + Gravity.getAbsoluteGravity(0, 0);
        char key31 = (char) (45237 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        int length32 = 29 - Color.green(0);
        Object[] result32 = new Object[1];
        decodeString(offset31, key31, length32, result32);
        systemActions.add(((String) result32[0]).intern());
        int offset32 = 1211 + (byte) KeyEvent.getModifierMetaStateMask();
        char key32 = (char) View.MeasureSpec.getMode(0);
        int length33 = 29 + (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] result33 = new Object[1];
        decodeString(offset32, key32, length33, result33);
        systemActions.add(((String) result33[0]).intern());
        int offset33 = 1239 + TextUtils.getOffsetBefore("", 0);
        char key33 = (char) (48445 - (Process.myTid() >> 22));
        int length34 = 35 + (Process.myTid() >> 22);
        Object[] result34 = new Object[1];
        decodeString(offset33, key33, length34, result34);
        systemActions.add(((String) result34[0]).intern());
        int offset34 = 1273 - TextUtils.indexOf("", '0');
        char key34 = (char) View.combineMeasuredStates(0, 0);
        int length35 = 37 + TextUtils.lastIndexOf("", '0', 0);
        Object[] result35 = new Object[1];
        decodeString(offset34, key34, length35, result35);
        systemActions.add(((String) result35[0]).intern());
        int offset35 = 1309 - TextUtils.lastIndexOf("", '0', 0);
        char key35 = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
        int length36 = 36 + TextUtils.getOffsetAfter("", 0);
        Object[] result36 = new Object[1];
        decodeString(offset35, key35, length36, result36);
        systemActions.add(((String) result36[0]).intern());
        int offset36 = 1346 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char key36 = (char) (17338 + (ViewConfiguration.getLongPressTimeout() >> 16));
        float maxVolume2 = AudioTrack.getMaxVolume();
        int length37 = 38 + (maxVolume2 > 0 ? 1 : (maxVolume2 == 0 ? 0 : -1));
        Object[] result37 = new Object[1];
        decodeString(offset36, key36, length37, result37);
        systemActions.add(((String) result37[0]).intern());
        int offset37 = 1385 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        char key37 = (char) (56177 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        int length38 = 34 + ExpandableListView.getPackedPositionGroup(0L);
        Object[] result38 = new Object[1];
        decodeString(offset37, key37, length38, result38);
        systemActions.add(((String) result38[0]).intern());
        double convertQuartSecToDecDegrees3 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int offset38 = 1419 - (convertQuartSecToDecDegrees3 > 0 ? 1 : (convertQuartSecToDecDegrees3 == 0 ? 0 : -1));
        float complexToFraction = TypedValue.complexToFraction(0, 0, 0);
        char key38 = (char) (14122 + (complexToFraction > 0 ? 1 : (complexToFraction == 0 ? 0 : -1)));
        int length39 = 28 - TextUtils.lastIndexOf("", '0', 0);
        Object[] result39 = new Object[1];
        decodeString(offset38, key38, length39, result39);
        systemActions.add(((String) result39[0]).intern());
        int offset39 = 1448 + View.MeasureSpec.getMode(0);
        char key39 = (char) (49736 + MotionEvent.axisFromString(""));
        int length40 = 34 - TextUtils.getOffsetBefore("", 0);
        Object[] result40 = new Object[1];
        decodeString(offset39, key39, length40, result40);
        systemActions.add(((String) result40[0]).intern());
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int offset40 = 1483 - (elapsedRealtimeNanos < 0 ? -1 : (elapsedRealtimeNanos == 0 ? 0 : 1));
        char key40 = (char) (38254 + TextUtils.indexOf("", "", 0, 0));
        int length41 = 34 - ExpandableListView.getPackedPositionChild(0L);
        Object[] result41 = new Object[1];
        decodeString(offset40, key40, length41, result41);
        systemActions.add(((String) result41[0]).intern());
        float complexToFraction2 = TypedValue.complexToFraction(0, 0, 0);
        int offset41 = 1517 + (complexToFraction2 > 0 ? 1 : (complexToFraction2 == 0 ? 0 : -1));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char key41 = (char) ((scrollFriction > 0 ? 1 : (scrollFriction == 0 ? 0 : -1)) - 1);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int length42 = 42 + (globalActionKeyTimeout < 0 ? -1 : (globalActionKeyTimeout == 0 ? 0 : 1));
        Object[] result42 = new Object[1];
        decodeString(offset41, key41, length42, result42);
        systemActions.add(((String) result42[0]).intern());
        int offset42 = 1560 - ExpandableListView.getPackedPositionType(0L);
        char key42 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int length43 = 44 - View.resolveSizeAndState(0, 0, 0);
        Object[] result43 = new Object[1];
        decodeString(offset42, key42, length43, result43);
        systemActions.add(((String) result43[0]).intern());
        float complexToFraction3 = TypedValue.complexToFraction(0, 0, 0);
        int offset43 = 1604 + (complexToFraction3 > 0 ? 1 : (complexToFraction3 == 0 ? 0 : -1));
        char key43 = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is compared against -1, so a reading of 0 or more gives a sign term of 1
        // and a length of 21.
        int length44 = 20 + (currentThreadTimeMillis < -1 ? -1 : (currentThreadTimeMillis == -1 ? 0 : 1));
        Object[] result44 = new Object[1];
        decodeString(offset43, key43, length44, result44);
        systemActions.add(((String) result44[0]).intern());
        int offset44 = 1625 - TextUtils.indexOf("", "", 0, 0);
        char key44 = (char) Color.green(0);
        int length45 = 42 + (ViewConfiguration.getLongPressTimeout() >> 16);
        Object[] result45 = new Object[1];
        decodeString(offset44, key44, length45, result45);
        systemActions.add(((String) result45[0]).intern());
        int offset45 = 1667 + TextUtils.indexOf("", "", 0, 0);
        char key45 = (char) KeyEvent.getDeadChar(0, 0);
        long zoomControlsTimeout3 = ViewConfiguration.getZoomControlsTimeout();
        int length46 = 32 + (zoomControlsTimeout3 < 0 ? -1 : (zoomControlsTimeout3 == 0 ? 0 : 1));
        Object[] result46 = new Object[1];
        decodeString(offset45, key45, length46, result46);
        systemActions.add(((String) result46[0]).intern());
        int offset46 = 1700 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
        char key46 = (char) (40321 - TextUtils.getOffsetAfter("", 0));
        long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
        int length47 = 53 + (packedPositionForChild3 < 0 ? -1 : (packedPositionForChild3 == 0 ? 0 : 1));
        Object[] result47 = new Object[1];
        decodeString(offset46, key46, length47, result47);
        systemActions.add(((String) result47[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset47 = 1751 + (elapsedRealtime < 0 ? -1 : (elapsedRealtime == 0 ? 0 : 1));
        long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
        // A non-negative thread time again gives a sign term of 1, so the key is 1 - 1 = 0.
        char key47 = (char) ((currentThreadTimeMillis2 < -1 ? -1 : (currentThreadTimeMillis2 == -1 ? 0 : 1)) - 1);
        int length48 = 50 + MotionEvent.axisFromString("");
        Object[] result48 = new Object[1];
        decodeString(offset47, key47, length48, result48);
        systemActions.add(((String) result48[0]).intern());
        int offset48 = 1801 - View.MeasureSpec.makeMeasureSpec(0, 0);
        char key48 = (char) (15928 - View.resolveSize(0, 0));
        int length49 = 41 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] result49 = new Object[1];
        decodeString(offset48, key48, length49, result49);
        // The first of eight decoded actions added to ignoredActions; the list keeps duplicates.
        ignoredActions.add(((String) result49[0]).intern());
        int offset49 = 1842 + (ViewConfiguration.getTapTimeout() >> 16);
        char key49 = (char) (45326 + (ViewConfiguration.getPressedStateDuration() >> 16));
        int length50 = 44 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] result50 = new Object[1];
        decodeString(offset49, key49, length50, result50);
        ignoredActions.add(((String) result50[0]).intern());
        int offset50 = 1886 + View.MeasureSpec.makeMeasureSpec(0, 0);
        char key50 = (char) (34552 + (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        int length51 = 39 + ExpandableListView.getPackedPositionGroup(0L);
        Object[] result51 = new Object[1];
        decodeString(offset50, key50, length51, result51);
        ignoredActions.add(((String) result51[0]).intern());
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        int offset51 = 1926 - (scrollFriction2 > 0 ? 1 : (scrollFriction2 == 0 ? 0 : -1));
        char key51 = (char) (14572 - View.resolveSizeAndState(0, 0, 0));
        int length52 = 40 + (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] result52 = new Object[1];
        decodeString(offset51, key51, length52, result52);
        ignoredActions.add(((String) result52[0]).intern());
        long currentThreadTimeMillis3 = SystemClock.currentThreadTimeMillis();
        // A non-negative thread time gives 1, so this offset is 737.
        int offset52 = 738 - (currentThreadTimeMillis3 < -1 ? -1 : (currentThreadTimeMillis3 == -1 ? 0 : 1));
        long packedPositionForChild4 = ExpandableListView.getPackedPositionForChild(0, 0);
        // The negative packed child position gives -1, so the key is -1 - (-1) = 0.
        char key52 = (char) (-1 - (packedPositionForChild4 < 0 ? -1 : (packedPositionForChild4 == 0 ? 0 : 1)));
        float length53 = PointF.length(0, 0);
        int length54 = 39 - (length53 > 0 ? 1 : (length53 == 0 ? 0 : -1));
        Object[] result53 = new Object[1];
        decodeString(offset52, key52, length54, result53);
        ignoredActions.add(((String) result53[0]).intern());
        int offset53 = 1965 + Color.blue(0);
        char key53 = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int length55 = 26 + TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] result54 = new Object[1];
        decodeString(offset53, key53, length55, result54);
        ignoredActions.add(((String) result54[0]).intern());
        int offset54 = 674 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        char key54 = (char) TextUtils.getOffsetBefore("", 0);
        int length56 = 30 - ExpandableListView.getPackedPositionChild(0L);
        Object[] result55 = new Object[1];
        decodeString(offset54, key54, length56, result55);
        ignoredActions.add(((String) result55[0]).intern());
        int offset55 = 1990 + View.MeasureSpec.getSize(0);
        char key55 = (char) (18519 - TextUtils.lastIndexOf("", '0', 0, 0));
        int length57 = 42 - TextUtils.lastIndexOf("", '0');
        Object[] result56 = new Object[1];
        decodeString(offset55, key55, length57, result56);
        ignoredActions.add(((String) result56[0]).intern());
        int offset56 = 2033 + Color.red(0);
        char key56 = (char) ExpandableListView.getPackedPositionType(0L);
        double convertQuartSecToDecDegrees4 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int length58 = 49 - (convertQuartSecToDecDegrees4 > 0 ? 1 : (convertQuartSecToDecDegrees4 == 0 ? 0 : -1));
        Object[] result57 = new Object[1];
        decodeString(offset56, key56, length58, result57);
        // The first of three entries in reservedActions.
        reservedActions.add(((String) result57[0]).intern());
        int offset57 = 2081 - ImageFormat.getBitsPerPixel(0);
        char key57 = (char) TextUtils.getCapsMode("", 0, 0);
        int length59 = 45 + (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] result58 = new Object[1];
        decodeString(offset57, key57, length59, result58);
        reservedActions.add(((String) result58[0]).intern());
        int offset58 = 2127 + View.MeasureSpec.makeMeasureSpec(0, 0);
        char key58 = (char) View.getDefaultSize(0, 0);
        int length60 = 34 + Color.alpha(0);
        Object[] result59 = new Object[1];
        decodeString(offset58, key58, length60, result59);
        reservedActions.add(((String) result59[0]).intern());
        int offset59 = 2161 + ExpandableListView.getPackedPositionGroup(0L);
        char key59 = (char) (54318 - ImageFormat.getBitsPerPixel(0));
        int length61 = 35 - Color.argb(0, 0, 0, 0);
        Object[] result60 = new Object[1];
        decodeString(offset59, key59, length61, result60);
        // Each rename is built as a pair: the key is decoded first, then its value, and both go
        // into actionRenames together.
        String intern = ((String) result60[0]).intern();
        long uptimeMillis2 = SystemClock.uptimeMillis();
        int offset60 = 2197 - (uptimeMillis2 < 0 ? -1 : (uptimeMillis2 == 0 ? 0 : 1));
        char key60 = (char) Gravity.getAbsoluteGravity(0, 0);
        int length62 = 41 - ExpandableListView.getPackedPositionType(0L);
        Object[] result61 = new Object[1];
        decodeString(offset60, key60, length62, result61);
        // Rename values must be distinct from one another for reverseResolveAction to return a
        // single key.
        actionRenames.put(intern, ((String) result61[0]).intern());
        int offset61 = 2237 - View.resolveSizeAndState(0, 0, 0);
        char key61 = (char) (55345 + TextUtils.lastIndexOf("", '0', 0, 0));
        int length63 = 37 - Color.argb(0, 0, 0, 0);
        Object[] result62 = new Object[1];
        decodeString(offset61, key61, length63, result62);
        String intern2 = ((String) result62[0]).intern();
        long packedPositionForChild5 = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset62 = 2275 + (packedPositionForChild5 < 0 ? -1 : (packedPositionForChild5 == 0 ? 0 : 1));
        char key62 = (char) Color.blue(0);
        int length64 = 43 - TextUtils.getOffsetAfter("", 0);
        Object[] result63 = new Object[1];
        decodeString(offset62, key62, length64, result63);
        actionRenames.put(intern2, ((String) result63[0]).intern());
        long currentThreadTimeMillis4 = SystemClock.currentThreadTimeMillis();
        int offset63 = 2318 - (currentThreadTimeMillis4 < -1 ? -1 : (currentThreadTimeMillis4 == -1 ? 0 : 1));
        char key63 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        double convertQuartSecToDecDegrees5 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int length65 = 37 - (convertQuartSecToDecDegrees5 > 0 ? 1 : (convertQuartSecToDecDegrees5 == 0 ? 0 : -1));
        Object[] result64 = new Object[1];
        decodeString(offset63, key63, length65, result64);
        String intern3 = ((String) result64[0]).intern();
        int offset64 = 2354 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        char key64 = (char) (31114 - (byte) KeyEvent.getModifierMetaStateMask());
        int length66 = 43 - View.resolveSize(0, 0);
        Object[] result65 = new Object[1];
        decodeString(offset64, key64, length66, result65);
        actionRenames.put(intern3, ((String) result65[0]).intern());
        int offset65 = 2398 + TextUtils.lastIndexOf("", '0');
        float scrollFriction3 = ViewConfiguration.getScrollFriction();
        char key65 = (char) (1 - (scrollFriction3 > 0 ? 1 : (scrollFriction3 == 0 ? 0 : -1)));
        long globalActionKeyTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
        int length67 = 31 + (globalActionKeyTimeout2 < 0 ? -1 : (globalActionKeyTimeout2 == 0 ? 0 : 1));
        Object[] result66 = new Object[1];
        decodeString(offset65, key65, length67, result66);
        String intern4 = ((String) result66[0]).intern();
        int offset66 = 2429 + (ViewConfiguration.getDoubleTapTimeout() >> 16);
        char key66 = (char) (43622 + TextUtils.getCapsMode("", 0, 0));
        long uptimeMillis3 = SystemClock.uptimeMillis();
        int length68 = 37 + (uptimeMillis3 < 0 ? -1 : (uptimeMillis3 == 0 ? 0 : 1));
        Object[] result67 = new Object[1];
        decodeString(offset66, key66, length68, result67);
        actionRenames.put(intern4, ((String) result67[0]).intern());
        int offset67 = 2466 - ImageFormat.getBitsPerPixel(0);
        long uptimeMillis4 = SystemClock.uptimeMillis();
        char key67 = (char) (44889 - (uptimeMillis4 < 0 ? -1 : (uptimeMillis4 == 0 ? 0 : 1)));
        int length69 = 34 - TextUtils.indexOf("", "", 0);
        Object[] result68 = new Object[1];
        decodeString(offset67, key67, length69, result68);
        String intern5 = ((String) result68[0]).intern();
        int offset68 = 2502 + TextUtils.lastIndexOf("", '0');
        char key68 = (char) (5952 + ExpandableListView.getPackedPositionChild(0L));
        int length70 = 40 + Color.alpha(0);
        Object[] result69 = new Object[1];
        decodeString(offset68, key68, length70, result69);
        actionRenames.put(intern5, ((String) result69[0]).intern());
        int offset69 = 2541 - (ViewConfiguration.getPressedStateDuration() >> 16);
        char key69 = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        int length71 = 46 + TextUtils.indexOf("", '0', 0, 0);
        Object[] result70 = new Object[1];
        decodeString(offset69, key69, length71, result70);
        String intern6 = ((String) result70[0]).intern();
        int offset70 = 2541 + View.getDefaultSize(0, 0);
        char key70 = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        int length72 = 45 + TextUtils.getCapsMode("", 0, 0);
        Object[] result71 = new Object[1];
        decodeString(offset70, key70, length72, result71);
        actionRenames.put(intern6, ((String) result71[0]).intern());
        double convertQuartSecToDecDegrees6 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int offset71 = 2586 + (convertQuartSecToDecDegrees6 > 0 ? 1 : (convertQuartSecToDecDegrees6 == 0 ? 0 : -1));
        char key71 = (char) (33613 - TextUtils.lastIndexOf("", '0', 0));
        int length73 = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] result72 = new Object[1];
        decodeString(offset71, key71, length73, result72);
        // The first of three entries in specialActions.
        specialActions.add(((String) result72[0]).intern());
        int offset72 = 2601 + (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        char key72 = (char) (30673 + View.MeasureSpec.getMode(0));
        int length74 = 23 - View.resolveSize(0, 0);
        Object[] result73 = new Object[1];
        decodeString(offset72, key72, length74, result73);
        specialActions.add(((String) result73[0]).intern());
        int offset73 = 2624 - View.resolveSize(0, 0);
        char key73 = (char) (50397 - KeyEvent.keyCodeFromString(""));
        int length75 = 18 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] result74 = new Object[1];
        decodeString(offset73, key73, length75, result74);
        specialActions.add(((String) result74[0]).intern());
        int offset74 = 2643 - (ViewConfiguration.getTouchSlop() >> 8);
        long packedPositionForGroup2 = ExpandableListView.getPackedPositionForGroup(0);
        char key74 = (char) (packedPositionForGroup2 < 0 ? -1 : (packedPositionForGroup2 == 0 ? 0 : 1));
        int length76 = 8 + TextUtils.indexOf("", '0');
        Object[] result75 = new Object[1];
        decodeString(offset74, key74, length76, result75);
        // The first of three entries in protectedActions.
        protectedActions.add(((String) result75[0]).intern());
        int offset75 = 2650 - View.MeasureSpec.getSize(0);
        char key75 = (char) (55584 - KeyEvent.normalizeMetaState(0));
        int length77 = 25 - MotionEvent.axisFromString("");
        Object[] result76 = new Object[1];
        decodeString(offset75, key75, length77, result76);
        protectedActions.add(((String) result76[0]).intern());
        int offset76 = 2676 - (ViewConfiguration.getEdgeSlop() >> 16);
        char key76 = (char) (27700 - KeyEvent.keyCodeFromString(""));
        int length78 = 31 - Gravity.getAbsoluteGravity(0, 0);
        Object[] result77 = new Object[1];
        decodeString(offset76, key76, length78, result77);
        protectedActions.add(((String) result77[0]).intern());
        int offset77 = 2707 + Drawable.resolveOpacity(0, 0);
        long currentThreadTimeMillis5 = SystemClock.currentThreadTimeMillis();
        char key77 = (char) (1 - (currentThreadTimeMillis5 < -1 ? -1 : (currentThreadTimeMillis5 == -1 ? 0 : 1)));
        int length79 = 21 - TextUtils.getTrimmedLength("");
        Object[] result78 = new Object[1];
        decodeString(offset77, key77, length79, result78);
        // The first of six entries in sdk29Actions, which isExemptAction consults.
        sdk29Actions.add(((String) result78[0]).intern());
        int offset78 = 583 - (Process.myPid() >> 22);
        char key78 = (char) Drawable.resolveOpacity(0, 0);
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        int length80 = 32 + (elapsedRealtime2 < 0 ? -1 : (elapsedRealtime2 == 0 ? 0 : 1));
        Object[] result79 = new Object[1];
        decodeString(offset78, key78, length80, result79);
        sdk29Actions.add(((String) result79[0]).intern());
        int offset79 = 2728 + (ViewConfiguration.getScrollBarSize() >> 8);
        char key79 = (char) Color.blue(0);
        int length81 = 21 - Drawable.resolveOpacity(0, 0);
        Object[] result80 = new Object[1];
        decodeString(offset79, key79, length81, result80);
        sdk29Actions.add(((String) result80[0]).intern());
        int offset80 = 2749 - (ViewConfiguration.getPressedStateDuration() >> 16);
        char key80 = (char) Color.red(0);
        long packedPositionForGroup3 = ExpandableListView.getPackedPositionForGroup(0);
        int length82 = 19 + (packedPositionForGroup3 < 0 ? -1 : (packedPositionForGroup3 == 0 ? 0 : 1));
        Object[] result81 = new Object[1];
        decodeString(offset80, key80, length82, result81);
        sdk29Actions.add(((String) result81[0]).intern());
        int offset81 = 2768 + TextUtils.indexOf("", "", 0, 0);
        char key81 = (char) (3055 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
        double convertQuartSecToDecDegrees7 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int length83 = 20 - (convertQuartSecToDecDegrees7 > 0 ? 1 : (convertQuartSecToDecDegrees7 == 0 ? 0 : -1));
        Object[] result82 = new Object[1];
        decodeString(offset81, key81, length83, result82);
        sdk29Actions.add(((String) result82[0]).intern());
        int offset82 = 2788 + Color.argb(0, 0, 0, 0);
        char key82 = (char) (6067 - (byte) KeyEvent.getModifierMetaStateMask());
        float complexToFraction4 = TypedValue.complexToFraction(0, 0, 0);
        int length84 = 21 - (complexToFraction4 > 0 ? 1 : (complexToFraction4 == 0 ? 0 : -1));
        Object[] result83 = new Object[1];
        decodeString(offset82, key82, length84, result83);
        sdk29Actions.add(((String) result83[0]).intern());
        // flowSeed is still 1 here, because the decodes and the collection setup never touch it,
        // so the sum is 98, even, and the branch below is not taken.
        int finalSeed = flowSeed + 97;
        flowState = finalSeed % 128;
        if (finalSeed % 2 != 0) {
            // always throws
            int trap = 1 / 0;
        }
    }
}
