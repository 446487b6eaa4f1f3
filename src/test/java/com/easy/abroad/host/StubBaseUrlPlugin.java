package com.easy.abroad.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app reads the setting easyabroad.baseUrl when it first builds its clients, which happens while
 * the app starts (before a test's @Before). So before the first app of the test JVM starts, this
 * picks a free local port for the setting; the tests' StubServers.start(0) then listen on it.
 * It also gives the phone of each test and of the start free storage, as a phone has (Robolectric's reports none, and
 * FileDownloader refuses a download of known length that the free space cannot hold): 64 GB, 32 GB of them free.
 */
public final class StubBaseUrlPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowStatFs.registerStats("/", 64 << 18, 32 << 18, 32 << 18);
        if (System.getProperty("easyabroad.baseUrl") != null) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            System.setProperty("easyabroad.baseUrl", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
