// Stand-in for Skeleton (com.ethanhua.skeleton, not served): a placeholder layout shown in a view's place while it loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
