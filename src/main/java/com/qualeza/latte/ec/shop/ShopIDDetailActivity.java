/*
 * Shows the signed-in member's real-name verification details on a read-only screen. When its
 * views are bound it sizes the toolbar for the status bar, sets the title and requests the record
 * from "v1/member-bank/detail" with type 3. A successful reply fills the name and ID text views
 * from the "data" object. The back icon closes the screen.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class ShopIDDetailActivity extends BaseActivity {
  @BindView(R2.id.tvTitle)
  AppCompatTextView mTvTitle;
  @BindView(R2.id.iconBack)
  IconTextView mIconBack;
  @BindView(R2.id.tvRight)
  AppCompatTextView mTvRight;
  @BindView(R2.id.iconRight)
  BGABadgeIconTextView mIconRight;
  @BindView(R2.id.layoutToolbar)
  RelativeLayout mLayoutToolbar;
  @BindView(R2.id.toolbar)
  Toolbar mToolbar;
  @BindView(R2.id.cross_info_name)
  AppCompatTextView mCrossInfoName;
  @BindView(R2.id.cross_info_name_desc)
  AppCompatTextView mCrossInfoNameDesc;
  @BindView(R2.id.line_splite)
  View mLineSplite;
  @BindView(R2.id.cross_info_id)
  AppCompatTextView mCrossInfoId;
  @BindView(R2.id.cross_info_id_desc)
  AppCompatTextView mCrossInfoIdDesc;
  @BindView(R2.id.layoutInfo)
  ConstraintLayout mLayoutInfo;

  @Override
  public int setLayout() {
    // The inflated layout must contain every id used by the @BindView fields, or binding fails
    // when the screen opens.
    return R.layout.activity_id_card_detail_layout;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    // Adjusts mLayoutToolbar for the status bar; this uses a bound field, so the views must
    // already be bound when this runs.
    setStatusBarHeight(mLayoutToolbar);
    mTvTitle.setText("实名认证");
    // Starts the network request only after the title is set; the views are filled in later, when
    // the reply arrives.
    getInfo();
  }

  @OnClick(R2.id.iconBack)
  public void onClick() {
    onBackPressed();
  }


  /**
   * Sends a GET request through RestClient; failures go to a GlobleError handler and successes to
   * the lambda below.
   */
  private void getInfo() {
    Call call =
        RestClient.builder()
            .url("v1/member-bank/detail")
            .params("type", 3)
            .success(
                s -> {
                  // Parses the reply body and reads the nested "data" object; a reply without one
                  // leaves the text views unchanged.
                  JSONObject object = JSON.parseObject(s);
                  JSONObject jsonObject = object.getJSONObject("data");
                  if (jsonObject != null) {
                    String realName = jsonObject.getString("real_name");
                    String card = jsonObject.getString("card");
                    int id = jsonObject.getIntValue("id");
                    int status = jsonObject.getIntValue("status");
                    // A missing "real_name" or "card" key gives null, which a TextView shows as
                    // empty text.
                    mCrossInfoNameDesc.setText(realName);
                    mCrossInfoIdDesc.setText(card);
                  }
                })
            .error(new GlobleError())
            .build()
            .get();
    // Records the call in the mCalls collection inherited from BaseActivity.
    mCalls.add(call);
  }
}
