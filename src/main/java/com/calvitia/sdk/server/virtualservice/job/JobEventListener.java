package com.calvitia.sdk.server.virtualservice.job;

/**
 * Told by a JobServiceContext when its job has finished, with the host job id, so the owner can
 * drop the session.
 */
public interface JobEventListener {
    void onJobFinished(int hostJobId);
}
