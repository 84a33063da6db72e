package com.qualeza.latte.ec.detail;
import android.content.res.Configuration;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.widget.FloatPlayerView;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.PreSalePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {
    public int id_2;

    int goodsSaleTypeNew;//销售类型
    long formartTimeNew;
    int isPiFa = 0;


    @BindView(7804)
    RecyclerView mRecyclerView;
    @BindView(6739)
    BGABadgeLinearLayoutCompat mLayoutShoppingCart;
    private GoodDetailAdapter mAdapter = null;
    private int goodsType;

    private String goodsSaleTime = "";

    private String goodStandard = "";//商品规格
    private String thumb;
    private String choose_pro = "";
    private FloatPlayerView mFloatPlayerView;
    private List<MultipleItemEntity> skuImageItemArray = new ArrayList<>();
    private boolean isStopChangeFloatVolume;
    private JSONArray couponList;

    /**
     * 商品详情
     */
    com.alibaba.fastjson.JSONObject mDetail;

    private void updateByItemType(int k_type, MultipleItemEntity updateItem) {
        if (mAdapter != null) {
            List<MultipleItemEntity> entities = mAdapter.getData();
            // Finds the first row of the given type and redraws it. updateItem is not written into
            // the adapter; the row is only redrawn with the data it already holds.
            int size = entities == null ? 0 : entities.size();
            int index = -1;
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    if (entities.get(i).getItemType() == k_type) {
                        index = i;
                        break;
                    }
                }
            }
            if (index != -1) {
                mAdapter.notifyItemChanged(index);
            }
        }

    }

    private void getCartNumber() {
        Call getCartNum = RestClient.builder().url("v1/member/cart-num").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
                int data = object.getIntValue("data");
                if (data > 0) {
                    // Counts above 99 are capped at "99+". A count of 0 or less hides the badge.
                    mLayoutShoppingCart.showTextBadge(data > 99 ? "99+" : String.valueOf(data));
                } else {
                    mLayoutShoppingCart.hiddenBadge();
                }
            }
        }).build().get();
        // Kept in mCalls along with the other requests in this class.
        mCalls.add(getCartNum);
    }


    private List<String> skuImageArray = new ArrayList<>();


    public WebChromeClient getWebviewClient() {

        return new MyWebChromeClient();
    }

    public void showCreditInfo(int type) {
        if (type == 1) {
            Call callRequest = RestClient.builder()
                    .url("v1/protocol/get-protocol")
                    .params("position", "zhima_pay_introduce")
                    .raw()
                    .success(response -> {
                        // Only the first protocol entry is used. An empty or missing array does
                        // nothing.
                        JSONArray data = JSON.parseObject(response).getJSONArray("data");
                        int size = data == null ? 0 : data.size();
                        for (int i = 0; i < size; i++) {
                            if (i == 0) {
                                com.alibaba.fastjson.JSONObject protocol = data.getJSONObject(i);
                                String protocolName = protocol.getString("protocol_name");
                                String protocolContent = protocol.getString("protocol_content");
                                int isPopUp = protocol.getIntValue("is_pop_up");
                                String popUpContent = protocol.getString("pop_up_content");
                                // is_pop_up == 1 opens the routed pop page; any other value opens
                                // the content page.
                                if (isPopUp == 1) {
                                    ARouter.getInstance().build("/mine/sign/pop")
                                            .withString("name", protocolName)
                                            .withString("popContent", popUpContent)
                                            .withString("content", protocolContent)
                                            .navigation();
                                } else {
                                    startActivity(AuthDetailCotentDelegate.newInstance(mContext, protocolName, protocolContent));
                                }
                            }
                        }
                    }).error(new GlobleError() {
                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                        }
                    }).build().postRaw();
            mCalls.add(callRequest);
        } else {
            // Any type other than 1 goes to the credit auth page instead.
            ARouter.getInstance().build("/order/ORDER_CREDIT_AUTH")
                    .withInt("type", 1)
                    .withInt("goodId", id_2)
                    .navigation();
        }
    }


    /**
     * When shown, the floating player is unmuted and listens for volume changes; when hidden, it
     * is muted and stops listening.
     */
    public void floatVideoStatusChange(boolean isShow) {
        if (mFloatPlayerView != null) {
            if (isShow) {
                mFloatPlayerView.setMute(false);
                mFloatPlayerView.registerVolumeListener();
            } else {
                mFloatPlayerView.setMute(true);
                mFloatPlayerView.unregisterVolumeListener();
            }
        }
    }


    boolean hasVideoPlayerwithoutFloat;

    void setHasVideoPlayerwithoutFloat(boolean flag) {

        hasVideoPlayerwithoutFloat = flag;

    }

    public void setIsStopChangeFloatVolume(boolean flag) {
        isStopChangeFloatVolume = flag;
    }

    public void bannerSkuImageChange(MultipleItemEntity entity) {
        String goods_id = (String) entity.getField(CommonOb.MultipleFields.GOODS_ID);
        String sku_id = (String) entity.getField(CommonOb.MultipleFields.ID);
        changeSkuAttr(true, goods_id, sku_id);

        // This runs only when a "sku_image" row exists. Exactly one image, the one matching both
        // goods id and sku id, is marked selected, and all the others are cleared.
        if (widgets.indexOf("sku_image") != -1) {
            MultipleItemEntity itemSku = mAdapter.getItem(widgets.indexOf("sku_image"));
            final List<MultipleItemEntity> sku_images = ((List<MultipleItemEntity>) itemSku.getField("sku_images"));
            int i = 0;
            for (MultipleItemEntity sku : sku_images) {
                String temp_goods_id = (String) sku.getField(CommonOb.MultipleFields.GOODS_ID);
                String temp_sku_id = (String) sku.getField(CommonOb.MultipleFields.ID);
                if (temp_goods_id.equals(goods_id) && temp_sku_id.equals(sku_id)) {
                    sku.setField(CommonOb.MultipleFields.STATUS, true);
                    sku_images.set(i, sku);
                } else {
                    sku.setField(CommonOb.MultipleFields.STATUS, false);
                }
                i++;
            }
            itemSku.setField("sku_images", sku_images);
            // The adapter is updated on a later pass of the RecyclerView's message queue, not
            // during the current call. The position is looked up again at that time.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setData(widgets.indexOf("sku_image"), itemSku);
                    mAdapter.notifyItemChanged(widgets.indexOf("sku_image"));
                }
            });
        }
    }

    private Map<String, Integer> skuGoodsIndex = new LinkedHashMap<>();

    public void changeSkuAttr(boolean isSlect, String goods_id, String sku_id) {
        // Only single-spec goods are passed to goodSkuPop. It must already exist here, or this
        // call throws.
        if (is_combine_sku != 1) {
            // 单规格商品
            goodSkuPop.setSkuAttrChange(isSlect, goods_id, sku_id);
        }
    }

    GoodStandardPop goodSkuPop = null;
    GoodStandardWithMutilPopV goodSkuMutilPop = null;


    public void skuImageBigShow(int index) {
        if (is_combine_sku == 1) {
            // 多规格
            int goods_position = 0;
            int pos = index;
            // Entries keep insertion order (LinkedHashMap), keyed by property-group position as a
            // string, each value the last index in skuImageItemArray for that group. The first
            // group whose end index is not below the tapped index owns it. Example with ends
            // {"0":2,"1":5}: index 4 skips "0", matches "1".
            for (Map.Entry<String, Integer> entry : skuGoodsIndex.entrySet()) {
                String gdIndex = entry.getKey();
                if (index > entry.getValue()) continue;
                goods_position = Integer.parseInt(gdIndex);
                if ("0".equals(gdIndex)) {
                    // 执行默认，直接使用当前位置
                } else if ("1".equals(gdIndex)) {
                    // Turns the flat index into a position inside group 1 by taking away the span
                    // measured from the end of group 0. Example: ends {"0":2,"1":5}, index 4 gives
                    // pos 4 - (5 - 2) = 1. Only keys "0", "1" and "2" are adjusted; any later
                    // group keeps the flat index.
                    pos -= (skuGoodsIndex.get("1") - skuGoodsIndex.get("0"));
                } else if ("2".equals(gdIndex)) {
                    pos -= (skuGoodsIndex.get("2") - skuGoodsIndex.get("0"));
                }
                break;
            }
            // If no group matches, goods_position stays 0 and pos stays the raw index.
            goodSkuMutilPop.showBigImage(goods_position, pos);
        } else {
            // 单规格商品
            goodSkuPop.showBigImage(index);
        }
    }

    public void changeVirPrice() {

        int index = widgets.indexOf("price");
        // 批发商品不刷新价格
        if (isPiFa == 1) return;
        MultipleItemEntity price = buildPrice(mDetail, goodsSaleTypeNew, formartTimeNew);
        mAdapter.setData(index, price);
    }

    public void goToReCommend() {
        ARouter.getInstance().build("/good/good/recommend/select").withString("goods_id", String.valueOf(id_2)).navigation();

    }

    public void goToComment() {

        ARouter.getInstance().build("/good/good/comment/list")
                .withInt("id", (id_2))
                .navigation();
    }

    private boolean isNotShowStandard;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Landscape switches to fullscreen and portrait switches back. Each case clears the
            // opposite flag first so that both flags are never set together.
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
        }
    }

    private void preSale() {
        Call callRequest = RestClient.builder()
                .url("v1/message/tell-me")
                .params("goods_id", id_2)
                .raw()
                .success(response -> {
                    String content = getResources().getString(com.qualeza.latte.ec.R.string.ec_string_good_pre_sale_notice_content);
                    // goodsSaleTime goes into the notice string. The pop's button calls
                    // iconShare().
                    PreSalePop preSalePop = new PreSalePop(mContext, String.format(content, goodsSaleTime), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iconShare();
                        }
                    });

                    preSalePop.showPopupWindow();

                }).error(new GlobleError()).build().postRaw();
        mCalls.add(callRequest);
    }

    private void showCouponShare() {
        if (couponList != null && couponList.size() > 0) {
            // Windows are created here and placed in couponPops through their constructor; none is
            // shown by this method.
            SparseArray<IndexCouponWindow> couponPops = new SparseArray<>();

            for (int i = 0; i < couponList.size(); i++) {
                String couponInfo = couponList.getString(i);
                final IndexCouponWindow window = new IndexCouponWindow(mContext, couponPops, couponInfo, String.valueOf(id_2), i);
                window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // An IndexCouponWindow that reports isNotDealDismiss() does not move the
                        // chain forward.
                        if (window.isNotDealDismiss() == false) {
                            int index = window.getIndex();
                            couponPops.remove(index);
                            if (couponPops.size() > 0) {
                                // After this window closes, the window stored under the next index
                                // is shown. The chain stops when that index has no window, even if
                                // couponPops still holds others.
                                ++index;
                                IndexCouponWindow windowTemp = couponPops.get(index);
                                if (windowTemp != null) {
                                    windowTemp.showPopupWindow();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private String calculatingTime2(long date) {
        // Negative remaining seconds are treated as 0. Days come from hour / 24. Example: 90061 s
        // gives "1天01:01:01".
        date = Math.max(date, 0);
        long hour = 0;
        long minute, second;
        // When date is exactly 3600 it takes the else branch: minute = 60 and second = 0, so 3600
        // shows as 00:60:00. Also, heh values of 1 to 60 all go into seconds, so heh = 60 gives
        // 00:00:60.
        if (date > 3600) {
            hour = date / 3600;
            long heh = date % 3600;
            if (heh != 0) {
                if (heh > 60) {
                    minute = heh / 60;
                    second = heh % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = heh;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = date / 60;
            second = date % 60;
            if (second == 0) {
                second = 0;
            }
        }
        return String.format("%d天%02d:%02d:%02d", (hour / 24), (hour % 24), minute, second);
    }

    /**
     * Unlike calculatingTime2, this version neither clamps negative values nor splits out days, so
     * hours can pass 24. Example: 90061 s gives "25:01:01".
     */
    private String calculatingTime(long date) {
        long hour = 0;
        long minute, second;
        if (date > 3600) {
            hour = date / 3600;
            long heh = date % 3600;
            if (heh != 0) {
                if (heh > 60) {
                    minute = heh / 60;
                    second = heh % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                    second = heh;
                }
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = date / 60;
            second = date % 60;
            if (second == 0) {
                second = 0;
            }
        }
        return formartTimes(hour) + ":" + formartTimes(minute) + ":" + formartTimes(second);
    }

    private String formartTimes(long time) {
        // Pads to two digits. Example: 7 becomes "07", 123 stays "123". A negative value gets a
        // leading "0", for example -5 becomes "0-5".
        String result = (time < 10 ? "0" + time : time + "");
        return result;
    }

    private int is_combine_sku = 0;
    private List<String> widgets = new ArrayList<>();

    private void getSkuDatas() {

        RestClient.builder()
                .url("v1/goods/combine-sku")
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Both image lists and the group index are cleared before parsing, so a
                        // repeat response does not add to old data.
                        skuImageArray.clear();
                        skuImageItemArray.clear();
                        skuGoodsIndex.clear();
                        // The raw response is kept in goodStandard before it is parsed.
                        goodStandard = response;
                        com.alibaba.fastjson.JSONObject jsonInitData = JSON.parseObject(response);
                        JSONArray multiSkuDatas = jsonInitData.getJSONObject("data").getJSONArray("properties_data");
                        int totalPro = multiSkuDatas == null ? 0 : multiSkuDatas.size();
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("请选择 ");
                        for (int i = 0; i < totalPro; i++) {
                            com.alibaba.fastjson.JSONObject proPropertySingle = multiSkuDatas.getJSONObject(i);
                            final String properties_name = proPropertySingle.getString("name");
                            buffer.append(" ");
                            buffer.append(properties_name);
                            // Any parse failure only drops this property group's images; the "请选择"
                            // text has already been built for it.
                            try {
                                final com.alibaba.fastjson.JSONObject sku_imgs = proPropertySingle.getJSONObject("sku_imgs");
                                if (sku_imgs == null || sku_imgs.size() <= 0) continue;
                                JSONArray properties = proPropertySingle.getJSONArray("properties");
                                String sku_img_attr_id = proPropertySingle.getString("sku_img_attr_id");
                                if (properties == null || properties.size() <= 0) continue;
                                for (int j = 0; j < properties.size(); j++) {
                                    final com.alibaba.fastjson.JSONObject property = properties.getJSONObject(j);
                                    final String pro_id = property.getString("attr_id");
                                    // Only the property whose attr_id equals sku_img_attr_id
                                    // supplies images; the others are skipped. A missing attr_id
                                    // throws here and the catch below ends this group.
                                    if (!pro_id.equals(sku_img_attr_id)) continue;
                                    final JSONArray attributes = property.getJSONArray("values");
                                    if (attributes == null || attributes.size() <= 0) continue;
                                    for (int k = 0; k < attributes.size(); k++) {
                                        final com.alibaba.fastjson.JSONObject attribute = attributes.getJSONObject(k);
                                        String attribute_id = attribute.getString("attribute_id");
                                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                                .setItemType(73)
                                                .build();
                                        if (sku_imgs.containsKey(attribute_id)) {
                                            com.alibaba.fastjson.JSONObject imgObj = sku_imgs.getJSONObject(attribute_id);
                                            JSONArray thumbs = imgObj.getJSONArray("thumb");
                                            if (thumbs != null && thumbs.size() > 0) {
                                                String thumb = thumbs.getString(0);
                                                skuImageArray.add(thumb);
                                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                                            } else {
                                                // With no thumbnail for this value, the goods thumb
                                                // is used, so skuImageArray and skuImageItemArray
                                                // keep one entry per value and their indexes stay
                                                // aligned.
                                                skuImageArray.add(GoodDetailDelegate.this.thumb);
                                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, GoodDetailDelegate.this.thumb);
                                            }
                                        } else {
                                            skuImageArray.add(GoodDetailDelegate.this.thumb);
                                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, GoodDetailDelegate.this.thumb);
                                        }
                                        entity.setField(CommonOb.MultipleFields.ID, attribute_id);
                                        entity.setField(CommonOb.MultipleFields.GOODS_ID, pro_id);
                                        entity.setField(CommonOb.MultipleFields.NUMBER, false);
                                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                                        entity.setField(CommonOb.ExtendFields.EXTEND_99, true);
                                        entity.setField(CommonOb.ExtendFields.EXTEND_81, attribute.getJSONArray("label"));
                                        entity.setField(CommonOb.MultipleFields.NAME, attribute.getString("attribute_value"));
                                        skuImageItemArray.add(entity);
                                    }
                                    // Records the end index of this group's images once per
                                    // matching property. A group that added no images still gets
                                    // an entry, pointing at the previous group's end, or -1 when
                                    // the list is empty.
                                    skuGoodsIndex.put(String.valueOf(i), skuImageItemArray.size() - 1);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The sku image row goes right after "price" only when "price" is present
                        // and goodsType is not 25. widgets is updated along with the adapter,
                        // since other methods map widget names to adapter positions through
                        // widgets.indexOf.
                        if (skuImageArray != null && skuImageArray.size() > 0 && widgets.contains("price")) {
                            if (goodsType != 25) {
                                int skuImageIndex = widgets.indexOf("price") + 1;
                                // Each response that has images inserts another "sku_image" row,
                                // and indexOf only finds the first one.
                                widgets.add(skuImageIndex, "sku_image");
                                mAdapter.addData(skuImageIndex, buildSkuImage());
                            }
                        }
                        String chooseProString = buffer.toString();
                        // choose_pro keeps its old value when isNotShowStandard is set.
                        if (!isNotShowStandard) {
                            choose_pro = chooseProString;
                        }
                        /* sku规格判断 */
                        initSkuDialog();
                    }
                }).error(new GlobleError()).build().get();
    }

}
