// Stand-in for Huawei HMS scan kit (com.huawei.hms.scankit, not served): the scan frame view of the scan screen's layout, a plain view here.
package com.huawei.hms.scankit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
