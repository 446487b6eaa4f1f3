// Stand-in for VasSonic (com.tencent.sonic.sdk, not served): one page session; with no stored page it hands the URL to the web view, which fetches it itself.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (destroyed || sessionClient != null) return false;
        sessionClient = client;
        client.session = this;
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    void onClientReady() {
        if (!destroyed && sessionClient != null) sessionClient.loadUrl(url, null);
    }

    public void destroy() {
        destroyed = true;
        if (sessionClient != null) sessionClient.session = null;
        sessionClient = null;
    }
}
