/*
 * Converts page-builder component configs, parsed as fastjson JSONObjects, into MultipleItemEntity
 * rows for a multi-type list. Each static builder copies JSON keys into CommonOb field keys and
 * tags the result with an ITEM_TYPE code that selects how the row is drawn. Most builders apply
 * the same visibility window to the component or to each of its images: an entry is kept when
 * start_at and end_at are both nonzero and now lies strictly between them, or when either of them
 * is zero. Several builders return null so the caller can drop the row. The countdown builder also
 * starts an RxJava per-second timer through initTimerV, which writes the remaining milliseconds
 * into caller-owned maps keyed by a sort name. Builders that convert font sizes dereference the
 * current activity from ActivityUtils, so one must be available when they run.
 */
package com.qualeza.latte.ec.config.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BpModeControl {
    /**
     * Component kind ids. Many ITEM_TYPE codes below repeat the id and add a suffix. For example,
     * 14 gives 14141401 for the spacing row, 29 gives 29292901 for reservations, and 31 gives
     * 31313101 for the image grid.
     */
    public final static int SYSTEM_NV_COMPONENT_ID = 2;
    public final static int SYSTEM_MF_COMPONENT_ID = 3;
    public final static int SYSTEM_BANNER_COMPONENT_ID = 4;//轮播图片
    public final static int SYSTEM_COUPON_COMPONENT_ID = 5;//优惠券
    public final static int SYSTEM_TITLE_COMPONENT_ID = 6;//分组标题
    public final static int SYSTEM_GOODS_COMPONENT_ID = 7;
    public final static int SYSTEM_TIME_COMPONENT_ID = 9;
    public final static int SYSTEM_LIVE_COMPONENT_ID = 11;//直播
    public final static int SYSTEM_SORT_COMPONENT_ID = 13;//排序
    public final static int SYSTEM_SPACE_COMPONENT_ID = 14;//间距组建
    public final static int SYSTEM_IMG_COMPONENT_ID = 15;//单张图片
    public final static int SYSTEM_NOTICE_COMPONENT_ID = 16;//滚动公告
    public final static int SYSTEM_NEW_COMPONENT_ID = 17;
    public final static int SYSTEM_SPECIAL_COMPONENT_ID = 18;//专题组建
    public final static int SYSTEM_WATCH_COMPONENT_ID = 19;
    public final static int SYSTEM_SHOPER_COMPONENT_ID = 20;//店铺
    public final static int SYSTEM_CUSTOMCLICK_COMPONENT_ID = 21;
    public final static int SYSTEM_SPECIAL_SUBJECT_COMPONENT_ID = 22;//专题
    public final static int SYSTEM_TUAN_COMPONENT_ID = 23;
    public final static int SYSTEM_YS_MAGIC_ID = 24;
    public final static int SYSTEM_YS_GALLERY = 25;
    public final static int SYSTEM_GROUP_LIST = 26;//分组导航列表
    public final static int SYSTEM_HENG_FU = 27;//横幅
    public final static int SYSTEM_COUNTDOWN = 28;//限时抢购
    public final static int SYSTEM_YUYUE = 29;//预约
    public final static int SYSTEM_BANNER_BACKGROUND = 30;//轮播
    public final static int SYSTEM_IMG_GRID = 31;//图片组件

    /**
     * Builds one image-grid row whose LIST holds a lead image followed by the live entries of
     * imgs. The lead is the first live entry of index_imgs. When none is live, a placeholder with
     * empty strings and a 160 by 160 size stands in, so the list always starts with a lead entry.
     * Example: index_imgs [expired, live X] and imgs [live A, expired B] give LIST [X, A].
     */
    public static MultipleItemEntity getImgGridModel(JSONObject item){

        JSONArray jsonArray = item.getJSONArray("imgs");//图片配置列表
        JSONArray allImages = item.getJSONArray("index_imgs");
        // A missing array counts as zero entries, so the matching loop is skipped instead of
        // dereferencing null.
        int size = jsonArray == null ? 0 : jsonArray.size();
        int allSize = allImages == null ? 0 : allImages.size();
        List<MultipleItemEntity> entities = new ArrayList<>();
        // Every live entry of index_imgs is collected here, but only the first one is used further
        // down.
        for (int i = 0; i < allSize; i++) {
            JSONObject object = allImages.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("img"));
            // EXTEND_1 and EXTEND_2 carry width and height. EXTEND_3 is set to 1 for every grid
            // entry, the placeholder included.
            entity.setField(CommonOb.ExtendFields.EXTEND_1,object.getIntValue("imgWidth"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2,object.getIntValue("imgHeight"));
            entity.setField(CommonOb.CommonFields.LINKTYPE,object.getString("linkType"));
            entity.setField(CommonOb.CommonFields.TEXT,object.getString("linkDesc"));
            entity.setField(CommonOb.CommonFields.LINKPARAMS,object.getString("linkParams"));
            entity.setField(CommonOb.ExtendFields.EXTEND_3,1);
            long now = System.currentTimeMillis();
            // fastjson's getLongValue returns 0 for a missing key. A missing time is therefore
            // read as 0 and falls into the always-kept branch.
            Long startTime = object.getLongValue("start_at");
            Long endTime = object.getLongValue("end_at");
            // Visibility window, with times in ms: start_at 1000 and end_at 2000 keep the entry
            // when now is 1500 and drop it when now is 2500. If either bound is 0, the entry is
            // kept whatever the clock says. Both bounds are exclusive, so now equal to start_at
            // drops the entry.
            if (EmptyUtils.isNotEmpty(startTime)&&EmptyUtils.isNotEmpty(endTime)){
                if (startTime!=0&&endTime!=0){
                    if (startTime<now&&now<endTime){//满足条件加入
                        entities.add(entity);
                    }
                }else {
                    entities.add(entity);
                }
            }else {
                entities.add(entity);
            }
        }
        List<MultipleItemEntity> items = new ArrayList<>();
        MultipleItemEntity goods = MultipleItemEntity.builder().build();
        // template_id 1 selects layout 31313102. Any other value, including a missing key read as
        // 0, gives 31313101.
        int id = item.getIntValue("template_id");
        if (id==1){
            goods.setField(CommonOb.MultipleFields.ITEM_TYPE, 31313102);
        }else {
            goods.setField(CommonOb.MultipleFields.ITEM_TYPE, 31313101);
        }
        // The imgs loop uses the same copy and window rules as the lead loop, but its entries go
        // straight into the row's list.
        for (int i = 0; i < size; i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("img"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1,object.getIntValue("imgWidth"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2,object.getIntValue("imgHeight"));
            entity.setField(CommonOb.CommonFields.LINKTYPE,object.getString("linkType"));
            entity.setField(CommonOb.CommonFields.TEXT,object.getString("linkDesc"));
            entity.setField(CommonOb.CommonFields.LINKPARAMS,object.getString("linkParams"));
            entity.setField(CommonOb.ExtendFields.EXTEND_3,1);
            long now = System.currentTimeMillis();
            Long startTime = object.getLongValue("start_at");
            Long endTime = object.getLongValue("end_at");
            if (EmptyUtils.isNotEmpty(startTime)&&EmptyUtils.isNotEmpty(endTime)){
                if (startTime!=0&&endTime!=0){
                    if (startTime<now&&now<endTime){//满足条件加入
                        items.add(entity);
                    }
                }else {
                    items.add(entity);
                }
            }else {
                items.add(entity);
            }
        }
        MultipleItemEntity entity;
        // Only the first live lead candidate is used; any later live candidates are discarded.
        if (entities.size()!=0){
            entity = entities.get(0);
        }else {
            entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, "");
            entity.setField(CommonOb.ExtendFields.EXTEND_1, 160);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, 160);
            entity.setField(CommonOb.CommonFields.LINKTYPE, "");
            entity.setField(CommonOb.CommonFields.TEXT, "");
            entity.setField(CommonOb.CommonFields.LINKPARAMS, "");
            entity.setField(CommonOb.ExtendFields.EXTEND_3, 1);
        }
        if (EmptyUtils.isNotEmpty(entity)){
            // Inserting at index 0 puts the lead ahead of every grid image, so it always occupies
            // position 0 of LIST.
            items.add(0,entity);
        }
        goods.setField(CommonOb.MultipleFields.LIST, items);
        return goods;
    }

    /**
     * Builds the navigation tab list from navs. It returns null when content is empty, but an
     * empty list when content simply has no navs, so callers see two different empty results. No
     * time window applies, and each nav keeps its array order.
     */
    public static List<MultipleItemEntity> getNavItemModel(JSONObject content){
        List<MultipleItemEntity> entities = null;
        if (EmptyUtils.isNotEmpty(content)){
            JSONArray objects = content.getJSONArray("navs");
            entities = new ArrayList<>();
            int size = objects == null ? 0 : objects.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                JSONObject item = objects.getJSONObject(i);
                String title = item.getString("title");
                String uuid = item.getString("uuid");
                String linkParams = item.getString("linkParams");
                String linkType = item.getString("linkType");
                String backgroundColor = item.getString("backgroundColor");
                entity.setField(CommonOb.CommonFields.TEXT,title);
                entity.setField(CommonOb.CommonFields.ID,uuid);
                entity.setField(CommonOb.CommonFields.LINKPARAMS,linkParams);
                entity.setField(CommonOb.CommonFields.LINKTYPE,linkType);
                // The nav's backgroundColor travels under the FONT_COLOR key, not under a
                // background key.
                entity.setField(CommonOb.FontConfig.FONT_COLOR,backgroundColor);
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Builds the icon-navigation row (22201). Icons that pass the visibility window go into
     * CONFIG_NV_S in array order, and NUMBER carries the per-row icon count. The type is set
     * before the content check, so empty content still yields a typed row with no icons and no
     * NUMBER.
     */
    public static MultipleItemEntity getNvItemModel(JSONObject content) {
        List<MultipleItemEntity> entities = new ArrayList<>();
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 22201);
        if (EmptyUtils.isNotEmpty(content)) {
            int rowIconNum = content.getIntValue("rowIconNum");
            JSONArray navs = content.getJSONArray("imgs");//图片配置列表
            final String bg_img = content.getString("bg_img");
            final int bg_img_width = content.getIntValue("bg_img_width");
            final int bg_img_height = content.getIntValue("bg_img_height");
            // The background image width, height and URL go to EXTEND_97, EXTEND_98 and EXTEND_99.
            entity.setField(CommonOb.ExtendFields.EXTEND_97, bg_img_width);
            entity.setField(CommonOb.ExtendFields.EXTEND_98, bg_img_height);
            entity.setField(CommonOb.ExtendFields.EXTEND_99, bg_img);
            int size = navs == null ? 0 : navs.size();
            for (int i = 0; i < size; i++) {
                JSONObject object = navs.getJSONObject(i);
                // Null array elements are skipped without disturbing the order of the remaining
                // icons.
                if (EmptyUtils.isNotEmpty(object)) {
                    final String img = object.getString("img");
                    final String title = object.getString("title");
                    final String color = object.getString("color");
                    final String linkParams = object.getString("linkParams");
                    final String linkType = object.getString("linkType");
                    long now = System.currentTimeMillis();
                    Long startTime = object.getLongValue("start_at");
                    Long endTime = object.getLongValue("end_at");
                    final MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                    entity1.setField(CommonOb.MultipleFields.IMAGE_URL, img);
                    entity1.setField(CommonOb.MultipleFields.TEXT, title);
                    // The icon's text colour is stored under TAG.
                    entity1.setField(CommonOb.MultipleFields.TAG, color);
                    entity1.setField(CommonOb.CommonFields.LINKTYPE, linkType);
                    entity1.setField(CommonOb.CommonFields.LINKPARAMS, linkParams);
                    if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                        if (startTime != 0 && endTime != 0) {
                            if (startTime < now && now < endTime) {//满足条件加入
                                entities.add(entity1);
                            }
                        } else {
                            entities.add(entity1);
                        }
                    } else {
                        entities.add(entity1);
                    }
                }
            }
            // How NUMBER is derived. With rowIconNum 5 and 8 live icons, the first branch gives 5.
            // With rowIconNum 5 and 3 icons, the else branch keeps 5. A rowIconNum of 0 becomes 1,
            // and a negative value passes through unchanged. CONFIG_NV_S receives the whole live
            // list in either branch.
            int num = rowIconNum;
            int size1 = entities.size();
            if (rowIconNum > 0 && size1 >= rowIconNum) {
                num = entities.subList(0, rowIconNum).size();
                entities.subList(rowIconNum, size1);
                entity.setField(CommonOb.NvConfig.CONFIG_NV_S, entities);
            } else {
                num = num == 0 ? 1 : num;
                entity.setField(CommonOb.NvConfig.CONFIG_NV_S, entities);
            }
            entity.setField(CommonOb.CommonFields.NUMBER, num);
        }
        return entity;
    }

    /**
     * Builds a spacing row: the height goes to LEFT and the background colour to TAG. Type
     * 14141401 is set only inside the content check, so empty content returns an entity with no
     * ITEM_TYPE instead of null.
     */
    public static MultipleItemEntity getSpaceItem(JSONObject content) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        if (EmptyUtils.isNotEmpty(content)) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 14141401);
            int height = content.getIntValue("height");
            String color = content.getString("background_color");
            entity.setField(CommonOb.MultipleFields.LEFT, height);
            entity.setField(CommonOb.MultipleFields.TAG, color);
        }
        return entity;
    }

    /**
     * Builds the reservation row (29292901) and scales its image to a slot 375pt wide. It returns
     * null when content is empty or when a set time window excludes now.
     */
    public static MultipleItemEntity getYuYueItem(JSONObject content) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        if (EmptyUtils.isNotEmpty(content)) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 29292901);
            int top = content.getIntValue("top");
            Long startTime = content.getLongValue("start_at");
            Long endTime = content.getLongValue("end_at");
            String imageUrl = content.getString("img");
            String text = content.getString("subscribe_success_text");
            String font_color = content.getString("font_color");
            // font_size is divided by the activity's scaledDensity and truncated to int. With
            // scaledDensity 3.0, 42 gives 14, and 44 also gives 14.
            int font_size = (int) (content.getIntValue("font_size") / ActivityUtils.getInstance().getCurrentActivity().getResources().getDisplayMetrics().scaledDensity);
            int imgHeight = content.getIntValue("imgHeight");
            int imgWidth = content.getIntValue("imgWidth");
            // Rescales to a 375pt width while keeping the aspect ratio. For example, imgWidth 750,
            // imgHeight 300 and pt2px(375) of 1125 give a height of 300*1125/750 = 450 and a width
            // of 1125. Multiplying before dividing keeps integer precision. A zero width skips the
            // scaling and keeps the raw values.
            if (imgWidth > 0) {
                imgHeight = (imgHeight * AutoSizeUtils.pt2px(ActivityUtils.getInstance().getCurrentActivity(), 375f) / imgWidth);
                imgWidth = AutoSizeUtils.pt2px(ActivityUtils.getInstance().getCurrentActivity(), 375f);
            }
            // top is stored as top times 0.01, so 25 becomes 0.25f.
            entity.setField(CommonOb.ExtendFields.EXTEND_1, top * 0.01f);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, font_color);
            entity.setField(CommonOb.ExtendFields.EXTEND_3, font_size);
            entity.setField(CommonOb.ExtendFields.EXTEND_4, imgWidth);
            entity.setField(CommonOb.ExtendFields.EXTEND_5, imgHeight);
            entity.setField(CommonOb.ExtendFields.EXTEND_11, content.getString("text_content1"));
            entity.setField(CommonOb.ExtendFields.EXTEND_12, content.getString("text_content2"));
            entity.setField(CommonOb.MultipleFields.TEXT, text);
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, imageUrl);

            // Same window as elsewhere, but here the whole row is discarded by returning null.
            long now = System.currentTimeMillis();
            if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                if (startTime != 0 && endTime != 0) {
                    if (startTime < now && now < endTime) {//满足条件加入
                        return entity;
                    } else {
                        return null;
                    }
                } else {
                    return entity;
                }
            } else {
                return entity;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a header-plus-images row. Its LIST holds the live images as children of type 55, and
     * its EXTEND_1 and EXTEND_2 take the first live image's height and width. Template 5 switches
     * the type from 202201 to 202202222. It returns null when no image is live, while empty
     * content returns the typed entity with nothing else set.
     */
    public static MultipleItemEntity getNewYsMagic(JSONObject content) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 202201);
        if (EmptyUtils.isNotEmpty(content)) {
            int id = content.getIntValue("template_id");
            if (id == 5) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 202202222);
            }
            boolean isRoll = content.getBooleanValue("link");
            // STATUS holds the raw template_id. The boolean link key is stored in TIME as 1 or 0,
            // separately from is_auto_scroll, which goes to EXTEND_99.
            entity.setField(CommonOb.MultipleFields.STATUS, id);
            entity.setField(CommonOb.MultipleFields.TIME, isRoll ? 1 : 0);//是否滚动
            final String head = content.getString("head_img");
            final String bg = content.getString("bg_img");

            int head_img_height = content.getIntValue("head_img_height");
            int head_img_width = content.getIntValue("head_img_width");
            int bg_img_width = content.getIntValue("bg_img_width");
            int bg_img_height = content.getIntValue("bg_img_height");

            final String linkType = content.getString("linkType");
            final String linkParams = content.getString("linkParams");
            boolean is_auto_scroll = content.getBooleanValue("is_auto_scroll");

            entity.setField(CommonOb.MultipleFields.IMAGE_URL, head);
            entity.setField(CommonOb.MultipleFields.IMAGE_OTHER_URL, bg);
            entity.setField(CommonOb.ExtendFields.EXTEND_7, head_img_height);
            entity.setField(CommonOb.ExtendFields.EXTEND_8, head_img_width);
            entity.setField(CommonOb.ExtendFields.EXTEND_9, bg_img_width);
            entity.setField(CommonOb.ExtendFields.EXTEND_10, bg_img_height);
            entity.setField(CommonOb.CommonFields.LINKTYPE, linkType);
            entity.setField(CommonOb.CommonFields.LINKPARAMS, linkParams);
            entity.setField(CommonOb.ExtendFields.EXTEND_99, is_auto_scroll);
            // The row size defaults to 0. It is overwritten below from the first live image when
            // there is one.
            entity.setField(CommonOb.ExtendFields.EXTEND_1, 0);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, 0);
            JSONArray imgs = content.getJSONArray("imgs");
            int size = imgs == null ? 0 : imgs.size();
            List<MultipleItemEntity> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                entity1.setField(CommonOb.MultipleFields.ITEM_TYPE, 55);

                JSONObject object = imgs.getJSONObject(i);
                final String img = object.getString("img");
                final int imgHeight = object.getIntValue("imgHeight");
                final int imgWidth = object.getIntValue("imgWidth");
                final String linkType1 = object.getString("linkType");
                final String linkParams1 = object.getString("linkParams");
                final String img_id = object.getString("img_id");

                long now = System.currentTimeMillis();
                Long startTime = object.getLongValue("start_at");
                Long endTime = object.getLongValue("end_at");
                entity1.setField(CommonOb.MultipleFields.IMAGE_URL, img);
                // In these children EXTEND_1 is the height and EXTEND_2 is the width, the reverse
                // of the grid builder. The copy into the parent below reads them in this same
                // order.
                entity1.setField(CommonOb.ExtendFields.EXTEND_1, imgHeight);
                entity1.setField(CommonOb.ExtendFields.EXTEND_2, imgWidth);
                entity1.setField(CommonOb.CommonFields.LINKTYPE, linkType1);
                entity1.setField(CommonOb.CommonFields.LINKPARAMS, linkParams1);
                // home_img_id is stored under a plain string key rather than a CommonOb constant.
                entity1.setField("home_img_id", img_id);

                if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                    if (startTime != 0 && endTime != 0) {
                        if (startTime < now && now < endTime) {//满足条件加入
                            list.add(entity1);
                        }
                    } else {
                        list.add(entity1);
                    }
                } else {
                    list.add(entity1);
                }
            }
            entity.setField(CommonOb.CommonFields.LIST, list);
            if (list.size() > 0) {
                MultipleItemEntity entity1 = list.get(0);
                // The (int) casts unbox the Integers stored in the loop. Every child receives both
                // fields there, so the first live child always has them.
                int height = (int) entity1.getField(CommonOb.ExtendFields.EXTEND_1);
                int width = (int) entity1.getField(CommonOb.ExtendFields.EXTEND_2);
                entity.setField(CommonOb.ExtendFields.EXTEND_1, height);
                entity.setField(CommonOb.ExtendFields.EXTEND_2, width);
            }
            if (list.size() == 0) {//如果一个没有
                return null;
            }
        }
        return entity;
    }

    /**
     * Builds the tab bar row (26262601) from tabs, with no time filtering. Each tab carries its
     * normal and active images and their sizes in EXTEND_1 to EXTEND_6. Its scroll_start_key goes
     * under GROUP_KEY and its array index under RANK, so RANK matches the tab's list position.
     * content must be non-null because it is dereferenced without a check.
     */
    public static MultipleItemEntity getActivityGroup(JSONObject content) {
        final MultipleItemEntity magic = MultipleItemEntity.builder().build();
        magic.setField(CommonOb.MultipleFields.ITEM_TYPE, 26262601);
        final JSONArray tabs = content.getJSONArray("tabs");
        final int size = tabs == null ? 0 : tabs.size();
        List<MultipleItemEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            final JSONObject object = tabs.getJSONObject(i);
            String normalImage = object.getString("img");
            String selectImage = object.getString("img_active");
            int normal_width = object.getIntValue("img_width");
            int normal_height = object.getIntValue("img_height");
            int select_width = object.getIntValue("img_active_width");
            int select_height = object.getIntValue("img_active_height");
            int scrollStartKey = object.getIntValue("scroll_start_key");

            entity.setField(CommonOb.ExtendFields.EXTEND_1, normalImage);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, selectImage);
            entity.setField(CommonOb.ExtendFields.EXTEND_3, normal_width);
            entity.setField(CommonOb.ExtendFields.EXTEND_4, normal_height);
            entity.setField(CommonOb.ExtendFields.EXTEND_5, select_width);
            entity.setField(CommonOb.ExtendFields.EXTEND_6, select_height);
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,scrollStartKey);
            entity.setField(CommonOb.GoodFields.RANK,i);

            list.add(entity);
        }
        magic.setField(CommonOb.MultipleFields.GROUP_KEY_LIST, list);
        return magic;
    }

    /**
     * Builds a template-based image block row. template_id 1 to 7 maps to 33301 to 33307, and any
     * other value falls back to 33301. Each live image also records the raw template_id under
     * TEMPLATE_ID, so a template_id of 9 gives children 9 while the row type is 33301. It returns
     * null when no image is live.
     */
    public static MultipleItemEntity getMofangItem(JSONObject content) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        if (EmptyUtils.isNotEmpty(content)) {
            int status = content.getIntValue("template_id");
            if (status == 1) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33301);
            } else if (status == 2) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33302);
            } else if (status == 3) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33303);
            } else if (status == 4) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33304);
            } else if (status == 5) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33305);
            } else if (status == 6) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33306);
            } else if (status == 7) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33307);
            } else {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 33301);
            }
            JSONArray imgs = content.getJSONArray("imgs");
            int size = imgs == null ? 0 : imgs.size();
            List<MultipleItemEntity> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                JSONObject object = imgs.getJSONObject(i);
                final String img = object.getString("img");
                final int imgHeight = object.getIntValue("imgHeight");
                final int imgWidth = object.getIntValue("imgWidth");
                final String linkType1 = object.getString("linkType");
                final String linkParams1 = object.getString("linkParams");
                final String img_id = object.getString("img_id");

                long now = System.currentTimeMillis();
                Long startTime = object.getLongValue("start_at");
                Long endTime = object.getLongValue("end_at");
                entity1.setField(CommonOb.MultipleFields.IMAGE_URL, img);
                entity1.setField(CommonOb.ExtendFields.EXTEND_1, imgHeight);
                entity1.setField(CommonOb.ExtendFields.EXTEND_2, imgWidth);
                entity1.setField(CommonOb.CommonFields.LINKTYPE, linkType1);
                entity1.setField(CommonOb.CommonFields.LINKPARAMS, linkParams1);
                entity1.setField("home_img_id", img_id);
                entity1.setField(CommonOb.MultipleFields.TEMPLATE_ID, status);
                if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                    if (startTime != 0 && endTime != 0) {
                        if (startTime < now && now < endTime) {//满足条件加入
                            list.add(entity1);
                        }
                    } else {
                        list.add(entity1);
                    }
                } else {
                    list.add(entity1);
                }
            }
            entity.setField(CommonOb.CommonFields.LIST, list);
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,content.getIntValue("key"));//业务主键
            if (list.size() == 0) {//如果一个没有
                return null;
            }
        }
        return entity;
    }

    /**
     * Builds a group title row (66601). fontSize is scaled by scaledDensity as in the reservation
     * builder. Position, the bold flag, the link switch, link text and link target are copied
     * under FontConfig and CommonFields keys. The scaling reads content before the emptiness
     * check, so content must be non-null.
     */
    public static MultipleItemEntity getTitleItem(JSONObject content) {
        final MultipleItemEntity magic = MultipleItemEntity.builder().build();
        magic.setField(CommonOb.MultipleFields.ITEM_TYPE, 66601);
        int font_size = (int) (content.getIntValue("fontSize") / ActivityUtils.getInstance().getCurrentActivity().getResources().getDisplayMetrics().scaledDensity);
        if (EmptyUtils.isNotEmpty(content)) {
            magic.setField(CommonOb.MultipleFields.TEXT, content.getString("title"));
            magic.setField(CommonOb.FontConfig.FONT_POSITION, content.getIntValue("position"));
            magic.setField(CommonOb.FontConfig.FONT_COLOR, content.getString("fontColor"));
            magic.setField(CommonOb.FontConfig.FONT_BOLD,content.getIntValue("isBold"));
            magic.setField(CommonOb.FontConfig.FONT_LINK,content.getBooleanValue("link"));
            magic.setField(CommonOb.FontConfig.FONT_SIZE,font_size);
            magic.setField(CommonOb.FontConfig.FONT_LINK_TEXT, content.getString("linkText"));
            magic.setField(CommonOb.CommonFields.LINKTYPE, content.getString("linkType"));
            magic.setField(CommonOb.CommonFields.LINKPARAMS, content.getString("linkParams"));
            magic.setField(CommonOb.MultipleFields.GROUP_KEY,content.getIntValue("key"));//业务主键
        }
        return magic;
    }

    /**
     * Builds a carousel row (202202) and never returns null. The live images appear twice in the
     * result. LIST receives them wrapped for looping when there are more than two, and LIST_LIVE
     * receives them unwrapped, with only the first flagged true in STATUS. EXTEND_15 and EXTEND_16
     * carry the raw height and width of the image whose height, scaled to a 175pt width, is the
     * largest.
     */
    public static MultipleItemEntity getGalleryItem(Context mContext,JSONObject content) {
        JSONArray jsonArray = content.getJSONArray("imgs");
        int size = jsonArray == null ? 0 : jsonArray.size();

        List<MultipleItemEntity> defaultTenantry = new ArrayList<>();
        List<MultipleItemEntity> entityss = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();
        // maps keys each live image by its index in imgs, so skipped expired images leave gaps;
        // for example, the keys may be 0 and 2.
        Map<Integer,MultipleItemEntity> maps = new HashMap<>();
        for (int i = 0; i < size; i++) {
            final MultipleItemEntity item = MultipleItemEntity.builder().build();
            JSONObject a_item = jsonArray.getJSONObject(i);
            //比较高度,根据这个确定轮播高度
            Long startTime = a_item.getLongValue("start_at");
            Long endTime = a_item.getLongValue("end_at");
            long nowTime = System.currentTimeMillis();
            final String img = a_item.getString("img");
            // Width and height are read again from the array element; it is the same object as
            // a_item.
            int imgWidth = jsonArray.getJSONObject(i).getIntValue("imgWidth");
            int imgHeight = jsonArray.getJSONObject(i).getIntValue("imgHeight");
            item.setField(CommonOb.MultipleFields.IMAGE_URL, img);
            item.setField(CommonOb.CommonFields.LINKTYPE, a_item.getString("linkType"));
            item.setField(CommonOb.CommonFields.LINKPARAMS, a_item.getString("linkParams"));
            item.setField(CommonOb.ExtendFields.EXTEND_13, imgWidth);
            item.setField(CommonOb.ExtendFields.EXTEND_14, imgHeight);
            item.setField("home_img_id", a_item.getString("img_id"));

            if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                if (startTime != 0 && endTime != 0) {
                    if (startTime < nowTime && nowTime < endTime) {
                        defaultTenantry.add(item);
                        maps.put(i, item);
                    }
                } else {
                    defaultTenantry.add(item);
                    maps.put(i, item);
                }
            } else {
                defaultTenantry.add(item);
                maps.put(i, item);
            }
        }
        entityss.addAll(defaultTenantry);
        // heights is filled in maps' keySet iteration order. tents below is built from the same
        // unmodified map, so index k in heights corresponds to index k in tents.
        for (Integer key : maps.keySet()) {
            MultipleItemEntity itemEntity = maps.get(key);
            int imgWidth = (int) itemEntity.getField(CommonOb.ExtendFields.EXTEND_13);
            int imgHeight = (int) itemEntity.getField(CommonOb.ExtendFields.EXTEND_14);
            /*检出宽度/高度这个值*/
            int calcHeight = 0;
            if (imgWidth > 0) {
                // Height scaled to a 175pt width: a 750x300 image with pt2px(175) of 525 gives
                // 300*525/750 = 210. A zero width leaves the height at 0.
                calcHeight = imgHeight * AutoSizeUtils.pt2px(mContext, 175f) / imgWidth;
            }
            heights.add(calcHeight);
        }
        int tentArySize = defaultTenantry.size();
        // With more than two images, a copy of the last image is added at the front. After that
        // insert, the element at index 1 (the original first) is added at the end, so [A,B,C]
        // becomes [C,A,B,C,A]. One or two images stay unwrapped.
        if (tentArySize > 2) {
            defaultTenantry.add(0, defaultTenantry.get(tentArySize - 1));
            defaultTenantry.add(defaultTenantry.get(1));
        }
        // entityss was copied before the wrapping, so it keeps the unwrapped order. STATUS is set
        // on shared objects, so the wrapped LIST sees the same flags; in [C,A,B,C,A] both A
        // entries read true.
        int entitySize = entityss.size();
        List<MultipleItemEntity> lives = new ArrayList<>();
        for (int i = 0; i < entitySize; i++) {
            MultipleItemEntity entity = entityss.get(i);
            if (i == 0) {
                entity.setField(CommonOb.MultipleFields.STATUS, true);
            } else {
                entity.setField(CommonOb.MultipleFields.STATUS, false);
            }
            lives.add(entity);
        }
        int max = 0;
        int widthabc = 0;
        int heightabc = 0;
        if (heights.size() > 0) {
            // The size guard avoids calling Collections.max on an empty list, which would throw.
            // With no live images, max stays 0 and position stays -1.
            max = Collections.max(heights);
        }
        Integer position = -1;
        // The first index that reaches max wins ties; for example, scaled heights [210, 350, 350]
        // pick index 1.
        for (int i = 0; i < heights.size(); i++) {
            if (heights.get(i) == max) {
                position = i;
                break;
            }
        }
        List<Integer> tents = new ArrayList<>(maps.keySet());
        //如果超过这个集合best指应该是-1
        if (position >= 0 && position < tents.size()) {
            position = tents.get(position);
        } else {
            position = -1;
        }
        if (position != -1) {
            // The raw, unscaled width and height are exported, not the 175pt-scaled height. With
            // no live images, both stay 0.
            MultipleItemEntity entity = maps.get(position);
            heightabc = (int) entity.getField(CommonOb.ExtendFields.EXTEND_14);
            widthabc = (int) entity.getField(CommonOb.ExtendFields.EXTEND_13);
        }

        MultipleItemEntity newItem = MultipleItemEntity.builder().build();
        newItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 202202);
        newItem.setField(CommonOb.ExtendFields.EXTEND_15, heightabc);
        newItem.setField(CommonOb.ExtendFields.EXTEND_16, widthabc);
        newItem.setField(CommonOb.MultipleFields.LIST, defaultTenantry);
        newItem.setField(CommonOb.MultipleFields.LIST_LIVE, lives);

        newItem.setField(CommonOb.MultipleFields.TYPE, content.getIntValue("template_id"));
        // autoplay, show_page and play_delay read as false, false and 0 when their keys are
        // absent.
        newItem.setField(CommonOb.ExtendFields.EXTEND_1, content.getBooleanValue("autoplay"));
        newItem.setField(CommonOb.ExtendFields.EXTEND_2, content.getBooleanValue("show_page"));
        newItem.setField(CommonOb.ExtendFields.EXTEND_3, content.getIntValue("play_delay"));
        newItem.setField(CommonOb.MultipleFields.GROUP_KEY,content.getIntValue("key"));//业务主键
        return newItem;
    }

    /**
     * Builds a single-image row (15151501). It returns null when the item is empty, when img is
     * empty, or when the time window excludes now. The raw start_at and end_at are also exported
     * in EXTEND_1 and EXTEND_2. item must be non-null because the times are read before the
     * emptiness check.
     */
    public static MultipleItemEntity getSortBanner(JSONObject item) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 15151501);

        Long startTime = item.getLongValue("start_at");
        Long endTime = item.getLongValue("end_at");
        long now = System.currentTimeMillis();
        if (EmptyUtils.isNotEmpty(item)) {
            final String img = item.getString("img");
            // An empty img returns null before the window is checked, so a component with no image
            // never produces a row.
            if (EmptyUtils.isEmpty(img)) {
                return null;
            }
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, img);
            entity.setField(CommonOb.ExtendFields.EXTEND_1,item.getLongValue("start_at"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2,item.getLongValue("end_at"));
            entity.setField(CommonOb.CommonFields.LINKTYPE, item.getString("linkType"));
            entity.setField(CommonOb.CommonFields.LINKPARAMS, item.getString("linkParams"));
            entity.setField(CommonOb.ExtendFields.EXTEND_13, item.getIntValue("imgWidth"));
            entity.setField(CommonOb.ExtendFields.EXTEND_14, item.getIntValue("imgHeight"));
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,item.getIntValue("key"));//业务主键

            if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                if (startTime != 0 && endTime != 0) {
                    if (startTime < now && now < endTime) {//满足条件加入
                        return entity;
                    } else {
                        return null;
                    }
                } else {
                    return entity;
                }
            } else {
                return entity;
            }
        }
        return null;
    }
    /**
     * Builds a scrolling notice row (16161601) carrying text and link data, and returns null when
     * the row is outside its window. The window check sits outside the content check. item must be
     * non-null because its times are read first.
     */
    public static MultipleItemEntity getNoticeItem(JSONObject item) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 16161601);

        Long startTime = item.getLongValue("start_at");
        Long endTime = item.getLongValue("end_at");
        long now = System.currentTimeMillis();
        if (EmptyUtils.isNotEmpty(item)) {
            entity.setField(CommonOb.CommonFields.TEXT, item.getString("text"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1,item.getLongValue("start_at"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2,item.getLongValue("end_at"));
            entity.setField(CommonOb.CommonFields.LINKTYPE, item.getString("linkType"));
            entity.setField(CommonOb.CommonFields.LINKPARAMS, item.getString("linkParams"));
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,item.getIntValue("key"));//业务主键
        }
        if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
            if (startTime != 0 && endTime != 0) {
                if (startTime < now && now < endTime) {//满足条件加入
                    return entity;
                }else {
                    return null;
                }
            } else {
                return entity;
            }
        } else {
            return entity;
        }
    }

    /**
     * Builds a multi-image row (15151500) whose children take a layout type from template_id.
     * Values 1, 2 and 3 give 15151501 to 15151503, and any other value gives 15151501. It returns
     * null when no image is live.
     */
    public static MultipleItemEntity getImgItem(JSONObject sortModel) {

        final MultipleItemEntity newItem = MultipleItemEntity.builder().build();
        newItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 15151500);

        if (EmptyUtils.isNotEmpty(sortModel)) {
            int template_id = sortModel.getIntValue("template_id");
            JSONArray jsonArray = sortModel.getJSONArray("imgs");
            int sizeb = jsonArray == null ? 0 : jsonArray.size();
            List<MultipleItemEntity> actys = new ArrayList<>();
            for (int i = 0; i < sizeb; i++) {
                final MultipleItemEntity item = MultipleItemEntity.builder().build();
                if (template_id == 1) {
                    item.setField(CommonOb.MultipleFields.ITEM_TYPE, 15151501);
                } else if (template_id == 2) {
                    item.setField(CommonOb.MultipleFields.ITEM_TYPE, 15151502);
                } else if (template_id == 3) {
                    item.setField(CommonOb.MultipleFields.ITEM_TYPE, 15151503);
                } else {
                    item.setField(CommonOb.MultipleFields.ITEM_TYPE, 15151501);
                }

                JSONObject a_item = jsonArray.getJSONObject(i);
                Long startTime = a_item.getLongValue("start_at");
                Long endTime = a_item.getLongValue("end_at");
                long nowTime = System.currentTimeMillis();

                final String img = a_item.getString("img");
                item.setField(CommonOb.MultipleFields.IMAGE_URL, img);
                item.setField(CommonOb.CommonFields.LINKTYPE, a_item.getString("linkType"));
                item.setField(CommonOb.CommonFields.LINKPARAMS, a_item.getString("linkParams"));
                item.setField(CommonOb.ExtendFields.EXTEND_13, jsonArray.getJSONObject(i).getIntValue("imgWidth"));
                item.setField(CommonOb.ExtendFields.EXTEND_14, jsonArray.getJSONObject(i).getIntValue("imgHeight"));
                item.setField("home_img_id", a_item.getString("img_id"));

                if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
                    if (startTime != 0 && endTime != 0) {
                        if (startTime < nowTime && nowTime < endTime) {//满足条件加入
                            actys.add(item);
                        }
                    } else {
                        actys.add(item);
                    }
                } else {
                    actys.add(item);
                }
            }
            newItem.setField(CommonOb.CommonFields.LIST, actys);
            newItem.setField(CommonOb.MultipleFields.GROUP_KEY,sortModel.getIntValue("key"));//业务主键
            //默认大小等于第一个，防止宽和高都为0
            int size = actys.size();
            // Every live child receives the first child's size; for example, a first image of
            // 750x400 and a second of 600x300 leave both at 750x400. newOnes holds the same
            // objects in the same order, so replacing LIST changes only the list instance.
            if (size > 0) {
                List<MultipleItemEntity> newOnes = new ArrayList<>();
                MultipleItemEntity entity = actys.get(0);
                int width = (int) entity.getField(CommonOb.ExtendFields.EXTEND_13);
                int height = (int) entity.getField(CommonOb.ExtendFields.EXTEND_14);
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity enti = actys.get(i);
                    enti.setField(CommonOb.ExtendFields.EXTEND_13, width);
                    enti.setField(CommonOb.ExtendFields.EXTEND_14, height);
                    newOnes.add(enti);
                }
                newItem.setField(CommonOb.CommonFields.LIST, newOnes);
            }
            if (size == 0) {//如果一个没有
                return null;
            }
        }

        return newItem;
    }

    /**
     * Maps a goods record to a product entity. Prices are kept as strings, stock as an int, and
     * sell_out goes under STATUS. No ITEM_TYPE is set here.
     */
    public static MultipleItemEntity getNewsItem(JSONObject sortModel) {
        final MultipleItemEntity item = MultipleItemEntity.builder().build();
        item.setField(CommonOb.MultipleFields.IMAGE_URL, sortModel.getString("thumb"));
        item.setField(CommonOb.GoodFields.SHOP_PRICE, sortModel.getString("shop_price"));
        item.setField(CommonOb.GoodFields.ORIGINAL_PRICE, sortModel.getString("market_price"));
        item.setField(CommonOb.GoodFields.STORE_PRICE, sortModel.getString("store_price"));
        item.setField(CommonOb.MultipleFields.IMAGE_URL, sortModel.getString("thumb"));
        item.setField(CommonOb.MultipleFields.ID, sortModel.getString("id"));
        item.setField(CommonOb.GoodFields.STOCK, sortModel.getIntValue("stock"));
        item.setField(CommonOb.MultipleFields.STATUS, sortModel.getBooleanValue("sell_out"));
        return item;
    }

    /**
     * Finds the first adapter row whose item type equals itemSpecialId2, records that row's
     * adapter index under POSITION on the row itself, and returns it. If several rows share the
     * type, the earliest wins. It returns null for a null adapter, for empty data, or when nothing
     * matches.
     */
    public static MultipleItemEntity allItem_byKey(BaseQuickAdapter adapter,int itemSpecialId2) {
        if (adapter != null) {
            // getData comes back as a raw List. Its elements are read as MultipleItemEntity, so an
            // element of another type would throw ClassCastException here.
            List<MultipleItemEntity> sortEntitys = adapter.getData();
            if (sortEntitys != null && sortEntitys.size() > 0) {
                for (int m = 0; m < sortEntitys.size(); m++) {
                    MultipleItemEntity sortModel = sortEntitys.get(m);
                    if (EmptyUtils.isNotEmpty(sortModel)) {
                        if (sortModel.getItemType() == itemSpecialId2) {
                            sortModel.setField(CommonOb.GoodFields.POSITION, m);
                            return sortModel;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a coupon row with the item type chosen by the caller. coupon_name starts as name and
     * is overwritten whenever the coupon_name key exists, even if its value is null. max is stored
     * via String.valueOf(double), so 100 becomes "100.0". EXTEND_14 is true only when expire_flag
     * is 1.
     */
    public static MultipleItemEntity getCouponItem(JSONObject item,int type) {
        String start = item.getString("start_at");
        String end = item.getString("end_at");
        double doubleMax = item.getDoubleValue("max");
        String money = item.getString("money");
        int id = item.getIntValue("id");
        String cid = item.getString("cid");
        String info = item.getString("info");
        String display_time = item.getString("display_time");
        String name = item.getString("name");
        String remark = item.getString("remark");
        String coupon_name = name;
        if (item.containsKey("coupon_name")){
            coupon_name = item.getString("coupon_name");
        }

        String title_display = item.getString("title_display");
        // The JSON type string goes to EXTEND_16. ITEM_TYPE comes from the type argument instead.
        String type2 = item.getString("type");
        int expireFlag = item.getIntValue("expire_flag");
        int macStatus = item.getIntValue("mac_status");
        String coupon_img = item.getString("coupon_img");
        String btnText = item.getString("btn_text");
        int goodsIdJump = item.getIntValue("goods_id_jump");
        MultipleItemEntity coupon = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, type)
                .setField(CommonOb.MultipleFields.TITLE, remark)
                .setField(CommonOb.MultipleFields.IMAGE_URL, coupon_img)
                .setField(CommonOb.MultipleFields.TEXT, coupon_name)
                .setField(CommonOb.MultipleFields.TIME, display_time)
                .setField(FavourableConditionFields.CONDITION, title_display)
                .setField(FavourableConditionFields.MINUS_PRICE, money)
                .setField(FavourableConditionFields.MAX, String.valueOf(doubleMax))
                .setField(FavourableConditionFields.END_TIME, end)
                .setField(CommonOb.MultipleFields.ID, id)
                .setField(CommonOb.MultipleFields.GOODS_ID, cid)
                .setField(CommonOb.MultipleFields.TAG, false)
                .setField(CommonOb.ExtendFields.EXTEND_14, expireFlag==1)
                .setField(CommonOb.ExtendFields.EXTEND_16,type2)
                .setField(CommonOb.ExtendFields.EXTEND_1,macStatus)
                .setField(CommonOb.ExtendFields.EXTEND_2,btnText)
                .setField(CommonOb.ExtendFields.EXTEND_3,goodsIdJump)
                .build();

        // mac_status values 1, 2, 8 and 9 map to distinct CouponType states. Every other value,
        // including a missing key read as 0, falls through to TYPE_MINE_DONE.
        if (macStatus == 1){//未领取
            coupon.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_UNDO);
        }else if (macStatus==2){//领取
            coupon.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_DOING);
        }else if (macStatus==8){//已领取，但是今天无法领取
            coupon.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_DAY_CAN_NOT);
        }else if (macStatus==9){//已领取，今天可以领取
            coupon.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_DAY_CAN);
        }else {
            coupon.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_DONE);
        }
        return coupon;
    }

    /**
     * Builds a special-topic row (18181801) from three image arrays: left banner images with crop
     * parameters appended to their URLs, right-top images and right-bottom images. It returns null
     * only when all three arrays are empty, and no time window is applied.
     */
    public static MultipleItemEntity getSpecialItem(Context mContext,JSONObject sortModel) {

        JSONArray bannerImgs = sortModel.getJSONArray("imgsLeft");
        JSONArray imgs = sortModel.getJSONArray("imgsRightTop");
        JSONArray imgsB = sortModel.getJSONArray("imgsRightBottom");
        int sizb = bannerImgs == null ? 0 : bannerImgs.size();

        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 18181801);
        List<MultipleItemEntity> banners = new ArrayList<>();
        //只保留高度等比例
        int maxWidth = AutoSizeUtils.pt2px(mContext, 168);//这个值等同于imageView开辟的内存宽度
        int newHeight = AutoSizeUtils.pt2px(mContext, 220);//这个值等同于imageView开辟的内存高度

        // The crop suffix is formatted once from a resource template, with the width and height
        // each passed twice. It is then appended to each left image URL.
        String fast_crop = String.format(mContext.getString(R.string.String_image_url_crop_info), maxWidth, newHeight, maxWidth, newHeight);
        for (int i = 0; i < sizb; i++) {
            final MultipleItemEntity item = MultipleItemEntity.builder().build();
            JSONObject obj = bannerImgs.getJSONObject(i);
            final String img = obj.getString("img");
            String imgNew = img;
            String crop = fast_crop;
            // URLs ending in .gif or .GIF keep their original form, without the crop suffix.
            if (!TextUtils.isEmpty(img) && (img.endsWith(".gif") || img.endsWith(".GIF"))) {
                crop = "";
            }
            imgNew = imgNew + crop;
            item.setField(CommonOb.MultipleFields.IMAGE_URL, imgNew);
            item.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
            item.setField(CommonOb.CommonFields.LINKTYPE, obj.getString("linkType"));
            item.setField(CommonOb.CommonFields.LINKPARAMS, obj.getString("linkParams"));
            banners.add(item);
        }

        int h_size = imgs == null ? 0 : imgs.size();
        List<MultipleItemEntity> entities_img = new ArrayList<>();

        for (int i = 0; i < h_size; i++) {
            JSONObject obj = imgs.getJSONObject(i);
            final String img = obj.getString("img");
            final MultipleItemEntity item = MultipleItemEntity.builder().build();
            // Right-side images store their URL under LEFT, not under IMAGE_URL.
            item.setField(CommonOb.MultipleFields.LEFT, img);
            item.setField(CommonOb.CommonFields.LINKTYPE, obj.getString("linkType"));
            item.setField(CommonOb.CommonFields.LINKPARAMS, obj.getString("linkParams"));
            entities_img.add(item);
        }

        int imgB_size = imgsB == null ? 0 : imgsB.size();
        List<MultipleItemEntity> entities_imgB = new ArrayList<>();
        for (int i = 0; i < imgB_size; i++) {
            JSONObject obj = imgsB.getJSONObject(i);
            final String img = obj.getString("img");
            final MultipleItemEntity item = MultipleItemEntity.builder().build();
            item.setField(CommonOb.MultipleFields.LEFT, img);
            item.setField(CommonOb.CommonFields.LINKTYPE, obj.getString("linkType"));
            item.setField(CommonOb.CommonFields.LINKPARAMS, obj.getString("linkParams"));
            entities_imgB.add(item);
        }
        entity.setField(CommonOb.MultipleFields.BANNERS, banners);
        entity.setField(CommonOb.CommonFields.LIST, entities_img);
        entity.setField(CommonOb.CommonFields.LIST_LIVE, entities_imgB);
        entity.setField(CommonOb.MultipleFields.GROUP_KEY,sortModel.getIntValue("key"));//业务主键
        if (sizb == 0 && h_size == 0 && imgB_size == 0) {
            return null;
        } else {
            return entity;
        }
    }

    /**
     * Builds a shop card from supplier data. Labels carry their colours, with show_position under
     * TAG, and goods carry id, title, thumb and display price. It returns null for empty input. No
     * ITEM_TYPE is set here.
     */
    public static MultipleItemEntity getShoperItem(JSONObject sortModel) {
        if (EmptyUtils.isNotEmpty(sortModel)) {
            final MultipleItemEntity entity = MultipleItemEntity.builder().build();
            JSONArray labels = sortModel.getJSONArray("labels");
            int size = labels == null ? 0 : labels.size();
            List<MultipleItemEntity> entities_label = new ArrayList<>();
            List<MultipleItemEntity> entities_labelb = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                JSONObject obj = labels.getJSONObject(i);
                String label = obj.getString("label");
                String back_color = obj.getString("back_color");
                String font_color = obj.getString("font_color");
                String line_color = obj.getString("line_color");
                int show_position = obj.getIntValue("show_position");
                final MultipleItemEntity item = MultipleItemEntity.builder().build();
                item.setField(CommonOb.MultipleFields.NAME, label);
                item.setField(CommonOb.ExtendFields.EXTEND_1, back_color);
                item.setField(CommonOb.ExtendFields.EXTEND_2, font_color);
                item.setField(CommonOb.ExtendFields.EXTEND_3, line_color);
                item.setField(CommonOb.MultipleFields.TAG, show_position);
                entities_label.add(item);
            }

            JSONArray goodss = sortModel.getJSONArray("goods");
            int size_good = goodss == null ? 0 : goodss.size();
            List<MultipleItemEntity> entities_good = new ArrayList<>();
            for (int i = 0; i < size_good; i++) {
                JSONObject obj = goodss.getJSONObject(i);

                String price = obj.getString("display_price");
                String title = obj.getString("title");
                int supply_Id = obj.getIntValue("id");
                String thumb = obj.getString("thumb");
                final MultipleItemEntity item = MultipleItemEntity.builder().build();
                item.setField(CommonOb.CommonFields.ID, supply_Id);
                item.setField(CommonOb.CommonFields.TEXT, title);
                item.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                item.setField(CommonOb.ShopCartItemFields.PRICE, price);
                entities_good.add(item);
            }
            // CommonFields.ID holds supplier_id, while GOODS_ID holds the record's own id.
            entity.setField(CommonOb.CommonFields.ID, sortModel.getString("supplier_id"));
            entity.setField(CommonOb.ShopCartItemFields.GOODS_ID, sortModel.getString("id"));
            entity.setField(CommonOb.MultipleFields.NAME, sortModel.getString("name"));
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, sortModel.getString("logo"));
            entity.setField(CommonOb.ConfigTab.CONFIG_TAG_B, entities_labelb);
            // Every label goes into CONFIG_TAG_T whatever its show_position.
            entity.setField(CommonOb.ConfigTab.CONFIG_TAG_T, entities_label);
            entity.setField(CommonOb.CommonFields.LIST, entities_good);
            return entity;
        }
        return null;
    }

    /**
     * Builds a video row (19191901) with publisher, poster and video fields. video_h is stored
     * under USED_TAG and video_w under EXTEND_5, and the postion key is read as spelled. It
     * returns null outside the window. sortModel must be non-null because the times are read
     * first.
     */
    public static MultipleItemEntity getWatchItem(JSONObject sortModel) {
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        Long startTime = sortModel.getLongValue("start_at");
        Long endTime = sortModel.getLongValue("end_at");
        long now = System.currentTimeMillis();
        if (EmptyUtils.isNotEmpty(sortModel)) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 19191901);
            entity.setField(CommonOb.CommonFields.TITLE, sortModel.getString("title"));
            entity.setField(CommonOb.CommonFields.AVATAR, sortModel.getString("avatar"));
            entity.setField(CommonOb.MultipleFields.NAME, sortModel.getString("publisher"));
            entity.setField(CommonOb.ExtendFields.EXTEND_14, sortModel.getString("video"));
            entity.setField(CommonOb.CommonFields.TIME, sortModel.getString("videoTimeFormat"));
            entity.setField(CommonOb.MultipleFields.STATUS, sortModel.getIntValue("posterSource"));
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, sortModel.getString("poster"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1, sortModel.getString("postion"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2, sortModel.getBooleanValue("showDownload"));
            entity.setField(CommonOb.ExtendFields.EXTEND_3, sortModel.getIntValue("width_ratio"));
            entity.setField(CommonOb.ExtendFields.EXTEND_4, sortModel.getBooleanValue("showPublish"));
            entity.setField(CommonOb.MultipleFields.USED_TAG, sortModel.getIntValue("video_h"));
            entity.setField(CommonOb.ExtendFields.EXTEND_5, sortModel.getIntValue("video_w"));
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,sortModel.getIntValue("key"));//业务主键
        }
        if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
            if (startTime != 0 && endTime != 0) {
                if (startTime < now && now < endTime) {//满足条件加入
                    return entity;
                } else {
                    return null;
                }
            } else {
                return entity;
            }
        } else {
            return entity;
        }
    }

    /**
     * Builds the countdown row (28282801) from mModel's content object, while mModel itself
     * supplies GROUP_KEY. countdown is deadline minus now in ms; a deadline of now plus 90500
     * gives 90500. That value is frozen into EXTEND_1, and the live value is kept in mTimesMap.
     * initTimerV runs before the window check, so a timer is registered under sort even when null
     * is returned.
     */
    public static MultipleItemEntity geCountDownConfig(JSONObject mModel,String sort,boolean mStop,WeakHashMap<String,Long> mTimesMap,Map<String,Disposable> mTimers) {
        JSONObject sortModel = mModel.getJSONObject("content");
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        Long startTime = sortModel.getLongValue("start_at");
        Long endTime = sortModel.getLongValue("end_at");
        long now = System.currentTimeMillis();
        long deadline = sortModel.getLongValue("deadline");
        final long countdown = deadline - now;
        initTimerV(sort,countdown,mStop,mTimesMap,mTimers);//设置真实倒计时的时间
        // Same scaledDensity conversion as the other font sizes. It reads sortModel before the
        // emptiness check, so sortModel must be non-null.
        int font_size = (int) (sortModel.getIntValue("font_size") / ActivityUtils.getInstance().getCurrentActivity().getResources().getDisplayMetrics().scaledDensity);
        if (EmptyUtils.isNotEmpty(sortModel)) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 28282801);
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, sortModel.getString("img"));
            entity.setField(CommonOb.ExtendFields.EXTEND_97, sortModel.getIntValue("imgWidth"));
            entity.setField(CommonOb.ExtendFields.EXTEND_98, sortModel.getIntValue("imgHeight"));
            entity.setField(CommonOb.CommonFields.LINKTYPE, sortModel.getString("linkType"));
            entity.setField(CommonOb.CommonFields.TEXT, sortModel.getString("linkDesc"));
            entity.setField(CommonOb.CommonFields.LINKPARAMS, sortModel.getString("linkParams"));
            entity.setField(CommonOb.MultipleFields.TITLE, sortModel.getString("title"));
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,mModel.getIntValue("key"));//业务主键
            entity.setField(CommonOb.MultipleFields.TIME, deadline);
            entity.setField(CommonOb.MultipleFields.POSITION, sortModel.getString("position"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1, countdown);
            entity.setField(CommonOb.ExtendFields.EXTEND_2, sortModel.getString("font_color"));
            entity.setField(CommonOb.ExtendFields.EXTEND_3, font_size);
            entity.setField(CommonOb.ExtendFields.EXTEND_4, sortModel.getIntValue("is_bold"));
            entity.setField(CommonOb.ExtendFields.EXTEND_5, sortModel.getString("inner_bg_color"));
            entity.setField(CommonOb.ExtendFields.EXTEND_6, sortModel.getString("precision"));
            entity.setField(CommonOb.ExtendFields.EXTEND_16, sortModel.getIntValue("count_left"));
            entity.setField(CommonOb.ExtendFields.EXTEND_17, sortModel.getIntValue("count_top"));
            // sort is saved in EXTEND_15. It is the same key that initTimerV uses in mTimesMap and
            // mTimers.
            entity.setField(CommonOb.ExtendFields.EXTEND_15, sort);
            entity.setField(CommonOb.ExtendFields.EXTEND_13,true);
        }
        if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
            if (startTime != 0 && endTime != 0) {
                if (startTime < now && now < endTime) {//满足条件加入
                    return entity;
                } else {
                    return null;
                }
            } else {
                return entity;
            }
        } else {
            return entity;
        }
    }

    /**
     * Starts a once-per-second countdown under position_name. The Disposable goes into mTimers,
     * and each tick writes the remaining milliseconds into mTimesMap on the main thread. mStop is
     * captured at call time, so later changes to the caller's flag do not affect this timer.
     */
    public static void initTimerV(final String position_name,long mCountdown,boolean mStop,WeakHashMap<String,Long> mTimesMap,Map<String,Disposable> mTimers) {
        // Negative countdowns clamp to 0, and milliseconds truncate to whole seconds. For example,
        // 90500 gives 90, and -5000 gives 0, which still emits a single 0.
        final int countTime = (int) ((mCountdown < 0 ? 0 : mCountdown) / 1000);
        // interval ticks on the computation scheduler. observeOn moves delivery to the Android
        // main thread, so the map writes happen there.
        mTimers.put(position_name, Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // interval starts at 0, so ticks run up to and including countTime, which
                        // makes the last value emitted 0. Nothing is emitted when mStop is true.
                        return aLong <= countTime && !mStop;
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countTime - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d("IndexRecyclerAdapter3", "accept: "+aLong);
                        // Both branches store the same value, the seconds times 1000, so a tick of
                        // 90 writes 90000.
                        if (!mTimesMap.containsKey(position_name)) {
                            mTimesMap.put(position_name, aLong * 1000);
                        } else {
                            mTimesMap.put(position_name, aLong * 1000);
                        }
                    }
                }));
    }

    /**
     * Builds a banner row (27272701) from sortModel's content object, while the outer object
     * supplies key and cid. cid is stored both under ID and under the plain key home_cid, and
     * img_id goes under GOODS_ID. It returns null outside the window.
     */
    public static MultipleItemEntity getHengFuItem(JSONObject sortModel) {
        JSONObject content = sortModel.getJSONObject("content");
        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
        Long startTime = content.getLongValue("start_at");
        Long endTime = content.getLongValue("end_at");
        long now = System.currentTimeMillis();
        if (EmptyUtils.isNotEmpty(content)) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 27272701);
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, content.getString("img"));
            entity.setField(CommonOb.ExtendFields.EXTEND_1, content.getIntValue("imgWidth"));
            entity.setField(CommonOb.ExtendFields.EXTEND_2, content.getIntValue("imgHeight"));
            entity.setField(CommonOb.CommonFields.LINKTYPE, content.getString("linkType"));
            entity.setField(CommonOb.CommonFields.TEXT, content.getString("linkDesc"));
            entity.setField(CommonOb.CommonFields.LINKPARAMS, content.getString("linkParams"));
            // offset is kept as a long in NUMBER and defaults to 0 when absent.
            entity.setField(CommonOb.MultipleFields.NUMBER, content.getLongValue("offset"));
            entity.setField(CommonOb.MultipleFields.GROUP_KEY,sortModel.getIntValue("key"));//业务主键
            entity.setField(CommonOb.MultipleFields.ID,sortModel.getString("cid"));
            entity.setField(CommonOb.MultipleFields.GOODS_ID,content.getString("img_id"));
            entity.setField("home_cid",sortModel.getString("cid"));
        }
        if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
            if (startTime != 0 && endTime != 0) {
                if (startTime < now && now < endTime) {//满足条件加入
                    return entity;
                } else {
                    return null;
                }
            } else {
                return entity;
            }
        } else {
            return entity;
        }
    }

    /**
     * Builds a hotspot-image row (21212101): one image plus clickable regions. Each region has its
     * left, top, width and height in EXTEND_1 to EXTEND_4 and its own link. Regions are not
     * time-filtered; only the component's own window decides whether the row or null is returned.
     */
    public static MultipleItemEntity getCustomImgClick(JSONObject sortModel) {
        final MultipleItemEntity sort = MultipleItemEntity.builder().build();
        Long startTime = sortModel.getLongValue("start_at");
        Long endTime = sortModel.getLongValue("end_at");
        long now = System.currentTimeMillis();
        if (EmptyUtils.isNotEmpty(sortModel)) {
            sort.setField(CommonOb.MultipleFields.ITEM_TYPE, 21212101);
            sort.setField(CommonOb.MultipleFields.IMAGE_URL, sortModel.getString("img"));
            sort.setField(CommonOb.ExtendFields.EXTEND_1, sortModel.getIntValue("imgWidth"));
            sort.setField(CommonOb.ExtendFields.EXTEND_2, sortModel.getIntValue("imgHeight"));
            sort.setField(CommonOb.MultipleFields.GROUP_KEY,sortModel.getIntValue("key"));//业务主键

            JSONArray regionts = sortModel.getJSONArray("regions");
            int sizeb = regionts == null ? 0 : regionts.size();
            List<MultipleItemEntity> actys = new ArrayList<>();
            for (int i = 0; i < sizeb; i++) {
                JSONObject a_item = regionts.getJSONObject(i);
                final MultipleItemEntity item = MultipleItemEntity.builder().build();

                item.setField(CommonOb.ExtendFields.EXTEND_1, a_item.getIntValue("left"));
                item.setField(CommonOb.ExtendFields.EXTEND_2, a_item.getIntValue("top"));
                item.setField(CommonOb.ExtendFields.EXTEND_3, a_item.getIntValue("width"));
                item.setField(CommonOb.ExtendFields.EXTEND_4, a_item.getIntValue("height"));
                item.setField(CommonOb.CommonFields.LINKPARAMS, a_item.getString("linkParams"));
                item.setField(CommonOb.CommonFields.LINKTYPE, a_item.getString("linkType"));
                item.setField("home_img_id", a_item.getString("img_id"));
                actys.add(item);
            }
            sort.setField(CommonOb.CommonFields.LIST, actys);
        }
        if (EmptyUtils.isNotEmpty(startTime) && EmptyUtils.isNotEmpty(endTime)) {
            if (startTime != 0 && endTime != 0) {
                if (startTime < now && now < endTime) {//满足条件加入
                    return sort;
                } else {
                    return null;
                }
            } else {
                return sort;
            }
        } else {
            return sort;
        }
    }

}
