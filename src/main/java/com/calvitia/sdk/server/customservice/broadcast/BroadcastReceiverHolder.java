/*
 * Keeps a binder, the IBroadcastReceiver view made from it, and a list of names together, while
 * every accessor also rewrites the two static counters shared by all instances.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.os.IBinder;

import java.util.List;

public class BroadcastReceiverHolder {
    /**
     * Shared by all holders; after any accessor writes them they stay in 0..127 because each write
     * is taken modulo 128.
     */
    public static int sCounter;
    public static int sIndex = 1;
    public IBinder binder;
    /**
     * Made from the binder only in the constructor; setBinder leaves it unchanged, so the binder
     * and the receiver can refer to different objects.
     */
    public IBroadcastReceiver receiver;
    public List<String> names;

    public BroadcastReceiverHolder(List<String> list, IBinder iBinder) {
        this.names = list;
        this.binder = iBinder;
        // Stub.asInterface gives a null receiver for a null binder.
        this.receiver = IBroadcastReceiver.Stub.asInterface(iBinder);
    }

    public void setBinder(IBinder iBinder) {
        // Example: with sCounter 0, i is 95, so sIndex becomes 95, and since 95 is odd sCounter
        // becomes (95 + 117) % 128 = 84.
        int i = sCounter + 95;
        int i2 = i % 128;
        sIndex = i2;
        boolean odd = i % 2 != 0;
        this.binder = iBinder;
        if (odd) {
            i2 += 117;
            sCounter = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public IBroadcastReceiver getReceiver() {
        // Example: with sCounter 0, sIndex becomes 109 and then sCounter becomes 122.
        int i = sCounter + 109;
        int i2 = i % 128;
        sIndex = i2;
        int i3 = i % 2;
        IBroadcastReceiver iBroadcastReceiver = this.receiver;
        int i4 = i2 + 13;
        sCounter = i4 % 128;
        int i5 = i4 % 2;
        return iBroadcastReceiver;
    }

    public void setReceiver(IBroadcastReceiver iBroadcastReceiver) {
        int i = sIndex;
        int i2 = i + 123;
        sCounter = i2 % 128;
        boolean even = i2 % 2 == 0;
        this.receiver = iBroadcastReceiver;
        if (even) {
            i += 109;
            sCounter = i % 128;
            int i3 = i % 2;
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    public List<String> getNames() {
        int i = sIndex + 7;
        int i2 = i % 128;
        sCounter = i2;
        int i3 = i % 2;
        List<String> list = this.names;
        int i4 = i2 + 29;
        sIndex = i4 % 128;
        int i5 = i4 % 2;
        return list;
    }

    public void setNames(List<String> list) {
        int i = sIndex + 105;
        sCounter = i % 128;
        boolean odd = i % 2 != 0;
        this.names = list;
        if (odd) {
            try {
                int i2 = 13 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public IBinder getBinder() {
        int i = sIndex;
        int i2 = i + 25;
        sCounter = i2 % 128;
        int i3 = i2 % 2;
        IBinder iBinder = this.binder;
        // Builds on the sIndex read at entry, so this second write replaces the first and sCounter
        // ends as (sIndex + 27) % 128.
        int i4 = i + 27;
        sCounter = i4 % 128;
        int i5 = i4 % 2;
        return iBinder;
    }
}
