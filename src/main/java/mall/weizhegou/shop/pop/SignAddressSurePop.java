/*
 * A popup that shows a prize and an address and, on confirm, posts the claim to the server. The
 * constructor's entity carries the address fields. Its BANNERS field holds a nested prize entity,
 * kept in the itemEntity field, which supplies the image, count, title, award id and type. Change
 * address closes this popup and opens SignChooseAddressPop with the nested entity. Confirm sends
 * the address id through changeAddress, whose success path either opens SignHandlePop or posts
 * SIGN_GIFT_GET. The name and phone line is split over two views, using a per-line character count
 * measured when the view is drawn.
 */
package mall.weizhegou.shop.pop;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.config.YearEventBusAction;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认收货地址并领取奖品，两种情况共用：
 * 1.签到奖品
 * 2.集字兑换
 */
public class SignAddressSurePop extends BasePopupWindow {

    /**
     * Record id sent with the claim, taken from the nested entity's ID.
     */
    private int awardId;
    /**
     * A value of 1 selects the exchange request. Any other value selects the sign-in request,
     * including the default 0 when TYPE is absent.
     */
    private int type;
    /**
     * The nested prize entity, not the address entity; changeAddress reads it and writes into it.
     */
    private MultipleItemEntity itemEntity;
    /**
     * Number of characters that fit on the first address line; it stays 0 until a positive width
     * has been measured.
     */
    private int indexOfText;

    public SignAddressSurePop(Context context, MultipleItemEntity itemEntity) {
        super(context);
        setContentView(createPopupById(R.layout.pop_sign_address_sure));
        AppCompatImageView ivThumb = (AppCompatImageView) findViewById(R.id.ivThumb);
        AppCompatTextView tvNumber = (AppCompatTextView) findViewById(R.id.tvNumber);
        AppCompatTextView tvGoodTitle = (AppCompatTextView) findViewById(R.id.tvGoodTitle);
        AppCompatTextView item_address_name = (AppCompatTextView) findViewById(R.id.item_address_name);


        // The nested entity must be present, because the next line calls a method on it.
        this.itemEntity = itemEntity.getField(CommonOb.MultipleFields.BANNERS);
        if (this.itemEntity.containsKey(CommonOb.MultipleFields.TYPE)){
            type = this.itemEntity.getField(CommonOb.MultipleFields.TYPE);
        }
        ImageShowUtils.load(context, ivThumb, (String) this.itemEntity.getField(CommonOb.ExtendFields.EXTEND_2), ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        // EXTEND_3 holds the count, shown as e.g. "x2"; it must be present as an Integer.
        tvNumber.setText("x" + (Integer) this.itemEntity.getField(CommonOb.ExtendFields.EXTEND_3));

        awardId = this.itemEntity.getField(CommonOb.MultipleFields.ID);
        String title = this.itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        // When EXTEND_4 is present it overrides the EXTEND_1 title.
        tvGoodTitle.setText(this.itemEntity.containsKey(CommonOb.ExtendFields.EXTEND_4) ? (String) this.itemEntity.getField(CommonOb.ExtendFields.EXTEND_4) : title);

        //地址
        Object item_address_tag_blue_text = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        // These reads use the constructor argument, the address entity, not the nested prize
        // entity; its EXTEND_1 and EXTEND_2 hold the two tag descriptions.
        Object item_address_tag_green_text = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
        AppCompatTextView item_address_tag_blue = (AppCompatTextView) findViewById(R.id.item_address_tag_blue);
        AppCompatTextView item_address_tag_green = (AppCompatTextView) findViewById(R.id.item_address_tag_green);
        AppCompatTextView item_address_tag_default = (AppCompatTextView) findViewById(R.id.item_address_tag_default);
        // Because of unboxing, TAG must be present in the address entity, or this line throws.
        boolean item_address_tag_default_visibile = (boolean) itemEntity.getField(CommonOb.CommonFields.TAG);
        if (item_address_tag_default_visibile) {
            item_address_tag_default.setVisibility(View.VISIBLE);
        } else {
            item_address_tag_default.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(item_address_tag_blue_text)) {
            item_address_tag_blue.setText((String) item_address_tag_blue_text);
            item_address_tag_blue.setVisibility(View.VISIBLE);
        } else {
            item_address_tag_blue.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(item_address_tag_green_text)) {
            item_address_tag_green.setText((String) item_address_tag_green_text);
            item_address_tag_green.setVisibility(View.VISIBLE);
        } else {
            item_address_tag_green.setVisibility(View.GONE);
        }

        String item_address_info_text = (String) itemEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
        item_address_name.setText(item_address_info_text);

        String user_name = (String) itemEntity.getField(CommonOb.AddressListFields.NAME);

        String user_phone = (String) itemEntity.getField(CommonOb.AddressListFields.PHONE);

        // Name and phone are joined by four spaces, and a missing part becomes empty, e.g. a name
        // with no phone shows the name followed by four spaces.
        String item_address_user_info_text = new StringBuffer().append(TextUtils.isEmpty(user_name) ? "" : user_name)
                .append("    ")
                .append(TextUtils.isEmpty(user_phone) ? "" : user_phone)
                .toString();

        AppCompatTextView item_address_info = (AppCompatTextView) findViewById(R.id.item_address_info);
        AppCompatTextView item_address_info_l = (AppCompatTextView) findViewById(R.id.item_address_info_l);
        // This listener runs before every draw. While the measured width is 0 the count computes
        // to 0, so the views stay blank and the next draw retries; once the count is positive it
        // is kept. Returning true lets each draw proceed.
        item_address_info.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (indexOfText <= 0) {
                indexOfText = getLineMaxNumber(item_address_user_info_text, item_address_info.getPaint(), item_address_info.getMeasuredWidth());
            }
            showAddressInfo(item_address_info, item_address_info_l, item_address_user_info_text);
            return true;
        });


        // This popup closes first, then the choose-address popup opens and receives the nested
        // prize entity.
        findViewById(R.id.tvChangeAddress).setOnClickListener(v -> {
            this.dismiss();
            SignChooseAddressPop pop = new SignChooseAddressPop(context, itemEntity.getField(CommonOb.MultipleFields.BANNERS));
            pop.setKeyboardAdaptive(false);
            pop.showPopupWindow();
        });
        // The address id comes from the address entity, not the nested one.
        findViewById(R.id.tvAddressSure).setOnClickListener(v -> {
            int adressId = itemEntity.getField(CommonOb.MultipleFields.ID);
            changeAddress(adressId);
            this.dismiss();

        });

    }

    /**
     * Builds one request: for type 1 the award goes as id to the exchange URL, otherwise as
     * sign_record_id to the sign-in URL. Both add adr_id and route errors to GlobleError.
     */
    private void changeAddress(int adr_id) {

        RestClientBuilder builder = RestClient.builder();
        if (type==1){
            //集字兑换
            builder.url("v1/jizi/convert")
                    .params("id", awardId);
        }else {
            //签到领取
            builder.url("v1/sign-in-activity/add-address")
                    .params("sign_record_id", awardId);
        }
        builder.params("adr_id", adr_id)
                .raw()
                .success(new ISuccess() {

                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("领取成功");
                        int order_id=0;
                        // Only the sign-in branch reads data.order_id. Any parse failure is
                        // printed and order_id stays 0, so the rest of the success path still
                        // runs.
                        try {
                            if (type==1){
                                //兑换没有订单id
                            }else {
                                JSONObject singleData_ = JSON.parseObject(response).getJSONObject("data");
                                order_id = singleData_.getIntValue("order_id");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //带 EXTEND_5 时继续弹出处理弹窗，否则通知领取成功
                        if (itemEntity.containsKey(CommonOb.ExtendFields.EXTEND_5)){
                            // Reached only when the nested prize entity holds EXTEND_5. The order
                            // id is stored in its EXTEND_99 before SignHandlePop opens with that
                            // entity.
                            if (itemEntity != null) {
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_99, order_id);
                            }
                            new SignHandlePop(getContext(), itemEntity).showPopupWindow();
                        }else {
                            // Without EXTEND_5, listeners receive the order id with the event; it
                            // is 0 for exchanges.
                            EventBus.getDefault().post(new MessageEvent<>(YearEventBusAction.SIGN_GIFT_GET, order_id));
                        }
                    }
                }).error(new GlobleError())
                .build()
                .postRaw();
    }

    /**
     * Estimates characters per line from the average glyph width, e.g. a 20-character text
     * measuring 400px averages 20px, so a 300px view gives 15. Empty text gives 0.
     */
    private int getLineMaxNumber(String text, TextPaint paint, float w) {
        if (EmptyUtils.isEmpty(text)) {
            return 0;
        }
        float avg = paint.measureText(text) / text.length();
        return (int) (w / avg);
    }

    /***
     * 按单行可容纳的字数，把姓名和电话拆成两行显示
     * @param tv 第一行
     * @param l 第二行
     * @param text 姓名和电话
     */
    private void showAddressInfo(AppCompatTextView tv, AppCompatTextView l, String text) {
        // Text longer than the count is cut at it and the remainder goes to the second view;
        // otherwise the second view is hidden. With no text or no count, both views are cleared
        // and the second is hidden.
        if (EmptyUtils.isNotEmpty(text) && indexOfText > 0) {
            if (text.length() > indexOfText) {
                String t1 = text.substring(0, indexOfText);
                String t2 = text.substring(indexOfText);
                tv.setText(t1);
                l.setText(t2);
                l.setVisibility(View.VISIBLE);
            } else {
                tv.setText(text);
                l.setVisibility(View.GONE);
            }
        } else {
            tv.setText("");
            l.setText("");
            l.setVisibility(View.GONE);
            l.setVisibility(View.GONE);
        }
    }
}
