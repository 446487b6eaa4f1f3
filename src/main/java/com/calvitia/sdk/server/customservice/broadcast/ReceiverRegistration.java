/*
 * Pairs a list of action strings with the binder of an IBroadcastReceiver and a typed handle for
 * calling it. The constructor derives the handle from the binder with Stub.asInterface, so the two
 * start out matching. setBinder and setReceiver each change only their own field, so code
 * replacing the binder must also replace the receiver to keep them consistent. The action list is
 * stored as passed, not copied.
 */
package com.calvitia.sdk.server.customservice.broadcast;

import android.os.IBinder;

import java.util.List;

public class ReceiverRegistration {
    public List<String> actions;
    public IBinder binder;
    public static int index;
    /**
     * Null when the constructor was given a null binder, since asInterface returns null for it.
     */
    public IBroadcastReceiver receiver;
    public static int seed = 1;

    public ReceiverRegistration(List<String> list, IBinder iBinder) {
        this.actions = list;
        this.binder = iBinder;
        // Gives the binder's own object for an in-process receiver, otherwise a Proxy2 that calls
        // across processes.
        this.receiver = IBroadcastReceiver.Stub.asInterface(iBinder);
    }

    public void setBinder(IBinder iBinder) {
        int i = seed;
        int i2 = i + 101;
        index = i2 % 128;
        int i3 = i2 % 2;
        // Only the binder changes; receiver still refers to what the previous binder produced.
        this.binder = iBinder;
        int i4 = i + 13;
        index = i4 % 128;
        int i5 = i4 % 2;
    }

    public void setActions(List<String> list) {
        int i = seed + 53;
        int i2 = i % 128;
        index = i2;
        int i3 = i % 2;
        this.actions = list;
        int i4 = i2 + 61;
        seed = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        throw null;
    }

    public List<String> getActions() {
        int i = index + 23;
        int i2 = i % 128;
        seed = i2;
        int i3 = i % 2;
        List<String> list = this.actions;
        int i4 = i2 + 3;
        index = i4 % 128;
        int i5 = i4 % 2;
        return list;
    }

    public IBinder getBinder() {
        int i = seed;
        int i2 = i + 17;
        index = i2 % 128;
        int i3 = i2 % 2;
        IBinder iBinder = this.binder;
        int i4 = i + 79;
        index = i4 % 128;
        int i5 = i4 % 2;
        return iBinder;
    }

    public void setReceiver(IBroadcastReceiver iBroadcastReceiver) {
        int i = seed + 73;
        int i2 = i % 128;
        index = i2;
        int i3 = i % 2;
        // Only the receiver changes; binder is left as it was, even if it no longer belongs to
        // this receiver.
        this.receiver = iBroadcastReceiver;
        int i4 = i2 + 89;
        seed = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 56 / 0;
        }
    }

    public IBroadcastReceiver getReceiver() {
        IBroadcastReceiver iBroadcastReceiver;
        int i = index;
        int i2 = i + 79;
        seed = i2 % 128;
        if (i2 % 2 == 0) {
            iBroadcastReceiver = this.receiver;
            int i3 = 27 / 0;
        } else {
            iBroadcastReceiver = this.receiver;
        }
        int i4 = i + 1;
        seed = i4 % 128;
        int i5 = i4 % 2;
        return iBroadcastReceiver;
    }
}
