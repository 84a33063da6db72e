/*
 * Share screen for a goods item, a group-buy, an activity or an order review. It reads the
 * signed-in user, builds a web share link and an in-app page path for the route's type, then loads
 * data and fills a ViewPager2 with one poster fragment per page. onBindView runs initData, which
 * picks getTuanShare, getPinParam/getPinData, getOrderShare or getData by type. Each success
 * callback sets the shared title, thumb and URL fields and rebuilds the adapter from mDelegates.
 * Button clicks go through onViewClickToAction, which does nothing but show a wait message until
 * WX_GF_SHARE_URL is non-empty; saving asks for storage permission before taking a bitmap from the
 * visible page's fragment. Helper methods render detached views to bitmaps, blend transparency
 * onto white and copy downloaded images into public media storage.
 */
package com.qualeza.latte.ec.share;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.trace.ShareTraceUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.ShareTopObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.image.GlideRequest;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.file.FileUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SharePlatformDelegate extends BaseEcActivity {

    /**
     * Passed as the first argument of the ShareUtil call made by the click_wx button; SHARE_TYPE_1
     * is the counterpart used by click_wx_f.
     */
    private final int SHARE_TYPE_0 = 0;
    private final int SHARE_TYPE_1 = 1;

    /**
     * Route key "id". Sent as goods_id or id in the goods requests and embedded in every share
     * link; in type 7 it is also sent as the id parameter of the order-share request.
     */
    @Autowired(name = "id")
    int goodsId;
    /**
     * Route key "groupSn"; used only on the type 1 path, both in the joinGroup link and as
     * group_sn for getTuanShare.
     */
    @Autowired(name = "groupSn")
    String groupSn;
    /**
     * Decides in initData whether layoutMaterial is shown. It reads the same route key "material"
     * as the int field material below, which instead decides whether the first review text is
     * copied to the clipboard.
     */
    @Autowired(name = "material")
    boolean isNeedMaterial = true;

    /**
     * Forwarded unchanged to ShareTraceUtil.traceShareToSystem together with the channel chosen by
     * the click.
     */
    @Autowired(name = "sharePosition")
    String sharePosition;

    /**
     * May arrive from the route, but showPgSpeicalAndToday replaces it with ranking data parsed
     * from mResponse, possibly null; click_wx reads it to choose between a rendered ranking bitmap
     * and the plain thumbnail.
     */
    @Autowired(name = "item_map")
    ShareTopObject itemEntity_Map;

    /**
     * Appended as is_can_wholesale to each share link and page path, and passed to every page
     * fragment.
     */
    @Autowired(name = "isPiFa")
    int isPiFa=0;
    /**
     * Activity parameter used by types 5 and 7. For type 5 an empty value makes initData fetch it
     * with getPinParam before getPinData; in both types it replaces userId as the rid of the page
     * path.
     */
    @Autowired(name = "pin")
    String pinParam = "";
    /**
     * When 1, the mini share title becomes a fixed prefix plus the account's full name instead of
     * a recommendation line with the goods title.
     */
    @Autowired(name = "souce")
    int souce;

    /**
     * When 1, initData calls getMaterialFindText, which copies the text of the first goods review
     * to the clipboard.
     */
    @Autowired(name = "material")
    int material=0;

    /**
     * Selects the load path in initData: 1 group-buy, 5 activity, 7 order review, any other value
     * goods detail. Only 0 sends goodsMit statistics, and 7 switches the share buttons to order
     * bitmaps.
     */
    @Autowired(name = "type")
    int type;

    /**
     * Stays 0 unless the stored profile has a non-empty access token; it is embedded as uid,
     * share_user and rid in the links.
     */
    long userId = 0;

    @BindView(R2.id.show_img)
    AppCompatImageView showImg;
    @BindView(R2.id.tv_scroll_tip)
    AppCompatTextView tvScrollTip;
    @BindView(R2.id.layout_save)
    View mLayoutSave;
    @BindView(R2.id.click_wx)
    FrameLayout clickWx;
    @BindView(R2.id.click_wx_f)
    FrameLayout clickWxF;
    @BindView(R2.id.click_cancel)
    IconTextView clickCancel;
    @BindView(R2.id.view_page)
    ViewPager2 viewPage;
    @BindView(R2.id.rootView)
    ConstraintLayout rootView;
    @BindView(R2.id.layout_material)
    LinearLayoutCompat layoutMaterial;
    @BindView(R2.id.layout_link)
    LinearLayoutCompat layoutLink;
    @BindView(R2.id.tv_default_share)
    TextBoldView tvDefualtShare;
    @BindView(R2.id.share_tip)
    AppCompatTextView shareTip;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;//全面屏适配

    /**
     * Set only by getTuanShare; getData and getPinData read member_type into locals of the same
     * name instead.
     */
    private int mMemberType;
    /**
     * Raw goods-detail response body, stored only by getData's success. click_wx treats it as the
     * readiness signal for non-order shares, and getConfigInTopAndSpecial re-parses it.
     */
    private String mResponse;
    private ArrayList<String> mTitles = new ArrayList<>(Arrays.asList("单图", "图集", "长图", "视频"));
    /**
     * Pages of viewPage in adapter order, so viewPage.getCurrentItem() indexes straight into this
     * list whenever a click needs the visible fragment.
     */
    private ArrayList<Fragment> mDelegates = new ArrayList<>();
    private int currentPageIndex = 0;
    /**
     * Goods subtitle, used as the description of the click_wx_f share.
     */
    private String content = "";
    /**
     * Web share link. Empty means not ready: onViewClickToAction returns early with a wait
     * message, and getPinParam resets it to empty on failure to keep that guard closed.
     */
    private String WX_GF_SHARE_URL = "";
    private String goods_title = "分享标题";
    private String goods_thumb = "";
    private String picUrl = "";
    private String video = "";
    /**
     * Completion counter pair for downPicture1: each finished download increments
     * mShareImagesDownSize, and when it equals mShareIamgesSize (1, never reassigned in this
     * class) it resets to 0 and hands off through ShareUtil, so every single completed download
     * triggers that step.
     */
    private int mShareIamgesSize = 1;
    private int mShareImagesDownSize = 0;
    private ArrayList<MultipleItemEntity> arrayList = new ArrayList<>();
    private String subTitle = "";
    /**
     * Overwritten from platform_type in the goods-detail and group-buy responses and passed to the
     * single-image and group-buy fragments.
     */
    private int platform_type = 2;

    /**
     * In-app page path handed to the mini-image share, carrying goodsId, an rid (userId, or
     * pinParam for types 5 and 7) and the wholesale flag.
     */
    private String MP_GF_SHARE_URL = "";
    private String userName = "";

    private String userAvator = "";
    private int shareStyle = 1;
    private String share_title = "";
    private String share_thumb = "";

    /**
     * Poster image for the activity page built in getPinData; getData stores it too but builds no
     * page from it.
     */
    private String share_goods_thumb = "";
    /**
     * When non-empty after getData, a ShareNewBigImageFragment page is added for it.
     */
    private String share_new_thumb = "";

    /**
     * Bitmap rendered from pgRootBmap when the goods is ranked; showPgSpeicalAndToday sets it to
     * null when the special ranking has no position.
     */
    Bitmap share_thumb_mp = null;

    @Override
    public int setLayout() {
        return R.layout.delegate_share_other_platform;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    /**
     * Status bar spacing is applied to the toolbar first, then initData starts the type-specific
     * load, then StatDataUtil records the share of goodsId.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        initData();
        StatDataUtil.updateShare(goodsId);
    }

    /**
     * Also called from onNewIntent, so every field it sets is recomputed from the newly injected
     * extras. It never clears mDelegates and returns before any request finishes; page fragments
     * appear only in the success callbacks.
     */
    private void initData() {
        try {
            // Any failure reading the profile is caught and leaves the defaults (userId 0, empty
            // name and avatar), which then go into the links as uid=0.
            UserProfile userInfo = DataBaseUtil.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                userId = userInfo.getUserId();
                userName = userInfo.getName();
                userAvator = userInfo.getAvatar();
                shareStyle = userInfo.getShareStyle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(material==1){
            getMaterialFindText();
        }

        // Default page path with userId as rid; type 7 replaces it below, getPinData replaces it
        // for type 5, and getData appends cpn_info when the response has one.
        MP_GF_SHARE_URL = "pages/goodsDetail/goodsDetail?goodsId=" + goodsId + "&rid=" + userId+"&is_can_wholesale="+isPiFa;

        rootView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_blur_bg));
        if (!isNeedMaterial) {
            layoutMaterial.setVisibility(View.GONE);
        } else {
            layoutMaterial.setVisibility(View.VISIBLE);
        }
        // Clears any image left from a previous intent; only the type 7 path later plays a gif
        // here.
        showImg.setImageDrawable(null);
        // Group-buy: the link is set before the request, so the wait guard in onViewClickToAction
        // already passes; getTuanShare later rebuilds the same link and adds the page.
        if(type==1){//团
            WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/joinGroup?groupSn=" + groupSn + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId);
            getTuanShare();

            ShareTraceUtil.goodAction(goodsId,"share");
        }else if(type==5){//活动
            // Activity: no link is set here, so the buttons stay blocked until getPinData's
            // success builds it, with pin_param fetched first when the route did not supply one.
            if(TextUtils.isEmpty(pinParam)){
                getPinParam();
            }else{
                getPinData();
            }
        }else if(type==7){//晒单
            // Order review: link and page path use pinParam; the material and link rows are hidden
            // and the blurred drawable is cleared so the flat dark colour is the only background.
            WX_GF_SHARE_URL = ShareUtil.shareLink(2,"h5/index.html#/goodsDetail?id=" + goodsId + "&uid=" + userId + "&pin_param=" + pinParam + "&share_from=goods_link&app_type=android&share_user=" + userId+"&is_can_wholesale="+isPiFa);
            MP_GF_SHARE_URL = "pages/goodsDetail/goodsDetail?goodsId=" + goodsId + "&rid=" + pinParam+"&is_can_wholesale="+isPiFa;
            getOrderShare();
            layoutMaterial.setVisibility(View.GONE);
            layoutLink.setVisibility(View.GONE);
            rootView.setBackground(null);
            rootView.setBackgroundColor(Color.parseColor("#202020"));
        }
        else {
            // Any other type: a goods-detail link without cpn_info, replaced by getData once the
            // response supplies it.
            WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/goodsDetail?id=" + goodsId + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId+"&is_can_wholesale="+isPiFa);
            getData();
            ShareTraceUtil.goodAction(goodsId,"share");
        }

    }

    /**
     * Every bound button funnels into one handler keyed by view id.
     */
    @OnClick({R2.id.click_wx, R2.id.click_wx_f, R2.id.click_cancel, R2.id.click_photo, R2.id.click_link, R2.id.click_material})
    public void onViewClicked(View view) {
        onViewClickToAction(view.getId());
    }


    /**
     * Reads data.data from the stored goods-detail response. Returns null when mResponse is empty
     * or has no outer data object, and an item with all ranking fields 0 and a null name when the
     * inner object is missing, so callers treat it as unranked.
     */
    private ShareTopObject getConfigInTopAndSpecial() {
        if (EmptyUtils.isNotEmpty(mResponse)) {
            JSONObject jsonObject = JSON.parseObject(mResponse);
            jsonObject = jsonObject.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(jsonObject)) {
                JSONObject obj = jsonObject.getJSONObject("data");
                ShareTopObject item = new ShareTopObject();
                if (EmptyUtils.isNotEmpty(obj)) {
                    item.in_special_ranking = obj.getIntValue("in_special_ranking");
                    item.in_today_ranking = obj.getIntValue("in_today_ranking");
                    item.special_ranking_current = obj.getIntValue("special_ranking_current");
                    item.today_ranking_current = obj.getIntValue("today_ranking_current");
                    item.special_ranking_name = obj.getString("special_ranking_name");
                }
                return item;
            }
        }
        return null;
    }



    /**
     * Views inflated without a parent and never attached; getShareBitmap measures, lays out and
     * draws them directly into a bitmap.
     */
    View pgMpBmap,pgRootBmap;

    /**
     * Fills the detached pgMpBmap card with avatar, user name (left as laid out when empty) and
     * share thumbnail.
     */
    private void showMpStyle() {
        pgMpBmap = LayoutInflater.from(mContext).inflate(R.layout.in_mp_layout, null, false);
        ConstraintLayout clyItemS = pgMpBmap.findViewById(R.id.item_pg_user_cly);
        AppCompatImageView avator = pgMpBmap.findViewById(R.id.item_pg_avatar);
        AppCompatTextView name = pgMpBmap.findViewById(R.id.item_pg_name);
        ImageShowUtils.load(mContext, avator, userAvator, ImageOptionUtils.getCircleAvatarOptions());
        if (EmptyUtils.isNotEmpty(userName)) {
            name.setText(userName);
        }
        AppCompatImageView img = pgMpBmap.findViewById(R.id.item_pg_img);
        ImageShowUtils.load(mContext, img, share_thumb);
    }

    /**
     * Runs at the end of getData's success. The ranking card is built only when
     * getConfigInTopAndSpecial returns an item, and today's ranking wins over the special ranking.
     */
    private void showPgSpeicalAndToday() {
        itemEntity_Map = getConfigInTopAndSpecial();
        if (EmptyUtils.isNotEmpty(itemEntity_Map)) {
            pgRootBmap = LayoutInflater.from(mContext).inflate(R.layout.in_st_layout, null, false);
            ConstraintLayout clyItemS = pgRootBmap.findViewById(R.id.item_pg_user_cly);
            AppCompatImageView avator = pgRootBmap.findViewById(R.id.item_pg_avatar);
            AppCompatTextView name = pgRootBmap.findViewById(R.id.item_pg_name);
            ImageShowUtils.load(mContext, avator, userAvator, ImageOptionUtils.getCircleAvatarOptions());
            if (EmptyUtils.isNotEmpty(userName)) {
                name.setText(userName);
            }

            AppCompatTextView text = pgRootBmap.findViewById(R.id.item_pg_text);
            AppCompatTextView suffix = pgRootBmap.findViewById(R.id.item_pg_suffix);

            AppCompatImageView img = pgRootBmap.findViewById(R.id.item_pg_img);
            final int inTodayRanking = itemEntity_Map.in_today_ranking;
            final int inSpecialRanking = itemEntity_Map.in_special_ranking;
            final int todayRankingCurrent = itemEntity_Map.today_ranking_current;
            int specialRankingCurrent = itemEntity_Map.special_ranking_current;
            String specialRankingName = itemEntity_Map.special_ranking_name;
            ImageShowUtils.load(mContext, img, share_thumb);
            //显示排行榜
            if (inTodayRanking == 1) {
                text.setText("今日");
                suffix.setText("人气榜  " + "第" + todayRankingCurrent + "名");
            } else if (inSpecialRanking == 1) {
                // A special ranking with position 0 leaves the card texts untouched and drops any
                // previously rendered bitmap.
                if (specialRankingCurrent != 0) {
                    if (EmptyUtils.isNotEmpty(specialRankingName)) {
                        text.setText(specialRankingName);
                        suffix.setText("人气榜  " + "第" + specialRankingCurrent + "名");
                    }
                } else {
                    share_thumb_mp = null;
                }
            }

        }
    }

    /**
     * Shared entry for every button; the readiness guard runs first, so no button, cancel
     * included, acts while the link is empty.
     */
    private void onViewClickToAction(int id) {
        if (TextUtils.isEmpty(WX_GF_SHARE_URL)) {
            showMessage("数据获取中，请稍后再试");
            return;
        }

        int type = this.type;

        // Masks the account name for titles: abcdef becomes abc** (first three characters plus two
        // asterisks); names of three or fewer characters are kept whole, and a missing name
        // becomes empty.
        String accountName = DataBaseUtil.getUserInfo().getName();
        if(TextUtils.isEmpty(accountName)){
            accountName = "";
        }
        if (accountName.length() > 3) {
            accountName = accountName.substring(0, 3) + "**";
        }

        String shareTitle = "";
        String title = "";
        // Both titles put the masked name in brackets before the recommend prefix; shareTitle uses
        // share_title and title uses goods_title, and without a name only the prefix remains.
        if (EmptyUtils.isEmpty(accountName)) {
            shareTitle = "推荐：" + share_title;
            title = "推荐：" + goods_title;
        } else {
            shareTitle = "【" + accountName + "】" + "推荐：" + share_title;
            title = "【" + accountName + "】" + "推荐：" + goods_title;
        }

        // For souce 1 the mini title appends the full unmasked profile name; other sources reuse
        // the masked recommendation line with goods_title.
        String miniTitle = "";
        if (souce == 1){
            if (EmptyUtils.isEmpty(accountName)) {
                miniTitle = "微折购@";
            } else {
                miniTitle = "微折购@" + DataBaseUtil.getUserInfo().getName();
            }
        }else{
            if (EmptyUtils.isEmpty(accountName)) {
                miniTitle = "推荐：" + goods_title;
            } else {
                miniTitle = "【" + accountName + "】" + "推荐：" + goods_title;
            }
        }

        String traceSource = "";
        if (id == R.id.click_wx) {
            if(this.type == 7){
                // Order reviews share the bitmap of the visible ShareOrderFragment page, recycled
                // right after ShareUtil.shareBitmap returns; nothing is shared when the visible
                // page is another fragment type.
                Fragment fm = mDelegates.get(viewPage.getCurrentItem());
                if(fm instanceof ShareOrderFragment){
                    Bitmap shareBitmap = ((ShareOrderFragment)fm).getShareBitmap();
                    ShareUtil.shareBitmap(shareBitmap,0);
                    if (shareBitmap != null)
                        shareBitmap.recycle();
                }
            }else {
                // mResponse is written only by getData's success, so this check passes once the
                // goods-detail load of the default path has completed.
                if(TextUtils.isEmpty(mResponse)){
                    showMessage("图片为空，请稍后");
                    return;
                }
                // Ranked goods share a bitmap of pgRootBmap rendered 200pt tall and 250pt wide; a
                // special ranking with position 0, an unranked item or a null item passes the
                // share_thumb URL instead.
                ShareTopObject item = this.itemEntity_Map;
                if (EmptyUtils.isNotEmpty(item)) {
                    final int inTodayRanking = item.in_today_ranking;
                    final int inSpecialRanking = item.in_special_ranking;
                    final int todayRankingCurrent = item.today_ranking_current;
                    final int specialRankingCurrent = item.special_ranking_current;
                    if (inTodayRanking == 1) {
                        share_thumb_mp = getShareBitmap(mContext, pgRootBmap, AutoSizeUtils.pt2px(mContext, 200));
                        ShareUtil.shareWithSafeSingleMiniImage(SHARE_TYPE_0, miniTitle, goods_title, goods_thumb, WX_GF_SHARE_URL, "", shareTitle, share_thumb_mp, MP_GF_SHARE_URL);
                    } else if (inSpecialRanking == 1) {
                        if (specialRankingCurrent != 0) {
                            share_thumb_mp = getShareBitmap(mContext, pgRootBmap, AutoSizeUtils.pt2px(mContext, 200));
                            ShareUtil.shareWithSafeSingleMiniImage(SHARE_TYPE_0, miniTitle, goods_title, goods_thumb, WX_GF_SHARE_URL, "", shareTitle, share_thumb_mp, MP_GF_SHARE_URL);
                        }else{
                            ShareUtil.shareWithSafeSingleMiniImage(SHARE_TYPE_0, miniTitle, goods_title, goods_thumb, WX_GF_SHARE_URL, "", shareTitle, share_thumb, MP_GF_SHARE_URL);
                        }
                    } else {
                        ShareUtil.shareWithSafeSingleMiniImage(SHARE_TYPE_0, miniTitle, goods_title, goods_thumb, WX_GF_SHARE_URL, "", shareTitle, share_thumb, MP_GF_SHARE_URL);
                    }
                } else {
                    ShareUtil.shareWithSafeSingleMiniImage(SHARE_TYPE_0, miniTitle, goods_title, goods_thumb, WX_GF_SHARE_URL, "", shareTitle, share_thumb, MP_GF_SHARE_URL);
                }
            }
            // Statistics are sent only for type 0, not for other values that also take the default
            // path.
            if(this.type == 0) {
                goodsMit(1);
            }

            traceSource = "friend";
        } else if (id == R.id.click_wx_f) {

            // Same order-bitmap path as click_wx, with channel argument 1 instead of 0.
            if(this.type == 7){
                Fragment fm = mDelegates.get(viewPage.getCurrentItem());
                if(fm instanceof ShareOrderFragment){
                    Bitmap shareBitmap = ((ShareOrderFragment)fm).getShareBitmap();
                    ShareUtil.shareBitmap(shareBitmap,1);
                    if (shareBitmap != null)
                        shareBitmap.recycle();
                }

            }else {
                // Non-order shares send title (masked name plus goods_title), content as
                // description, the goods thumb URL, shareTitle and both link forms.
                ShareUtil.shareWithSafe(SHARE_TYPE_1, title, content, goods_thumb, WX_GF_SHARE_URL, "", shareTitle, MP_GF_SHARE_URL);
            }
            if(this.type == 0) {
                goodsMit(2);
            }

            traceSource = "wehcat";
        } else if (id == R.id.click_cancel) {
            // For an order page, a ready bitmap posts click_close with 99 and finishes; otherwise
            // the preview gif is cleared and click_close is posted with 0 while the screen stays
            // open. Other pages simply finish, and exceptions are printed and ignored.
            try {
                Fragment fragment = mDelegates.get(viewPage.getCurrentItem());
                if (fragment instanceof ShareOrderFragment) {
                    if (((ShareOrderFragment) fragment).isBitmapIsReady()) {
                        EventBus.getDefault().post(new MessageEvent<>("click_close",99));
                        finish();
                    } else {
                        if (showImg != null) {
                            showImg.setImageDrawable(null);
                        }
                        EventBus.getDefault().post(new MessageEvent<>("click_close",0));
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.click_photo) {
            // The statistic and the map trace are recorded as soon as the request is made, whether
            // or not permission is granted; saveLocation runs only when every requested permission
            // is granted.
            if(this.type == 0) {
                goodsMit(3);
            }
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    // 申请存储权限
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // 设置权限请求拦截器（局部设置）
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                saveLocation();
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
            traceSource = "map";
        } else if (id == R.id.click_link) {
            // Copies the current web link as plain text and confirms with a toast.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("分享链接", WX_GF_SHARE_URL);
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
            if(this.type == 0) {
                goodsMit(4);
            }

            traceSource = "url";
        } else if (id == R.id.click_material) {
            // Opens the material screen for this goods and leaves through onBackPressed.
            ARouter.getInstance().build("/good/material").withInt("id", Integer.valueOf(goodsId)).navigation();
            onBackPressed();
        }

        // Cancel and material leave traceSource empty, so only the four share channels are traced.
        if (EmptyUtils.isNotEmpty(traceSource))
            ShareTraceUtil.traceShareToSystem(sharePosition, traceSource);
    }

    /**
     * Requests the first page of up to 10 reviews; when at least one exists, its emoji_content
     * goes to the clipboard with a toast. An empty or missing list does nothing.
     */
    private void getMaterialFindText() {
        Call call = RestClient.builder()
                .url("v1/goods/review-list")
                .params("page", 1)
                .params("pageSize", 10)
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        jsonObject = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        int listCount = jsonArray == null ? 0 : jsonArray.size();
                        if (listCount > 0) {
                            JSONObject item = jsonArray.getJSONObject(0);
                            String content = item.getString("emoji_content");
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("分享链接", content);
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.show("复制成功");
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Width is fixed at 250pt and height is the caller's pixel value, both EXACTLY, so the view
     * renders at that size whatever its layout params. Manual measure and layout are what let a
     * detached view draw at all. Example: a 200pt height gives a 250pt by 200pt ARGB_8888 bitmap
     * at four bytes per pixel.
     */
    public Bitmap getShareBitmap(Context context, View layoutShare, int hegiht) {
        layoutShare.measure(View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.pt2px(context, 250), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(hegiht, View.MeasureSpec.EXACTLY));
        layoutShare.layout(0, 0,
                layoutShare.getMeasuredWidth(), layoutShare.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(layoutShare.getMeasuredWidth(), layoutShare.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layoutShare.draw(canvas);
        return bitmap;
    }


    /**
     * Flattens transparency onto white pixel by pixel, producing an opaque ARGB_8888 bitmap of the
     * same size; null in gives null out.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (null == oldBitmap) {
            return null;
        }
        // 得到旧图的宽高
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        // 设置每一个像素的颜色
        int newColor = 0;
        // 用一数组来接收将要生成的新Bitmap的像素点
        int[] newPx = new int[width * height];
        int k = 0;
        // 下面就是一个双重for循环将像素点赋值给数组
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                // 得到当前点的颜色
                newColor = oldBitmap.getPixel(j, i);
                // 按当前透明度将颜色与白色混合
                newColor = getMixtureWhite(newColor);
                newPx[k++] = newColor;
            }
        }
        // 创建新图
        Bitmap newBm = Bitmap.createBitmap(newPx, width, height, Bitmap.Config.ARGB_8888);
        return newBm;
    }

    /**
     * Opacity is dropped: Color.rgb returns a fully opaque colour built from the three blended
     * channels.
     */
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.rgb(getSingleMixtureWhite(red, alpha), getSingleMixtureWhite(
                green, alpha), getSingleMixtureWhite(blue, alpha));
    }

    /**
     * Linear blend toward white: alpha 128 and channel 200 give 127 + 200*128/255 = 127 + 100 =
     * 227 with integer division; alpha 0 gives 255 and alpha 255 keeps the channel. The clamp caps
     * any result above 255.
     */
    private static int getSingleMixtureWhite(int colorValue, int alpha) {
        int newColorValue = (255 - alpha) + (colorValue * alpha / 255);
        return (newColorValue > 255 ? 255 : newColorValue);
    }

    /**
     * Drawing-cache capture of a view that is already laid out. Focus and pressed state are
     * cleared so they are not drawn, caching is forced on and the cache background set to
     * transparent, rebuilding an existing cache that used another colour. The cache is copied
     * before it is destroyed, so the returned bitmap outlives it, and the saved flags are then
     * restored.
     */
    public Bitmap getShareBitmap_In(View mLayoutShare) {
        mLayoutShare.clearFocus();
        mLayoutShare.setPressed(false);

        // 能够生成图片
        boolean willNotCache = mLayoutShare.willNotCacheDrawing();
        mLayoutShare.setWillNotCacheDrawing(false);

        // 暂时清除缓存背景色
        int color = mLayoutShare.getDrawingCacheBackgroundColor();
        mLayoutShare.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            mLayoutShare.destroyDrawingCache();
        }
        mLayoutShare.buildDrawingCache();
        Bitmap cacheBitmap = mLayoutShare.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        mLayoutShare.destroyDrawingCache();
        mLayoutShare.setWillNotCacheDrawing(willNotCache);
        mLayoutShare.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Builds one ShareOrderFragment per element of the data array, passing its index and JSON
     * text, then installs the adapter; array order becomes page order.
     */
    private void getOrderShare() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/order-share")
                .params("id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // A missing data array counts as zero elements, and the adapter is still
                        // installed with whatever mDelegates already holds.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int listCount = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < listCount; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            mDelegates.add(ShareOrderFragment.newInstance(i, item.toString(),isPiFa));
                        }

                        ViewPager2Adapter adapter = new ViewPager2Adapter(SharePlatformDelegate.this, mDelegates);
                        viewPage.setAdapter(adapter);
                        // ViewPager2's first child is its internal RecyclerView; sizing its item
                        // view cache to the page count keeps every page's view instead of
                        // rebinding it on swipe.
                        RecyclerView recyclerView = (RecyclerView) viewPage.getChildAt(0);
                        recyclerView.setItemViewCacheSize(mDelegates.size());

                        // The swipe hint shows only when there are at least two pages.
                        tvScrollTip.setVisibility(mDelegates.size() <= 1 ? View.GONE : View.VISIBLE);
                        // Plays the gif once over the pager; when that single loop ends the image
                        // is cleared, while a load failure leaves the image as Glide left it.
                        loadGif(mContext, R.drawable.gif_sh_animation, showImg, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    showImg.setImageDrawable(null);
                                }
                            }
                        });
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Loads a gif resource with ARGB_8888 decoding and reports through consumer: false on load
     * failure, true when the one-time animation ends. Both listener methods return false so Glide
     * still delivers the result to imageView.
     */
    private void loadGif(Context mContext, @DrawableRes int cache_path, AppCompatImageView imageView, Consumer<Boolean> consumer) {
        GlideRequest<GifDrawable> glideRequest =
                GlideApp.with(mContext)
                        .asGif()
                        .load(cache_path);

        RequestOptions options = new RequestOptions();
        glideRequest.apply(options.formatOf(DecodeFormat.PREFER_ARGB_8888))
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        if (consumer != null) {
                            try {
                                consumer.accept(false);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // One loop makes onAnimationEnd fire after a single play.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                if (consumer != null) {
                                    try {
                                        consumer.accept(true);
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        });
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * Default-type loader. The success callback stores mResponse, rebuilds the links with
     * cpn_info, copies title and thumb fields with fallbacks, appends the pages, installs the
     * adapter and finally builds the ranking card.
     */
    private void getData() {
        Call call = RestClient.builder()
                .url("v1/goods/detail")
                .loader(mContext)
                .params("id", goodsId)
                .params("api_version", "3.1")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Kept raw before parsing so click_wx and getConfigInTopAndSpecial can use
                        // it later.
                        mResponse = response;
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject goodJson = data.getJSONObject("data");
                        String cpnInfo = data.getString("cpn_info");

                        platform_type = goodJson.getIntValue("platform_type");
                        if (type==1) {
                            WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/joinGroup?groupSn=" + groupSn + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId+"&cpn_info="+cpnInfo);
                        } else {
                            WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/goodsDetail?id=" + goodsId+  "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId+"&is_can_wholesale="+isPiFa+"&cpn_info="+cpnInfo);
                        }
                        // The web link always carries the cpn_info parameter, while the page path
                        // keeps the version set in initData unless cpn_info is non-empty.
                        if(EmptyUtils.isNotEmpty(cpnInfo)){
                            MP_GF_SHARE_URL = "pages/goodsDetail/goodsDetail?goodsId=" + goodsId + "&rid=" + userId+"&is_can_wholesale="+isPiFa+"&cpn_info="+cpnInfo;
                        }

                        goods_title = goodJson.getString("title");
                        share_title = goodJson.getString("share_title");
                        // An empty share_title falls back to the plain goods title, as share_thumb
                        // does to the plain thumb below.
                        if(TextUtils.isEmpty(share_title)){
                            share_title = goods_title;
                        }

                        goods_thumb = goodJson.getString("thumb");
                        share_thumb = goodJson.getString("share_thumb");

                        share_goods_thumb = goodJson.getString("share_goods_thumb");
                        share_new_thumb = goodJson.getString("share_new_thumb");

                        if(TextUtils.isEmpty(share_thumb)){
                            share_thumb = goods_thumb;
                        }
                        subTitle = goodJson.getString("subtitle");
                        String platformType = goodJson.getString("platform_type");
                        double shop_price = goodJson.getDoubleValue("shop_price");
                        double market_price = goodJson.getDoubleValue("market_price");
                        double store_price = goodJson.getDoubleValue("store_price");
                        double fee = goodJson.getDoubleValue("share_shop_price");
                        double diffFee = goodJson.getDoubleValue("diffFee");
                        content = goodJson.getString("subtitle");
                        String content1 = goodJson.getString("share_description");
                        String end_time = goodJson.getString("special_end_time_string");

                        int mMemberType = data.getIntValue("member_type");
                        JSONObject share_thumb_new_json = goodJson.getJSONObject("share_thumb_new_json");
                        // Page order: first an optional page from share_thumb_new_json, then an
                        // optional page from share_new_thumb, then the single-image page, which is
                        // always added, giving one to three pages per load.
                        if(share_thumb_new_json!=null&&share_thumb_new_json.size()>0){
                            int type = share_thumb_new_json.getIntValue("type");
                            String thumb = share_thumb_new_json.getString("thumb");
                            // Type 1 needs a ready poster URL and adds nothing when it is empty;
                            // any other type builds the poster from goods data with a price range.
                            if(type==1){
                                if(!TextUtils.isEmpty(thumb)){
                                    mDelegates.add(ShareNewNew1BigImageFragment.newInstance(thumb, goodJson.getString("end_time"), String.valueOf(goodsId),null,isPiFa,cpnInfo));
                                }
                            }else{
                                final double maxPrice = share_thumb_new_json.getDoubleValue("max");
                                final double minPrice = share_thumb_new_json.getDoubleValue("min");
                                final String unit = share_thumb_new_json.getString("unit");
                                final String endTime = goodJson.getString("end_time");

                                // A single price when max equals min, otherwise min~max, each
                                // formatted through TonnyUtil.doubleTrans.
                                final String priceStr = maxPrice==minPrice?TonnyUtil.doubleTrans(maxPrice):(TonnyUtil.doubleTrans(minPrice)+"~"+TonnyUtil.doubleTrans(maxPrice));
                                ShareNewNew2BigImageFragment fragment = ShareNewNew2BigImageFragment.newInstance(goodsId,userId, goods_thumb, goods_title, market_price, priceStr, endTime, subTitle,unit
                                ,isPiFa,cpnInfo);
                                mDelegates.add(fragment);
                            }
                        }

                        if(!TextUtils.isEmpty(share_new_thumb)){
                            String endTime = goodJson.getString("end_time");
                            ShareNewBigImageFragment bigImageFragment = ShareNewBigImageFragment.newInstance(share_new_thumb, endTime, String.valueOf(goodsId),null,isPiFa,cpnInfo);
                            mDelegates.add(bigImageFragment);
                        }

                        // The single-image page gets share_shop_price as its fee and
                        // special_end_time_string as its end time, unlike the big-image pages,
                        // which use end_time.
                        ShareImageSingleFragment fragment = ShareImageSingleFragment.newInstance(goodsId, userId, goods_thumb, goods_title, market_price, fee, end_time, subTitle, content1, platform_type, mMemberType,isPiFa,cpnInfo);
                        mDelegates.add(fragment);
                        ViewPager2Adapter adapter = new ViewPager2Adapter(SharePlatformDelegate.this, mDelegates);
                        viewPage.setAdapter(adapter);
                        RecyclerView recyclerView = (RecyclerView) viewPage.getChildAt(0);
                        recyclerView.setItemViewCacheSize(mDelegates.size());
                        tvScrollTip.setVisibility(mDelegates.size() <= 1 ? View.GONE : View.VISIBLE);
                        //创建图片
                        showPgSpeicalAndToday();

                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Fetches pin_param for this goods, stores it and chains into getPinData. A parse failure or
     * request error sets the web link to empty, keeping the buttons blocked. This call is not
     * added to mCalls.
     */
    private void getPinParam() {
        RestClient.builder()
                .loader(mContext)
                .url("v1/pin-activity/store-share")
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject result = JSON.parseObject(response);
                            JSONObject data = result.getJSONObject("data");
                            String parm = data.getString("pin_param");
                            pinParam = parm;
                            getPinData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            WX_GF_SHARE_URL = "";
                        }
                    }
                }).error(new GlobleError(){
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                WX_GF_SHARE_URL = "";
            }
        }).build().get();
    }

    /**
     * Activity loader: builds both links with pinParam and cpn_info, fills title and thumb fields,
     * and adds a ShareNewBigImageFragment page only when share_goods_thumb is non-empty; otherwise
     * the adapter is installed with what mDelegates already holds.
     */
    private void getPinData() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/goods/detail")
                .params("id", goodsId)
                .params("api_version", "3.1")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject goodJson = data.getJSONObject("data");
                        String cpnInfo = data.getString("cpn_info");

                        WX_GF_SHARE_URL = ShareUtil.shareLink(2,"h5/index.html#/goodsDetail?id=" + goodsId + "&uid=" + userId + "&pin_param=" + pinParam + "&share_from=goods_link&app_type=android&share_user=" + userId+"&is_can_wholesale="+isPiFa+"&cpn_info="+cpnInfo);
                        MP_GF_SHARE_URL = "pages/goodsDetail/goodsDetail?goodsId=" + goodsId + "&rid=" + pinParam+"&is_can_wholesale="+isPiFa+"&cpn_info="+cpnInfo;

                        goods_title = goodJson.getString("title");
                        share_title = goodJson.getString("share_title");
                        if(TextUtils.isEmpty(share_title)){
                            share_title = goods_title;
                        }
                        goods_thumb = goodJson.getString("thumb");
                        share_thumb = goodJson.getString("share_thumb");
                        share_goods_thumb = goodJson.getString("share_goods_thumb");
                        if(TextUtils.isEmpty(share_thumb)){
                            share_thumb = goods_thumb;
                        }
                        subTitle = goodJson.getString("subtitle");
                        String platformType = goodJson.getString("platform_type");
                        double shop_price = goodJson.getDoubleValue("shop_price");
                        double fee = goodJson.getDoubleValue("share_shop_price");
                        double market_price = goodJson.getDoubleValue("market_price");
                        double store_price = goodJson.getDoubleValue("store_price");
                        double diffFee = goodJson.getDoubleValue("diffFee");

                        // The material row is shown on success regardless of isNeedMaterial.
                        layoutMaterial.setVisibility(View.VISIBLE);
                        content = goodJson.getString("subtitle");
                        String end_time = goodJson.getString("special_end_time_string");

                        int mMemberType = data.getIntValue("member_type");
                        String endTime = goodJson.getString("end_time");

                        if(!TextUtils.isEmpty(share_goods_thumb)) {
                            ShareNewBigImageFragment pinBigImageFragment = ShareNewBigImageFragment.newInstance(share_goods_thumb, endTime, String.valueOf(goodsId), pinParam, isPiFa, cpnInfo);
                            mDelegates.add(pinBigImageFragment);
                        }
                        ViewPager2Adapter adapter = new ViewPager2Adapter(SharePlatformDelegate.this, mDelegates);
                        viewPage.setAdapter(adapter);
                        RecyclerView recyclerView = (RecyclerView) viewPage.getChildAt(0);
                        recyclerView.setItemViewCacheSize(mDelegates.size());
                        tvScrollTip.setVisibility(mDelegates.size()<=1?View.GONE:View.VISIBLE);
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Group-buy loader: reads the group's goods name, thumb and prices, rebuilds the link and adds
     * one ShareTuanFragment page. Unlike the other loaders it leaves the swipe hint untouched.
     */
    private void getTuanShare() {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/group-buy-record/group-share")
                .params("group_sn", groupSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");

                        goods_title = data.getString("good_name");
                        // containsKey decides the source, so a share_thumb key present with an
                        // empty value still wins over good_thumb.
                        if (data.containsKey("share_thumb")) {
                            goods_thumb = data.getString("share_thumb");
                        } else {
                            goods_thumb = data.getString("good_thumb");
                        }
                        platform_type = data.getIntValue("platform_type");
                        double marketPrice = data.getDoubleValue("market_price");
                        double mPrice = data.getDoubleValue("member_group_price");
                        double sPrice = data.getDoubleValue("store_group_price");
                        double pPrice = data.getDoubleValue("partner_group_price");
                        double displayPrice = data.getDoubleValue("display_price");
                        int goodsSaleNum = data.getIntValue("goods_sale_num");

                        int successNum = data.getIntValue("success_num");
                        int differNum = data.getIntValue("differ_num");
                        if (type==1) {
                            WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/joinGroup?groupSn=" + groupSn + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId);
                        } else {
                            WX_GF_SHARE_URL = ShareUtil.shareLink(1,"h5/index.html#/goodsDetail?id=" + goodsId +  "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId+"&is_can_wholesale="+isPiFa);
                        }
                        // Member type here comes from the local database rather than from the
                        // response.
                        mMemberType = DataBaseUtil.getMemberType();

                        ShareTuanFragment fragment = ShareTuanFragment.newInstance(groupSn, goodsId, userId, goods_thumb, goods_title, marketPrice, mPrice, successNum, differNum, goodsSaleNum, platform_type);
                        mDelegates.add(fragment);
                        ViewPager2Adapter adapter = new ViewPager2Adapter(SharePlatformDelegate.this, mDelegates);
                        viewPage.setAdapter(adapter);
                        RecyclerView recyclerView = (RecyclerView) viewPage.getChildAt(0);
                        recyclerView.setItemViewCacheSize(mDelegates.size());
                    }
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    protected void onPause() {
        // Hides the shared loading dialog that the requests show, before the base pause handling.
        LatteLoader.newInstace().stopLoading();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getCrashScene() {
        return 172669;
    }

    @Override
    public void onDestroy() {
        // Posts action_blur_share with true before the base teardown runs.
        EventBus.getDefault().post(new MessageEvent<>("action_blur_share",true));
        super.onDestroy();
    }

    /**
     * Sends the visible page's bitmap through ShareUtil for single-image, group-buy and order
     * pages; other page types and an empty list do nothing. The entity argument is not read.
     */
    void getLocationImg(MultipleItemEntity entity) {
        if (mDelegates.size() > 0) {
            Fragment fragment = mDelegates.get(viewPage.getCurrentItem());
            if (fragment instanceof ShareImageSingleFragment) {
                ShareImageSingleFragment f = (ShareImageSingleFragment) fragment;
                Bitmap shareBitmap = f.getShareBitmap();
                ShareUtil.shareBitmap(shareBitmap);
            } else if (fragment instanceof ShareTuanFragment) {
                ShareTuanFragment f = (ShareTuanFragment) fragment;
                Bitmap shareBitmap = f.getShareBitmap();
                ShareUtil.shareBitmap(shareBitmap);
            }else if (fragment instanceof ShareOrderFragment) {
                ShareOrderFragment f = (ShareOrderFragment) fragment;
                Bitmap shareBitmap = f.getShareBitmap();
                ShareUtil.shareBitmap(shareBitmap);
            }
        }
    }

    /**
     * Saves the visible page's bitmap to a file through ShareBitmapLayout and shows the path. The
     * instanceof checks run in order and the first match wins; most types require isBitmapIsReady
     * first, group-buy pages save without a check, and other types or an empty list do nothing.
     */
    void saveLocation() {
        if (mDelegates.size() > 0) {
            Fragment fragment = mDelegates.get(viewPage.getCurrentItem());
            if(fragment instanceof ShareImageSingleFragment){
                ShareImageSingleFragment f = (ShareImageSingleFragment) fragment;
                if (f.isBitmapIsReady()) {
                    Bitmap shareBitmap = f.getShareBitmap();
                    ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                    String path = layout.createShareFileByUtil(mContext, shareBitmap);
                    showMessage("图片保存成功到：" + path);
                } else {
                    showMessage("请等待二维码图片加载成功后再下载");
                }
            } else if (fragment instanceof ShareTuanFragment) {
                ShareTuanFragment f = (ShareTuanFragment) fragment;
                Bitmap shareBitmap = f.getShareBitmap();
                ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                String path = layout.createShareFileByUtil(mContext, shareBitmap);
                showMessage("图片保存成功到：" + path);

            }else if (fragment instanceof ShareBigImageFragment) {
                ShareBigImageFragment f = (ShareBigImageFragment) fragment;
                if (f.isBitmapIsReady()) {
                    Bitmap shareBitmap = f.getShareBitmap();
                    ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                    String path = layout.createShareFileByUtil(mContext, shareBitmap);
                    showMessage("图片保存成功到：" + path);
                } else {
                    showMessage("请等待二维码图片加载成功后再下载");
                }

            }else if (fragment instanceof ShareNewNew2BigImageFragment) {
                ShareNewNew2BigImageFragment f = (ShareNewNew2BigImageFragment) fragment;
                if (f.isBitmapIsReady()) {
                    Bitmap shareBitmap = f.getShareBitmap();
                    ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                    String path = layout.createShareFileByUtil(this, shareBitmap);
                    showMessage("图片保存成功到：" + path);
                } else {
                    showMessage("请等待二维码图片加载成功后再下载");
                }
            }  else if (fragment instanceof ShareNewBigImageFragment) {
                ShareNewBigImageFragment f = (ShareNewBigImageFragment) fragment;
                if (f.isBitmapIsReady()) {
                    Bitmap shareBitmap = f.getShareBitmap();
                    ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                    String path = layout.createShareFileByUtil(this, shareBitmap);
                    showMessage("图片保存成功到：" + path);
                } else {
                    showMessage("请等待二维码图片加载成功后再下载");
                }
            }  else if (fragment instanceof ShareNewNew1BigImageFragment) {
                ShareNewNew1BigImageFragment f = (ShareNewNew1BigImageFragment) fragment;
                if (f.isBitmapIsReady()) {
                    Bitmap shareBitmap = f.getShareBitmap();
                    ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                    String path = layout.createShareFileByUtil(this, shareBitmap);
                    showMessage("图片保存成功到：" + path);
                } else {
                    showMessage("请等待二维码图片加载成功后再下载");
                }
            } else if (fragment instanceof ShareOrderFragment) {
                // Order pages need two resources: the logo bitmap (isBitmapIsReady), then the QR
                // code (isBitmapMiniIsReady), each with its own wait message.
                ShareOrderFragment f = (ShareOrderFragment) fragment;
                if (f.isBitmapIsReady()) {
                    if (f.isBitmapMiniIsReady()){
                        Bitmap shareBitmap = f.getShareBitmap();
                        ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                        String path = layout.createShareFileByUtil(this, shareBitmap);
                        showMessage("图片保存成功到：" + path);
                    }else{
                        showMessage("请等待二维码图片加载成功后再下载");
                    }
                } else {
                    showMessage("请等待logo图片加载成功后再下载");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results also go to SharePlatformDelegatePermissionsDispatcher after the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SharePlatformDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Same storage permission flow as click_photo; downPicture1 runs only when every requested
     * permission is granted, and a denial goes to the default callback behaviour.
     */
    public void downPicture(String url) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                // 申请存储权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downPicture1(url);
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Shows the loader, then on an io thread downloads url at original size through Glide into its
     * cache file and copies it into public storage, emitting the resulting path; results are
     * observed on the main thread.
     */
    void downPicture1(String url) {
        LatteLoader.newInstace().showLoading(mContext);
        Observable<String> observable = Observable.just(url);
        observable = observable.subscribeOn(Schedulers.io());
        observable = observable.map(new Function<String, String>() {
            @Override
            public String apply(String url1) throws Exception {
                File file = GlideApp.with(mContext.getApplicationContext())
                        .load(url1)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                String bitmapPath = "";
                // Without mounted external storage the chain emits an empty path and nothing is
                // copied.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return bitmapPath;
                }
                // MD5 of the URL as the name, so downloading the same URL again targets the same
                // file name.
                String picname = EncryptUtils.encryptMD5ToString(url);
                String fileName = picname + ".jpg";
                File picFile = FileUtil.createFile("Share", fileName);
                // Android 10 and later write through MediaStore into DCIM; older versions copy to
                // a file and broadcast a media scan so the gallery lists it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                    ContentResolver resolver = mContext.getContentResolver();
                    Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        OutputStream os = resolver.openOutputStream(insertUri);
                        // 步骤2：打开输入流，开始读取图片文件数据
                        FileInputStream in = new FileInputStream(file);
                        // 步骤3：将图片数据写入到输出流中
                        byte[] buf = new byte[1024]; // 创建一个缓冲区
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            os.write(buf, 0, len);
                        }
                        in.close();
                        os.close();

                        // This is the content URI's path, not a filesystem path.
                        return insertUri.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    FileUtil.copyFileTo(file, picFile);
                    Latte.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picFile)));
                }

                return picFile.getAbsolutePath();
            }
        });
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Both handlers hide the loader; the error handler also shows a failure message.
                LatteLoader.newInstace().stopLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                LatteLoader.newInstace().stopLoading();
                showMessage("图片下载失败，请稍后再试");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // onComplete runs only after a successful emission, since an error ends the chain
                // without it, so failed downloads never advance the counter.
                mShareImagesDownSize += 1;
                LatteLogger.d("down size = " + mShareImagesDownSize);
                if (mShareImagesDownSize == mShareIamgesSize) {
                    mShareImagesDownSize = 0;
                    showMessage("图片下载完成，请自己去微信发朋友圈");
                    ShareUtil.shareTextAndPicToWechat(mContext, "com.tencent.mm.ui.LauncherUI");
                }
            }
        });
    }


    /**
     * Decode options that downsample by inSampleSize, so 2 halves each side and keeps a quarter of
     * the pixels; the garbage-collection call is only a hint.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Like downPicture1 but downloads picUrl regardless of the entity, and records the saved path
     * in the entity's TAG field for the success message. IO and copy errors are caught inside map,
     * so the subscriber still receives the entity and reports whatever TAG holds.
     */
    private void downBigBitmap(MultipleItemEntity entity) {
        Observable<MultipleItemEntity> observable = Observable.just(entity);
        observable = observable.subscribeOn(Schedulers.io());
        observable = observable.map(new Function<MultipleItemEntity, MultipleItemEntity>() {
            @Override
            public MultipleItemEntity apply(MultipleItemEntity s) throws Exception {
                File file = GlideApp.with(mContext.getApplicationContext())
                        .load(picUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    return s;
                }
                String picname = EncryptUtils.encryptMD5ToString(picUrl);
                String fileName = picname + ".jpg";
                File picFile = new File("Share", fileName);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                        ContentResolver resolver = mContext.getContentResolver();
                        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try {
                            OutputStream os = resolver.openOutputStream(insertUri);
                            // 步骤2：打开输入流，开始读取图片文件数据
                            FileInputStream in = new FileInputStream(file);
                            // 步骤3：将图片数据写入到输出流中
                            byte[] buf = new byte[1024]; // 创建一个缓冲区
                            int len;
                            while ((len = in.read(buf)) != -1) {
                                os.write(buf, 0, len);
                            }
                            in.close();
                            os.close();

                            s.setField(CommonOb.MultipleFields.TAG, insertUri.getPath());
                            return s;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }else {
                        if (FileUtils.copyFile(file, picFile, null)) {
                            Latte.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picFile)));
                        }
                    }
                    s.setField(CommonOb.MultipleFields.TAG, picFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return s;
            }
        });
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Consumer<MultipleItemEntity>() {
            @Override
            public void accept(MultipleItemEntity s) throws Exception {
                LatteLoader.newInstace().stopLoading();
                showMessage("图片保存成功到：" + s.getField(CommonOb.MultipleFields.TAG));

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Guesses the MIME type from the file name's extension through the JDK file name map; it
     * returns null for an unknown extension.
     */
    public static String getMimeType(File file) {
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    @Override
    public void finish() {
        // The fade transition is applied right after super.finish so it replaces the default exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must precede inject so ARouter reads the new extras; initData then reloads,
        // appending new pages to mDelegates without clearing the old ones.
        this.setIntent(intent);
        ARouter.getInstance().inject(this);
        initData();
    }

    /**
     * 分享统计
     * @param statType 1-分享微信 2-分享朋友圈 3-保存本地 4-复制链接
     **/
    public void goodsMit(int statType){
        // The request runs 1.5 seconds later on a Handler bound to the calling thread's looper, as
        // a raw POST with no success or error handling and not tracked in mCalls.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RestClient.builder()
                        .url("v1/public/md-stat")
                        .params("goods_id",goodsId)
                        .params("type",statType)
                        .raw()
                        .build()
                        .postRaw();
            }
        },1500);
    }
}
