/*
 * Base click listener, debounced by its utility superclass, that records a tracking event named by
 * the String stored as the view's tag under R.string.label_id_tag; a null view or a missing tag
 * records nothing.
 */
package com.easy.abroad.listeners;

import android.view.View;

import com.easy.abroad.R;
import com.easy.abroad.helper.EventTracker;

import org.jetbrains.annotations.Nullable;

public abstract class TagClickListener extends com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener {
    public TagClickListener() {
        super(false);
    }

    @Override
    public void onDebouncingClick(@Nullable View view) {
        String tag = view != null ? (String) view.getTag(R.string.label_id_tag) : null;
        if (tag != null) {
            EventTracker.INSTANCE.trackEvent(tag);
        }
    }
}
