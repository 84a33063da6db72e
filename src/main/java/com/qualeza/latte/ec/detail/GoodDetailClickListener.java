/*
 * Routes taps on the rows of a goods detail list to the detail screen, to route-based navigation
 * or to the clipboard, choosing the action by the row's view type or by the id of the tapped child
 * view. Screen actions go through a weakly held GoodDetailDelegate, while page jumps go through
 * ARouter paths with extras read from the row's MultipleItemEntity. Several paths first check
 * AccountManager.isSignIn() and send signed-out users to the sign-in flow instead. One row type
 * holds three filter tabs, and a tap on one updates the selection flags of all three in place.
 */
package com.qualeza.latte.ec.detail;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodDetailClickListener extends SimpleClickListener {
  private boolean isPt;
  private int is_coupon_convert;
  /**
   * Held weakly so this listener does not keep the delegate alive, which is why most calls first
   * check that get() still returns it.
   */
  private WeakReference<GoodDetailDelegate> DELEGATE = null;

  public GoodDetailClickListener(GoodDetailDelegate DELEGATE) {
    this.DELEGATE = new WeakReference(DELEGATE);
  }

  public void setPt(boolean pt) {
    isPt = pt;
  }

  public void setIs_coupon_convert(int is_coupon_convert) {
    this.is_coupon_convert = is_coupon_convert;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Each case below is keyed by the row's view type, so a new row type needs a case here before
    // its taps do anything.
    int itemType = adapter.getItemViewType(position);
    switch (itemType) {

      case 68:
        // The image URL and the tapped view are handed to the delegate together.
        String url = ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.IMAGE_URL);
        if (DELEGATE.get() != null) {
          DELEGATE.get().showImageBig(url, view);
        }
        break;
      case 69:
        MultipleItemEntity tab = (MultipleItemEntity) adapter.getItem(position);
        String tabType = tab.getField(CommonOb.MultipleFields.ID);
        // The three tabs must sit in adjacent rows in the order all, picture, video; for example,
        // with "picture" at position 5 the code selects 5 and clears 4 and 6.
        if ("all".equals(tabType)) {
          selectTab(adapter, tab, position, position + 1, position + 2);
        } else if ("picture".equals(tabType)) {
          selectTab(adapter, tab, position, position - 1, position + 1);
        } else if ("video".equals(tabType)) {
          selectTab(adapter, tab, position, position - 1, position - 2);
        }
        break;
      case 986321:
        if (DELEGATE.get() != null) {
          DELEGATE.get().goToComment();
        }
        break;
      case 616:
        if (DELEGATE.get() != null) {
          DELEGATE.get().showCoupon();
        }
        break;
      case 620:
        if (DELEGATE.get() != null) {
          DELEGATE.get().goToReCommend();
        }
        break;
      case 7:
        int id = ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.ID);
        // The numeric goods id is appended to the web page's query string, so a goods id of 12
        // gives "h5/index.html#/shopInfo?goodsId=12".
        ARouter.getInstance().build("/ui/webview/newpeople")
          .withString("api_param", "h5/index.html#/shopInfo?goodsId=" + id)
          .navigation();
        break;
      case 621:
        if (DELEGATE.get() != null) {
          DELEGATE.get().showCreditInfo((Integer) ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.ExtendFields.EXTEND_1));
        }
        break;
      case 121:
        MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
        String goodsId = entity.getField(CommonOb.MultipleFields.GOODS_ID);
        // The goods id is stored as a String and parsed here, so a non-numeric value throws
        // NumberFormatException.
        ARouter.getInstance()
          .build("/good/good/qa")
          .withInt("id", Integer.valueOf(goodsId)).navigation();
        break;
      case 110:
        MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
        String brand_id = (String) item.getField(CommonOb.MultipleFields.GOODS_ID);
        GoodMaterialConverObject object = (GoodMaterialConverObject) item.getField(CommonOb.MultipleFields.TEXT);
        // The same GOODS_ID field is read here as the id, and the row's TEXT field carries the
        // object passed on as "data".
        ARouter.getInstance().build("/good/material").withInt("id", Integer.valueOf(brand_id)).withObject("data",
          object).navigation();
        break;
      case 56:
        WeakReference<GoodDetailDelegate> reference = DELEGATE;
        if (reference != null) {
          reference.get().showStandardDialogStard();
        }
        break;
      case 37:
        if (AccountManager.isSignIn()) {
          // This reuses the entity variable declared in the case 121 branch, since every case
          // shares the one switch scope.
          entity = (MultipleItemEntity) adapter.getData().get(position);
          if (EmptyUtils.isNotEmpty(entity)) {
            NavigationUtil.goToLuckyDrawGame("", entity.getField(CommonOb.CommonFields.URL),
              entity.getField(CommonOb.MultipleFields.ID));
          }
        } else {
          // Signed-out users are sent to sign-in instead of the game.
          NavigationUtil.nagationToSign(null, 0);
        }

        break;
    }
  }

  // Marks the tapped filter tab as selected and clears the other two tabs.
  private void selectTab(BaseQuickAdapter adapter, MultipleItemEntity selected, int position, int other1, int other2) {
    selected.setField(CommonOb.MultipleFields.STATUS, true);
    adapter.setData(position, selected);
    MultipleItemEntity first = (MultipleItemEntity) adapter.getItem(other1);
    first.setField(CommonOb.MultipleFields.STATUS, false);
    MultipleItemEntity second = (MultipleItemEntity) adapter.getItem(other2);
    second.setField(CommonOb.MultipleFields.STATUS, false);
    // Each changed entity is written back through setData so that its row is redrawn with the new
    // flag.
    adapter.setData(other1, first);
    adapter.setData(other2, second);
  }

  @Override
  public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    int itemType = adapter.getItemViewType(position);
    switch (itemType) {
      // A long press on the parameter row copies every parameter name and value as plain text.
      case 57:
        if (DELEGATE.get() != null) {

          ClipboardManager cm = (ClipboardManager) DELEGATE.get().getSystemService(Context.CLIPBOARD_SERVICE);
          MultipleItemEntity items = (MultipleItemEntity) adapter.getItem(position);
          List<MultipleItemEntity> entities = items.getField(CommonOb.GoodFields.PARAMS);
          // Each parameter becomes one line with a full-width colon, so Color/Red and Size/L give
          // "Color：Red\nSize：L\n".
          StringBuffer buffer = new StringBuffer();
          for (MultipleItemEntity en : entities) {
            String name = en.getField(CommonOb.MultipleFields.TITLE);
            String text = en.getField(CommonOb.MultipleFields.TEXT);
            buffer.append(name);
            buffer.append("：");
            buffer.append(text);
            buffer.append("\n");
          }
          ClipData.Item ClipItem = new ClipData.Item(buffer.toString());
          String[] mimeType = {ClipDescription.MIMETYPE_TEXT_PLAIN};
          // The clip is tagged with the plain-text MIME type so that other apps can paste it as
          // text.
          ClipData data = new ClipData("测试复杂数据", mimeType, ClipItem);
          if (data != null) {
            cm.setPrimaryClip(data);
            ToastUtils.show("商品参数复制成功");
          }
        }
        break;
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    int id = view.getId();
    int itemType = adapter.getItemViewType(position);
    // The collect views are matched only on view type 52, while the id chain after this switch
    // runs for every row type.
    switch (itemType) {
      case 52:
        if (R.id.iconCollect == id ||
          R.id.layoutCollect == id ||
          R.id.tvCollect == id) {
          // Signed-in users get the delegate's qrCode action, and signed-out users are sent to
          // sign-in.
          if (AccountManager.isSignIn()) {
            if (DELEGATE.get() != null) {
              DELEGATE.get().qrCode();
            }
          } else {
            if (DELEGATE.get() != null) {
              NavigationUtil.nagationToSign(null, 0);
            }
          }
        }
        break;
    }
    if (id == R.id.tvGo) {
      if (AccountManager.isSignIn()) {
        MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
        String gId = entity.getField(CommonOb.MultipleFields.ID);
        int status = entity.getField(CommonOb.MultipleFields.STATUS);
        // Status 1 opens the group-buy result page with the order id and type 1, and any other
        // status opens the group-buy start page with just the goods id.
        if (status == 1) {
          String oId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
          ARouter.getInstance().build("/activity/pintuan/result").withString("id", gId).withString("orderId", oId).withInt("type", 1).navigation();
        } else {
          ARouter.getInstance().build("/activity/pintuan/open").withString("id", gId).navigation();
        }
      } else {
        NavigationUtil.nagationToSign(null, 0);
      }
    } else if (R.id.layoutHome == id) {
      if (DELEGATE.get() != null) {
        // The detail screen is closed first, then an event is posted so that the main screen
        // switches to its index tab.
        DELEGATE.get().finish();
        EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
      }
    } else if (R.id.layout_logo_sq == id) {
      if (DELEGATE.get() != null) {
        DELEGATE.get().onClickToWxSq();
      }
    } else if (R.id.tv_sku_count == id) {
      if (DELEGATE != null) {
        DELEGATE.get().showStandardDialogStard();
      }
    } else if (id == R.id.layoutStandard) {
      DELEGATE.get().getPTMember();
    } else if (id == R.id.ivVoice) {
      DELEGATE.get().onVoiceClick();
    } else if (id == R.id.ivDown) {
      // For each banner, type 72 takes its URL from EXTEND_1 and other types take IMAGE_URL;
      // entries with an empty URL are skipped, so only real downloads reach downBanner.
      List<MultipleItemEntity> entities = ((MultipleItemEntity) adapter.getItem(position)).getField(CommonOb.MultipleFields.BANNERS);
      for (MultipleItemEntity entity : entities) {
        String url;
        int type = (int) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
        if (type == 72) {
          url = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        } else {
          url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        }
        if (!TextUtils.isEmpty(url)) {
          DELEGATE.get().downBanner(type, url);
        }
      }
    } else if (id == R.id.ivDownSku) {
      // This does the same as the banner download, but reads the SKU image list stored under the
      // "banner_sku_images" key.
      List<MultipleItemEntity> entities = ((MultipleItemEntity) adapter.getItem(position)).getField("banner_sku_images");
      for (MultipleItemEntity entity : entities) {
        String url;
        int type = (int) entity.getField(CommonOb.MultipleFields.ITEM_TYPE);
        if (type == 72) {
          url = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        } else {
          url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        }
        if (!TextUtils.isEmpty(url)) {
          DELEGATE.get().downBanner(type, url);
        }
      }
    } else if (id == R.id.layout_show_bar) {
      MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getItem(position);
      int is_order = itemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
      int order_id = itemEntity.getField(CommonOb.ExtendFields.EXTEND_98);
      // EXTEND_99 equal to 1 opens the order comment list with no transition animation; otherwise
      // the comment page opens for the order id from EXTEND_98.
      if (is_order == 1) {
        ARouter.getInstance().build("/good/good/comment/order/list")
          .withTransition(0, 0)
          .navigation();
      } else {
        ARouter.getInstance().build("/good/comment").withInt("order_id", order_id).navigation();
      }
    }
  }

  @Override
  public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
  }
}
