/*
 * Banner page transformer: pages at negative positions stay put, others shift left by 0.225 ×
 * width × position, e.g. -243px at width 1080, position 1.
 */
package com.qualeza.latte.ec.config;

import android.view.View;

import com.ms.banner.transformer.ABaseTransformer;

public class JDTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float v) {
        final int height = view.getHeight();
        final int width=view.getWidth();
        view.setTranslationX(v<0?0:-width*v*0.225f);
    }
}
