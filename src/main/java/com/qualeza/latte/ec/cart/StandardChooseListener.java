/*
 * Builds and drives the content of a bottom dialog where a shopper picks one value per product
 * attribute and a quantity, then confirms. bindView turns the goods JSON's "properties" array into
 * one list row per attribute and marks the preselected value. It then looks up the "skuData" entry
 * whose "properties" string equals the current selection key and shows that entry's image, price
 * and stock. The selection key, mCurrentPropertid, is shared state: a spec tap rewrites it,
 * repeats the SKU lookup, updates skuId and posts an EventBus event. The buttons read the quantity
 * field and pass count and skuId to the listener given through setOnStandardClickListener.
 */
package com.qualeza.latte.ec.cart;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.SkuDataBean;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ec.detail.StandardAdapter;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.BottomDialog;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StandardChooseListener implements BottomDialog.ViewListener {
    private OnStandardClickListener mListener;
    private Context _mActivity;
    private JSONObject mGoodInfo;
    /**
     * Selection key: comma-joined "parentAttributeId:attribute_id" pairs, one per attribute in
     * "properties" order, compared as a whole string with each SKU's properties; when it is null
     * or empty, bindView falls back to the first SKU's key.
     */
    private String mCurrentPropertid;
    private int mCurrentCount;
    /**
     * Price of the matched SKU, or display_price under isPt; it is only written and shown in
     * tvPrice, never read for any other use.
     */
    private double mCurrentPrice;
    private boolean mIsReSet;
    private boolean isFree;
    private int isConvertCoupon = 0;
    private boolean canBuy = true;
    private boolean isPt = false;
    /**
     * Id of the SKU matching the current key, sent with every onBuy and onAddCard call; it is 0
     * after a spec tap that matches no SKU.
     */
    private int skuId;
    /**
     * Shown instead of each SKU's shop_price when isPt is set; only the ten-argument constructor
     * sets it, so it stays 0.0 otherwise.
     */
    private double display_price;

    public StandardChooseListener(Context mActivity, JSONObject goodInfo, String currentPropertid, int currentCount, boolean mIsReSet) {
        this._mActivity = mActivity;
        this.mGoodInfo = goodInfo;
        this.mCurrentPropertid = currentPropertid;
        this.mCurrentCount = currentCount;
        this.mIsReSet = mIsReSet;
    }

    public StandardChooseListener(Context mActivity, JSONObject goodInfo, String currentPropertid, int currentCount, boolean mIsReSet, boolean isFree) {
        this._mActivity = mActivity;
        this.mGoodInfo = goodInfo;
        this.mCurrentPropertid = currentPropertid;
        this.mCurrentCount = currentCount;
        this.mIsReSet = mIsReSet;
        this.isFree = isFree;
    }

    public StandardChooseListener(Context mActivity, JSONObject goodInfo, String currentPropertid, int currentCount,
                                  boolean mIsReSet, boolean isFree, boolean canBuy) {
        this._mActivity = mActivity;
        this.mGoodInfo = goodInfo;
        this.mCurrentPropertid = currentPropertid;
        this.mCurrentCount = currentCount;
        this.mIsReSet = mIsReSet;
        this.isFree = isFree;
        this.canBuy = canBuy;
    }

    public StandardChooseListener(Context mActivity, JSONObject goodInfo, String currentPropertid, int currentCount,
                                  boolean mIsReSet, boolean isFree, boolean canBuy, int isConvertCoupon) {
        this._mActivity = mActivity;
        this.mGoodInfo = goodInfo;
        this.mCurrentPropertid = currentPropertid;
        this.mCurrentCount = currentCount;
        this.mIsReSet = mIsReSet;
        this.isFree = isFree;
        this.canBuy = canBuy;
        this.isConvertCoupon = isConvertCoupon;
    }

    public StandardChooseListener(Context mActivity, JSONObject goodInfo, String currentPropertid, int currentCount,
                                  boolean mIsReSet, boolean isFree, boolean canBuy, int isConvertCoupon, boolean isPt, double display_price) {
        this._mActivity = mActivity;
        this.mGoodInfo = goodInfo;
        this.mCurrentPropertid = currentPropertid;
        this.mCurrentCount = currentCount;
        this.display_price = display_price;
        this.mIsReSet = mIsReSet;
        this.isFree = isFree;
        this.canBuy = canBuy;
        this.isConvertCoupon = isConvertCoupon;
        this.isPt = isPt;
    }

    @Override
    public void bindView(View v) {
        IconTextView iconClose = v.findViewById(R.id.iconClose);
        AppCompatImageView ivImageView = v.findViewById(R.id.ivImage);
        AppCompatTextView tvPrice = v.findViewById(R.id.tvPrice);
        AppCompatTextView tvSelectedStandard = v.findViewById(R.id.tvSelectedStandard);
        AppCompatTextView tvSelectedNumber = v.findViewById(R.id.tvSelectedNumber);
        AppCompatTextView tvSub = v.findViewById(R.id.tvSub);
        AppCompatEditText tvNumber = v.findViewById(R.id.tvNumber);
        AppCompatTextView tvAdd = v.findViewById(R.id.tvAdd);
        AppCompatTextView tvNumberTitle = v.findViewById(R.id.tvNumberTitle);
        LinearLayoutCompat layoutNumber = v.findViewById(R.id.layoutNumber);
        AppCompatTextView tvAddCart = v.findViewById(R.id.tvAddCart);
        AppCompatTextView tvBuy = v.findViewById(R.id.tvBuy);
        AppCompatTextView tvResetSure = v.findViewById(R.id.tvResetSure);
        AppCompatTextView tvCouponConvert = v.findViewById(R.id.tvCouponConvert);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);

        // Button visibility is settled by these checks in order, each later one overriding the
        // earlier ones. For example, isFree with isConvertCoupon == 1 ends with tvCouponConvert
        // shown and the quantity row hidden, and !canBuy followed by isPt still shows
        // tvCouponConvert.
        if (mIsReSet) {
            tvResetSure.setVisibility(View.VISIBLE);
            tvAddCart.setVisibility(View.GONE);
            tvCouponConvert.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
        } else {
            tvResetSure.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.VISIBLE);
            tvBuy.setVisibility(View.VISIBLE);
            tvCouponConvert.setVisibility(View.GONE);
        }
        if (isFree) {
            tvResetSure.setVisibility(View.VISIBLE);
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            layoutNumber.setVisibility(View.GONE);
            tvNumberTitle.setVisibility(View.GONE);
            tvCouponConvert.setVisibility(View.GONE);
        }
        if (!canBuy) {
            tvResetSure.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            layoutNumber.setVisibility(View.GONE);
            tvNumberTitle.setVisibility(View.GONE);
            tvCouponConvert.setVisibility(View.GONE);
        }
        if (isConvertCoupon == 1) {
            tvResetSure.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvCouponConvert.setVisibility(View.VISIBLE);
        }
        // isPt reuses tvCouponConvert as the single action, relabelled, so its click goes to
        // onBuy.
        if (isPt) {
            tvResetSure.setVisibility(View.GONE);
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvCouponConvert.setVisibility(View.VISIBLE);
            tvCouponConvert.setText("确定");
        }
        // The count is written before the TextWatcher below is added, so this initial text does
        // not trigger it.
        tvNumber.setText(String.valueOf(mCurrentCount));

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        List<MultipleItemEntity> list = new ArrayList<>();
        JSONArray jsonArray = mGoodInfo.getJSONArray("properties");
        // With no "properties" array there are no rows, and the loop below never sets a default
        // key.
        int length = jsonArray == null ? 0 : jsonArray.size();

        String[] spilt = null;

        if (!TextUtils.isEmpty(mCurrentPropertid)) {
            spilt = mCurrentPropertid.split(",");
        }

        for (int i = 0; i < length; i++) {
            JSONObject o = jsonArray.getJSONObject(i);

            // Without a key, the first SKU's properties string becomes the key, or "0:0" when
            // skuData is empty; this runs on the first attribute only, because spilt is set
            // afterwards.
            if (spilt == null) {
                JSONArray array = mGoodInfo.getJSONArray("skuData");
                if (array.size() > 0) {
                    JSONObject jsonObject = array.getJSONObject(0);
                    String properties_name = jsonObject.getString("properties_name");
                    mCurrentPropertid = jsonObject.getString("properties");
                } else {
                    mCurrentPropertid = "0:0";
                }
                spilt = mCurrentPropertid.split(",");
            }

            int attr_id = o.getIntValue("attr_id");
            String attr_name = o.getString("attr_name");

            JSONArray values = o.getJSONArray("values");

            List<StandardListBean> standardListBeans = new ArrayList<>();

            int size2 = values == null ? 0 : values.size();

            try {
                // Pair i is taken to belong to attribute i, so the key's pairs must follow the
                // "properties" order. If the key has fewer pairs, the index error is caught and
                // that attribute's row is left out of the list.
                String[] s = spilt[i].split(":");
                // selected stays 0, the first value, unless a value id equals the pair's second
                // part; for example, pair "5:20" with value ids [19, 20] gives selected 1.
                int selected = 0;
                for (int j = 0; j < size2; j++) {
                    JSONObject j1 = values.getJSONObject(j);
                    int attribute_id = j1.getIntValue("attribute_id");
                    String attribute_value = j1.getString("attribute_value");


                    StandardListBean bean = new StandardListBean();
                    bean.setAttribute_id(attribute_id);
                    bean.setAttribute_value(attribute_value);

                    standardListBeans.add(bean);

                    if (s != null) {
                        if (s.length > 1 && String.valueOf(attribute_id).equals(s[1])) {
                            selected = j;
                        }
                    }
                }

                list.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.TITLE, attr_name)
                        .setField(CommonOb.MultipleFields.ID, attr_id)
                        .setField(CommonOb.MultipleFields.TEXT, standardListBeans)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.STATUS, selected)
                        .build());
            } catch (Exception e) {

            }

        }

        StandardAdapter adapter = new StandardAdapter(R.layout.item_good_detail_standard, list);

        recyclerView.setAdapter(adapter);

        // skuData is serialised and parsed again so each entry becomes a SkuDataBean.
        final String SKUDATA = JSONObject.toJSONString(mGoodInfo.getJSONArray("skuData"));
        final List<SkuDataBean> skuDataBeans = JSONObject.parseArray(SKUDATA, SkuDataBean.class);

        // A one-element array lets the anonymous listeners below both replace and read the current
        // SKU image URL, so the image tap shows the one loaded last.
        final String[] img_url = {""};
        int size = skuDataBeans.size();

        // The first SKU whose properties string equals the key fills the header. If none matches,
        // the header keeps its layout text and skuId keeps its prior value.
        for (int i = 0; i < size; i++) {
            SkuDataBean bean = skuDataBeans.get(i);
            String properties = bean.getProperties();
            if (properties.equals(mCurrentPropertid)) {

                skuId = bean.getId();

                img_url[0] = bean.getSku_img();

                ImageShowUtils.load(_mActivity, ivImageView, img_url[0]);

                String properties_name = bean.getProperties_name();

                properties_name = "已选：" + properties_name;

                double shop_price = bean.getShop_price();

                // For example, isPt with display_price 9.9 shows "¥9.9", whatever the SKU's
                // shop_price is.
                mCurrentPrice = isPt ? this.display_price : shop_price;

                tvPrice.setText("¥" + String.valueOf(mCurrentPrice));

                tvSelectedStandard.setText(properties_name);

                tvSelectedNumber.setText("库存：" + String.valueOf(bean.getStock()));

                tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_bg);

                break;
            }

        }

        // Runs when a value is tapped in the list; standard carries the tapped value id and the id
        // of the attribute it belongs to.
        adapter.setOnStandardClickListener(new StandardAdapter.OnStandardClickListener() {
            @Override
            public void onStandardClick(StandardListBean standard) {
                // Starts empty, and fields are set only when a SKU matches, so a key with no match
                // posts an event carrying an empty entity.
                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();

                int attribute_id = standard.getAttribute_id();
                int parentAttributeId = standard.getParentAttributeId();

                String[] spilt = mCurrentPropertid.split(",");

                StringBuffer sb = new StringBuffer();

                // Only the pair whose first part equals parentAttributeId is replaced. For
                // example, key "3:12,5:20" with a tap on value 21 under attribute 5 builds
                // "3:12,5:21,", and the trailing comma is cut below. A parent id that is absent
                // from the key leaves the key unchanged.
                for (String s : spilt) {
                    String[] split = s.split(":");
                    String s1 = split[0];

                    if (String.valueOf(parentAttributeId).equals(s1)) {
                        sb.append(parentAttributeId + ":" + attribute_id + ",");
                    } else {
                        sb.append(s + ",");
                    }
                }

                if (sb.length() > 0) {
                    mCurrentPropertid = sb.substring(0, sb.length() - 1);
                }

                // Every non-matching SKU clears the header until a match breaks the loop, so the
                // "no such spec" text only remains when no SKU matches. skuId is reset to 0 in
                // that case.
                skuId = 0;
                for (SkuDataBean bean : skuDataBeans) {
                    String properties = bean.getProperties();
                    if (!mCurrentPropertid.equals(properties)) {
                        tvPrice.setText("");
                        tvSelectedNumber.setText("");
                        tvSelectedStandard.setText("抱歉，没有该规格商品");
                        tvSelectedStandard.setTextColor(ContextCompat.getColor(_mActivity, R.color.ec_text_red_c20114));
                    } else {
                        tvSelectedStandard.setTextColor(ContextCompat.getColor(_mActivity, R.color.ec_text_999999));

                        skuId = bean.getId();

                        String properties_name = bean.getProperties_name();

                        String selectedText = "已选：" + properties_name;

                        // Event payload: the SKU id, its display name, the full selection key and
                        // its diff fee.
                        multipleItemEntity.setField(CommonOb.MultipleFields.ID, skuId);
                        multipleItemEntity.setField(CommonOb.MultipleFields.TEXT, properties_name);
                        multipleItemEntity.setField(CommonOb.MultipleFields.ORDER_ID, mCurrentPropertid);
                        multipleItemEntity.setField(CommonOb.MultipleFields.TAG, bean.getDiffFee());

                        double shop_price = isPt ? display_price : bean.getShop_price();

                        // A zero or negative price, including display_price under isPt, falls back
                        // to the goods-level shop_price.
                        if (shop_price <= 0) {
                            shop_price = mGoodInfo.getDoubleValue("shop_price");
                        }

                        mCurrentPrice = shop_price;

                        tvPrice.setText("¥" + mCurrentPrice);

                        tvSelectedStandard.setText(selectedText);

                        tvSelectedNumber.setText("库存：" + String.valueOf(bean.getStock()));

                        img_url[0] = bean.getSku_img();

                        ImageShowUtils.load(_mActivity, ivImageView, img_url[0]);

                        break;
                    }

                }

                // Posted after every tap, matched or not, under the key
                // "good_detail_standard_change".
                EventBus.getDefault().post(new MessageEvent<>("good_detail_standard_change", multipleItemEntity));


            }
        });

        // Confirm button shown in reset and free modes; it sends the typed count to onAddCard.
        tvResetSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNumber.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show("数量不能为空");
                } else {
                    // A value beyond int range is reported as a toast (typedCount).
                    Integer number = typedCount(num);
                    if (number == null) {
                        return;
                    }
                    // typedCount accepts a leading minus, so zero and negative counts are both
                    // rejected here with a toast.
                    if (number > 0) {
                        mListener.onAddCard(number, skuId);
                    } else {
                        ToastUtils.show("数量不能为0");
                    }
                }
            }
        });

        // Uses the same checks as the confirm button but hands the count to onBuy; it is the only
        // action button left visible under isConvertCoupon == 1 or isPt.
        tvCouponConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNumber.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show("数量不能为空");
                } else {
                    Integer number = typedCount(num);
                    if (number == null) {
                        return;
                    }
                    if (number > 0) {
                        mListener.onBuy(number, skuId);
                    } else {
                        ToastUtils.show("数量不能为0");
                    }
                }
            }
        });

        tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNumber.getText().toString().trim();
                // In free mode the count sent is always 1, whatever the field holds.
                if (isFree) {
                    mListener.onAddCard(1, skuId);
                } else {
                    if (TextUtils.isEmpty(num)) {
                        ToastUtils.show("数量不能为空");
                    } else {
                        Integer number = typedCount(num);
                        if (number == null) {
                            return;
                        }
                        if (number > 0) {
                            mListener.onAddCard(number, skuId);
                        } else {
                            ToastUtils.show("数量不能为0");
                        }
                    }
                }
            }
        });

        // Uses the same checks as above; the count goes to onBuy.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = tvNumber.getText().toString().trim();

                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show("数量不能为空");
                } else {
                    Integer number = typedCount(num);
                    if (number == null) {
                        return;
                    }
                    if (number > 0) {
                        mListener.onBuy(number, skuId);
                    } else {
                        ToastUtils.show("数量不能为0");
                    }
                }

            }
        });

        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClose();
            }
        });

        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = tvNumber.getText().toString().trim();

                // An empty field counts as 1, so a tap then hits the lower limit and writes "1".
                if (TextUtils.isEmpty(number)) {
                    number = "1";
                }

                Integer current = typedCount(number);
                if (current == null) {
                    return;
                }

                // Decrements while above 1 and shows the final-state background on reaching 1: "3"
                // becomes "2" with the normal background, and "2" becomes "1" with the final one.
                // At 1 or below, including a negative such as "-4", the field is reset to 1.
                if (current > 1) {
                    number = String.valueOf(Integer.parseInt(number) - 1);
                    tvNumber.setText(number);
                    tvSub.setBackgroundResource(Integer.valueOf(number) == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                } else {
                    ToastUtils.show("该商品已经不能再减少了");
                    tvNumber.setText(String.valueOf(1));
                    tvSub.setBackgroundResource(R.drawable.shopping_cart_sub_final_bg);
                }

            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String number = tvNumber.getText().toString().trim();

                    // An empty field counts as 0, so the first tap gives "1"; setText here also
                    // fires the TextWatcher below.
                    number = String.valueOf(Integer.parseInt(TextUtils.isEmpty(number) ? "0" : number) + 1);

                    tvNumber.setText(number);

                    int num = Integer.valueOf(number);

                    // Only counts above 1 change the background, and always to the normal one,
                    // since num == 1 cannot hold inside this branch.
                    if (num > 1) {
                        tvSub.setBackgroundResource(num == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.show("填写的数量不符合规范或者数量过大");
                }
            }
        });

        tvNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only checks the text and updates the minus background; the text itself is never
                // rewritten here. Text starting with "0" is parsed from its last "0" onward, so
                // "007" gives "07", parsed as 7. Text that is not an int, such as "-" or a number
                // that is too long, shows the toast.
                try {
                    String number = s.toString();
                    if (!TextUtils.isEmpty(number)) {
                        if (number.startsWith("0")) {
                            int index = number.lastIndexOf("0");
                            number = number.substring(index);
                        }

                        int num = Integer.valueOf(number);
                        if (num > 1) {
                            tvSub.setBackgroundResource(num == 1 ? R.drawable.shopping_cart_sub_final_bg : R.drawable.shopping_cart_sub_bg);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show("填写的数量不符合规范或者数量过大");
                }
            }
        });


        ivImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads img_url at tap time, so it shows the image of the SKU matched last.
                showImageBig(img_url[0], _mActivity);
            }
        });

    }

    /** The typed count, or null, with a toast, when it is no number in int range. */
    private static Integer typedCount(String num) {
        // Integer.valueOf accepts a sign, so "-3" returns -3; the callers handle values below 1
        // themselves.
        try {
            return Integer.valueOf(num);
        } catch (NumberFormatException e) {
            ToastUtils.show("填写的数量不符合规范或者数量过大");
            return null;
        }
    }

    /**
     * Must be called before any dialog button is used, since every button handler calls mListener
     * directly.
     */
    public void setOnStandardClickListener(OnStandardClickListener listener) {
        this.mListener = listener;
    }

    /**
     * The count passed to onBuy and onAddCard is always at least 1, and skuId is 0 after a spec
     * tap that matches no SKU.
     */
    public interface OnStandardClickListener {
        void onBuy(int count, int skuId);

        void onAddCard(int count, int skuId);

        void onClose();
    }

    //点击图片显示图片
    public void showImageBig(String img_url, Context mContext) {
        // The URL may be empty when no SKU matched on open, because img_url starts as "".
        BigImageShowUtils.showImageBig(img_url, mContext);
    }
}
