package com.calvitia.sdk;

/**
 * The engine API as the host holds it: the type of {@link i#m()}, handed as the receiver to
 * blocks that run against the engine. Its full service contract is {@link SandboxService}.
 */
public interface d {
}
