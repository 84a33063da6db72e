/*
 * Screen that binds a bank card through two taps of the same button. The first tap checks name, ID
 * number, card number, phone and the picked address, then posts them with the area codes from the
 * address dialog. On success it stores auth_no and member_no, shows the code field, relabels the
 * button and switches its tag from 2 to 1. The next tap checks only the code and posts it with
 * both stored numbers; success sends a "bank_add" EventBus message and closes the screen.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.ec.widget.address.AddressSelector;
import com.qualeza.latte.ec.widget.address.BottomDialog;
import com.qualeza.latte.ec.widget.address.OnAddressSelectedListener;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.RegexUtils;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BankAddDelegate extends BaseEcActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvName)
    AppCompatTextView mTvName;
    @BindView(R2.id.edtName)
    AppCompatEditText mEdtName;
    @BindView(R2.id.edtId)
    AppCompatEditText mEdtId;
    @BindView(R2.id.edtBackNumber)
    AppCompatEditText mEdtBackNumber;
    @BindView(R2.id.tvBankType)
    AppCompatTextView mTvBankType;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.edtBankAddress)
    AppCompatEditText mEdtBankAddress;
    @BindView(R2.id.edtCode)
    AppCompatEditText mEdtCode;
    @BindView(R2.id.edtPhone)
    AppCompatEditText mEdtPhone;
    @BindView(R2.id.btnSure)
    AppCompatButton mBtnSure;
    @BindView(R2.id.layoutCode)
    View mLayoutCode;
    /**
     * Both are set together from the bank-card-bind reply and are read only by bankConfirm.
     */
    private String member_no;
    private String auth_no;

    @BindView(R2.id.tvAddress)
    AppCompatTextView mTvAddress = null;
    private OptionsPickerView<String> mOptionsPickerView = null;
    private int contentIndex = -1;
    private String[] contents = null;
    /**
     * Codes and names from the last address picked in the dialog; each stays null until a
     * selection provides it.
     */
    private String provinceId;
    private String cityId;
    private String countyId;
    private String streetId;
    private String province;
    private String city;
    private String county;
    private String street;

    private BottomDialog dialog;

    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, BankAddDelegate.class);
        return intent;
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_bank_add;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("新增银行账号");
        // The tag marks the step that onSureClick runs: 2 means the bind request comes next, 1
        // means the code confirm. It must be set here, because onSureClick casts it to int and a
        // null tag would throw.
        mBtnSure.setTag(2);
        initBottomDialog();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.btnSure)
    void onSureClick(View view) {
        // Any tag other than 1 counts as the bind step, so the value 2 set in onBindView selects
        // bankCardBind.
        boolean isBind = (int) mBtnSure.getTag() == 1 ? false : true;
        if (checkForm(isBind)) {
            if (isBind) {
                bankCardBind();
            } else {
                bankConfirm();
            }
        }
    }

    /**
     * With isCheckCode true, it checks the bind fields in order and stops at the first failure;
     * for example, a 14-character card number fails after name and ID have passed. The card number
     * passes at 15 or more characters after trimming. With false, it checks only that the code is
     * non-empty.
     */
    private boolean checkForm(boolean isCheckCode) {
        String name = mEdtName.getText().toString();
        String id = mEdtId.getText().toString().trim();
        String backNumber = mEdtBackNumber.getText().toString().trim();
        String address = mTvAddress.getText().toString();
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        if (!isCheckCode) {
            if (TextUtils.isEmpty(code)) {
                showMessage("请填写验证码");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                showMessage("请填写真实姓名");
                return false;
            }
            if (!RegexUtils.isIDCard18(id) && !RegexUtils.isIDCard15(id)) {
                showMessage("请填写身份证号");
                return false;
            }
            if (TextUtils.isEmpty(backNumber) || backNumber.length() < 15) {
                showMessage("请填写银行卡账号");
                return false;
            }
            if (!RegexUtils.isMobileExact(phone)) {
                showMessage("请填写手机号");
                return false;
            }
            // The mTvAddress text is filled by onAddressSelected, so this check depends on a pick
            // from the dialog.
            if (TextUtils.isEmpty(address)) {
                showMessage("请选择地址");
                return false;
            }
        }


        return true;
    }

    private void bankCardBind() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pay/bank-card-bind")
                .params("area_code", countyId)
                .params("bank_card_no", mEdtBackNumber.getText().toString().trim())
                .params("city_code", cityId)
                .params("identity_no", mEdtId.getText().toString().trim())
                .params("mobile", mEdtPhone.getText().toString())
                .params("name", mEdtName.getText().toString())
                .params("province_code", provinceId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("验证码已发送，请注意查收");
                        // The tag moves to 1 only here, on success, so a failed request leaves the
                        // button in the bind step for a retry.
                        mBtnSure.setTag(1);
                        mLayoutCode.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data").getJSONObject("data");
                        auth_no = jsonObject.getString("auth_no");
                        member_no = jsonObject.getString("member_no");
                        mBtnSure.setText("提交");
                    }
                })
                .error(new GlobleError())
                .raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Sends the two numbers saved by bankCardBind with the trimmed code. It is reached only after
     * the tag becomes 1, which happens in the same success handler that saves them.
     */
    private void bankConfirm() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/pay/bank-confirm")
                .params("auth_no", auth_no)
                .params("code", mEdtCode.getText().toString().trim())
                .params("member_no", member_no)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("添加成功");
                        EventBus.getDefault().post(new MessageEvent<String>("bank_add", "添加成功"));
                        finish();
                    }
                })
                .error(new GlobleError())
                .raw().build().postRaw();
        mCalls.add(call);
    }

    private void initBottomDialog() {
        // One dialog is built here and reused for every tap on the address label. This activity
        // listens for both a finished pick and a close request.
        dialog = new BottomDialog(mContext, "2");
        dialog.setTextSize(14);
        dialog.setTextSelectedColor(R.color.ec_text_red_c20114);
        dialog.setTextUnSelectedColor(R.color.ec_text_333333);
        dialog.setDialogDismisListener(this);
        dialog.setOnAddressSelectedListener(this);
    }

    @OnClick(R2.id.tvAddress)
    void onAddressClick() {
        if (dialog != null) {
            dialog.show();
        }

    }


    /**
     * province and city are used without null checks, so the dialog must supply both. county and
     * street replace the stored values only when present, so they can carry over from an earlier
     * pick. The label joins the province, city and county names; picks named A, B and C show ABC.
     */
    @Override
    public void onAddressSelected(ChooseArea province, ChooseArea city, ChooseArea county, ChooseArea street, ChooseArea village) {
        provinceId = province.getCode();
        cityId = city.getCode();

        if (county != null) {
            this.county = county.getName();
            countyId = county.getCode();
        }
        if (street != null) {
            streetId = street.getCode();
            this.street = street.getName();
        }

        this.province = province.getName();
        this.city = city.getName();
        mTvAddress.setText(this.province + this.city + this.county);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Called when the dialog asks to close without a finished pick; the stored codes are left
     * unchanged.
     */
    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
