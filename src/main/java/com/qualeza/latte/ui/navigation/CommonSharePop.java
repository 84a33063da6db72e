/*
 * Builds a bottom share popup with a WeChat chat button, a Moments button, an optional copy-link
 * row and a cancel button. Each constructor inflates a layout, fills the url, thumbnail, title,
 * text and mini-program path fields from an entity, a bean or plain strings, and then attaches
 * click listeners that pass those values to ShareUtil. Most constructors shorten the logged-in
 * user's name and prefix it to the share title as "【name】推荐：". The coupon constructor starts a
 * request for a share image, and its buttons wait for that request to finish. onBeforeDismiss
 * cancels the request if it is still pending.
 */
package com.qualeza.latte.ui.navigation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.base.BuyWatchBean;
import com.qualeza.latte.ui.base.OnPgMaterialListener;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.toast.ToastUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * @description描述:公用的分享窗口
 */
public class CommonSharePop extends BasePopupWindow {
    /**
     * Public route fragments and image addresses for callers that build share links. The
     * constructors below receive paths that are already built and do not read these constants.
     */
    public static final String H5_RETUAN="h5/index.html#/reTuan";
    public static final String H5_WEI_WEI_LIST="h5/index.html#/community";
    public static final String H5_BEAN_MALL="h5/index.html#/beanMall";
    public static final String H5_CATEGORY="h5/index.html#/category_share";
    public static final String H5_CATEGORY_TOP="h5/index.html#/category_new";
    public static final String MINI_CATEGORY_TOP="/pages/category/category";
    public static final String MY_COUPON_SHARE_GZH="https://static.mall.example/1677810369711.png";
    public static final String MY_COUPON_SHARE_XCX="https://static.mall.example/1677810339090.png";
    /**
     * Web link passed to every share call. Some constructors add user or id query parameters to
     * it, so the base they receive must fit that query form.
     */
    private String url;
    private String goods_thumb;
    /**
     * Starts as "" so that constructors that never assign it (the boolean-showLink one, or an
     * unknown type) pass an empty path rather than null.
     */
    private String mpPath="";
    private String goods_title;
    private String content;
    private Context context;
    /**
     * Route prefixes that end in a query key. The type-based constructor appends the id, and for
     * type 1 further parameters.
     */
    public String COMMON_SHARE_H5="h5/index.html#/ActivityPage?id=";
    public String COMMON_RANK_SHARE_H5 ="h5/index.html#/GoodsRank?goods_id=";
    public String COMMON_RANK_SHARE_H5_NEW ="h5/index.html#/GoodsRank?id=";
    private ImageView imageView;
    /**
     * Pending request for the coupon share image. Only the coupon constructor sets it, and
     * onBeforeDismiss uses it to cancel the request.
     */
    private Call call;
    private String mp_goods_thumb;//商品合成分享图
    /**
     * Becomes true when the coupon image request ends, on success or on error. It means
     * "finished", not "succeeded"; the coupon share buttons refuse to share until it is set.
     */
    private boolean isGetShareImage;
    public String uuid;

/**
 * An empty entity makes the constructor return after inflating the layout, leaving the buttons
 * without listeners. The type argument selects how url and mpPath are built.
 */
public CommonSharePop(Context context,MultipleItemEntity goodsEntity, int type,String hot_title,String shareBgImg) {
        super(context);
    //绑定view
    setContentView(createPopupById(R.layout.pop_share_common_layout));
    if (EmptyUtils.isEmpty(goodsEntity)) {
        return;
    }
        this.context = context;
    String id = goodsEntity.getField(CommonOb.Share.SHARE_ID);
    String act_id = goodsEntity.getField(CommonOb.Share.SHARE_TOTAL_ID);
    goods_title = goodsEntity.getField(CommonOb.Share.SHARE_TITLE);
    content = goodsEntity.getField(CommonOb.Share.SHARE_CONTENT);
    goods_thumb = goodsEntity.getField(CommonOb.Share.SHARE_IMG);
    long userId = DataBaseUtil.getUserId();
    // Any type other than 0 or 1 leaves url null and mpPath "".
    switch (type) {
        case 0:
            // Example: id "42" gives url "h5/index.html#/GoodsRank?goods_id=42" and mpPath
            // "pages/goodsDetail/goodsRank/goodsRank?id=42".
            url = COMMON_RANK_SHARE_H5 + id;
            mpPath="pages/goodsDetail/goodsRank/goodsRank?id="+id;
            break;
        case 1:
             // Example: id "42", act_id "7" and user 100 give url
             // "h5/index.html#/GoodsRank?id=42&page_total_ids=7&uid=100". hot_title and shareBgImg
             // are appended to mpPath exactly as passed.
             StringBuffer sb=new StringBuffer(), param2=new StringBuffer();
             url=sb.append(COMMON_RANK_SHARE_H5_NEW).append(id)
                    .append("&page_total_ids=").append(act_id).append("&uid=").append(userId).toString();
             mpPath=param2.append("pages/goodsDetail/goodsRank/goodsRank")
                     .append("?ranktype=1").append("&page_total_ids=").append(act_id)
                     .append("&act_id=").append(id).append("&hot_title=").append(hot_title)
                     .append("&rid=").append(userId).append("&hot_bg=").append(shareBgImg).toString();

            break;

    }
    // The copy-link row is hidden and click_link gets no listener in this constructor.
    findViewById(R.id.layoutLink).setVisibility(View.GONE);
    String userName = DataBaseUtil.getUserInfo().getName();
    if (TextUtils.isEmpty(userName)) {
        userName = "";
    }
    // Names longer than three characters keep their first three plus "**", so "Alexander" becomes
    // "Ale**". Names of three characters or fewer stay whole.
    if (userName.length() > 3) {
        userName = userName.substring(0, 3) + "**";
    }
    final String temp;
    // userName can be empty only when the stored name was empty. In that case the bracketed name
    // is dropped and only "推荐：" precedes the title.
    if (EmptyUtils.isEmpty(userName)) {
        temp = "推荐：" + goods_title;
    } else {
        temp = "【" + userName + "】" + "推荐：" + goods_title;
    }
    // The chat button passes content first and the name-prefixed text in both later text slots.
    // The Moments button (first argument 1) passes the prefixed text first and content second.
    findViewById(R.id.click_wx).setOnClickListener(v -> {
        ShareUtil.shareWithSafe(0, content, temp, goods_thumb, url, "", temp,mpPath);
    });
    findViewById(R.id.click_wx_f).setOnClickListener(v -> {
        ShareUtil.shareWithSafe(1, temp, content, goods_thumb, url, "", "",mpPath);
    });
    findViewById(R.id.click_cancel).setOnClickListener(v -> {
        if (isShowing()) dismiss();
    });
}    public CommonSharePop(Context context, MultipleItemEntity goodsEntity,String url,String jumpType) {
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        if (EmptyUtils.isEmpty(goodsEntity)) {
            return;
        }
        this.context = context;
        long id = goodsEntity.getField(CommonOb.Share.SHARE_ID);
        // Example: url "h5/x" and id 5 give "h5/x?uid=5" and mpPath jumpType+"?rid=5". Here the
        // entity id, not the user id, fills both uid and rid.
        this.url=url+"?uid="+id;
        goods_title = goodsEntity.getField(CommonOb.Share.SHARE_TITLE);
        content = goodsEntity.getField(CommonOb.Share.SHARE_CONTENT);
        goods_thumb = goodsEntity.getField(CommonOb.Share.SHARE_IMG);
        mpPath=jumpType+"?rid="+id;
        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (userName.length() > 3) {
            userName = userName.substring(0, 3) + "**";
        }
        // Unlike the type-based constructor, the description also gets the name prefix. The chat
        // button sends the raw goods_title first and share_title later.
        final String share_title,share_des;
        if (EmptyUtils.isEmpty(userName)) {
            share_title = "推荐：" + goods_title;
            share_des = "推荐：" + content;
        } else {
            share_title = "【" + userName + "】" + "推荐：" + goods_title;
            share_des = "【" + userName + "】" + "推荐：" + content;
        }
        findViewById(R.id.layoutLink).setVisibility(View.GONE);
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            ShareUtil.shareWithSafe(0, goods_title, share_des, goods_thumb, this.url, "", share_title,mpPath);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithSafe(1, share_title, content, goods_thumb, this.url, "", "",mpPath);
        });
        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
    }

    /**
     * The int showLink parameter only tells this overload apart from the others. The link row is
     * hidden whatever its value.
     */
    public CommonSharePop(Context context, MultipleItemEntity goodsEntity,String url,String jumpType,int showLink) {
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        if (EmptyUtils.isEmpty(goodsEntity)) {
            return;
        }
        this.context = context;
        long id = goodsEntity.getField(CommonOb.Share.SHARE_ID);
        // Example: base "h5/index.html#/category_share", id 3 and user 100 give
        // "h5/index.html#/category_share?category_id=3&uid=100". mpPath becomes
        // jumpType+"?id=3&rid=100".
        this.url=url+"?category_id="+id+"&uid="+DataBaseUtil.getUserId();
        goods_title = goodsEntity.getField(CommonOb.Share.SHARE_TITLE);
        content = goodsEntity.getField(CommonOb.Share.SHARE_CONTENT);
        goods_thumb = goodsEntity.getField(CommonOb.Share.SHARE_IMG);
        mpPath=jumpType+"?id="+id+"&rid="+DataBaseUtil.getUserId();
        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (userName.length() > 3) {
            userName = userName.substring(0, 3) + "**";
        }
        final String share_title;
        if (EmptyUtils.isEmpty(userName)) {
            share_title = "推荐：" + goods_title;
        } else {
            share_title = "【" + userName + "】" + "推荐：" + goods_title;
        }
        findViewById(R.id.layoutLink).setVisibility(View.GONE);
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            ShareUtil.shareWithSafe(0, share_title, content, goods_thumb, this.url, "", share_title,mpPath);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithSafe(1, share_title, content, goods_thumb, this.url, "", "",mpPath);
        });
        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
    }
    /**
     * Reads its title from GoodFields.TITLE and its image from MultipleFields.IMAGE_URL rather
     * than the Share fields. It never assigns mpPath, so the Moments button sends "".
     */
    public CommonSharePop(Context context, MultipleItemEntity goodsEntity,String url,String jumpType,boolean showLink) {
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        if (EmptyUtils.isEmpty(goodsEntity)) {
            return;
        }
        this.context = context;
        goods_title = goodsEntity.getField(CommonOb.GoodFields.TITLE);
        content = goodsEntity.getField(CommonOb.Share.SHARE_CONTENT);
        goods_thumb = goodsEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String share_title = goodsEntity.getField(CommonOb.Share.SHARE_TITLE);
        // share_des holds the SHARE_IMG field value. Only the chat button's single-mini-image call
        // receives it, together with jumpType as its path.
        String share_des = goodsEntity.getField(CommonOb.Share.SHARE_IMG);
        findViewById(R.id.layoutLink).setVisibility(View.GONE);
        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (userName.length() > 3) {
            userName = userName.substring(0, 3) + "**";
        }
        final String title;
        if (EmptyUtils.isEmpty(userName)) {
            title = "推荐：" + share_title;
        } else {
            title = "【" + userName + "】" + "推荐：" + share_title;
        }
        final String title_mini;
        if (EmptyUtils.isEmpty(userName)) {
            // title_mini uses the full stored name from getUserInfo, not the shortened userName
            // used for title.
            title_mini = "好物商城@";
        } else {
            title_mini = "好物商城@" + DataBaseUtil.getUserInfo().getName();
        }
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            ShareUtil.shareWithSafeSingleMiniImage(0, title_mini, goods_title, goods_thumb, url, "", title, share_des,jumpType);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithSafe(1, title, content, goods_thumb, url, "", goods_title,mpPath);
        });
        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
    }

    /**
     * Here the content parameter is a mini-program path prefix, not text; the content field is set
     * to "". The popup stays without listeners when bean is empty.
     */
    public CommonSharePop(Context context, String shareH5, String title, String content, BuyWatchBean bean) {
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        if (EmptyUtils.isEmpty(bean)) {
            return;
        }
        this.context = context;
        long id = DataBaseUtil.getUserId();
        findViewById(R.id.layoutLink).setVisibility(View.GONE);

        // When subTitle is non-empty it is prefixed with "【title】". Otherwise shareContent is
        // subTitle itself, so both share buttons get empty or null text.
        String shareContent = EmptyUtils.isNotEmpty(bean.subTitle)?"【"+title+"】"+bean.subTitle:bean.subTitle;
        goods_thumb = bean.picImg;
        this.content="";
        // Example: shareH5 + "T" + "&id=9&uid=100" for bean.title "T", bean.id 9 and user 100. The
        // caller's prefix must therefore end where bean.title can be appended directly.
        this.url = shareH5 + bean.title + "&id=" + bean.id + "&uid=" + id;
        this.mpPath = content + bean.title + "&rid=" + id;
        TextBoldView textBoldView = (TextBoldView) findViewById(R.id.tvDefaultShare);
        textBoldView.setText("分享到");

        findViewById(R.id.click_wx).setOnClickListener(v -> {
            ShareUtil.shareWithRisk(0, shareContent, shareContent, goods_thumb, url, "", shareContent,this.mpPath);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithRisk(1, shareContent, this.content, goods_thumb, url, "", "",this.mpPath);
        });
        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            if (isShowing()) dismiss();
        });
    }

    /**
     * Takes ready-made strings and leaves the link row's visibility as the layout defines it. The
     * listeners use the captured parameters, so later changes to the fields do not affect them.
     */
    public CommonSharePop(Context context,String shareH5,String shareTitle,String shareContent,String picUrl,String jumpType){
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        this.context = context;
        this.url=shareH5;
        this.goods_title=shareTitle;
        this.content=shareContent;
        this.goods_thumb=picUrl;
        this.mpPath=jumpType;

        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        if (userName.length() > 3) {
            userName = userName.substring(0, 3) + "**";
        }
        final String title;
        if (EmptyUtils.isEmpty(userName)) {
            title = "推荐：" + shareTitle;
        } else {
            title = "【" + userName + "】" + "推荐：" + shareTitle;
        }
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            ShareUtil.shareWithRisk(0, shareContent,title, picUrl, shareH5, "", title,jumpType);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithRisk(1,title, shareContent, picUrl, shareH5, "", "",jumpType);
        });

        findViewById(R.id.click_link).setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is whatever ShareUtil.shareLink(0, shareH5) returns, not shareH5
            // itself.
            ClipData mClipData = ClipData.newPlainText("链接", ShareUtil.shareLink(0,shareH5));
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        });

        findViewById(R.id.click_cancel).setOnClickListener(v->{
            if (isShowing()) dismiss();
        });

    }
    /**
     * Appends "&uid=" and "&rid=" directly, so shareH5 and jumpType must already contain a query.
     * isLink decides whether the copy-link row shows.
     */
    public CommonSharePop(Context context,String shareH5,String shareTitle,String shareContent,String picUrl,String jumpType,boolean isLink){
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        long id = DataBaseUtil.getUserId();
        this.context = context;
        this.url=shareH5+ "&uid=" + id;
        this.goods_title=shareTitle;
        this.content=shareContent;
        this.goods_thumb=picUrl;
        this.mpPath=jumpType+ "&rid=" + id;

        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        final String shortName = userName.length() > 3 ? userName.substring(0, 3) + "**" : userName;
        if (isLink) {
            findViewById(R.id.layoutLink).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutLink).setVisibility(View.GONE);
        }
        // The "share_type" preference (default "mp") is read once here. A change made while the
        // popup is open does not affect the chat button.
        String shareType=LattePreference.getAppPreference().getString("share_type","mp");
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            String title="";
            String share_des="";
            // "wechat" builds the chat text from shareTitle, and any other value builds it from
            // shareContent. In both branches title and share_des are the same string.
            if ("wechat".equals(shareType)) {
                 share_des = EmptyUtils.isEmpty(shortName) ? "推荐：" + shareTitle : "【" + shortName + "】" + "推荐：" + shareTitle;
                 title = share_des;
            } else {
                 share_des = EmptyUtils.isEmpty(shortName) ? "推荐：" + shareContent : "【" + shortName + "】" + "推荐：" + shareContent;
                title = share_des;
            }
            ShareUtil.shareWithRisk(0, shareContent,title, picUrl, this.url, "",share_des,this.mpPath);
        });
        // The Moments text is always built from shareContent, whatever the share_type preference
        // says.
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            String share_des = EmptyUtils.isEmpty(shortName) ? "推荐：" + shareContent : "【" + shortName + "】" + "推荐：" + shareContent;
            ShareUtil.shareWithRisk(1,share_des, shareContent, picUrl, this.url, "", "",this.mpPath);
        });

        // The copied link comes from the original shareH5, so the uid added to this.url is not
        // included.
        findViewById(R.id.click_link).setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("链接", ShareUtil.shareLink(0,shareH5));
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        });

        findViewById(R.id.click_cancel).setOnClickListener(v->{
            if (isShowing()) dismiss();
        });

    }
    /**
     * showLink 0 hides the link row and any other value shows it. mp picks the image suffix and
     * the share type passed to shareWithRiskByPg.
     */
    public CommonSharePop(Context context,String shareH5,String shareTitle,String shareContent,String picUrl,String jumpType,int showLink, OnPgMaterialListener listener,int mp){
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        this.context = context;
        this.url=shareH5;
        this.goods_title=shareTitle;
        this.content=shareContent;
        this.goods_thumb=picUrl;
        this.mpPath=jumpType;
        if (showLink==0) findViewById(R.id.layoutLink).setVisibility(View.GONE);
        else findViewById(R.id.layoutLink).setVisibility(View.VISIBLE);
        TextBoldView textBoldView = (TextBoldView) findViewById(R.id.tvDefaultShare);
        textBoldView.setText("分享页面");
        // shareContent must be non-null. Text longer than 200 characters is cut to its first 199,
        // so 250 becomes 199, while exactly 200 stays as it is.
        String share_content=shareContent.length()>200?shareContent.substring(0,199):shareContent;
        // mp==1 appends the crop suffix formatted with four values of 100 and sends "wechat". Any
        // other mp appends the unformatted thumbnail resource and sends "mp".
        String size =String.format( context.getString(R.string.String_image_url_crop_info),100,100,100,100);
        String size_mp =String.format( context.getString(R.string.String_image_xcx_thumb_2));
        String share_image=mp==1?picUrl+size:picUrl+size_mp;
        String share_type=mp==1?"wechat":"mp";
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            // The listener receives 1 for the chat button and 2 for Moments before the share call
            // runs.
            if (listener!=null) listener.shareTypeWith(1);
            ShareUtil.shareWithRiskByPg(0, share_content,"", share_image, shareH5, "", share_content,jumpType,share_type);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            if (listener!=null) listener.shareTypeWith(2);
            ShareUtil.shareWithRiskByPg(1,share_content, "", share_image, shareH5, "", share_content,jumpType,share_type);
        });

        findViewById(R.id.click_link).setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("链接", ShareUtil.shareLink(0,shareH5));
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        });

        findViewById(R.id.click_cancel).setOnClickListener(v->{
            if (isShowing()) dismiss();
        });

    }

    //-------------------------------领劵分享-------------------------//
    public CommonSharePop(Context context, String shareH5, String picUrl, String compositePicUrl, String jumpType, String nickName, String uuid) {
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_coupon_layout));

        this.context = context;
        this.url = shareH5;
        this.goods_thumb = picUrl;
        this.mpPath = jumpType;
        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        String shareContent;
        this.goods_title = "好物商城-领券下单更省钱";
        View layoutShare=null;
        if (!TextUtils.isEmpty(nickName)) {
            // The full stored userName goes into the coupon text here; this path applies no
            // shortening.
            shareContent = "【" + userName + "】" + "送【" + nickName + "】一张优惠券，赶紧来领取吧~";
            layoutShare=LayoutInflater.from(context).inflate(R.layout.layout_share_coupon_userid,null,false);
            layoutShare.findViewById(R.id.layout_share);
            imageView = layoutShare.findViewById(R.id.iv_thumb);

            TextView tvName = layoutShare.findViewById(R.id.tv_username);
            tvName.setText(nickName);

        } else {
            shareContent = "【" + userName + "】" + "送你一张优惠券，赶紧来领取吧~";
        }

        this.content = shareContent;
        this.mp_goods_thumb = compositePicUrl;

         //获取分享图片
        getCouponShareImage();

        View finalLayoutShare = layoutShare;
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            // Before the request finishes, a tap only shows a wait toast. After an error the flag
            // is also true, so sharing goes ahead with the images passed to the constructor.
            if(isGetShareImage){
                if(nickName!=null&& !TextUtils.isEmpty(nickName)){
                    // With a nickName the chat share sends the rendered card bitmap; without one
                    // it sends the mp_goods_thumb address. The Moments button always sends the
                    // address.
                    ShareUtil.shareWithRiskSingleMiniImage(0, this.goods_title, this.content, goods_thumb, this.url, "", this.content, getShareBitmap(context, finalLayoutShare), this.mpPath);
                }else{
                    ShareUtil.shareWithRiskSingleMiniImage(0, this.goods_title, this.content, goods_thumb, this.url, "", this.content, mp_goods_thumb, this.mpPath);
                }
            }else {
                ToastUtils.show("分享图片获取中，请稍后再试");
            }
        });

        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            if(isGetShareImage){
                ShareUtil.shareWithRiskSingleMiniImage(1, this.content, this.content, goods_thumb, this.url, "", this.content,  mp_goods_thumb,this.mpPath);
            }else {
                ToastUtils.show("分享图片获取中，请稍后再试");
            }
        });


        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            // Dismisses without checking isShowing, unlike the other constructors' cancel buttons.
            dismiss();
        });
    }

    /**
     * Leaves goods_title and content unset until a tap. Each share button fills them through
     * setPrizeTexts and then reads them. isShowWxf toggles the Moments row.
     */
    public CommonSharePop(Context context, boolean isShowWxf, String shareH5, String picUrl, String jumpType) {
        super(context);
        //绑定view
        setContentView(createPopupById(R.layout.pop_share_common_layout));
        this.context = context;
        this.url = shareH5;
        this.goods_thumb = picUrl;
        this.mpPath = jumpType;
        if (!isShowWxf) findViewById(R.id.layoutWxf).setVisibility(View.GONE);
        else findViewById(R.id.layoutWxf).setVisibility(View.VISIBLE);
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            setPrizeTexts();
            ShareUtil.shareWithRisk(0, goods_title, content, picUrl, shareH5, "", content, jumpType);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            setPrizeTexts();
            ShareUtil.shareWithRisk(1, this.goods_title, this.content, picUrl, shareH5, "", this.content, jumpType);
        });

        findViewById(R.id.click_link).setOnClickListener(v->{
            ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw shareH5, where the other constructors pass it through
            // ShareUtil.shareLink.
            ClipData mClipData = ClipData.newPlainText("链接", shareH5);
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("复制成功");
        });

        findViewById(R.id.click_cancel).setOnClickListener(v->{
            if (isShowing()) dismiss();
        });
    }

    /**
     * 取消请求
     */
    @Override
    public boolean onBeforeDismiss() {
        // Cancelling on dismissal keeps the coupon callback from writing to the fields or loading
        // into the card after the popup closes. call is non-null only for the coupon constructor.
        if(call!=null && !call.isCanceled()){
            call.cancel();
        }
        return super.onBeforeDismiss();
    }

    /**
     * Stores the prize texts on the fields for both share buttons. The name is read at tap time,
     * not at construction.
     */
    private void setPrizeTexts() {
        String userName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        // With an empty name the texts become "【】送您一份奖品！" and "【】送您一份奖品！点击进入领取".
        goods_title = "【" + userName + "】" + "送您一份奖品！";
        content = "【" + userName + "】" + "送您一份奖品！点击进入领取";
    }

    private void getCouponShareImage(){
        // Issues a GET to the coupon share-image endpoint, with a loader tied to the popup's
        // context.
        call = RestClient.builder().url("v1/coupon/get-share-img").loader(getContext()).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The flag is set before parsing, so a parse failure still unlocks the buttons and
                // keeps the earlier images. A response without "data" makes getString return null,
                // which then replaces both image fields.
                isGetShareImage=true;
                try {
                    JSONObject object = JSON.parseObject(response);
                    String result = object.getString("data");
                    goods_thumb=result;
                    mp_goods_thumb=result;
                    // imageView exists only when a nickName was given, so the card's thumbnail is
                    // loaded only in that case.
                    if(imageView!=null){
                        ImageShowUtils.load(context, imageView, mp_goods_thumb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                isGetShareImage=true;
            }
        }).build().get();

    }
    /**
     * 分享图片生成bitMap
     */
    public Bitmap getShareBitmap(Context context, View layout_share){
        // The card is never attached to a window, so it has no size until measured. It is forced
        // to exactly 250×200 pt, converted to pixels, laid out at the origin and drawn into a new
        // ARGB_8888 bitmap on each call. layout_share must be non-null.
        int width = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.pt2px(context, 250), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.pt2px(context, 200), View.MeasureSpec.EXACTLY);
        layout_share.measure(width, height);
        layout_share.layout(0,0,layout_share.getMeasuredWidth(),layout_share.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(layout_share.getMeasuredWidth(), layout_share.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout_share.draw(canvas);
        return bitmap;
    }
}
