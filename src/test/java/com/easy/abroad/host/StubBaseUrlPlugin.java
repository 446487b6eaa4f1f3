package com.easy.abroad.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The app reads the setting easyabroad.baseUrl when it first builds its clients, which happens while
 * the app starts (before a test's @Before). So before the first app of the test JVM starts, this
 * picks a free local port for the setting; the tests' StubServers.start(0) then listen on it.
 */
public final class StubBaseUrlPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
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
