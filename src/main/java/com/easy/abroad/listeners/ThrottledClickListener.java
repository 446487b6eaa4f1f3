/*
 * Filters BaseQuickAdapter item clicks and child clicks before forwarding them to
 * onThrottledItemClick, which subclasses implement. In the default debounceFirst mode, a static
 * gate shared by every instance and by both callbacks lets the first click through, closes, and
 * posts RESET_TASK on the clicked view to reopen after intervalMillis. With debounceFirst false,
 * each view is checked on its own through DebouncingUtils.isValid, so clicks on different views do
 * not block each other.
 */
package com.easy.abroad.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * BaseQuickAdapter 的一个带节流功能的itemClick子View点击事件监听器，防止连续点击
 */
public abstract class ThrottledClickListener implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Gate for debounceFirst mode; because it is static, one accepted click blocks every instance
     * until RESET_TASK runs or setEnabled(true) is called.
     */
    public static boolean sEnabled = true;
    public boolean debounceFirst; // true: 第一次点击响应并限制后续触发，false: 按单个View判断点击间隔
    /**
     * Read at each click, so a change affects only later clicks; it serves both as the reset delay
     * and as the DebouncingUtils interval.
     */
    public long intervalMillis;

    public ThrottledClickListener() {
        this(true, DEFAULT_INTERVAL);
    }

    public ThrottledClickListener(boolean debounceFirst) {
        this(debounceFirst, DEFAULT_INTERVAL);
    }

    /**
     * @param intervalMillis 点击间隔。
     */
    public ThrottledClickListener(long intervalMillis) {
        this(true, intervalMillis);
    }

    /**
     * @param debounceFirst  true, 首次点击生效，直到限制时间结束前都不再响应，
     *                       false, 按单个View判断点击间隔
     * @param intervalMillis 点击间隔。
     */
    public ThrottledClickListener(boolean debounceFirst, long intervalMillis) {
        this.debounceFirst = debounceFirst;
        this.intervalMillis = intervalMillis;
    }

    /**
     * One second, used by the constructors that take no interval.
     */
    public static final long DEFAULT_INTERVAL = 1000L;

    public abstract void onThrottledItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

    /**
     * Shared by all instances; it only reopens the gate, so running it more than once is harmless.
     */
    public static final Runnable RESET_TASK = new Runnable() {
        @Override
        public void run() {
            setEnabled(true);
        }
    };

    /**
     * Returns its argument so the click handlers can set and assign in one expression.
     */
    public static boolean setEnabled(boolean flag) {
        sEnabled = flag;
        return flag;
    }

    /**
     * DebouncingUtils keeps its timing per view, so the interval counts separately for each
     * clicked view.
     */
    public static boolean isFastClick(@NonNull View view, long intervalMillis) {
        return DebouncingUtils.isValid(view, intervalMillis);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (debounceFirst) {
            if (sEnabled) {
                // The gate closes and the reset is posted before the handler runs, so the gate
                // still reopens if onThrottledItemClick throws. With 1000 ms, a click at 0 ms
                // runs, any click at 300 ms on any item is dropped, and clicks work again from
                // 1000 ms.
                sEnabled = setEnabled(false);
                // 指定延迟时间 后执行 RESET_TASK。
                view.postDelayed(RESET_TASK, intervalMillis);
                onThrottledItemClick(adapter, view, position);
            }
        } else {
            // Per-view mode: the handler runs only when DebouncingUtils.isValid returns true for this view and
            // interval.
            if (isFastClick(view, intervalMillis)) {
                onThrottledItemClick(adapter, view, position);
            }
        }
    }

    /**
     * This uses the same throttling as onItemClick. Both callbacks share sEnabled, so a click on one also
     * blocks the other.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (debounceFirst) {
            if (sEnabled) {
                // Same gate as in onItemClick; child clicks also reach onThrottledItemClick, so
                // the handler can tell the two kinds apart only by the view it is given.
                sEnabled = setEnabled(false);
                // 指定延迟时间 后执行 RESET_TASK。
                view.postDelayed(RESET_TASK, intervalMillis);
                onThrottledItemClick(adapter, view, position);
            }
        } else {
            if (isFastClick(view, intervalMillis)) {
                onThrottledItemClick(adapter, view, position);
            }
        }
    }

}
