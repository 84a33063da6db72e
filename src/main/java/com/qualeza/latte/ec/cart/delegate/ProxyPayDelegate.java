/*
 * Shows a screen that asks a friend to pay for an order. It fills the title, the warning texts and
 * the amount from fields the ARouter injector set from the intent. It then fetches the order's
 * line items with GET v1/order/pay-order and lists them in a RecyclerView. Tapping the commit
 * button shares a web link that carries pay_id and order_sn. The link base comes from mUrl, which
 * is rewritten once by ShareUtil.shareLink in onBindView before any share can happen.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.detail.PayProxyAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.ShareUtil;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 代付类
 */
public class ProxyPayDelegate extends BaseEcActivity {
    /**
     * These are the extra keys that the generated Autowired injector reads by literal string, so
     * each value must match the literal used there.
     */
    public static final String KEY_PROXY_MONEY = "pay_money";
    public static final String KEY_PROXY_ORDER = "pay_id";
    public static final String KEY_PROXY_USERNAME = "username";
    public static final String KEY_PROXY_PIC = "key_proxy_pic";//购买的商品图片
    public static final String KEY_PROXY_OS = "key_order_sn";
    private static final String DEFUALT_ACTION = "微信";
    private static  final String ONLY_IMGURL = "http://onlyimg_defualt";


    @BindView(R.id.iconBack)
    IconTextView iconBack;
    @BindView(R.id.proxy_share_img)
    AppCompatImageView proxyShareImg;
    @BindView(R.id.proxy_title_waring)
    AppCompatTextView proxyTitleWaring;
    @BindView(R.id.proxy_title_money)
    AppCompatTextView proxyTitleMoney;
    @BindView(R.id.proxy_commit)
    AppCompatTextView proxyCommit;
    @BindView(R.id.proxy_title_tip)
    AppCompatTextView proxyTitleTip;
    @BindView(R.id.layoutToolbar)
    RelativeLayout layoutTaoolbar;
    @BindView(R.id.proxy_list)
    RecyclerView mRecyclerview;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    private PayProxyAdapter mAdapter;
    /**
     * Package-private rather than private, so the injector class in the same package can assign
     * these fields directly.
     */
    String pay_money;//订单总价格
    String pay_id;//账单id
    String username;//买家用户名
    String goodPic;//商品图片
    String order_sn;//订单号

    /**
     * This is a relative path ending in "order_id=". onBindView replaces it with the result of
     * ShareUtil.shareLink, and commit_share appends pay_id straight after it.
     */
    public String mUrl = "h5/index.html#/payForAnotherFriend?order_id=";

    @Override
    public int setLayout() {
        return R.layout.delegate_proxy_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutTaoolbar);
        tvTitle.setText("发起代付请求");
        // Each resource string is a format pattern; DEFUALT_ACTION fills its placeholder.
        proxyTitleWaring.setText(String.format(getResources().getString(R.string.proxy_waring_title),DEFUALT_ACTION));
        proxyTitleTip.setText(String.format(getResources().getString(R.string.proxy_waring_tip),DEFUALT_ACTION));
        // This shows the raw injected string with no formatting; if no extra was supplied the
        // field is still null.
        proxyTitleMoney.setText(pay_money);
        mUrl = ShareUtil.shareLink(1, mUrl);
        getData();
    }

    private void getData() {
        Call call = RestClient.builder()
                .url("v1/order/pay-order")
                .loader(mContext)
                .params("id", pay_id)
                .params("api_version", "3.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        List<MultipleItemEntity> data = new ArrayList<>();
                        JSONObject jsondata = JSON.parseObject(response);
                        // The response must contain data.detail.orderExtend. If any level is
                        // absent, fastjson returns null and the chained call throws inside the
                        // callback.
                        JSONArray orderExtends=jsondata.getJSONObject("data").getJSONObject("detail").getJSONArray("orderExtend");

                        for (int i = 0; i < orderExtends.size(); i++) {
                            StringBuffer stringBuffer=new StringBuffer();
                            JSONObject jsonObject = orderExtends.getJSONObject(i);
                            // This builds the price line as shop_price, four spaces, "X", then the
                            // count. For example, shop_price "12.00" with nums 3 gives "12.00
                            // X3". A missing nums reads as 0.
                            String value=stringBuffer.append(jsonObject.getString("shop_price")).append("    X").append(jsonObject.getIntValue("nums")).toString();
                            MultipleItemEntity orderinfo = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TAG, jsonObject.getString("goods_thumb"))
                                    .setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("goods_name"))
                                    .setField(CommonOb.MultipleFields.PRICE, value)
                                    .build();
                            data.add(orderinfo);
                        }
                        // The layout manager and a new adapter are installed on every successful
                        // response, so a repeated request replaces the list instead of appending
                        // to it.
                        LinearLayoutManager manager=new LinearLayoutManager(mContext);
                        mRecyclerview.setLayoutManager(manager);

                        mAdapter = new PayProxyAdapter(R.layout.item_pay_proxy_layout, data);
                        mRecyclerview.setAdapter(mAdapter);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The in-flight call is stored in mCalls, a list owned by BaseEcActivity.
        mCalls.add(call);
    }

    @OnClick(R.id.iconBack)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.proxy_commit)
    public void commit_share() {
        // Both strings are resource format patterns. The title takes the buyer's username and the
        // amount; the subtitle takes the app name.
        String title=String.format(getString(R.string.ec_pay_share),username,pay_money);
        String summer=String.format(getString(R.string.ec_pay_share_subtitlle), AppUtil.getAppName());
        // The resulting link is mUrl + pay_id + "&order_sn=" + order_sn. For example, pay_id "88"
        // and order_sn "A1" append "88&order_sn=A1". goodPic is passed as the share image.
        ShareUtil.shareWeb(new StringBuffer().append(mUrl).append(pay_id).append("&order_sn=").append(order_sn).toString(),title,summer,goodPic);
    }
}
