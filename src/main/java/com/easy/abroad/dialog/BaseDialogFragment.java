/*
 * Base for dialog fragments in which a subclass supplies a layout and `initView`, and can override
 * hooks for size, gravity, dimming, cancel rules and the back key. `onCreateView` inflates the
 * layout and sets up the dialog: no title, a transparent background, the cancel rules and a
 * back-key filter. `onViewCreated` then clears the dim if it is disabled, and only after that
 * calls `initView`. `onResume` writes width, height and gravity into the window attributes on
 * every resume. `showDialog` shows the fragment under `tag`.
 */
package com.easy.abroad.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

abstract public class BaseDialogFragment extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * The simple class name, so every instance of one subclass shares the same fragment tag.
     */
    public String tag = getClass().getSimpleName();

    public abstract void initView(View view);

    public int getDialogWidth() {
        // Eighty percent of the screen width in pixels; for example, a 1080 px screen gives 864.
        // Any non-zero result is used as is in `onResume`.
        return (int) (UIUtil.getScreenWidth(getContext()) * 0.8);
    }

    public int getDialogHeight() {
        // Zero makes `onResume` fall back to WRAP_CONTENT for the height.
        return 0;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, tag);
    }

    public boolean isDialogCancelable() {
        return true;
    }

    public boolean isBackPressAllowed() {
        return true;
    }

    public boolean isInflateWithContainer() {
        return true;
    }

    public boolean isAttachToRoot() {
        return false;
    }

    public boolean isDimEnabled() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a container and attachToRoot false, the root's layout params are resolved against
        // the container, but the view is not added to it.
        View view = inflater.inflate(getLayoutId(), isInflateWithContainer() ? container : null, isAttachToRoot());
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(isDialogCancelable());
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key. Only the back key is swallowed, and only when
                // back press is disallowed; all other keys pass through.
                return !isBackPressAllowed() && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // A width or height of 0 means WRAP_CONTENT. These values are applied after
        // `super.onResume`, each time the fragment resumes.
        if (getDialogWidth() != 0) {
            attributes.width = getDialogWidth();
        } else {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (getDialogHeight() != 0) {
            attributes.height = getDialogHeight();
        } else {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        attributes.gravity = getGravity();
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dim amount of 0 removes the darkening behind the dialog; otherwise the window's
        // default dim stays.
        if (!isDimEnabled()) {
            getDialog().getWindow().setDimAmount(0.0f);
        }
        initView(view);
    }

}
