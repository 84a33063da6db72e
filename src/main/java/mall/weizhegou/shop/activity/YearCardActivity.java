/*
 * Shows the user's collectable year cards: one GET to v1/jizi/info fills the share fields, the
 * ended/active state and a card strip. The strip is a RecyclerView driven by YearCardSmallAdapter;
 * tapping a card marks it as the only selected item and redraws the large card area above it
 * through showCardBigInfo. The large area has three overlay roots: hcRoot runs the rotating
 * animation, fillRoot holds the address and prize panel, and overRoot is the ended state. The
 * share buttons build an H5 link and a mini-program path from values the last response stored.
 * Sign-in events, gift events and closing YearCardMixPop all call getCardInfo again, which
 * rebuilds the list and resets the selection to the first card.
 */
package mall.weizhegou.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.UserKeyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.R2;
import mall.weizhegou.shop.YearCardMixPop;
import mall.weizhegou.shop.adapter.YearCardSmallAdapter;
import mall.weizhegou.shop.other.YearCardBounceAnimator;
import mall.weizhegou.shop.pop.SignChooseAddressPop;
import mall.weizhegou.shop.util.YearSortDecoration;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import retrofit2.Call;

/**
 * 年卡模块
 */
public class YearCardActivity extends BaseActivity {

    /**
     * Toolbar container; onBindView pads it by the status bar height.
     */
    @BindView(R2.id.fl_toolbar)
    ConstraintLayout mLayoutToolbar;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.icon_back)
    IconTextView mIconBack;

    /**
     * Card strip. getCardInfo swaps its layout manager, padding and decoration depending on how
     * many cards arrive.
     */
    @BindView(R2.id.year_card_list)
    RecyclerView mYearCardList;
    /**
     * Created in initView before the first request is sent, so the success callback can always
     * call setNewData on it.
     */
    private YearCardSmallAdapter mAdapter;

    /**
     * Background layer of the large card. Depending on a card's key and count it gets the common
     * card background, a key-specific image, or null.
     */
    @BindView(R2.id.year_card_big_img)
    AppCompatImageView mYearCardBigImg;

    /**
     * Foreground image over the large card. It is cleared to null whenever a card has a count of
     * zero or belongs to the s0 flow.
     */
    @BindView(R2.id.year_card_img)
    AppCompatImageView mYearCardImg;

    /**
     * Give or ask button. Its text follows the selected card's count, and it is hidden for s0
     * cards and when the activity has ended.
     */
    @BindView(R2.id.year_card_button)
    TextBoldView mYearCardButton;

    /**
     * Wrapper around the large card images. changeHWScreen scales it together with hcRoot and
     * fillRoot.
     */
    @BindView(R2.id.year_card_cl_img)
    ConstraintLayout yearCardClImg;

    @BindView(R2.id.year_card_title)
    AppCompatTextView mYearCardTitle;

    /**
     * Cloud decorations. clearAnimation makes them visible again whenever it finds them GONE.
     */
    @BindView(R2.id.year_card_l_cloud)
    AppCompatImageView leftCloud;
    @BindView(R2.id.year_card_r_cloud)
    AppCompatImageView rightCloud;

    /**
     * Overlay that holds the two rotating images and the tip view. It is shown only for an s0 card
     * whose status is 1.
     */
    @BindView(R2.id.year_card_h_root)
    ConstraintLayout hcRoot;
    /**
     * Panel for an s0 card whose status is 2 or 3. Its title, tip text and button are looked up by
     * id each time it is filled.
     */
    @BindView(R2.id.year_card_f_root)
    ConstraintLayout fillRoot;
    /**
     * Ended-state overlay. It is shown when the response status is not 1 or when the request
     * fails, and no shown code hides it again.
     */
    @BindView(R2.id.year_card_o_root)
    ConstraintLayout overRoot;
    /**
     * Logo shown only together with overRoot.
     */
    @BindView(R2.id.year_card_over_logo)
    AppCompatImageView yearCardOverLogo;

    //分享数据
    String s_Title, s_Desc, s_Img, mp_share_img;

    //是否已经结束
    int is_over = 1;

    /**
     * Text passed to the guide page by onDetailTips. It is null before the first response.
     */
    String rule_content;

    /**
     * Activity id from the response. It is sent to the detail page and to YearCardMixPop, and
     * parsed as an int for the address popup, so it must hold a decimal integer by the time an s0
     * status-2 card is shown.
     */
    private String activity_id = "";

    @Override
    public int setLayout() {
        return R.layout.activity_year_card_layout;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

        // initView must run before getCardInfo, because the success callback calls
        // mAdapter.setNewData and would find no adapter otherwise.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的旺卡");
        initView();
        getCardInfo();

        ((SimpleItemAnimator)mYearCardList.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @OnClick(R2.id.year_card_detail_tips)
    public void onDetailTips()
    {
        // The route's content extra takes rule_content as it is, null if no response has arrived
        // yet.
        ARouter.getInstance()
                .build("/activity/main/content/desc")
                .withString("title", "攻略")
                .withString("content", rule_content)
                .navigation();
    }

    //横竖屏适配
    private void changeHWScreen()
    {
         // The first entry of the size array is divided by the second, width over height. For
         // example, 1080x1920 gives 0.5625, which is above 0.5, so the three views shrink to 0.9.
         // 1080x2340 gives about 0.46, so they stay at 1.
         int[] size = ScreenUtils.getScreenSize(mContext);
         float whr = Float.valueOf(size[0]) / Float.valueOf(size[1]);
         // The else branch resets the scale to 1, so calling this again after a refresh never
         // shrinks the views twice.
         if(whr > 0.5f)
         {
             yearCardClImg.setScaleX(0.9f);
             yearCardClImg.setScaleY(0.9f);

             hcRoot.setScaleX(0.9f);
             hcRoot.setScaleY(0.9f);

             fillRoot.setScaleX(0.9f);
             fillRoot.setScaleY(0.9f);
         }
         else
         {
             yearCardClImg.setScaleX(1f);
             yearCardClImg.setScaleY(1f);

             hcRoot.setScaleX(1f);
             hcRoot.setScaleY(1f);

             fillRoot.setScaleX(1f);
             fillRoot.setScaleY(1f);
         }
    }

    @OnClick(R2.id.year_card_button)
    public void shareFuntionToPerson()
    {
        // Shares the selected card: it finds the first row whose STATUS is true, which
        // changeChooseItem and getCardInfo keep to exactly one row. If the list is empty or
        // nothing is selected, nothing happens.
        if(mAdapter != null)
        {
            MultipleItemEntity entity = null;
            List<MultipleItemEntity> list = mAdapter.getData();
            int size = (list == null) ? 0 : list.size();
            for(int i = 0;i < size;i++)
            {
                if((Boolean) list.get(i).getField(CommonOb.MultipleFields.STATUS))
                {
                    entity = list.get(i);
                    break;
                }
            }
            if(EmptyUtils.isNotEmpty(entity)) {
                String id = (String) entity.getField(CommonOb.CommonFields.ID);
                // NUMBER was stored as an int by getCardInfo, so the unboxing cast holds. A count
                // above zero gives type 1, and zero or less gives type 2, the same split that
                // showButtonChange uses for the button text.
                int num = (int)entity.getField(CommonOb.CommonFields.NUMBER);
                String special_key = (String) entity.getField(CommonOb.ExtendFields.EXTEND_2);
                int type = (num > 0) ? 1 : 2;
                long uid = DataBaseUtil.getUserId();
                long second = System.currentTimeMillis() / 1000;
                // Signed value in the form uid_id_seconds. For example, uid 1001, card "7" and
                // time 1700000000 give "1001_7_1700000000", which UserKeyUtils.md5 turns into the
                // key. The same key and timestamp go into both the H5 link and the mini-program
                // path.
                StringBuffer buffer = new StringBuffer().append(uid).append("_").append(id).append("_").append(second);
                String value = buffer.toString();
                StringBuffer shareLinkBuilder = new StringBuffer();
                String key = UserKeyUtils.md5(value);
                // The H5 route carries uid twice, once as uid and once as cardshare_uid.
                // ShareUtil.shareLink(2, ...) then turns the relative path into the link that is
                // shared.
                shareLinkBuilder.append("h5/index.html#/wangTransfer").
                        append("?uid=").append(uid)
                        .append("&cardshare_uid=").append(uid)
                        .append("&id=").append(id)
                        .append("&type=").append(type)
                        .append("&timestamp=").append(second)
                        .append("&key=").append(key);
                String shareLink = ShareUtil.shareLink(2, shareLinkBuilder.toString());
                String itemTitle = (String) entity.getField(CommonOb.MultipleFields.NAME);
                String itemContent = (String) entity.getField(CommonOb.MultipleFields.TEXT);
                // Type 1 builds a title of the form user name + "送您" + card name; type 2 uses
                // "向您索要" between the two. The user name comes from DataBaseUtil's stored user
                // info.
                String s_title = (type == 1) ? new StringBuffer().append(DataBaseUtil.getUserInfo().getName()).append("送您").append(itemTitle).toString() :
                        new StringBuffer().append(DataBaseUtil.getUserInfo().getName()).append("向您索要").append(itemTitle).toString();

                StringBuffer buffer2 = new StringBuffer();
                int rtype = DataBaseUtil.getMemberType();
                // The mini-program path sends the same id, type, timestamp and key as the H5 link,
                // under the jizi_ parameter names, plus the member type as rtype.
                String mp_path = buffer2.append("packageActive/pages/2021wangTransmit/2021wangTransmit")
                .append("?rid=").append(uid)
                .append("&rtype=").append(rtype)
                .append("&jizi_share_type=").append(type)
                .append("&jizi_share_id=").append(id)
                .append("&timestamp=").append(second)
                .append("&jizi_key=").append(key).toString();

                //小程序分享
                ShareUtil.shareWithRiskSingleMiniImage(
                0, s_title,
                        itemContent,
                        s_Img,
                        shareLink,
                        "", s_title, mp_share_img, mp_path);
            }

        }
    }


    //获取年卡信息
    private void getCardInfo()
    {
        // The loader is attached to mContext. The call is added to the inherited mCalls list after
        // it is built.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/jizi/info")
                .success(response -> {
                    JSONObject data = JSONObject.parseObject(response).getJSONObject("data");
                    // A response without a data object leaves the screen and all fields as they
                    // were.
                    if(EmptyUtils.isNotEmpty(data))
                    {
                        activity_id = data.getString("id");
                        s_Title = data.getString("share_title");
                        s_Desc = data.getString("share_description");
                        s_Img = data.getString("share_img");
                        mp_share_img = data.getString("mp_share_img");
                        is_over = data.getIntValue("status");
                        rule_content = data.getString("rule_content");
                        String status_title = data.getString("status_title");
                        if(EmptyUtils.isNotEmpty(status_title)) {
                            mYearCardTitle.setText(status_title);
                        }

                        // When the status is not 1, the ended layout is shown and the callback
                        // returns before the card list is parsed, so the adapter keeps whatever
                        // rows it had.
                        if(is_over != 1)
                        {
                            overRoot.setVisibility(View.VISIBLE);
                            mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.year_icon_card_card_bg));
                            mYearCardImg.setBackgroundDrawable(null);
                            mYearCardButton.setVisibility(View.GONE);
                            yearCardOverLogo.setVisibility(View.VISIBLE);
                            mYearCardList.setVisibility(View.GONE);
                            return;
                        }
                        else
                        {
                            // Restores the list after an earlier ended or failed load hid it.
                            if(mYearCardList.getVisibility() == View.GONE)
                            {
                                mYearCardList.setVisibility(View.VISIBLE);
                            }
                        }
                        JSONArray list = data.getJSONArray("card_list");
                        List<MultipleItemEntity> listItem = new ArrayList<>();
                        // A missing card_list is treated as an empty list and gives zero rows.
                        int listSize = list == null ? 0 : list.size();
                        for(int i = 0;i < listSize; i++)
                        {
                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            JSONObject obj = list.getJSONObject(i);
                            String special_key = obj.getString("special_key");
                            entity.setField(CommonOb.MultipleFields.NAME, obj.getString("name"));
                            entity.setField(CommonOb.CommonFields.ID, obj.getString("id"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_2, special_key);
                            entity.setField(CommonOb.CommonFields.NUMBER, obj.getIntValue("num"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_3, obj.getIntValue("status"));
                            entity.setField(CommonOb.MultipleFields.TEXT, obj.getString("description"));
                            entity.setField(CommonOb.MultipleFields.TITLE, obj.getString("goods_name"));
                            entity.setField(CommonOb.MultipleFields.IMAGE_URL, obj.getString("goods_thumb"));
                            entity.setField(CommonOb.ExtendFields.EXTEND_10, obj.getIntValue("goods_num"));
                            entity.setField(CommonOb.MultipleFields.ORDER_ID, obj.getIntValue("order_id"));
                            // After every load the first card is selected and the rest are
                            // cleared, so a refresh does not keep the user's earlier selection.
                            if(i == 0)
                            {
                                entity.setField(CommonOb.MultipleFields.STATUS, true);
                            }
                            else
                            {
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                            }
                            // EXTEND_1 holds a small-icon resource chosen by special_key. A key
                            // outside s0 to s6 gets no EXTEND_1.
                            if(special_key.equals("s0"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_h);
                            }
                            else if(special_key.equals("s1"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_syw);
                            }
                            else if(special_key.equals("s2"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_jtw);
                            }
                            else if(special_key.equals("s3"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_cyw);
                            }
                            else if(special_key.equals("s4"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_hyw);
                            }
                            else if(special_key.equals("s5"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_stw);
                            }
                            else if(special_key.equals("s6"))
                            {
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, R.mipmap.year_iconw_s_hfw);
                            }
                            listItem.add(entity);
                        }
                        // The large area is drawn only when there is at least one card; with zero
                        // cards it keeps its previous look.
                        if(listSize != 0)
                        {
                            //显示第一个的样式
                            showCardBigInfo(listItem.get(0));
                        }
                        // More than six cards go in one horizontally scrolling row with no
                        // padding. For example, 8 cards scroll sideways, while 4 cards use a
                        // 4-column grid with side padding, so all of them fit on one line.
                        if(listSize > 6)
                        {
                            mYearCardList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            mYearCardList.setPadding(0,0,0,0);
                            // getCardInfo runs again on events and after the popup closes, so the
                            // decoration is added only when the strip has none yet, which keeps
                            // spacing from piling up.
                            if(mYearCardList.getItemDecorationCount() == 0) {
                                mYearCardList.addItemDecoration(new YearSortDecoration(AutoSizeUtils.pt2px(mContext,-6f), 0, 1));
                            }
                        }
                        else
                        {
                            // Math.max guards the zero-card case, because a GridLayoutManager
                            // needs at least one column.
                            mYearCardList.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, listSize)));
                            mYearCardList.setPadding(AutoSizeUtils.pt2px(mContext,22f), 0, AutoSizeUtils.pt2px(mContext,22f), 0);
                            if(mYearCardList.getItemDecorationCount() == 0) {
                                mYearCardList.addItemDecoration(new YearSortDecoration(AutoSizeUtils.pt2px(mContext,3f), 0, 0));
                            }
                        }
                        // changeHWScreen runs after the data is in place, on every successful
                        // active load.
                        mAdapter.setNewData(listItem);
                        changeHWScreen();
                    }
                })
                .error(new GlobleError()
                {
                    @Override
                    public void onError(int code, String msg) {
                        // After the base error handling, the ended layout is applied only while
                        // getContentView() is non-null, so no views are touched once the content
                        // is gone.
                        super.onError(code, msg);
                        if(getContentView() != null)
                        {
                            overRoot.setVisibility(View.VISIBLE);
                            mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.year_icon_card_card_bg));
                            mYearCardImg.setBackgroundDrawable(null);
                            mYearCardButton.setVisibility(View.GONE);
                            yearCardOverLogo.setVisibility(View.VISIBLE);
                            mYearCardList.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .get();
        // Kept in the inherited mCalls list with the screen's other requests.
        mCalls.add(call);
    }

    private void initView() {
        mAdapter = new YearCardSmallAdapter(new ArrayList<>());
        mYearCardList.setAdapter(mAdapter);
        // A tap first moves the selection flag, then redraws the large area, then plays a 300 ms
        // bounce on the two card layers, the button and fillRoot.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(adapter != null)
            {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if(EmptyUtils.isNotEmpty(entity))
                {
                    //设置状态
                    changeChooseItem(position);
                    showCardBigInfo(entity);
                    if(mYearCardImg != null)
                    {
                        YoYo.with(new YearCardBounceAnimator())
                                .duration(300)
                                .playOn(mYearCardBigImg);
                        YoYo.with(new YearCardBounceAnimator())
                                .duration(300)
                                .playOn(mYearCardImg);
                        YoYo.with(new YearCardBounceAnimator())
                                .duration(300)
                                .playOn(mYearCardButton);
                        YoYo.with(new YearCardBounceAnimator())
                                .duration(300)
                                .playOn(fillRoot);
                    }
                }
            }
        });
    }
    //展示大图按钮的变化
    private void showButtonChange(int sta)
    {
        // A positive count gives the "赠送一张" text, and zero or a negative count gives "索要一张". This
        // matches type 1 and type 2 in shareFuntionToPerson.
        if(sta > 0)
        {
            mYearCardButton.setText("赠送一张");
        }
        else
        {
            mYearCardButton.setText("索要一张");
        }
    }
    //展示大图的信息
    private void showCardBigInfo(MultipleItemEntity entity)
    {
        // The layout is picked by special_key; an s0 card is then split further by its status in
        // EXTEND_3. For s0 cards with a status other than 1, 2 or 3, nothing on screen changes.
        String special_key = (String) entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int sta = (int) entity.getField(CommonOb.CommonFields.NUMBER);
        int status = (int) entity.getField(CommonOb.ExtendFields.EXTEND_3);
        if(special_key.equals("s0"))
        {
            // Status 1 shows the rotating overlay and hides the button and both card layers.
            if(status == 1) //flash
            {
                hcRoot.setVisibility(View.VISIBLE);
                if(fillRoot.getVisibility() == View.VISIBLE)
                {
                    fillRoot.setVisibility(View.GONE);
                }
                mYearCardImg.setBackground(null);
                mYearCardButton.setVisibility(View.GONE);
                mYearCardBigImg.setBackgroundDrawable(null);
                // Starts two new rotations each time an s0 card with status 1 is shown.
                initRotateAnimation();
            }
            else if(status == 2) // finish
            {
                // Status 2 shows the address panel: clearAnimation hides hcRoot, and the panel's
                // button opens the address popup.
                clearAnimation();
                fillRoot.setVisibility(View.VISIBLE);
                TextBoldView sub_title = (TextBoldView)fillRoot.getViewById(R.id.item_year_sub);
                AppCompatTextView tip_description = (AppCompatTextView)fillRoot.getViewById(R.id.item_year_tip);
                TextBoldView tip_button = (TextBoldView)fillRoot.getViewById(R.id.item_year_button);
                AppCompatImageView logo = (AppCompatImageView)fillRoot.getViewById(R.id.item_year_logo);
                logo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.year_wzg_logo));
                tip_button.setText("填写收货地址");

                if(hcRoot.getVisibility() == View.VISIBLE)
                {
                    hcRoot.setVisibility(View.GONE);
                }
                mYearCardImg.setBackground(null);
                mYearCardButton.setVisibility(View.GONE);
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
                String goods_name = (String)entity.getField(CommonOb.MultipleFields.TITLE);
                String goods_time = (String)entity.getField(CommonOb.MultipleFields.TEXT);
                if(EmptyUtils.isNotEmpty(goods_name))
                {
                    sub_title.setText(goods_name);
                }
                if(EmptyUtils.isNotEmpty(goods_time))
                {
                    // Only called when the card's description is non-empty; the description is
                    // placed inside the deadline sentence, followed by a line break and the
                    // closing text.
                    tip_description.setText(new StringBuffer().append("请于").append(goods_time).append("前")
                            .append("\n").append("完善收货地址").toString());
                }
                String order_img = (String)entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                int stock = (int)entity.getField(CommonOb.ExtendFields.EXTEND_10);
                // The popup gets a new entity: the parsed activity id, the order image or an empty
                // string, the goods name, the stock count and a fixed TYPE of 1.
                MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ID, Integer.valueOf(activity_id))
                        .setField(CommonOb.ExtendFields.EXTEND_2, EmptyUtils.isEmpty(order_img) ? "" : order_img)
                        .setField(CommonOb.ExtendFields.EXTEND_1, goods_name)
                        .setField(CommonOb.ExtendFields.EXTEND_3, stock)
                        .setField(CommonOb.MultipleFields.TYPE, 1).build();
                // The listener is set again each time this card is shown, so it always captures
                // the latest itemEntity.
                tip_button.setOnClickListener(view ->{
                    SignChooseAddressPop popup = new SignChooseAddressPop(mContext, itemEntity);
                    popup.setKeyboardAdaptive(false);
                    popup.showPopupWindow();
                });
            }
            else if(status == 3)
            {
                // Status 3 reuses the same panel, but the tip text is fixed and the button opens
                // the order detail page. Unlike status 2, this branch does not call
                // clearAnimation, but it still hides hcRoot directly below.
                fillRoot.setVisibility(View.VISIBLE);
                AppCompatTextView sub_title = (AppCompatTextView)fillRoot.getViewById(R.id.item_year_sub);
                AppCompatTextView tip_description = (AppCompatTextView)fillRoot.getViewById(R.id.item_year_tip);
                TextBoldView tip_button = (TextBoldView)fillRoot.getViewById(R.id.item_year_button);
                AppCompatImageView logo = (AppCompatImageView)fillRoot.getViewById(R.id.item_year_logo);
                logo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.year_wzg_logo));
                tip_button.setText("查看奖品状态");

                if(hcRoot.getVisibility() == View.VISIBLE)
                {
                    hcRoot.setVisibility(View.GONE);
                }
                mYearCardImg.setBackground(null);
                mYearCardButton.setVisibility(View.GONE);
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
                String goods_name = (String)entity.getField(CommonOb.MultipleFields.TITLE);
                String goods_time = (String)entity.getField(CommonOb.MultipleFields.TEXT);
                if(EmptyUtils.isNotEmpty(goods_name))
                {
                    sub_title.setText(goods_name);
                }

                    tip_description.setText(new StringBuffer()
                            .append("您已完善收货信息")
                            .append("\n").append("请耐心等待").toString());

                // order_id was stored as an int by getCardInfo; postion and type are passed to the
                // route as -1.
                int order_id = (int)entity.getField(CommonOb.MultipleFields.ORDER_ID);
                tip_button.setOnClickListener(view -> {
                    ARouter.getInstance()
                            .build("/order/detail")
                            .withInt("id", order_id)
                            .withInt("postion", -1)
                            .withInt("type", -1)
                            .navigation();
                });
            }
        }
        else if(special_key.equals("s1"))
        {
            // Keys s1 to s6 follow one pattern. A count above zero shows the common background
            // plus a key-specific foreground image; a count of zero shows only a key-specific
            // background. The button is shown and fillRoot is hidden in both cases.
            clearAnimation();
            if(sta > 0)
            {
                mYearCardImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_syw_text));
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
            }
            else
            {
                mYearCardImg.setBackground(null);
                mYearCardBigImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_n_syw_text));
            }
            showButtonChange(sta);
            fillRoot.setVisibility(View.GONE);
            mYearCardButton.setVisibility(View.VISIBLE);
        }
        else if(special_key.equals("s2"))
        {
            clearAnimation();
            if(sta > 0)
            {
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
                mYearCardImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_jtw_text));
            }
            else
            {
                mYearCardImg.setBackground(null);
                mYearCardBigImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_n_jtw_text));
            }
            showButtonChange(sta);
            fillRoot.setVisibility(View.GONE);
            mYearCardButton.setVisibility(View.VISIBLE);
        }
        else if(special_key.equals("s3"))
        {
            clearAnimation();
            if(sta > 0)
            {
                mYearCardImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_cyw_text));
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
            }
            else
            {
                mYearCardImg.setBackground(null);
                mYearCardBigImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_n_cyw_text));
            }
            showButtonChange(sta);
            fillRoot.setVisibility(View.GONE);
            mYearCardButton.setVisibility(View.VISIBLE);
        }
        else if(special_key.equals("s4"))
        {
            clearAnimation();
            if(sta > 0)
            {
                mYearCardImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_hyw_text));
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
            }
            else
            {
                mYearCardImg.setBackground(null);
                mYearCardBigImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_n_hyw_text));
            }
            showButtonChange(sta);
            fillRoot.setVisibility(View.GONE);
            mYearCardButton.setVisibility(View.VISIBLE);
        }
        else if(special_key.equals("s5"))
        {
            clearAnimation();
            if(sta > 0)
            {
                mYearCardImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_stw_text));
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
            }
            else
            {
                mYearCardImg.setBackground(null);
                mYearCardBigImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_n_stw_text));
            }
            showButtonChange(sta);
            fillRoot.setVisibility(View.GONE);
            mYearCardButton.setVisibility(View.VISIBLE);
        }
        else if(special_key.equals("s6"))
        {
            clearAnimation();
            if(sta > 0)
            {
                mYearCardImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_hfw_text));
                mYearCardBigImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.mipmap.year_icon_card_card_bg));
            }
            else
            {
                mYearCardImg.setBackground(null);
                mYearCardBigImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.year_iconw_n_hfw_text));
            }
            showButtonChange(sta);
            fillRoot.setVisibility(View.GONE);
            mYearCardButton.setVisibility(View.VISIBLE);
        }
    }

    private void clearAnimation()
    {
        // Hides the rotating overlay and makes both clouds visible again. It does not cancel the
        // animations already running on the images inside it.
        if(hcRoot != null) {
            if (hcRoot.getVisibility() == View.VISIBLE) {
                hcRoot.setVisibility(View.GONE);
            }
            if(leftCloud.getVisibility() == View.GONE)
            {
                leftCloud.setVisibility(View.VISIBLE);
            }
            if(rightCloud.getVisibility() == View.GONE)
            {
                rightCloud.setVisibility(View.VISIBLE);
            }
        }
    }
    private void initRotateAnimation()
    {

        // The three child views are found by id inside hcRoot, so the layout must contain them.
        AppCompatImageView anim_img = (AppCompatImageView)hcRoot.getViewById(R.id.year_h_w);
        AppCompatImageView anim_flash_img = (AppCompatImageView)hcRoot.getViewById(R.id.year_h_flash);

        View tipWhat = hcRoot.getViewById(R.id.year_h_i);
        // A rotation around the view's own centre, 0 to 360 degrees, at constant speed and
        // repeating forever: one turn every 10 s here and every 5 s below.
        Animation animFlash = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animFlash.setDuration(10000);
        animFlash.setRepeatMode(Animation.RESTART);
        animFlash.setRepeatCount(Animation.INFINITE);
        animFlash.setInterpolator(new LinearInterpolator());
        anim_img.startAnimation(animFlash);

        Animation animWhat = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        animWhat.setDuration(5000);
        animWhat.setRepeatMode(Animation.RESTART);
        animWhat.setRepeatCount(Animation.INFINITE);
        animWhat.setInterpolator(new LinearInterpolator());
        anim_flash_img.startAnimation(animWhat);
        anim_flash_img.startAnimation(animWhat);
        // A tap on the tip view hides the overlay and opens YearCardMixPop with activity_id. When
        // that popup's listener fires, it fades fillRoot in if the panel is visible and then
        // reloads, so the card list and large area show the new state.
        tipWhat.setOnClickListener(view -> {
            if(hcRoot.getVisibility() == View.VISIBLE)
            {
                hcRoot.setVisibility(View.GONE);
            }
            YearCardMixPop popCard = new YearCardMixPop(mContext, activity_id);
            popCard.setListener(() -> {
                //打开动画
                if(fillRoot != null) {
                    if (fillRoot.getVisibility() == View.VISIBLE) {
                        YoYo.with(Techniques.FadeIn)
                                .duration(300)
                                .playOn(fillRoot);
                    }
                }
                getCardInfo();
            });
            popCard.showPopupWindow();
        });
    }

    private void changeChooseItem(int position)
    {
        // Sets STATUS on every row, true only at the given position, and writes each row back
        // through setData. This keeps exactly one selected row for shareFuntionToPerson to find.
        if(mAdapter != null) {
            List<MultipleItemEntity> list = mAdapter.getData();
            int listSize = list == null ? 0 : list.size();
            for (int i = 0; i < listSize; i++) {
                MultipleItemEntity entity = list.get(i);
                if(i == position)
                {
                    entity.setField(CommonOb.MultipleFields.STATUS, true);
                }
                else
                {
                    entity.setField(CommonOb.MultipleFields.STATUS, false);
                }

                mAdapter.setData(i, entity);
            }
        }
    }

    @OnClick(R2.id.icon_back)
    public void onBackClick()
    {
        onBackPressed();
    }


    @OnClick(R2.id.year_card_big_info)
    public void onDetailInfo()
    {
        // activity_id is an empty string if no response has arrived yet.
        ARouter.getInstance()
                .build("/year/card/detail")
                .withString("activity_id", activity_id)
                .navigation();
    }

    @OnClick(R2.id.year_card_share)
    public void onShareInfo()
    {
        // Shares the activity itself, not a single card. It uses the title, description and images
        // from the last response, with an H5 link and a mini-program path that both carry the
        // current user id.
        long sharer_id = DataBaseUtil.getUserId();
        String mp_path = new StringBuffer().append("packageActive/pages/2021wang/2021wang?rid=")
                .append(sharer_id).append("&rtype=").append(DataBaseUtil.getMemberType())
                .toString();
        StringBuffer shareLinkBuilder = new StringBuffer();
        shareLinkBuilder.append("h5/index.html#/wangActivity")
                .append("?uid=").append(sharer_id)
                .append("&app_type=android")
                .append("&from=app")
                .append("&share_user=").append(sharer_id);
        String share_path = shareLinkBuilder.toString();
        String shareLink = ShareUtil.shareLink(2, share_path);
        ShareUtil.shareWithRiskSingleMiniImage(
                0, s_Title,
                s_Desc,
                s_Img,
                shareLink,
                "", s_Title, mp_share_img, mp_path);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // A sign-in or gift-claim event reloads the screen, which resets the selection to the
        // first card.
        if ("sign_in".equals(event.getAction()) || "sign_gift_get".equals(event.getAction())) {
            getCardInfo();
        }
    }
}
