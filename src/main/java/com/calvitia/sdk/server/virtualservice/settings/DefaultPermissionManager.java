/*
 * Supplies a stand-alone ISettingsService whose answers never depend on the arguments:
 * getSettingsString yields null, isDomainExist yields false, putSettingsString stores nothing and
 * setConfigStringsForPrefix reports 0. Each method only reads one of the shared static counters,
 * adds a constant, and writes the remainder modulo 128 into the other counter.
 */
package com.calvitia.sdk.server.virtualservice.settings;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

/**
 * It extends no Binder, so it can only serve callers in the same process, for example as the
 * fallback given to ISettingsService.Stub.setDefaultImpl.
 */
public class DefaultPermissionManager implements ISettingsService {
    public static int counterA = 0;
    public static int counterB = 1;

    public DefaultPermissionManager() {

    }

    @Override
    public IBinder asBinder() {
        int counterA = DefaultPermissionManager.counterA + 105;
        counterB = counterA % 128;
        if (counterA % 2 == 0) {
            throw null;
        }
        counterB = counterA % 128;
        int i = counterA % 2;
        return null;
    }

    @Override
    public String getSettingsString(String str, String str2) throws RemoteException {
        int counterA = DefaultPermissionManager.counterA;
        int i = counterA + 37;
        counterB = i % 128;
        int i1 = i % 2;
        int i2 = counterA + 13;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    @Override
    public boolean isDomainExist(String str) throws RemoteException {
        // Unlike the other methods, this one reads counterB and writes counterA, so the two
        // counters feed each other across calls.
        int counterB = DefaultPermissionManager.counterB + 121;
        counterA = counterB % 128;
        counterB = counterB % 2;
        return false;
    }

    @Override
    public void putSettingsString(String str, String str2, String str3) throws RemoteException {
        int counterA = DefaultPermissionManager.counterA + 61;
        counterB = counterA % 128;
        int i = counterA % 2;
    }

    @Override
    public int setConfigStringsForPrefix(String str, Map<String, String> map) throws RemoteException {
        int counterA = DefaultPermissionManager.counterA;
        int i = counterA + 57;
        counterB = i % 128;
        int i1 = i % 2;
        int i2 = counterA + 89;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return 0;
    }
}
