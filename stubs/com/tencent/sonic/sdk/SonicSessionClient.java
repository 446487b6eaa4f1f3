// Stand-in for VasSonic (com.tencent.sonic.sdk, not served): the web view side of a session; the session has it load the page once the client is ready.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    SonicSession session;

    public abstract void loadUrl(String url, Bundle extraData);

    public void clientReady() {
        if (session != null) session.onClientReady();
    }

    public void pageFinish(String url) {
    }

    /** A resource served from the session, or null to let the web view fetch it. */
    public Object requestResource(String url) {
        return null;
    }
}
