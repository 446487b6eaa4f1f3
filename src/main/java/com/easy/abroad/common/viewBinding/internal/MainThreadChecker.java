package com.easy.abroad.common.viewBinding.internal;

import android.os.Looper;

public final class MainThreadChecker {

  private MainThreadChecker() {
  }

  /** Throws unless called on the main thread. */
  public static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("must be called on the main thread");
    }
  }
}
