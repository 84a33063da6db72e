/*
 * Converts JSON objects from the home-page feed into MultipleItemEntity rows for a multi-type
 * list: banners, menu entries, picture recommendations, videos, section titles, lottery items and
 * goods cards. Every method is static and keeps no state between calls. Fields are read through
 * fastjson's lenient getters, so absent keys become null, 0 or false rather than throwing. The
 * three goods-card builders share one pipeline: read scalar fields, pick a cover image, cap the
 * label array and convert it into label entities, convert group-buy avatars, fill a
 * GoodMaterialConverObject for sharing, then put everything into one entity keyed by CommonOb
 * constants. getBP_Banner can return null, so its callers must check the result before adding it
 * to a list.
 */
package com.qualeza.latte.ec.main.convert.BP;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods and no fields, so the same input always yields an equivalent
 * entity, except for banners, whose result also depends on the current clock.
 */
public class IndexDataConver_BP {
//    获取到专项分享轮播-图
    public static MultipleItemEntity getBP_Qc(Bitmap shareMini, List<String> mShareImgs,String userName,String avatar,int pos){
        // Builds one slide of the share carousel from the image at index pos, so pos must lie
        // within mShareImgs or List.get throws. The keys do not match their usual meaning: the
        // bitmap is stored under TEXT and the avatar string under TITLE, so code that reads this
        // entity must look them up there.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.IMAGE_URL,mShareImgs.get(pos))
                .setField(CommonOb.MultipleFields.TEXT,shareMini)
                .setField(CommonOb.MultipleFields.NAME,userName)
                .setField(CommonOb.MultipleFields.TITLE,avatar)
                .build();
    }
    //    banner
    public static MultipleItemEntity getBP_Banner(JSONObject object){
        // The raw values are read first. getString returns null for an absent key, and those nulls
        // are stored in the entity unchanged.
        String imgs = object.getString("img");
        String goto_url = object.getString("goto_url");
        String main_color = object.getString("main_color");
        String part = object.getString("part");
       String type = object.getString("type");
        String param = object.getString("param");
        String name = object.getString("name");
        //轮播图模版ID,无模板则为空
        String moban_img_id = object.getString("img_id");
        // 轮播图高度
        int imgHeight = object.getIntValue("imgHeight");
        // getIntValue yields 0 for an absent imgHeight, so a banner without a positive height is
        // rejected before any entity is built. Callers receive null for it and must skip it.
        if(imgHeight<=0){
            return null;
        }
        // Height and width travel in EXTEND_7 and EXTEND_8, and the template image id is stored
        // under the literal key "home_img_id" rather than a CommonOb constant. The entity is built
        // before the time check because both remaining exits return this same instance.
        MultipleItemEntity entity =MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.IMAGE_URL,imgs)
                .setField(CommonOb.MultipleFields.TEXT,goto_url)
                .setField(CommonOb.MultipleFields.STATUS,main_color)
                .setField(CommonOb.MultipleFields.TAG,type)
                .setField(CommonOb.MultipleFields.ID,param)
                .setField(CommonOb.MultipleFields.NAME,name)
                .setField(CommonOb.MultipleFields.LINKPARAMS,object.getString("linkParams"))
                .setField(CommonOb.MultipleFields.LINKTYPE,object.getString("linkType"))
                .setField(CommonOb.ExtendFields.EXTEND_7,imgHeight)
                // 轮播图宽度
                .setField(CommonOb.ExtendFields.EXTEND_8, object.getIntValue("imgWidth"))
                .setField("home_img_id",moban_img_id)
                .build();
        // 如果有活动时间
        long dqTime = System.currentTimeMillis();
        // getLongValue returns 0 when the key is absent, so the zero tests below are what detect a
        // banner that has no schedule.
        Long long_start_at =object.getLongValue("start_at");
        Long long_end_at =object.getLongValue("end_at");
           // A banner missing either its start or its end time is always shown, whatever the
           // current time.
           if (long_start_at== null||long_end_at ==null || long_start_at == 0|| long_end_at == 0){
                   return   entity;
            }
        // Otherwise the banner is shown only strictly inside its window, compared as milliseconds
        // against System.currentTimeMillis. With start_at 1000 and end_at 2000, a clock of 1500
        // returns the entity, while a clock of exactly 1000 or exactly 2000 returns null.
        if(dqTime>long_start_at && dqTime< long_end_at){
            return   entity;
        }
           else{
                return null;
            }

     }

    /**
     * Maps one menu-grid entry. Its type goes under TAG, param under ID and sub_name under
     * SUBTITLE. remaind is read as an int, 0 when absent, and stored under STATUS. No item type is
     * set on this entity.
     */
    public static MultipleItemEntity getBP_Menu(JSONObject object) {

         String name = object.getString("name");
         String imgs = object.getString("imgs");
         String types = object.getString("type");
         String sub_name = object.getString("sub_name");
         int remaind = object.getIntValue("remaind");
         String param = object.getString("param");
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.NAME, name)
                .setField(CommonOb.MultipleFields.IMAGE_URL, imgs)
                .setField(CommonOb.MultipleFields.TAG, types)
                .setField(CommonOb.MultipleFields.ID, param)
                .setField(CommonOb.MultipleFields.SUBTITLE, sub_name)
                .setField(CommonOb.MultipleFields.STATUS, remaind)
                .build();
    }

 // 图片推荐
    public static MultipleItemEntity getBP_RecommendPic(JSONObject object) {
        // Picture recommendation using the same imgs, param, name and type keys as a menu entry,
        // but without a subtitle or a remaind count, and with no item type set.
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("imgs"))
                .setField(CommonOb.MultipleFields.ID, object.getString("param"))
                .setField(CommonOb.MultipleFields.NAME, object.getString("name"))
                .setField(CommonOb.MultipleFields.TAG, object.getString("type"))
                .build();
    }

// 视频
    public static MultipleItemEntity getBP_VideoGoods(JSONObject object) {
        // A video row tagged with item type 99. The play count is read as an int, 0 when absent,
        // and stored under TEXT. The content text is stored under TITLE.
        String thumb=object.getString("thumb");
        String content=object.getString("content");
        int play =object.getIntValue("play");
        return MultipleItemEntity.builder()
                .setItemType(99) // 视频类型
                .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                .setField(CommonOb.MultipleFields.TITLE, content)
                .setField(CommonOb.MultipleFields.TEXT, play) //播放次数
                .build();
    }
    // bp新-设置猜你喜欢
    public static MultipleItemEntity getBP_GusseLove_Title(String title) {
        // Section header placed before the guess-you-like goods. Its span of 12 is twice the 6
        // used by the half-width goods cards, so the title takes a whole row while two cards share
        // one. TAG, STATUS and ID are fixed values.
        return MultipleItemEntity.builder()
                .setItemType(9) // 定义分组样式
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12) //占用两格
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TAG, false)
                .setField(CommonOb.MultipleFields.STATUS,1)
                .setField(CommonOb.MultipleFields.ID,13)
                .build();
    }
// 底部
    public static MultipleItemEntity getBP_Index_bottom_Title(String title) {
        // Footer row with exactly the same fixed TAG, STATUS, ID and span as
        // getBP_GusseLove_Title. Only the item type, 100, differs, which lets the list tell the
        // two rows apart.
        return MultipleItemEntity.builder()
                .setItemType(100) // 定义分组样式
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12) //占用两格
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TAG, false)
                .setField(CommonOb.MultipleFields.STATUS,1)
                .setField(CommonOb.MultipleFields.ID,13)
                .build();
    }


    // bp新-设置猜你喜欢 - 商品标签
    public static MultipleItemEntity getBP_GusseLove_Label(JSONObject object) {
        // Label entity built on generic keys. The label text goes under NAME, the background
        // colour under the literal key "title" and the font colour under "value". Readers of the
        // colours must use those string keys, not CommonOb constants.
        return  MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.NAME,object.getString("label"))
                .setField("title",object.getString("back_color"))
                .setField("value",object.getString("font_color"))
                .build();
    }
    // bp新-设置猜你喜欢 - 商品详情
    public static MultipleItemEntity getBP_GusseLove_Detail( JSONObject object,
                                                             List<MultipleItemEntity> listLables,int templateId) {
        // Builds a half-width goods card with item type 8 and span 6. listLables is stored as
        // given under LIST_LABLE, separately from the top-label entities that are built from
        // lable_list further down.
        String title = object.getString("title");
        // 副标题
        String subtitle = object.getString("subtitle");
        String subtitle_color = object.getString("subtitle_color");
        // 商城价
        double shop_price = object.getDoubleValue("shop_price");
        // 剩余库存
        int stock = object.getIntValue("stock");
        //  喜欢跨周期减(0关闭 1开启)
        int cycle_reduce_switch = object.getIntValue("cycle_reduce_switch");
        // 活动标签 0普通商品 11新人专区 10秒杀专区 15拼团专区
        int status = object.getIntValue("status");
        // 是否可以兑券
        int is_coupon_convert = object.getIntValue("is_coupon_convert");
        // 销量
        int show_sale_num = object.getIntValue("show_sale_num");
        // 已售百分比
        double percent= object.getIntValue("percent");
        // The discount prefers diff_fee. The camelCase diffFee key is read first and is
        // overwritten only when diff_fee is present. Example: with diffFee 5 and diff_fee 3 the
        // card gets 3; with only diffFee 5 it gets 5; with neither key it gets 0.
        double diffFee = object.getDoubleValue("diffFee");
        if(object.containsKey("diff_fee")) {
           diffFee = object.getDoubleValue("diff_fee");
        }
        // 原价
        double market_price= object.getDoubleValue("market_price");
        double store_price= object.getDoubleValue("store_price");
        // 累计补贴
        double first_store_price= object.getDoubleValue("first_store_price");
        double subsidy_fee= object.getDoubleValue("subsidy_fee");
        int id = object.getIntValue("id");
        // 是否为我的任务中的订阅
        int is_set_subscribe =object.getIntValue("is_set_subscribe");
        // 销售类型
        int goods_sale_type =object.getIntValue("goods_sale_type");
        // 1期销售
        int seckill_id =object.getIntValue("seckill_id");
        //是否售罄
        boolean sell_out =object.getBooleanValue("sell_out");
        // 长方形图
        String thumb_long = object.getString("long_thumb");
        // 正方形图
        String thumb_square = object.getString("thumb");
//        平台类型
        String platform_type =object.getString("platform_type");
        // 是否显示视频 1显示 0不显示
        int is_show_video = object.getIntValue("is_show_video");
        // 直播状态 0不显示直播间 1.关闭中视频状态 2.直播中
        int live_status = object.getIntValue("live_status");
        // 视频封面
        String  video_thumb= object.getString("video_thumb");
        // 关闭中视频地址
        String video_url_closed = object.getString("video");
        // coupon_text and blueTitle below both come from the limit field of coupon_data.
        // coupon_text only needs a non-null object, while blueTitle also needs EmptyUtils to
        // report the object non-empty. With no coupon_data at all, both stay empty strings.
        JSONObject coupon_data = object.getJSONObject("coupon_data");
        // 是否是爆款
        int is_today_boom = object.getIntValue("is_today_boom");
        // 是否为卡券商品 0-非卡券商品 1-卡券商品
        int is_credit = object.getIntValue("is_credit");

        // 优惠劵
        String coupon_text = coupon_data!=null?coupon_data.getString("limit"):"";
        // 封面图，没有则为空串
        String shareImg = "";
        // The cover defaults to an empty string instead of null when the square thumb is missing,
        // so the cover key receives "" rather than null in the non-video case.
        if(EmptyUtils.isNotEmpty(thumb_square)){
            shareImg = thumb_square;
        }
        String blueTitle = "";
        JSONObject coupon_data_ = object.getJSONObject("coupon_data");
        if(EmptyUtils.isNotEmpty(coupon_data_)){
            blueTitle = coupon_data_.getString("limit");
        }

        // lable_list may be absent. In that case lableCount is 0, and the loop below never touches
        // the null array.
        JSONArray lableList = object.getJSONArray("lable_list");
        //循环获取首页标签信息
        int lableCount = lableList==null?0:lableList.size();
        List<MultipleItemEntity> configTitles = new ArrayList<>();
        // 商品底部标签
        ArrayList<MultipleItemEntity> configBottoms = new ArrayList<>();

        // Voucher goods (is_credit 1) keep at most one top label and all other goods keep at most
        // two, always taken from the front of the array. Example: with five labels, a normal item
        // keeps labels 0 and 1 and a voucher item keeps only label 0; with a single label, both
        // kinds keep it.
        if(is_credit==1){
            lableCount=lableCount>0?1:0;
        }else {
            lableCount=lableCount>=2?2:lableCount;
        }
        // Each kept label becomes its own entity tagged with item type 1008677. Its colours go in
        // EXTEND_1 to EXTEND_3 and show_position goes under TAG. Every label goes into
        // configTitles whatever its show_position, so any top-or-bottom placement is left to the
        // code that reads TAG.
        for (int inde = 0; inde < lableCount; inde++) {
            JSONObject jsonObject  = lableList.getJSONObject(inde);
            String label = jsonObject.getString("label");
            String back_color = jsonObject.getString("back_color");
            String font_color = jsonObject.getString("font_color");
            String line_color = jsonObject.getString("line_color");
            // 显示位置，0为上角标签，1为下角标签
            int show_position = jsonObject.getIntValue("show_position");
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
            entity.setField(CommonOb.MultipleFields.NAME,label);
            // 背景色
            entity.setField(CommonOb.ExtendFields.EXTEND_1,back_color);
            // 字体色
            entity.setField(CommonOb.ExtendFields.EXTEND_2,font_color);
            // 边框色
            entity.setField(CommonOb.ExtendFields.EXTEND_3,line_color);
            entity.setField(CommonOb.MultipleFields.TAG,show_position);
            configTitles.add(entity);
        }

        // in_group carries the group-buy description and the avatar URLs. When it is absent,
        // in_group_number stays "" and in_group_list stays empty, and the card still receives both
        // values.
        JSONObject in_group = object.getJSONObject("in_group");

        // 拼团人数显示
        String in_group_number = "";
        List<MultipleItemEntity> in_group_list = new ArrayList<>();
        if(EmptyUtils.isNotEmpty(in_group)){
            in_group_number = in_group.getString("group_desc");

            JSONArray in_group_avatar = in_group.getJSONArray("avatar");
            int avatar_count = in_group_avatar == null ? 0 : in_group_avatar.size();
            // Each avatar URL becomes an entity with item type 7774 that holds only the AVATAR
            // field. The entities are added in array order, so the display order follows the feed.
            for (int pos1 = 0; pos1 < avatar_count; pos1++) {
                String avatar_url = in_group_avatar.getString(pos1);

                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                entity.setField(CommonOb.CommonFields.AVATAR, avatar_url);
                in_group_list.add(entity);
            }

            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7775);
            entity.setField(CommonOb.CommonFields.TEXT,in_group_number);

        }

        // 配置分享实体类
        GoodMaterialConverObject materialData = new GoodMaterialConverObject();
        // The share object is filled from the same JSON. price is the string form of the resolved
        // diffFee, and Java prints a double with a decimal part, so 3 becomes "3.0".
        materialData.title=object.getString("title");
        materialData.subTitle=object.getString("subtitle");
        //券后价
        materialData.price = diffFee + "";
        materialData.shop_price = object.getDoubleValue("shop_price");
        materialData.store_price = object.getDoubleValue("store_price");
        // The share picture is the video thumbnail when is_show_video is 1, otherwise the square
        // thumb. Unlike the card cover, this falls back to null, not "", when thumb is missing.
        materialData.picImg = (is_show_video==1)?video_thumb:thumb_square;





        // The ranking and virtual-goods values are copied straight through to the card. Absent
        // keys become 0 and no ranking is hidden in this method.
        int special_ranking_current = object.getIntValue("special_ranking_current");
        // 专项榜单信息  排名
        int in_special_ranking = object.getIntValue("in_special_ranking");
        // 是否上热销榜
        int in_today_ranking = object.getIntValue("in_today_ranking");
        // 虚拟商品开关
        int virtual_preferential_switch = object.getIntValue("virtual_preferential_switch");
        // 最小拥金区间最小值
        double min_single_shop_price = object.getDoubleValue("min_single_shop_price");
        //min_single_store_price 最小省区间最大值
        double min_single_store_price = object.getDoubleValue("min_single_store_price");

        // 跨周期满减文案
        String cycle_reduce_num_money_desc = "";
        // 跨周期满减减多少
        String cycle_reduce_single_reduce = "";

        // The cross-period reduction texts are taken only when cycle_reduce_rules is present and
        // non-empty; otherwise both stay empty strings. This is decided independently of
        // cycle_reduce_switch, which is stored as read.
        JSONObject  cycle_reduce_rules = object.getJSONObject("cycle_reduce_rules");
        if(EmptyUtils.isNotEmpty(cycle_reduce_rules)){
            cycle_reduce_num_money_desc = cycle_reduce_rules.getString("num_money_desc");
            cycle_reduce_single_reduce = cycle_reduce_rules.getString("single_reduce");
        }



        // Assembles the card. ID and GOODS_ID both hold the goods id, and ORDER_ID holds
        // seckill_id. EXTEND_1 is always false and IS_ARRAY_AVATAR is always 0, whatever in_group
        // contained. IMAGE_URL is the video thumbnail when is_show_video is 1, otherwise shareImg.
        return MultipleItemEntity.builder()
                .setItemType(8) // 定义分组样式
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 6) //占用一格
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, subtitle)
                .setField(CommonOb.MultipleFields.SUBTITLE_COLOR, subtitle_color)
                .setField(CommonOb.GoodFields.STORE_PRICE, store_price) // 到手价 替换
                .setField(CommonOb.ExtendFields.EXTEND_2,first_store_price) //累计卖
                .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE,market_price) //显示原价
                .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE,is_set_subscribe) //是否订阅
                .setField(CommonOb.GoodFields.GOODS_SALE_TYPE,goods_sale_type) // 销售类型
                .setField(CommonOb.IndexFields.SUBPRICE, diffFee)
                .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num) //"已售"
                .setField(CommonOb.IndexFields.LASTNUMBER, stock)  // 库存
                .setField(CommonOb.IndexFields.PERCENT, percent)  // 已售百分比
                .setField(CommonOb.MultipleFields.IMAGE_URL, (is_show_video==1)?video_thumb:shareImg) //封面图
                .setField(CommonOb.MultipleFields.ID, id) // 商品id
                .setField(CommonOb.MultipleFields.GOODS_ID, id) // 商品shopId
                .setField(CommonOb.MultipleFields.ORDER_ID, seckill_id) // 商品期数
                .setField(CommonOb.GoodFields.LIST_LABLE, listLables) // 商品的标签
                .setField(CommonOb.MultipleFields.USED_TAG,object.getString("show_stock_num"))  // 显示库存
                .setField(CommonOb.GoodFields.IS_COUPON_CONVERT,is_coupon_convert)  // 是否可以兑券
                .setField(CommonOb.ExtendFields.EXTEND_1,false)  // 是否可以预约

                .setField(CommonOb.ExtendFields.EXTEND_10,sell_out)  // 是否售罄

                .setField(CommonOb.GoodFields.MATERIAL_DATA,materialData) //分享的实体类
                .setField(CommonOb.ExtendFields.EXTEND_16,is_show_video) //是否显示视频
                .setField(CommonOb.ExtendFields.EXTEND_15,live_status) //是否直播
                .setField(CommonOb.ExtendFields.EXTEND_14,video_url_closed) //视频地址
                .setField(CommonOb.ExtendFields.EXTEND_13,subsidy_fee) //累计补贴文案
                .setField(CommonOb.ExtendFields.EXTEND_12,coupon_text) //优惠券
                .setField(CommonOb.ExtendFields.EXTEND_9,platform_type) // 平台商 用于辨识各个平台标签
                .setField(CommonOb.CommonFields.TAG,blueTitle) // 上面蓝标签
                .setField(CommonOb.ConfigTab.CONFIG_TAG_B,configBottoms) // 底标签
                .setField(CommonOb.ConfigTab.CONFIG_TAG_T,configTitles) // 上标签
                .setField(CommonOb.ExtendFields.EXTEND_99,status) // 活动标签
                .setField(CommonOb.GoodFields.IS_CREDIT,is_credit) // 是否为卡券商品 0-非卡券商品 1-卡券商品
                .setField(CommonOb.GoodFields.IS_BOOM,is_today_boom) // 是否爆款
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR,0) // 是否有拼团人数
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST,in_group_list) // 拼团 头像
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER,in_group_number) // 拼团 人数
                .setField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING,in_special_ranking) // 专项榜单排名
                .setField(CommonOb.Rank_Activity.IN_TODAY_RANKING,in_today_ranking) // 是否是热销榜
                .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT,special_ranking_current) // 专项榜单周期 0:日周期 1:周周期
                .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME,object.getString("special_ranking_name"))
                .setField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT,object.getIntValue("today_ranking_current"))
                .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH,virtual_preferential_switch) // 虚拟商品开关
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE,min_single_store_price) // 最小省  提示值
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE,min_single_shop_price) // 最小购  提示值
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycle_reduce_switch) // 喜欢跨周期减(0关闭 1开启)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC, cycle_reduce_num_money_desc) // 跨周期满减文案
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE, cycle_reduce_single_reduce) // 跨周期满减减多少
                .build();
    }

//    抽奖列表
    public static MultipleItemEntity getBP_LuckDrawList(JSONObject object) {
        // Lottery row with item type IndexType.INDEX_MESSAGE. open_time goes under TEXT. The raw
        // user_items JSONArray, null when absent, is stored under LIST_LABLE as it is, so readers
        // of this row get a JSONArray there, where the goods cards store a List of entities.
        String thumb = object.getString("thumb");
        String title = object.getString("title");
        String explanation = object.getString("open_time");
        //活动ID
        int id = object.getIntValue("id");
        double shop_price = object.getDoubleValue("shop_price");
        double store_price = object.getDoubleValue("store_price");
        double original_pricy = object.getDoubleValue("market_price");
        JSONArray user_items = object.getJSONArray("user_items");

        return MultipleItemEntity.builder()
                .setItemType(IndexType.INDEX_MESSAGE)
                .setField(CommonOb.MultipleFields.IMAGE_URL, thumb)
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, explanation)
                .setField(CommonOb.MultipleFields.ID, id)

                .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                .setField(CommonOb.GoodFields.STORE_PRICE, store_price)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, original_pricy)
                .setField(CommonOb.GoodFields.LIST_LABLE, user_items)
                .build();
    }







    /**
     * Builds a full-width goods card with item type 104 and span 12, whose cover depends on
     * templateId. Compared with the half-width card, it adds a long-image list, a share image,
     * wholesale flag and ladder pricing, group-buy want and stock values, link parameters and a
     * hot-ranking flag. tagStocks is stored as given under LIST_LABLE.
     */
    public static MultipleItemEntity 丹姐商品模块图片展示规则(JSONObject object, List<MultipleItemEntity> tagStocks, int templateId) {
        String thumb = object.getString("thumb");
        String title = object.getString("title");
        String subtitle = object.getString("subtitle");
        String subtitle_color = object.getString("subtitle_color");
        // 商城价
        double shop_price = object.getDoubleValue("shop_price");
        // 剩余库存
        int stock = object.getIntValue("stock");
        // 是否可以整批购买 0不可以 1:可以
        int is_can_wholesale = object.getIntValue("is_can_wholesale");

        //  喜欢跨周期减(0关闭 1开启)
        int cycle_reduce_switch = object.getIntValue("cycle_reduce_switch");
        // 批发的阶梯价格
        JSONObject ladder_pricing = object.getJSONObject("ladder_pricing");
        // 活动标签 0普通商品 11新人专区 10秒杀专区 15拼团专区
        int status = object.getIntValue("status");
        // 是否可以兑券
        int is_coupon_convert = object.getIntValue("is_coupon_convert");
        // 销量
        int show_sale_num = object.getIntValue("show_sale_num");
        // 已售百分比
        double percent = object.getIntValue("percent");
        // Only diff_fee is read here, unlike getBP_GusseLove_Detail, so a payload that sends just
        // the diffFee key yields a discount of 0 on this card.
        double diffFee = object.getDoubleValue("diff_fee");
        // 原价
        double market_price = object.getDoubleValue("market_price");
        double store_price = object.getDoubleValue("store_price");
        // 累计补贴
        double first_store_price = object.getDoubleValue("first_store_price");
        double subsidy_fee = object.getDoubleValue("subsidy_fee");
        int id = object.getIntValue("id");
        // 是否为我的任务中的订阅
        int is_set_subscribe = object.getIntValue("is_set_subscribe");
        // 销售类型 1周期销售
        int goods_sale_type = object.getIntValue("goods_sale_type");
        // 1期销售
        int seckill_id = object.getIntValue("seckill_id");
        //是否售罄
        boolean sell_out = object.getBooleanValue("sell_out");
        // 长方形图
        String thumb_long = object.getString("long_thumb");
        // 长图列表
        JSONArray long_thumb_arr = object.getJSONArray("long_thumb_arr");
        // 分享的图片
        String share_thumb = object.getString("share_thumb");
        // 平台类型
        String platform_type = object.getString("platform_type");
        // 是否显示视频 1显示 0不显示
        int is_show_video = object.getIntValue("is_show_video");
        // 直播状态 0不显示直播间 1.关闭中视频状态 2.直播中
        int live_status = object.getIntValue("live_status");
        // 视频封面
        String video_thumb = object.getString("video_thumb");
        // 关闭中视频地址
        String video_url_closed = object.getString("video");
        // As in the half-width card, coupon_text needs only a non-null coupon_data, while
        // blueTitle also needs EmptyUtils to report it non-empty. Both read the same limit field.
        JSONObject coupon_data = object.getJSONObject("coupon_data");
        // 是否是爆款
        int is_today_boom = object.getIntValue("is_today_boom");
        // 是否为卡券商品 0-非卡券商品 1-卡券商品
        int is_credit = object.getIntValue("is_credit");

        // 是否显示排行榜
        int in_hot_ranking = object.getIntValue("in_hot_ranking");
        //
        String tuan_stock =  object.getString("tuan_stock");  // 匹配 库存
        // want_buy_num and tuan_stock are kept as raw strings and stored as read, so they are null
        // when their keys are absent.
        String tuan_num =  object.getString("want_buy_num");   // 匹配 人数

        String tuan_open = "0"; // 是否拼团

        if(object.containsKey("tuan_stock")){
            tuan_open = "1"; // 是否拼团
        }

        // 优惠劵
        String coupon_text = coupon_data != null ? coupon_data.getString("limit") : "";
        // 按模板选择封面图，模板3使用长方形图
        String shareImg = thumb_long;
        // The cover is chosen by template, starting from the long thumb. Templates 1 and 5 use the
        // video thumbnail when there is one, else the square thumb. Template 3 keeps the long
        // thumb, and every other template uses the square thumb. Example: templateId 5 with an
        // empty video_thumb gives thumb; templateId 3 with no long_thumb gives null at this point.
        if (templateId == 1 || templateId == 5) {
            if (EmptyUtils.isNotEmpty(video_thumb)) {
                shareImg = video_thumb; //视频封面地址
            } else {
                shareImg = thumb;
            }
        } else if (templateId != 3) {
            shareImg = thumb;
        }
        // This is the last fallback. An empty choice is replaced by the square thumb, so template
        // 3 without a long thumb still shows thumb. If thumb is missing too, the cover stays
        // empty.
        if (EmptyUtils.isEmpty(shareImg)) {
            shareImg = thumb;
        }
        String blueTitle = "";
        JSONObject coupon_data_ = object.getJSONObject("coupon_data");
        if (EmptyUtils.isNotEmpty(coupon_data_)) {
            blueTitle = coupon_data_.getString("limit");
        }
        // Top labels follow the same cap as the half-width card: at most one for voucher goods, at
        // most two otherwise, always from the front of lable_list.
        JSONArray lableList = object.getJSONArray("lable_list");
        //循环获取首页标签信息
        int lableCount = lableList == null ? 0 : lableList.size();
        List<MultipleItemEntity> configTitles = new ArrayList<>();
        // 商品底部标签
        ArrayList<MultipleItemEntity> configBottoms = new ArrayList<>();

        if (is_credit == 1) {
            lableCount = lableCount > 0 ? 1 : 0;
        } else {
            lableCount = lableCount >= 2 ? 2 : lableCount;
        }
        // The label entities are built exactly as in the half-width card: item type 1008677,
        // colours in EXTEND_1 to EXTEND_3, and show_position under TAG. Every label goes into
        // configTitles.
        for (int inde = 0; inde < lableCount; inde++) {
            JSONObject jsonObject = lableList.getJSONObject(inde);
            String label = jsonObject.getString("label");
            String back_color = jsonObject.getString("back_color");
            String font_color = jsonObject.getString("font_color");
            String line_color = jsonObject.getString("line_color");
            // 显示位置，0为上角标签，1为下角标签
            int show_position = jsonObject.getIntValue("show_position");
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
            entity.setField(CommonOb.MultipleFields.NAME, label);
            // 背景色
            entity.setField(CommonOb.ExtendFields.EXTEND_1, back_color);
            // 字体色
            entity.setField(CommonOb.ExtendFields.EXTEND_2, font_color);
            // 边框色
            entity.setField(CommonOb.ExtendFields.EXTEND_3, line_color);
            entity.setField(CommonOb.MultipleFields.TAG, show_position);
            configTitles.add(entity);
        }

        // Group-buy avatars are converted as in the half-width card, with one entity of item type
        // 7774 per URL. Empty defaults are used when in_group is absent.
        JSONObject in_group = object.getJSONObject("in_group");

        // 拼团人数显示
        String in_group_number = "";
        List<MultipleItemEntity> in_group_list = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(in_group)) {
            in_group_number = in_group.getString("group_desc");

            JSONArray in_group_avatar = in_group.getJSONArray("avatar");
            int avatar_count = in_group_avatar == null ? 0 : in_group_avatar.size();
            for (int pos1 = 0; pos1 < avatar_count; pos1++) {
                String avatar_url = in_group_avatar.getString(pos1);

                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                entity.setField(CommonOb.CommonFields.AVATAR, avatar_url);
                in_group_list.add(entity);
            }

            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7775);
            entity.setField(CommonOb.CommonFields.TEXT, in_group_number);

        }

        // 配置分享实体类
        GoodMaterialConverObject materialData = new GoodMaterialConverObject();
        // The share price re-reads diff_fee instead of using diffFee, which holds the same value.
        // The share picture depends only on is_show_video and not on the template, so it can
        // differ from the cover chosen above.
        materialData.title = object.getString("title");
        materialData.subTitle = object.getString("subtitle");
        //券后价
        materialData.price = object.getDoubleValue("diff_fee") + "";
        materialData.shop_price = object.getDoubleValue("shop_price");
        materialData.store_price = object.getDoubleValue("store_price");
        materialData.picImg = (is_show_video == 1) ? video_thumb : thumb;
        // linkParams and linkType default to "" when their keys are absent. containsKey only
        // checks that a key is present, so a key sent with a null value still yields null from
        // getString.
        String linkParams = "";
        if (object.containsKey("linkParams")) {
            linkParams = object.getString("linkParams");
        }
        //同款好货商品携带活动类型
        String linkType = "";
        if (object.containsKey("linkType")) {
            linkType = object.getString("linkType");
        }

        // 专项榜单信息  排名
        int in_special_ranking = object.getIntValue("in_special_ranking");
        // 是否上热销榜
        int in_today_ranking = object.getIntValue("in_today_ranking");
        int special_ranking_current = object.getIntValue("special_ranking_current");

        // 为0则不显示
        if ("customize".equals(linkType)) {
            // A linkType of "customize" zeroes both ranking values, while the special-ranking
            // period and name are still passed through. The comparison starts from the literal, so
            // a null linkType simply fails the test instead of throwing.
            in_special_ranking = 0;
            in_today_ranking = 0;
        }


        // 虚拟商品开关
        int virtual_preferential_switch = object.getIntValue("virtual_preferential_switch");
        // 最小拥金区间最小值
        double min_single_shop_price = object.getDoubleValue("min_single_shop_price");
        //min_single_store_price 最小省区间最大值
        double min_single_store_price = object.getDoubleValue("min_single_store_price");

        // 跨周期满减文案
        String cycle_reduce_num_money_desc = "";
        // 跨周期满减减多少
        String cycle_reduce_single_reduce = "";

        // The cross-period reduction texts follow the same rule as the half-width card: they are
        // filled only when cycle_reduce_rules is present and non-empty, whatever the switch says.
        JSONObject cycle_reduce_rules = object.getJSONObject("cycle_reduce_rules");
        if (EmptyUtils.isNotEmpty(cycle_reduce_rules)) {
            cycle_reduce_num_money_desc = cycle_reduce_rules.getString("num_money_desc");
            cycle_reduce_single_reduce = cycle_reduce_rules.getString("single_reduce");
        }

        // Assembles the full-width card. LIST holds the raw long_thumb_arr JSONArray, and
        // EXTEND_81 and EXTEND_82 carry the link parameters. LADDER_PRICE holds ladder_pricing
        // serialised back to a JSON string, or "" when it is absent or empty. PF_TEMP_ID records
        // which templateId the card was built with.
        return MultipleItemEntity.builder()
                .setItemType(104) // 定义分组样式
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12) //占用两格
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, subtitle)
                .setField(CommonOb.MultipleFields.SUBTITLE_COLOR, subtitle_color)
                .setField(CommonOb.GoodFields.STORE_PRICE, store_price) // 到手价 替换
                .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price) //累计卖
                .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price) //显示原价
                .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, is_set_subscribe) //是否订阅
                .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goods_sale_type) // 销售类型
                .setField(CommonOb.IndexFields.SUBPRICE, diffFee)
                .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num) //"已售"
                .setField(CommonOb.IndexFields.LASTNUMBER, stock)  // 库存
                .setField(CommonOb.IndexFields.PERCENT, percent)  // 已售百分比
                .setField(CommonOb.MultipleFields.IMAGE_URL, shareImg) //封面图
                .setField(CommonOb.MultipleFields.LIST, long_thumb_arr) //长图列表
                .setField(CommonOb.MultipleFields.SHARE_IMG, share_thumb) //分享图
                .setField(CommonOb.MultipleFields.ID, id) // 商品id
                .setField(CommonOb.MultipleFields.GOODS_ID, id) // 商品shopId
                .setField(CommonOb.MultipleFields.ORDER_ID, seckill_id) // 商品期数
                .setField(CommonOb.GoodFields.LIST_LABLE, tagStocks) // 商品的标签
                .setField(CommonOb.MultipleFields.USED_TAG, object.getString("show_stock_num"))  // 显示库存
                .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, is_coupon_convert)  // 是否可以兑券
                .setField(CommonOb.ExtendFields.EXTEND_1, false)  // 是否可以预约
                .setField(CommonOb.ExtendFields.EXTEND_10, sell_out)  // 是否售罄
                .setField(CommonOb.GoodFields.MATERIAL_DATA, materialData) //分享的实体类
                .setField(CommonOb.ExtendFields.EXTEND_16, is_show_video) //是否显示视频
                .setField(CommonOb.ExtendFields.EXTEND_15, live_status) //是否直播
                .setField(CommonOb.ExtendFields.EXTEND_14, video_url_closed) //视频地址
                .setField(CommonOb.ExtendFields.EXTEND_13, subsidy_fee) //累计补贴文案
                .setField(CommonOb.ExtendFields.EXTEND_12, coupon_text) //优惠券
                .setField(CommonOb.ExtendFields.EXTEND_9, platform_type) // 平台商 用于辨识各个平台标签
                .setField(CommonOb.CommonFields.TAG, blueTitle) // 上面蓝标签
                .setField(CommonOb.ConfigTab.CONFIG_TAG_B, configBottoms) // 底标签
                .setField(CommonOb.ConfigTab.CONFIG_TAG_T, configTitles) // 上标签
                .setField(CommonOb.ExtendFields.EXTEND_99, status) // 活动标签
                .setField(CommonOb.GoodFields.IS_BOOM, is_today_boom) // 是否爆款
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR, 0) // 是否有拼团人数
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST, in_group_list) // 拼团 头像
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER, in_group_number) // 拼团 人数
                .setField(CommonOb.GoodFields.IS_CREDIT, is_credit) // 是否为卡券商品 0-非卡券商品 1-卡券商品
                .setField(CommonOb.TuanClzOpen.TUAN_WANT_NUMBER, tuan_num) // 拼团 想买人数
                .setField(CommonOb.TuanClzOpen.TUAN_STOCK, tuan_stock) // 拼团 库存
                .setField(CommonOb.TuanClzOpen.TUAN_OPEN, false) // 是否拼团
                .setField(CommonOb.GoodFields.GOOD_RANK_SHOW, in_hot_ranking) // 是否显示排行榜


                .setField(CommonOb.ExtendFields.EXTEND_81, linkParams)
                .setField(CommonOb.ExtendFields.EXTEND_82, linkType)

                .setField(CommonOb.Rank_Activity.IN_SPECIAL_RANKING, in_special_ranking) // 专项榜单排名
                .setField(CommonOb.Rank_Activity.IN_TODAY_RANKING, in_today_ranking) // 是否是热销榜
                .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_CURRENT, special_ranking_current) // 专项榜单周期 0:日周期 1:周周期
                .setField(CommonOb.Rank_Activity.SPECIAL_RANKING_NAME, object.getString("special_ranking_name"))
                .setField(CommonOb.Rank_Activity.TODAY_RANKING_CURRENT, object.getIntValue("today_ranking_current"))
                .setField(CommonOb.GoodVirFields.VIRTUAL_PREFERENTIAL_SWITCH, virtual_preferential_switch) // 虚拟商品开关
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_STORE_PRICE, min_single_store_price) // 最小省  提示值
                .setField(CommonOb.GoodVirFields.MIN_SINGLE_SHOP_PRICE, min_single_shop_price) // 最小购  提示值
                .setField(CommonOb.GoodVirFields.IS_CAN_WHOLESALE, is_can_wholesale)
                .setField(CommonOb.GoodVirFields.LADDER_PRICE, EmptyUtils.isNotEmpty(ladder_pricing) ? ladder_pricing.toJSONString() : "")
                .setField(CommonOb.GoodVirFields.PF_TEMP_ID, templateId)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SWITCH, cycle_reduce_switch) // 喜欢跨周期减(0关闭 1开启)
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_MONEY_DESC, cycle_reduce_num_money_desc) // 跨周期满减文案
                .setField(CommonOb.GoodFields.CYCLE_REDUCE_SINGLE_REDUCE, cycle_reduce_single_reduce) // 跨周期满减减多少
                .build();
    }


    /**
     * Half-width card like getBP_GusseLove_Detail, but the share picture is always the square
     * thumb and the cover is never the video thumbnail. SUBPRICE and the share price read only
     * diff_fee.
     */
    public static MultipleItemEntity getBP_GusseLove_Detail_NOVideo(JSONObject object,
                                                                    List<MultipleItemEntity> listLables) {
        // Reads the same keys as the half-width card except subtitle_color and the
        // cycle-reduction, ranking and virtual-goods fields, none of which are written to this
        // card. It adds in_hot_ranking, which the other half-width builder does not read.
        String title = object.getString("title");
        // 副标题
        String subtitle = object.getString("subtitle");
        // 商城价
        double shop_price = object.getDoubleValue("shop_price");
        // 剩余库存
        int stock = object.getIntValue("stock");

        // 活动标签 0普通商品 11新人专区 10秒杀专区 15拼团专区
        int status = object.getIntValue("status");
        // 是否可以兑券
        int is_coupon_convert = object.getIntValue("is_coupon_convert");
        // 销量
        int show_sale_num = object.getIntValue("show_sale_num");
        // 已售百分比
        double percent = object.getIntValue("percent");
        double diffFee = object.getDoubleValue("diff_fee");
        // 原价
        double market_price = object.getDoubleValue("market_price");
        double store_price = object.getDoubleValue("store_price");
        // 累计补贴
        double first_store_price = object.getDoubleValue("first_store_price");
        double subsidy_fee = object.getDoubleValue("subsidy_fee");
        int id = object.getIntValue("id");
        // 是否为我的任务中的订阅
        int is_set_subscribe = object.getIntValue("is_set_subscribe");
        // 销售类型
        int goods_sale_type = object.getIntValue("goods_sale_type");
        // 1期销售
        int seckill_id = object.getIntValue("seckill_id");
        //是否售罄
        boolean sell_out = object.getBooleanValue("sell_out");
        // 长方形图
        String thumb_long = object.getString("long_thumb");
        // 正方形图
        String thumb_square = object.getString("thumb");
        // 是否是爆款
        int is_today_boom = object.getIntValue("is_today_boom");

        // 平台类型
        String platform_type =object.getString("platform_type");
        // 是否显示视频 1显示 0不显示
        int is_show_video = object.getIntValue("is_show_video");
        // 直播状态 0不显示直播间 1.关闭中视频状态 2.直播中
        int live_status = object.getIntValue("live_status");
        // 视频封面
        String  video_thumb= object.getString("video_thumb");
        // 关闭中视频地址
        String video_url_closed = object.getString("video");
        JSONObject coupon_data = object.getJSONObject("coupon_data");

        // 优惠劵
        String coupon_text = coupon_data!=null?coupon_data.getString("limit"):"";
        // 封面图，没有则为空串
        String shareImg = "";
        // The cover falls back to an empty string when the square thumb is missing. This is the
        // only cover source, because IMAGE_URL below never switches to the video thumbnail.
        if(EmptyUtils.isNotEmpty(thumb_square)){
            shareImg = thumb_square;
        }
        String blueTitle = "";
        JSONObject coupon_data_ = object.getJSONObject("coupon_data");
        if(EmptyUtils.isNotEmpty(coupon_data_)){
            blueTitle = coupon_data_.getString("limit");
        }
        // 是否为卡券商品 0-非卡券商品 1-卡券商品
        int is_credit = object.getIntValue("is_credit");
        // 是否显示排行榜
        int in_hot_ranking = object.getIntValue("in_hot_ranking");
        // The label cap is the same as in the other goods cards: one label for voucher goods, up
        // to two otherwise. The conversion into label entities of item type 1008677 is also
        // identical.
        JSONArray lableList = object.getJSONArray("lable_list");
        //循环获取首页标签信息
        int lableCount = lableList==null?0:lableList.size();
        List<MultipleItemEntity> configTitles = new ArrayList<>();
        // 商品底部标签
        ArrayList<MultipleItemEntity> configBottoms = new ArrayList<>();

        if(is_credit==1){
            lableCount=lableCount>0?1:0;
        }else {
            lableCount=lableCount>=2?2:lableCount;
        }
        for (int inde = 0; inde < lableCount; inde++) {
            JSONObject jsonObject  = lableList.getJSONObject(inde);
            String label = jsonObject.getString("label");
            String back_color = jsonObject.getString("back_color");
            String font_color = jsonObject.getString("font_color");
            String line_color = jsonObject.getString("line_color");
            // 显示位置，0为上角标签，1为下角标签
            int show_position = jsonObject.getIntValue("show_position");
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
            entity.setField(CommonOb.MultipleFields.NAME,label);
            // 背景色
            entity.setField(CommonOb.ExtendFields.EXTEND_1,back_color);
            // 字体色
            entity.setField(CommonOb.ExtendFields.EXTEND_2,font_color);
            // 边框色
            entity.setField(CommonOb.ExtendFields.EXTEND_3,line_color);
            entity.setField(CommonOb.MultipleFields.TAG,show_position);
            configTitles.add(entity);
        }

        JSONObject in_group = object.getJSONObject("in_group");

        // 拼团人数显示
        String in_group_number = "";
        List<MultipleItemEntity> in_group_list = new ArrayList<>();
        // Group-buy handling matches the other goods cards. Avatar entities are built in array
        // order, and the description text is kept for IS_ARRAY_AVATAR_NUMBER.
        if(EmptyUtils.isNotEmpty(in_group)){
            in_group_number = in_group.getString("group_desc");

            JSONArray in_group_avatar = in_group.getJSONArray("avatar");
            int avatar_count = in_group_avatar == null ? 0 : in_group_avatar.size();
            for (int pos1 = 0; pos1 < avatar_count; pos1++) {
                String avatar_url = in_group_avatar.getString(pos1);

                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7774);
                entity.setField(CommonOb.CommonFields.AVATAR,avatar_url);
                in_group_list.add(entity);
            }

            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7775);
            entity.setField(CommonOb.CommonFields.TEXT,in_group_number);

        }

        // 配置分享实体类
        GoodMaterialConverObject materialData = new GoodMaterialConverObject();
        materialData.title=object.getString("title");
        materialData.subTitle=object.getString("subtitle");
        //券后价
        materialData.price = diffFee + "";
        materialData.shop_price = object.getDoubleValue("shop_price");
        materialData.store_price = object.getDoubleValue("store_price");
        // picImg takes thumb_square directly, so it is null when the thumb key is absent. The card
        // cover, by contrast, uses the empty-string fallback.
        materialData.picImg = thumb_square;

        // IMAGE_URL is always shareImg here, even when is_show_video is 1. The video flag, the
        // live status and the video URL are still stored, under EXTEND_16, EXTEND_15 and
        // EXTEND_14. IS_ARRAY_AVATAR is fixed at 0, as in the other goods cards.
        return MultipleItemEntity.builder()
                .setItemType(8) // 定义分组样式
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 6) //占用一格
                .setField(CommonOb.MultipleFields.TITLE, title)
                .setField(CommonOb.MultipleFields.TEXT, subtitle)
                .setField(CommonOb.GoodFields.STORE_PRICE, store_price) // 到手价 替换
                .setField(CommonOb.ExtendFields.EXTEND_2, first_store_price) //累计卖
                .setField(CommonOb.GoodFields.SHOP_PRICE, shop_price)
                .setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price) //显示原价
                .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, is_set_subscribe) //是否订阅
                .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goods_sale_type) // 销售类型
                .setField(CommonOb.IndexFields.SUBPRICE, diffFee)
                .setField(CommonOb.IndexFields.SALE_NUMBER, show_sale_num) //"已售"
                .setField(CommonOb.IndexFields.LASTNUMBER, stock)  // 库存
                .setField(CommonOb.IndexFields.PERCENT, percent)  // 已售百分比
                .setField(CommonOb.MultipleFields.IMAGE_URL, shareImg) //封面图
                .setField(CommonOb.MultipleFields.ID, id) // 商品id
                .setField(CommonOb.MultipleFields.GOODS_ID, id) // 商品shopId
                .setField(CommonOb.MultipleFields.ORDER_ID, seckill_id) // 商品期数
                .setField(CommonOb.GoodFields.LIST_LABLE, listLables) // 商品的标签
                .setField(CommonOb.MultipleFields.USED_TAG,object.getString("show_stock_num"))  // 显示库存
                .setField(CommonOb.GoodFields.IS_COUPON_CONVERT,is_coupon_convert)  // 是否可以兑券
                .setField(CommonOb.ExtendFields.EXTEND_1,false)  // 是否可以预约
                .setField(CommonOb.ExtendFields.EXTEND_10,sell_out) // 是否售罄
                .setField(CommonOb.GoodFields.MATERIAL_DATA,materialData) //分享的实体类
                .setField(CommonOb.ExtendFields.EXTEND_16,is_show_video) //是否显示视频
                .setField(CommonOb.ExtendFields.EXTEND_15,live_status) //是否直播
                .setField(CommonOb.ExtendFields.EXTEND_14,video_url_closed) //视频地址
                .setField(CommonOb.ExtendFields.EXTEND_13,subsidy_fee) //累计补贴文案
                .setField(CommonOb.ExtendFields.EXTEND_12,coupon_text) //优惠券
                .setField(CommonOb.ExtendFields.EXTEND_9,platform_type) // 平台商 用于辨识各个平台标签
                .setField(CommonOb.CommonFields.TAG,blueTitle) // 上面蓝标签
                .setField(CommonOb.ConfigTab.CONFIG_TAG_B,configBottoms) // 底标签
                .setField(CommonOb.ConfigTab.CONFIG_TAG_T,configTitles) // 上标签
                .setField(CommonOb.GoodFields.IS_CREDIT,is_credit) // 是否为卡券商品 0-非卡券商品 1-卡券商品
                .setField(CommonOb.ExtendFields.EXTEND_99,status) // 活动标签
                .setField(CommonOb.GoodFields.IS_BOOM,is_today_boom) // 是否爆款
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR,0) // 是否有拼团人数
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_LIST,in_group_list) // 拼团 头像
                .setField(CommonOb.GoodFields.IS_ARRAY_AVATAR_NUMBER,in_group_number) // 拼团 人数
                .setField(CommonOb.GoodFields.GOOD_RANK_SHOW, in_hot_ranking) // 是否显示排行榜
                .build();
    }


}
