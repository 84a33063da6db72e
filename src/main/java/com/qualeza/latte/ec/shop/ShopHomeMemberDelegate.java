/*
 * A fragment that shows an audit-status card with a logo, a title, a subtitle and a bottom button
 * whose action depends on a verification-progress code. setData fills the views and installs the
 * button's click handler. Codes 1, 3 and 4 open the apply page with the code passed as "status", 2
 * opens the speed-up page, 5 fetches the store-page protocol through getComProtocol, and any other
 * code leaves the button without an action. onBindView does nothing, so the card stays empty until
 * setData is called.
 */
package com.qualeza.latte.ec.shop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.view.TipPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;

import retrofit2.Call;

public class ShopHomeMemberDelegate extends BaseFragment {
    @BindView(R2.id.ivBg)
    AppCompatImageView mIvBg;
    @BindView(R2.id.ivTopLogo)
    AppCompatImageView mIvTopLogo;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvSubTitle)
    AppCompatTextView mTvSubTitle;
    @BindView(R2.id.tvBottomText)
    AppCompatTextView mTvBottomText;
    @BindView(R2.id.tvBottomSplit)
    AppCompatTextView mTvBottomSplit;



    public static ShopHomeMemberDelegate newInstance() {
        return new ShopHomeMemberDelegate();
    }

    @Override
    public Object setLayout() {
        return R.layout.dialog_shop_audit;
    }


    /**
     * Reads the view fields set by the view binding, so it must run only after the views are
     * bound. Each call installs a new listener, so the button acts on the code from the latest
     * call.
     */
    public void setData(int verify_progress,Drawable ivTopLogo,String tvTitle,String tvSubTitle,String tvButtonText){
        ImageShowUtils.load(mContext,mIvTopLogo,ivTopLogo,null);

        mTvBottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // verify_progress is captured when setData runs. A later change elsewhere does not
                // affect this listener; only another setData call does.
                switch (verify_progress){
                    case 1:  //入驻
                    case 3:
                    case 4:
                        ARouter.getInstance().build("/shop/order/audit/apply").withInt("status", verify_progress).navigation();
                        break;
                    case 2: //加急处理
                        ARouter.getInstance().build("/shop/order/audit/speededUp").navigation();
                        break;
                    case 5:
                        getComProtocol();
                        break;
                }
            }
        });

        mTvTitle.setText(tvTitle);
        mTvSubTitle.setText(tvSubTitle);
        mTvBottomText.setText(tvButtonText);
    }



    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

    }

    /**
     * Posts a raw request with position "store_page" while a loader is shown on mContext, then
     * acts on the first element of the "data" array.
     */
    private void getComProtocol() {
        final Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .loader(mContext)
                .params("position", "store_page")
                .raw()
                .success(response -> {
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    // A missing "data" array counts as empty, so it falls through to the not-found
                    // message instead of failing on a null array.
                    int size = data == null ? 0 : data.size();
                    if (size > 0) {
                        JSONObject entity = data.getJSONObject(0);
                        // getIntValue yields 0 when "is_pop_up" is absent. Only the value 1 shows
                        // the pop-up first; 0 or any other value opens the protocol detail page
                        // directly.
                        int protocol_id = entity.getIntValue("is_pop_up");
                        String protocol_name = entity.getString("protocol_name");
                        String protocol_content = entity.getString("protocol_content");
                        String pop_up_content = entity.getString("pop_up_content");

                        if (protocol_id == 1) {
                            TipPopWindow pop = new TipPopWindow(mContext, protocol_name, pop_up_content, protocol_content
                                    , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(ShopApplyAuthDetailCotentDelegate.newInstance(mContext, protocol_name, protocol_content));
                                }
                            });
                            pop.showPopupWindow();
                        } else {
                            startActivity(ShopApplyAuthDetailCotentDelegate.newInstance(mContext, protocol_name, protocol_content));
                        }
                    } else {
                        showMessage("对不起，没找到对应的协议，请联系管理员");
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .postRaw();
        // The call is added to mCalls from BaseFragment, so it stays reachable after this method
        // returns.
        mCalls.add(call);
    }

}
