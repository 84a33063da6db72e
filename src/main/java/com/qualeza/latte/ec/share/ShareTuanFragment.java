/*
 * Builds a group-buy share poster and can snapshot it as a bitmap. onBindView reads product, price
 * and group figures from the arguments and draws a local QR for an H5 join-group link. It then
 * fills in the title, price, struck-through original price, group and sales count, and remaining
 * slots. getShareBitmap copies mLayoutShare through the view drawing cache, and screen adaptation
 * uses a 500dp height design size.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.joanzapata.iconify.widget.IconTextView;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareTuanFragment extends BaseEcFragment implements CustomAdapt {
  @BindView(R2.id.iconArrow1) IconTextView mIconArrow1;
  @BindView(R2.id.iconArrow2) IconTextView mIconArrow2;
  @BindView(R2.id.iconArrow3) IconTextView mIconArrow3;
  @BindView(R2.id.ivImage) AppCompatImageView mIvImage;
  @BindView(R2.id.ivQr) AppCompatImageView mIvQr;
  @BindView(R2.id.layout1) LinearLayoutCompat mLayout1;
  @BindView(R2.id.layout2) LinearLayoutCompat mLayout2;
  @BindView(R2.id.layout3) LinearLayoutCompat mLayout3;
  @BindView(R2.id.layout4) LinearLayoutCompat mLayout4;

  @BindView(R2.id.layoutQr) LinearLayoutCompat mLayoutQr;
  @BindView(R2.id.layoutShare) View mLayoutShare;

  @BindView(R2.id.layoutTag) LinearLayoutCompat mLayoutTag;
  @BindView(R2.id.tvNumber) AppCompatTextView mTvNumber;
  @BindView(R2.id.tvOriginalPrice) AppCompatTextView mTvOriginalPrice;
  @BindView(R2.id.tvPrice) AppCompatTextView mTvPrice;
  @BindView(R2.id.tvTag) AppCompatTextView mTvTag;
  @BindView(R2.id.tvTitle) AppCompatTextView mTvTitle;
  int type;

  private String pic ="";

  private String mShareAvatar ="";
  private String mShareUserName ="";
  private String groupSn ="";

  /**
   * Packs the poster data into the arguments under the keys onBindView reads back, so the fragment
   * should be created through this method.
   */
  public static ShareTuanFragment newInstance(
    String groupSn , int id, long uid,String pic,String title,double original,double shop,int success_num,int differ_num,int goods_sale_num,int platformType) {
    ShareTuanFragment fragment = new ShareTuanFragment();
    Bundle args = new Bundle();
    args.putInt("id", id);
    args.putInt("platformType", platformType);
    args.putString("thumb", pic);
    args.putString("title", title);
    args.putDouble("original", original);
    args.putLong("uid", uid);
    args.putDouble("shop", shop);
    args.putInt("success_num", success_num);
    args.putInt("differ_num", differ_num);
    args.putString("groupSn", groupSn);
    args.putInt("goods_sale_num", goods_sale_num);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public Object setLayout() {
    return R.layout.frag_share_tuan;
  }

  @Override public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    // Enables AutoSize's per-fragment adaptation, which is needed for this class's getSizeInDp and
    // isBaseOnWidth values to be applied.
    AutoSizeConfig.getInstance().setCustomFragment(true);
    Bundle bundle = getArguments();
    pic =bundle.getString("thumb");
    String title = bundle.getString("title");
    int id = bundle.getInt("id");
    int surplus = bundle.getInt("differ_num");
    int show = bundle.getInt("platformType");

    int success_num = bundle.getInt("success_num");
    int goods_sale_num = bundle.getInt("goods_sale_num");

    long uid = bundle.getLong("uid");
    double original = bundle.getDouble("original");
    double shop = bundle.getDouble("shop");

    groupSn= bundle.getString("groupSn");


     // The uid appears as both uid and share_user; ShareUtil.shareLink turns the relative H5 path
     // into the link the QR encodes.
     String url="h5/index.html#/joinGroup?groupSn=" + groupSn + "&uid=" + uid+ "&share_from=goods_img&app_type=android&share_user="+uid;
    url=ShareUtil.shareLink(1,url);

    // The QR is drawn synchronously at 38pt square, so it is already in place when getShareBitmap
    // runs.
    Bitmap myBitmap = QRCodeUtil.createQRCodeBitmap(url, AutoSizeUtils.pt2px(mContext, 38), AutoSizeUtils.pt2px(mContext, 38),
      "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
    ImageShowUtils.load(mContext, mIvQr, myBitmap);


    ImageShowUtils.load(mContext, mIvImage, pic);

    mTvTitle.setText(title);
    // Prices use plain double concatenation, so 9.9 reads "¥9.9" and 10 reads "¥10.0", unlike the
    // doubleTrans formatting used in the list adapter.
    String price = "¥" + shop;
    String or = "¥" + original;

    SpannableString sp = new SpannableString(price);
    mTvPrice.setText(sp);

    SpannableString oriSpan = new SpannableString(or);
    StrikethroughSpan span = new StrikethroughSpan();
    // The strike covers the whole original price, ¥ included.
    oriSpan.setSpan(span, 0, or.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    mTvOriginalPrice.setText(oriSpan);

    // For 3 and 120 this reads "3人成团 | 销量120".
    String salesNum =success_num + "人成团 | 销量"+goods_sale_num ;
    mTvNumber.setText(salesNum);

    // A differ_num of 2 reads "仅剩2个名额".
    String tag = "仅剩"+ surplus + "个名额";
    mTvTag.setText(tag);

  }



  /**
   * Temporarily turns on drawing caching with a transparent background, builds the cache, copies
   * it, and restores the view's earlier settings. It returns null if no cache could be built, for
   * example before the view has been laid out.
   */
  public Bitmap getShareBitmap(){

    View v = mLayoutShare;
    v.clearFocus();
    v.setPressed(false);
    // 能画缓存就返回false
    boolean willNotCache = v.willNotCacheDrawing();
    v.setWillNotCacheDrawing(false);
    int color = v.getDrawingCacheBackgroundColor();
    v.setDrawingCacheBackgroundColor(0);
    // A non-zero previous background means an existing cache may carry that colour, so the cache
    // is dropped to force a rebuild with transparency.
    if (color != 0) {
      v.destroyDrawingCache();
    }

    v.buildDrawingCache();
    Bitmap cacheBitmap = v.getDrawingCache();
    if (cacheBitmap == null) {
      return null;
    }

    // 把一个View转换成图片
    cacheBitmap = Bitmap.createBitmap(cacheBitmap);
    // destroyDrawingCache recycles the cache bitmap, which is why the bitmap was copied just
    // before this call.
    v.destroyDrawingCache();
    // Restores the caching flag and background colour so the view behaves as it did before the
    // snapshot.
    v.setWillNotCacheDrawing(willNotCache);
    v.setDrawingCacheBackgroundColor(color);
    return cacheBitmap;
  }

  /**
   * With isBaseOnWidth false, 500 is the design height: the screen height is treated as 500dp, and
   * sizes scale from that.
   */
  @Override public float getSizeInDp() {
    return 500;
  }

  @Override public boolean isBaseOnWidth() {
    return false;
  }
}
