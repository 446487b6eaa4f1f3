/*
 * Adapts the popup library's callback interface into a listener whose every method has a default,
 * so an implementer can override any subset. Most defaults delegate to a same-named static method
 * of the nested holder, passing the listener itself as the first argument. All of those holder
 * methods are empty, except onBackPressed, which returns false. Two library events are routed to
 * differently named holder methods: a drag reaches onPageScrolled and a keyboard change reaches
 * onPageSelected. beforeShow, onShow and onDismiss go through overridable hooks, so each hook runs
 * whenever its library method is left at its default.
 */
package com.easy.abroad.popup;

import com.easy.abroad.model.FeedbackQrCodeBean;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback for the feedback QR popup. It adds loading, dismiss, refresh and load-result hooks to
 * the popup library's callbacks. Every method has a default, so an implementer overrides only what
 * it needs; beforeShow passes on to onBeforeShow, onDismiss then calls onDismissed, and onShow then
 * calls onShowFinished.
 */
public interface FeedbackQrPopupListener extends XPopupCallback {
    @Override
    default boolean onBackPressed(@Nullable BasePopupView basePopupView) {
        // The result comes straight from the holder, so the default answer is false.
        return FeedbackQrPopupDefaults.onBackPressed(this, basePopupView);
    }

    @Override
    default void beforeShow(@Nullable BasePopupView basePopupView) {
        // beforeShow keeps no logic of its own. If an implementer overrides beforeShow without
        // calling onBeforeShow, an override of onBeforeShow is never reached.
        onBeforeShow(basePopupView);
    }

    @Override
    default void onDrag(@Nullable BasePopupView basePopupView, int value, float percent, boolean upOrLeft) {
        // All four drag arguments go to onPageScrolled unchanged, so an implementer that wants
        // drag data overrides onDrag or replaces the holder's empty method.
        FeedbackQrPopupDefaults.onPageScrolled(this, basePopupView, value, percent, upOrLeft);
    }

    /**
     * onClickOutside is empty right here and has no holder method, unlike most other callbacks.
     */
    @Override
    default void onClickOutside(@Nullable BasePopupView basePopupView) {
    }

    @Override
    default void onKeyBoardStateChanged(@Nullable BasePopupView basePopupView, int height) {
        // The keyboard height is forwarded as the height argument of onPageSelected.
        FeedbackQrPopupDefaults.onPageSelected(this, basePopupView, height);
    }

    @Override
    default void beforeDismiss(@Nullable BasePopupView basePopupView) {
    }

    /**
     * onBeforeShow is a hook, not a library callback, and it is reached only through the default
     * beforeShow.
     */
    default void onBeforeShow(@Nullable BasePopupView basePopupView) {
        FeedbackQrPopupDefaults.onBeforeShow(this, basePopupView);
    }

    @Override
    default void onCreated(@Nullable BasePopupView basePopupView) {
        FeedbackQrPopupDefaults.onCreated(this, basePopupView);
    }

    @Override
    default void onShow(@Nullable BasePopupView basePopupView) {
        // The holder runs first and onShowFinished second. An override of onShow that does not
        // call the default skips onShowFinished.
        FeedbackQrPopupDefaults.onShow(this, basePopupView);
        onShowFinished(basePopupView);
    }

    default void onShowFinished(@Nullable BasePopupView basePopupView) {
        FeedbackQrPopupDefaults.onShowFinished(this, basePopupView);
    }

    @Override
    default void onDismiss(@Nullable BasePopupView basePopupView) {
        // The holder runs before onDismissed. Replacing onDismiss without calling the default
        // means onDismissed never runs.
        FeedbackQrPopupDefaults.onDismiss(this, basePopupView);
        onDismissed(basePopupView);
    }

    default void onDismissed(@Nullable BasePopupView basePopupView) {
        FeedbackQrPopupDefaults.onDismissed(this, basePopupView);
    }

    /**
     * The default does nothing, so a loading state is only shown if an implementer overrides
     * setLoading.
     */
    default void setLoading(boolean loading) {
        FeedbackQrPopupDefaults.setLoading(this, loading);
    }

    /**
     * With the default, nothing is dismissed; the holder method has an empty body.
     */
    default void dismissPopup() {
        FeedbackQrPopupDefaults.dismissPopup(this);
    }

    /**
     * Nothing is refetched by default; an implementer must override refreshQrCode to reload.
     */
    default void refreshQrCode() {
        FeedbackQrPopupDefaults.refreshQrCode(this);
    }

    /**
     * success and bean are passed through as given. Nothing here checks that a bean is present
     * when success is true, so implementers should handle a null bean in either case.
     */
    default void onQrCodeLoaded(boolean success, @Nullable FeedbackQrCodeBean bean) {
        FeedbackQrPopupDefaults.onQrCodeLoaded(this, success, bean);
    }

    /**
     * The holder offers static defaults that take the listener as their first argument. Each void
     * method has an empty body.
     */
    public static final class FeedbackQrPopupDefaults {
        public static void onCreated(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        public static void onShow(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        public static void onQrCodeLoaded(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, boolean success, @Nullable FeedbackQrCodeBean feedbackQrCodeBean) {
        }

        public static boolean onBackPressed(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
            // false is the only value this default ever returns.
            return false;
        }

        public static void dismissPopup(@NotNull FeedbackQrPopupListener feedbackQrPopupListener) {
        }

        public static void onDismiss(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        public static void refreshQrCode(@NotNull FeedbackQrPopupListener feedbackQrPopupListener) {
        }

        public static void onDismissed(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        public static void onShowFinished(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        public static void onPageScrolled(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView, int value, float percent, boolean upOrLeft) {
        }

        public static void onPageSelected(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView, int height) {
        }

        public static void setLoading(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, boolean loading) {
        }

        public static void onBeforeShow(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }
    }
}
