package com.qualeza.latte.ec;

/**
 * The final class has no members of its own. It only groups constants by resource kind, so code
 * refers to them as R2.styleable.X.
 */
public final class R2 {
    /**
     * Every field here is a static final int with a constant initializer. Java therefore inlines
     * the value into any class that reads it, so a changed number takes effect only after those
     * classes are recompiled. Being constant expressions, the fields also work as switch case
     * labels and annotation arguments.
     */
    public static final class styleable {
        // 图像
        public static final int ShapeImageView_shape_type = 14886;
        /**
         * The ShapeImageView values run without gaps from 14850 to 14887, 38 in all. They are
         * numbered in alphabetical order of the attribute name, not in the order declared here:
         * radiusInTopLeft is 14850, shadowColor 14857, solidColor 14861, type 14886 and width
         * 14887. This group has no plain radius, bottom-corner radius, height or lineGravity
         * entry.
         */
        public static final int ShapeImageView_shape_width = 14887;
        public static final int ShapeImageView_shape_radiusInTopLeft = 14850;
        public static final int ShapeImageView_shape_radiusInTopRight = 14851;
        public static final int ShapeImageView_shape_radiusInTopStart = 14852;
        public static final int ShapeImageView_shape_ringInnerRadiusRatio = 14853;
        public static final int ShapeImageView_shape_ringInnerRadiusSize = 14854;
        public static final int ShapeImageView_shape_ringThicknessRatio = 14855;
        public static final int ShapeImageView_shape_ringThicknessSize = 14856;
        public static final int ShapeImageView_shape_shadowColor = 14857;
        public static final int ShapeImageView_shape_shadowOffsetX = 14858;
        public static final int ShapeImageView_shape_shadowOffsetY = 14859;
        public static final int ShapeImageView_shape_shadowSize = 14860;
        public static final int ShapeImageView_shape_solidGradientCenterColor = 14864;
        public static final int ShapeImageView_shape_solidGradientCenterX = 14865;
        public static final int ShapeImageView_shape_solidGradientCenterY = 14866;
        public static final int ShapeImageView_shape_solidGradientEndColor = 14867;
        public static final int ShapeImageView_shape_solidGradientOrientation = 14868;
        public static final int ShapeImageView_shape_solidGradientRadius = 14869;
        public static final int ShapeImageView_shape_solidGradientStartColor = 14870;
        public static final int ShapeImageView_shape_solidGradientType = 14871;
        /**
         * The base solidColor is declared after the gradient entries but numbered before them. By
         * name, solidColor (14861) sorts ahead of solidDisabledColor (14862) and
         * solidGradientCenterColor (14864).
         */
        public static final int ShapeImageView_shape_solidColor = 14861;
        public static final int ShapeImageView_shape_solidPressedColor = 14872;
        public static final int ShapeImageView_shape_solidSelectedColor = 14873;
        public static final int ShapeImageView_shape_solidFocusedColor = 14863;
        public static final int ShapeImageView_shape_solidDisabledColor = 14862;
        public static final int ShapeImageView_shape_strokeGradientOrientation = 14881;
        public static final int ShapeImageView_shape_strokeGradientColor = 14880;
        public static final int ShapeImageView_shape_strokeGradientCenterColor = 14879;
        public static final int ShapeImageView_shape_strokeGradientStartColor = 14882;
        /**
         * Likewise, strokeColor is 14874 while strokeGradientColor is 14880. The declaration order
         * has no bearing on the numbers.
         */
        public static final int ShapeImageView_shape_strokeColor = 14874;
        public static final int ShapeImageView_shape_strokePressedColor = 14883;
        public static final int ShapeImageView_shape_strokeSelectedColor = 14884;
        public static final int ShapeImageView_shape_strokeFocusedColor = 14878;
        public static final int ShapeImageView_shape_strokeDisabledColor = 14877;
        public static final int ShapeImageView_shape_strokeDashSize = 14876;
        public static final int ShapeImageView_shape_strokeDashGap = 14875;
        /**
         * strokeSize at 14885 sits just below type (14886) and width (14887), again by name.
         */
        public static final int ShapeImageView_shape_strokeSize = 14885;

        // 线型
        public static final int ShapeLinearLayout_shape_radius = 14890;
        /**
         * The ShapeLinearLayout values run without gaps from 14888 to 14933, 46 in all, which
         * picks up directly after the ShapeImageView block ends at 14887. Sorting by name puts
         * height (14888) and lineGravity (14889) ahead of radius (14890).
         */
        public static final int ShapeLinearLayout_shape_radiusInBottomEnd = 14891;
        public static final int ShapeLinearLayout_shape_radiusInBottomLeft = 14892;
        public static final int ShapeLinearLayout_shape_radiusInBottomRight = 14893;
        public static final int ShapeLinearLayout_shape_radiusInBottomStart = 14894;
        public static final int ShapeLinearLayout_shape_radiusInTopEnd = 14895;
        public static final int ShapeLinearLayout_shape_radiusInTopLeft = 14896;
        public static final int ShapeLinearLayout_shape_radiusInTopRight = 14897;
        public static final int ShapeLinearLayout_shape_radiusInTopStart = 14898;
        /**
         * height and lineGravity come first in the numbering even though they are declared after
         * the corner radii.
         */
        public static final int ShapeLinearLayout_shape_height = 14888;
        public static final int ShapeLinearLayout_shape_lineGravity = 14889;
        public static final int ShapeLinearLayout_shape_ringInnerRadiusRatio = 14899;
        public static final int ShapeLinearLayout_shape_ringInnerRadiusSize = 14900;
        public static final int ShapeLinearLayout_shape_ringThicknessRatio = 14901;
        public static final int ShapeLinearLayout_shape_ringThicknessSize = 14902;
        public static final int ShapeLinearLayout_shape_shadowColor = 14903;
        public static final int ShapeLinearLayout_shape_shadowOffsetX = 14904;
        public static final int ShapeLinearLayout_shape_shadowOffsetY = 14905;
        public static final int ShapeLinearLayout_shape_shadowSize = 14906;
        public static final int ShapeLinearLayout_shape_solidGradientCenterColor = 14910;
        public static final int ShapeLinearLayout_shape_solidGradientCenterX = 14911;
        public static final int ShapeLinearLayout_shape_solidGradientCenterY = 14912;
        public static final int ShapeLinearLayout_shape_solidGradientEndColor = 14913;
        public static final int ShapeLinearLayout_shape_solidGradientOrientation = 14914;
        public static final int ShapeLinearLayout_shape_solidGradientRadius = 14915;
        public static final int ShapeLinearLayout_shape_solidGradientStartColor = 14916;
        public static final int ShapeLinearLayout_shape_solidGradientType = 14917;
        public static final int ShapeLinearLayout_shape_solidPressedColor = 14918;
        public static final int ShapeLinearLayout_shape_solidSelectedColor = 14919;
        /**
         * solidColor (14907) sits below solidDisabledColor (14908) and solidFocusedColor (14909),
         * which sit below the gradient entries starting at 14910. This is the same alphabetical
         * rule.
         */
        public static final int ShapeLinearLayout_shape_solidColor = 14907;
        public static final int ShapeLinearLayout_shape_solidDisabledColor = 14908;
        public static final int ShapeLinearLayout_shape_solidFocusedColor = 14909;
        public static final int ShapeLinearLayout_shape_strokeGradientOrientation = 14927;
        public static final int ShapeLinearLayout_shape_strokeGradientCenterColor = 14925;
        public static final int ShapeLinearLayout_shape_strokeGradientColor = 14926;
        public static final int ShapeLinearLayout_shape_strokeGradientStartColor = 14928;
        public static final int ShapeLinearLayout_shape_strokeColor = 14920;
        public static final int ShapeLinearLayout_shape_strokeFocusedColor = 14924;
        public static final int ShapeLinearLayout_shape_strokeDisabledColor = 14923;
        public static final int ShapeLinearLayout_shape_strokePressedColor = 14929;
        public static final int ShapeLinearLayout_shape_strokeSelectedColor = 14930;
        public static final int ShapeLinearLayout_shape_strokeDashSize = 14922;
        public static final int ShapeLinearLayout_shape_strokeDashGap = 14921;
        public static final int ShapeLinearLayout_shape_strokeSize = 14931;
        /**
         * type (14932) and width (14933) close the block. The next group therefore starts at
         * 14934.
         */
        public static final int ShapeLinearLayout_shape_type = 14932;
        public static final int ShapeLinearLayout_shape_width = 14933;

        // 按钮
        public static final int ShapeRadioButton_shape_radius = 14942;
        /**
         * The ShapeRadioButton values run without gaps from 14934 to 14999, 66 in all. This block
         * is larger than the layout groups because it adds the button drawable, checked-state and
         * text colour entries.
         */
        public static final int ShapeRadioButton_shape_radiusInBottomEnd = 14943;
        public static final int ShapeRadioButton_shape_radiusInBottomLeft = 14944;
        public static final int ShapeRadioButton_shape_radiusInBottomRight = 14945;
        public static final int ShapeRadioButton_shape_radiusInBottomStart = 14946;
        public static final int ShapeRadioButton_shape_radiusInTopEnd = 14947;
        public static final int ShapeRadioButton_shape_radiusInTopLeft = 14948;
        public static final int ShapeRadioButton_shape_radiusInTopRight = 14949;
        public static final int ShapeRadioButton_shape_radiusInTopStart = 14950;
        public static final int ShapeRadioButton_shape_height = 14940;
        public static final int ShapeRadioButton_shape_lineGravity = 14941;
        public static final int ShapeRadioButton_shape_ringInnerRadiusRatio = 14951;
        public static final int ShapeRadioButton_shape_ringInnerRadiusSize = 14952;
        public static final int ShapeRadioButton_shape_ringThicknessRatio = 14953;
        public static final int ShapeRadioButton_shape_ringThicknessSize = 14954;
        public static final int ShapeRadioButton_shape_shadowColor = 14955;
        public static final int ShapeRadioButton_shape_shadowOffsetX = 14956;
        public static final int ShapeRadioButton_shape_shadowOffsetY = 14957;
        public static final int ShapeRadioButton_shape_shadowSize = 14958;
        public static final int ShapeRadioButton_shape_solidGradientOrientation = 14967;
        /**
         * The button drawables sort first by name. buttonCheckedDrawable is 14934,
         * buttonDisabledDrawable 14935, buttonDrawable 14936, buttonFocusedDrawable 14937,
         * buttonPressedDrawable 14938 and buttonSelectedDrawable 14939. Only after these come
         * height (14940) and radius (14942).
         */
        public static final int ShapeRadioButton_shape_buttonSelectedDrawable = 14939;
        /**
         * solidCheckedColor (14959) sorts ahead of solidColor (14960) because "Checked" comes
         * before "Color" by name.
         */
        public static final int ShapeRadioButton_shape_solidCheckedColor = 14959;
        public static final int ShapeRadioButton_shape_solidColor = 14960;
        public static final int ShapeRadioButton_shape_solidPressedColor = 14971;
        public static final int ShapeRadioButton_shape_solidSelectedColor = 14972;
        public static final int ShapeRadioButton_shape_solidFocusedColor = 14962;
        public static final int ShapeRadioButton_shape_solidDisabledColor = 14961;
        public static final int ShapeRadioButton_shape_solidGradientCenterColor = 14963;
        public static final int ShapeRadioButton_shape_solidGradientCenterX = 14964;
        public static final int ShapeRadioButton_shape_solidGradientCenterY = 14965;
        public static final int ShapeRadioButton_shape_solidGradientEndColor = 14966;
        public static final int ShapeRadioButton_shape_solidGradientRadius = 14968;
        public static final int ShapeRadioButton_shape_solidGradientStartColor = 14969;
        public static final int ShapeRadioButton_shape_solidGradientType = 14970;
        public static final int ShapeRadioButton_shape_strokeGradientOrientation = 14981;
        public static final int ShapeRadioButton_shape_strokeGradientCenterColor = 14979;
        public static final int ShapeRadioButton_shape_strokeGradientColor = 14980;
        public static final int ShapeRadioButton_shape_strokeGradientStartColor = 14982;
        public static final int ShapeRadioButton_shape_strokeColor = 14974;
        public static final int ShapeRadioButton_shape_strokePressedColor = 14983;
        public static final int ShapeRadioButton_shape_strokeFocusedColor = 14978;
        public static final int ShapeRadioButton_shape_strokeDisabledColor = 14977;
        public static final int ShapeRadioButton_shape_strokeSelectedColor = 14984;
        public static final int ShapeRadioButton_shape_strokeDashSize = 14976;
        public static final int ShapeRadioButton_shape_strokeDashGap = 14975;
        public static final int ShapeRadioButton_shape_strokeSize = 14985;
        /**
         * The text colour entries run from textCenterColor (14986) to textStrokeSize (14997). Each
         * is numbered by name rather than by where it is declared in this list.
         */
        public static final int ShapeRadioButton_shape_textColor = 14988;
        public static final int ShapeRadioButton_shape_textCenterColor = 14986;
        public static final int ShapeRadioButton_shape_textGradientOrientation = 14992;
        /**
         * strokeCheckedColor (14973) is declared among the text entries but is numbered in the
         * stroke range, just before strokeColor (14974).
         */
        public static final int ShapeRadioButton_shape_strokeCheckedColor = 14973;
        public static final int ShapeRadioButton_shape_buttonCheckedDrawable = 14934;
        public static final int ShapeRadioButton_shape_textCheckedColor = 14987;
        public static final int ShapeRadioButton_shape_buttonPressedDrawable = 14938;
        public static final int ShapeRadioButton_shape_textStartColor = 14995;
        public static final int ShapeRadioButton_shape_textFocusedColor = 14991;
        public static final int ShapeRadioButton_shape_textEndColor = 14990;
        public static final int ShapeRadioButton_shape_textDisabledColor = 14989;
        public static final int ShapeRadioButton_shape_textStrokeColor = 14996;
        public static final int ShapeRadioButton_shape_textSelectedColor = 14994;
        public static final int ShapeRadioButton_shape_textStrokeSize = 14997;
        public static final int ShapeRadioButton_shape_textPressedColor = 14993;
        public static final int ShapeRadioButton_shape_buttonDrawable = 14936;
        /**
         * type (14998) and width (14999) end this block.
         */
        public static final int ShapeRadioButton_shape_type = 14998;
        public static final int ShapeRadioButton_shape_buttonDisabledDrawable = 14935;
        public static final int ShapeRadioButton_shape_width = 14999;
        public static final int ShapeRadioButton_shape_buttonFocusedDrawable = 14937;

        // 按钮组
        public static final int ShapeRadioGroup_shape_radius = 15002;
        /**
         * The ShapeRadioGroup values run without gaps from 15000 to 15045, 46 in all. They follow
         * the same name order as the ShapeLinearLayout block, shifted by 112: height is 14888
         * there and 15000 here.
         */
        public static final int ShapeRadioGroup_shape_radiusInBottomEnd = 15003;
        public static final int ShapeRadioGroup_shape_radiusInBottomLeft = 15004;
        public static final int ShapeRadioGroup_shape_radiusInBottomRight = 15005;
        public static final int ShapeRadioGroup_shape_radiusInBottomStart = 15006;
        public static final int ShapeRadioGroup_shape_radiusInTopEnd = 15007;
        public static final int ShapeRadioGroup_shape_radiusInTopLeft = 15008;
        public static final int ShapeRadioGroup_shape_radiusInTopRight = 15009;
        public static final int ShapeRadioGroup_shape_radiusInTopStart = 15010;
        public static final int ShapeRadioGroup_shape_height = 15000;
        public static final int ShapeRadioGroup_shape_lineGravity = 15001;
        public static final int ShapeRadioGroup_shape_ringInnerRadiusRatio = 15011;
        public static final int ShapeRadioGroup_shape_ringInnerRadiusSize = 15012;
        public static final int ShapeRadioGroup_shape_ringThicknessRatio = 15013;
        public static final int ShapeRadioGroup_shape_ringThicknessSize = 15014;
        public static final int ShapeRadioGroup_shape_shadowColor = 15015;
        public static final int ShapeRadioGroup_shape_shadowOffsetX = 15016;
        public static final int ShapeRadioGroup_shape_shadowOffsetY = 15017;
        public static final int ShapeRadioGroup_shape_shadowSize = 15018;
        public static final int ShapeRadioGroup_shape_solidGradientCenterColor = 15022;
        public static final int ShapeRadioGroup_shape_solidGradientCenterX = 15023;
        public static final int ShapeRadioGroup_shape_solidGradientCenterY = 15024;
        public static final int ShapeRadioGroup_shape_solidGradientEndColor = 15025;
        public static final int ShapeRadioGroup_shape_solidGradientOrientation = 15026;
        public static final int ShapeRadioGroup_shape_solidGradientRadius = 15027;
        public static final int ShapeRadioGroup_shape_solidGradientStartColor = 15028;
        public static final int ShapeRadioGroup_shape_solidGradientType = 15029;
        public static final int ShapeRadioGroup_shape_solidPressedColor = 15030;
        public static final int ShapeRadioGroup_shape_solidSelectedColor = 15031;
        /**
         * solidColor is numbered 15019, ahead of solidDisabledColor and solidFocusedColor, even
         * though it is declared after the pressed and selected colours.
         */
        public static final int ShapeRadioGroup_shape_solidColor = 15019;
        public static final int ShapeRadioGroup_shape_solidDisabledColor = 15020;
        public static final int ShapeRadioGroup_shape_solidFocusedColor = 15021;
        public static final int ShapeRadioGroup_shape_strokeGradientOrientation = 15039;
        public static final int ShapeRadioGroup_shape_strokeGradientCenterColor = 15037;
        public static final int ShapeRadioGroup_shape_strokeGradientColor = 15038;
        public static final int ShapeRadioGroup_shape_strokeGradientStartColor = 15040;
        public static final int ShapeRadioGroup_shape_strokeColor = 15032;
        public static final int ShapeRadioGroup_shape_strokeFocusedColor = 15036;
        public static final int ShapeRadioGroup_shape_strokeDisabledColor = 15035;
        public static final int ShapeRadioGroup_shape_strokePressedColor = 15041;
        public static final int ShapeRadioGroup_shape_strokeSelectedColor = 15042;
        public static final int ShapeRadioGroup_shape_strokeDashSize = 15034;
        public static final int ShapeRadioGroup_shape_strokeDashGap = 15033;
        public static final int ShapeRadioGroup_shape_strokeSize = 15043;
        public static final int ShapeRadioGroup_shape_type = 15044;
        /**
         * The block ends at width 15045, and the next group starts at 15046.
         */
        public static final int ShapeRadioGroup_shape_width = 15045;

        // 列表 网格
        public static final int ShapeRecyclerView_shape_radius = 15048;
        /**
         * The ShapeRecyclerView values run without gaps from 15046 to 15091, 46 in all. Each is 46
         * above the matching ShapeRadioGroup entry: radius is 15002 there and 15048 here.
         */
        public static final int ShapeRecyclerView_shape_radiusInBottomEnd = 15049;
        public static final int ShapeRecyclerView_shape_radiusInBottomLeft = 15050;
        public static final int ShapeRecyclerView_shape_radiusInBottomRight = 15051;
        public static final int ShapeRecyclerView_shape_radiusInBottomStart = 15052;
        public static final int ShapeRecyclerView_shape_radiusInTopEnd = 15053;
        public static final int ShapeRecyclerView_shape_radiusInTopLeft = 15054;
        public static final int ShapeRecyclerView_shape_radiusInTopRight = 15055;
        public static final int ShapeRecyclerView_shape_radiusInTopStart = 15056;
        public static final int ShapeRecyclerView_shape_height = 15046;
        public static final int ShapeRecyclerView_shape_lineGravity = 15047;
        public static final int ShapeRecyclerView_shape_ringInnerRadiusRatio = 15057;
        public static final int ShapeRecyclerView_shape_ringInnerRadiusSize = 15058;
        public static final int ShapeRecyclerView_shape_ringThicknessRatio = 15059;
        public static final int ShapeRecyclerView_shape_ringThicknessSize = 15060;
        public static final int ShapeRecyclerView_shape_shadowColor = 15061;
        public static final int ShapeRecyclerView_shape_shadowOffsetX = 15062;
        public static final int ShapeRecyclerView_shape_shadowOffsetY = 15063;
        public static final int ShapeRecyclerView_shape_shadowSize = 15064;
        public static final int ShapeRecyclerView_shape_solidGradientCenterColor = 15068;
        public static final int ShapeRecyclerView_shape_solidGradientCenterX = 15069;
        public static final int ShapeRecyclerView_shape_solidGradientCenterY = 15070;
        public static final int ShapeRecyclerView_shape_solidGradientEndColor = 15071;
        public static final int ShapeRecyclerView_shape_solidGradientOrientation = 15072;
        public static final int ShapeRecyclerView_shape_solidGradientRadius = 15073;
        public static final int ShapeRecyclerView_shape_solidGradientStartColor = 15074;
        public static final int ShapeRecyclerView_shape_solidGradientType = 15075;
        public static final int ShapeRecyclerView_shape_solidPressedColor = 15076;
        public static final int ShapeRecyclerView_shape_solidSelectedColor = 15077;
        /**
         * solidColor (15065) follows shadowSize (15064) directly, matching the name order of the
         * other layout groups.
         */
        public static final int ShapeRecyclerView_shape_solidColor = 15065;
        public static final int ShapeRecyclerView_shape_solidDisabledColor = 15066;
        public static final int ShapeRecyclerView_shape_solidFocusedColor = 15067;
        public static final int ShapeRecyclerView_shape_strokeGradientOrientation = 15085;
        public static final int ShapeRecyclerView_shape_strokeGradientCenterColor = 15083;
        public static final int ShapeRecyclerView_shape_strokeGradientColor = 15084;
        public static final int ShapeRecyclerView_shape_strokeGradientStartColor = 15086;
        public static final int ShapeRecyclerView_shape_strokeColor = 15078;
        public static final int ShapeRecyclerView_shape_strokeFocusedColor = 15082;
        public static final int ShapeRecyclerView_shape_strokeDisabledColor = 15081;
        public static final int ShapeRecyclerView_shape_strokePressedColor = 15087;
        public static final int ShapeRecyclerView_shape_strokeSelectedColor = 15088;
        public static final int ShapeRecyclerView_shape_strokeDashSize = 15080;
        public static final int ShapeRecyclerView_shape_strokeDashGap = 15079;
        public static final int ShapeRecyclerView_shape_strokeSize = 15089;
        public static final int ShapeRecyclerView_shape_type = 15090;
        /**
         * width (15091) is the last value of this block, just below the next group's first value.
         */
        public static final int ShapeRecyclerView_shape_width = 15091;

        // 相对类型
        public static final int ShapeRelativeLayout_shape_radius = 15094;
        /**
         * The ShapeRelativeLayout values run from 15092 to 15135. Each is 46 above the matching
         * ShapeRecyclerView entry: radius is 15048 there and 15094 here.
         */
        public static final int ShapeRelativeLayout_shape_radiusInBottomEnd = 15095;
        public static final int ShapeRelativeLayout_shape_radiusInBottomLeft = 15096;
        public static final int ShapeRelativeLayout_shape_radiusInBottomRight = 15097;
        public static final int ShapeRelativeLayout_shape_radiusInBottomStart = 15098;
        public static final int ShapeRelativeLayout_shape_radiusInTopEnd = 15099;
        public static final int ShapeRelativeLayout_shape_radiusInTopLeft = 15100;
        public static final int ShapeRelativeLayout_shape_radiusInTopRight = 15101;
        public static final int ShapeRelativeLayout_shape_radiusInTopStart = 15102;
        /**
         * height (15092) and lineGravity (15093) take the lowest numbers here as well.
         */
        public static final int ShapeRelativeLayout_shape_height = 15092;
        public static final int ShapeRelativeLayout_shape_lineGravity = 15093;
        public static final int ShapeRelativeLayout_shape_ringInnerRadiusRatio = 15103;
        public static final int ShapeRelativeLayout_shape_ringInnerRadiusSize = 15104;
        public static final int ShapeRelativeLayout_shape_ringThicknessRatio = 15105;
        public static final int ShapeRelativeLayout_shape_ringThicknessSize = 15106;
        public static final int ShapeRelativeLayout_shape_shadowColor = 15107;
        public static final int ShapeRelativeLayout_shape_shadowOffsetX = 15108;
        public static final int ShapeRelativeLayout_shape_shadowOffsetY = 15109;
        public static final int ShapeRelativeLayout_shape_shadowSize = 15110;
        public static final int ShapeRelativeLayout_shape_solidGradientCenterColor = 15114;
        public static final int ShapeRelativeLayout_shape_solidGradientCenterX = 15115;
        public static final int ShapeRelativeLayout_shape_solidGradientCenterY = 15116;
        public static final int ShapeRelativeLayout_shape_solidGradientEndColor = 15117;
        public static final int ShapeRelativeLayout_shape_solidGradientOrientation = 15118;
        public static final int ShapeRelativeLayout_shape_solidGradientRadius = 15119;
        public static final int ShapeRelativeLayout_shape_solidGradientStartColor = 15120;
        public static final int ShapeRelativeLayout_shape_solidGradientType = 15121;
        public static final int ShapeRelativeLayout_shape_solidPressedColor = 15122;
        public static final int ShapeRelativeLayout_shape_solidSelectedColor = 15123;
        public static final int ShapeRelativeLayout_shape_solidColor = 15111;
        public static final int ShapeRelativeLayout_shape_solidDisabledColor = 15112;
        public static final int ShapeRelativeLayout_shape_solidFocusedColor = 15113;
        public static final int ShapeRelativeLayout_shape_strokeGradientOrientation = 15131;
        public static final int ShapeRelativeLayout_shape_strokeGradientCenterColor = 15129;
        public static final int ShapeRelativeLayout_shape_strokeGradientColor = 15130;
        public static final int ShapeRelativeLayout_shape_strokeGradientStartColor = 15132;
        public static final int ShapeRelativeLayout_shape_strokeColor = 15124;
        public static final int ShapeRelativeLayout_shape_strokeFocusedColor = 15128;
        public static final int ShapeRelativeLayout_shape_strokeDisabledColor = 15127;
        public static final int ShapeRelativeLayout_shape_strokePressedColor = 15133;
        public static final int ShapeRelativeLayout_shape_strokeSelectedColor = 15134;
        public static final int ShapeRelativeLayout_shape_strokeDashSize = 15126;
        public static final int ShapeRelativeLayout_shape_strokeDashGap = 15125;
        /**
         * strokeSize (15135) is the highest value declared in this block, and no type or width
         * entry follows it.
         */
        public static final int ShapeRelativeLayout_shape_strokeSize = 15135;
    }
}
