package com.qualeza.latte.ec.main.delegate;
import android.view.View;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.control.BpModeControl;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * Home index fragment that builds configurable modules (coupons, special subjects, goods) and
 * guess-you-like tabs. Each module is first added with an empty LIST, then filled when its request
 * returns; pending calls go into mCalls.
 */
public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;

    private IndexRecyclerAdapter3 mAdapter;
    private String titleKey = "show_today";
    private int c_tid = 2;
    private int show_other = 1;
    private List<MultipleItemEntity> conventList;
    private int component_id = 0;

    private List<MultipleItemEntity> titles = new ArrayList<>();

    private void getConfigCouponInfo(JSONObject contentObj, BaseMultiItemQuickAdapter adapter, int position) {
        final int template_id = contentObj.getIntValue("template_id");
        JSONArray couponChoosed = contentObj.getJSONArray("couponChoosed");
        int couponChoosedNum = 0;
        if (couponChoosed != null) {
            couponChoosedNum = couponChoosed.size();
        }
        StringBuffer sb = new StringBuffer();
        // Joins the chosen coupon ids with commas and no trailing comma, e.g. [7, 9, 12] gives
        // "7,9,12". Null or empty couponChoosed gives "".
        for (int j = 0; j < couponChoosedNum; j++) {
            String couponId = couponChoosed.getString(j);
            if (j == couponChoosedNum - 1) {
                sb.append(couponId);
            } else {
                sb.append(couponId);
                sb.append(",");
            }
        }
        // getLongValue returns 0 for a missing key, so an absent start or end counts as unbounded
        // and the coupon is always shown.
        Long start_at = contentObj.getLongValue("start_at");
        Long end_at = contentObj.getLongValue("end_at");
        long currentTime = System.currentTimeMillis();
        boolean isLegalTime = false;
        if (EmptyUtils.isNotEmpty(start_at) && EmptyUtils.isNotEmpty(end_at)) {
            if (start_at == 0 || end_at == 0) {
                isLegalTime = true;
            } else if (start_at < currentTime && currentTime < end_at) {
                isLegalTime = true;
            }
        } else {
            isLegalTime = true;
        }

        MultipleItemEntity entity;
        if (isLegalTime) {
            entity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.POSITION, position).build();
            List<Integer> templates = new ArrayList<>();
            // Template ids map to view types 1 to 555001, 3 to 555003, 4 to 555004 and 2 to
            // 555005; unknown ids fall back to 555001.
            if (template_id == 1) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555001);
                entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templates.add(555001);
            } else if (template_id == 3) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555003);
                entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templates.add(555003);
            } else if (template_id == 4) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555004);
                entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templates.add(555004);
            } else if (template_id == 2) {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555005);
                entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templates.add(555005);
            } else {
                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555001);
                entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templates.add(555001);
            }
            if (adapter != null) {
                entity.setField(CommonOb.MultipleFields.LIST, new ArrayList<>());
                // For IndexRecyclerAdapter3 the entity is queued in conventList instead of being
                // shown directly; other adapters get it at once. The request below runs either
                // way.
                if (adapter instanceof IndexRecyclerAdapter3) {
                    conventList.add(entity);
                } else {
                    adapter.addData(entity);
                }
            }
            // templates always holds one entry, so the coupon request is always sent once the time
            // check passes.
            if (templates.size() > 0) {
                getCouponList(sb.toString(), template_id, entity, adapter);
            }
        }
    }

    private void getCouponList(String ids, int t_id, MultipleItemEntity currentItem, BaseMultiItemQuickAdapter adapter) {

        Call mCall_pagelist = RestClient.builder().url("v1/market-activity/coupon-list").params("coupon_ids", ids).params("template_id", t_id).success(response -> {
            JSONObject json = JSONObject.parseObject(response);
            JSONArray dataArr = json.getJSONArray("data");
            int tempSize = 0;
            if (dataArr != null) {
                tempSize = dataArr.size();
            }
            List<MultipleItemEntity> cardEntities = new ArrayList<>();
            for (int i = 0; i < tempSize; i++) {
                JSONObject dataObj = dataArr.getJSONObject(i);
                // Item type codes here are 5550x, not the 55500x codes used for the module itself.
                // Template 2 maps to 55505 and unknown ids to 55501.
                if (t_id == 1) {
                    MultipleItemEntity cardEntity = BpModeControl.getCouponItem(dataObj, 55501);
                    cardEntities.add(cardEntity);
                } else if (t_id == 3) {
                    MultipleItemEntity diyexp2InfoEntity = BpModeControl.getCouponItem(dataObj, 55503);
                    cardEntities.add(diyexp2InfoEntity);
                } else if (t_id == 4) {
                    MultipleItemEntity diyexp2InfoEntity = BpModeControl.getCouponItem(dataObj, 55504);
                    cardEntities.add(diyexp2InfoEntity);
                } else if (t_id == 2) {
                    MultipleItemEntity diyexp1InfoEntity = BpModeControl.getCouponItem(dataObj, 55505);
                    cardEntities.add(diyexp1InfoEntity);
                } else {
                    MultipleItemEntity cardEntity = BpModeControl.getCouponItem(dataObj, 55501);
                    cardEntities.add(cardEntity);
                }
            }
            // The coupon list is stored on the module entity, and the row is redrawn by its stored
            // POSITION instead of inserting new rows.
            if (adapter != null) {
                currentItem.setField(CommonOb.CommonFields.LIST, cardEntities);

                Object position = currentItem.getField(CommonOb.MultipleFields.POSITION);
                if (EmptyUtils.isNotEmpty(position)) {
                    adapter.notifyItemChanged((Integer) position);
                }
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(mCall_pagelist);

    }

    private void getSpecialSubjectInfo(JSONObject contentObj, BaseMultiItemQuickAdapter adapter) {
        final int template_id = contentObj.getIntValue("template_id");
        String img = contentObj.getString("img");
        int imgWidth = contentObj.getIntValue("imgWidth");
        int imgHeight = contentObj.getIntValue("imgHeight");
        JSONObject formatParamsObj = contentObj.getJSONObject("formatParams");
        WeakHashMap<String, Object> params = null;
        if (EmptyUtils.isNotEmpty(formatParamsObj)) {
            params = new WeakHashMap<>();
            // Null values in formatParams are sent as empty strings, so a key without a value is
            // still posted.
            Set<Map.Entry<String, Object>> entrySet = formatParamsObj.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (entry.getValue() == null) {
                    params.put(entry.getKey(), "");
                } else {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }

        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.CommonFields.LINKPARAMS, contentObj.getString("linkParams"));
        entity.setField(CommonOb.CommonFields.LINKTYPE, contentObj.getString("linkType"));
        entity.setField(CommonOb.MultipleFields.IMAGE_URL, img);
        entity.setField(CommonOb.ExtendFields.EXTEND_1, imgWidth);
        entity.setField(CommonOb.ExtendFields.EXTEND_2, imgHeight);
        entity.setField(CommonOb.FontConfig.FONT_COLOR, contentObj.getString("app_use_color"));
        // Template 1 uses view type 22222201; every other template id uses 22222202.
        if (template_id == 1) {

            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 22222201);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 22222202);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        }
        if (adapter != null) {
            entity.setField(CommonOb.MultipleFields.LIST, new ArrayList<>());
            if (adapter instanceof IndexRecyclerAdapter3) {//配置组件的list是否是当前列表
                conventList.add(entity);
            } else {
                adapter.addData(entity);
            }
        }

        getCardRecommendListBySubject(template_id, entity, params, adapter);
    }

    private void getCardRecommendListBySubject(int t_id, MultipleItemEntity currentItem, WeakHashMap<String, Object> params, BaseMultiItemQuickAdapter adapter) {

        // Without formatParams an empty map is sent, leaving component_id as the only extra
        // parameter.
        Call mCall = RestClient.builder()
                .url("v1/goods/category")
                .params(params == null ? new WeakHashMap<>() : params)
                .params("component_id", component_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        try {
                            // Any module response also ends the pull-to-refresh spinner, so
                            // whichever request returns first stops it.
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.finishRefresh();
                            }
                            JSONObject strObj = JSON.parseObject(response);
                            JSONObject dataJson = strObj.getJSONObject("data");
                            // A response without "data" throws a NullPointerException here; the
                            // catch below swallows it and leaves the module with its empty LIST.
                            JSONArray dataArr = dataJson.getJSONArray("goodsList");

                            int tempSize = 0;
                            if (dataArr != null) {
                                tempSize = dataArr.size();
                            }


                            List<MultipleItemEntity> diyexpEntities = new ArrayList<>();
                            for (int i = 0; i < tempSize; i++) {
                                JSONObject dataObj = dataArr.getJSONObject(i);
                                JSONArray lableArr = dataObj.getJSONArray("lable_list");
                                int labelTempSize = 0;
                                List<MultipleItemEntity> labelList = new ArrayList<>();
                                if (lableArr != null) {
                                    labelTempSize = lableArr.size();
                                }
                                for (int j = 0; j < labelTempSize; j++) {
                                    JSONObject labelObj = lableArr.getJSONObject(j);
                                    labelList.add(IndexDataConver_BP.getBP_GusseLove_Label(labelObj));
                                }

                                IndexDataConver_BP.getBP_GusseLove_Detail_NOVideo(dataObj, labelList);
                                MultipleItemEntity diyexpInfoEntity;
                                // Both branches use the same display rule with 4; only the item
                                // type differs. Three goods or fewer get the short layouts,
                                // 7770772 or 7770773; more get 7770771 or 7770774, and template 2
                                // is also tagged "change".
                                if (tempSize <= 3) {
                                    diyexpInfoEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(dataObj, labelList, 4);
                                    if (t_id == 1) {
                                        diyexpInfoEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770772);
                                    } else {
                                        diyexpInfoEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770773);
                                    }
                                } else {
                                    diyexpInfoEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(dataObj, labelList, 4);
                                    if (t_id == 1) {
                                        diyexpInfoEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770771);
                                    } else {
                                        diyexpInfoEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770774);
                                        diyexpInfoEntity.setField(CommonOb.ExtendFields.EXTEND_12, "change");
                                    }
                                }
                                diyexpEntities.add(diyexpInfoEntity);
                                // The final goods entry is tagged "last" so the adapter can tell
                                // where the list ends; the look-more tile, if added, comes after
                                // it without the tag.
                                if (i == tempSize - 1) {
                                    diyexpInfoEntity.setField(CommonOb.ExtendFields.EXTEND_22, "last");
                                }
                            }

                            String linktype = (String) currentItem.getField(CommonOb.MultipleFields.LINKTYPE);
                            // The look-more tile is appended only when the module has a link type
                            // and more than three goods, so short lists never show it.
                            if (EmptyUtils.isNotEmpty(linktype) && tempSize > 3) {
                                MultipleItemEntity lookMoreEntity = MultipleItemEntity.builder().build();
                                lookMoreEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770777);
                                // Default tile size is 165 by 0; template 1 overrides it to 175 by
                                // 36. The ID of -1 marks the tile as not being a real goods item.
                                int imgWidth = 165;
                                int imgHeight = 0;
                                if (t_id == 1) {
                                    imgWidth = 175;
                                    imgHeight = 36;
                                }
                                lookMoreEntity.setField(CommonOb.ExtendFields.EXTEND_1, imgWidth);
                                lookMoreEntity.setField(CommonOb.ExtendFields.EXTEND_2, imgHeight);
                                lookMoreEntity.setField(CommonOb.CommonFields.LINKTYPE, linktype);
                                lookMoreEntity.setField(CommonOb.CommonFields.ID, -1);
                                lookMoreEntity.setField(CommonOb.CommonFields.LINKPARAMS, currentItem.getField(CommonOb.CommonFields.LINKPARAMS));
                                diyexpEntities.add(lookMoreEntity);
                            }

                            if (adapter != null) {
                                currentItem.setField(CommonOb.CommonFields.LIST, diyexpEntities);

                                Object position = currentItem.getField(CommonOb.MultipleFields.POSITION);
                                // Only a module with both a POSITION and at least one entry is
                                // refreshed in place; any other case falls through to removing the
                                // module.
                                if (EmptyUtils.isNotEmpty(position) && diyexpEntities.size() > 0) {
                                    adapter.notifyItemChanged((Integer) position);
                                } else {
                                    //为空的情况下去掉模块
                                    List list = adapter.getData();
                                    int count = 0;
                                    if (list != null) {
                                        count = list.size();
                                    }
                                    // position is cast without a null check here, so a missing
                                    // POSITION with an empty result throws and is swallowed by the
                                    // catch below. The count check keeps remove within the current
                                    // data size.
                                    if (count > 0 && count > (int) position) {
                                        adapter.remove((int) position);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();

        mCalls.add(mCall);
    }

    private void getConfigGoodsInfo(int sort, JSONObject contentObj, BaseMultiItemQuickAdapter adapter) {
        final int template_id = contentObj.getIntValue("template_id");
        // These lookups and the goodsNum read discard their results and affect nothing in this
        // method.
        getIdsByKey(contentObj, "goodsChoosed");
        getIdsByKey(contentObj, "goodsLabels");
        getIdsByKey(contentObj, "goodsCats");
        getIdsByKey(contentObj, "goodsShops");
        contentObj.getString("goodsNum");
        //商品二次曝光参数
        String goods_extend_poster = contentObj.getString("goods_extend_poster");
        //动态参数
        JSONObject formatParamsObj = contentObj.getJSONObject("formatParams");
        WeakHashMap<String, Object> params = null;
        if (EmptyUtils.isNotEmpty(formatParamsObj)) {
            params = new WeakHashMap<>();
            Set<Map.Entry<String, Object>> entrySet = formatParamsObj.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (entry.getValue() == null) {
                    params.put(entry.getKey(), "");
                } else {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }


        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        // Goods templates 1, 2, 3, 4, 6 and 7 get view types 777000 to 777007; 5 and unknown ids
        // fall back to 777000.
        if (template_id == 1) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777000);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 2) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777002);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 3) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777003);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 4) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777004);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 6) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777006);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 7) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777007);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777000);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        }
        entity.setField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER, goods_extend_poster);
        if (adapter != null) {
            entity.setField(CommonOb.MultipleFields.LIST, new ArrayList<>());
            // EXTEND_98 keeps the module's sort order so later pages can be matched back to this
            // entity.
            entity.setField(CommonOb.ExtendFields.EXTEND_98, sort);
            if (adapter instanceof IndexRecyclerAdapter3) {
                conventList.add(entity);
            } else {
                adapter.addData(entity);
            }
        }

        //超过100条，分批次拉取
        if (params != null && params.containsKey("pageSize")) {
            // The cast assumes pageSize was parsed as an Integer; a string or long value throws
            // ClassCastException here.
            int pageSize2 = (int) params.get("pageSize");
            // Requests above 100 are split into pages: e.g. pageSize 250 is sent as totalSize 250,
            // pageSize 100, page 0, with the batch flag true.
            if (pageSize2 > 100) {
                params.put("totalSize", pageSize2);
                params.put("pageSize", 100);
                params.put("page", 0);
                getCardRecommendList("" + sort, template_id, entity, params, adapter, true, goods_extend_poster);
            } else {
                getCardRecommendList("" + sort, template_id, entity, params, adapter, false, goods_extend_poster);
            }
        } else {
            getCardRecommendList("" + sort, template_id, entity, params, adapter, false, goods_extend_poster);
        }

    }


    private void getGusseLoveTitle() {

        Call mCall = RestClient.builder()
                .url("v1/index/home-like-table")
                .params("api_version", "1.3")
                .success(response -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // titles is replaced on every call, not appended to, so a refresh never leaves
                    // duplicate tabs.
                    titles = new ArrayList<>();
                    int titleSize = 0;
                    if (jsonArray != null) {
                        titleSize = jsonArray.size();
                    }
                    for (int i = 0; i < titleSize; i++) {
                        JSONObject infoObj = jsonArray.getJSONObject(i);
                        int shareStyle = infoObj.getIntValue("tuan_share_style");
                        MultipleItemEntity item = MultipleItemEntity.builder().build();
                        item.setField(CommonOb.MultipleFields.NAME, infoObj.getString("tab_name"));
                        item.setField(CommonOb.MultipleFields.SUBTITLE, infoObj.getString("sub_name"));
                        item.setField(CommonOb.MultipleFields.STATUS, 2);
                        item.setField(CommonOb.CommonFields.ID, infoObj.getString("home_type_value"));
                        item.setField(CommonOb.MultipleFields.TAG, infoObj.getIntValue("default"));
                        item.setField(CommonOb.Share.SHARE_ID, infoObj.getString("share_id"));//id
                        item.setField(CommonOb.Share.SHARE_IMG, infoObj.getString("share_img"));//底图
                        item.setField(CommonOb.Share.SHARE_TITLE, infoObj.getString("share_title"));//标题
                        item.setField(CommonOb.Share.SHARE_CONTENT, infoObj.getString("share_content"));//文案
                        item.setField(CommonOb.Share.SHARE_TEMPLATE, infoObj.getIntValue("template_id"));//模板
                        item.setField(CommonOb.Share.SHARE_BACKGROUND, shareStyle == 2 ? infoObj.getString("style2_bg") : infoObj.getString("share_background_img"));
                        item.setField(CommonOb.Share.SHARE_CUSTOM, infoObj.getString("custom_share_img"));
                        item.setField(CommonOb.Share.SHARE_IS_SHOW_IMG, infoObj.getIntValue("is_show_share_img"));
                        item.setField(CommonOb.Share.SHARE_END, infoObj.getString("end_at"));
                        item.setField(CommonOb.Share.SHARE_BACKGROUND_COLOR, infoObj.getString("background_color"));// 分享背景颜色
                        item.setField(CommonOb.Share.SHARE_CUSTOM_BG_COLOR, infoObj.getString("style2_goods_bg"));// 分享背景颜色
                        item.setField(CommonOb.Share.SHARE_PRICE_COLOR, infoObj.getString("style2_price_color"));// 分享颜色
                        item.setField(CommonOb.ExtendFields.EXTEND_99, infoObj.getString("sg_ids"));
                        item.setField(CommonOb.Share.SHARE_TUAN_STYLE, shareStyle);// 分享团购样式
                        // Tabs with share style 2 use view type 2; all others use 1.
                        item.setField(CommonOb.MultipleFields.ITEM_TYPE, shareStyle == 2 ? 2 : 1);
                        // Only the first tab's show_other sets the fragment-wide flag; each tab
                        // also keeps its own copy in EXTEND_98.
                        if (i == 0) {
                            show_other = infoObj.getIntValue("show_other");
                        }
                        item.setField(CommonOb.ExtendFields.EXTEND_98, infoObj.getIntValue("show_other"));

                        int infoShow = infoObj.getIntValue("show");
                        // Only tabs with show equal to 1 are kept, so hidden tabs never reach
                        // showLimit.
                        if (infoShow == 1) {
                            titles.add(item);
                        }
                    }


                    // When no tab is visible, load-more is turned off and no guess-you-like page
                    // is requested; otherwise the first page loads with the current titleKey and
                    // c_tid.
                    if (titles.size() > 0) {
                        List<MultipleItemEntity> hotTitles = new ArrayList<>();
                        showLimit(hotTitles, titles);
                        getGusseLove(titleKey, true, c_tid);
                    } else {
                        mAdapter.setEnableLoadMore(false);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

        mCalls.add(mCall);
    }

}
