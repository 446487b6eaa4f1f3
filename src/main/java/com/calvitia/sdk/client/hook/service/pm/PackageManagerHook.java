/*
 * Hooks package-manager service methods. init builds five hook objects and gets a method name for
 * each by running decryptString with an integer computed from framework calls. It then interns
 * that name and registers the hook under it with registerMethod. Four of the hooks are
 * HookBase.StringArgHook instances. The fourth one registered is GetInstalledPackagesHook, which
 * answers with an empty ParceledListSlice below API 25 and otherwise with ShortcutService results
 * for the package named in the first argument. decryptString holds CharPermuter.lock because it
 * works through CharPermuter's shared static fields.
 */
package com.calvitia.sdk.client.hook.service.pm;

import android.content.pm.ParceledListSlice;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.calvitia.sdk.compat.CompatHelper;
import com.calvitia.sdk.hook.CharPermuter;
import com.calvitia.sdk.hook.HookBase;
import com.calvitia.sdk.hook.ServiceHookInvoker;
import com.calvitia.sdk.hook.ShortcutService;
import com.calvitia.sdk.proxy.UidUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class PackageManagerHook extends ServiceHookInvoker {
    /**
     * Key mixed into both the permutation step and the per-character XOR in decryptString.
     */
    public static long cipherKey = -6567638566205228295L;
    public static int hookState;
    public static int hookCounter = 1;

    public static class GetInstalledPackagesHook extends HookBase {
        public static int state;
        public static int counter = 1;

        @Override // com.calvitia.sdk.hook.HookBase
        public Object invokeOriginal(Object obj, Method method, Object[] objArr) throws Throwable {
            int i = counter + 7;
            state = i % 128;
            int i1 = i % 2;
            // Below API 25 an empty list is wrapped by CompatHelper.toParceledListSlice. From API
            // 25 on, objArr[0] must be a String, otherwise the cast throws ClassCastException;
            // ShortcutService is then queried with 0 and the default uid.
            if (Build.VERSION.SDK_INT < 25) {
                ParceledListSlice a2 = CompatHelper.toParceledListSlice(new ArrayList<>());
                int i4 = counter + 33;
                state = i4 % 128;
                if (i4 % 2 == 0) {
                    return a2;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return ShortcutService.getInstance().getShortcuts((String) objArr[0], 0, UidUtils.defaultUid());
        }
    }

    public PackageManagerHook(Object obj) {
        super(obj);
    }

    // Decodes an obfuscated string and stores the result in out[0].
    public static void decryptString(String s, int i, Object[] out) {
        char[] chars = s != null ? s.toCharArray() : null;
        String decoded;
        // The lock is needed because index and offset are static fields shared by every caller;
        // without it, two threads would step the same index and corrupt each other's output.
        synchronized (CharPermuter.lock) {
            char[] permuted = CharPermuter.permute(cipherKey, chars, i);
            // The first four characters are left as a key block. Each later character at idx is
            // XORed with permuted[idx % 4] and with (idx - 4) * cipherKey, truncated to a char.
            // For example, idx 6 mixes in permuted[2] with an offset of 2.
            CharPermuter.index = 4;
            while (true) {
                int pos = CharPermuter.index;
                if (pos >= permuted.length) {
                    break;
                }
                pos -= 4;
                CharPermuter.offset = pos;
                int idx = CharPermuter.index;
                permuted[idx] = (char) (int) (permuted[idx] ^ permuted[idx % 4] ^ CharPermuter.offset * cipherKey);
                CharPermuter.index++;
            }
            // The four leading key characters are dropped, so the result is four shorter than the
            // permuted array. An array shorter than four gives a negative count, and the String
            // constructor throws.
            decoded = new String(permuted, 4, permuted.length - 4);
        }
        // The result comes back only through out[0], so callers must pass an array with at least
        // one slot.
        out[0] = decoded;
    }

    @Override // com.calvitia.sdk.hook.ServiceHookInvoker
    public void init() {
        HookBase.StringArgHook firstHook = new HookBase.StringArgHook();
        int i = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1;
        Object[] os = new Object[1];
        decryptString("", i, os);
        // The decoded name is interned before registration, so every registered key is the
        // canonical String instance for that name.
        registerMethod(((String) os[0]).intern(), firstHook);
        HookBase.StringArgHook secondHook = new HookBase.StringArgHook();
        int i1 = 1 - View.getDefaultSize(0, 0);
        Object[] os1 = new Object[1];
        decryptString("", i1, os1);
        registerMethod(((String) os1[0]).intern(), secondHook);
        HookBase.StringArgHook thirdHook = new HookBase.StringArgHook();
        int i2 = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] os2 = new Object[1];
        decryptString("", i2, os2);
        registerMethod(((String) os2[0]).intern(), thirdHook);
        // This is the only registration that uses the shortcut-returning hook defined above; the
        // other four register StringArgHook instances.
        GetInstalledPackagesHook installedPackagesHook = new GetInstalledPackagesHook();
        int i3 = 1 - TextUtils.getOffsetBefore("", 0);
        Object[] os3 = new Object[1];
        decryptString("", i3, os3);
        registerMethod(((String) os3[0]).intern(), installedPackagesHook);
        HookBase.StringArgHook fifthHook = new HookBase.StringArgHook();
        int i4 = TextUtils.indexOf("", "") + 1;
        Object[] os4 = new Object[1];
        decryptString("", i4, os4);
        registerMethod(((String) os4[0]).intern(), fifthHook);
        int i5 = hookState + 39;
        hookCounter = i5 % 128;
        int i6 = i5 % 2;
    }
}
