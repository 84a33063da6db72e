/*
 * Binds the rows of a personal-center list. It is a multi-type RecyclerView adapter: init maps
 * integer view types to layouts, and convert sends each bind to a show method for that type.
 * Group-buy rows inflate or nest their own child views on every bind. The service grid maps each
 * tapped PersonServiceType to a route, a screen, a dialog or a host callback, and the activity
 * banner resizes itself to fit its loaded image. Host screens plug in through
 * OnServiceClickListener and OnRemovePtListenner, which this adapter calls for QR long-presses,
 * the UPDATE entry and removal of the last group-buy entry.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.helper.widget.AutoQdDialog;
import com.qualeza.latte.ec.mine.PersonServiceType;
import com.qualeza.latte.ec.mine.delegate.AbortDelegate;
import com.qualeza.latte.ec.mine.delegate.MineCommentDelegate;
import com.qualeza.latte.ec.mine.delegate.MineFooterDelegate;
import com.qualeza.latte.ec.mine.delegate.MineIntegralDelegate;
import com.qualeza.latte.ec.mine.delegate.MineOrderNumberDelegate;
import com.qualeza.latte.ec.mine.delegate.SettingsDelegate;
import com.qualeza.latte.ec.widget.MineQrPop;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Extends BaseMultiItemQuickAdapter, so each entity's item type selects the layout registered with
 * addItemType, and convert receives a holder already built from that layout.
 */
public class PersonAllAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Host callback for the QR popup long-press and the UPDATE service entry; it is null-checked
     * before each use, so it may stay unset.
     */
    OnServiceClickListener mServiceClickListenerV;
    /**
     * Host callback fired when the user removes the only remaining entry of a nested group-buy
     * list; may be null.
     */
    OnRemovePtListenner mRemovePtListener;

    private String mAvatar;
    private String mTypeName;
    private String mPhone;
    private int userId;
    private double waitProfit;
    /**
     * Member type handed to ViewConfig when type-8 rows bind; stays -1 until setMemberType is
     * called.
     */
    private int mMemberType = -1;
    private String wechat;
    private int question_status = -1;
    private String highName;
    public ArrayList<String> mShareImgs;
    private AppCompatTextView mTvNickName;

    /**
     * Type registration runs in the constructor, before any bind, because convert and
     * onViewAttachedToWindow switch on these keys.
     */
    public PersonAllAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public void setmShareImgs(ArrayList<String> mShareImgs) {
        this.mShareImgs = mShareImgs;
    }

    /**
     * Used by the WEIHOME service entry; navigates with no extras.
     */
    private void onWeiWeiActivityClick(){
        ARouter.getInstance().build("/whome/home/page").navigation();
    }

    /**
     * Each call pairs an item-type key, as returned by the entity, with the layout inflated for
     * it; convert and onViewAttachedToWindow compare against the same keys.
     */
    private void init() {

        addItemType(9999, R.layout.item_delegate_person_pt_new);
        addItemType(999, R.layout.item_delegate_person_pt);
        addItemType(996, R.layout.item_delegate_person_service);
        addItemType(993, R.layout.item_delegate_activity);
        addItemType(995, R.layout.item_delegate_person_notice);
        addItemType(9, R.layout.item_guesslike_title_goods);
        addItemType(8, R.layout.rp_search_result_good_nomarl);
    }



    @Override
    protected void convert(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        // The holder's view type is the one it was created for, so it matches a key registered in
        // init.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {

            case 8:
                showGuessLove_V(holder, entity);
                break;
            case 993:
                showActivityGame(holder, entity);
                break;
            case 995:
                showNotice(holder, entity);
                break;
            case 9999:
                showPtNewInfo(holder, entity);
                break;
            case 999:
                showPtInfo(holder, entity);
                break;
            case 996:
                showSetService(holder, entity);
                break;
            default:

                break;
        }
    }

    /**
     * Rebuilds the container from scratch on each bind. The QA link is wired first, then one
     * adapter_item_add_pt view is inflated and appended per list entry.
     */
    private void showPtNewInfo(final MultipleViewHolder holder, final MultipleItemEntity entity) {

        // Set before the emptiness check, so the QA entry stays clickable even when the entity
        // carries no data.
        holder.getView(R.id.mine_item_qa).setOnClickListener(v -> ARouter.getInstance().build("/activity//ping/auth/detail").navigation());

        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        List<MultipleItemEntity> list = entity.getField(CommonOb.MultipleFields.LIST);
        // A null list is treated as empty; the container is still cleared below, so no views from
        // an earlier bind of this holder stay on screen.
        int size = list == null ? 0 : list.size();
        LinearLayoutCompat linearLayout = holder.getView(R.id.scrollView);
        linearLayout.removeAllViews();
        if (size == 0) {
            return;
        }
        int index = 0;
        // index tracks the position so that only the final child hides its trailing spacer; with 3
        // entries, index 2 equals size - 1 and passes isLast=true.
        for (MultipleItemEntity pinInfoBean : list) {
            // Inflated with a null parent, so the XML root's layout attributes are ignored and
            // addView below supplies default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_add_pt, null);
            inflatePinItem(view, pinInfoBean, index == list.size() - 1, list);
            linearLayout.addView(view);
            index++;
        }
    }

    /**
     * Fills one freshly inflated group-buy row: circular avatar, title, remaining-time text, share
     * button and spacer.
     */
    private void inflatePinItem(View helper, MultipleItemEntity itemEntity, boolean isLast, List<MultipleItemEntity> info) {
        AppCompatImageView userImg = helper.findViewById(R.id.item_img);
        AppCompatImageView addImg = helper.findViewById(R.id.item_add);
        AppCompatTextView btCommit = helper.findViewById(R.id.item_tips);
        CountdownView mCountdownView = helper.findViewById(R.id.item_pt_count);


        String url = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, userImg, url, ImageOptionUtils.getCircleAvatarOptions());

        String title = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        // Only a non-empty title overwrites the text; otherwise the layout's own text stays, and
        // since every row is newly inflated no stale text carries over.
        if (EmptyUtils.isNotEmpty(title)) {
            btCommit.setText(title);
        }
        // The TIME field is unboxed to a long, so it must be present on every entry.
        long time = itemEntity.getField(CommonOb.MultipleFields.TIME);

        TextView tvPingTime = helper.findViewById(R.id.tvPingTime);
        String hintTxt = "剩余时间：%s";
        // TimeUtils.convertTime turns the time value into text that fills the single %s slot of
        // the hint format.
        tvPingTime.setText(String.format(hintTxt, TimeUtils.convertTime(time)));

        final View shareBt = helper.findViewById(R.id.item_commit);

        // Fields are read when the button is clicked, not at bind time. goodsId must be a decimal
        // integer string for Integer.valueOf, and EXTEND_10 is passed to the share screen as the
        // pin code.
        shareBt.setOnClickListener(v -> {
            String goodsId = itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
            String code = itemEntity.getField(CommonOb.ExtendFields.EXTEND_10);
            ARouter.getInstance().build("/share/platform")
                    .withInt("id",Integer.valueOf(goodsId))
                    .withInt("type",5)
                    .withString("pin",code)
                    .navigation();
        });

        View space = helper.findViewById(R.id.space);
        // The spacer separates consecutive rows, so it is hidden after the last one.
        if (isLast) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unlike showPtNewInfo, this nests a RecyclerView with a new LinearLayoutManager and
     * PtAddPersonAdapter on every bind. A null list is replaced by an empty one, so the nested
     * adapter always receives a list.
     */
    private void showPtInfo(final MultipleViewHolder holder, MultipleItemEntity entity) {

        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        RecyclerView recyclerView = holder.getView(R.id.mine_item_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = entity.getField(CommonOb.MultipleFields.LIST);
        if (list == null) {
            list = new ArrayList<>();
        }
        PtAddPersonAdapter ptAdapter = new PtAddPersonAdapter(list);
        recyclerView.setAdapter(ptAdapter);

        // Tapping a row opens the share screen with the same id, type and pin extras as the inline
        // share button in inflatePinItem.
        ptAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter == null) {
                return;
            }
            MultipleItemEntity item = (MultipleItemEntity) adapter.getData().get(position);
            if (EmptyUtils.isNotEmpty(item)) {
                String goodsId = item.getField(CommonOb.MultipleFields.GOODS_ID);
                String code = item.getField(CommonOb.ExtendFields.EXTEND_10);
                ARouter.getInstance().build("/share/platform")
                        .withInt("id",Integer.valueOf(goodsId))
                        .withInt("type",5)
                        .withString("pin",code)
                        .navigation();
            }
        });
        // Effectively-final alias so the lambda can read the list that may have been reassigned
        // above.
        final List<MultipleItemEntity> ptList = list;
        // With more than one entry, the tapped row is removed only from the nested adapter. With
        // one entry or none, the host is asked through mRemovePtListener to drop the whole
        // section. For example, size 2 removes locally and size 1 calls onRemoveItem.
        ptAdapter.setListener(position -> {
            if (ptList != null && ptList.size() > 1) {
                ptAdapter.remove(position);
            } else {
                if (mRemovePtListener != null) {
                    mRemovePtListener.onRemoveItem();
                }
            }
        });
    }

    /**
     * Opens the H5 award page through the web view route and adds activity_id as a query parameter
     * only when one is given. For example, "42" yields myAward?activity_id=42, while null or empty
     * yields the bare page.
     */
    private void onH5ActivityLottie(String activity_id) {
        if (EmptyUtils.isNotEmpty(activity_id))
        ARouter.getInstance().build("/ui/webview/newpeople")
                .withString("api_param","h5/index.html#/myAward?activity_id="+activity_id)
                .withString("title","")
                .navigation();
        else
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param","h5/index.html#/myAward")
                    .withString("title","")
                    .navigation();
    }

    private void onGoodsLuckActivityClick(String activity_id){
        ARouter.getInstance().build("/mine/mine/lottery/list").withString("activity_id", "").withString("id_str", "").navigation();
    }

    /**
     * Loads the banner with Glide. Once the image is ready, the listener resizes the view's height
     * so the image keeps its proportions at the view's current width.
     */
    private void showActivityGame(final MultipleViewHolder holder, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        AppCompatImageView bgAcImg = holder.getView(R.id.item_person_activity_bg);

        String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        GlideApp.with(mContext)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (bgAcImg == null) {
                            return false;
                        }

                        // FIT_XY stretches the drawable to the view bounds, which match the
                        // image's aspect ratio once the height below is applied.
                        if (bgAcImg.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            bgAcImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // Scale the view height to keep the image's aspect ratio at the current width
                        ViewGroup.LayoutParams params = bgAcImg.getLayoutParams();
                        // Worked example: a width of 1080 with no padding and a 750x300 image give
                        // scale 1.44 and height round(300 * 1.44) = 432, plus the top and bottom
                        // padding.
                        int vw = bgAcImg.getWidth() - bgAcImg.getPaddingLeft() - bgAcImg.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale) + bgAcImg.getPaddingTop() + bgAcImg.getPaddingBottom();
                        params.height = vh;
                        bgAcImg.setLayoutParams(params);
                        // Returning false lets Glide still set the drawable into bgAcImg after the
                        // resize.
                        return false;
                    }

                })
                .into(bgAcImg);

        // Routes taps on the banner to the adapter's child-click listener, where the host handles
        // them.
        holder.addOnClickListener(R.id.item_person_activity_bg);
    }

    /**
     * Copies TITLE into the notice title and TEXT into the body; the entity is used without an
     * emptiness check.
     */
    private void showNotice(final MultipleViewHolder holder, MultipleItemEntity entity) {

        String noticeTitle = entity.getField(CommonOb.MultipleFields.TITLE);
        String noticeContent = entity.getField(CommonOb.MultipleFields.TEXT);
        holder.setText(R.id.tvNoticeTitle, noticeTitle);
        holder.setText(R.id.tvNoticeInfo, noticeContent);

    }

    /**
     * Appends the subheading to the title, then shrinks and greys everything from the first "|"
     * onward. The tvMore text and arrow are shown only when TAG is true.
     */
    private void showTitle(final MultipleViewHolder holder, final MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        AppCompatTextView tvTitle = holder.getView(R.id.tvTitle);
        AppCompatTextView tvMore = holder.getView(R.id.tvMore);
        IconTextView iconArrow = holder.getView(R.id.iconArrow);
        String subHead = item.getField(CommonOb.MultipleFields.TEXT);
        // The combined text must contain "|", because indexOf would return -1 and setSpan rejects
        // a negative start. For example, "Hot" + "|More" gives "Hot|More", with both spans running
        // from index 3 to 8.
        if (!TextUtils.isEmpty(subHead)) {
            title = title + subHead;
            SpannableString spanTitle = new SpannableString(title);
            RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            spanTitle.setSpan(span, title.indexOf("|"), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanTitle.setSpan(colorSpan, title.indexOf("|"), title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spanTitle);
        } else {
            tvTitle.setText(title);
        }
        // TAG is unboxed to a boolean, so it must be set on every entity bound here.
        boolean show = item.getField(CommonOb.MultipleFields.TAG);
        if (show) {
            tvMore.setVisibility(View.VISIBLE);
            iconArrow.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
            iconArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Binding of these rows is delegated to ViewConfig, which receives the current member type on
     * every bind.
     */
    private void showGuessLove_V(MultipleViewHolder helper, MultipleItemEntity item) {
        ViewConfig.Rp_shoperSearch(mContext, getMemberType(),helper, item);

    }

    /**
     * Shows the service entries in a 4-column grid with a fresh adapter per bind. A tap looks up
     * the entry's PersonServiceType and dispatches on it.
     */
    private void showSetService(final MultipleViewHolder helper, MultipleItemEntity item) {
        List<MultipleItemEntity> list = item.getField(CommonOb.CommonFields.LIST);
        RecyclerView recyclerView = helper.getView(R.id.recyclerService);
        PersonalServiceAdapter serviceAdapter = new PersonalServiceAdapter(R.layout.item_person_4_service,list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(serviceAdapter);

        serviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // ID must hold a PersonServiceType, because a switch on a null enum throws a
            // NullPointerException.
            MultipleItemEntity entity = serviceAdapter.getItem(position);
            PersonServiceType id = (PersonServiceType) entity.getField(CommonOb.MultipleFields.ID);
            String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
            switch (id) {
                case ORDER:
                    onServiceOrderClick();
                    break;
                case MESSAGE:
                    onMessageClick();
                    break;
                case INTEGRAL:
                    onIntegralClick();
                    break;
                case ADDRESS:
                    onAddressClick();
                    break;
                case COMMENT:
                    onCommentClick();
                    break;
                case SETTING:
                    onSettingClick();
                    break;
                case FOOTER:
                    onFooterClick();
                    break;
                case COUPON:
                    onlayoutFavourableConditionClick();
                    break;
                case AUTH:
                    onAuthClick();
                    break;
                case SERVICE:
                    onCustomerServiceClick();
                    break;
                case US:
                    onAbortClick();
                    break;
                case EXAM:
                    onExamClick();
                    break;
                case QR:
                    onQrClick();
                    break;
                case ACTIVITY:
                    ARouter.getInstance()
                            .build("/activity/main/recall/activity")
                            .withString("title", "活动中心")
                            .navigation();
                    break;
                case WEIHOME:
                    onWeiWeiActivityClick();
                    break;
                case LOTTERY:
                    // EXTEND_2 supplies the optional activity id that onH5ActivityLottie appends
                    // to the award page URL.
                    onH5ActivityLottie((String) entity.getField(CommonOb.ExtendFields.EXTEND_2));
                    break;
                case COLLECT:
                    ARouter.getInstance()
                            .build("/mine/collect")
                            .navigation();
                    break;
                case PING:
                    ARouter.getInstance()
                            .build("/activity//ping/mine/list")
                            .navigation();
                    break;
                case TUAN:
                    ARouter.getInstance()
                            .build("/activity/pintuan/mine_list")
                            .navigation();
                    break;
                case PROTOCOL:
                    ARouter.getInstance()
                            .build("/mine/mine/protool")
                            .navigation();
                    break;
                case UPDATE:
                    // The host decides what UPDATE does; nothing happens when no listener is set.
                    if (mServiceClickListenerV != null) {
                        mServiceClickListenerV.checkInfo();
                    }
                    break;
                case GOODS_REPURCHASE:
                    ARouter.getInstance().build("/activity/repurchase/apply").navigation();
                    break;
                case SHOP_APPLY:
                    //商家认证
                    int mIntegrationStatus = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                    // With status -1 the tap does nothing. Any other value is passed as
                    // verify_progress, together with the tip title, content and dialog flag taken
                    // from EXTEND_1, EXTEND_2 and EXTEND_3.
                    if (mIntegrationStatus != -1) {
                        String tipTitle = entity.getField(CommonOb.ExtendFields.EXTEND_1);
                        String content = entity.getField(CommonOb.ExtendFields.EXTEND_2);
                        boolean show = entity.getField(CommonOb.ExtendFields.EXTEND_3);
                        ARouter.getInstance().build("/shop/money/mine/apply")
                                .withInt("verify_progress", mIntegrationStatus)
                                .withString("tipTitle", tipTitle)
                                .withBoolean("show_dialog", show)
                                .withString("content", content)
                                .navigation();
                    }
                    break;
                case PRESCRIPTION_LIST:
                    //处方笺列表
                    ARouter.getInstance().build("/activity/main/drug/prescription/list").navigation();
                    break;
                // The entry's NAME becomes the web view title here and for FLOW, while
                // SOURCE_ACTIVITY passes an empty title.
                case SPIT:
                    ARouter.getInstance()
                            .build("/ui/webview/newpeople")
                            .withString("api_param","h5/index.html#/feedbackIndex")
                            .withString("title",name)
                            .navigation();
                    break;
                case SOURCE_ACTIVITY:
                    ARouter.getInstance()
                            .build("/ui/webview/newpeople")
                            .withString("api_param","h5/index.html#/traceabilityActivity")
                            .withString("title","")
                            .navigation();
                    break;
                case FLOW:
                    ARouter.getInstance()
                            .build("/ui/webview/newpeople")
                            .withString("api_param","h5/index.html#/expressNotice")
                            .withString("title",name)
                            .navigation();
                    break;
                case SIGN:
                    new AutoQdDialog(mContext, null).showPopupWindow();
                    break;
                case COMMUNITY:
                    // Hiding the badge is best-effort: if the view is missing or is not a
                    // BGABadgeImageView, the exception is logged and navigation still runs.
                    try {
                        BGABadgeImageView icon = (BGABadgeImageView) adapter.getViewByPosition(recyclerView, position, R.id.icon);
                        icon.hiddenBadge();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ARouter.getInstance()
                            .build("/community_community/home")
                            .navigation();
                    break;


            }
        });
    }


    @Override
    public long getItemId(int position) {
        // PersonDelegate_V turns stable ids on; rows without ids made RecyclerView throw when two changed at once.
        return position;
    }

    public int getMemberType() {
        return mMemberType;
    }

    /**
     * Must be set before type-8 rows bind, because showGuessLove_V reads the value on every bind.
     */
    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    /**
     * 个人中心 --服务设置
     * 评论
     */
    public void onCommentClick() {
        mContext.startActivity(MineCommentDelegate.newInstance(mContext,11));
    }

    /**
     * 个人中心 --服务设置
     * 消息中心
     */
    public void onMessageClick() {
        ARouter.getInstance().build("/message/home").navigation();
    }


    /**
     * 个人中心 --服务设置
     * 地址
     */
    public void onAddressClick() {
        ARouter.getInstance().build("/mine/mine/address/info").navigation();
    }

    /**
     * 个人中心 --服务设置
     * 足迹
     */
    public void onFooterClick() {
        mContext.startActivity(MineFooterDelegate.newInstance(mContext));
    }

    /**
     * 个人中心 -服务设置
     * 订单
     */
    private void onServiceOrderClick() {
        mContext.startActivity(MineOrderNumberDelegate.newInstance(mContext));
    }

    /**
     * 个人中心 --服务设置
     * 晋升考核
     */
    public void onExamClick() {
        // The stored login token is appended to the H5 page URL as the token query parameter.
        String token = DataBaseUtil.getToken();
        ARouter.getInstance().build("/ui/webview/newpeople")
                .withString("api_param", "h5/index.html#/home/promoteQA?token=" + token)
                .withString("title","晋升考核")
                .navigation();
    }

    private void onlayoutFavourableConditionClick() {

        // Opens the coupon list with CouponType.TYPE_MINE as its serializable type extra.
        ARouter.getInstance().build("/pages/getCoupon/mine").withSerializable("type",CouponType.TYPE_MINE).navigation();
    }

    public void onAuthClick() {

    }
    /**
     * 个人中心 --服务设置
     * 关于我们
     */
    public void onAbortClick() {
        mContext.startActivity(AbortDelegate.newInstance(mContext));
    }


    /**
     * 个人中心 --服务设置
     * 客服中心
     */
    public void onCustomerServiceClick() {
        ARouter.getInstance().build("/mine/mine/shop").navigation();
    }

    /**
     * 个人中心 -- 服务设置
     * 积分兑换
     */
    private void onIntegralClick() {
        mContext.startActivity(MineIntegralDelegate.newInstance(mContext));
    }

    //===============================我的服务======================================

    /**
     * 个人中心 --服务设置
     * 设置中心
     */
    public void onSettingClick() {
        mContext.startActivity(SettingsDelegate.newInstance(mContext));
    }

    /**
     * 个人中心 --服务设置
     * 二维码点击事件
     */
    public void onQrClick() {
        // The share link embeds userId and becomes the payload encoded in the QR code.
        String content = ShareUtil.shareLink(1, "h5/index.html?uid=" + userId);

        // The avatar download blocks, so the QR build runs on the io scheduler and only the
        // finished bitmap is delivered on the main thread.
        Observable<Bitmap> listObservable = Observable.just(content)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        Bitmap bitmap = null;
                        try {
                            // Synchronous Glide request for a 60x60 circle-cropped avatar. If it
                            // fails, bitmap stays null and the QR code is drawn without a centre
                            // image.
                            bitmap = GlideApp.with(mContext)
                                    .asBitmap()
                                    .transform(new CircleCrop())
                                    .load(mAvatar)
                                    .into(60, 60)
                                    .get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Encodes the link as a 300x300 black-on-white QR bitmap in UTF-8 at
                        // error-correction level "H", with the avatar bitmap passed as the centre
                        // image.
                        return QRCodeUtil.createQRCodeBitmap(s, 300, 300, "UTF-8",
                                "H", "1", Color.BLACK, Color.WHITE, bitmap, 0.2F, null);
                    }
                });

        // Shows the finished code in a MineQrPop. The popup's long-press callback hands the
        // rendered bitmap to the host listener, if one is set.
        listObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        new MineQrPop(mContext, bitmap, new MineQrPop.OnLongClickListener() {
                            @Override
                            public void onClick(Bitmap viewBitmap) {
                                if (mServiceClickListenerV != null) {
                                    mServiceClickListenerV.onQrClick(viewBitmap);
                                }
                            }
                        }).showPopupWindow();
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null turns off both QR forwarding and the UPDATE
     * entry.
     */
    public void setmServiceClickListenerV(OnServiceClickListener mServiceClickListenerV) {
        this.mServiceClickListenerV = mServiceClickListenerV;
    }

    /**
     * Replaces any earlier listener; with null, removing the last group-buy entry has no effect.
     */
    public void setmRemovePtListener(OnRemovePtListenner mRemovePtListener) {
        this.mRemovePtListener = mRemovePtListener;
    }

    /**
     * Implemented by the host screen: onQrClick receives the bitmap from the QR popup long-press,
     * and checkInfo is called for the UPDATE service entry.
     */
    public interface OnServiceClickListener {

        void onQrClick(Bitmap mBitmap);

        void checkInfo();

    }

    /**
     * Implemented by the host to remove the whole group-buy section once its last entry is
     * removed.
     */
    public interface OnRemovePtListenner {
        void onRemoveItem();
    }


    /**
     * 当某个item需要占用整行时,新item此刻滑出,若item已经划出,则没效果
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(MultipleViewHolder holder) {
        // Calls super first so the base adapter's attach handling still runs before the span is
        // adjusted.
        super.onViewAttachedToWindow(holder);

        int pos = holder.getLayoutPosition();
        // Every type registered in init except 8 is forced to full width, so type-8 rows stay one
        // column wide and flow side by side in the grid.
        if (getItemViewType(pos) == 1000 ||
                getItemViewType(pos) == 996 ||
                getItemViewType(pos) == 995 ||
                getItemViewType(pos) == 9 ||
                getItemViewType(pos) == 993 ||
                getItemViewType(pos) == 999 ||
                getItemViewType(pos) == 9999) {
            setSpanFull(holder);
        }

    }

    /**
     * Does nothing under other layout managers, whose params are not
     * StaggeredGridLayoutManager.LayoutParams.
     */
    private void setSpanFull(MultipleViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }


    /**
     * Runnable that advances a ViewPager2 one page per run and reposts itself every 2000 ms,
     * wrapping from the last page back to the first.
     */
    static class AutoPollTask implements Runnable {
        /**
         * Held weakly so the queued task alone does not keep the pager from being garbage
         * collected.
         */
        private final WeakReference<ViewPager2> mReference;
        //记录当前的位置
        private int currentIndex;

        /**
         * Page count; the index wraps to 0 when it reaches size - 1.
         */
        private int size;

        // 通过弱引用，在run方法进行设置下一页
        public AutoPollTask(ViewPager2 reference, int size) {
            this.mReference = new WeakReference<>(reference);
            this.size = size;
        }

        @Override
        public void run() {
            ViewPager2 viewPager2 = mReference.get();
            // With size 3 and currentIndex starting at 0, successive runs show pages 1, 2, 0, 1
            // and so on.
            if (currentIndex == size - 1) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }
            viewPager2.setCurrentItem(currentIndex, true);
            // Each run schedules the next one on the pager's own message queue, which keeps the
            // rotation going.
            viewPager2.postDelayed(this, 2000);
        }
    }

}
