package com.qualeza.latte.ec.main.delegate;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.CustomClickImage;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    @BindView(R2.id.tb_index)
    Toolbar mTbIndex;
    /**
     * 首页样式配置
     */
    @BindView(R2.id.lly_layout_config)
    LinearLayout llyLayoutConfig;
    /**
     * 用于配置化的banner背景
     */
    ConstraintLayout guideBanner;
    /**
     * banner摩方必须要有，用以抽取高度
     */
    private MultipleItemEntity needHeightItem;
    private boolean isCanTop=false;
    private SortNavigatorAdapter sortNavigatorAdapter;

    private RpMainConfigAdapter rpMainConfigAdapter;
    private int bottomConfigIndex = -1;
    private List<MultipleItemEntity> conventList;//装配置的列表
    private View rootMainView;
    private int need_style=0;//需要看是摩方样式还是其他样式，0、无需 1、多图层 2、单图层

    /**
     * Builds the top banner entity and sizes the background so it also covers a magic-cube image
     * when need_style asks for one. The method returns early when "imgs" is missing or empty, and
     * in that case no background is applied.
     */
    private void showConfigBannerMathHeihgt(String cid, JSONObject content, BaseMultiItemQuickAdapter adapter, int style_type) {

        JSONArray imgs = content.getJSONArray("imgs");
        int templateId = content.getIntValue("template_id");
        String mainColor = "";
        List<MultipleItemEntity> images = new ArrayList<>();
        int imgsSize = imgs == null ? 0 : imgs.size();
        if (imgsSize == 0)
            return;

        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, style_type);


        // Template 1 is a full-width carousel; other templates are inset by 12 on each side.
        if (templateId == 1) {//轮播图
            multipleItemEntity.setField(CommonOb.MultipleFields.LEFT, 0);
            multipleItemEntity.setField(CommonOb.MultipleFields.RIGHT, 0);
        } else {
            multipleItemEntity.setField(CommonOb.MultipleFields.LEFT, 12);
            multipleItemEntity.setField(CommonOb.MultipleFields.RIGHT, 12);
        }

        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1, templateId);

        for (int j = 0; j < imgsSize; j++) {
            JSONObject jsonObject = imgs.getJSONObject(j);
            String color = jsonObject.getString("main_color");
            if (j == 0) {
                mainColor = color;
            }
            // Converted entries that come back empty are skipped, so images can end up smaller
            // than imgs.
            MultipleItemEntity entity = IndexDataConver_BP.getBP_Banner(jsonObject);
            if (!EmptyUtils.isEmpty(entity)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_1, templateId);
                entity.setField("home_cid", cid);
                images.add(entity);
            }

        }
        multipleItemEntity.setField(CommonOb.CommonFields.LIST, images);

        if (images.size() > 0) {
            showBannerBackgroud(images.get(0));
        }

        // When the page can scroll to the top, the toolbar is given a solid white background.
        if (isCanTop) {
            int choicenessColor = Color.parseColor("#FFFFFF");
            mTbIndex.setBackgroundColor(choicenessColor);
        }
        // mainColor comes from the first image's "main_color". Color.parseColor throws
        // IllegalArgumentException when that value is missing or malformed, and this call is
        // outside any try.
        boolean dark = isColorDark(Color.parseColor(mainColor));
        if (sortNavigatorAdapter != null) {
            sortNavigatorAdapter.setDark(dark);
            sortNavigatorAdapter.notifyDataSetChanged();
        }
        ConstraintLayout config_banner_top_cly=null;
        if(rootMainView!=null)
        config_banner_top_cly = (ConstraintLayout) rootMainView.findViewById(R.id.config_banner_top_cly);
        int mfImgHeight = 0;
        // This is a one-element array, so it can be written from a lambda if needed.
        int[] bannerH = {0};
        if (adapter != null) {
            List data = adapter.getData();
            int listSize = data == null ? 0 : data.size();
            // config_banner_top_cly is dereferenced without a null check here, even though the
            // lines above allow it to be null when rootMainView is null. This sits outside the
            // try, so a NullPointerException would propagate to the caller.
            final AppCompatImageView rp_item_main_mf_img = (AppCompatImageView) config_banner_top_cly.findViewById(R.id.rp_item_main_mf_img);
            final CustomClickImage rp_item_cc_img = (CustomClickImage) config_banner_top_cly.findViewById(R.id.rp_item_cc_img);
            rp_item_main_mf_img.setVisibility(View.GONE);
            rp_item_cc_img.setVisibility(View.GONE);
            try {
                // The top area is only configured when the adapter already holds items, or when
                // the config is going into conventList (bottomConfigIndex 0).
                if (listSize > 0 || bottomConfigIndex == 0) {
                    //无需摩方改变列表样式
                    if(need_style==0){
                        mfImgHeight = 0;
                        if (config_banner_top_cly != null)
                            config_banner_top_cly.setVisibility(View.GONE);
                    }else if(need_style==1){//多图层样式
                        if (EmptyUtils.isNotEmpty(needHeightItem)) {
                            List<MultipleItemEntity> banners = (List<MultipleItemEntity>) needHeightItem.getField(CommonOb.MultipleFields.LIST);
                            int bSize = banners == null ? 0 : banners.size();
                            if (bSize > 0) {
                                MultipleItemEntity multipleItemEntity1 = banners.get(0);
                                int template_id = (int) multipleItemEntity1.getField(CommonOb.MultipleFields.TEMPLATE_ID);
                                // Read here but never used in this branch.
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) guideBanner.getLayoutParams();
                                int imgWidth;
                                if (template_id == 2) {
                                    imgWidth = AutoSizeUtils.pt2px(mContext, 375) - AutoSizeUtils.pt2px(mContext, 12) - AutoSizeUtils.pt2px(mContext, 12);
                                } else {
                                    imgWidth = AutoSizeUtils.pt2px(mContext, 375);
                                }
                                int rs_height = (int) multipleItemEntity1.getField(CommonOb.ExtendFields.EXTEND_1);
                                int rs_width = (int) multipleItemEntity1.getField(CommonOb.ExtendFields.EXTEND_2);
                                // Integer division, so the height is rounded down. Example: a
                                // 375pt width of 750px with rs_height 400 and rs_width 750 gives
                                // 750 * 400 / 750 = 400. The multiplication runs first so the
                                // ratio is not truncated to zero. A zero rs_width throws
                                // ArithmeticException, which the surrounding catch swallows,
                                // leaving mfImgHeight at 0.
                                mfImgHeight = imgWidth * rs_height / rs_width;
                            }
                            config_banner_top_cly.setVisibility(View.VISIBLE);
                            //蒙方图在自定义图下方
                            rp_item_cc_img.setVisibility(View.GONE);
                            showMoFangImg_1(rp_item_main_mf_img, needHeightItem, config_banner_top_cly, adapter);
                        }
                    }else if(need_style==2){//单图层样式
                        if (EmptyUtils.isNotEmpty(needHeightItem)) {
                            // Here the height is width * EXTEND_2 / EXTEND_1, the reverse field
                            // order from the multi-layer branch. Example: 750px wide with EXTEND_1
                            // = 750 and EXTEND_2 = 300 gives 300. A null field throws on unboxing
                            // and a zero EXTEND_1 throws on division; both are absorbed by the
                            // catch below.
                            mfImgHeight = AutoSizeUtils.pt2px(mContext, 375) * (Integer) needHeightItem.getField(CommonOb.ExtendFields.EXTEND_2) / (Integer) needHeightItem.getField(CommonOb.ExtendFields.EXTEND_1);
                            config_banner_top_cly.setVisibility(View.VISIBLE);
                            rp_item_main_mf_img.setVisibility(View.GONE);
                            rp_item_cc_img.setVisibility(View.VISIBLE);
                            showCustomClickStyle(rp_item_cc_img, needHeightItem);
                            // Same removal as in the multi-layer case, but the adapter branch does
                            // not check for an empty adapter first. Any failure is caught by the
                            // enclosing try.
                            if (bottomConfigIndex == 0) {
                                if (conventList != null && conventList.size() > 0)
                                    conventList.remove(0);
                            } else {
                                if (adapter != null)
                                    adapter.remove(0);
                            }
                        }
                    }else{
                        mfImgHeight = 0;
                        if (config_banner_top_cly != null)
                            config_banner_top_cly.setVisibility(View.GONE);
                    }

                } else {
                    if (config_banner_top_cly != null)
                        config_banner_top_cly.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llyLayoutConfig.getLayoutParams();

            // Both branches anchor the config layout below the same banner view, so mfImgHeight
            // has no effect on this constraint.
            if (mfImgHeight > 0) {
                layoutParams.topToBottom = R.id.main_config_banner_cly;
            } else {
                layoutParams.topToBottom = R.id.main_config_banner_cly;
            }
            llyLayoutConfig.setLayoutParams(layoutParams);

            // The banner background height is 100pt plus the status bar plus any magic-cube
            // height. Example: 300px + 60px + 400px gives 760, stored in EXTEND_99 for
            // showBannerBackGroundStyle.
            bannerH[0] = AutoSizeUtils.pt2px(mContext, 100) + ScreenUtils.getStatusBarHeight(mContext);
            int height = bannerH[0] + mfImgHeight;
            multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_99, height);
        }
        //添加渐变色
        showBannerBackGroundStyle(guideBanner, multipleItemEntity);

    }

    /**
     * 展示摩方图案例
     *
     * @param rp_item_main_mf_img
     * @param mfItem
     * @param config_banner_top_cly
     * @param adapter 装配德尔适配器
     */
    private void showMoFangImg_1(AppCompatImageView rp_item_main_mf_img, MultipleItemEntity mfItem, ConstraintLayout config_banner_top_cly, BaseQuickAdapter adapter) {

        if (EmptyUtils.isEmpty(mfItem))
            return;

        List<MultipleItemEntity> mflist = (List<MultipleItemEntity>) mfItem.getField(CommonOb.MultipleFields.LIST);
        int mfSize = mflist == null ? 0 : mflist.size();
        if (mfSize == 1) {
            MultipleItemEntity multipleItemEntity_mf = mflist.get(0);
            String image_url_mf = (String) multipleItemEntity_mf.getField(CommonOb.MultipleFields.IMAGE_URL);
            int rs_width = (int) multipleItemEntity_mf.getField(CommonOb.ExtendFields.EXTEND_1);
            int rs_height = (int) multipleItemEntity_mf.getField(CommonOb.ExtendFields.EXTEND_2);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rp_item_main_mf_img.getLayoutParams();
            if (rs_width != 0 && rs_height != 0) {
                // The int division runs before the float cast, so any height smaller than the
                // width yields "0.0", and 1500/750 yields "2.0" rather than a fractional ratio.
                lp.dimensionRatio = "" + (float) (rs_height / rs_width);
            }
            // Template 2 is half-screen, with 12pt margins and 8pt rounded corners; everything
            // else is full-width with centerInside.
            if ((int) multipleItemEntity_mf.getField(CommonOb.MultipleFields.TEMPLATE_ID) == 2) {//半屏，两边有12距离，且有圆角
                ImageShowUtils.load(mContext, rp_item_main_mf_img, image_url_mf, ImageOptionUtils.getNormalOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 8))));
                lp.leftMargin = AutoSizeUtils.pt2px(mContext, 12);
                lp.rightMargin = AutoSizeUtils.pt2px(mContext, 12);
            } else {
                //和banner一样版本显示
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                ImageShowUtils.load(mContext, rp_item_main_mf_img, image_url_mf, ImageOptionUtils.getNormalOptions().centerInside());
            }
            rp_item_main_mf_img.setLayoutParams(lp);
            rp_item_main_mf_img.setOnClickListener(v -> {
                RpNavigationUtil.redirectTo(mContext, multipleItemEntity_mf);
                // 首页首屏埋点
                ApiUtils.netHomeImageClick((String) mfItem.getField("home_cid"), (String) multipleItemEntity_mf.getField("home_img_id"));
            });
            rp_item_main_mf_img.setVisibility(View.VISIBLE);
            // Once the magic-cube image is drawn in the fixed top area, its first list entry is
            // dropped so it is not shown twice. When bottomConfigIndex is 0 the entry lives in
            // conventList; otherwise it is the adapter's first item.
            if (bottomConfigIndex == 0) {
                if (conventList != null && conventList.size() > 0)
                    conventList.remove(0);
            } else {
                if (adapter != null) {
                    List list = adapter.getData();
                    int size = list == null ? 0 : list.size();
                    if (size > 0)
                        adapter.remove(0);
                }

            }



        } else {
            rp_item_main_mf_img.setVisibility(View.GONE);
        }
    }

    /**
     * 展示自定义点击样式
     *
     * @param rp_item_cc_img
     * @param customItem
     */
    private void showCustomClickStyle(CustomClickImage rp_item_cc_img, MultipleItemEntity customItem) {

        if (EmptyUtils.isEmpty(customItem)) {
            return;
        }
        String imgUrl = (String) customItem.getField(CommonOb.MultipleFields.IMAGE_URL);
        int rs_width = (int) customItem.getField(CommonOb.ExtendFields.EXTEND_1);
        int rs_height = (int) customItem.getField(CommonOb.ExtendFields.EXTEND_2);
        int skw = AutoSizeUtils.pt2px(mContext, 375);
        int skh = (int) (Float.valueOf(rs_height) / Float.valueOf(rs_width) * skw);
        Glide.with(mContext).load(imgUrl).apply(new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375), skh)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                return false;
            }
        }).into(rp_item_cc_img);
        List<MultipleItemEntity> customs = (List<MultipleItemEntity>) customItem.getField(CommonOb.CommonFields.LIST);
        rp_item_cc_img.initArray(customs, rs_width, rs_height);
        // This is an empty listener, so taps outside a hotspot do nothing; only
        // setOnBodyClickListener navigates.
        rp_item_cc_img.setOnClickListener(v -> {

        });
        rp_item_cc_img.setOnBodyClickListener((position, entity) -> {
            if (EmptyUtils.isNotEmpty(entity)) {
                RpNavigationUtil.redirectTo(mContext, entity);
                // 首页首屏埋点
                ApiUtils.netHomeImageClick((String) customItem.getField("home_cid"), (String) entity.getField("home_img_id"));
            }
        });
    }

    /**
     * banner获取
     *
     * @param cid        配置码
     * @param content    配置数据集合
     * @param adapter    对应刷新adapter
     * @param style_type 对应的样式type代码
     */
    private void showConfigBanner(String cid, JSONObject content, BaseMultiItemQuickAdapter adapter, int style_type) {

        JSONArray imgs = content.getJSONArray("imgs");
        int templateId = content.getIntValue("template_id");
        List<MultipleItemEntity> images = new ArrayList<>();
        int imgsSize = imgs == null ? 0 : imgs.size();
        if (imgsSize == 0)
            return;

        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, style_type);

        if (templateId == 1) {//轮播图
            multipleItemEntity.setField(CommonOb.MultipleFields.LEFT, 0);
            multipleItemEntity.setField(CommonOb.MultipleFields.RIGHT, 0);
        } else {
            multipleItemEntity.setField(CommonOb.MultipleFields.LEFT, 12);
            multipleItemEntity.setField(CommonOb.MultipleFields.RIGHT, 12);
        }

        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1, templateId);

        for (int j = 0; j < imgsSize; j++) {
            JSONObject jsonObject = imgs.getJSONObject(j);
            MultipleItemEntity entity = IndexDataConver_BP.getBP_Banner(jsonObject);
            if (!EmptyUtils.isEmpty(entity)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_1, templateId);
                entity.setField("home_cid", cid);
                images.add(entity);
            }

        }
        multipleItemEntity.setField(CommonOb.CommonFields.LIST, images);
        if (adapter instanceof RpMainConfigAdapter) {
            if (images.size() > 0) {
                rpMainConfigAdapter.addData(multipleItemEntity);
            }
        } else {
            if (images.size() > 0) {
                conventList.add(multipleItemEntity);
            }
        }

    }

    /**
     * 获取摇一摇直播间icd集合
     * @param content
     * @param match
     * @param adapter
     */
    private void findSpecialLiving(JSONObject content,MultipleItemEntity match,BaseMultiItemQuickAdapter adapter){
        JSONArray imgsLeft = content.getJSONArray("imgsLeft");
        int count = imgsLeft == null ? 0 : imgsLeft.size();
        StringBuffer ids = new StringBuffer();
        List<String> lids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = imgsLeft.getJSONObject(i);
            String linkType = jsonObject.getString("linkType");
            if(EmptyUtils.isNotEmpty(linkType)&&linkType.equals("liveplay")){
                String linkParams = jsonObject.getString("linkParams");
                lids.add(linkParams);
            }
        }
        if(lids.size()>0){
            int size = lids.size();
            for (int i = 0; i < size; i++) {
                if(i==size-1){
                    ids.append(lids.get(i));
                }else{
                    ids.append(lids.get(i));
                    ids.append(",");
                }
            }
        }
        String liveRoomIds = ids.toString();
        if(EmptyUtils.isNotEmpty(liveRoomIds)){

        }

    }
    /**
     * Joins the array under key with commas and no trailing comma. A missing key yields an empty
     * buffer, and null elements are appended as "null".
     */
    private StringBuffer getIdsByKey(JSONObject content, String key){

        JSONArray labels = content.getJSONArray(key);
        int count = labels == null ? 0 : labels.size();
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < count; i++) {
            String label = labels.getString(i);

            if(i==count-1){
                ids.append(label);
            }else{
                ids.append(label);
                ids.append(",");
            }
        }
        return ids;
    }

    /**
     * 限时列表
     *
     * @param cid
     * @param content
     * @param adapter
     */
    private void getConfigTimeLimitInfo(String cid, JSONObject content, int style_type, BaseMultiItemQuickAdapter adapter) {
        int templateId = content.getIntValue("template_id");

        long endAt = content.getLongValue("end_at");
        String goodsNum = content.getString("goodsNum");

        // This is the remaining time in ms; it assumes end_at is in epoch milliseconds. A missing
        // end_at gives a large negative value.
        long countTime = endAt - System.currentTimeMillis();
        if (adapter != null) {
            if (adapter instanceof IndexRecyclerAdapter3) {
                initTimerV(cid, countTime);
            }else if(adapter instanceof RpMainConfigAdapter){
                initTimerV(cid, countTime);
            }
        }
        boolean isCountdown = content.getBooleanValue("isCountdown");

        StringBuffer goodsChoosedIds = getIdsByKey(content,"goodsChoosed");

        StringBuffer goodsLabelsIds = getIdsByKey(content,"goodsLabels");

        StringBuffer goodsCatsIds = getIdsByKey(content,"goodsCats");

        StringBuffer goodShopIds = getIdsByKey(content,"goodsShops");

        // getBoolean returns a Boolean, so a missing "titleIsColorful" would throw a
        // NullPointerException on unboxing.
        boolean isColorful = content.getBoolean("titleIsColorful");

        JSONObject format = content.getJSONObject("formatParams");

        WeakHashMap<String, Object> json = null;
        if (EmptyUtils.isNotEmpty(format)) {
            Set<Map.Entry<String, Object>> entries = format.entrySet();
            json = new WeakHashMap<>();
            for (Map.Entry<String, Object> entry : entries) {
                // Null values are stored as "" so later consumers never see null.
                if (entry.getValue() == null) {
                    json.put(entry.getKey(), "");
                    continue;
                }
                json.put(entry.getKey(), entry.getValue());
            }
        }

        MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();

        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 999001);
        multipleItemEntity.setField(CommonOb.MultipleFields.LIST, new ArrayList<MultipleItemEntity>());

        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, isColorful);
        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1, countTime);
        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_13, isCountdown);
        multipleItemEntity.setField(CommonOb.CommonFields.LINKPARAMS, content.getString("linkParams"));
        multipleItemEntity.setField(CommonOb.CommonFields.LINKTYPE, content.getString("linkType"));
        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_14,content.getBooleanValue("link"));
        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_15,cid);
        if (isCountdown) {

            if (countTime > 0) {
                if (adapter instanceof IndexRecyclerAdapter3) {
                    conventList.add(multipleItemEntity);
                } else {
                    // For any adapter other than IndexRecyclerAdapter3 the entity is added
                    // straight to that adapter. A null adapter would throw a NullPointerException
                    // here.
                    adapter.addData(multipleItemEntity);
                }
            }

        } else {

            if (adapter instanceof IndexRecyclerAdapter3) {
                conventList.add(multipleItemEntity);
            } else {
                adapter.addData(multipleItemEntity);
            }
        }


        // This runs even when the entity was not added because the countdown has expired.
        getCardRecommendList(cid, templateId, multipleItemEntity, json, adapter, false, "");
    }

}
