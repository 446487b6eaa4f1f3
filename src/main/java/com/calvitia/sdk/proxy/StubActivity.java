package com.calvitia.sdk.proxy;

/**
 * The base of the stub activity slots in {@link ComponentProxyStubs}: a slot is started for a
 * guest activity, which takes its place in the guest's process; a slot that is created as itself
 * ends as {@link ProxyActivity} does.
 */
public abstract class StubActivity extends ProxyActivity {
}
