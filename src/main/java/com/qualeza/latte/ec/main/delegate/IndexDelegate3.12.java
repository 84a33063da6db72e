package com.qualeza.latte.ec.main.delegate;
import android.view.View;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Home-list fragment whose "guess you like" section is paged through oPage and sg_ids and filled
 * into mAdapter; shareList keeps up to six entries per loaded page for sharing.
 */
public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;

    private IndexRecyclerAdapter3 mAdapter;

    private int itemSize;
    /**
     * Index of the selected time tab; the title text for the tab actually updated on load is read
     * from commonNavigatorAdapter instead.
     */
    private int currentTimeIndex = 0;
    /**
     * Page number for the like request; it starts at 1, rises by one after every parsed response,
     * and page 1 means the adapter data is replaced rather than appended.
     */
    private int oPage = 1;
    private String titleKey = "show_today";
    private int show_other = 1;
    /**
     * -1 means no bottom config entry is known; while it is -1 the pending insets in insetMap are
     * never merged.
     */
    private int bottomConfigIndex = -1;
    private Map<Integer, List<MultipleItemEntity>> insetMap = new HashMap<>();
    /**
     * Maps an inset key to {adapter start position, number of inserted items}, so the inserted
     * block can be found again later.
     */
    private HashMap<Integer, Integer[]> insertMapPostion = new HashMap<>();
    private List<MultipleItemEntity> shareList = new ArrayList<>();
    private String sg_ids = "";
    private boolean isClearInsertMap;
    private MyCommonNavigatorAdapter commonNavigatorAdapter;
    private List<MultipleItemEntity> conventList;


    //***********************猜你喜欢**************************


    /**
     * @param isChange false不刷新
     */
    public void getGusseLove(final String key, final boolean isChange, final int type) {
        RestClient.builder()
                .url("v1/index/home-like")
                .params("page", oPage)
                .params("home_type", key)
                .params("pageSize", 10)
                .params("sg_ids", sg_ids)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Load-more is turned back on for every response, even when this page
                        // later ends with loadMoreEnd.
                        mAdapter.setEnableLoadMore(true);
                        if (isChange) {
                            shareList.clear();
                        }
                        // The bound view can be null once the view is gone, while the request
                        // callback still runs.
                        if (mSwipeRefreshLayout != null) {

                            mSwipeRefreshLayout.finishRefresh();
                        }
                        // Any parse or cast failure is only printed; in that case oPage is not
                        // increased, so the same page is asked for again.
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray like_list = data.getJSONArray("like_list");
                            String name = data.getString("name");
                            String sub_name = data.getString("sub_name");
                            if (commonNavigatorAdapter != null) {
                                List<MultipleItemEntity> titles = commonNavigatorAdapter.getAllTitles();
                                int position = commonNavigatorAdapter.getCurrentTimeIndex();
                                // getCurrentTimeIndex returns -1 when no tab is selected, and then
                                // no title is updated.
                                if (position != -1) {
                                    MultipleItemEntity mItem = titles.get(position);
                                    mItem.setField(CommonOb.MultipleFields.NAME, name);
                                    mItem.setField(CommonOb.MultipleFields.SUBTITLE, sub_name);
                                    // Status 2 marks the tab title as filled from the response.
                                    mItem.setField(CommonOb.MultipleFields.STATUS, 2);
                                }
                            }

                            // A missing like_list counts as an empty page.
                            int size = like_list == null ? 0 : like_list.size();
                            List<MultipleItemEntity> entity = new ArrayList<>();
                            List<MultipleItemEntity> shareEntity = new ArrayList<>();
                            List<MultipleItemEntity> s = new ArrayList<>();
                            // The soon_close tab builds items with rule 1 and reuses the same
                            // entities for sharing, so items shared from here have the same fields
                            // as the list items.
                            if (titleKey.equals("soon_close")) {
                                for (int i = 0; i < size; i++) {
                                    JSONObject goodsItem = like_list.getJSONObject(i);

                                    List<MultipleItemEntity> labels = new ArrayList<>();
                                    JSONArray lable_list = goodsItem.getJSONArray("lable_list");
                                    int size1 = lable_list == null ? 0 : lable_list.size();
                                    for (int k = 0; k < size1; k++) {
                                        JSONObject label = lable_list.getJSONObject(k);
                                        MultipleItemEntity label1 = IndexDataConver_BP.getBP_GusseLove_Label(label);
                                        labels.add(label1);
                                    }
                                    MultipleItemEntity entty = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsItem, labels, 1);
                                    switch (type) {
                                        case 1:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                            break;
                                        case 2:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                                            break;
                                        case 3:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77703);
                                            break;
                                        case 5:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
                                            break;
                                        default:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                            break;
                                    }
                                    entity.add(entty);

                                }
                                int size2 = entity.size();
                                // At most six items of each page go to shareList; for example, a
                                // page of 10 adds 6, and a page of 4 adds 4.
                                shareList.addAll(entity.subList(0, Math.min(6, size2)));
                                if (entity.size() > 0) {
                                    s = entity;
                                }
                            } else {
                                for (int i = 0; i < size; i++) {
                                    JSONObject goodsItem = like_list.getJSONObject(i);

                                    List<MultipleItemEntity> labels = new ArrayList<>();
                                    JSONArray lable_list = goodsItem.getJSONArray("lable_list");
                                    int size1 = lable_list == null ? 0 : lable_list.size();
                                    for (int k = 0; k < size1; k++) {
                                        JSONObject label = lable_list.getJSONObject(k);
                                        MultipleItemEntity label1 = IndexDataConver_BP.getBP_GusseLove_Label(label);
                                        labels.add(label1);
                                    }
                                    MultipleItemEntity entty = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsItem, labels, type);
                                    // Tags the item with the request key so it is known which
                                    // home_type produced it.
                                    entty.setField("home_like", key);
                                    //分享列表用的实体，规则参数传2
                                    MultipleItemEntity entty2 = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsItem, labels, 2);
                                    switch (type) {
                                        case 1:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                            break;
                                        case 2:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                                            break;
                                        case 3:
                                            int is_pre_sale = goodsItem.getIntValue("is_pre_sale");
                                            long id = goodsItem.getLongValue("id");
                                            if (is_pre_sale == 1) {
                                                // This local key shadows the method parameter; the
                                                // timer key is the tab key plus the goods id, so
                                                // each countdown is separate per tab.
                                                final String key = titleKey + id;
                                                long countdown_start_at = goodsItem.getLongValue("countdown_start_at");
                                                // The server gives seconds and the timer uses
                                                // milliseconds; for example, 1700000000 becomes
                                                // 1700000000000.
                                                long timeStart = countdown_start_at * 1000;
                                                // A timestamp of 0 or less hides the countdown.
                                                entty.setField(CommonOb.CommonFields.TIME_IS_SHOW, countdown_start_at > 0);
                                                entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77703);
                                                entty.setField(CommonOb.CommonFields.TIME_START, key);
                                                // For pre-sale items TIME_END holds the start time,
                                                // because the countdown runs until the sale opens.
                                                entty.setField(CommonOb.CommonFields.TIME_END, timeStart);
                                                entty.setField(CommonOb.CommonFields.TIME_IS_PRE_SALE, is_pre_sale);
                                                if (mAdapter != null) {
                                                    mAdapter.initTimerV(key, timeStart);
                                                }
                                            } else {
                                                final String key = titleKey + id;
                                                long countdown_end_at = goodsItem.getLongValue("countdown_end_at");
                                                long timeEnd = countdown_end_at * 1000;
                                                entty.setField(CommonOb.CommonFields.TIME_IS_SHOW, countdown_end_at > 0);
                                                entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77703);
                                                entty.setField(CommonOb.CommonFields.TIME_START, key);
                                                entty.setField(CommonOb.CommonFields.TIME_END, timeEnd);
                                                entty.setField(CommonOb.CommonFields.TIME_IS_PRE_SALE, is_pre_sale);
                                                if (mAdapter != null) {
                                                    mAdapter.initTimerV(key, timeEnd);
                                                }
                                            }
                                            break;
                                        case 5:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
                                            break;
                                        default:
                                            entty.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                            break;
                                    }
                                    shareEntity.add(entty2);
                                    entity.add(entty);

                                }
                                int size2 = shareEntity.size();
                                shareList.addAll(shareEntity.subList(0, Math.min(6, size2)));
                                if (entity.size() > 0) {
                                    s = entity;
                                }

                            }

                            // An empty page means the like list is exhausted. If the page was
                            // short and a bottom config is present but is not the last item, the
                            // pending insets are merged into conventList before the list is ended.
                            if (s.size() == 0) {
                                if (size < 10 && bottomConfigIndex != -1 && bottomConfigIndex != itemSize - 1) {
                                    if (insetMap.size() > 0) {
                                        // The TreeMap goes through the insets in ascending key
                                        // order, so earlier blocks are inserted first.
                                        Map<Integer, List<MultipleItemEntity>> treeMap = new TreeMap<Integer, List<MultipleItemEntity>>(insetMap);
                                        Set<Integer> keys = insetMap.keySet();
                                        for (Map.Entry<Integer, List<MultipleItemEntity>> entry : treeMap.entrySet()) {
                                            Integer key1 = entry.getKey();
                                            int xSize = 0;
                                            int posit = -1; //posit 指定插入位置为-1，根据key1找到列表对应的key3所在位置然后插入.
                                            xSize = conventList == null ? 0 : conventList.size();
                                            // Without a break the last matching position wins.
                                            // Blocks inserted earlier can move later rows, which
                                            // is why the position is searched again for every key.
                                            for (int j = 0; j < xSize; j++) {
                                                MultipleItemEntity mItem = conventList.get(j);
                                                if (mItem.containsKey(CommonOb.ExtendFields.EXTEND_98)) {
                                                    int key3 = (int) mItem.getField(CommonOb.ExtendFields.EXTEND_98);
                                                    if (key1 == key3) {
                                                        posit = j;
                                                    }
                                                }
                                            }
                                            if (posit != -1) {
                                                conventList.addAll(posit, insetMap.get(key1));
                                                if (oPage == 1) {
                                                    // On the first page the position is taken relative
                                                    // to the new data; on later pages it is offset by
                                                    // the current adapter item count.
                                                    insertMapPostion.put(key1, new Integer[]{posit, insetMap.get(key1).size()});
                                                } else {
                                                    if (show_other == 1) {
                                                        insertMapPostion.put(key1, new Integer[]{mAdapter.getItemCount() + posit, insetMap.get(key1).size()});
                                                    }
                                                }


                                            }
                                        }
                                    }
                                    if (oPage == 1) {
                                        // conventList is used here without a null check. If it is
                                        // null, the exception is caught, and oPage is not
                                        // advanced.
                                        mAdapter.setNewData(conventList);
                                    } else {
                                        if (show_other == 1) {
                                            mAdapter.addData(conventList);
                                        }
                                    }
                                    // The insets are merged only once; isClearInsertMap records
                                    // that they have been used.
                                    insetMap.clear();
                                    isClearInsertMap = true;
                                }
                                // Load-more ends whenever a page comes back empty, whether or not
                                // the insets were merged.
                                mAdapter.loadMoreEnd();
                            } else {
                                if (isChange) {
                                    // With isChange true the first page replaces the list;
                                    // otherwise the items are appended.
                                    mAdapter.setNewData(s);
                                } else {
                                    mAdapter.addData(s);
                                }
                                mAdapter.loadMoreComplete();
                            }

                            oPage++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).
                error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error oPage is left unchanged, so the next load-more asks for the
                        // same page again.
                        super.onError(code, msg);
                        if (mAdapter != null) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    }
                }).
                build().get();
    }
}
