/*
 * A popup that shows a referrer's avatar, name and ID and submits them with an application. The
 * constructor fills these from the passed item. The user can switch to an edit box, type another
 * ID and confirm, which fetches that user and overwrites the shown details and the stored post_uid
 * and post_name. The submit button posts post_uid, post_name and material, and on success it opens
 * the result screen with the server's remark and closes. Each request's Call is added to the base
 * class's mCalls list.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import retrofit2.Call;

public class ShopBirdAppPop extends BaseHeightPopWindow {
    private Context context;
    /**
     * post_uid and post_name are what submission sends. They start empty and are replaced by the
     * item's data or by a lookup.
     */
    private String post_uid ="";
    private MultipleItemEntity item;
    private String post_name ="";
    private AppCompatImageView headerImg;
    private AppCompatTextView nameText;
    private AppCompatTextView idText;
    /**
     * Sent as material on submit. It stays empty unless setMaterial is called before the user
     * submits.
     */
    private String material ="";
    public ShopBirdAppPop(Context context,MultipleItemEntity item) {
        super(context);
        this.context = context;
        this.item = item;
        // The content must be set before initView looks up its views.
        setContentView(R.layout.pop_bird_apply_info_layout);
        initView();
    }




    private void initView() {
        AppCompatTextView birdTitle = (AppCompatTextView)findViewById(R.id.pop_bird_apply_title);
        TonnyUtil.tonnyColorStyle(context,birdTitle,"推荐人信息","#01A1EA");
        headerImg = (AppCompatImageView)findViewById(R.id.pop_bird_apply_img);
        nameText = (AppCompatTextView)findViewById(R.id.pop_bird_apply_name);
        idText = (AppCompatTextView)findViewById(R.id.pop_bird_apply_id);
        AppCompatEditText editText = (AppCompatEditText)findViewById(R.id.pop_bird_apply_edit);
        AppCompatTextView checkText = (AppCompatTextView)findViewById(R.id.pop_bird_apply_check);
        TextBoldView cancelText = (TextBoldView)findViewById(R.id.pop_bird_apply_cancel);
        TextBoldView sureText = (TextBoldView)findViewById(R.id.pop_bird_apply_sure);
        TextBoldView kefuText = (TextBoldView)findViewById(R.id.pop_bird_apply_kefu);
        // With no item, the views keep their layout defaults and the posted values stay empty.
        if(EmptyUtils.isNotEmpty(item)) {
            String name = (String) item.getField(CommonOb.MultipleFields.NAME);
            String avatar = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            String post_uid2 = (String)item.getField(CommonOb.MultipleFields.ID);
            ImageShowUtils.load(context, headerImg, avatar, ImageOptionUtils.getCircleAvatarOptions());
            if(EmptyUtils.isNotEmpty(name)) {
                nameText.setText(name);
                post_name = name;
            } else {
                nameText.setText("暂无推荐人");
                post_name = "";
            }
            // The edit box is prefilled only when an ID exists, so confirming without typing looks
            // up the same user again.
            if(EmptyUtils.isNotEmpty(post_uid2)) {
                post_uid = post_uid2;
                idText.setText("ID:  "+post_uid2);
                editText.setText(post_uid);
            } else {
                idText.setText("ID:  ");
                post_uid ="";
            }
        }

        // Switches to edit mode: hides the check link and the ID line, and shows the edit box with
        // its cancel and confirm buttons. Confirm and cancel both switch back.
        checkText.setOnClickListener(v->{
            checkText.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
            sureText.setVisibility(View.VISIBLE);
            idText.setVisibility(View.GONE);
        });
        // Looks up whatever was typed, even an empty string. The shown details and stored values
        // change only when the response arrives.
        sureText.setOnClickListener(v->{
            checkText.setVisibility(View.VISIBLE);
            idText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            sureText.setVisibility(View.GONE);
            findUseInfo(editText.getText().toString());

        });
        // Restores the edit box to the currently stored ID and discards the typed text.
        cancelText.setOnClickListener(v->{
            if(EmptyUtils.isNotEmpty(post_uid)) {
                editText.setText(post_uid);
            } else {
                editText.setText("");
            }
            checkText.setVisibility(View.VISIBLE);
            idText.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            sureText.setVisibility(View.GONE);

        });
        // Submits whatever post_uid, post_name and material hold at the moment of the tap.
        findViewById(R.id.pop_bird_apply_commit).setOnClickListener(v->{
            postBirdInfo();
        });
        // Signed-in users are taken to customer service, and others are routed to the sign-in
        // screen.
        kefuText.setOnClickListener(v->{
            if (AccountManager.isSignIn()) {
                RpNavigationUtil.initKefuService(context);
            } else {
                ARouter.getInstance().build("/mine/new/sign").navigation();
            }
        });



    }

    /**
     * Posts the current referrer and material as a raw request. The response is read as JSON whose
     * data object holds remark, and success opens the result route with that remark. It then
     * dismisses the popup if it is still showing. Errors go through GlobleError's default
     * handling.
     */
    private void postBirdInfo() {

        Call call = RestClient.builder()
                .url("/v1/member/msa-submit")
                .params("refer_uid",post_uid)
                .params("refer_name",post_name)
                .params("material",material)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);

                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        String remark = dataJson.getString("remark");
                        ARouter.getInstance().build("/shop/bird/apply/result")
                                .withString("remark",remark).navigation();
                        if(isShowing()) {
                            dismiss();
                        }

                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(JSONObject er) {
                        super.onError(er);
                    }
                })
                .build().postRaw();
        mCalls.add(call);

    }

    /**
     * Fetches a user by ID. The data object supplies name, uid and avatar, and each replaces both
     * the shown text and the value submission sends. A failed request therefore leaves the earlier
     * referrer in place, while an empty name or uid in a successful response clears the stored
     * value.
     */
    private void findUseInfo(String uid) {
        Call call = RestClient.builder()
                .url("v1/member/msa-get-user")
                .params("uid",uid)
                .raw()
                .success(response ->{
                    JSONObject jsonObject = JSON.parseObject(response);

                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    String name = dataJson.getString("name");
                    String uid1 = dataJson.getString("uid");
                    String avatar = dataJson.getString("avatar");

                    ImageShowUtils.load(context, headerImg, avatar, ImageOptionUtils.getCircleAvatarOptions());
                    if(EmptyUtils.isNotEmpty(name)) {
                        nameText.setText(name);
                        post_name = name;
                    } else {
                        nameText.setText("暂无推荐人");
                        post_name = "";
                    }
                    if(EmptyUtils.isNotEmpty(uid1)) {
                        post_uid = uid1;
                        idText.setText("ID:  "+uid1);
                    } else {
                        idText.setText("ID: ");
                        post_uid ="";
                    }
                }).error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }


    /**
     * Must be called before the user submits for the value to be included.
     */
    public void setMaterial(String material) {
        this.material = material;
    }
}
