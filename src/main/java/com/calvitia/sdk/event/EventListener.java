package com.calvitia.sdk.event;

import android.os.Bundle;

/**
 * Receives the engine's events (id and extras) in the process that registered it.
 */
public interface EventListener {
    void onReceivedEvent(int type, Bundle extras);
}
