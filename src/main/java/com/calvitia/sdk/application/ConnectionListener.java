/*
 * Callback pair that ProviderClient fires after connecting and when its provider binder dies.
 */
package com.calvitia.sdk.application;

public interface ConnectionListener extends ApplicationHook {
    void onConnected();
    void onDisconnected();
}
