package com.qualeza.latte.ec;

// Integer id constants for layouts and views, in the nested id class.
public final class R2 {

    /**
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * reads it. After changing a value here, recompile all users, or they keep the old number.
     */
    public static final class id {

        /**
         * First value of the run, 0x1988 (6536 decimal). Every later constant equals this plus its
         * position, so layoutChangePhone, the third, is 0x1988 + 2 = 0x198a.
         */
        public static final int layoutChangTest = 0x1988;

        public static final int layoutChangePayPwd = 0x1989;

        public static final int layoutChangePhone = 0x198a;

        public static final int layoutChangePwd = 0x198b;

        public static final int layoutChild = 0x198c;

        public static final int layoutChooice = 0x198d;

        public static final int layoutChoose = 0x198e;

        public static final int layoutCly = 0x198f;

        public static final int layoutCode = 0x1990;

        public static final int layoutCoins = 0x1991;

        public static final int layoutCollect = 0x1992;

        public static final int layoutColor = 0x1993;

        public static final int layoutComment = 0x1994;

        public static final int layoutCommitTime = 0x1995;

        public static final int layoutContact = 0x1996;

        public static final int layoutContent = 0x1997;

        public static final int layoutCountDown = 0x1998;

        public static final int layoutCountDownNormal = 0x1999;

        public static final int layoutCoupon = 0x199a;

        public static final int layoutCouponPreview = 0x199b;

        public static final int layoutCouponl = 0x199c;

        public static final int layoutCreditBuy = 0x199d;

        public static final int layoutCrossBorder = 0x199e;

        public static final int layoutCurrentAddress = 0x199f;

        public static final int layoutDealTime = 0x19a0;

        public static final int layoutDefault = 0x19a1;

        public static final int layoutDesc = 0x19a2;

        public static final int layoutDetail = 0x19a3;

        public static final int layoutDirect = 0x19a4;

        public static final int layoutDo = 0x19a5;

        public static final int layoutDog = 0x19a6;

        public static final int layoutDou = 0x19a7;

        public static final int layoutDouTv = 0x19a8;

        public static final int layoutDouUse = 0x19a9;

        public static final int layoutEdit = 0x19aa;

        public static final int layoutEditMoney = 0x19ab;

        public static final int layoutEdt = 0x19ac;

        public static final int layoutEdtContent = 0x19ad;

        public static final int layoutEmail = 0x19ae;

        public static final int layoutEmpty = 0x19af;

        public static final int layoutEndTime = 0x19b0;

        public static final int layoutExchangeFree = 0x19b1;

        public static final int layoutExtra = 0x19b2;

        public static final int layoutFan = 0x19b3;

        public static final int layoutFilter = 0x19b4;

        public static final int layoutFilterResult = 0x19b5;

        public static final int layoutFirst = 0x19b6;

        public static final int layoutFooter = 0x19b7;

        public static final int layoutForeground = 0x19b8;

        public static final int layoutForgetPayPwd = 0x19b9;

        public static final int layoutFreeze = 0x19ba;

        public static final int layoutFreightDouMoney = 0x19bb;

        public static final int layoutFreightMoney = 0x19bc;

        public static final int layoutFriends = 0x19bd;

        public static final int layoutGet = 0x19be;

        public static final int layoutGooTitle = 0x19bf;

        public static final int layoutGood = 0x19c0;

        /**
         * layoutGoodBotoom and layoutGoodBottom are separate constants with different values
         * (0x19c1 and 0x19c2). Code using one does not match views tagged with the other.
         */
        public static final int layoutGoodBotoom = 0x19c1;

        public static final int layoutGoodBottom = 0x19c2;

        public static final int layoutGoodInfo = 0x19c3;

        public static final int layoutGoodParam = 0x19c4;

        public static final int layoutGoods = 0x19c5;

        public static final int layoutGuaranteeService = 0x19c6;

        public static final int layoutGuess = 0x19c7;

        public static final int layoutHeader = 0x19c8;

        public static final int layoutHealth = 0x19c9;

        public static final int layoutHistory = 0x19ca;

        public static final int layoutHome = 0x19cb;

        public static final int layoutHotList = 0x19cc;

        public static final int layoutHotSearch = 0x19cd;

        public static final int layoutHouse = 0x19ce;

        public static final int layoutIDCard = 0x19cf;

        public static final int layoutIcon = 0x19d0;

        public static final int layoutImage = 0x19d1;

        public static final int layoutIn = 0x19d2;

        public static final int layoutInfo = 0x19d3;

        public static final int layoutIntegral = 0x19d4;

        public static final int layoutInvalidation = 0x19d5;

        public static final int layoutInvite = 0x19d6;

        public static final int layoutItem = 0x19d7;

        public static final int layoutJb = 0x19d8;

        public static final int layoutLabel = 0x19d9;

        public static final int layoutLeft = 0x19da;

        public static final int layoutLeft2 = 0x19db;

        public static final int layoutLeftCl = 0x19dc;

        public static final int layoutLevel2 = 0x19dd;

        public static final int layoutLine = 0x19de;

        public static final int layoutLink = 0x19df;

        public static final int layoutLive = 0x19e0;

        public static final int layoutLly = 0x19e1;

        public static final int layoutLogistics = 0x19e2;

        public static final int layoutLogisticsShow = 0x19e3;

        public static final int layoutLogout = 0x19e4;

        public static final int layoutLogout1 = 0x19e5;

        public static final int layoutLwAddress = 0x19e6;

        public static final int layoutLwAddressEd = 0x19e7;

        public static final int layoutMagicIndicator = 0x19e8;

        public static final int layoutMain = 0x19e9;

        public static final int layoutMaterial = 0x19ea;

        public static final int layoutMaterialList = 0x19eb;

        public static final int layoutMaterialTitle = 0x19ec;

        public static final int layoutMember = 0x19ed;

        public static final int layoutMemberOrder = 0x19ee;

        public static final int layoutMessage = 0x19ef;

        public static final int layoutMessageRight = 0x19f0;

        public static final int layoutMessageSetting = 0x19f1;

        public static final int layoutMid = 0x19f2;

        public static final int layoutMiddle = 0x19f3;

        public static final int layoutMiddle2 = 0x19f4;

        public static final int layoutMine = 0x19f5;

        public static final int layoutMineAct = 0x19f6;

        public static final int layoutMineInvite = 0x19f7;

        public static final int layoutMineWeal = 0x19f8;

        public static final int layoutMinusMoney = 0x19f9;

        public static final int layoutMinusSdMoney = 0x19fa;

        public static final int layoutMoney = 0x19fb;

        public static final int layoutMoneyCard = 0x19fc;

        public static final int layoutMonth = 0x19fd;

        public static final int layoutMore = 0x19fe;

        public static final int layoutMoreTurn = 0x19ff;

        /**
         * The sequence carries across the hex digit boundary, from 0x19ff to 0x1a00, with no gap.
         * The difference from 0x1988 is 120, matching this constant's position in the list.
         */
        public static final int layoutMyTeam = 0x1a00;

        public static final int layoutNO = 0x1a01;

        public static final int layoutName = 0x1a02;

        public static final int layoutNameRed = 0x1a03;

        public static final int layoutName_space = 0x1a04;

        public static final int layoutNewPeople = 0x1a05;

        public static final int layoutNickName = 0x1a06;

        public static final int layoutNotice = 0x1a07;

        public static final int layoutNoticeTop = 0x1a08;

        public static final int layoutNotification = 0x1a09;

        public static final int layoutNotifyVoice = 0x1a0a;

        public static final int layoutNumber = 0x1a0b;

        public static final int layoutNumberView = 0x1a0c;

        public static final int layoutOld = 0x1a0d;

        public static final int layoutOrder = 0x1a0e;

        public static final int layoutOrder2 = 0x1a0f;

        public static final int layoutOrderRemark = 0x1a10;

        public static final int layoutOrderSn = 0x1a11;

        public static final int layoutParam = 0x1a12;

        public static final int layoutParamAll = 0x1a13;

        public static final int layoutPassword = 0x1a14;

        public static final int layoutPay = 0x1a15;

        public static final int layoutPayMethod = 0x1a16;

        public static final int layoutPayPwd = 0x1a17;

        public static final int layoutPayPwd1 = 0x1a18;

        public static final int layoutPayPwd2 = 0x1a19;

        public static final int layoutPayTime = 0x1a1a;

        public static final int layoutPeople = 0x1a1b;

        public static final int layoutPhone = 0x1a1c;

        public static final int layoutPic = 0x1a1d;

        public static final int layoutPic_Supplement = 0x1a1e;

        public static final int layoutPicture = 0x1a1f;

        public static final int layoutPictureBack = 0x1a20;

        public static final int layoutPictureFont = 0x1a21;

        public static final int layoutPing = 0x1a22;

        public static final int layoutPlatform = 0x1a23;

        public static final int layoutPrasize = 0x1a24;

        public static final int layoutPrasizeTitle = 0x1a25;

        public static final int layoutPreviousMoney = 0x1a26;

        public static final int layoutPrice = 0x1a27;

        public static final int layoutPrivacyAuth = 0x1a28;

        public static final int layoutProgress = 0x1a29;

        public static final int layoutPwdFree = 0x1a2a;

        public static final int layoutQa = 0x1a2b;

        public static final int layoutQr = 0x1a2c;

        public static final int layoutQuan = 0x1a2d;

        public static final int layoutReason = 0x1a2e;

        public static final int layoutRecommendIncome = 0x1a2f;

        public static final int layoutRecommendTitle = 0x1a30;

        public static final int layoutReductionMemberMoney = 0x1a31;

        public static final int layoutReductionMoney = 0x1a32;

        public static final int layoutRefresh = 0x1a33;

        public static final int layoutRefreshWechatInfo = 0x1a34;

        public static final int layoutRemark = 0x1a35;

        public static final int layoutReply = 0x1a36;

        public static final int layoutReply_go = 0x1a37;

        public static final int layoutResetPwd = 0x1a38;

        public static final int layoutReward = 0x1a39;

        public static final int layoutRight = 0x1a3a;

        public static final int layoutRight2 = 0x1a3b;

        public static final int layoutRightCl = 0x1a3c;

        public static final int layoutRightMessageCl = 0x1a3d;

        public static final int layoutRoot = 0x1a3e;

        public static final int layoutRule = 0x1a3f;

        public static final int layoutSalesShow = 0x1a40;

        public static final int layoutSave = 0x1a41;

        public static final int layoutSaveVideo = 0x1a42;

        public static final int layoutSearch = 0x1a43;

        public static final int layoutSeconde = 0x1a44;

        public static final int layoutSeek = 0x1a45;

        public static final int layoutSelect = 0x1a46;

        public static final int layoutSelectedTag = 0x1a47;

        public static final int layoutSendTime = 0x1a48;

        public static final int layoutService = 0x1a49;

        public static final int layoutServiceContent = 0x1a4a;

        public static final int layoutServiceIncome = 0x1a4b;

        public static final int layoutSex = 0x1a4c;

        public static final int layoutShare = 0x1a4d;

        public static final int layoutShareContent = 0x1a4e;

        public static final int layoutShop = 0x1a4f;

        public static final int layoutShop2 = 0x1a50;

        public static final int layoutShopCart = 0x1a51;

        public static final int layoutShopInfo = 0x1a52;

        public static final int layoutShoppingCart = 0x1a53;

        public static final int layoutShow = 0x1a54;

        public static final int layoutShowBig1 = 0x1a55;

        public static final int layoutShowBig2 = 0x1a56;

        public static final int layoutShowBig3 = 0x1a57;

        public static final int layoutSkuValue = 0x1a58;

        public static final int layoutSlDesc = 0x1a59;

        public static final int layoutSortList = 0x1a5a;

        public static final int layoutSource = 0x1a5b;

        public static final int layoutSpace = 0x1a5c;

        public static final int layoutSplit = 0x1a5d;

        public static final int layoutStandard = 0x1a5e;

        public static final int layoutStartTime = 0x1a5f;

        public static final int layoutStat = 0x1a60;

        public static final int layoutStatus = 0x1a61;

        public static final int layoutStep = 0x1a62;

        public static final int layoutSubTitle = 0x1a63;

        public static final int layoutSubsidy = 0x1a64;

        public static final int layoutSuggest = 0x1a65;

        public static final int layoutSure = 0x1a66;

        public static final int layoutSwitch = 0x1a67;

        public static final int layoutSystem = 0x1a68;

        public static final int layoutSystemPermission = 0x1a69;

        public static final int layoutSystemRemark = 0x1a6a;

        public static final int layoutSystemUpdate = 0x1a6b;

        public static final int layoutTOpTitle = 0x1a6c;

        public static final int layoutTable = 0x1a6d;

        public static final int layoutTabs = 0x1a6e;

        public static final int layoutTag = 0x1a6f;

        public static final int layoutTask = 0x1a70;

        public static final int layoutTax = 0x1a71;

        public static final int layoutThType = 0x1a72;

        public static final int layoutTime = 0x1a73;

        public static final int layoutTips = 0x1a74;

        public static final int layoutTitleContent = 0x1a75;

        public static final int layoutTitleDescription = 0x1a76;

        public static final int layoutTitleService = 0x1a77;

        public static final int layoutToolbar = 0x1a78;

        public static final int layoutToolbarPlaceHolder = 0x1a79;

        public static final int layoutTop = 0x1a7a;

        public static final int layoutTopContent = 0x1a7b;

        public static final int layoutTopGood = 0x1a7c;

        public static final int layoutTopStatus = 0x1a7d;

        public static final int layoutTopic = 0x1a7e;

        public static final int layoutTopicAword = 0x1a7f;

        public static final int layoutTotalGet = 0x1a80;

        public static final int layoutTotalInCome = 0x1a81;

        public static final int layoutTotalMoney = 0x1a82;

        public static final int layoutTotalSave = 0x1a83;

        public static final int layoutTotalUse = 0x1a84;

        public static final int layoutTrade = 0x1a85;

        public static final int layoutType = 0x1a86;

        public static final int layoutTypeTime = 0x1a87;

        public static final int layoutTypeTime2 = 0x1a88;

        public static final int layoutUn = 0x1a89;

        public static final int layoutUnChoose = 0x1a8a;

        public static final int layoutUnComment = 0x1a8b;

        public static final int layoutUnGet = 0x1a8c;

        public static final int layoutUnPay = 0x1a8d;

        public static final int layoutUnSend = 0x1a8e;

        public static final int layoutUs = 0x1a8f;

        public static final int layoutUser = 0x1a90;

        public static final int layoutUserInfo = 0x1a91;

        public static final int layoutUserName = 0x1a92;

        public static final int layoutUserPrasize = 0x1a93;

        public static final int layoutUserType = 0x1a94;

        public static final int layoutVersion = 0x1a95;

        public static final int layoutVideo = 0x1a96;

        public static final int layoutVisit = 0x1a97;

        public static final int layoutVoice = 0x1a98;

        public static final int layoutWaitProfit = 0x1a99;

        public static final int layoutWatch = 0x1a9a;

        public static final int layoutWatchDetail = 0x1a9b;

        public static final int layoutWater = 0x1a9c;

        public static final int layoutWeb1 = 0x1a9d;

        public static final int layoutWeb2 = 0x1a9e;

        public static final int layoutWeb3 = 0x1a9f;

        public static final int layoutWhome = 0x1aa0;

        public static final int layoutWx = 0x1aa1;

        public static final int layoutWxCly = 0x1aa2;

        public static final int layoutWxFriend = 0x1aa3;

        public static final int layoutWxInfo = 0x1aa4;

        public static final int layoutWxf = 0x1aa5;

        public static final int layoutZiZhi = 0x1aa6;

        /**
         * layout_2 follows layoutZiZhi because ASCII places '_' (95) after every uppercase letter
         * (65 to 90) and before lowercase ones. The underscore names therefore form their own
         * block after the camel-case names.
         */
        public static final int layout_2 = 0x1aa7;

        public static final int layout_3 = 0x1aa8;

        public static final int layout_add_cart = 0x1aa9;

        public static final int layout_address = 0x1aaa;

        public static final int layout_amount = 0x1aab;

        public static final int layout_anonymous = 0x1aac;

        public static final int layout_apply = 0x1aad;

        public static final int layout_aspect_ratio = 0x1aae;

        public static final int layout_bottom = 0x1aaf;

        public static final int layout_bottom_info = 0x1ab0;

        public static final int layout_bubble = 0x1ab1;

        public static final int layout_by = 0x1ab2;

        public static final int layout_bz = 0x1ab3;

        public static final int layout_choose = 0x1ab4;

        public static final int layout_comment = 0x1ab5;

        public static final int layout_comment_bg = 0x1ab6;

        public static final int layout_comment_ins = 0x1ab7;

        public static final int layout_content = 0x1ab8;

        public static final int layout_content_button = 0x1ab9;

        public static final int layout_content_coupon = 0x1aba;

        public static final int layout_content_space = 0x1abb;

        public static final int layout_content_title = 0x1abc;

        public static final int layout_coupon = 0x1abd;

        public static final int layout_coupon_space_line = 0x1abe;

        public static final int layout_download = 0x1abf;

        public static final int layout_drug_bottom_commit = 0x1ac0;

        public static final int layout_flash = 0x1ac1;

        public static final int layout_good = 0x1ac2;

        public static final int layout_good_info = 0x1ac3;

        public static final int layout_good_num = 0x1ac4;

        public static final int layout_goods_comment = 0x1ac5;

        public static final int layout_goods_info = 0x1ac6;

        public static final int layout_guide_fl = 0x1ac7;

        public static final int layout_image = 0x1ac8;

        public static final int layout_indictor = 0x1ac9;

        public static final int layout_info = 0x1aca;

        public static final int layout_item = 0x1acb;

        public static final int layout_item_bottom = 0x1acc;

        public static final int layout_lasted_visit = 0x1acd;

        public static final int layout_logic = 0x1ace;

        public static final int layout_logo_sq = 0x1acf;

        public static final int layout_luck = 0x1ad0;

        public static final int layout_main_banner = 0x1ad1;

        public static final int layout_middle = 0x1ad2;

        public static final int layout_min_price = 0x1ad3;

        public static final int layout_nine_grid = 0x1ad4;

        public static final int layout_normal = 0x1ad5;

        public static final int layout_number = 0x1ad6;

        public static final int layout_order = 0x1ad7;

        public static final int layout_order_good_num = 0x1ad8;

        public static final int layout_order_good_num_visit = 0x1ad9;

        public static final int layout_order_money = 0x1ada;

        public static final int layout_order_money_visit = 0x1adb;

        public static final int layout_order_num = 0x1adc;

        public static final int layout_order_num_visit = 0x1add;

        public static final int layout_order_time = 0x1ade;

        public static final int layout_order_users = 0x1adf;

        public static final int layout_photo = 0x1ae0;

        public static final int layout_pifa = 0x1ae1;

        public static final int layout_power = 0x1ae2;

        public static final int layout_progress_number = 0x1ae3;

        public static final int layout_rank = 0x1ae4;

        public static final int layout_recycler = 0x1ae5;

        /**
         * The digits in these two names are part of the names only. Their values come from list
         * position, 0x1ae6 and 0x1ae7, like every other entry.
         */
        public static final int layout_red_coupon_2023 = 0x1ae6;

        public static final int layout_red_coupon_2024 = 0x1ae7;

        public static final int layout_relation = 0x1ae8;

        public static final int layout_remark = 0x1ae9;

        public static final int layout_rly = 0x1aea;

        public static final int layout_root = 0x1aeb;

        public static final int layout_rotate_wheel = 0x1aec;

        public static final int layout_sale_money = 0x1aed;

        public static final int layout_sale_money_visit = 0x1aee;

        public static final int layout_sale_num = 0x1aef;

        public static final int layout_sale_num_visit = 0x1af0;

        public static final int layout_sale_users = 0x1af1;

        public static final int layout_scale_wheel = 0x1af2;

        public static final int layout_search = 0x1af3;

        public static final int layout_search_hot = 0x1af4;

        public static final int layout_service = 0x1af5;

        public static final int layout_service_phone = 0x1af6;

        public static final int layout_share = 0x1af7;

        public static final int layout_show_bar = 0x1af8;

        public static final int layout_sign_top = 0x1af9;

        public static final int layout_single_price = 0x1afa;

        public static final int layout_single_price_visit = 0x1afb;

        public static final int layout_sku = 0x1afc;

        public static final int layout_sku_banner = 0x1afd;

        public static final int layout_sort = 0x1afe;

        public static final int layout_special = 0x1aff;

        public static final int layout_special_info = 0x1b00;

        public static final int layout_split = 0x1b01;

        public static final int layout_switch = 0x1b02;

        public static final int layout_tab = 0x1b03;

        public static final int layout_task_progress = 0x1b04;

        public static final int layout_text_show = 0x1b05;

        public static final int layout_thumb = 0x1b06;

        public static final int layout_time = 0x1b07;

        public static final int layout_tips = 0x1b08;

        public static final int layout_title = 0x1b09;

        public static final int layout_title_cly = 0x1b0a;

        public static final int layout_top = 0x1b0b;

        public static final int layout_total = 0x1b0c;

        public static final int layout_trade_info = 0x1b0d;

        public static final int layout_trade_info_member = 0x1b0e;

        public static final int layout_use = 0x1b0f;

        public static final int layout_user_num = 0x1b10;

        public static final int layout_visit = 0x1b11;

        public static final int layout_visit_num = 0x1b12;

        public static final int layout_voucher = 0x1b13;

        public static final int layout_watch = 0x1b14;

        public static final int layout_watch_line = 0x1b15;

        public static final int layout_wx = 0x1b16;

        public static final int layout_wx_id = 0x1b17;

        public static final int layout_zhonghe = 0x1b18;

        /**
         * left comes after all layout names because 'f' (102) sorts after 'a' (97), the fifth
         * letter of "layout". Keep this ordering when adding names.
         */
        public static final int left = 0x1b19;

        public static final int leftToRight = 0x1b1a;

        public static final int left_back = 0x1b1b;

        public static final int left_center = 0x1b1c;

        public static final int left_to_right = 0x1b1d;

        public static final int line = 0x1b1e;

        public static final int line1 = 0x1b1f;

        public static final int line3 = 0x1b20;

        public static final int lineDetail = 0x1b21;

        public static final int lineGood = 0x1b22;

        public static final int lineMaterial = 0x1b23;

        public static final int linePrasize = 0x1b24;

        public static final int lineQa = 0x1b25;

        public static final int lineZiZhi = 0x1b26;

        public static final int line_guide = 0x1b27;

        public static final int line_space = 0x1b28;

        public static final int line_space_mid = 0x1b29;

        public static final int line_splite = 0x1b2a;

        public static final int line_time_over_ly = 0x1b2b;

        public static final int line_view = 0x1b2c;

        public static final int linear = 0x1b2d;

        public static final int linearLayoutCompat = 0x1b2e;

        public static final int linearLayoutCompat2 = 0x1b2f;

        public static final int linear_count_down = 0x1b30;

        public static final int linear_tag_mark_bg = 0x1b31;

        public static final int listLogictics = 0x1b32;

        public static final int listMode = 0x1b33;

        public static final int listView = 0x1b34;

        public static final int list_config = 0x1b35;

        public static final int list_item = 0x1b36;

        public static final int list_list = 0x1b37;

        public static final int list_pic = 0x1b38;

        public static final int list_pic_sl = 0x1b39;

        public static final int list_sure = 0x1b3a;

        public static final int list_title = 0x1b3b;

        public static final int ll_close = 0x1b3c;

        public static final int ll_content = 0x1b3d;

        public static final int ll_first_order_discounts = 0x1b3e;

        public static final int ll_reduce_discounts = 0x1b3f;

        public static final int ll_root = 0x1b40;

        public static final int ll_search_ly = 0x1b41;

        public static final int ll_top = 0x1b42;

        public static final int ll_virtual_discounts = 0x1b43;

        public static final int lljb = 0x1b44;

        public static final int llySendShow = 0x1b45;

        public static final int llySubsidy = 0x1b46;

        public static final int lly_1 = 0x1b47;

        public static final int lly_2 = 0x1b48;

        public static final int lly_3 = 0x1b49;

        public static final int lly_can_show = 0x1b4a;

        public static final int llyall = 0x1b4b;

        public static final int llyyhj = 0x1b4c;

        public static final int loPageTurningPoint = 0x1b4d;

        public static final int load_more_load_end_view = 0x1b4e;

        public static final int load_more_load_fail_view = 0x1b4f;

        public static final int load_more_loading_view = 0x1b50;

        public static final int loading = 0x1b51;

        public static final int loading_lottie = 0x1b52;

        public static final int loading_progress = 0x1b53;

        public static final int loading_text = 0x1b54;

        public static final int loading_title = 0x1b55;

        public static final int lock_screen = 0x1b56;

        public static final int logic_map = 0x1b57;

        public static final int logic_time_shape = 0x1b58;

        public static final int login_author_lly = 0x1b59;

        public static final int login_code_lly = 0x1b5a;

        public static final int login_ed_code = 0x1b5b;

        public static final int login_ed_code_tip = 0x1b5c;

        public static final int login_ed_phone = 0x1b5d;

        public static final int login_ed_phone_tip = 0x1b5e;

        public static final int login_ed_pwd = 0x1b5f;

        public static final int login_phone_lly = 0x1b60;

        public static final int login_pwd_lly = 0x1b61;

        public static final int login_set_pwd_lly = 0x1b62;

        public static final int login_sign_with_code = 0x1b63;

        public static final int login_sure_lly = 0x1b64;

        public static final int login_user_name_lly = 0x1b65;

        public static final int longImg = 0x1b66;

        public static final int lottie_header = 0x1b67;

        public static final int lottie_header_rl = 0x1b68;

        public static final int lottie_layer_name = 0x1b69;

        public static final int lvWatering = 0x1b6a;

        public static final int mArrowImg = 0x1b6b;

        public static final int mBackImg = 0x1b6c;

        public static final int mCheckBox = 0x1b6d;

        public static final int mCheckBoxPanel = 0x1b6e;

        public static final int mCropLayout = 0x1b6f;

        public static final int mCropPanel = 0x1b70;

        public static final int mCroupContainer = 0x1b71;

        public static final int mDirButton = 0x1b72;

        public static final int mDivider = 0x1b73;

        public static final int mImageSetMasker = 0x1b74;

        public static final int mImageSetRecyclerView = 0x1b75;

        public static final int mImageView = 0x1b76;

        public static final int mInvisibleContainer = 0x1b77;

        public static final int mOriginalCheckBox = 0x1b78;

        public static final int mPreview = 0x1b79;

        public static final int mPreviewPanel = 0x1b7a;

        public static final int mPreviewRecyclerView = 0x1b7b;

        public static final int mPtr = 0x1b7c;

        public static final int mRecyclerView = 0x1b7d;

        public static final int mRoot = 0x1b7e;

        public static final int mSelectCheckBox = 0x1b7f;

        public static final int mSetArrowImg = 0x1b80;

        public static final int mSetRecyclerView = 0x1b81;

        public static final int mStatusBar = 0x1b82;

        public static final int mTitleBar = 0x1b83;

        public static final int mTitleContainer = 0x1b84;

        public static final int mTitleRoot = 0x1b85;

        public static final int mTvCount = 0x1b86;

        public static final int mTvDuration = 0x1b87;

        public static final int mTvFullOrGap = 0x1b88;

        public static final int mTvIndex = 0x1b89;

        public static final int mTvNext = 0x1b8a;

        public static final int mTvSelectNum = 0x1b8b;

        public static final int mTvSetName = 0x1b8c;

        public static final int mVideoLayout = 0x1b8d;

        public static final int mVideoTime = 0x1b8e;

        public static final int mViewPager = 0x1b8f;

        public static final int magicIndicator = 0x1b90;

        public static final int magic_indicator = 0x1b91;

        /**
         * Last value of the run, 0x1b92. That is 0x1b92 − 0x1988 = 522 steps from the first, so
         * the class holds 523 constants. Any new constant placed after this one takes 0x1b93.
         */
        public static final int magic_indicator_line = 0x1b92;
    }
}
