/*
 * Builds a single-product share card with the product's price, title, end time and description,
 * the sharer's avatar and nickname, and a QR code, and lets the hosting screen capture that card
 * as a bitmap. onBindView reads back the arguments packed by newInstance and fills the views. It
 * picks the QR source from the stored share_type preference: for "mp" it asks the server for a QR
 * image through getQr, otherwise it encodes a web link locally. bitmapIsReady and the optional
 * OnImageReadyListener tell the host when the QR is in place. getShareBitmap then renders
 * mLayoutShare from its drawing cache.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShareImageSingleFragment extends BaseEcFragment implements CustomAdapt {
    private static final String TAG = "ShareImageSingleFragmen";
    /**
     * Product image URL from the "thumb" argument, loaded into mIvTop.
     */
    private String pic = "";
    private String mShareAvatar = "";//用户的头像路径
    private String mShareUserName= "";//用户名字

    @BindView(R2.id.guidelineTop)
    Guideline mGuidelineTop;
    @BindView(R2.id.guidelineBottom)
    Guideline mGuidelineBottom;
    @BindView(R2.id.ivTitle)
    AppCompatImageView mIvTitle;
    @BindView(R2.id.ivTop)
    AppCompatImageView mIvTop;
    @BindView(R2.id.tvShopPrice)
    AppCompatTextView mTvShopPrice;
    @BindView(R2.id.tvMarketPrice)
    AppCompatTextView mTvMarketPrice;
    @BindView(R2.id.ivQr)
    AppCompatImageView mIvQr;
    @BindView(R2.id.ivQrAvatar)
    AppCompatImageView mIvQrAvatar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvTime)
    AppCompatTextView mTvTime;
    @BindView(R2.id.tvNickName)
    AppCompatTextView mTvNickName;
    @BindView(R2.id.tvNickNameSuffix)
    TextView mTvNickNameSuffix;
    @BindView(R2.id.tvDes)
    TextView mTvDes;
    @BindView(R2.id.layoutShare)
    ConstraintLayout mLayoutShare;
    private ShareGridAdapter adapter;
    private UserProfile userInfo;
    /**
     * Set by the host through setOnReadyListener; it is called only after the server QR image
     * finishes loading, not on the locally encoded path.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;
    private String miniUrl="";
    private String mScene = "";
    /**
     * Set synchronously for the local QR, but only after Glide delivers the image for the server
     * QR.
     */
    private boolean bitmapIsReady = false;
    private int shareStyle = 1;
    /**
     * Wholesale flag from the arguments; a nonzero value adds ",Q" to the mini-program scene, and
     * the value goes into is_can_wholesale of the web link.
     */
    private int isPiFa = 0;

    /**
     * Packs all card data into the fragment arguments, and onBindView reads them back by the same
     * keys, so a key renamed here must be renamed there too. product_title is stored under
     * "subTitle" and memberTpe under "memberType".
     */
    public static ShareImageSingleFragment newInstance(int id, long uid, String thumb, String title,
                                                       double original, double shop, String time, String product_title,
                                                       String des,int platformType,int memberTpe,int
                                                               isPiFa,String cpn_info) {
        ShareImageSingleFragment fragment = new ShareImageSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("thumb", thumb);
        bundle.putString("title", title);
        bundle.putString("time", time);
        bundle.putInt("platformType", platformType);
        bundle.putDouble("original", original);
        bundle.putDouble("shop", shop);
        bundle.putLong("uid",uid);
        bundle.putString("subTitle",product_title);
        bundle.putString("des",des);
        bundle.putInt("memberType",memberTpe);
        bundle.putInt("isPiFa", isPiFa);
        bundle.putString("cpn_info", cpn_info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_share_image_single_2;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // If the user record cannot be read, the avatar and name stay as empty strings and the
        // rest of the card still renders.
        try {
            userInfo = DataBaseUtil.getUserInfo();
            mShareAvatar = userInfo.getAvatar();
            mShareUserName = userInfo.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        pic = bundle.getString("thumb");
        String title = bundle.getString("title");
        int id = bundle.getInt("id");
        String cpn_info = bundle.getString("cpn_info");
        isPiFa = bundle.getInt("isPiFa");
        // A missing key falls back to 2 for platformType here and to 1 for memberType below; the
        // other getInt, getLong and getDouble reads fall back to 0.
        int platformType = bundle.getInt("platformType",2);
        long uid = bundle.getLong("uid");
        double original = bundle.getDouble("original");
        double shop = bundle.getDouble("shop");
        String time = bundle.getString("time");
        String subTitle = bundle.getString("subTitle");
        String des = bundle.getString("des");


        // Relative H5 goods-detail path, which ShareUtil.shareLink turns into the link encoded by
        // the local QR branch only. For id 12 and uid 34 the query begins
        // id=12&uid=34&share_from=goods_img.
        StringBuilder shareWebUrlBuilder = new StringBuilder();
        shareWebUrlBuilder.append("h5/index.html#/goodsDetail?");
        shareWebUrlBuilder.append("id=").append(id);
        shareWebUrlBuilder.append("&uid=").append(uid);
        shareWebUrlBuilder.append("&share_from=").append("goods_img");
        shareWebUrlBuilder.append("&app_type=").append("android");
        shareWebUrlBuilder.append("&share_user=").append(uid);
        shareWebUrlBuilder.append("&is_can_wholesale=").append(isPiFa);
        String webUrl = ShareUtil.shareLink(1,shareWebUrlBuilder.toString());
        // cpn_info is appended after shareLink, so it is added to whatever string that call
        // returns.
        if (EmptyUtils.isNotEmpty(cpn_info)) {
            webUrl += "&cpn_info=" + cpn_info;
        }
        int memberType = bundle.getInt("memberType", 1);

        String share_type = "mp";
        // A failed read leaves share_type at "mp", so the server QR is the default path.
        try {
            share_type = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("mp".equals(share_type)) {
            // The scene is comma-separated: id, uid and member type, then an optional Q for
            // wholesale and then cpn_info; a zero id or uid leaves that field empty. With id 12,
            // uid 34, member type M and cpn_info abc, retail gives "12,34,M,abc" and wholesale
            // gives "12,34,M,Q,,abc".
            StringBuffer sb = new StringBuffer();
            sb.append(id == 0 ? "" : id);
            sb.append(",");
            sb.append(uid == 0 ? "" : uid);
            sb.append("," + DataBaseUtil.getMemberType());
            sb.append(isPiFa == 0 ? "" : ",Q");
            if(EmptyUtils.isNotEmpty(cpn_info)) {
                if (isPiFa == 0) {
                    sb.append(",");
                    sb.append(cpn_info);
                } else {//批发无零售渠道参数
                    sb.append(",,");
                    sb.append(cpn_info);
                }
            }
            mScene = sb.toString();
            getQr();
        } else {
            // Encodes webUrl into a square QR bitmap whose 65pt side is converted to pixels by
            // AutoSize, black on white. The image exists at once, so bitmapIsReady is set here
            // without notifying the listener.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(
                    webUrl,// 内容
                    AutoSizeUtils.pt2px(mContext,65), AutoSizeUtils.pt2px(mContext,65), "UTF-8", "H", "0",
                    Color.BLACK, Color.WHITE);
            bitmapIsReady = true;
            ImageShowUtils.load(mContext, mIvQr, bitmap);
        }

        ImageShowUtils.load(mContext,mIvTop, pic);
        mTvTitle.setText(title);
        String shopPrice = "¥ " + TonnyUtil.doubleTrans(shop);
        String marketPrice = "市场价:" + "¥" + TonnyUtil.doubleTrans(original);
        mTvShopPrice.setText(shopPrice);
        TonnyUtil.tonnyShopCartMoneyStyle(getActivity(), mTvShopPrice);
        SpannableString spannableString = new SpannableString(marketPrice);
        // The strikethrough runs from index 4, just past the four-character label "市场价:", to the
        // end. For "市场价:¥99" only "¥99" is struck.
        spannableString.setSpan(new StrikethroughSpan(), 4, marketPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvMarketPrice.setText(spannableString);

        mTvTime.setText(time+"结束");
        mTvMarketPrice.setVisibility(View.VISIBLE);
        ImageShowUtils.load(mContext,mIvQrAvatar,mShareAvatar, ImageOptionUtils.getCircleAvatarOptions());
      String nikeName = mShareUserName;
        mTvNickName.setText(nikeName);
        mTvDes.setText(des);
        // Runs after the nickname is laid out, so that ellipsis can be measured. If the last line
        // shows every character, the suffix text is set. Otherwise the name is cut to the visible
        // end minus 8 characters and the suffix is left unchanged; a visible end of 20 keeps the
        // first 12 characters.
        mTvNickName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean isfirstRunning = true;
            @Override
            public void onGlobalLayout() {
                // Stops the trimming branch from running a second time on the already shortened
                // name.
                if (!isfirstRunning) return;
                Layout layout = mTvNickName.getLayout();
                if (mTvNickName != null && layout != null) {
                    int lineCount = layout.getLineCount();
                    //去掉监听器
                    mTvNickName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //最后一行被省略的字符数
                    int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                    if (ellipsisCount == 0) {
                        mTvNickNameSuffix.setText("的微折购小店");
                    }else {
                        String substring = mTvNickName.getText().toString().substring(0, layout.getLineVisibleEnd(lineCount - 1)-8);
                        mTvNickName.setText(substring);
                        isfirstRunning = false;
                    }

                }
            }
        });
    }

    /**
     * Posts the scene and the mini-program page to the QR endpoint; the response JSON must hold
     * data.qr_url and data.is_default. The returned call is kept in the base fragment's mCalls.
     */
    private void getQr() {
        Call call = RestClient.builder().url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page","pages/goodsDetail/goodsDetail")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        com.alibaba.fastjson.JSONObject obg = com.alibaba.fastjson.JSON.parseObject(response);
                        JSONObject object = obg.getJSONObject("data");
                        String qr_url = object.getString("qr_url");
                        int is_default = object.getIntValue("is_default");

                        // An is_default of 1 hides the avatar overlay on the QR; any other value
                        // shows it.
                        mIvQrAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);

                        ImageShowUtils.load(mContext, mIvQr, qr_url, ImageOptionUtils.getRoundOptions( AutoSizeUtils.pt2px(mContext,4)), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide, and
                                // bitmapIsReady stays false.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // The flag and the listener fire first, and returning false below
                                // still lets Glide set the image into mIvQr.
                                bitmapIsReady = true;
                                if (onImageReadyListener != null) {
                                    onImageReadyListener.onImageReady();
                                }
                                return false;
                            }

                        });

                    }
                }).raw().error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }

    /**
     * Clears focus and pressed state so that neither shows in the image, then forces caching on
     * with a transparent cache background. Both settings are put back after the copy. Returns null
     * when no cache bitmap can be built.
     */
    public Bitmap getShareBitmap() {

        View view = mLayoutShare;
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-transparent background is thrown away so that the rebuild uses
        // the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // Copied before destroyDrawingCache below, which frees the cached bitmap that would
        // otherwise be returned.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Lets the host wait until the QR is in place before calling getShareBitmap.
     */
    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen as if its height were 875
     * design units.
     */
    @Override
    public float getSizeInDp() {
        return 875;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener onImageReadyListener) {
       this. onImageReadyListener = onImageReadyListener;
    }

    /**
     * Detaches the host callback, so a QR that finishes loading later no longer calls into it.
     */
    public void removeOnReady(){
        onImageReadyListener = null;
    }
}
