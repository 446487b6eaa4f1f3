package com.calvitia.sdk.res;

import com.easy.abroad.R;

/**
 * The ids of the views in the engine's layouts.
 */
public class ViewIds {
    public static final int previewImage = R.id.calvitia_preview_image;
}
