/*
 * Lets the member replace the courier and waybill number of an after-sale return. The courier list
 * is fetched on each tap of tvCompany, and the chosen entry's express_code is kept. The number
 * comes from the text field or from a scan result delivered through onMessageEvent. getProtocol
 * runs at start and either builds tappable agreement links or, when there are none, marks the
 * agreement as accepted. onCommitClicked checks courier, number and agreement in that order before
 * posting.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import retrofit2.Call;

/**
 * Corrects the courier and number of goods sent back for an after-sale (/mine/mine/logistic/repair,
 * extra "sale_id"): the courier is chosen from v1/express/list, the number typed or scanned
 * (/mine/mine/scan posts it back), the pick-up agreements ticked, then v1/sales/modify-logistics.
 */
public class RepairLogisticDelegate extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tvCompany)
    AppCompatTextView mTvCompany;
    @BindView(R2.id.edtNumber)
    AppCompatEditText mEdtNumber;
    @BindView(R2.id.imScan)
    AppCompatImageView imScan;
    @BindView(R2.id.iconNote)
    IconTextView iconNote;
    @BindView(R2.id.iconSelect)
    IconTextView iconSelect;
    @BindView(R2.id.tvAuth)
    AppCompatTextView tvAuth;
    @BindView(R2.id.login_author_lly)
    LinearLayoutCompat loginAuthorLly;
    @BindView(R2.id.btnCommit_1)
    AppCompatButton btnCommit1;

    /**
     * String id taken from the intent and sent unchanged as id on submit.
     */
    private String saleId;
    /**
     * Empty until a courier is picked, and onCommitClicked rejects an empty value.
     */
    private String expressCode = "";
    /**
     * The agreement tick. iconSelect toggles it, and it is forced to true when there are no
     * agreements.
     */
    private boolean isSelected;
    /**
     * Parallel lists: the picker's option index selects both the name shown and the code sent, so
     * both are always filled from the same item.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.delegate_repair_logistic;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("修改物流");
        saleId = getIntent().getStringExtra("sale_id");
        // The tick icon uses a plain listener rather than @OnClick.
        iconSelect.setOnClickListener(v -> onSelect());
        // Loaded once when the screen is bound, so the agreement row is ready before commit.
        getProtocol();
    }

    @OnClick(R2.id.iconBack)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R2.id.tvCompany)
    public void onCompanyClick() {
        // The list is requested on every tap and replaces the previous one, so names and codes
        // never mix two responses.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/express/list")
                .success(response -> {
                    JSONArray list = JSON.parseObject(response).getJSONObject("data").getJSONArray("items");
                    names.clear();
                    codes.clear();
                    // A missing items array leaves both lists empty, and the picker is then shown
                    // with no options.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        names.add(list.getJSONObject(i).getString("name"));
                        codes.add(list.getJSONObject(i).getString("express_code"));
                    }
                    OptionsPickerView<String> picker = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
                        mTvCompany.setText(names.get(options1));
                        expressCode = codes.get(options1);
                    }).setTitleText("选择快递公司").setTitleColor(Color.BLACK).build();
                    picker.setPicker(names);
                    picker.show();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @OnClick(R2.id.imScan)
    public void onScan() {
        // The camera permission is checked first, and navagationScan runs only once it is granted.
        RepairLogisticDelegatePermissionsDispatcher.navagationScanWithPermissionCheck(this);
    }

    @NeedsPermission("android.permission.CAMERA")
    void navagationScan() {
        // The scan screen hands back its result as a MessageEvent, not as an activity result.
        ARouter.getInstance().build("/mine/mine/scan").navigation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RepairLogisticDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only SCAN_SALE_ORDER events with a non-empty string payload replace the number in the
        // field; other events are ignored.
        if (RxBusAction.SCAN_SALE_ORDER.equals(event.getAction()) && EmptyUtils.isNotEmpty((String) event.getData())) {
            mEdtNumber.setText((String) event.getData());
        }
    }

    private void onSelect() {
        // The icon glyph and its colour both follow the new state.
        isSelected = !isSelected;
        iconSelect.setText(isSelected ? "{icon-648}" : "{icon-647}");
        iconSelect.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.sign_code_checked : R.color.sign_code_unchecked));
    }

    @OnClick(R2.id.btnCommit_1)
    public void onCommitClicked() {
        // Leading and trailing spaces are trimmed, so a blank number counts as empty.
        String number = mEdtNumber.getText() == null ? "" : mEdtNumber.getText().toString().trim();
        // Checks stop at the first failure: courier, then number, then agreement.
        if (EmptyUtils.isEmpty(expressCode)) {
            showMessage("请选择快递公司");
        } else if (EmptyUtils.isEmpty(number)) {
            showMessage("请填写快递单号");
        } else if (!isSelected) {
            showMessage("请阅读并同意协议");
        } else {
            Call call = RestClient.builder()
                    .url("v1/sales/modify-logistics")
                    .loader(mContext)
                    .params("id", saleId)
                    .params("express_code", expressCode)
                    .params("logistics_sn", number)
                    .raw()
                    .success(response -> {
                        showMessage("修改成功");
                        finish();
                    })
                    .error(new GlobleError())
                    .build()
                    .postRaw();
            mCalls.add(call);
        }
    }

    /**
     * The pick-up agreements; with none there is nothing to tick.
     */
    private void getProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "pick_up_page")
                .raw()
                .success(response -> {
                    // A missing or empty data array hides the agreement row and sets isSelected.
                    // Commit then cannot be blocked by an agreement that has no box to tick.
                    JSONArray protocols = JSON.parseObject(response).getJSONArray("data");
                    if (protocols == null || protocols.isEmpty()) {
                        isSelected = true;
                        loginAuthorLly.setVisibility(android.view.View.GONE);
                        return;
                    }
                    SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
                    for (int i = 0; i < protocols.size(); i++) {
                        JSONObject protocol = protocols.getJSONObject(i);
                        // Each name is wrapped in 《》. Its span runs from before the opening
                        // bracket to after the closing one, so the brackets are tappable too. A
                        // tap opens AuthDetailCotentDelegate with that agreement's name and
                        // content.
                        int start = text.length();
                        text.append("《").append(protocol.getString("protocol_name")).append("》");
                        SignUpAuthClickSpan span = new SignUpAuthClickSpan(protocol);
                        span.setOnClickListener(v -> startActivity(AuthDetailCotentDelegate.newInstance(mContext,
                                protocol.getString("protocol_name"), protocol.getString("protocol_content"))));
                        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvAuth.setText(text);
                    // Without LinkMovementMethod the spans would still be drawn but would ignore
                    // taps.
                    tvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }
}
