// Stand-in for BigImageViewPager (library2 fork): FileTarget.
package cc.shinichi.library2.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * A Glide target for downloadOnly() files whose callbacks do nothing unless overridden.
 */
public class FileTarget extends CustomTarget<File> {
    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
