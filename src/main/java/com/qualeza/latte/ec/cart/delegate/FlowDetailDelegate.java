/*
 * Shows shipment tracking for an order. It sends the courier code, tracking number, order number
 * and is_sale flag taken from the intent to the logistics endpoint, then fills a header, a
 * timeline list and a route map from the selected entry of the returned data array. When the
 * response holds more than one entry, a horizontal row of package tags appears. Tapping a tag
 * stores its index in mPosition and repeats the whole request, so the header, timeline and map
 * switch to that package. mPosition is the state shared by the tag handler, the response handler
 * and showLogicMap, and the type extra decides which header views stay visible.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.WebViewInitializer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.ProgressAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class FlowDetailDelegate extends BaseEcActivity {

    @Autowired
    String expressCode = "";
    @Autowired
    String logisticsSn = "";
    @Autowired
    String order_sn = "";
    @Autowired
    int type = 1;
    @Autowired
    String logisticsStatus = "";
    @Autowired
    String imageUrl = "";
    @Autowired
    String is_sale = "";
    /**
     * Index of the package being shown. Tag taps set it, the response handler and showLogicMap use
     * it to pick an entry of the data array, and onDestroy resets it to 0.
     */
    @Autowired
    public int mPosition = 0;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iv_back)
    IconTextView mIconBack;

    /**
     * Phone number of the rendered entry, filled by the response handler. It stays empty until a
     * response arrives, and while it is empty the dial action only shows a message.
     */
    private String phone = "";

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.toolbar_layout)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.layout_logistics_info)
    View mLayoutHeader;
    @BindView(R2.id.list_logictics)
    RecyclerView listLogictics;

    @BindView(R2.id.splitLine)
    View mSplit;
    /**
     * Looked up by id in onBindView instead of being bound by annotation; the badge callback and
     * the quick-tools click both use it.
     */
    BGABadgeIconTextView mIconRifht;
    /**
     * Tracking number of the rendered entry with newlines removed; the copy action puts this on
     * the clipboard. It is separate from the logisticsSn request parameter.
     */
    private String logistics_sn = "";
    @BindView(R2.id.imageView)
    AppCompatImageView mImageView;
    private BgTagAdapter tagAdapter;

    @BindView(R2.id.tv_copy)
    AppCompatTextView mTvCopy;
    @BindView(R2.id.tv_callPhone)
    AppCompatTextView mTvCallPhone;

    /**
     * Copies logistics_sn as plain text, so before any response arrives it copies an empty string.
     */
    @OnClick(R2.id.tv_copy)
    void onCopyClick() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("订单编号", logistics_sn);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    @OnClick(R2.id.tv_callPhone)
    void onPhoneClick() {

        // ACTION_DIAL only opens the dialer with the number filled in, without placing the call.
        // Any exception from starting it, such as no app handling the intent, is printed and
        // ignored.
        if (!TextUtils.isEmpty(phone)) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMessage("电话号码为空");
        }
    }

    @BindView(R2.id.tvLogisticsCompanyName)
    AppCompatTextView mTvLogisticsCompanyName;
    @BindView(R2.id.tvLogisticsSn)
    AppCompatTextView mTvLogisticsSn;
    @BindView(R2.id.tvLogisticsTitle)
    AppCompatTextView mTvLogisticsTitle;
    @BindView(R2.id.tvShowOrder)
    AppCompatTextView mTvShowOrder;
    @BindView(R2.id.viewTopBg)
    View viewTopBg;

    /**
     * Values of the type extra. The response handler's switch uses them to choose which header
     * views are visible, and any other value leaves those views as the layout set them.
     */
    public static final int SHOP_ORDER = 1;
    public static final int MINE_PERSON = 2;
    public static final int MINE_ORDER = 3;
    public static final int RETURN_DETAIL = 4;
    @BindView(R2.id.webView)
    WebView webView;
    private WebViewInitializer webViewInitializer = null;
    /**
     * Data array from the last response, kept so that showLogicMap can read the selected entry
     * after the response handler has filled the rest of the screen.
     */
    private JSONArray duoJsonArray;

    @OnClick(R2.id.tvShowOrder)
    void onShowOrder() {
        // Opens the order detail route for the current order_sn, passing -1 for both int extras.
        ARouter.getInstance().build("/order/detail")
                .withString("order_sn", order_sn)
                .withInt("postion", -1)
                .withInt("type", -1)
                .navigation();
    }

    /**
     * Builds an explicit intent for this screen that holds the three values in a nested Bundle
     * stored under the extra "bundle". The keys used are express, logistics and order_sn.
     */
    public static Intent newInstance(Context context, String express_code, String logistics_sn, String order_sn) {
        Intent intent = new Intent(context, FlowDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putString("express", express_code);
        bundle.putString("logistics", logistics_sn);
        bundle.putString("order_sn", order_sn);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_flow_detail;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot badge on the right icon; zero or a negative count hides
        // it.
        if (messageNumber > 0) {
            mIconRifht.showCirclePointBadge();
        } else {
            mIconRifht.hiddenBadge();
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {

        // Sets the toolbar layout's status-bar height before the views are filled.
        setStatusBarHeight(mLayoutToolbar);
        mIconRifht = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mIconRifht.setOnClickListener(view -> showQuickToolsPop());
        mIconRifht.setVisibility(View.VISIBLE);
        mTvTitle.setText("查看物流");
        mRecyclerView.setVisibility(View.VISIBLE);
        // Created before the first request because showLogicMap uses it when the response arrives.
        webViewInitializer = new WebViewInitializer();
        // The tag list and its adapter must exist before getExxpressData runs, because the
        // response handler writes into tagAdapter.
        initListLogictics();
        getExxpressData();
    }

    /**
     * Sets up the package tags as a horizontal list backed by an initially empty BgTagAdapter.
     */
    private void initListLogictics() {
        listLogictics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new BgTagAdapter(new ArrayList<>());
        listLogictics.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (tagAdapter != null) {
                    List<MultipleItemEntity> data = tagAdapter.getData();
                    // Marks only the tapped tag as selected (STATUS 1, all others 0), swaps in a
                    // new list holding the same entities, then reloads so the rest of the screen
                    // follows the chosen package. For example, tapping the second of three tags
                    // sets mPosition to 1 and the statuses to 0, 1, 0.
                    mPosition = position;
                    List<MultipleItemEntity> list_xx = new ArrayList<>();
                    int tagSize = data == null ? 0 : data.size();
                    for (int j = 0; j < tagSize; j++) {
                        MultipleItemEntity entity = data.get(j);
                        if (j == position) {
                            entity.setField(CommonOb.MultipleFields.STATUS, 1);
                        } else {
                            entity.setField(CommonOb.MultipleFields.STATUS, 0);
                        }
                        list_xx.add(entity);
                    }
                    tagAdapter.setNewData(list_xx);
                    getExxpressData();
                }

            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On a sign_in event the data is reloaded after 500 ms, posted on a Handler bound to the
        // calling thread's Looper.
        if ("sign_in".equals(event.getAction())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getExxpressData();
                }
            }, 500);
        }
    }

    /**
     * 展示线路图
     **/
    private void showLogicMap() {
        // Acts only when the saved data array is non-empty. It reads the entry at mPosition and
        // shows the web view only when that entry's is_map is 1.
        WebView m_webView = webViewInitializer.createWebView(mContext.getApplicationContext(), webView);
        if (EmptyUtils.isNotEmpty(duoJsonArray)) {
            if ((duoJsonArray == null ? 0 : duoJsonArray.size()) > 0) {
                JSONObject jSONObject = this.duoJsonArray.getJSONObject(mPosition);
                int is_map = jSONObject.getIntValue("is_map");
                String route_map_url = jSONObject.getString("route_map_url");
                // When is_map is 1 but the URL is empty, the web view's visibility is left
                // unchanged.
                if (is_map == 1) {
                    if (EmptyUtils.isNotEmpty(route_map_url)) {
                        // The suffix starts with & so it extends a query string already in the
                        // URL. The time parameter makes every load's URL distinct, for example
                        // …&height=220&width=375&time= followed by the current milliseconds.
                        route_map_url = route_map_url + "&height=220&width=375";
                        route_map_url += "&time=" + System.currentTimeMillis();
                        // The bound view is cleared to about:blank first, and the map URL is
                        // loaded 300 ms later through the view that createWebView returned.
                        webView.loadUrl("about:blank");
                        String finalRoute_map_url = route_map_url;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                m_webView.loadUrl(finalRoute_map_url);
                            }
                        }, 300);
                        m_webView.setVisibility(View.VISIBLE);
                    }
                } else {
                    m_webView.setVisibility(View.GONE);
                }
            } else {
                m_webView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each call sends one GET with a loader shown; the response handler then redraws the tags,
     * header, timeline, map and visibility rules for the entry at mPosition.
     */
    private void getExxpressData() {
        // Newlines are stripped from the tracking number before it is sent, and any value the
        // utility reports as empty is replaced by an empty string.
        if (EmptyUtils.isNotEmpty(logisticsSn)) {
            if (logisticsSn.contains("\n")) {
                logisticsSn = logisticsSn.replace("\n", "");
            }
        } else {
            logisticsSn = "";
        }
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/logistics-new")
                .params("express_code", TextUtils.isEmpty(expressCode) ? "" : expressCode)
                .params("logistics_sn", logisticsSn)
                .params("order_sn", !TextUtils.isEmpty(order_sn) ? order_sn : "")
                .params("is_sale", is_sale)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray duoArray = jsonObject.getJSONArray("data");
                        duoJsonArray = duoArray;
                        // A missing data array gives duoSize 0. In that case the tags are hidden,
                        // the entry loop does nothing and the header keeps its previous text, but
                        // the visibility switch below still runs.
                        int duoSize = duoArray == null ? 0 : duoArray.size();

                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTvLogisticsCompanyName.getLayoutParams();
                        // Tags appear only for two or more packages, labelled 包裹1, 包裹2 and so on
                        // in response order. They are built without STATUS, so they draw
                        // unselected until the loop below marks the one at mPosition. The company
                        // name gets a 20pt top margin when the tags are shown and 12pt when they
                        // are hidden.
                        if (duoSize > 1) {
                            List<MultipleItemEntity> duolist = new ArrayList<>();
                            for (int k = 0; k < duoSize; k++) {
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .build();
                                entity.setField(CommonOb.MultipleFields.TEXT, "包裹" + (k + 1));
                                duolist.add(entity);
                            }
                            tagAdapter.setNewData(duolist);
                            listLogictics.setVisibility(View.VISIBLE);
                            params.setMargins(AutoSizeUtils.pt2px(mContext, 16), AutoSizeUtils.pt2px(mContext, 20), 0, 0);
                        } else {
                            listLogictics.setVisibility(View.GONE);
                            params.setMargins(AutoSizeUtils.pt2px(mContext, 16), AutoSizeUtils.pt2px(mContext, 12), 0, 0);
                        }
                        mTvLogisticsCompanyName.setLayoutParams(params);

                        for (int k = 0; k < duoSize; k++) {
                            JSONObject jsonObject0 = duoArray.getJSONObject(k);
                            // Only the entry at mPosition is rendered, and the loop breaks after
                            // it; if mPosition is not below duoSize, the header and timeline keep
                            // their previous content. The tag at that index gets STATUS 1, and
                            // setData redraws it.
                            if (k == mPosition && mPosition < duoSize) {
                                if (tagAdapter != null && tagAdapter.getData().size() > 0) {
                                    MultipleItemEntity entity = tagAdapter.getData().get(mPosition);
                                    entity.setField(CommonOb.MultipleFields.STATUS, 1);
                                    tagAdapter.setData(mPosition, entity);
                                }
                                String logistics_title = jsonObject0.getString("logistics_name");
                                // Overwrites the state that the copy and dial actions read.
                                logistics_sn = jsonObject0.getString("logistics_sn");
                                if (logistics_sn.contains("\n")) {
                                    logistics_sn = logistics_sn.replace("\n", "");
                                }
                                phone = jsonObject0.getString("phone");
                                imageUrl = jsonObject0.getString("thumb");
                                mTvLogisticsCompanyName.setText(logistics_title);
                                mTvLogisticsSn.setText(logistics_sn);
                                // The status title comes from the intent extra, not from the
                                // response.
                                mTvLogisticsTitle.setText(logisticsStatus);

                                ImageShowUtils.load(mContext, mImageView, imageUrl,
                                        ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                                //设置布局管理器
                                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                                mRecyclerView.setLayoutManager(manager);

                                // Each item becomes a type-2 row with its context as the title, an
                                // empty name and its time.
                                final JSONArray array = jsonObject0.getJSONArray("items");
                                final int size = array.size();
                                final ArrayList<MultipleItemEntity> logictics_data = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    final JSONObject data = array.getJSONObject(i);
                                    final String logictics_desc = data.getString("context");
                                    final String remark = "";
                                    final String time = data.getString("time");
                                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setItemType(2)
                                            .setField(CommonOb.MultipleFields.TITLE, logictics_desc)
                                            .setField(CommonOb.MultipleFields.NAME, remark)
                                            .setField(CommonOb.MultipleFields.TIME, time)
                                            .build();
                                    logictics_data.add(entity);
                                }

                                final ProgressAdapter adapter = ProgressAdapter.create(logictics_data);
                                mRecyclerView.setAdapter(adapter);
                                // If the entry has no items, the adapter shows this view with a
                                // fixed title and the description hidden.
                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_cart, null);
                                AppCompatTextView empty_title = emptyView.findViewById(R.id.empty_title);
                                AppCompatTextView empty_desc = emptyView.findViewById(R.id.empty_desc);
                                AppCompatImageView empty_img = emptyView.findViewById(R.id.empty_img);
                                empty_title.setText("暂无物流信息");
                                empty_desc.setVisibility(View.INVISIBLE);
                                adapter.setEmptyView(emptyView);
                                break;
                            }
                        }
                        showLogicMap();
                        // Types 1 and 4 hide the top background, status title, show-order link and
                        // image. Type 2 shows all four, and type 3 shows all of them except the
                        // status title.
                        switch (type) {
                            case SHOP_ORDER:
                            case RETURN_DETAIL:
                                viewTopBg.setVisibility(View.GONE);
                                mTvLogisticsTitle.setVisibility(View.GONE);
                                mTvShowOrder.setVisibility(View.GONE);
                                mImageView.setVisibility(View.GONE);
                                break;
                            case MINE_PERSON:
                                viewTopBg.setVisibility(View.VISIBLE);
                                mTvLogisticsTitle.setVisibility(View.VISIBLE);
                                mTvShowOrder.setVisibility(View.VISIBLE);
                                mImageView.setVisibility(View.VISIBLE);
                                break;
                            case MINE_ORDER:
                                viewTopBg.setVisibility(View.VISIBLE);
                                mTvLogisticsTitle.setVisibility(View.GONE);
                                mTvShowOrder.setVisibility(View.VISIBLE);
                                mImageView.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in the base activity's mCalls list.
        mCalls.add(call);
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops the loader the request may still be showing and resets mPosition to 0 before the
        // base cleanup runs.
        LatteLoader.newInstace().stopLoading();
        mPosition = 0;
        super.onDestroy();
    }

    @Override
    public int getCrashScene() {
        return 172649;
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }


    /**
     * Draws each package tag from the item's TEXT and STATUS fields, using item_flow_logic_layout.
     */
    private class BgTagAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public BgTagAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_flow_logic_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            ShapeTextView tvLogisticsNumber = helper.getView(R.id.tvLogisticsNumber);
            // STATUS is read as an Integer when present. A value of 1 gives a filled background
            // with white text; any other value, or a missing one, gives a 1pt outline on white
            // with grey text.
            Object status = item.getField(CommonOb.MultipleFields.STATUS);//1 选中
            String text = item.getField(CommonOb.MultipleFields.TEXT);
            // The label is set only when the item has non-empty text.
            if (EmptyUtils.isNotEmpty(text)) {
                tvLogisticsNumber.setText(text);
            }
            if (EmptyUtils.isNotEmpty(status)) {
                int st = (int) status;
                if (st == 1) {
                    tvLogisticsNumber.getShapeDrawableBuilder()
                            .setSolidColor(Color.parseColor("#01A1EA"))
                            .buildBackgroundDrawable();
                    tvLogisticsNumber.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                } else {
                    tvLogisticsNumber.getShapeDrawableBuilder()
                            .setStrokeSize(AutoSizeUtils.pt2px(mContext, 1))
                            .setStrokeColor(Color.parseColor("#E2E2E2"))
                            .setSolidColor(Color.parseColor("#FFFFFF"))
                            .buildBackgroundDrawable();
                    tvLogisticsNumber.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                }
            } else {
                tvLogisticsNumber.getShapeDrawableBuilder()
                        .setStrokeSize(AutoSizeUtils.pt2px(mContext, 1))
                        .setStrokeColor(Color.parseColor("#E2E2E2"))
                        .setSolidColor(Color.parseColor("#FFFFFF"))
                        .buildBackgroundDrawable();
                tvLogisticsNumber.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
            }
        }
    }
}
