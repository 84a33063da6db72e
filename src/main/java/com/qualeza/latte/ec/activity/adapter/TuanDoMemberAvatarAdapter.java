/*
 * Binds the rows of a multi-type list of group-buy teams. Type 603 rows get a circular avatar, a
 * nickname line with the missing-member count in red, a countdown and an action button. Type 10
 * rows use a split layout and get no binding. Each row reads its values from a MultipleItemEntity
 * by CommonOb.MultipleFields keys, and where the button leads depends on sign-in state and the
 * row's status.
 */
package com.qualeza.latte.ec.activity.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

public class TuanDoMemberAvatarAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public TuanDoMemberAvatarAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Maps each item type to its layout; convert binds only type 603, so type 10 rows show
     * item_split_1 exactly as inflated.
     */
    private void init() {
        addItemType(603, R.layout.item_tuan_do_avator);
        addItemType(10, R.layout.item_split_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final int type = item.getItemType();

        if (type == 603) {
            final AppCompatTextView tvNickName = helper.getView(R.id.tvNickName);
            final AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle);
            final AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
            final CountdownView countdownView = helper.getView(R.id.countdownView);
            final AppCompatTextView goTv = helper.getView(R.id.goTv);

            String nickname = item.getField(CommonOb.MultipleFields.NAME);
            int diff_num = item.getField(CommonOb.MultipleFields.NUMBER);
            String headUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

            ImageShowUtils.load(mContext, ivAvatar, headUrl, ImageOptionUtils.getCircleAvatarOptions());
            // When the nickname is empty or null the "还差N人" suffix is not appended, so the label
            // shows only the raw nickname, or nothing when it is null.
            String str = nickname == null ? "" : nickname;
            if (EmptyUtils.isNotEmpty(str)) {
                str += "还差" + diff_num + "人";
            }
            SpannableString spannable = new SpannableString(str);
            // The span is placed after the first "差" in the text: for "Amy还差2人" that character is
            // at index 4, so start is 5 and end is 5 + 1 + 1 = 7, covering "2人". With an empty
            // string, indexOf returns -1 and start becomes 0.
            int start = str.indexOf("差") + 1;
            int end = start + String.valueOf(diff_num).length() + 1;
            // only highlight the missing count when it was appended
            if (start > 0) {
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114)), start, end,
                        18);
            }
            tvNickName.setText(spannable);

            long time = item.getField(CommonOb.MultipleFields.TIME);
            // A non-positive time hides the countdown and stops it, so a recycled row does not
            // keep ticking from a previously bound item; otherwise the value is passed to start as
            // the remaining duration.
            if (time <= 0) {
                countdownView.setVisibility(View.GONE);
                countdownView.stop();
            } else {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.start(time);
            }

            // Status 1 labels the button "去邀请" (invite) and sends a tap to the result page; any
            // other value labels it "去参团" (join) and sends a tap to the open page.
            final int status = item.getField(CommonOb.MultipleFields.STATUS);
            if (status == 1) {
                goTv.setText("去邀请");
            } else {
                goTv.setText("去参团");
            }

            // The listener is set again on every bind so a recycled view acts on the current item;
            // it captures this row's status and reads the goods and order ids only when tapped.
            goTv.setOnClickListener(v -> {
                if (AccountManager.isSignIn()) {
                    String good_sn = item.getField(CommonOb.MultipleFields.GOODS_ID);
                    if (status == 1) {
                        String order_no = item.getField(CommonOb.MultipleFields.ORDER_ID);
                        ARouter.getInstance().build("/activity/pintuan/result")
                                .withString("id", good_sn)
                                .withString("orderId", order_no)
                                .withInt("type", 1)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/activity/pintuan/open")
                                .withString("id", good_sn)
                                .navigation();
                    }
                } else {
                    // Without a sign-in, a tap goes to the sign-in screen instead of either route.
                    NavigationUtil.nagationToSign(null, 0);
                }
            });
        }
    }
}
