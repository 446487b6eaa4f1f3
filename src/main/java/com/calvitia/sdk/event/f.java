package com.calvitia.sdk.event;

import android.os.Bundle;

/**
 * Listener of the engine's events: each event comes with its id and its extras.
 */
public interface f {
    void onReceivedEvent(int eventId, Bundle extras);
}
