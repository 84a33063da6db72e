/*
 * Catalog of icon-font glyphs for the Iconify library: each constant pairs a private-use Unicode
 * character in the font with a key built from the constant's name. FontEcModule hands all
 * constants to Iconify, which looks an icon up by key and draws its character from the font file.
 * Several constants share one character, so different keys can draw the same glyph, and a name's
 * hex-like suffix does not always match its character.
 */
package com.qualeza.latte.ui.icon;

import com.joanzapata.iconify.Icon;

public enum EcIcons implements Icon {

    icon_7d8('\ue7d8'),
    icon_7d0('\ue7d0'),
    icon_7d7('\ue7d7'),
    icon_74b('\ue74b'),
    icon_783('\ue783'),
    icon_786('\ue786'),
    icon_69d('\ue69d'),
    icon_7e4('\ue7e4'),
    icon_743('\ue743'),
    icon_742('\ue742'),
    icon_7e2('\ue7e2'),
    icon_741('\ue741'),
    icon_7e1('\ue7e1'),
    icon_740('\ue740'),
    icon_7e0('\ue7e0'),
    icon_73c('\ue73c'),
    icon_73d('\ue73d'),
    icon_73f('\ue73f'),
    icon_746('\ue746'),
    icon_747('\ue747'),
    icon_7d2('\ue7d2'),
    icon_7d3('\ue7d3'),
    icon_745('\ue745'),
    icon_739('\ue739'),
    icon_73b('\ue73b'),
    icon_73e('\ue73e'),
    icon_73a('\ue73a'),
    icon_7d5('\ue7d5'),
    icon_7a1('\ue7a1'),
    icon_738('\ue738'),
    icon_7d1('\ue7d1'),
    icon_76a('\ue76a'),
    icon_6a2('\ue6a2'),
    icon_766('\ue766'),
    icon_7c2('\ue7c2'),
    icon_7c7('\ue7c7'),
    icon_78b('\ue78b'),
    icon_78c('\ue78c'),
    icon_7c8('\ue7c8'),
    icon_7c1('\ue7c1'),
    icon_7b2('\ue7b2'),
    icon_7ba('\ue7ba'),
    icon_784('\ue784'),
    icon_785('\ue785'),
    icon_7bc('\ue7bc'),
    icon_7be('\ue7be'),
    icon_737('\ue737'),
    icon_77f('\ue77f'),
    icon_736('\ue736'),
    icon_7bd('\ue7bd'),
    icon_7b9('\ue7b9'),
    icon_7af('\ue7af'),
    icon_7bb('\ue7bb'),
    icon_7b7('\ue7b7'),
    icon_7ae('\ue7ae'),
    icon_7b0('\ue7b0'),
    icon_7b1('\ue7b1'),
    icon_7ac('\ue7ac'),
    icon_7ad('\ue7ad'),
    icon_735('\ue735'),
    icon_731('\ue731'),
    icon_7a6('\ue7a6'),
    icon_6d9('\ue6d9'),
    icon_6da('\ue6da'),
    icon_7a3('\ue7a3'),
    icon_7a2('\ue7a2'),
    icon_7a7('\ue7a7'),
    icon_6bc('\ue6bc'),
    icon_7a0('\ue7a0'),
    icon_6ba('\ue6ba'),
    icon_6b2('\ue6b2'),
    icon_79f('\ue79f'),
    icon_7a4('\ue7a4'),
    icon_698('\ue698'),
    icon_72e('\ue72e'),

    icon_service_collect('\ue61b'),
    icon_7b5('\ue7b5'),
    icon_7b6('\ue7b6'),
    icon_7b8('\ue7b8'),
    icon_602('\ue602'),
    icon_603('\ue603'),
    icon_604('\ue7c4'),
    icon_6c6('\ue6c6'),
    icon_60d('\ue60d'),
    icon_6e2('\ue6e2'),
    icon_691('\ue691'),
    icon_694('\ue694'),
    icon_68f('\ue68f'),
    icon_690('\ue690'),
    icon_615('\ue615'),
    icon_616('\ue616'),
    icon_617('\ue617'),
    icon_618('\ue73d'),
    icon_619('\ue619'),
    /**
     * Same character as icon_73c, so both keys draw one glyph.
     */
    icon_arrow_right('\ue73c'),//向右的箭头
    icon_62a('\ue62a'),
    icon_629('\ue629'),
    icon_628('\ue628'),
    icon_627('\ue627'),
    icon_658('\ue658'),
    icon_693('\ue693'),
    icon_659('\ue659'),
    icon_62c('\ue62c'),
    icon_62d('\ue62d'),

    icon_632('\ue632'),

    icon_633('\ue633'),
    icon_634('\ue634'),
    icon_635('\ue635'),

    icon_6ca('\ue6ca'),
    icon_arrow_half_up('\ue75d'),
    icon_arrow_half_down('\ue75c'),


    icon_categroy_all('\ue65d'),
    icon_61a('\ue614'),
    icon_61av('\ue61a'),
    icon_72f('\ue72f'),
    icon_72a('\ue72a'),
    icon_729('\ue729'),
    icon_660('\ue660'),
    icon_663('\ue694'),
    icon_6ff('\ue6ff'),
    icon_6f1('\ue6f1'),
    icon_7c6('\ue7c6'),
    icon_626('\ue626'),
    icon_625('\ue625'),
    icon_66f('\ue66f'),
    icon_624('\ue624'),
    icon_623('\ue623'),
    icon_650('\ue650'),
    icon_61c('\ue6c8'),
    icon_61b('\ue6c9'),
    icon_61d('\ue61d'),
    icon_657('\ue657'),
    icon_656('\ue656'),
    icon_63c('\ue63c'),
    icon_address('\ue621'),
    icon_645('\ue645'),
    icon_646('\ue646'),
    icon_647('\ue70c'),
    icon_648('\ue7a7'),
    icon_64d('\ue64d'),
    icon_651('\ue651'),
    icon_653('\ue653'),
    icon_655('\ue655'),
    icon_63f('\ue63f'),
    icon_661('\ue661'),
    icon_65f('\ue65f'),
    icon_66b('\ue66b'),
    icon_668('\ue668'),
    icon_66c('\ue66c'),
    icon_666('\ue66e'),
    icon_662('\ue662'),
    icon_600('\ue600'),
    icon_664('\ue664'),
    icon_613('\ue613'),
    icon_67b('\ue67b'),
    icon_67c('\ue67c'),
    icon_7c0('\ue7c0'),
    icon_671('\ue671'),
    icon_64b('\ue64b'),
    icon_72b('\ue72b'),
    icon_6aa('\ue6aa'),
    icon_6a1('\ue6a1'),
    icon_6af('\ue7b3'),
    icon_68e('\ue68e'),
    icon_675('\ue675'),
    icon_62b('\ue62b'),
    icon_67d('\ue67d'),
    icon_67e('\ue67e'),
    icon_67f('\ue67f'),
    icon_680('\ue680'),
    icon_678('\ue678'),
    icon_676('\ue676'),
    icon_763('\ue7c3'),
    icon_674('\ue674'),
    icon_614('\ue614'),
    icon_601('\ue601'),
    icon_611('\ue611'),
    icon_67a('\ue67a'),
    icon_6ac('\ue6ac'),
    icon_68c('\ue6a7'), //我的消息：系统消息
    icon_68b('\ue6a9'), //我的消息：活动消息
    icon_68a('\ue6a6'), //我的消息：售后消息
    icon_688('\ue6a8'), //我的消息：服务消息
    icon_6b4('\ue6b4'), //向右的大箭头  只有上半部分
    icon_6a0('\ue6a0'), //设置
    icon_672('\ue672'), //浏览
    icon_724('\ue724'), //客服
    icon_70c('\ue70c'), //优惠券
    icon_70b('\ue7a7'), //收藏
    icon_70a('\ue70a'), //我的购物单
    icon_65c('\ue65c'), //更多的省略号
    icon_65e('\ue65e'), //对勾
    icon_669('\ue669'), //填充分享icon
    icon_69f('\ue69f'), //辅龙

    icon_mine('\ue60e'),

    icon_64f('\ue64f'),
    icon_64e('\ue64e'),
    icon_643('\ue643'),
    icon_642('\ue642'),
    icon_641('\ue641'),
    icon_640('\ue640'),
    icon_63d('\ue63d'),
    icon_63b('\ue63b'),
    icon_63a('\ue63a'),
    icon_639('\ue639'),
    icon_638('\ue638'),
    icon_avatar('\ue636'),
    icon_add('\ue637'),
    icon_644('\ue644'),

    icon_631('\ue631'),
    //首页
    icon_index('\ue60f'),
    //分类
    icon_categroy('\ue612'),
    //热门
    icon_hot('\ue614'),
    //tab分割点，已读、未读
    icon_time('\ue626'),
    //活动消息
    icon_message_activity('\ue616'),
    //服务消息
    icon_message_service('\ue617'),
    // 售后消息
    icon_message_after('\ue618'),
    // 系统消息
    icon_message_system('\ue619'),
    //分享
    icon_detail_share('\ue614'),
    //搜索页面，地址扫码的二维码
    icon_index_scan('\ue621'),
    // 筛选
    icon_fillter('\ue622'),
    // 删除
    icon_delete('\ue62c'),
    // 评论点赞
    icon_collect_good('\ue624'),
    // 微信登录
    icon_wx('\ue643'),
    icon_610('\ue610'),
    icon_781('\ue781'),
    icon_782('\ue782'),
    icon_thumb('\ue625'),
    // 帮助中心
    icon_help('\ue632'),
    // 购物车订单
    icon_cart_note('\ue628'),
    // 搜索页面的删除
    icon_search_delete('\ue62d'),
    // 评论信息
    icon_comment_message('\ue62a'),
    // 首页消息
    icon_index_message('\ue629'),
    // 推荐分类选中
    icon_choose('\ue610'),
    //消费明细
    icon_7bf('\ue7bf'),
    //充值须知
    icon_6ee('\ue6ee'),
    // 向上的箭头
    icon_608('\ue608'),
    // 钱包
    icon_6e5('\ue6e5'),
    // 历史卡
    icon_7d9('\ue7d9'),
    // 去除
    icon_788('\ue788'),
    icon_789('\ue789'),
    icon_78a('\ue78a'),
    //提现
    icon_752('\ue752'),
    //绑定银行卡
    icon_751('\ue751'),
    icon_787('\ue787');

    /**
     * The glyph's code point in iconfont.ttf, fixed per constant at construction.
     */
    private char character;

    EcIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() {
        // Underscores become hyphens, so icon_arrow_right is looked up as icon-arrow-right;
        // constants sharing a character still get distinct keys.
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        // Returned unchanged; Iconify draws this character with the font named in FontEcModule.
        return character;
    }
}
