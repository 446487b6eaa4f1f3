/*
 * Posts a slide-hint event on the default EventBus only on the first call per process.
 */
package com.easy.abroad.helper;

public final class StartupNotifier {

    @org.jetbrains.annotations.NotNull
    public static final StartupNotifier INSTANCE = new StartupNotifier();

    /**
     * Public and static: setting it back to true re-enables the post.
     */
    public static boolean firstRun = true;

    private StartupNotifier() {
    }

    public final void postFirstRunEvent() {
        if (firstRun) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppSlideHintEntity(true));
        }
        firstRun = false;
    }
}
