package com.qualeza.latte.ec.main.delegate;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.config.control.BpModeControl;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

public class IndexDelegate3 extends BaseEcFragment implements     View.OnFocusChangeListener,OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,
        MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(6632)
    LinearLayoutCompat mLayoutMagicIndicator;

    private IndexRecyclerAdapter3 mAdapter;

    @BindView(7058) View magicIndicatorLine;

    @BindView(6518)
    View mLayoutBanner;

    @BindView(4464)
    LinearLayoutCompat authorLlys;

    @BindView(5714)
    ConstraintLayout hengFuClyRoot;


    /**
     * Holds the component id of the last item processed in getMainConfig.
     */
    private int component_id = 0;
    private boolean mStop;
    private String mainIndex = "index";
    private int backgroundColorWay = 1;
    private int background_set = 0;

    private Map<String, Disposable> mTimers = new HashMap<>();

    private int bottomConfigIndex = -1;
    private List<MultipleItemEntity> conventList;
    private List<MultipleItemEntity> titles = new ArrayList<>();
    com.alibaba.fastjson.JSONObject videoContent = null;
    private List<MultipleItemEntity> hfItemList = new ArrayList<>();
    private MultipleItemEntity needHeightItem;
    /**
     * 1 means a square item set the height item, 2 means a custom large image did.
     */
    private int need_style = 0; // 1 魔方  2 定制大图

    private int itemSize = 0;
    private JSONArray couponShareList;

    private int isOtherWay = 0;
    private String cpn_info = "";
    private long distancePx;
    private RpMainConfigAdapter rpMainConfigAdapter;

    /**
     * Weak keys, so an entry can drop out once nothing else holds its key string.
     */
    private WeakHashMap<String,Long> mTimesMap = new WeakHashMap<>(); // 记录某阶段商品时间剩余

    private void getMainConfig(String paramsId) {

        if (EmptyUtils.isNotEmpty(paramsId)) {
            mainIndex = "";
        } else {
            mainIndex = "index";
        }

        conventList = new ArrayList<>();

        Call call = RestClient.builder().url("v1/market-activity/detail")
                .params("id", paramsId)
                .params("type", mainIndex)
                .params("api_version", "2.0")
                .success(response -> {

                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    if (EmptyUtils.isNotEmpty(mLayoutBanner)) {
                        mLayoutBanner.setVisibility(View.GONE);
                    }

                    // The top adapter is only cleared while routing still starts at the top
                    // section. Once bottomConfigIndex has been set by an earlier load, the old top
                    // list stays, since the reset below does not return it to -1.
                    if (rpMainConfigAdapter != null && bottomConfigIndex == -1) {
                        rpMainConfigAdapter.setNewData(new ArrayList<>());
                    }

                    final com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSONObject.parseObject(response).getJSONObject("data");
                    backgroundColorWay = data.getIntValue("background_color_way");
                    background_set = data.getIntValue("background_set");
                    cpn_info = data.getString("cpn_info");
                    configListClickLy(data.getJSONArray("float_icon"));
                    final JSONArray items = data.getJSONArray("items");
                    itemSize = (items == null ? 0 : items.size());
                    hfItemList.clear();

                    // position of the last magic indicator component, -1 if none
                    int magicIndex = -1;
                    for (int j = 0; j < itemSize; j++) {
                        com.alibaba.fastjson.JSONObject item = items.getJSONObject(j);
                        int componentId = item.getIntValue("component_id");
                        if (componentId == 23) {
                            magicIndex = j;
                        }
                    }

                    // With no component 23 in the response, bottomConfigIndex is set to 0 before
                    // the loop, so every item is collected into conventList and goes to mAdapter,
                    // and load-more is turned off. If bottomConfigIndex already held a value from
                    // an earlier load, it is kept as is.
                    if (magicIndex == -1) {
                        mLayoutMagicIndicator.setVisibility(View.GONE);
                        magicIndicatorLine.setVisibility(View.GONE);
                        if (bottomConfigIndex == -1) {
                            bottomConfigIndex = 0;
                        }
                        mAdapter.setEnableLoadMore(false);
                    } else {
                        mLayoutMagicIndicator.setVisibility(View.VISIBLE);
                        magicIndicatorLine.setVisibility(View.GONE);
                    }

                    // cd_index counts only the time-limited (9) components, from 1 upward in
                    // response order. For example, entries 7, 9, 4, 9 give 1 and 2 to the two
                    // time-limited blocks.
                    int cd_index = 0;
                    for (int i = 0; i < itemSize; i++) {
                        com.alibaba.fastjson.JSONObject item = items.getJSONObject(i);
                        int component_id = item.getIntValue("component_id");
                        String cid = item.getString("cid");
                        // The field ends up holding the id of the last item processed. The local
                        // of the same name shadows it inside the loop.
                        this.component_id = component_id;
                        final com.alibaba.fastjson.JSONObject content = item.getJSONObject("content");
                        int sort = item.getIntValue("sort");
                        if (component_id == 4) {
                            int template_id = content.getIntValue("template_id");
                            if (sort == 1) {
                                showBanner_V(cid, content, template_id);
                                authorLlys.setVisibility(View.VISIBLE);
                            } else {
                                if (mLayoutBanner.getVisibility() == View.GONE) {
                                    authorLlys.setVisibility(View.GONE);
                                }
                                if (bottomConfigIndex != -1) {
                                    showConfigBanner(cid, content, mAdapter, 44401);
                                } else {
                                    showConfigBanner(cid, content, rpMainConfigAdapter, 44401);
                                }
                            }
                        } else if (component_id == 30) {//等高轮播
                            if (bottomConfigIndex != -1) {
                                showConfigBannerMathHeihgt(cid, content, mAdapter, 44402);
                            } else {
                                showConfigBannerMathHeihgt(cid, content, rpMainConfigAdapter, 44402);
                            }
                        } else if (component_id == 31) {//图片组
                            MultipleItemEntity model03 = BpModeControl.getImgGridModel(content);
                            if (bottomConfigIndex != -1) {
                                List<MultipleItemEntity> stList = (List<MultipleItemEntity>) model03.getField(CommonOb.MultipleFields.LIST);
                                int stsize = (stList == null ? 0 : stList.size());
                                if (stsize > 0) {//存在有效数据
                                    conventList.add(model03);
                                }
                            } else {
                                if (rpMainConfigAdapter != null) {
                                    List<MultipleItemEntity> stList = (List<MultipleItemEntity>) model03.getField(CommonOb.MultipleFields.LIST);
                                    int stsize = (stList == null ? 0 : stList.size());
                                    if (stsize > 0) {
                                        rpMainConfigAdapter.addData(model03);
                                    }
                                }
                            }

                        } else if (component_id == 23) {//magic_indicator
                            // Everything after this position is routed to mAdapter. The index is
                            // the item's position in the response, for example 3 when it is the
                            // fourth entry.
                            bottomConfigIndex = i;
                            getGusseLoveTitle();
                        } else if (component_id == 2) {
                            MultipleItemEntity modelNV = BpModeControl.getNvItemModel(content);
                            if (bottomConfigIndex != -1) {
                                conventList.add(modelNV);
                            } else {
                                if (rpMainConfigAdapter != null) {
                                    rpMainConfigAdapter.addData(modelNV);
                                }
                            }
                        } else if (component_id == 5) {//coupon
                            if (bottomConfigIndex != -1) {
                                getConfigCouponInfo(content, mAdapter, i);
                            } else {
                                getConfigCouponInfo(content, rpMainConfigAdapter, i);
                            }
                        } else if (component_id == 11) {

                        } else if (component_id == 13) {

                        } else if (component_id == 29) {//预约
                            if (bottomConfigIndex != -1) {
                                getYuYueInfo(content, item.getString("cid"), mAdapter, i);
                            } else {
                                getYuYueInfo(content, item.getString("cid"), rpMainConfigAdapter, i);
                            }
                        } else if (component_id == 14) {//间隙
                            //间隙数据解析
                            MultipleItemEntity modelSpace = BpModeControl.getSpaceItem(content);
                            if (bottomConfigIndex != -1) {
                                conventList.add(modelSpace);
                            } else {
                                if (rpMainConfigAdapter != null) {
                                    rpMainConfigAdapter.addData(modelSpace);
                                }
                            }
                        } else if (component_id == 24) {
                            MultipleItemEntity modelMofang = BpModeControl.getNewYsMagic(content);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(modelMofang)) {
                                    modelMofang.setField("home_cid", cid);
                                    conventList.add(modelMofang);
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(modelMofang)) {
                                    modelMofang.setField("home_cid", cid);
                                    rpMainConfigAdapter.addData(modelMofang);
                                }
                            }
                        } else if (component_id == 3) {//魔方
                            MultipleItemEntity modelMofang = BpModeControl.getMofangItem(content);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(modelMofang)) {
                                    modelMofang.setField("home_cid", cid);
                                    conventList.add(modelMofang);
                                    List<MultipleItemEntity> stList = (List<MultipleItemEntity>) modelMofang.getField(CommonOb.MultipleFields.LIST);
                                    int stsize = (stList == null ? 0 : stList.size());
                                    if (stsize > 0) {
                                        // Square (3) and custom-image (21) items both write
                                        // needHeightItem, so the last one in response order wins.
                                        // need_style is 1 for a square with sub-items and 2 for a
                                        // custom image.
                                        need_style = 1;
                                        needHeightItem = modelMofang;
                                    }
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(modelMofang)) {
                                    modelMofang.setField("home_cid", cid);
                                    rpMainConfigAdapter.addData(modelMofang);
                                    List<MultipleItemEntity> stList = (List<MultipleItemEntity>) modelMofang.getField(CommonOb.MultipleFields.LIST);
                                    int stsize = (stList == null ? 0 : stList.size());
                                    if (stsize > 0) {
                                        need_style = 1;
                                        needHeightItem = modelMofang;
                                    }

                                }
                            }
                        } else if (component_id == 6) {//标题
                            MultipleItemEntity modelTitle = BpModeControl.getTitleItem(content);
                            if (bottomConfigIndex != -1) {
                                conventList.add(modelTitle);
                            } else {
                                if (rpMainConfigAdapter != null) {
                                    rpMainConfigAdapter.addData(modelTitle);
                                }
                            }
                        } else if (component_id == 7) {//goods
                            if (bottomConfigIndex != -1) {
                                getConfigGoodsInfo(sort, content, mAdapter);
                            } else {
                                getConfigGoodsInfo(sort, content, rpMainConfigAdapter);
                            }
                        } else if (component_id == 9) {//time_limited
                            cd_index++;
                            if (bottomConfigIndex != -1) {
                                getConfigTimeLimitInfo(sort + "", content, cd_index, mAdapter);
                            } else {
                                getConfigTimeLimitInfo(sort + "", content, cd_index, rpMainConfigAdapter);
                            }
                        } else if (component_id == 25) {//gallery
                            MultipleItemEntity modelGallery = BpModeControl.getGalleryItem(mContext, content);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(modelGallery)) {
                                    modelGallery.setField("home_cid", cid);
                                    conventList.add(modelGallery);
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(modelGallery)) {
                                    modelGallery.setField("home_cid", cid);
                                    rpMainConfigAdapter.addData(modelGallery);
                                }
                            }
                        } else if (component_id == 16) {//公告
                            MultipleItemEntity modelNotice = BpModeControl.getNoticeItem(content);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(modelNotice)) {
                                    conventList.add(modelNotice);
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(modelNotice)) {
                                    rpMainConfigAdapter.addData(modelNotice);
                                }
                            }
                        } else if (component_id == 15) {//图片（单图）
                            MultipleItemEntity modelNotice = BpModeControl.getImgItem(content);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(modelNotice)) {
                                    modelNotice.setField("home_cid", cid);
                                    conventList.add(modelNotice);
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(modelNotice)) {
                                    modelNotice.setField("home_cid", cid);
                                    rpMainConfigAdapter.addData(modelNotice);
                                }
                            }
                        } else if (component_id == 17) {

                        } else if (component_id == 18) {
                            MultipleItemEntity modelSpec = BpModeControl.getSpecialItem(mContext, content);
                            // When bottomConfigIndex is set but modelSpec is empty, control falls
                            // into the else branch, so findSpecialLiving still runs against
                            // rpMainConfigAdapter.
                            if (bottomConfigIndex != -1 && EmptyUtils.isNotEmpty(modelSpec)) {
                                conventList.add(modelSpec);
                                findSpecialLiving(content, modelSpec, mAdapter);
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(modelSpec)) {
                                    rpMainConfigAdapter.addData(modelSpec);
                                }
                                //内容填充工作
                                findSpecialLiving(content, modelSpec, rpMainConfigAdapter);
                            }
                        } else if (component_id == 19) {
                            videoContent = content;
                            MultipleItemEntity watchItem = BpModeControl.getWatchItem(content);

                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(watchItem)) {
                                    conventList.add(watchItem);
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(watchItem)) {
                                    rpMainConfigAdapter.addData(watchItem);
                                }
                            }
                        } else if (component_id == 20) {

                        } else if (component_id == 21) {
                            //定制大图跳转
                            MultipleItemEntity customMItem = BpModeControl.getCustomImgClick(content);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(customMItem)) {
                                    customMItem.setField("home_cid", cid);
                                    conventList.add(customMItem);
                                    needHeightItem = customMItem;
                                    need_style = 2;
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(customMItem)) {
                                    customMItem.setField("home_cid", cid);
                                    rpMainConfigAdapter.addData(customMItem);
                                    needHeightItem = customMItem;
                                    need_style = 2;
                                }
                            }
                        } else if (component_id == 22) {//专题组
                            if (bottomConfigIndex != -1) {
                                getSpecialSubjectInfo(content, mAdapter);
                            } else {
                                getSpecialSubjectInfo(content, rpMainConfigAdapter);
                            }
                        } else if (component_id == 27) {
                            MultipleItemEntity modelHengFu = BpModeControl.getHengFuItem(item);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(modelHengFu)) {//合法数据
                                    // The cast to long throws if the NUMBER field holds a boxed
                                    // Integer or null. isOtherWay records which adapter received
                                    // the banner: 1 for mAdapter, 2 for rpMainConfigAdapter.
                                    distancePx = (long) modelHengFu.getField(CommonOb.MultipleFields.NUMBER);
                                    isOtherWay = 1;
                                    conventList.add(modelHengFu);
                                    hfItemList.add(modelHengFu);
                                } else {//非法数据
                                    if (hengFuClyRoot != null) {
                                        if (hengFuClyRoot.getVisibility() == View.VISIBLE) {
                                            hengFuClyRoot.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                if (rpMainConfigAdapter != null) {
                                    if (EmptyUtils.isNotEmpty(modelHengFu)) {//合法数据
                                        distancePx = (long) modelHengFu.getField(CommonOb.MultipleFields.NUMBER);
                                        isOtherWay = 2;
                                        rpMainConfigAdapter.addData(modelHengFu);
                                        hfItemList.add(modelHengFu);
                                    } else {//非法数据
                                        if (hengFuClyRoot != null) {
                                            if (hengFuClyRoot.getVisibility() == View.VISIBLE) {
                                                hengFuClyRoot.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (component_id == 28) {
                            // The countdown item gets the shared timer maps and the mStop flag, so
                            // stages with the same sort reuse entries in mTimesMap and mTimers.
                            MultipleItemEntity cdItem = BpModeControl.geCountDownConfig(item,sort+"",mStop,mTimesMap,mTimers);
                            if (bottomConfigIndex != -1) {
                                if (EmptyUtils.isNotEmpty(cdItem)) {
                                    conventList.add(cdItem);
                                }
                            } else {
                                if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(cdItem)) {
                                    rpMainConfigAdapter.addData(cdItem);
                                }
                            }
                        }
                    }
                    couponShareList = data.getJSONArray("helper_popup_img");
                    showCouponShare();
                    // conventList reaches mAdapter here only when there is no indicator, or when
                    // no titles have been loaded yet. Otherwise it is held back, so the list is
                    // not added on top of what the title flow shows.
                    if (magicIndex == -1 || titles.size() == 0) {
                        mAdapter.addData(conventList);
                    }
                    initMainCofingBgToTg(data);
                })
                .error(new GlobleError())
                .build()
                .get();

        // The call is kept in mCalls with the others the fragment tracks.
        mCalls.add(call);
    }

    /**
     * This adds a reservation item that starts with count 0. Items bound for IndexRecyclerAdapter3
     * go into conventList to be added later; others go straight into the adapter. A follow-up
     * request then fills in the real count and cid.
     */
    private void getYuYueInfo(com.alibaba.fastjson.JSONObject contentObject, String cid, BaseQuickAdapter adapter, int position) {
        final MultipleItemEntity item = BpModeControl.getYuYueItem(contentObject);
        if (item != null) {
            // POSITION is the item's index in the response, not its row in the adapter. The
            // success callback writes to that slot, so the two must line up, or setData replaces a
            // different row.
            item.setField(CommonOb.MultipleFields.POSITION, position);
            item.setField(CommonOb.MultipleFields.NUMBER, 0);
            item.setField(CommonOb.MultipleFields.TEMPLATE_ID, cid);
            if (adapter instanceof IndexRecyclerAdapter3) {
                conventList.add(item);
            } else {
                adapter.addData(item);
            }
            RestClient.builder()
                    .url("v1/message/get-book")
                    .params("cid", cid)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            com.alibaba.fastjson.JSONObject res = JSON.parseObject(response).getJSONObject("data");
                            int num = res.getIntValue("num");
                            // This local cid hides the method parameter, so the stored TEMPLATE_ID
                            // becomes the cid returned by the server.
                            String cid = res.getString("cid");
                            int p = -1;
                            if (item != null) {
                                p = conventList.indexOf(item);
                                item.setField(CommonOb.MultipleFields.NUMBER, num);
                                item.setField(CommonOb.MultipleFields.TEMPLATE_ID, cid);
                                Object field = item.getField(CommonOb.MultipleFields.POSITION);
                                List data = adapter.getData();
                                // If the adapter has any rows, the item is put at POSITION. Only
                                // when the adapter is empty is the copy in conventList updated,
                                // since conventList may not have been handed to mAdapter yet.
                                if (EmptyUtils.isNotEmpty(field) && data.size() > 0) {
                                    adapter.setData((int) field, item);
                                } else {
                                    if (adapter instanceof IndexRecyclerAdapter3) {
                                        if (p != -1 && conventList.size() > p) {
                                            conventList.set(p, item);
                                        }
                                    }
                                }
                            }

                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            showMessage("lalall:" + msg);
                        }
                    })
                    .build()
                    .get();
        }


    }

    /**
     * Returns the row of the first item with type 19191901, or -1 when the adapter is null or has
     * no such item.
     */
    private int posititonNeedFind(BaseMultiItemQuickAdapter adapter) {

        if (adapter != null) {
            List<MultipleItemEntity> datas = adapter.getData();
            int len = (datas == null ? 0 : datas.size());
            for (int i = 0; i < len; i++) {
                MultipleItemEntity multipleItemEntity = datas.get(i);
                if (multipleItemEntity.getItemType() == 19191901) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Requests the media info by appending "?avinfo" to the video URL and reads the height of the
     * first stream. It stores that height in USED_TAG on the matching row and refreshes only that
     * row. An empty stream list leaves everything as it was.
     */
    private void getVideoInfo(String videoStr) {
        Call call = RestClient.builder()
                .url(videoStr + "?avinfo")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(response);
                        JSONArray arr = obj.getJSONArray("streams");
                        if (EmptyUtils.isNotEmpty(arr)) {
                            if (arr.size() > 0) {
                                com.alibaba.fastjson.JSONObject json = arr.getJSONObject(0);
                                int height = json.getIntValue("height");
                                // Picks the same adapter the page routing uses, so it finds the
                                // row in whichever list holds it.
                                if (bottomConfigIndex != -1) {
                                    int afterP = posititonNeedFind(mAdapter);
                                    if (afterP != -1) {
                                        MultipleItemEntity multipleItemEntity = mAdapter.getItem(afterP);
                                        multipleItemEntity.setField(CommonOb.MultipleFields.USED_TAG, height);
                                        mAdapter.notifyItemChanged(afterP);
                                    }
                                } else {
                                    int afterP = posititonNeedFind(rpMainConfigAdapter);
                                    if (afterP != -1) {
                                        MultipleItemEntity multipleItemEntity = rpMainConfigAdapter.getItem(afterP);
                                        multipleItemEntity.setField(CommonOb.MultipleFields.USED_TAG, height);
                                        rpMainConfigAdapter.notifyItemChanged(afterP);
                                    }
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


}
