// Stand-in for XPopup (com.lxj.xpopup, not served): a popup shown in its own full-screen dialog (or in the activity's window in view mode).
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean created;
    private boolean showing;
    /** The window the popup is shown in (created before onCreate, as in the library; null in view mode). */
    protected Dialog dialog;
    private View popupContent;
    private View popupImpl;
    private Runnable afterDismiss;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Layout of a popup that places itself (direct subclasses). */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Layout of the popup's own content inside the container its kind gives. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    public View getPopupContentView() {
        return popupContent;
    }

    public View getPopupImplView() {
        return popupImpl;
    }

    /** Called once before the first show. */
    protected void onCreate() {
    }

    /** Called once when the popup is destroyed (after dismiss with isDestroyOnDismiss, or with its host). */
    protected void onDestroy() {
    }

    /** Called after the popup has left the screen. */
    protected void onDismiss() {
    }

    /**
     * Builds the content: the default puts the inner layout full width at the bottom of the screen;
     * the popup kinds put their container where they belong.
     */
    protected View buildContent() {
        View inner = LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
        LayoutParams lp = new LayoutParams(inner.getLayoutParams());
        if (popupInfo != null && popupInfo.popupWidth != 0) lp.width = popupInfo.popupWidth;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(inner, lp);
        setImpl(inner);
        return inner;
    }

    protected void setImpl(View impl) {
        popupImpl = impl;
    }

    /** The screen position the content is placed at, once it is measured; attached popups move it. */
    protected void placeContent(View content) {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        if (!created) {
            created = true;
            popupContent = buildContent();
            popupContent.setClickable(true);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (!(popupInfo.isViewMode && activity() != null)) createDialog(activity());
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
            Lifecycle host = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle : hostLifecycle();
            if (host != null) host.addObserver(hostObserver);
        }
        showing = true;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        boolean shadow = Boolean.TRUE.equals(popupInfo.hasShadowBg) || popupInfo.hasBlurBg;
        setBackgroundColor(shadow ? SHADOW_COLOR : Color.TRANSPARENT);
        setOnClickListener(v -> {
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            if (Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) dismiss();
        });
        attach();
        if (popupInfo.autoFocusEditText) {
            EditText field = firstEditText(popupContent);
            if (field != null) field.requestFocus();
        }
        animateIn();
        post(() -> placeContent(popupContent));
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    private void attach() {
        Activity activity = activity();
        if (popupInfo.isViewMode && activity != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (getParent() == null) decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP && backPressed());
            return;
        }
        createDialog(activity);
        dialog.show();
    }

    private void createDialog(Activity activity) {
        if (dialog == null) {
            dialog = new Dialog(activity != null ? activity : getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                if (activity == null) window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                View decor = window.getDecorView();
                int ui = decor.getSystemUiVisibility();
                if (popupInfo.isLightStatusBar) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                if (popupInfo.isLightNavigationBar) ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decor.setSystemUiVisibility(ui);
                window.setSoftInputMode(popupInfo.moveUpToKeyboard
                        ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP && backPressed());
        }
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private boolean backPressed() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return true;
        if (Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) dismiss();
        return true;
    }

    private void animateIn() {
        int duration = popupInfo.animationDuration >= 0 ? popupInfo.animationDuration : 300;
        if (duration == 0 || popupContent == null) return;
        popupContent.setAlpha(0f);
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromLeftTop) {
            popupContent.setPivotX(0f);
            popupContent.setPivotY(0f);
        }
        if (popupInfo.popupAnimation != null) {
            popupContent.setScaleX(0.85f);
            popupContent.setScaleY(0.85f);
        }
        popupContent.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (dialog != null) {
            dialog.dismiss();
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) after.run();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    /** Dismisses, then runs the task. */
    public void dismissWith(Runnable task) {
        afterDismiss = task;
        dismiss();
    }

    private void destroy() {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
        }
        Lifecycle host = popupInfo != null && popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle : hostLifecycle();
        if (host != null) host.removeObserver(hostObserver);
        dialog = null;
    }

    Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private Lifecycle hostLifecycle() {
        Activity a = activity();
        return a instanceof LifecycleOwner ? ((LifecycleOwner) a).getLifecycle() : null;
    }

    /** Adds a kind's container at the given gravity, wrapping the content and capping its width. */
    protected View addContainer(FrameLayout container, int gravity, int width) {
        int max = getMaxWidth();
        if (popupInfo != null && popupInfo.popupWidth != 0) width = popupInfo.popupWidth;
        LayoutParams lp = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        if (max > 0 && width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            container.setMinimumWidth(0);
            container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                if (r - l > max && v.getLayoutParams().width != max) {
                    v.getLayoutParams().width = max;
                    v.requestLayout();
                }
            });
        }
        addView(container, lp);
        return container;
    }
}
