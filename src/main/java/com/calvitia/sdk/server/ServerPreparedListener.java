package com.calvitia.sdk.server;

public interface ServerPreparedListener {
    void onServerPrepared();
}
