package com.qualeza.latte.ec;

/**
 * Every field here is a static final int set to a literal, so each is a compile-time constant.
 * That lets callers use them in annotation arguments and switch case labels, where a runtime
 * lookup would not compile. Java inlines such constants into every class that reads them, so a
 * changed value only reaches callers that are recompiled.
 */
public final class R2 {
    /**
     * The two style constants are adjacent values, 11905 and 11906, and sit far below the
     * styleable range that starts near 15468. Code that compares or switches on these ints must
     * not assume the two groups overlap or touch.
     */
    public static final class style {
        public static final int AVLoadingIndicatorView = 11905;
        public static final int AVLoadingIndicatorView_Large = 11906;
    }
    /**
     * Names follow an Owner_attribute pattern, such as TabLayout_tabMode or Toolbar_title, and
     * each value is unique within this holder. Code that switches on these values relies on that
     * uniqueness, because two equal case labels would not compile.
     */
    public static final class styleable {
        /**
         * This block begins partway through the range, at 15468. The values go up to 15826 with no
         * repeats, so a new entry must not reuse any number already present.
         */
        public static final int TabLayout_tabInlineLabel = 15468;
        public static final int TabLayout_tabMaxWidth = 15469;
        public static final int TabLayout_tabMinWidth = 15470;
        public static final int TabLayout_tabMode = 15471;
        public static final int TabLayout_tabPadding = 15472;
        public static final int TabLayout_tabPaddingBottom = 15473;
        public static final int TabLayout_tabPaddingEnd = 15474;
        public static final int TabLayout_tabPaddingStart = 15475;
        public static final int TabLayout_tabPaddingTop = 15476;
        public static final int TabLayout_tabRippleColor = 15477;
        public static final int TabLayout_tabSelectedTextColor = 15478;
        public static final int TabLayout_tabTextAppearance = 15479;
        public static final int TabLayout_tabTextColor = 15480;
        public static final int TabLayout_tabUnboundedRipple = 15481;
        public static final int TagFlowLayout_flow_item_bottom = 15482;
        public static final int TagFlowLayout_flow_item_left = 15483;
        public static final int TagFlowLayout_flow_item_right = 15484;
        public static final int TagFlowLayout_flow_item_top = 15485;
        public static final int TagFlowLayout_max_select = 15486;
        public static final int TagFlowLayout_min_select = 15487;
        public static final int TagFlowLayout_tag_gravity = 15488;
        public static final int TextAppearance_android_fontFamily = 15489;
        public static final int TextAppearance_android_shadowColor = 15490;
        public static final int TextAppearance_android_shadowDx = 15491;
        public static final int TextAppearance_android_shadowDy = 15492;
        public static final int TextAppearance_android_shadowRadius = 15493;
        public static final int TextAppearance_android_textColor = 15494;
        public static final int TextAppearance_android_textColorHint = 15495;
        public static final int TextAppearance_android_textColorLink = 15496;
        public static final int TextAppearance_android_textFontWeight = 15497;
        public static final int TextAppearance_android_textSize = 15498;
        public static final int TextAppearance_android_textStyle = 15499;
        public static final int TextAppearance_android_typeface = 15500;
        public static final int TextAppearance_fontFamily = 15501;
        public static final int TextAppearance_fontVariationSettings = 15502;
        public static final int TextAppearance_textAllCaps = 15503;
        public static final int TextAppearance_textLocale = 15504;
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 15505;
        public static final int TextInputLayout_android_enabled = 15506;
        public static final int TextInputLayout_android_hint = 15507;
        public static final int TextInputLayout_android_textColorHint = 15508;
        public static final int TextInputLayout_boxBackgroundColor = 15509;
        public static final int TextInputLayout_boxBackgroundMode = 15510;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 15511;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 15512;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 15513;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 15514;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 15515;
        public static final int TextInputLayout_boxStrokeColor = 15516;
        public static final int TextInputLayout_boxStrokeErrorColor = 15517;
        public static final int TextInputLayout_boxStrokeWidth = 15518;
        public static final int TextInputLayout_boxStrokeWidthFocused = 15519;
        public static final int TextInputLayout_counterEnabled = 15520;
        public static final int TextInputLayout_counterMaxLength = 15521;
        public static final int TextInputLayout_counterOverflowTextAppearance = 15522;
        public static final int TextInputLayout_counterOverflowTextColor = 15523;
        public static final int TextInputLayout_counterTextAppearance = 15524;
        public static final int TextInputLayout_counterTextColor = 15525;
        public static final int TextInputLayout_endIconCheckable = 15526;
        public static final int TextInputLayout_endIconContentDescription = 15527;
        public static final int TextInputLayout_endIconDrawable = 15528;
        public static final int TextInputLayout_endIconMode = 15529;
        public static final int TextInputLayout_endIconTint = 15530;
        public static final int TextInputLayout_endIconTintMode = 15531;
        public static final int TextInputLayout_errorContentDescription = 15532;
        public static final int TextInputLayout_errorEnabled = 15533;
        public static final int TextInputLayout_errorIconDrawable = 15534;
        public static final int TextInputLayout_errorIconTint = 15535;
        public static final int TextInputLayout_errorIconTintMode = 15536;
        public static final int TextInputLayout_errorTextAppearance = 15537;
        public static final int TextInputLayout_errorTextColor = 15538;
        public static final int TextInputLayout_expandedHintEnabled = 15539;
        public static final int TextInputLayout_helperText = 15540;
        public static final int TextInputLayout_helperTextEnabled = 15541;
        public static final int TextInputLayout_helperTextTextAppearance = 15542;
        public static final int TextInputLayout_helperTextTextColor = 15543;
        public static final int TextInputLayout_hintAnimationEnabled = 15544;
        public static final int TextInputLayout_hintEnabled = 15545;
        public static final int TextInputLayout_hintTextAppearance = 15546;
        public static final int TextInputLayout_hintTextColor = 15547;
        public static final int TextInputLayout_passwordToggleContentDescription = 15548;
        public static final int TextInputLayout_passwordToggleDrawable = 15549;
        public static final int TextInputLayout_passwordToggleEnabled = 15550;
        public static final int TextInputLayout_passwordToggleTint = 15551;
        public static final int TextInputLayout_passwordToggleTintMode = 15552;
        public static final int TextInputLayout_placeholderText = 15553;
        public static final int TextInputLayout_placeholderTextAppearance = 15554;
        public static final int TextInputLayout_placeholderTextColor = 15555;
        public static final int TextInputLayout_prefixText = 15556;
        public static final int TextInputLayout_prefixTextAppearance = 15557;
        public static final int TextInputLayout_prefixTextColor = 15558;
        public static final int TextInputLayout_shapeAppearance = 15559;
        public static final int TextInputLayout_shapeAppearanceOverlay = 15560;
        public static final int TextInputLayout_startIconCheckable = 15561;
        public static final int TextInputLayout_startIconContentDescription = 15562;
        public static final int TextInputLayout_startIconDrawable = 15563;
        public static final int TextInputLayout_startIconTint = 15564;
        public static final int TextInputLayout_startIconTintMode = 15565;
        public static final int TextInputLayout_suffixText = 15566;
        public static final int TextInputLayout_suffixTextAppearance = 15567;
        public static final int TextInputLayout_suffixTextColor = 15568;
        /**
         * Textual order and numeric order differ here. The three ThemeEnforcement entries, 15652
         * to 15654, are listed before the Theme entries, 15569 to 15651, yet hold higher numbers.
         * Code should not rely on field declaration order matching value order.
         */
        public static final int ThemeEnforcement_android_textAppearance = 15652;
        public static final int ThemeEnforcement_enforceMaterialTheme = 15653;
        public static final int ThemeEnforcement_enforceTextAppearance = 15654;
        /**
         * The Theme run covers 15569 to 15651, which is 83 consecutive values. It ends just before
         * 15652, where ThemeEnforcement begins, so the two runs are contiguous once sorted by
         * value.
         */
        public static final int Theme_actionBarDivider = 15569;
        public static final int Theme_actionBarItemBackground = 15570;
        public static final int Theme_actionBarPopupTheme = 15571;
        public static final int Theme_actionBarSize = 15572;
        public static final int Theme_actionBarSplitStyle = 15573;
        public static final int Theme_actionBarStyle = 15574;
        public static final int Theme_actionBarTabBarStyle = 15575;
        public static final int Theme_actionBarTabStyle = 15576;
        public static final int Theme_actionBarTabTextStyle = 15577;
        public static final int Theme_actionBarTheme = 15578;
        public static final int Theme_actionBarWidgetTheme = 15579;
        public static final int Theme_actionButtonStyle = 15580;
        public static final int Theme_actionDropDownStyle = 15581;
        public static final int Theme_actionMenuTextAppearance = 15582;
        public static final int Theme_actionMenuTextColor = 15583;
        public static final int Theme_actionModeBackground = 15584;
        public static final int Theme_actionModeCloseButtonStyle = 15585;
        public static final int Theme_actionModeCloseDrawable = 15586;
        public static final int Theme_actionModeCopyDrawable = 15587;
        public static final int Theme_actionModeCutDrawable = 15588;
        public static final int Theme_actionModeFindDrawable = 15589;
        public static final int Theme_actionModePasteDrawable = 15590;
        public static final int Theme_actionModePopupWindowStyle = 15591;
        public static final int Theme_actionModeSelectAllDrawable = 15592;
        public static final int Theme_actionModeShareDrawable = 15593;
        public static final int Theme_actionModeSplitBackground = 15594;
        public static final int Theme_actionModeStyle = 15595;
        public static final int Theme_actionModeWebSearchDrawable = 15596;
        public static final int Theme_actionOverflowButtonStyle = 15597;
        public static final int Theme_actionOverflowMenuStyle = 15598;
        public static final int Theme_activityChooserViewStyle = 15599;
        /**
         * Names with an android_ segment keep the same Owner_ prefix as their neighbours and take
         * a slot in the same consecutive run. They are numbered like any other attribute of that
         * owner.
         */
        public static final int Theme_android_windowIsFloating = 15600;
        public static final int Theme_buttonBarButtonStyle = 15601;
        public static final int Theme_buttonBarStyle = 15602;
        public static final int Theme_colorAccent = 15603;
        public static final int Theme_colorButtonNormal = 15604;
        public static final int Theme_colorControlActivated = 15605;
        public static final int Theme_colorControlHighlight = 15606;
        public static final int Theme_colorControlNormal = 15607;
        public static final int Theme_colorPrimary = 15608;
        public static final int Theme_colorPrimaryDark = 15609;
        public static final int Theme_colorSwitchThumbNormal = 15610;
        public static final int Theme_dividerHorizontal = 15611;
        public static final int Theme_dividerVertical = 15612;
        public static final int Theme_dropDownListViewStyle = 15613;
        public static final int Theme_dropdownListPreferredItemHeight = 15614;
        public static final int Theme_editTextBackground = 15615;
        public static final int Theme_editTextColor = 15616;
        public static final int Theme_homeAsUpIndicator = 15617;
        public static final int Theme_listChoiceBackgroundIndicator = 15618;
        public static final int Theme_listPopupWindowStyle = 15619;
        public static final int Theme_listPreferredItemHeight = 15620;
        public static final int Theme_listPreferredItemHeightLarge = 15621;
        public static final int Theme_listPreferredItemHeightSmall = 15622;
        public static final int Theme_listPreferredItemPaddingLeft = 15623;
        public static final int Theme_listPreferredItemPaddingRight = 15624;
        public static final int Theme_panelBackground = 15625;
        public static final int Theme_panelMenuListTheme = 15626;
        public static final int Theme_panelMenuListWidth = 15627;
        public static final int Theme_popupMenuStyle = 15628;
        public static final int Theme_popupWindowStyle = 15629;
        public static final int Theme_searchViewStyle = 15630;
        public static final int Theme_selectableItemBackground = 15631;
        public static final int Theme_selectableItemBackgroundBorderless = 15632;
        public static final int Theme_spinnerDropDownItemStyle = 15633;
        public static final int Theme_spinnerStyle = 15634;
        public static final int Theme_switchStyle = 15635;
        public static final int Theme_textAppearanceLargePopupMenu = 15636;
        public static final int Theme_textAppearanceListItem = 15637;
        public static final int Theme_textAppearanceListItemSmall = 15638;
        public static final int Theme_textAppearanceSearchResultSubtitle = 15639;
        public static final int Theme_textAppearanceSearchResultTitle = 15640;
        public static final int Theme_textAppearanceSmallPopupMenu = 15641;
        public static final int Theme_textColorSearchUrl = 15642;
        public static final int Theme_toolbarNavigationButtonStyle = 15643;
        public static final int Theme_toolbarStyle = 15644;
        public static final int Theme_windowActionBar = 15645;
        public static final int Theme_windowActionBarOverlay = 15646;
        public static final int Theme_windowActionModeOverlay = 15647;
        public static final int Theme_windowFixedHeightMajor = 15648;
        public static final int Theme_windowFixedHeightMinor = 15649;
        public static final int Theme_windowFixedWidthMajor = 15650;
        public static final int Theme_windowFixedWidthMinor = 15651;
        /**
         * After the ThemeEnforcement block, numbering resumes at 15655 with TickerView. This
         * continues the sequence from 15654 with no gap.
         */
        public static final int TickerView_android_gravity = 15655;
        public static final int TickerView_android_shadowColor = 15656;
        public static final int TickerView_android_shadowDx = 15657;
        public static final int TickerView_android_shadowDy = 15658;
        public static final int TickerView_android_shadowRadius = 15659;
        public static final int TickerView_android_text = 15660;
        public static final int TickerView_android_textAppearance = 15661;
        public static final int TickerView_android_textColor = 15662;
        public static final int TickerView_android_textSize = 15663;
        public static final int TickerView_android_textStyle = 15664;
        public static final int TickerView_tick_is_stroke = 15665;
        public static final int TickerView_ticker_animateMeasurementChange = 15666;
        public static final int TickerView_ticker_animationDuration = 15667;
        public static final int TickerView_ticker_defaultCharacterList = 15668;
        public static final int TickerView_ticker_defaultPreferredScrollingDirection = 15669;
        public static final int Toolbar_android_gravity = 15670;
        public static final int Toolbar_android_minHeight = 15671;
        public static final int Toolbar_buttonGravity = 15672;
        public static final int Toolbar_collapseContentDescription = 15673;
        public static final int Toolbar_collapseIcon = 15674;
        public static final int Toolbar_contentInsetEnd = 15675;
        public static final int Toolbar_contentInsetEndWithActions = 15676;
        public static final int Toolbar_contentInsetLeft = 15677;
        public static final int Toolbar_contentInsetRight = 15678;
        public static final int Toolbar_contentInsetStart = 15679;
        public static final int Toolbar_contentInsetStartWithNavigation = 15680;
        public static final int Toolbar_logo = 15681;
        public static final int Toolbar_logoDescription = 15682;
        public static final int Toolbar_maxButtonHeight = 15683;
        public static final int Toolbar_menu = 15684;
        public static final int Toolbar_navigationContentDescription = 15685;
        public static final int Toolbar_navigationIcon = 15686;
        public static final int Toolbar_popupTheme = 15687;
        public static final int Toolbar_subtitle = 15688;
        public static final int Toolbar_subtitleTextAppearance = 15689;
        public static final int Toolbar_subtitleTextColor = 15690;
        public static final int Toolbar_theme = 15691;
        public static final int Toolbar_title = 15692;
        public static final int Toolbar_titleMargin = 15693;
        public static final int Toolbar_titleMarginBottom = 15694;
        public static final int Toolbar_titleMarginEnd = 15695;
        public static final int Toolbar_titleMarginStart = 15696;
        public static final int Toolbar_titleMarginTop = 15697;
        public static final int Toolbar_titleMargins = 15698;
        public static final int Toolbar_titleTextAppearance = 15699;
        public static final int Toolbar_titleTextColor = 15700;
        public static final int Tooltip_android_layout_margin = 15701;
        public static final int Tooltip_android_minHeight = 15702;
        public static final int Tooltip_android_minWidth = 15703;
        public static final int Tooltip_android_padding = 15704;
        public static final int Tooltip_android_text = 15705;
        public static final int Tooltip_android_textAppearance = 15706;
        public static final int Tooltip_backgroundTint = 15707;
        public static final int Transform_android_elevation = 15708;
        public static final int Transform_android_rotation = 15709;
        public static final int Transform_android_rotationX = 15710;
        public static final int Transform_android_rotationY = 15711;
        public static final int Transform_android_scaleX = 15712;
        public static final int Transform_android_scaleY = 15713;
        public static final int Transform_android_transformPivotX = 15714;
        public static final int Transform_android_transformPivotY = 15715;
        public static final int Transform_android_translationX = 15716;
        public static final int Transform_android_translationY = 15717;
        public static final int Transform_android_translationZ = 15718;
        public static final int Transition_android_id = 15719;
        public static final int Transition_autoTransition = 15720;
        public static final int Transition_constraintSetEnd = 15721;
        public static final int Transition_constraintSetStart = 15722;
        public static final int Transition_duration = 15723;
        public static final int Transition_layoutDuringTransition = 15724;
        public static final int Transition_motionInterpolator = 15725;
        public static final int Transition_pathMotionArc = 15726;
        public static final int Transition_staggered = 15727;
        public static final int Transition_transitionDisable = 15728;
        public static final int Transition_transitionFlags = 15729;
        /**
         * Names are used exactly as they appear, srlFloorRage and srlMaxRage included. Any lookup
         * by field name must match this spelling.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 15730;
        public static final int TwoLevelHeader_srlEnableTwoLevel = 15731;
        public static final int TwoLevelHeader_srlFloorDuration = 15732;
        public static final int TwoLevelHeader_srlFloorRage = 15733;
        public static final int TwoLevelHeader_srlMaxRage = 15734;
        public static final int TwoLevelHeader_srlRefreshRage = 15735;
        public static final int UiSearchView_search_background_color = 15736;
        public static final int UiSearchView_search_background_drawable = 15737;
        public static final int UiSearchView_search_edt_focusable = 15738;
        public static final int UiSearchView_search_edt_padding_left = 15739;
        public static final int UiSearchView_search_hint = 15740;
        public static final int UiSearchView_search_hint_text_color = 15741;
        public static final int UiSearchView_search_icon_drawable = 15742;
        public static final int UiSearchView_search_icon_gravity = 15743;
        public static final int UiSearchView_search_icon_size = 15744;
        public static final int UiSearchView_search_text_color = 15745;
        public static final int UiSearchView_search_text_size = 15746;
        public static final int UpdateAppNumberProgressBar_progress_current = 15747;
        public static final int UpdateAppNumberProgressBar_progress_max = 15748;
        public static final int UpdateAppNumberProgressBar_progress_reached_bar_height = 15749;
        public static final int UpdateAppNumberProgressBar_progress_reached_color = 15750;
        public static final int UpdateAppNumberProgressBar_progress_text_color = 15751;
        public static final int UpdateAppNumberProgressBar_progress_text_offset = 15752;
        public static final int UpdateAppNumberProgressBar_progress_text_size = 15753;
        public static final int UpdateAppNumberProgressBar_progress_text_visibility = 15754;
        public static final int UpdateAppNumberProgressBar_progress_unreached_bar_height = 15755;
        public static final int UpdateAppNumberProgressBar_progress_unreached_color = 15756;
        /**
         * Variant covers 15757 to 15761: one constraints entry and four region bounds, in the
         * listed order.
         */
        public static final int Variant_constraints = 15757;
        public static final int Variant_region_heightLessThan = 15758;
        public static final int Variant_region_heightMoreThan = 15759;
        public static final int Variant_region_widthLessThan = 15760;
        public static final int Variant_region_widthMoreThan = 15761;
        public static final int VerifyCodeTextView_countdown_count = 15762;
        public static final int VerifyCodeTextView_disenable_color = 15763;
        public static final int VerifyCodeTextView_enable_color = 15764;
        public static final int VerifyCodeTextView_init_text = 15765;
        public static final int VerifyCodeTextView_regain_text = 15766;
        public static final int VerifyCodeTextView_sending_text = 15767;
        /**
         * View and ViewBackgroundHelper share the leading word View but are separate owner
         * prefixes, with runs 15768 to 15772 and 15773 to 15775. Grouping by prefix must compare
         * the whole owner name, not a leading substring.
         */
        public static final int View_android_focusable = 15768;
        public static final int View_android_theme = 15769;
        public static final int View_paddingEnd = 15770;
        public static final int View_paddingStart = 15771;
        public static final int View_theme = 15772;
        public static final int ViewBackgroundHelper_android_background = 15773;
        public static final int ViewBackgroundHelper_backgroundTint = 15774;
        public static final int ViewBackgroundHelper_backgroundTintMode = 15775;
        public static final int ViewPager2_android_orientation = 15776;
        public static final int ViewStubCompat_android_id = 15777;
        public static final int ViewStubCompat_android_inflatedId = 15778;
        public static final int ViewStubCompat_android_layout = 15779;
        /**
         * From here on the owner prefixes start with a lowercase letter. They still continue the
         * same numeric run, starting at 15780, so the capital letter in a name carries no meaning
         * for the value.
         */
        public static final int camera_flow_layout_icon_size = 15780;
        public static final int camera_flow_layout_item_margin = 15781;
        public static final int camera_flow_layout_line_count = 15782;
        public static final int camera_flow_layout_max_count = 15783;
        /**
         * In names like download_download_bg_line_color, the first word is the owner and the rest
         * is the attribute. The repeated word belongs to the attribute name as written.
         */
        public static final int download_download_bg_line_color = 15784;
        public static final int download_download_bg_line_width = 15785;
        public static final int download_download_line_color = 15786;
        public static final int download_download_line_width = 15787;
        public static final int download_download_text_color = 15788;
        public static final int download_download_text_size = 15789;
        public static final int gtCustomTheme_gtGifViewStyle = 15790;
        public static final int gtGifView_gtGif = 15791;
        public static final int gtGifView_gtPaused = 15792;
        public static final int pickerview_wheelview_dividerColor = 15793;
        public static final int pickerview_wheelview_gravity = 15794;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 15795;
        public static final int pickerview_wheelview_textColorCenter = 15796;
        public static final int pickerview_wheelview_textColorOut = 15797;
        public static final int pickerview_wheelview_textSize = 15798;
        public static final int play_play_bg_line_color = 15799;
        public static final int play_play_bg_line_width = 15800;
        public static final int play_play_line_color = 15801;
        public static final int play_play_line_width = 15802;
        public static final int roundedimageview_border_inside_color = 15803;
        public static final int roundedimageview_border_outside_color = 15804;
        public static final int roundedimageview_border_thickness = 15805;
        /**
         * The owner here is tipb_TileImageProgressBar, which itself contains an underscore, so
         * splitting on the first underscore does not recover the owner. The same holds for the
         * ucrop_ entries below.
         */
        public static final int tipb_TileImageProgressBar_tipbBackgroundImage = 15806;
        public static final int tipb_TileImageProgressBar_tipbCornerRadius = 15807;
        public static final int tipb_TileImageProgressBar_tipbMaxProgress = 15808;
        public static final int tipb_TileImageProgressBar_tipbProgress = 15809;
        public static final int tipb_TileImageProgressBar_tipbProgressImage = 15810;
        /**
         * The ucrop entries run from 15811 to 15826. 15826 is the highest styleable value in this
         * holder.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 15811;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 15812;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 15813;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 15814;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 15815;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 15816;
        public static final int ucrop_UCropView_ucrop_dimmed_color = 15817;
        public static final int ucrop_UCropView_ucrop_frame_color = 15818;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size = 15819;
        public static final int ucrop_UCropView_ucrop_grid_color = 15820;
        public static final int ucrop_UCropView_ucrop_grid_column_count = 15821;
        public static final int ucrop_UCropView_ucrop_grid_row_count = 15822;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size = 15823;
        public static final int ucrop_UCropView_ucrop_show_frame = 15824;
        public static final int ucrop_UCropView_ucrop_show_grid = 15825;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 15826;
    }
}
