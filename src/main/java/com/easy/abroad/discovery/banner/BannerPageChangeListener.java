/*
 * Callback for a banner's page selection, scrolling and scroll-state changes. The nested class
 * holds static no-op bodies that take the listener as `$this`, so an implementer can delegate any
 * method it has no use for.
 */
package com.easy.abroad.discovery.banner;

import org.jetbrains.annotations.NotNull;

public interface BannerPageChangeListener {

  void onPageSelected(int position);

  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageScrollStateChanged(int state);

  /** Default no-op implementations of the listener methods. */
  final class BannerPageChangeListenerImpls {

    public static void onPageSelected(@NotNull BannerPageChangeListener $this, int position) { }

    public static void onPageScrolled(@NotNull BannerPageChangeListener $this, int position, float positionOffset,
                                      int positionOffsetPixels) { }


    public static void onPageScrollStateChanged(@NotNull BannerPageChangeListener $this, int state) { }

  }
}
