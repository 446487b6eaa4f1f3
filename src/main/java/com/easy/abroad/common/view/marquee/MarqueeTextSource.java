/*
 * Supplies a non-null CharSequence to whatever displays it.
 */
package com.easy.abroad.common.view.marquee;

import org.jetbrains.annotations.NotNull;

public interface MarqueeTextSource {

    @NotNull
    public CharSequence getText();

}
