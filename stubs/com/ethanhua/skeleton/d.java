// Stand-in for Skeleton (com.ethanhua.skeleton, not served): the shrunk name `d` of Skeleton; `b` = bind.
package com.ethanhua.skeleton;

import android.view.View;

public class d {
    public static ViewSkeletonScreen.Builder b(View view) {
        return Skeleton.bind(view);
    }
}
