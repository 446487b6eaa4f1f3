package com.easy.abroad.common.view.marquee;

import org.jetbrains.annotations.l;

/**
 * Supplies the marquee text, which is never null.
 */
public interface MarqueeTextSource {

    @l
    public CharSequence getText();

}
