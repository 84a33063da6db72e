package com.qualeza.latte.ec;

/**
 * Every field here is a static final int with a constant initializer, so javac inlines the value
 * into each class that reads it. Changing a value here has no effect on callers until they are
 * recompiled as well.
 */
public final class R2 {

    /**
     * The nested class only groups names. Code reads a field as R2.styleable.Name, so renaming or
     * moving this class breaks every such reference, even though the values stay the same.
     */
    public final static class styleable {
        /**
         * Values rise by exactly one from each field to the next, in the order written. This first
         * one is 0x338b, which is 13195 in decimal.
         */
        public static final int BaseRatingBar_srb_clearRatingEnabled = 0x0000338b;
        public static final int BaseRatingBar_srb_clickable = 0x0000338c;
        public static final int BaseRatingBar_srb_drawableEmpty = 0x0000338d;
        public static final int BaseRatingBar_srb_drawableFilled = 0x0000338e;
        public static final int BaseRatingBar_srb_isIndicator = 0x0000338f;
        public static final int BaseRatingBar_srb_minimumStars = 0x00003390;
        public static final int BaseRatingBar_srb_numStars = 0x00003391;
        public static final int BaseRatingBar_srb_rating = 0x00003392;
        public static final int BaseRatingBar_srb_scrollable = 0x00003393;
        public static final int BaseRatingBar_srb_starHeight = 0x00003394;
        public static final int BaseRatingBar_srb_starPadding = 0x00003395;
        public static final int BaseRatingBar_srb_starWidth = 0x00003396;
        /**
         * The last BaseRatingBar entry is 0x3397. The next group carries on at 0x3398 with no gap,
         * so the thirteen BaseRatingBar fields cover 0x338b through 0x3397.
         */
        public static final int BaseRatingBar_srb_stepSize = 0x00003397;


        /**
         * The blank lines above only separate groups visually. The numbering runs straight on from
         * the previous group.
         */
        public static final int BezierRadarHeader_srlAccentColor = 0x00003398;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 0x00003399;
        public static final int BezierRadarHeader_srlPrimaryColor = 0x0000339a;
        /**
         * The BottomAppBar group starts right after the last BezierRadarHeader value. A new field
         * inserted in the middle of the sequence would need every later value shifted to keep the
         * one-step order.
         */
        public static final int BottomAppBar_backgroundTint = 0x0000339b;
        public static final int BottomAppBar_elevation = 0x0000339c;
        public static final int BottomAppBar_fabAlignmentMode = 0x0000339d;
        public static final int BottomAppBar_fabAnimationMode = 0x0000339e;
        public static final int BottomAppBar_fabCradleMargin = 0x0000339f;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 0x000033a0;
        public static final int BottomAppBar_fabCradleVerticalOffset = 0x000033a1;
        public static final int BottomAppBar_hideOnScroll = 0x000033a2;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 0x000033a3;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 0x000033a4;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 0x000033a5;

        public static final int BottomNavigationView_backgroundTint = 0x000033a6;
        public static final int BottomNavigationView_elevation = 0x000033a7;
        public static final int BottomNavigationView_itemBackground = 0x000033a8;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 0x000033a9;
        public static final int BottomNavigationView_itemIconSize = 0x000033aa;
        public static final int BottomNavigationView_itemIconTint = 0x000033ab;
        public static final int BottomNavigationView_itemRippleColor = 0x000033ac;
        public static final int BottomNavigationView_itemTextAppearanceActive = 0x000033ad;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 0x000033ae;
        public static final int BottomNavigationView_itemTextColor = 0x000033af;
        public static final int BottomNavigationView_labelVisibilityMode = 0x000033b0;
        public static final int BottomNavigationView_menu = 0x000033b1;

        /**
         * This name keeps the android_ part of the attribute name as it stands, as do the
         * CardView, Chip and ConstraintLayout android_ fields further down.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 0x000033b2;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 0x000033b3;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 0x000033b4;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 0x000033b5;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 0x000033b6;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 0x000033b7;
        /**
         * The missing space before the equals sign has no effect on the value. This field still
         * holds 0x33b8, one above the field before it.
         */
        public static final int BottomSheetBehavior_Layout_behavior_hideable= 0x000033b8;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 0x000033b9;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 0x000033ba;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 0x000033bb;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 0x000033bc;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 0x000033bd;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 0x000033be;

        public static final int BubbleLayout_bl_arrowDirection = 0x000033bf;
        public static final int BubbleLayout_bl_arrowHeight = 0x000033c0;
        public static final int BubbleLayout_bl_arrowPosition = 0x000033c1;
        public static final int BubbleLayout_bl_arrowWidth = 0x000033c2;
        public static final int BubbleLayout_bl_bubbleColor = 0x000033c3;
        public static final int BubbleLayout_bl_cornersRadius = 0x000033c4;
        public static final int BubbleLayout_bl_strokeColor = 0x000033c5;
        public static final int BubbleLayout_bl_strokeWidth = 0x000033c6;
        public static final int BubbleLayout_bubbleArrowDownLeftRadius = 0x000033c7;
        public static final int BubbleLayout_bubbleArrowDownRightRadius = 0x000033c8;
        public static final int BubbleLayout_bubbleArrowTopLeftRadius = 0x000033c9;
        public static final int BubbleLayout_bubbleArrowTopRightRadius = 0x000033ca;
        public static final int BubbleLayout_bubbleBgRes = 0x000033cb;
        public static final int BubbleLayout_bubbleBorderColor = 0x000033cc;
        public static final int BubbleLayout_bubbleBorderSize = 0x000033cd;
        public static final int BubbleLayout_bubbleColor = 0x000033ce;
        public static final int BubbleLayout_bubbleLeftDownRadius = 0x000033cf;
        public static final int BubbleLayout_bubbleLeftTopRadius = 0x000033d0;
        public static final int BubbleLayout_bubblePadding = 0x000033d1;
        public static final int BubbleLayout_bubbleRadius = 0x000033d2;
        public static final int BubbleLayout_bubbleRightDownRadius = 0x000033d3;
        public static final int BubbleLayout_bubbleRightTopRadius = 0x000033d4;
        public static final int BubbleLayout_lookAt = 0x000033d5;
        public static final int BubbleLayout_lookLength = 0x000033d6;
        public static final int BubbleLayout_lookPosition = 0x000033d7;
        public static final int BubbleLayout_lookWidth = 0x000033d8;
        public static final int BubbleLayout_shadowColor = 0x000033d9;
        public static final int BubbleLayout_shadowRadius = 0x000033da;
        public static final int BubbleLayout_shadowX = 0x000033db;
        public static final int BubbleLayout_shadowY = 0x000033dc;
        public static final int ButtonBarLayout_allowStacking = 0x000033dd;

        public static final int Capability_queryPatterns = 0x000033de;
        public static final int Capability_shortcutMatchRequired = 0x000033df;
        /**
         * The Capability and CardView groups run on with no blank line between them. Blank lines
         * are not a reliable marker of where one prefix ends and the next begins.
         */
        public static final int CardView_android_minHeight = 0x000033e0;
        public static final int CardView_android_minWidth = 0x000033e1;
        public static final int CardView_cardBackgroundColor = 0x000033e2;
        public static final int CardView_cardCornerRadius = 0x000033e3;
        public static final int CardView_cardElevation = 0x000033e4;
        public static final int CardView_cardMaxElevation = 0x000033e5;
        public static final int CardView_cardPreventCornerOverlap = 0x000033e6;
        public static final int CardView_cardUseCompatPadding = 0x000033e7;
        public static final int CardView_contentPadding = 0x000033e8;
        public static final int CardView_contentPaddingBottom = 0x000033e9;
        public static final int CardView_contentPaddingLeft = 0x000033ea;
        public static final int CardView_contentPaddingRight = 0x000033eb;
        public static final int CardView_contentPaddingTop = 0x000033ec;
        public static final int CheckedTextView_android_checkMark = 0x000033ed;
        public static final int CheckedTextView_checkMarkCompat = 0x000033ee;
        public static final int CheckedTextView_checkMarkTint = 0x000033ef;
        public static final int CheckedTextView_checkMarkTintMode = 0x000033f0;
        public static final int Chip_android_checkable = 0x000033f1;
        public static final int Chip_android_ellipsize = 0x000033f2;
        public static final int Chip_android_maxWidth = 0x000033f3;
        public static final int Chip_android_text = 0x000033f4;
        public static final int Chip_android_textAppearance = 0x000033f5;
        public static final int Chip_android_textColor = 0x000033f6;
        public static final int Chip_android_textSize = 0x000033f7;
        public static final int Chip_checkedIcon = 0x000033f8;
        public static final int Chip_checkedIconEnabled = 0x000033f9;
        public static final int Chip_checkedIconTint = 0x000033fa;
        public static final int Chip_checkedIconVisible = 0x000033fb;
        public static final int Chip_chipBackgroundColor = 0x000033fc;
        public static final int Chip_chipCornerRadius = 0x000033fd;
        public static final int Chip_chipEndPadding = 0x000033fe;
        public static final int Chip_chipIcon = 0x000033ff;
        public static final int Chip_chipIconEnabled = 0x00003400;
        public static final int Chip_chipIconSize = 0x00003401;
        public static final int Chip_chipIconTint = 0x00003402;
        public static final int Chip_chipIconVisible = 0x00003403;
        public static final int Chip_chipMinHeight = 0x00003404;
        public static final int Chip_chipMinTouchTargetSize = 0x00003405;
        public static final int Chip_chipStartPadding = 0x00003406;
        public static final int Chip_chipStrokeColor = 0x00003407;
        public static final int Chip_chipStrokeWidth = 0x00003408;
        public static final int Chip_chipSurfaceColor = 0x00003409;
        public static final int Chip_closeIcon = 0x0000340a;
        public static final int Chip_closeIconEnabled = 0x0000340b;
        public static final int Chip_closeIconEndPadding = 0x0000340c;
        public static final int Chip_closeIconSize = 0x0000340d;
        public static final int Chip_closeIconStartPadding = 0x0000340e;
        public static final int Chip_closeIconTint = 0x0000340f;
        public static final int Chip_closeIconVisible = 0x00003410;
        public static final int Chip_ensureMinTouchTargetSize = 0x00003411;
        public static final int Chip_hideMotionSpec = 0x00003412;
        public static final int Chip_iconEndPadding = 0x00003413;
        public static final int Chip_iconStartPadding = 0x00003414;
        public static final int Chip_rippleColor = 0x00003415;
        public static final int Chip_shapeAppearance = 0x00003416;
        public static final int Chip_shapeAppearanceOverlay = 0x00003417;
        public static final int Chip_showMotionSpec = 0x00003418;
        public static final int Chip_textEndPadding = 0x00003419;
        public static final int Chip_textStartPadding = 0x0000341a;
        public static final int ChipGroup_checkedChip = 0x0000341b;
        public static final int ChipGroup_chipSpacing = 0x0000341c;
        public static final int ChipGroup_chipSpacingHorizontal = 0x0000341d;
        public static final int ChipGroup_chipSpacingVertical = 0x0000341e;
        public static final int ChipGroup_selectionRequired = 0x0000341f;
        public static final int ChipGroup_singleLine = 0x00003420;
        public static final int ChipGroup_singleSelection = 0x00003421;
        /**
         * The CircularProgressIndicator, CircularProgressView_Water and CityPickerView groups
         * follow one another with consecutive values. The prefix is the only thing that separates
         * them.
         */
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 0x00003422;
        public static final int CircularProgressIndicator_indicatorInset = 0x00003423;
        public static final int CircularProgressIndicator_indicatorSize = 0x00003424;
        public static final int CircularProgressView_Water_water_backColor = 0x00003425;
        public static final int CircularProgressView_Water_water_backWidth = 0x00003426;
        public static final int CircularProgressView_Water_water_progColor = 0x00003427;
        public static final int CircularProgressView_Water_water_progFirstColor = 0x00003428;
        public static final int CircularProgressView_Water_water_progStartColor = 0x00003429;
        public static final int CircularProgressView_Water_water_progWidth = 0x0000342a;
        public static final int CircularProgressView_Water_water_progress = 0x0000342b;
        public static final int CityPickerView_citypicker_text_cancel_color = 0x0000342c;
        public static final int CityPickerView_citypicker_text_confirm_color = 0x0000342d;
        public static final int CityPickerView_citypicker_title_action_size = 0x0000342e;
        public static final int CityPickerView_citypicker_title_background = 0x0000342f;
        public static final int CityPickerView_citypicker_title_text_size = 0x00003430;
        public static final int CityPickerView_citypicker_wheel_color = 0x00003431;
        public static final int CityPickerView_citypicker_wheel_text_color = 0x00003432;
        public static final int CityPickerView_citypicker_wheel_text_size = 0x00003433;
        /**
         * ClassicsFooter and ClassicsHeader share many suffixes, such as srlAccentColor and
         * srlTextLoading, but each has its own value. A field from one prefix cannot stand in for
         * the matching field of the other.
         */
        public static final int ClassicsFooter_srlAccentColor = 0x00003434;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 0x00003435;
        public static final int ClassicsFooter_srlDrawableArrow = 0x00003436;
        public static final int ClassicsFooter_srlDrawableArrowSize = 0x00003437;
        public static final int ClassicsFooter_srlDrawableMarginRight = 0x00003438;
        public static final int ClassicsFooter_srlDrawableProgress = 0x00003439;
        public static final int ClassicsFooter_srlDrawableProgressSize = 0x0000343a;
        public static final int ClassicsFooter_srlDrawableSize = 0x0000343b;
        public static final int ClassicsFooter_srlFinishDuration = 0x0000343c;
        public static final int ClassicsFooter_srlPrimaryColor = 0x0000343d;
        public static final int ClassicsFooter_srlTextFailed = 0x0000343e;
        public static final int ClassicsFooter_srlTextFinish = 0x0000343f;
        public static final int ClassicsFooter_srlTextLoading = 0x00003440;
        public static final int ClassicsFooter_srlTextNothing = 0x00003441;
        public static final int ClassicsFooter_srlTextPulling = 0x00003442;
        public static final int ClassicsFooter_srlTextRefreshing = 0x00003443;
        public static final int ClassicsFooter_srlTextRelease = 0x00003444;
        public static final int ClassicsFooter_srlTextSizeTitle = 0x00003445;
        /**
         * The header group has entries the footer lacks, such as srlEnableLastTime and
         * srlTextUpdate. Its count of 22 differs from the footer's 18, which is why the values do
         * not line up one to one.
         */
        public static final int ClassicsHeader_srlAccentColor = 0x00003446;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 0x00003447;
        public static final int ClassicsHeader_srlDrawableArrow = 0x00003448;
        public static final int ClassicsHeader_srlDrawableArrowSize = 0x00003449;
        public static final int ClassicsHeader_srlDrawableMarginRight = 0x0000344a;
        public static final int ClassicsHeader_srlDrawableProgress = 0x0000344b;
        public static final int ClassicsHeader_srlDrawableProgressSize = 0x0000344c;
        public static final int ClassicsHeader_srlDrawableSize = 0x0000344d;
        public static final int ClassicsHeader_srlEnableLastTime = 0x0000344e;
        public static final int ClassicsHeader_srlFinishDuration = 0x0000344f;
        public static final int ClassicsHeader_srlPrimaryColor = 0x00003450;
        public static final int ClassicsHeader_srlTextFailed = 0x00003451;
        public static final int ClassicsHeader_srlTextFinish = 0x00003452;
        public static final int ClassicsHeader_srlTextLoading = 0x00003453;
        public static final int ClassicsHeader_srlTextPulling = 0x00003454;
        public static final int ClassicsHeader_srlTextRefreshing = 0x00003455;
        public static final int ClassicsHeader_srlTextRelease = 0x00003456;
        public static final int ClassicsHeader_srlTextSecondary = 0x00003457;
        public static final int ClassicsHeader_srlTextSizeTime = 0x00003458;
        public static final int ClassicsHeader_srlTextSizeTitle = 0x00003459;
        public static final int ClassicsHeader_srlTextTimeMarginTop = 0x0000345a;
        public static final int ClassicsHeader_srlTextUpdate = 0x0000345b;
        public static final int ClockFaceView_clockFaceBackgroundColor = 0x0000345c;
        public static final int ClockFaceView_clockNumberTextColor = 0x0000345d;
        public static final int ClockHandView_clockHandColor = 0x0000345e;
        public static final int ClockHandView_materialCircleRadius = 0x0000345f;
        public static final int ClockHandView_selectorSize = 0x00003460;
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 0x00003461;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 0x00003462;
        public static final int CollapsingToolbarLayout_contentScrim = 0x00003463;
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 0x00003464;
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 0x00003465;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 0x00003466;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 0x00003467;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 0x00003468;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 0x00003469;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 0x0000346a;
        public static final int CollapsingToolbarLayout_maxLines = 0x0000346b;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 0x0000346c;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 0x0000346d;
        public static final int CollapsingToolbarLayout_statusBarScrim = 0x0000346e;
        public static final int CollapsingToolbarLayout_title = 0x0000346f;
        public static final int CollapsingToolbarLayout_titleEnabled = 0x00003470;
        public static final int CollapsingToolbarLayout_toolbarId = 0x00003471;
        /**
         * These two Layout entries carry straight on from the CollapsingToolbarLayout values
         * before them, at 0x3472 and 0x3473.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 0x00003472;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 0x00003473;

        /**
         * ColorStateListItem has both alpha and android_alpha, and both lStar and android_lStar.
         * Each pair has two different values, so code must use the exact field that matches the
         * name it reads.
         */
        public static final int ColorStateListItem_alpha = 0x00003474;
        public static final int ColorStateListItem_android_alpha = 0x00003475;
        public static final int ColorStateListItem_android_color = 0x00003476;
        public static final int ColorStateListItem_android_lStar = 0x00003477;
        public static final int ColorStateListItem_lStar = 0x00003478;
        public static final int ColorText_change_color = 0x00003479;
        public static final int ColorText_direction = 0x0000347a;
        public static final int ColorText_origin_color = 0x0000347b;
        public static final int ColorText_progress = 0x0000347c;
        public static final int ColorText_text = 0x0000347d;
        public static final int ColorText_text_change_color = 0x0000347e;
        public static final int ColorText_text_origin_color = 0x0000347f;
        public static final int ColorText_text_size = 0x00003480;
        public static final int CompatTextView_textAllCaps = 0x00003481;
        public static final int CompoundButton_android_button = 0x00003482;
        public static final int CompoundButton_buttonCompat = 0x00003483;
        public static final int CompoundButton_buttonTint = 0x00003484;
        /**
         * CompoundButton ends at 0x3485, the last value of the unbroken run that starts at 0x338b.
         */
        public static final int CompoundButton_buttonTintMode = 0x00003485;

        /**
         * Here the values jump from 0x3485 to 0x34f4, skipping 0x6f, which is 111 values. Code
         * that assumes every field in this class is one above the field written before it fails at
         * this point.
         */
        public static final int ConstraintLayout_Layout_android_elevation = 0x000034f4;
        public static final int ConstraintLayout_Layout_android_maxHeight = 0x000034f5;
        public static final int ConstraintLayout_Layout_android_maxWidth = 0x000034f6;
        public static final int ConstraintLayout_Layout_android_minHeight = 0x000034f7;
        public static final int ConstraintLayout_Layout_android_minWidth = 0x000034f8;
        public static final int ConstraintLayout_Layout_android_orientation = 0x000034f9;
        public static final int ConstraintLayout_Layout_android_padding = 0x000034fa;
        public static final int ConstraintLayout_Layout_android_paddingBottom = 0x000034fb;
        public static final int ConstraintLayout_Layout_android_paddingEnd = 0x000034fc;
        public static final int ConstraintLayout_Layout_android_paddingLeft = 0x000034fd;
        public static final int ConstraintLayout_Layout_android_paddingRight = 0x000034fe;
        public static final int ConstraintLayout_Layout_android_paddingStart = 0x000034ff;
        public static final int ConstraintLayout_Layout_android_paddingTop = 0x00003500;
        public static final int ConstraintLayout_Layout_android_visibility = 0x00003501;
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 0x00003502;
        public static final int ConstraintLayout_Layout_barrierDirection = 0x00003503;
        public static final int ConstraintLayout_Layout_barrierMargin = 0x00003504;
        public static final int ConstraintLayout_Layout_chainUseRtl = 0x00003505;
        public static final int ConstraintLayout_Layout_constraintSet = 0x00003506;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids = 0x00003507;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags = 0x00003508;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 0x00003509;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 0x0000350a;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 0x0000350b;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 0x0000350c;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign = 0x0000350d;
        public static final int ConstraintLayout_Layout_flow_horizontalBias = 0x0000350e;
        public static final int ConstraintLayout_Layout_flow_horizontalGap = 0x0000350f;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle = 0x00003510;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 0x00003511;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 0x00003512;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 0x00003513;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 0x00003514;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 0x00003515;
        public static final int ConstraintLayout_Layout_flow_verticalAlign = 0x00003516;
        public static final int ConstraintLayout_Layout_flow_verticalBias = 0x00003517;
        public static final int ConstraintLayout_Layout_flow_verticalGap = 0x00003518;
        public static final int ConstraintLayout_Layout_flow_verticalStyle = 0x00003519;
        public static final int ConstraintLayout_Layout_flow_wrapMode = 0x0000351a;
        public static final int ConstraintLayout_Layout_layoutDescription = 0x0000351b;
        public static final int ConstraintLayout_Layout_layout_constrainedHeight = 0x0000351c;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth = 0x0000351d;
        /**
         * The creator fields sit between the toBaselineOf, toBottomOf and related fields in
         * alphabetical order. Each one still takes the next value in the sequence.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 0x0000351e;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 0x0000351f;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 0x00003520;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 0x00003521;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 0x00003522;
        public static final int ConstraintLayout_Layout_layout_constraintCircle = 0x00003523;
        public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 0x00003524;
        public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 0x00003525;
        public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 0x00003526;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 0x00003527;
        public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 0x00003528;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 0x00003529;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 0x0000352a;
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x0000352b;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x0000352c;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x0000352d;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x0000352e;
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x0000352f;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x00003530;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x00003531;
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x00003532;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x00003533;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x00003534;
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x00003535;
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x00003536;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x00003537;
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x00003538;
        /**
         * This is the last field in the class, at 0x3539. A new field added after it and kept in
         * step would take 0x353a.
         */
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x00003539;
    }


}
