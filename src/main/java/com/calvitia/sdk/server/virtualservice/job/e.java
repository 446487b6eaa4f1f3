package com.calvitia.sdk.server.virtualservice.job;

/**
 * Holder of the job scheduler service base that the host extends ({@code e.b}): the host's
 * scheduler implements {@link IJobScheduler} and is served as its binder stub.
 */
public final class e {

    private e() {
    }

    public abstract static class b extends IJobScheduler.Stub {
    }
}
