package mall.weizhegou.shop;

/**
 * Styleable attribute ids, from BaseRatingBar through ConstraintLayout_Layout.
 */
public final class R2 {
  /**
   * Each constant is an int id named Owner_attribute, one per attribute of a styleable owner, and
   * the values rise in the same order as the names are listed.
   */
  public static final class styleable {
    /**
     * These are static final int compile-time constants, so Java copies their values into every
     * class that reads them. A changed value only reaches callers after they are recompiled too.
     */
    public static final int BaseRatingBar_srb_rating = 6062;
    public static final int BaseRatingBar_srb_scrollable = 6063;
    public static final int BaseRatingBar_srb_starHeight = 6064;
    public static final int BaseRatingBar_srb_starPadding = 6065;
    public static final int BaseRatingBar_srb_starWidth = 6066;
    public static final int BaseRatingBar_srb_stepSize = 6067;
    /**
     * An attribute suffix shared by several owners still gets a separate id under each owner. For
     * example, srlAccentColor is 6068 here, 6224 under ClassicsFooter and 6242 under
     * ClassicsHeader, so always look ids up by the full name.
     */
    public static final int BezierRadarHeader_srlAccentColor = 6068;
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 6069;
    public static final int BezierRadarHeader_srlPrimaryColor = 6070;
    public static final int BottomAppBar_backgroundTint = 6071;
    public static final int BottomAppBar_elevation = 6072;
    public static final int BottomAppBar_fabAlignmentMode = 6073;
    public static final int BottomAppBar_fabAnimationMode = 6074;
    public static final int BottomAppBar_fabCradleMargin = 6075;
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 6076;
    public static final int BottomAppBar_fabCradleVerticalOffset = 6077;
    public static final int BottomAppBar_hideOnScroll = 6078;
    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 6079;
    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 6080;
    public static final int BottomAppBar_paddingRightSystemWindowInsets = 6081;
    public static final int BottomNavigationView_backgroundTint = 6082;
    public static final int BottomNavigationView_elevation = 6083;
    public static final int BottomNavigationView_itemBackground = 6084;
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 6085;
    public static final int BottomNavigationView_itemIconSize = 6086;
    public static final int BottomNavigationView_itemIconTint = 6087;
    public static final int BottomNavigationView_itemRippleColor = 6088;
    public static final int BottomNavigationView_itemTextAppearanceActive = 6089;
    public static final int BottomNavigationView_itemTextAppearanceInactive = 6090;
    public static final int BottomNavigationView_itemTextColor = 6091;
    public static final int BottomNavigationView_labelVisibilityMode = 6092;
    public static final int BottomNavigationView_menu = 6093;
    /**
     * The android_ infix marks a framework attribute read by this owner. It has its own id,
     * distinct from an app attribute with the same suffix, such as BottomAppBar_elevation at 6072.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 6094;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 6095;
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 6096;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 6097;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 6098;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 6099;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 6100;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 6101;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 6102;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 6103;
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 6104;
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 6105;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 6106;
    public static final int BubbleLayout_bl_arrowDirection = 6107;
    public static final int BubbleLayout_bl_arrowHeight = 6108;
    public static final int BubbleLayout_bl_arrowPosition = 6109;
    public static final int BubbleLayout_bl_arrowWidth = 6110;
    public static final int BubbleLayout_bl_bubbleColor = 6111;
    public static final int BubbleLayout_bl_cornersRadius = 6112;
    public static final int BubbleLayout_bl_strokeColor = 6113;
    public static final int BubbleLayout_bl_strokeWidth = 6114;
    public static final int BubbleLayout_bubbleArrowDownLeftRadius = 6115;
    public static final int BubbleLayout_bubbleArrowDownRightRadius = 6116;
    public static final int BubbleLayout_bubbleArrowTopLeftRadius = 6117;
    public static final int BubbleLayout_bubbleArrowTopRightRadius = 6118;
    public static final int BubbleLayout_bubbleBgRes = 6119;
    public static final int BubbleLayout_bubbleBorderColor = 6120;
    public static final int BubbleLayout_bubbleBorderSize = 6121;
    public static final int BubbleLayout_bubbleColor = 6122;
    public static final int BubbleLayout_bubbleLeftDownRadius = 6123;
    public static final int BubbleLayout_bubbleLeftTopRadius = 6124;
    public static final int BubbleLayout_bubblePadding = 6125;
    public static final int BubbleLayout_bubbleRadius = 6126;
    public static final int BubbleLayout_bubbleRightDownRadius = 6127;
    public static final int BubbleLayout_bubbleRightTopRadius = 6128;
    public static final int BubbleLayout_lookAt = 6129;
    public static final int BubbleLayout_lookLength = 6130;
    public static final int BubbleLayout_lookPosition = 6131;
    public static final int BubbleLayout_lookWidth = 6132;
    public static final int BubbleLayout_shadowColor = 6133;
    public static final int BubbleLayout_shadowRadius = 6134;
    public static final int BubbleLayout_shadowX = 6135;
    public static final int BubbleLayout_shadowY = 6136;
    public static final int ButtonBarLayout_allowStacking = 6137;
    public static final int Capability_queryPatterns = 6138;
    public static final int Capability_shortcutMatchRequired = 6139;
    public static final int CardView_android_minHeight = 6140;
    public static final int CardView_android_minWidth = 6141;
    public static final int CardView_cardBackgroundColor = 6142;
    public static final int CardView_cardCornerRadius = 6143;
    public static final int CardView_cardElevation = 6144;
    public static final int CardView_cardMaxElevation = 6145;
    public static final int CardView_cardPreventCornerOverlap = 6146;
    public static final int CardView_cardUseCompatPadding = 6147;
    public static final int CardView_contentPadding = 6148;
    public static final int CardView_contentPaddingBottom = 6149;
    public static final int CardView_contentPaddingLeft = 6150;
    public static final int CardView_contentPaddingRight = 6151;
    public static final int CardView_contentPaddingTop = 6152;
    public static final int CheckedTextView_android_checkMark = 6153;
    public static final int CheckedTextView_checkMarkCompat = 6154;
    public static final int CheckedTextView_checkMarkTint = 6155;
    public static final int CheckedTextView_checkMarkTintMode = 6156;
    public static final int Chip_android_checkable = 6157;
    public static final int Chip_android_ellipsize = 6158;
    public static final int Chip_android_maxWidth = 6159;
    public static final int Chip_android_text = 6160;
    public static final int Chip_android_textAppearance = 6161;
    public static final int Chip_android_textColor = 6162;
    public static final int Chip_android_textSize = 6163;
    public static final int Chip_checkedIcon = 6164;
    public static final int Chip_checkedIconEnabled = 6165;
    public static final int Chip_checkedIconTint = 6166;
    public static final int Chip_checkedIconVisible = 6167;
    public static final int Chip_chipBackgroundColor = 6168;
    public static final int Chip_chipCornerRadius = 6169;
    public static final int Chip_chipEndPadding = 6170;
    public static final int Chip_chipIcon = 6171;
    public static final int Chip_chipIconEnabled = 6172;
    public static final int Chip_chipIconSize = 6173;
    public static final int Chip_chipIconTint = 6174;
    public static final int Chip_chipIconVisible = 6175;
    public static final int Chip_chipMinHeight = 6176;
    public static final int Chip_chipMinTouchTargetSize = 6177;
    public static final int Chip_chipStartPadding = 6178;
    public static final int Chip_chipStrokeColor = 6179;
    public static final int Chip_chipStrokeWidth = 6180;
    public static final int Chip_chipSurfaceColor = 6181;
    public static final int Chip_closeIcon = 6182;
    public static final int Chip_closeIconEnabled = 6183;
    public static final int Chip_closeIconEndPadding = 6184;
    public static final int Chip_closeIconSize = 6185;
    public static final int Chip_closeIconStartPadding = 6186;
    public static final int Chip_closeIconTint = 6187;
    public static final int Chip_closeIconVisible = 6188;
    public static final int Chip_ensureMinTouchTargetSize = 6189;
    public static final int Chip_hideMotionSpec = 6190;
    public static final int Chip_iconEndPadding = 6191;
    public static final int Chip_iconStartPadding = 6192;
    public static final int Chip_rippleColor = 6193;
    public static final int Chip_shapeAppearance = 6194;
    public static final int Chip_shapeAppearanceOverlay = 6195;
    public static final int Chip_showMotionSpec = 6196;
    public static final int Chip_textEndPadding = 6197;
    public static final int Chip_textStartPadding = 6198;
    public static final int ChipGroup_checkedChip = 6199;
    public static final int ChipGroup_chipSpacing = 6200;
    public static final int ChipGroup_chipSpacingHorizontal = 6201;
    public static final int ChipGroup_chipSpacingVertical = 6202;
    public static final int ChipGroup_selectionRequired = 6203;
    public static final int ChipGroup_singleLine = 6204;
    public static final int ChipGroup_singleSelection = 6205;
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 6206;
    public static final int CircularProgressIndicator_indicatorInset = 6207;
    public static final int CircularProgressIndicator_indicatorSize = 6208;
    public static final int CircularProgressView_Water_water_backColor = 6209;
    public static final int CircularProgressView_Water_water_backWidth = 6210;
    public static final int CircularProgressView_Water_water_progColor = 6211;
    public static final int CircularProgressView_Water_water_progFirstColor = 6212;
    public static final int CircularProgressView_Water_water_progStartColor = 6213;
    public static final int CircularProgressView_Water_water_progWidth = 6214;
    public static final int CircularProgressView_Water_water_progress = 6215;
    public static final int CityPickerView_citypicker_text_cancel_color = 6216;
    public static final int CityPickerView_citypicker_text_confirm_color = 6217;
    public static final int CityPickerView_citypicker_title_action_size = 6218;
    public static final int CityPickerView_citypicker_title_background = 6219;
    public static final int CityPickerView_citypicker_title_text_size = 6220;
    public static final int CityPickerView_citypicker_wheel_color = 6221;
    public static final int CityPickerView_citypicker_wheel_text_color = 6222;
    public static final int CityPickerView_citypicker_wheel_text_size = 6223;
    public static final int ClassicsFooter_srlAccentColor = 6224;
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 6225;
    public static final int ClassicsFooter_srlDrawableArrow = 6226;
    public static final int ClassicsFooter_srlDrawableArrowSize = 6227;
    public static final int ClassicsFooter_srlDrawableMarginRight = 6228;
    public static final int ClassicsFooter_srlDrawableProgress = 6229;
    public static final int ClassicsFooter_srlDrawableProgressSize = 6230;
    public static final int ClassicsFooter_srlDrawableSize = 6231;
    public static final int ClassicsFooter_srlFinishDuration = 6232;
    public static final int ClassicsFooter_srlPrimaryColor = 6233;
    public static final int ClassicsFooter_srlTextFailed = 6234;
    public static final int ClassicsFooter_srlTextFinish = 6235;
    public static final int ClassicsFooter_srlTextLoading = 6236;
    public static final int ClassicsFooter_srlTextNothing = 6237;
    public static final int ClassicsFooter_srlTextPulling = 6238;
    public static final int ClassicsFooter_srlTextRefreshing = 6239;
    public static final int ClassicsFooter_srlTextRelease = 6240;
    public static final int ClassicsFooter_srlTextSizeTitle = 6241;
    public static final int ClassicsHeader_srlAccentColor = 6242;
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 6243;
    public static final int ClassicsHeader_srlDrawableArrow = 6244;
    public static final int ClassicsHeader_srlDrawableArrowSize = 6245;
    public static final int ClassicsHeader_srlDrawableMarginRight = 6246;
    public static final int ClassicsHeader_srlDrawableProgress = 6247;
    public static final int ClassicsHeader_srlDrawableProgressSize = 6248;
    public static final int ClassicsHeader_srlDrawableSize = 6249;
    public static final int ClassicsHeader_srlEnableLastTime = 6250;
    public static final int ClassicsHeader_srlFinishDuration = 6251;
    public static final int ClassicsHeader_srlPrimaryColor = 6252;
    public static final int ClassicsHeader_srlTextFailed = 6253;
    public static final int ClassicsHeader_srlTextFinish = 6254;
    public static final int ClassicsHeader_srlTextLoading = 6255;
    public static final int ClassicsHeader_srlTextPulling = 6256;
    public static final int ClassicsHeader_srlTextRefreshing = 6257;
    public static final int ClassicsHeader_srlTextRelease = 6258;
    public static final int ClassicsHeader_srlTextSecondary = 6259;
    public static final int ClassicsHeader_srlTextSizeTime = 6260;
    public static final int ClassicsHeader_srlTextSizeTitle = 6261;
    public static final int ClassicsHeader_srlTextTimeMarginTop = 6262;
    public static final int ClassicsHeader_srlTextUpdate = 6263;
    public static final int ClockFaceView_clockFaceBackgroundColor = 6264;
    public static final int ClockFaceView_clockNumberTextColor = 6265;
    public static final int ClockHandView_clockHandColor = 6266;
    public static final int ClockHandView_materialCircleRadius = 6267;
    public static final int ClockHandView_selectorSize = 6268;
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 6269;
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 6270;
    public static final int CollapsingToolbarLayout_contentScrim = 6271;
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 6272;
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 6273;
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 6274;
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 6275;
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 6276;
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 6277;
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6278;
    public static final int CollapsingToolbarLayout_maxLines = 6279;
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 6280;
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6281;
    public static final int CollapsingToolbarLayout_statusBarScrim = 6282;
    public static final int CollapsingToolbarLayout_title = 6283;
    public static final int CollapsingToolbarLayout_titleEnabled = 6284;
    public static final int CollapsingToolbarLayout_toolbarId = 6285;
    /**
     * CollapsingToolbarLayout_Layout is a separate owner from CollapsingToolbarLayout, and its ids
     * continue straight on from 6285 to 6286.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6286;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6287;
    /**
     * alpha and android_alpha are two different ids (6288 and 6289), and so are lStar and
     * android_lStar (6292 and 6291). Mixing them up reads the wrong attribute without any error.
     */
    public static final int ColorStateListItem_alpha = 6288;
    public static final int ColorStateListItem_android_alpha = 6289;
    public static final int ColorStateListItem_android_color = 6290;
    public static final int ColorStateListItem_android_lStar = 6291;
    public static final int ColorStateListItem_lStar = 6292;
    public static final int CompatTextView_textAllCaps = 6293;
    public static final int CompoundButton_android_button = 6294;
    public static final int CompoundButton_buttonCompat = 6295;
    public static final int CompoundButton_buttonTint = 6296;
    public static final int CompoundButton_buttonTintMode = 6297;
    /**
     * The numbering jumps from 6297 to 6408 here, so no id may be worked out from another by
     * adding an offset or counting positions.
     */
    public static final int ConstraintLayout_Layout_android_elevation = 6408;
    public static final int ConstraintLayout_Layout_android_maxHeight = 6409;
    public static final int ConstraintLayout_Layout_android_maxWidth = 6410;
    public static final int ConstraintLayout_Layout_android_minHeight = 6411;
    public static final int ConstraintLayout_Layout_android_minWidth = 6412;
    public static final int ConstraintLayout_Layout_android_orientation = 6413;
    public static final int ConstraintLayout_Layout_android_padding = 6414;
    public static final int ConstraintLayout_Layout_android_paddingBottom = 6415;
    public static final int ConstraintLayout_Layout_android_paddingEnd = 6416;
    public static final int ConstraintLayout_Layout_android_paddingLeft = 6417;
    public static final int ConstraintLayout_Layout_android_paddingRight = 6418;
    public static final int ConstraintLayout_Layout_android_paddingStart = 6419;
    public static final int ConstraintLayout_Layout_android_paddingTop = 6420;
    public static final int ConstraintLayout_Layout_android_visibility = 6421;
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 6422;
    public static final int ConstraintLayout_Layout_barrierDirection = 6423;
    public static final int ConstraintLayout_Layout_barrierMargin = 6424;
    public static final int ConstraintLayout_Layout_chainUseRtl = 6425;
    public static final int ConstraintLayout_Layout_constraintSet = 6426;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 6427;
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 6428;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 6429;
    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 6430;
    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 6431;
    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 6432;
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 6433;
    public static final int ConstraintLayout_Layout_flow_horizontalBias = 6434;
    public static final int ConstraintLayout_Layout_flow_horizontalGap = 6435;
    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 6436;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 6437;
    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 6438;
    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 6439;
    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 6440;
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 6441;
    public static final int ConstraintLayout_Layout_flow_verticalAlign = 6442;
    public static final int ConstraintLayout_Layout_flow_verticalBias = 6443;
    public static final int ConstraintLayout_Layout_flow_verticalGap = 6444;
    public static final int ConstraintLayout_Layout_flow_verticalStyle = 6445;
    public static final int ConstraintLayout_Layout_flow_wrapMode = 6446;
    public static final int ConstraintLayout_Layout_layoutDescription = 6447;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 6448;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 6449;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 6450;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 6451;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 6452;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 6453;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 6454;
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 6455;
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 6456;
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 6457;
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 6458;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 6459;
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 6460;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 6461;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 6462;
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 6463;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 6464;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 6465;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 6466;
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 6467;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 6468;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 6469;
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 6470;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 6471;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 6472;
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 6473;
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 6474;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 6475;
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 6476;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 6477;
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 6478;
    public static final int ConstraintLayout_Layout_layout_constraintTag = 6479;
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 6480;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 6481;
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 6482;
  }
}
