/*
 * Returns the PackageInstallerSession for a given session id.
 */
package com.calvitia.sdk.server.virtualservice.pm.installer;

public interface SessionProvider {
    PackageInstallerSession getSession(int sessionId);
}
