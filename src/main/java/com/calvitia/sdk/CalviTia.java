package com.calvitia.sdk;

/**
 * The named entry to the engine: every accessor hands back the one facade instance,
 * {@link i#m()}.
 */
public final class CalviTia {

    public static final i impl = i.m();

    private CalviTia() {
    }

    public static i impl() {
        return i.m();
    }

    public static i getImpl() {
        return i.m();
    }

    public static i get() {
        return i.m();
    }

    public static i getApi() {
        return i.m();
    }

    public static i getInstance() {
        return i.m();
    }
}
