package com.easy.abroad.fragments.desk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Layout to wrap a scrollable component inside a ViewPager2. The scrollable element needs to be
 * the immediate and only child of this host layout.
 */
public class NestedScrollableHost extends FrameLayout {
  /**
   * Set in init from the system's scaled touch slop, in pixels. Both scaled deltas are compared
   * against it.
   */
  public int touchSlop = 0;
  public float initialX = 0.0f;
  public float initialY = 0.0f;
  public ViewPager2 viewPager;

  public NestedScrollableHost(@NonNull Context context) {
    super(context);
    init(context);
  }

  public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
    init(context);
  }

  public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attributeSet,
                              int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    init(context);
  }

  public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr,
                              int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
    init(context);
  }

  public final boolean canScrollInDirection(int orientation, float direction) {
    // The drag delta is negated to get a scroll direction. A finger moving right by 30 (dx = 30)
    // checks scrolling toward the start, dir = -30, and only the sign matters.
    int dir = (int) -direction;
    // Expects exactly one child at index 0, as the class doc requires.
    View child = this.getChildAt(0);
    if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
      return child.canScrollHorizontally(dir);
    } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
      return child.canScrollVertically(dir);
    }
    // Only ViewPager2's horizontal and vertical orientations are valid.
    throw new IllegalArgumentException();
  }

  /**
   * Determine if parent layout should intercept or not intercept touch events.
   *
   * @param e MotionEvent
   */
  public final void handleTouchEvent(MotionEvent e) {
    // Null until the first pre-draw finds a ViewPager2 ancestor, or for good if there is none.
    // Touches then pass through unchanged.
    if (viewPager == null) return;
    int orientation = viewPager.getOrientation();
    // Do nothing if child can't scroll in the same direction as
    // parent
    if (!canScrollInDirection(orientation, -1f) &&
        !canScrollInDirection(orientation, 1f)) {
      return;
    }
    if (e.getAction() == MotionEvent.ACTION_DOWN) {
      initialX = e.getX();
      initialY = e.getY();
      // On down, parents are told not to intercept so the child gets the gesture first. The move
      // branch may later hand it back.
      getParent().requestDisallowInterceptTouchEvent(true);
    } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
      float dx = e.getX() - initialX;
      float dy = e.getY() - initialY;
      boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
      // Movement along the pager's axis is halved, so a gesture counts as parallel only if it is
      // over twice as long on that axis. Example: a horizontal pager with dx 40 and dy 25 gives 20
      // against 25, which is perpendicular.
      float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
      float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : 0.5f);
      // Nothing is decided until one scaled delta passes touchSlop.
      if (scaledDx > touchSlop || scaledDy > touchSlop) {
        if (isVpHorizontal == (scaledDy > scaledDx)) {
          // Gesture is perpendicular, allow all parents to
          // intercept
          getParent().requestDisallowInterceptTouchEvent(
              false);
        } else {
          // Gesture is parallel, query child if movement in
          // that direction is possible
          if (canScrollInDirection(orientation,
              isVpHorizontal ? dx : dy)) {
            // Child can scroll, disallow all parents to
            // intercept
            getParent().requestDisallowInterceptTouchEvent(
                true);
          } else {
            // Child cannot scroll, allow all parents to
            // intercept
            getParent().requestDisallowInterceptTouchEvent(
                false);
          }
        }
      }
    }
  }

  public final void init(Context context) {
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        // Find the nearest ViewPager2 ancestor once, then stop listening
        ViewParent v = getParent();
        while (v != null && !(v instanceof ViewPager2)) {
          v = v.getParent();
        }
        // v ends up null when no ancestor is a ViewPager2, and then viewPager stays null.
        viewPager = (ViewPager2) v;
        getViewTreeObserver().removeOnPreDrawListener(this);
        // The listener removes itself, so the lookup happens once. Returning false skips just this
        // one draw pass.
        return false;
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Only steers parents through requestDisallowInterceptTouchEvent. This view's own interception
    // stays the FrameLayout default.
    handleTouchEvent(ev);
    return super.onInterceptTouchEvent(ev);
  }
}
