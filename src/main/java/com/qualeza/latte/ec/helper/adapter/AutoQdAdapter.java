/*
 * Drives a multi-type list for a check-in screen: an auto-post switch, a visibility entry, a time
 * window, a motto, a check-in card with QR code, and an empty state. The constructor registers one
 * layout per item type, and convert dispatches on getItemType to one bind method per type.
 * zone_type, fixed at construction, is used only in the route opened when the visibility row is
 * tapped. Clicks on the switch, motto, share button and time row are registered with
 * addOnClickListener, so they reach the child-click listener set on the adapter.
 */
package com.qualeza.latte.ec.helper.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AutoQdAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private int zone_type = 1;

    public AutoQdAdapter(List<MultipleItemEntity> data, int zone_type) {
        super(data);
        this.zone_type = zone_type;
        // init runs after super(data) so every item type has a layout registered before the first
        // bind.
        init();
    }


    private void init() {
        // Type ids must match the cases in convert: 1 switch, 2 visibility entry, 3 check-in card,
        // 4 time window, 6 motto, 909 empty state.
        addItemType(1, R.layout.adapter_auto_play_help_fq);
        addItemType(2, R.layout.adapter_auto_play_help_watch);
        addItemType(4, R.layout.adapter_auto_play_qd_time);
        addItemType(6, R.layout.adapter_auto_play_motto);
        addItemType(3, R.layout.adapter_auto_play_qd);
        addItemType(909, R.layout.empty_list_cart);
    }

    /**
     * The TEXT tip is written when present, and the switch is checked exactly when STATUS equals
     * 1.
     */
    private void showAutoPlayHelpSq(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        SwitchCompat contentSwitch = helper.getView(R.id.play_auto_switch);
        AppCompatTextView contentTip = helper.getView(R.id.play_auto_tip);
        String tip = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(tip)) {
            contentTip.setText(tip);
        }
        int level = item.getField(CommonOb.MultipleFields.STATUS);
        if (level == 1) {
            contentSwitch.setChecked(true);
        } else {
            contentSwitch.setChecked(false);
        }
        // The checked state is recomputed from STATUS on every bind, so a toggle lasts only if
        // STATUS in the entity is changed to match.
        helper.addOnClickListener(R.id.play_auto_switch);

        // Swallow drag gestures so the switch can only be toggled by a click
        contentSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * Public, and takes a plain BaseViewHolder; an empty TEXT blanks the status label.
     */
    public void showAutoPlayWatch(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }

        AppCompatTextView playHelpStatusTv = helper.getView(R.id.play_auto_help_watch_statue);
        String path = item.getField(CommonOb.MultipleFields.TEXT);
        if (EmptyUtils.isNotEmpty(path)) {
            playHelpStatusTv.setText(path);
        } else {
            playHelpStatusTv.setText("");
        }

        ConstraintLayout watch_root = helper.getView(R.id.play_auto_help_watch_cly);
        ConstraintLayout.LayoutParams watch_root_lp = (ConstraintLayout.LayoutParams) watch_root.getLayoutParams();
        // The top margin is forced to 0 on every bind, overriding the margin the layout declares.
        watch_root_lp.topMargin = 0;
        watch_root.setLayoutParams(watch_root_lp);

        // A tap opens the "/helper/who_can_see" route through ARouter, passing this adapter's
        // zone_type and key_name "check_in".
        watch_root.setOnClickListener(v -> {
            ARouter.getInstance().build("/helper/who_can_see")
                    .withInt("zone_type", zone_type)
                    .withString("key_name", "check_in")
                    .navigation();
        });

    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Any type without a case here binds nothing.
        switch (item.getItemType()) {
            case 1:
                showAutoPlayHelpSq(helper, item);
                break;
            case 2:
                showAutoPlayWatch(helper, item);
                break;
            case 3:
                showAutoQdLayout(helper, item);
                break;
            case 4:
                showAutoQdTime(helper, item);
                break;
            case 6:
                showAutoQdMottoLayout(helper, item);
                break;
            case 909:
                showAutoEmptyLayout(helper, item);
                break;

        }
    }


    private void showAutoQdMottoLayout(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        ConstraintLayout mottoRoot = helper.getView(R.id.adapter_qd_motto_root);
        // The layout height is cached in a view tag on this holder's first bind, before any
        // collapse sets it to 0, so it can be restored later.
        if (mottoRoot.getTag(R.id.adapter_qd_motto_root) == null) {
            mottoRoot.setTag(R.id.adapter_qd_motto_root, mottoRoot.getLayoutParams().height);
        }
        ConstraintLayout parentRoot = helper.getView(R.id.adapter_qd_root_cly);
        AppCompatTextView content_1 = helper.getView(R.id.adapter_qd_root_motto);
        AppCompatTextView content_2 = helper.getView(R.id.adapter_qd_root_author);
        String motto = item.getField(CommonOb.MultipleFields.TITLE);
        String author = item.getField(CommonOb.MultipleFields.TEXT);
        // For motto "Rise" and author "Ann", both text views get "Rise————Ann". With no author,
        // only the motto view is set, to "Rise", and the author view is left untouched.
        StringBuffer builder = new StringBuffer();
        if (EmptyUtils.isNotEmpty(motto)) {
            builder.append(motto);
            if (EmptyUtils.isNotEmpty(author)) {
                builder.append("————");
                builder.append(author);
                content_2.setText(builder.toString());
            }
            content_1.setText(builder.toString());
            ViewGroup.LayoutParams mottoLp = mottoRoot.getLayoutParams();
            // Restores the cached height in case an earlier bind of this holder collapsed it.
            mottoLp.height = (Integer) mottoRoot.getTag(R.id.adapter_qd_motto_root);
            mottoRoot.setLayoutParams(mottoLp);
            mottoRoot.setVisibility(View.VISIBLE);
        } else {
            // Height is set to 0 as well as GONE. The original height is restored when a later
            // bind has a motto.
            ViewGroup.LayoutParams lp = mottoRoot.getLayoutParams();
            lp.height = 0;
            mottoRoot.setLayoutParams(lp);
            mottoRoot.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.adapter_qd_root_motto);
    }


    /**
     * Positions the sign-name and day-count block on the check-in card. A RIGHT value of 1 or an
     * empty EXTEND_11 hides it. Otherwise LEFT picks the anchor: 1 pins the block's bottom above
     * the name view, and any other value pins its top to the background image's top.
     */
    private void initDayAndSg(MultipleItemEntity item, ConstraintLayout sg_root) {
        int checkInCapUser = item.getField(CommonOb.MultipleFields.RIGHT);
        int pos = item.getField(CommonOb.MultipleFields.LEFT);

        int imageFlag = item.getField(CommonOb.ExtendFields.EXTEND_99);
        String sgName = item.getField(CommonOb.ExtendFields.EXTEND_11);
        String joinDay = item.getField(CommonOb.ExtendFields.EXTEND_12);
        AppCompatTextView sign = sg_root.findViewById(R.id.adapter_sg_sign);
        AppCompatTextView day = sg_root.findViewById(R.id.adapter_sg_day);
        if (checkInCapUser == 1) {
            sg_root.setVisibility(View.GONE);
        } else {
            if (EmptyUtils.isEmpty(sgName)) {
                sg_root.setVisibility(View.GONE);
            } else {
                sg_root.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams lpSGroot = (ConstraintLayout.LayoutParams) sg_root.getLayoutParams();
                // With pos 1 the top constraint and margin are cleared. The bottom margin is 34pt
                // when EXTEND_99 is 0 and 110pt otherwise, converted to pixels by
                // AutoSizeUtils.pt2px.
                if (pos == 1) {
                    lpSGroot.topToTop = ConstraintLayout.LayoutParams.UNSET;
                    lpSGroot.bottomToTop = R.id.adapter_qd_name;
                    lpSGroot.topMargin = 0;
                    if (imageFlag == 0) {
                        lpSGroot.bottomMargin = AutoSizeUtils.pt2px(mContext, 34);
                    } else {
                        lpSGroot.bottomMargin = AutoSizeUtils.pt2px(mContext, 110);
                    }
                } else {
                    // Here the bottom anchor is cleared and a 28pt top margin below the image's
                    // top edge is used instead.
                    lpSGroot.topToTop = R.id.adapter_qd_root_img;
                    lpSGroot.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                    lpSGroot.topMargin = AutoSizeUtils.pt2px(mContext, 28);
                    lpSGroot.bottomMargin = 0;
                }

                if (EmptyUtils.isNotEmpty(sgName)) {
                    sign.setText(sgName);
                }
                if (EmptyUtils.isNotEmpty(joinDay)) {
                    // joinDay is placed between a fixed prefix and suffix, so "7" shows 7 as the
                    // day count.
                    day.setText("连续早起" + joinDay + "天");
                }

                sg_root.setLayoutParams(lpSGroot);
            }
        }
    }


    /**
     * Fills the card's name, TEXT and SUBTITLE labels, the background, and the QR code with its
     * optional avatar overlay, then calls initDayAndSg.
     */
    private void showAutoQdLayout(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView name = helper.getView(R.id.adapter_qd_name);
        AppCompatImageView qd = helper.getView(R.id.adapter_qd_qr);
        AppCompatImageView qrHeaderView = helper.getView(R.id.adapter_qd_qr_header);
        TextBoldView meet = helper.getView(R.id.adapter_qr_meet);
        AppCompatTextView jt = helper.getView(R.id.adapter_qd_jt);
        ConstraintLayout sg_root = helper.getView(R.id.adapter_sg_root);
        AppCompatImageView bg = helper.getView(R.id.adapter_qd_root_img);
        String nameTxt = item.getField(CommonOb.MultipleFields.NAME);
        String meetTxt = item.getField(CommonOb.MultipleFields.TEXT);
        String jtTxt = item.getField(CommonOb.MultipleFields.SUBTITLE);
        if (EmptyUtils.isNotEmpty(nameTxt)) {
            name.setText(nameTxt);
        }
        if (EmptyUtils.isNotEmpty(meetTxt)) {
            meet.setText(meetTxt);
        }
        if (EmptyUtils.isNotEmpty(jtTxt)) {
            jt.setText(jtTxt);
        }
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        int checkInBgWidth = item.getField(CommonOb.ExtendFields.EXTEND_10);
        int checkInBgHeight = item.getField(CommonOb.ExtendFields.EXTEND_9);
        // The background loads only when both EXTEND_10 and EXTEND_9 are positive. Width is 375pt
        // converted to pixels, but the height is passed unconverted: a height of 1200 on a device
        // where 375pt is 1080px requests 1080×1200.
        if (checkInBgWidth > 0 && checkInBgHeight > 0) {
            ImageShowUtils.load(mContext, bg, url, new RequestOptions().override(AutoSizeUtils.pt2px(mContext, 375), checkInBgHeight));
        }


        String type = item.getField(CommonOb.ExtendFields.EXTEND_7);
        String qdUrl = item.getField(CommonOb.ExtendFields.EXTEND_1);

        // The current user's avatar is loaded on every bind, even when the overlay is hidden
        // afterwards.
        ImageShowUtils.load(mContext, qrHeaderView, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
        // For type "mp", EXTEND_1 is loaded as an image URL and the avatar overlay is shown. Any
        // other type, null included, encodes EXTEND_1 locally into a 46×46 black-on-white QR
        // bitmap and hides the overlay.
        if ("mp".equals(type)) {
            ImageShowUtils.load(mContext, qd, qdUrl);
            qrHeaderView.setVisibility(View.VISIBLE);

        } else {
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(qdUrl, 46, 46, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            ImageShowUtils.load(mContext, qd, bitmap);
            qrHeaderView.setVisibility(View.GONE);
        }

        initDayAndSg(item, sg_root);
        helper.addOnClickListener(R.id.auto_share);
    }


    private void showAutoQdTime(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        String title = item.getField(CommonOb.MultipleFields.TIME);
        String showStartTime = item.getField(CommonOb.MultipleFields.LEFT);
        String showEndTime = item.getField(CommonOb.MultipleFields.RIGHT);
        AppCompatTextView desc = helper.getView(R.id.play_auto_help_qd_time_desc);
        AppCompatTextView timeDesc = helper.getView(R.id.play_auto_help_qd_time_tip);
        // The range is written only when both ends exist, e.g. "06:00" and "08:00" give
        // "(06:00-08:00)".
        if (EmptyUtils.isNotEmpty(showStartTime) && EmptyUtils.isNotEmpty(showEndTime)) {
            timeDesc.setText("(" + showStartTime + "-" + showEndTime + ")");
        }

        if (EmptyUtils.isNotEmpty(title)) {
            desc.setText(title);
        }
        // The child click uses play_auto_help_watch_cly, the same id the visibility layout uses
        // for its root.
        helper.addOnClickListener(R.id.play_auto_help_watch_cly);
    }

    /**
     * Ignores the entity, hides the description and writes a fixed title.
     */
    private void showAutoEmptyLayout(BaseViewHolder helper, MultipleItemEntity item) {
        TextBoldView emptyTitle = helper.getView(R.id.empty_title);
        AppCompatTextView emptyDesc = helper.getView(R.id.empty_desc);
        emptyDesc.setVisibility(View.GONE);
        emptyTitle.setText("暂无日签打卡");
    }
}
