package com.easy.abroad.fragments.desk;

import android.graphics.Color;

/**
 * Utility to perform different color specific operations
 */
public class ColorUtils {
    /**
     * Linearly interpolates each RGB channel from color1 towards color2 by ratio; alpha is dropped.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        // Channels are taken by masking, so the alpha of both inputs is ignored and Color.rgb
        // returns an opaque colour. Example: 0xFF0000 and 0x0000FF at 0.5 give rgb(127, 0, 127),
        // because the casts truncate 127.5.
        int red = (color1 & 0xff0000) >> 16;
        int green = (color1 & 0xff00) >> 8;
        int blue = color1 & 0xff;
        return Color.rgb((int) (red + (((0xff0000 & color2) >> 16) - red) * ratio),
                (int) (green + (((0xff00 & color2) >> 8) - green) * ratio),
                (int) (blue + ((color2 & 0xff) - blue) * ratio));
    }

}
