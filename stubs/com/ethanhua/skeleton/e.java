// Stand-in for Skeleton (com.ethanhua.skeleton, not served): the shrunk name `e` of SkeletonScreen.
package com.ethanhua.skeleton;

public interface e extends SkeletonScreen {
}
