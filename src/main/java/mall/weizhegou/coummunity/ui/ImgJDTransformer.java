/*
 * Banner page transformer: pages at negative positions stay in place, and the others shift left by
 * 22.5% of their width times their position.
 */
package mall.weizhegou.coummunity.ui;

import android.view.View;

import com.ms.banner.transformer.ABaseTransformer;

/**
 * 描述：京东商城轮播图样式
 */
public class ImgJDTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        final float height = view.getHeight();
        final float width = view.getWidth();
        view.setTranslationX(position < 0 ? 0f : -width * position * 0.225f);

    }
}
