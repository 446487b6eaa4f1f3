package com.calvitia.sdk;

/**
 * The named entry to the engine: every accessor hands back the one facade instance,
 * {@link SandboxEngine#getInstance()}.
 */
public final class CalviTia {

    public static final SandboxEngine impl = SandboxEngine.getInstance();

    private CalviTia() {
    }

    public static SandboxEngine impl() {
        return SandboxEngine.getInstance();
    }

    public static SandboxEngine getImpl() {
        return SandboxEngine.getInstance();
    }

    public static SandboxEngine get() {
        return SandboxEngine.getInstance();
    }

    public static SandboxEngine getApi() {
        return SandboxEngine.getInstance();
    }

    public static SandboxEngine getInstance() {
        return SandboxEngine.getInstance();
    }
}
