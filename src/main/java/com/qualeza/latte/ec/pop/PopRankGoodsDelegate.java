/*
 * Shows a ranked list of goods under a header image and lets the user share it. Route extras pick
 * the mode. When path_type is 1 it loads one special session's ranking for hot_id; any other value
 * loads the general daily ranking and its share configuration. Both loaders turn the JSON rows
 * into MultipleItemEntity items with capped label lists and give them to PopRankAdapter, whose
 * item clicks open goods detail. onShare reads shareBean, header_img and the adapter rows, so what
 * it shares depends on which requests have already finished.
 */
package com.qualeza.latte.ec.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.RankShareBean;
import com.qualeza.latte.ec.pop.adapter.PopRankAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonGoodsAcSharePop;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Fields marked BindView are bound by ButterKnife. good_id, path_type, shareBean and the session
 * strings are filled from the Intent by the injector class; mContext and mCalls are inherited.
 */
public class PopRankGoodsDelegate extends BaseEcActivity {
    @BindView(R2.id.header_img)
    ImageView headerImg;
    /**
     * Banner URL from the share-config response. It is set only in the general mode, because
     * getConfigShare runs only there, and onShare passes it on as the share background.
     */
    private String header_img;
    /**
     * Goods id from the route. The loaders store true in EXTEND_1 on the row whose goods_id equals
     * it and false on every other row.
     */
    public String good_id;
    @BindView(R2.id.mPopRankList)
    RecyclerView mPopRankList;
    /**
     * May arrive from the "rank_share" extra. In the general mode getConfigShare replaces it with
     * a new bean once its response succeeds.
     */
    RankShareBean shareBean;
    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.mTvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mIconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R2.id.mLayoutContent)
    NestedScrollView mLayoutContent;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    /**
     * Route extra "type", 0 by default. The value 1 selects the special session mode; any other
     * value selects the general ranking.
     */
    int path_type = 0;
    /**
     * Created in initView before any request starts, then used by the response callbacks and by
     * onShare, which checks it for null.
     */
    private PopRankAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_pop_rank_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setVisibility(View.GONE);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setText("{icon-7c0}");
        mIconRight.getPaint().setFakeBoldText(true);
        mLayoutToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));

        if (path_type == 1) {
            if (EmptyUtils.isNotEmpty(hot_ranking_head_img)) {
                ImageShowUtils.load(getApplicationContext(), headerImg, hot_ranking_head_img);
            } else {
                ImageShowUtils.load(getApplicationContext(), headerImg, R.drawable.icon_pop_rank_header, null);
            }
        }

        initView();
    }

    private void initView() {
        // Scroll threshold of 40 pt converted to pixels for this device. Despite its name it is
        // not the screen height.
        int screenHeight = AutoSizeUtils.pt2px(mContext, 40);
        mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        mIconRight.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        // While scrollY is at or below the threshold the toolbar stays transparent and the title
        // hidden; past it the toolbar turns white and the title shows. Example: with a 120 px
        // threshold, scrollY 120 is transparent and 121 is white.
        mLayoutContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= screenHeight) {
                mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                mTvTitle.setVisibility(View.GONE);
            } else {
                mToolBar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                mTvTitle.setVisibility(View.VISIBLE);
            }
        });
        mPopRankList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PopRankAdapter(new ArrayList<>());
        // Tells the adapter the mode: 1 for session mode, 0 otherwise.
        mAdapter.setRank_change(path_type == 1 ? 1 : 0);
        // Empty view for the adapter, with fixed title and description texts on a light
        // background.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_rank_cart, null, false);
        AppCompatTextView tempView = emptyView.findViewById(R.id.empty_title);
        AppCompatTextView tempDesc = emptyView.findViewById(R.id.empty_desc);
        tempView.setText("今日榜单数据不足");
        tempDesc.setText("请过会再来吧");
        emptyView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_F5));
        mAdapter.setEmptyView(emptyView);
        mPopRankList.setAdapter(mAdapter);
        // Opens the goods detail route with the row's ID. The loaders store the ID as a String, so
        // it is parsed to an int for the "id" extra.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
            String id = (String) entity.getField(CommonOb.CommonFields.ID);

            ARouter.getInstance().build("/good/detail")
                    .withInt("id", Integer.valueOf(id))
                    .navigation();
        });
        // Member type is read from the local database once per screen creation and handed to the
        // adapter.
        int memberType = DataBaseUtil.getMemberType();
        mAdapter.setMemberType(memberType);

        // path_type 1 loads the ranking of a special session page
        if (path_type == 1) {
            getRankSessionPopList();
        } else {
            // Share config is fetched only in this mode. Session mode shares with the route's
            // shareBean, if any, and the list's first image.
            getConfigShare();
            getRankPopList();
        }

    }

    /**
     * Route extras. page_total_ids and hot_id go into the share entity, and hot_id is also the
     * page_id of the session request. hot_title and hot_ranking_head_img are passed to both share
     * popups.
     */
    String page_total_ids, hot_ranking_head_img, hot_title, hot_id;

    /**
     * Fetches share texts, image, background colour and banner. On success it builds a new
     * shareBean and loads the banner into the header, or hides the header when the banner is
     * empty.
     */
    public void getConfigShare() {
        Call call = RestClient.builder().url("v1/goods-daily-sale/share-config").raw().success(new ISuccess() {
            @Override
            public void onSuccess(String response) {

                JSONObject jsonObject = JSONObject.parseObject(response);

                JSONObject datas = jsonObject.getJSONObject("data");
                shareBean = new RankShareBean();

                String share_content = datas.getString("share_content");
                String share_img = datas.getString("share_img");
                String share_title = datas.getString("share_title");
                String share_bg_color = datas.getString("share_bg_color");
                header_img = datas.getString("banner");
                if (EmptyUtils.isNotEmpty(header_img)) {
                    ImageShowUtils.load(getApplicationContext(), headerImg, header_img, new RequestOptions());
                    headerImg.setVisibility(View.VISIBLE);
                } else {
                    headerImg.setVisibility(View.GONE);
                }

                shareBean.setRank_share_title(share_title);
                shareBean.setRank_share_img(share_img);
                shareBean.setRank_share_content(share_content);
                shareBean.setShare_bg_color(share_bg_color);

            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    @OnClick(R2.id.mIconBack)
    public void onBack() {
        onBackPressed();
    }

    /**
     * Without sign-in the user is sent to the sign-in screen and no popup opens. Title and
     * description start as fixed texts and are replaced by non-empty shareBean values.
     */
    @OnClick(R2.id.mIconRight)
    public void onShare() {
        boolean isLogin = AccountManager.isSignIn();
        if (!isLogin) {
            NavigationUtil.nagationToSign(null, 0);
            return;
        }

        String share_title = "今日商品人气榜TOP";
        String share_des = "好货太多迷人眼？来跟大家一起买爆款商品,让您的选择变简单！";
        String share_img = "";

        if (EmptyUtils.isNotEmpty(shareBean)) {
            if (EmptyUtils.isNotEmpty(shareBean.rank_share_title)) {
                share_title = shareBean.rank_share_title;
            }
            if (EmptyUtils.isNotEmpty(shareBean.rank_share_content)) {
                share_des = shareBean.rank_share_content;
            }
            // Taken as it is, even when empty, because the check below then falls back to the
            // list.
            share_img = shareBean.rank_share_img;
        }
        // Example: with no shareBean and three rows loaded, share_img becomes the first row's
        // IMAGE_URL; with no rows it stays empty.
        if (!EmptyUtils.isNotEmpty(share_img)) {
            share_img = "";
            if (null != mAdapter) {
                List<MultipleItemEntity> data = mAdapter.getData();
                int size = data == null ? 0 : data.size();
                if (size != 0) {
                    share_img = (String) data.get(0).getField(CommonOb.MultipleFields.IMAGE_URL);
                }
            }
        }
        // Session mode shares a plain entity through CommonSharePop. The general mode adds a grid
        // size of 4, the banner as background, the configured colour and a snapshot of the rows
        // for CommonGoodsAcSharePop.
        if (path_type == 1) {
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.Share.SHARE_ID, hot_id);
            entity.setField(CommonOb.Share.SHARE_IMG, share_img);
            entity.setField(CommonOb.Share.SHARE_CONTENT, share_des);
            entity.setField(CommonOb.Share.SHARE_TITLE, share_title);
            entity.setField(CommonOb.Share.SHARE_TOTAL_ID, page_total_ids);

            new CommonSharePop(mContext, entity, path_type, hot_title, hot_ranking_head_img).showPopupWindow();
        } else {
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.Share.SHARE_GRID, 4);

            entity.setField(CommonOb.Share.SHARE_ID, hot_id);
            entity.setField(CommonOb.Share.SHARE_IMG, share_img);
            entity.setField(CommonOb.Share.SHARE_CONTENT, share_des);
            entity.setField(CommonOb.Share.SHARE_TITLE, share_title);
            entity.setField(CommonOb.Share.SHARE_TOTAL_ID, page_total_ids);

            entity.setField(CommonOb.Share.SHARE_BACKGROUND, header_img);
            entity.setField(CommonOb.Share.SHARE_CUSTOM, "");
            entity.setField(CommonOb.Share.SHARE_IS_SHOW_IMG, 1);
            entity.setField(CommonOb.Share.SHARE_END, "");
            entity.setField(CommonOb.Share.SHARE_BACKGROUND_COLOR, EmptyUtils.isNotEmpty(shareBean) ? shareBean.share_bg_color : "");

            // shareData is reused across shares, so each share clears it and refills it with the
            // adapter's current rows instead of appending to it.
            shareData.clear();
            if(null != mAdapter){
                shareData.addAll(mAdapter.getData());
            }
            entity.setField(CommonOb.MultipleFields.LIST,shareData);

            new CommonGoodsAcSharePop(mContext, entity, path_type, hot_title, hot_ranking_head_img).showPopupWindow();
        }
    }

    /**
     * Snapshot of the list rows handed to the goods share popup. It is filled in onShare and
     * cleared in onDestroy.
     */
    private List<MultipleItemEntity> shareData = new ArrayList<>();

    /**
     * Requests the session ranking with page_id set to hot_id; the rows are read from
     * data.hot_ranking. A missing array gives size 0, so the adapter receives an empty list. A
     * failed request is handled by GlobleRecyclerError with the adapter.
     */
    private void getRankSessionPopList() {
        Call call = RestClient.builder().url("/v1/goods-daily-sale/special-sessions-hot-ranking")
                .params("page_id", hot_id).raw().success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject records = jsonObject.getJSONObject("data");
                    JSONArray array = records.getJSONArray("hot_ranking");
                    int size = array == null ? 0 : array.size();

                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject item = array.getJSONObject(i);
                        String subtitle = item.getString("subtitle");
                        String title = item.getString("title");
                        String goods_id = item.getString("goods_id");
                        double shop_price = item.getDoubleValue("shop_price");
                        double market_price = item.getDoubleValue("market_price");
                        double store_price = item.getDoubleValue("store_price");
                        int ranking = item.getIntValue("ranking");
                        String popularity = item.getString("popularity");
                        String thumb = item.getString("thumb");

                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        int is_credit = item.getIntValue("is_credit");

                        JSONArray tagLabels = item.getJSONArray("goods_label_info");
                        int tagSize = tagLabels == null ? 0 : tagLabels.size();
                        List<MultipleItemEntity> tempList = new ArrayList<>();

                        // credit goods show at most one label, others at most two
                        tagSize = is_credit == 1? (tagSize > 0 ? 1 : 0) : (tagSize >= 2 ? 2 : tagSize);
                        // Example: a non-credit item with three labels keeps the first two. A
                        // credit item with three keeps only the first. An item with no labels gets
                        // none.
                        for(int j = 0; j < tagSize; j++) {
                            JSONObject tagItem = tagLabels.getJSONObject(j);
                            String tagLabel = tagItem.getString( "label");
                            String backColor = tagItem.getString("back_color");
                            String fontColor = tagItem.getString("font_color");
                            String lineColor = tagItem.getString("line_color");
                            int showPosition = tagItem.getIntValue("show_position");
                            MultipleItemEntity tagEntity  = MultipleItemEntity.builder().build();
                            // Each label row holds its colours in EXTEND_1 to EXTEND_3 and its
                            // show position in TAG. The list of label rows is stored under
                            // CONFIG_TAG_T on the goods row.
                            tagEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
                            tagEntity.setField(CommonOb.MultipleFields.NAME, tagLabel);
                            tagEntity.setField(CommonOb.ExtendFields.EXTEND_1, backColor);
                            tagEntity.setField(CommonOb.ExtendFields.EXTEND_2, fontColor);
                            tagEntity.setField(CommonOb.ExtendFields.EXTEND_3, lineColor);
                            tagEntity.setField(CommonOb.MultipleFields.TAG, showPosition);
                            tempList.add(tagEntity);
                        }

                        entity.setField(CommonOb.CommonFields.ID, goods_id);
                        entity.setField(CommonOb.MultipleFields.TITLE, title);
                        entity.setField(CommonOb.MultipleFields.SUBTITLE, subtitle);
                        entity.setField(CommonOb.GoodFields.STORE_PRICE, store_price);
                        entity.setField(CommonOb.GoodFields.SHOP_PRICE, shop_price);
                        entity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price);
                        entity.setField(CommonOb.GoodFields.RANK, ranking);

                        // On goods rows EXTEND_1 is this boolean match flag, while on the separate
                        // label rows the same key holds a colour string.
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, goods_id.equals(good_id));

                        entity.setField(CommonOb.CommonFields.TEXT, popularity);
                        entity.setField(CommonOb.ConfigTab.CONFIG_TAG_T, tempList);

                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                        entity.setField(CommonOb.GoodFields.IS_CREDIT,is_credit);
                        list.add(entity);
                    }
                    // Replaces any rows already in the adapter instead of appending, so a repeated
                    // load does not duplicate the list.
                    mAdapter.setNewData(list);
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Builds rows the same way as the session loader, with three differences: the rows come from
     * the top-level data array, no page_id is sent, and each row also stores its thumb as
     * SHARE_IMG.
     */
    private void getRankPopList() {
        Call call = RestClient.builder().url("v1/goods-daily-sale/ranking")
                .raw().success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONArray array = jsonObject.getJSONArray("data");
                    int size = array == null ? 0 : array.size();

                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject item = array.getJSONObject(i);
                        String subtitle = item.getString("subtitle");
                        String title = item.getString("title");
                        String goods_id = item.getString("goods_id");
                        double shop_price = item.getDoubleValue("shop_price");
                        double market_price = item.getDoubleValue("market_price");
                        double store_price = item.getDoubleValue("store_price");
                        int ranking = item.getIntValue("ranking");
                        String popularity = item.getString("popularity");
                        String thumb = item.getString("thumb");

                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        int is_credit = item.getIntValue("is_credit");

                        JSONArray tagLabels = item.getJSONArray("goods_label_info");
                        int tagSize = tagLabels == null ? 0 : tagLabels.size();
                        List<MultipleItemEntity> tempList = new ArrayList<>();

                        // credit goods show at most one label, others at most two
                        tagSize = is_credit == 1? (tagSize > 0 ? 1 : 0) : (tagSize >= 2 ? 2 : tagSize);
                        for(int j = 0; j < tagSize; j++) {
                            JSONObject tagItem = tagLabels.getJSONObject(j);
                            String tagLabel = tagItem.getString( "label");
                            String backColor = tagItem.getString("back_color");
                            String fontColor = tagItem.getString("font_color");
                            String lineColor = tagItem.getString("line_color");
                            int showPosition = tagItem.getIntValue("show_position");
                            MultipleItemEntity tagEntity  = MultipleItemEntity.builder().build();
                            tagEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
                            tagEntity.setField(CommonOb.MultipleFields.NAME, tagLabel);
                            tagEntity.setField(CommonOb.ExtendFields.EXTEND_1, backColor);
                            tagEntity.setField(CommonOb.ExtendFields.EXTEND_2, fontColor);
                            tagEntity.setField(CommonOb.ExtendFields.EXTEND_3, lineColor);
                            tagEntity.setField(CommonOb.MultipleFields.TAG, showPosition);
                            tempList.add(tagEntity);
                        }

                        entity.setField(CommonOb.CommonFields.ID, goods_id);
                        entity.setField(CommonOb.MultipleFields.TITLE, title);
                        entity.setField(CommonOb.MultipleFields.SUBTITLE, subtitle);
                        entity.setField(CommonOb.GoodFields.STORE_PRICE, store_price);
                        entity.setField(CommonOb.GoodFields.SHOP_PRICE, shop_price);
                        entity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price);
                        entity.setField(CommonOb.GoodFields.RANK, ranking);

                        entity.setField(CommonOb.ExtendFields.EXTEND_1, goods_id.equals(good_id));

                        entity.setField(CommonOb.CommonFields.TEXT, popularity);
                        entity.setField(CommonOb.ConfigTab.CONFIG_TAG_T, tempList);

                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                        entity.setField(CommonOb.MultipleFields.SHARE_IMG, thumb);
                        entity.setField(CommonOb.GoodFields.IS_CREDIT,is_credit);
                        list.add(entity);
                    }
                    mAdapter.setNewData(list);
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onDestroy() {

        if(null != shareData && shareData.size() > 0){
            shareData.clear();
        }

        super.onDestroy();
    }
}
