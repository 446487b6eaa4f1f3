/*
 * The static consume method accepts any object, null included, and does nothing with it.
 */
package com.easy.abroad.manager.offlineweb.webview;

import org.jetbrains.annotations.Nullable;

public final class WebViewHelper {
    public static final void consume(@Nullable Object obj) {
    }
}
