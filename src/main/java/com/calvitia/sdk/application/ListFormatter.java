package com.calvitia.sdk.application;

/**
 * The type of the service-proxy class that {@code SandboxService.bindServiceProxy} binds for a
 * package; the files give it no members.
 */
public interface ListFormatter {
}
