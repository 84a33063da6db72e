package com.qualeza.latte.ec;

/**
 * Holds integer constants grouped by resource kind in nested classes. The outer class is final and
 * has no members of its own, so it is only a namespace for the nested groups.
 */
public final class R2 {
    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Java copies its value into each class that uses it, not a reference to the field. If a value
     * here changes, every class that reads it must be recompiled, or it keeps the old number.
     * Because the fields are constants, they can appear in switch case labels and in annotation
     * attributes. A plain resource id that is not final could not be used in either place.
     */
    public static final class style
    {

        /**
         * Values in this group rise by exactly one per line, in the order the names are listed.
         * This one starts at 12193 and the last, Theme_AppCompat_CompactMenu, is 12466. That makes
         * 274 entries with no gaps. Keep the numbers unique within the group. Two constants
         * sharing a value would make switch statements that test both fail to compile with a
         * duplicate case label, and would make lookups by number ambiguous.
         */
        public final static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=12193;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Icon=12194;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=12195;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Panel=12196;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=12197;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Text=12198;
        public final static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=12199;
        /**
         * Names are listed in ascending order, which is why NoTranslucent follows the
         * MaterialAlertDialog entries. Inserting a name out of order, or in the middle with a new
         * number, would break the one-per-line sequence. Every later value would then need to
         * shift to keep it.
         */
        public final static int NoTranslucent=12200;
        public final static int PictureThemeDialogWindowStyle=12201;
        public final static int PictureThemeWindowStyle=12202;
        public final static int Picture_Theme_AlertDialog=12203;
        public final static int Picture_Theme_Dialog=12204;
        public final static int Picture_Theme_Dialog_AudioStyle=12205;
        public final static int Picture_Theme_Translucent=12206;
        /**
         * The Platform_V11, V14, V21 and V25 names are kept exactly as they stand. Code looks
         * these constants up by name, so renaming one breaks every caller that refers to it.
         */
        public final static int Platform_AppCompat=12207;
        public final static int Platform_AppCompat_Dialog=12208;
        public final static int Platform_AppCompat_Light=12209;
        public final static int Platform_AppCompat_Light_Dialog=12210;
        public final static int Platform_MaterialComponents=12211;
        public final static int Platform_MaterialComponents_Dialog=12212;
        public final static int Platform_MaterialComponents_Light=12213;
        public final static int Platform_MaterialComponents_Light_Dialog=12214;
        public final static int Platform_ThemeOverlay_AppCompat=12215;
        public final static int Platform_ThemeOverlay_AppCompat_Dark=12216;
        public final static int Platform_ThemeOverlay_AppCompat_Light=12217;
        public final static int Platform_V11_AppCompat=12218;
        public final static int Platform_V11_AppCompat_Light=12219;
        public final static int Platform_V14_AppCompat=12220;
        public final static int Platform_V14_AppCompat_Light=12221;
        public final static int Platform_V21_AppCompat=12222;
        public final static int Platform_V21_AppCompat_Light=12223;
        public final static int Platform_V25_AppCompat=12224;
        public final static int Platform_V25_AppCompat_Light=12225;
        public final static int Platform_Widget_AppCompat_Spinner=12226;
        public final static int RadioBtnMyIcon=12227;
        public final static int RedTransparentTheme=12228;
        public final static int RtlOverlay_DialogWindowTitle_AppCompat=12229;
        public final static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=12230;
        public final static int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode=12231;
        public final static int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=12232;
        public final static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=12233;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem=12234;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=12235;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=12236;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=12237;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=12238;
        public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=12239;
        public final static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=12240;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown=12241;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=12242;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=12243;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=12244;
        public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=12245;
        public final static int RtlUnderlay_Widget_AppCompat_ActionButton=12246;
        public final static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=12247;
        /**
         * Names may differ only by a suffix, as ShapeAppearanceOverlay does from
         * ShapeAppearanceOverlay_Cut and the others. Each is still a separate constant with its
         * own number, and none is derived from another.
         */
        public final static int ShapeAppearanceOverlay=12248;
        public final static int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=12249;
        public final static int ShapeAppearanceOverlay_BottomRightCut=12250;
        public final static int ShapeAppearanceOverlay_Cut=12251;
        public final static int ShapeAppearanceOverlay_DifferentCornerSize=12252;
        public final static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=12253;
        public final static int ShapeAppearanceOverlay_MaterialComponents_Chip=12254;
        public final static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=12255;
        public final static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=12256;
        public final static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=12257;
        public final static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=12258;
        public final static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=12259;
        public final static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=12260;
        public final static int ShapeAppearanceOverlay_TopLeftCut=12261;
        public final static int ShapeAppearanceOverlay_TopRightDifferentCornerSize=12262;
        public final static int ShapeAppearance_MaterialComponents=12263;
        public final static int ShapeAppearance_MaterialComponents_LargeComponent=12264;
        public final static int ShapeAppearance_MaterialComponents_MediumComponent=12265;
        public final static int ShapeAppearance_MaterialComponents_SmallComponent=12266;
        public final static int ShapeAppearance_MaterialComponents_Test=12267;
        public final static int ShapeAppearance_MaterialComponents_Tooltip=12268;
        public final static int ShapeCheckBoxStyle=12269;
        public final static int ShapeRadioButtonStyle=12270;
        public final static int Share_Transparent=12271;
        public final static int SmartRefreshStyle=12272;
        public final static int SwitchCompatStyle=12273;
        public final static int SwitchCompatStyle1=12274;
        /**
         * Entries whose names begin with Test sit in the same numbering as the rest. Removing them
         * would leave a gap in the sequence. Existing numbers would not change unless the later
         * entries were renumbered.
         */
        public final static int TestStyleWithLineHeight=12275;
        public final static int TestStyleWithLineHeightAppearance=12276;
        public final static int TestStyleWithThemeLineHeightAttribute=12277;
        public final static int TestStyleWithoutLineHeight=12278;
        public final static int TestThemeWithLineHeight=12279;
        public final static int TestThemeWithLineHeightDisabled=12280;
        public final static int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=12281;
        public final static int Test_Theme_MaterialComponents_MaterialCalendar=12282;
        public final static int Test_Widget_MaterialComponents_MaterialCalendar=12283;
        public final static int Test_Widget_MaterialComponents_MaterialCalendar_Day=12284;
        public final static int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=12285;
        /**
         * The TextAppearance block runs from 12286 to 12412, which is 127 consecutive values. Its
         * position in the sorted order, after the Test entries and before
         * ThemeOverlayColorAccentRed, fixes where it falls in the numbering.
         */
        public final static int TextAppearance_AppCompat=12286;
        public final static int TextAppearance_AppCompat_Base_CompactMenu_Dialog=12287;
        public final static int TextAppearance_AppCompat_Base_SearchResult=12288;
        public final static int TextAppearance_AppCompat_Base_SearchResult_Subtitle=12289;
        public final static int TextAppearance_AppCompat_Base_SearchResult_Title=12290;
        public final static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large=12291;
        public final static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small=12292;
        public final static int TextAppearance_AppCompat_Body1=12293;
        public final static int TextAppearance_AppCompat_Body2=12294;
        public final static int TextAppearance_AppCompat_Button=12295;
        public final static int TextAppearance_AppCompat_Caption=12296;
        public final static int TextAppearance_AppCompat_Display1=12297;
        public final static int TextAppearance_AppCompat_Display2=12298;
        public final static int TextAppearance_AppCompat_Display3=12299;
        public final static int TextAppearance_AppCompat_Display4=12300;
        public final static int TextAppearance_AppCompat_Headline=12301;
        public final static int TextAppearance_AppCompat_Inverse=12302;
        public final static int TextAppearance_AppCompat_Large=12303;
        public final static int TextAppearance_AppCompat_Large_Inverse=12304;
        public final static int TextAppearance_AppCompat_Light_Base_SearchResult=12305;
        public final static int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle=12306;
        public final static int TextAppearance_AppCompat_Light_Base_SearchResult_Title=12307;
        public final static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large=12308;
        public final static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small=12309;
        public final static int TextAppearance_AppCompat_Light_SearchResult_Subtitle=12310;
        public final static int TextAppearance_AppCompat_Light_SearchResult_Title=12311;
        public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=12312;
        public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=12313;
        public final static int TextAppearance_AppCompat_Medium=12314;
        public final static int TextAppearance_AppCompat_Medium_Inverse=12315;
        public final static int TextAppearance_AppCompat_Menu=12316;
        public final static int TextAppearance_AppCompat_Notification=12317;
        public final static int TextAppearance_AppCompat_Notification_Info=12318;
        public final static int TextAppearance_AppCompat_Notification_Info_Media=12319;
        public final static int TextAppearance_AppCompat_Notification_Line2=12320;
        public final static int TextAppearance_AppCompat_Notification_Line2_Media=12321;
        public final static int TextAppearance_AppCompat_Notification_Media=12322;
        public final static int TextAppearance_AppCompat_Notification_Time=12323;
        public final static int TextAppearance_AppCompat_Notification_Time_Media=12324;
        public final static int TextAppearance_AppCompat_Notification_Title=12325;
        public final static int TextAppearance_AppCompat_Notification_Title_Media=12326;
        public final static int TextAppearance_AppCompat_SearchResult_Subtitle=12327;
        public final static int TextAppearance_AppCompat_SearchResult_Title=12328;
        public final static int TextAppearance_AppCompat_Small=12329;
        public final static int TextAppearance_AppCompat_Small_Inverse=12330;
        public final static int TextAppearance_AppCompat_Subhead=12331;
        public final static int TextAppearance_AppCompat_Subhead_Inverse=12332;
        public final static int TextAppearance_AppCompat_Title=12333;
        public final static int TextAppearance_AppCompat_Title_Inverse=12334;
        public final static int TextAppearance_AppCompat_Tooltip=12335;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Menu=12336;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=12337;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=12338;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title=12339;
        public final static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=12340;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=12341;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=12342;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title=12343;
        public final static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=12344;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu=12345;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle=12346;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse=12347;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title=12348;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse=12349;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle=12350;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse=12351;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title=12352;
        public final static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse=12353;
        public final static int TextAppearance_AppCompat_Widget_Base_DropDownItem=12354;
        public final static int TextAppearance_AppCompat_Widget_Button=12355;
        public final static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=12356;
        public final static int TextAppearance_AppCompat_Widget_Button_Colored=12357;
        public final static int TextAppearance_AppCompat_Widget_Button_Inverse=12358;
        public final static int TextAppearance_AppCompat_Widget_DropDownItem=12359;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Header=12360;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Large=12361;
        public final static int TextAppearance_AppCompat_Widget_PopupMenu_Small=12362;
        public final static int TextAppearance_AppCompat_Widget_Switch=12363;
        public final static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=12364;
        public final static int TextAppearance_Compat_Notification=12365;
        public final static int TextAppearance_Compat_Notification_Info=12366;
        public final static int TextAppearance_Compat_Notification_Info_Media=12367;
        public final static int TextAppearance_Compat_Notification_Line2=12368;
        public final static int TextAppearance_Compat_Notification_Line2_Media=12369;
        public final static int TextAppearance_Compat_Notification_Media=12370;
        public final static int TextAppearance_Compat_Notification_Time=12371;
        public final static int TextAppearance_Compat_Notification_Time_Media=12372;
        public final static int TextAppearance_Compat_Notification_Title=12373;
        public final static int TextAppearance_Compat_Notification_Title_Media=12374;
        public final static int TextAppearance_Design_CollapsingToolbar_Expanded=12375;
        public final static int TextAppearance_Design_Counter=12376;
        public final static int TextAppearance_Design_Counter_Overflow=12377;
        public final static int TextAppearance_Design_Error=12378;
        public final static int TextAppearance_Design_HelperText=12379;
        public final static int TextAppearance_Design_Hint=12380;
        public final static int TextAppearance_Design_Placeholder=12381;
        public final static int TextAppearance_Design_Prefix=12382;
        public final static int TextAppearance_Design_Snackbar_Message=12383;
        public final static int TextAppearance_Design_Suffix=12384;
        public final static int TextAppearance_Design_Tab=12385;
        public final static int TextAppearance_MaterialComponents_Badge=12386;
        public final static int TextAppearance_MaterialComponents_Body1=12387;
        public final static int TextAppearance_MaterialComponents_Body2=12388;
        public final static int TextAppearance_MaterialComponents_Button=12389;
        public final static int TextAppearance_MaterialComponents_Caption=12390;
        public final static int TextAppearance_MaterialComponents_Chip=12391;
        public final static int TextAppearance_MaterialComponents_Headline1=12392;
        public final static int TextAppearance_MaterialComponents_Headline2=12393;
        public final static int TextAppearance_MaterialComponents_Headline3=12394;
        public final static int TextAppearance_MaterialComponents_Headline4=12395;
        public final static int TextAppearance_MaterialComponents_Headline5=12396;
        public final static int TextAppearance_MaterialComponents_Headline6=12397;
        public final static int TextAppearance_MaterialComponents_Overline=12398;
        public final static int TextAppearance_MaterialComponents_Subtitle1=12399;
        public final static int TextAppearance_MaterialComponents_Subtitle2=12400;
        public final static int TextAppearance_MaterialComponents_Tab=12401;
        public final static int TextAppearance_MaterialComponents_TimePicker_Title=12402;
        public final static int TextAppearance_MaterialComponents_Tooltip=12403;
        public final static int TextAppearance_StatusBar_EventContent=12404;
        public final static int TextAppearance_StatusBar_EventContent_Info=12405;
        public final static int TextAppearance_StatusBar_EventContent_Line2=12406;
        public final static int TextAppearance_StatusBar_EventContent_Time=12407;
        public final static int TextAppearance_StatusBar_EventContent_Title=12408;
        public final static int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item=12409;
        public final static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=12410;
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=12411;
        public final static int TextAppearance_Widget_AppCompat_Toolbar_Title=12412;
        /**
         * ThemeOverlayColorAccentRed sorts before ThemeOverlay_AppCompat because the comparison is
         * by character code. 'C' comes before '_', so the unbroken name is listed first and gets
         * the lower number, 12413 against 12414.
         */
        public final static int ThemeOverlayColorAccentRed=12413;
        public final static int ThemeOverlay_AppCompat=12414;
        public final static int ThemeOverlay_AppCompat_ActionBar=12415;
        public final static int ThemeOverlay_AppCompat_Dark=12416;
        public final static int ThemeOverlay_AppCompat_Dark_ActionBar=12417;
        public final static int ThemeOverlay_AppCompat_DayNight=12418;
        public final static int ThemeOverlay_AppCompat_DayNight_ActionBar=12419;
        public final static int ThemeOverlay_AppCompat_Dialog=12420;
        public final static int ThemeOverlay_AppCompat_Dialog_Alert=12421;
        public final static int ThemeOverlay_AppCompat_Light=12422;
        public final static int ThemeOverlay_Design_TextInputEditText=12423;
        public final static int ThemeOverlay_MaterialComponents=12424;
        public final static int ThemeOverlay_MaterialComponents_ActionBar=12425;
        public final static int ThemeOverlay_MaterialComponents_ActionBar_Primary=12426;
        public final static int ThemeOverlay_MaterialComponents_ActionBar_Surface=12427;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView=12428;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=12429;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=12430;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=12431;
        public final static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=12432;
        public final static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=12433;
        public final static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=12434;
        public final static int ThemeOverlay_MaterialComponents_BottomSheetDialog=12435;
        public final static int ThemeOverlay_MaterialComponents_Dark=12436;
        public final static int ThemeOverlay_MaterialComponents_Dark_ActionBar=12437;
        public final static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=12438;
        public final static int ThemeOverlay_MaterialComponents_Dialog=12439;
        public final static int ThemeOverlay_MaterialComponents_Dialog_Alert=12440;
        public final static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=12441;
        public final static int ThemeOverlay_MaterialComponents_Light=12442;
        public final static int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=12443;
        public final static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=12444;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog=12445;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=12446;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=12447;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=12448;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=12449;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=12450;
        public final static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=12451;
        public final static int ThemeOverlay_MaterialComponents_MaterialCalendar=12452;
        public final static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=12453;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText=12454;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=12455;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=12456;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=12457;
        public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=12458;
        public final static int ThemeOverlay_MaterialComponents_TimePicker=12459;
        public final static int ThemeOverlay_MaterialComponents_TimePicker_Display=12460;
        public final static int ThemeOverlay_MaterialComponents_Toolbar_Primary=12461;
        public final static int ThemeOverlay_MaterialComponents_Toolbar_Surface=12462;
        /**
         * Theme_AppCompat follows all the ThemeOverlay names for the same reason. 'O' comes before
         * '_', so "ThemeOverlay" sorts ahead of "Theme_". Theme_AppCompat therefore gets 12463,
         * after ThemeOverlay_MaterialComponents_Toolbar_Surface at 12462.
         */
        public final static int Theme_AppCompat=12463;
        public final static int Theme_AppCompat_Base_CompactMenu=12464;
        public final static int Theme_AppCompat_Base_CompactMenu_Dialog=12465;
        /**
         * This is the highest value in the group, 12466. Any constant added after it should take
         * 12467 to keep the sequence unbroken and every value unique.
         */
        public final static int Theme_AppCompat_CompactMenu=12466;

    }
}
