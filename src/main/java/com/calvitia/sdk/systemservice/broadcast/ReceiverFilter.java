/*
 * Pairs a receiver with the actions it accepts, one per receiver in BroadcastDispatcher; the list
 * is kept as given, not copied.
 */
package com.calvitia.sdk.systemservice.broadcast;

import android.content.BroadcastReceiver;

import java.util.List;

public class ReceiverFilter {

    public BroadcastReceiver receiver;
    public List<String> actions;

    public ReceiverFilter(BroadcastReceiver receiver, List<String> actions) {
        this.receiver = receiver;
        this.actions = actions;
    }

    public List<String> getActions() {
        return actions;
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }
}
