/*
 * Implements the shortcut-manager interface as a stub: every call returns null or false and does
 * nothing else except advance two shared static counters, each held in 0 to 127 by modulo 128.
 * asBinder reads sFlagA, and the shortcut methods read sFlagB.
 */
package com.calvitia.sdk.server.virtualservice.pm.shortcut;

import android.content.IntentSender;
import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.os.IBinder;
import android.os.RemoteException;

public class DefaultShortcutManager implements IShortcutManager {
    /**
     * Starts at 0 and is written only by the three shortcut methods.
     */
    public static int sFlagA;
    public static int sFlagB = 1;

    @Override // android.os.IInterface
    public IBinder asBinder() {
        int flagA = sFlagA;
        int step = flagA + 7;
        sFlagB = step % 128;
        // Only this second write to sFlagB remains, so with sFlagA at 0 it ends as 117.
        step = flagA + 117;
        sFlagB = step % 128;
        return null;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
    public boolean requestPinShortcut(String packageName, ShortcutInfo shortcutInfo, IntentSender resultIntent) throws RemoteException {
        int step = sFlagB + 19;
        // The two updates chain: with sFlagB at 1, sFlagA becomes 20, then sFlagB becomes (20 +
        // 117) % 128 = 9.
        sFlagA = step % 128;
        step = sFlagA + 117;
        sFlagB = step % 128;
        return false;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
    public boolean addDynamicShortcuts(String packageName, ParceledListSlice<ShortcutInfo> shortcut) throws RemoteException {
        int flagB = sFlagB;
        int step = flagB + 29;
        sFlagA = step % 128;
        // Both steps start from the saved sFlagB, so sFlagA ends as (sFlagB + 105) % 128, for
        // example 106 when sFlagB is 1.
        step = flagB + 105;
        sFlagA = step % 128;
        return false;
    }

    @Override // com.calvitia.sdk.server.virtualservice.pm.shortcut.IShortcutManager
    public ParceledListSlice<ShortcutInfo> getDynamicShortcuts(String packageName) throws RemoteException {
        int flagB = sFlagB;
        int step = flagB + 13;
        sFlagA = step % 128;
        step = flagB + 55;
        sFlagA = step % 128;
        // Callers receive null rather than an empty list.
        return null;
    }
}
