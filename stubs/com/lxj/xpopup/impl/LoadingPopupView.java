// Stand-in for XPopup (com.lxj.xpopup, not served): a centred loading popup showing the app's loading layout and its title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public enum Style {
        Spinner
    }

    private final int bindLayoutId;
    private CharSequence title;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle();
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        showTitle();
    }

    private void showTitle() {
        View impl = getPopupImplView();
        if (impl == null) return;
        int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        View found = id != 0 ? impl.findViewById(id) : null;
        TextView tv = found instanceof TextView ? (TextView) found : firstText(impl);
        if (tv == null) return;
        tv.setText(title);
        tv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = firstText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
