package com.easy.abroad.popup;

import com.easy.abroad.model.FeedbackQrCodeBean;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback for the feedback QR popup. It adds loading, dismiss, refresh and load-result hooks to
 * the popup library's callbacks. Nothing here has a body, so an implementer must supply every
 * method.
 */
public interface FeedbackQrPopupListener extends XPopupCallback {
    @Override
    void a(@Nullable BasePopupView basePopupView);

    @Override
    boolean onBackPressed(@Nullable BasePopupView basePopupView);

    @Override
    void c(@Nullable BasePopupView basePopupView);

    @Override
    void onDrag(@Nullable BasePopupView basePopupView, int value, float percent, boolean upOrLeft);

    @Override
    void e(@Nullable BasePopupView basePopupView);

    @Override
    void f(@Nullable BasePopupView basePopupView);

    @Override
    void onKeyBoardStateChanged(@Nullable BasePopupView basePopupView, int height);

    @Override
    void h(@Nullable BasePopupView basePopupView);

    @Override
    void i(@Nullable BasePopupView basePopupView);

    void setLoading(boolean loading);

    void dismissPopup();

    void refreshQrCode();

    /**
     * The success flag and the bean are passed separately, and the bean is nullable, so check both
     * before use.
     */
    void onQrCodeLoaded(boolean success, @Nullable FeedbackQrCodeBean bean);

    /**
     * Static no-op helpers that an implementer can delegate to. Each takes the listener as its
     * first argument and does nothing with it.
     */
    public static final class FeedbackQrPopupDefaults {
        public static void onCreated(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        public static void onShow(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
        }

        /**
         * Ignores both the success flag and the bean.
         */
        public static void onQrCodeLoaded(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, boolean success, @Nullable FeedbackQrCodeBean feedbackQrCodeBean) {
        }

        /**
         * The only helper that has a result, and it always returns false.
         */
        public static boolean onBackPressed(@NotNull FeedbackQrPopupListener feedbackQrPopupListener, @Nullable BasePopupView basePopupView) {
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
