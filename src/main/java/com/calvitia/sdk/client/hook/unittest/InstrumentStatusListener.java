/*
 * Receives an instrumentation status code together with its result bundle.
 */
package com.calvitia.sdk.client.hook.unittest;

import android.os.Bundle;

public interface InstrumentStatusListener {
    void onStatus(int i, Bundle bundle);
}
