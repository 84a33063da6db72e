// Stand-in for Skeleton (ethanhua): SkeletonScreen.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
