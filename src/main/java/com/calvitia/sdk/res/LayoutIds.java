package com.calvitia.sdk.res;

import com.easy.abroad.R;

/**
 * The engine's layouts in the host's resources.
 */
public class LayoutIds {
    /** An app widget's preview image, shown while the guest's widget is not bound. */
    public static final int widgetPreview = R.layout.calvitia_widget_preview;
}
