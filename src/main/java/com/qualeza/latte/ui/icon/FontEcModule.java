/*
 * Describes the icon font to Iconify: the font file name and every EcIcons constant as its glyph
 * set.
 */
package com.qualeza.latte.ui.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * 通过Iconify这个第三方框架可以让我们的iconFont方便的用在ui当中
 */
public class FontEcModule implements IconFontDescriptor {
    @Override
    public String ttfFileName() {
        return "iconfont.ttf";
    }

    @Override
    public Icon[] characters() {
        return EcIcons.values();
    }
}
