/*
 * Builds a shareable shopping-bag card and lets the host ShareShoppingActivity capture it as an
 * image. onBindView reads the bag and user details from the arguments and builds an H5 share link.
 * Depending on the stored share_type, it then either requests a mini-program QR from the server or
 * draws a local QR for that link. Row data comes from the host activity's items. getShareBitmap
 * renders the full scroll content only once the QR is in place, and the OnImageReadyListener tells
 * the host when a server QR has finished loading.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShareShoppingBagFragment extends BaseEcFragment {
  @BindView(R2.id.ivAvatar) ImageView ivAvatar;
  @BindView(R2.id.tvName) TextView tvName;
  @BindView(R2.id.tvCreateTime) TextView tvCreateTime;
  @BindView(R2.id.recyclerView) RecyclerView recyclerView;

  @BindView(R2.id.layoutShareContent) NestedScrollView layoutShareContent;

  ShareShoppingAdapter mAdapter;

  @BindView(R2.id.ivQr) ImageView ivQr;
  @BindView(R2.id.tvTitle) TextView tvTitle;

  @BindView(R2.id.ivAvatarQr) ImageView ivAvatarQr;

  @BindView(R2.id.layoutTips) View layoutTips;

  int type;
  /**
   * Comma-joined scene string sent with the QR request, built only in mp mode.
   */
  private String mScene = "";
  /**
   * Turns true at once for a local QR, or once Glide reports the server QR image ready; nothing
   * sets it back to false.
   */
  private boolean bitmapIsReady;
  ShareShoppingActivity.OnImageReadyListener onImageReadyListener;


  String shareTitle="";
  private String goods_thumb ="";
  private String url ="";
  private String id ="";

  public static ShareShoppingBagFragment newInstance(String id ,String shareTitle, String username, String avatar, String time, String goods_thumb) {
    Bundle args = new Bundle();
    args.putString("id", id);
    args.putString("title", shareTitle);
    args.putString("user_name", username);
    args.putString("user_avatar", avatar);
    args.putString("time", time);
    args.putString("thumb", goods_thumb);
    ShareShoppingBagFragment fragment = new ShareShoppingBagFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public Object setLayout() {
    return R.layout.share_shopping_bag;
  }

  @Override public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
    Bundle bundle = getArguments();
    id = bundle.getString("id");
    shareTitle = bundle.getString("title");
    goods_thumb = bundle.getString("thumb");
    String share_type="";
    try {
      // A missing preference defaults to mp, and any exception while reading it also falls back to
      // mp.
      share_type = LattePreference.getAppPreference().getString("share_type", "mp");
    } catch (Exception e) {
      e.printStackTrace();
      share_type = "mp";
    }
    long uid = DataBaseUtil.getUserId();

    // The uid appears both as uid and as share_user. ShareUtil.shareLink turns this relative H5
    // path into the final link, which getShareWebPageUrl returns.
    url="h5/index.html#/shareBag?bag_id=" + id + "&uid=" + uid+ "&share_from=goods_img&app_type=android&share_user="+uid;
    url=ShareUtil.shareLink(1,url);

    if ("mp".equals(share_type)){
      // For bag id 12, uid 34 and member type m this gives "12,34,m"; a uid of 0 leaves its slot
      // empty, giving "12,,m".
      mScene =new StringBuffer().append(id).append(",").append(uid==0?"":uid)
        .append(","+DataBaseUtil.getMemberType())
        .toString();

      // The avatar overlay starts visible over the QR; the server response may hide it again.
      ivAvatarQr.setVisibility(View.VISIBLE);
      getQr();
    }else {
      // The local QR is built synchronously at 60pt square, so the card can be captured at once;
      // is_default stays 0 here.
      Bitmap myBitmap = QRCodeUtil.createQRCodeBitmap(url, AutoSizeUtils.pt2px(mContext, 60), AutoSizeUtils.pt2px(mContext, 60),
        "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
      bitmapIsReady=true;
      ImageShowUtils.load(mContext,ivQr,myBitmap);

      ivAvatarQr.setVisibility(View.GONE);

    }


    tvTitle.setText(shareTitle);
    tvName.setText(bundle.getString("user_name", "") + "的购物袋");
    tvCreateTime.setText(bundle.getString("time", ""));
    ImageShowUtils.load(mContext, ivAvatar, bundle.getString("user_avatar", ""),
      ImageOptionUtils.getCircleAvatarOptions());

    ImageShowUtils.load(mContext, ivAvatarQr, bundle.getString("user_avatar", ""),
      ImageOptionUtils.getCircleAvatarOptions());
    FragmentActivity activity = getActivity();

    // The adapter exists only when the host is ShareShoppingActivity, and setItems depends on it.
    if (activity instanceof ShareShoppingActivity) {
      mAdapter = new ShareShoppingAdapter(((ShareShoppingActivity) activity).getItems());
      recyclerView.setAdapter(mAdapter);
    }

    // Waits for the first layout and hides the scroll hint when the content fits without scrolling
    // either way. The listener then removes itself, so the check runs only once.
    layoutShareContent.getViewTreeObserver()
      .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          if (!layoutShareContent.canScrollVertically(1)
            && !layoutShareContent.canScrollVertically(-1)) {
            layoutTips.setVisibility(View.GONE);
          } else {
            layoutTips.setVisibility(View.VISIBLE);
          }
          layoutShareContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      });
  }

  boolean disable_share;
  @Override public void onResume() {
    super.onResume();

  }

  public void setItems(List<MultipleItemEntity> data) {
    mAdapter.setNewData(data);
  }

  /**
   * Posts the scene and the mini-program page to the QR endpoint with referrer_uid 0. On success
   * it reads data.qr_url and data.is_default, and hides the avatar overlay when is_default is 1.
   * It then loads the QR through a Glide listener that marks the card ready and notifies the host.
   */
  private void getQr() {
    Call call =RestClient.builder()
      .url("v1/public/qr-code")
      .params("scene",mScene)
      .params("page","pages/shoppingBag/shoppingBag")
      .params("referrer_uid", 0)
      .success(new ISuccess() {
        @Override public void onSuccess(String response) {
          JSONObject object = JSON.parseObject(response);
          JSONObject data = object.getJSONObject("data");
          String qr_url = data.getString("qr_url");
          is_default = data.getIntValue("is_default");
          ivAvatarQr.setVisibility(is_default==1?View.GONE:View.VISIBLE);

          ImageShowUtils.load(mContext, ivQr, qr_url
            , ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
              @Override
              public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; bitmapIsReady stays false, so
                // capture remains refused.
                return false;
              }

              @Override
              public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                bitmapIsReady=true;
                if (onImageReadyListener!=null){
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
   * Server flag from the QR response, 0 until a response arrives; a value of 1 blocks capture in
   * getShareBitmap.
   */
  private int is_default;
  /**
   * Returns the rendered card only when the QR is ready and is_default is 0. Otherwise it shows a
   * wait message and returns null, so callers must handle null.
   */
  public Bitmap getShareBitmap(){
    if (bitmapIsReady&&is_default==0){
      return getBitmap();
    }else {
      showMessage("请等待二维码图片加载成功后再下载");
    }
    return null;
  }

  /**
   * The host registers here to hear when the server QR finishes loading, and clears the
   * registration with removeOnReady.
   */
  public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener onImageReadyListener) {
    this.onImageReadyListener = onImageReadyListener;
  }

  public void removeOnReady(){
    this.onImageReadyListener=null;
  }

  public String getShareWebPageUrl() {
    return url;
  }

  /**
   * Sums the heights of the scroll view's children so the bitmap spans the full content, not just
   * the visible part, at the scroll view's width. It must run after layout, because a zero width
   * or height makes createBitmap throw.
   */
  public Bitmap getBitmap() {
    int h = 0;
    int childCount = layoutShareContent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = layoutShareContent.getChildAt(i);
      h += child.getHeight();
    }

    // 创建对应大小的bitmap
    Bitmap bit;
    try{
    bit = Bitmap.createBitmap(layoutShareContent.getWidth(), h, Bitmap.Config.ARGB_8888);
    }catch (Exception | OutOfMemoryError e){
      e.printStackTrace();
      // RGB_565 uses two bytes per pixel instead of four, so a 1080 by 3000 card drops from about
      // 13 MB to about 6.5 MB, at the cost of transparency.
      bit = Bitmap.createBitmap(layoutShareContent.getWidth(), h, Bitmap.Config.RGB_565);
    }
    final Canvas canvas = new Canvas(bit);
    layoutShareContent.draw(canvas);

    return bit;
  }

  public boolean isBitmapIsReady() {
    return bitmapIsReady;
  }
}
