package com.calvitia.sdk.client.hook.unittest;

import android.os.Bundle;

public interface StatusListener {
    void onStatus(int resultCode, Bundle results);
}
