/*
 * Phone and SMS-code sign-in screen. On bind it wires the fields, starts loading the agreements
 * and keeps the send button enabled only for a valid mobile number. The send button passes through
 * checkCode and sendCode. After three sent codes, further sends need a picture check first. The
 * login button checks phone, code and agreement in order, then posts them. onSignIn stores the
 * answer, posts a sign_in event and closes the screen. codeCount, isAuthCheck and hasGY are the
 * screen state these steps share.
 */
package com.qualeza.latte.ec.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.navigation.PictureCodePop;
import com.qualeza.latte.ui.widget.VerifyCodeTextView;
import com.qualeza.latte.util.RegexUtils;
import com.qualeza.latte.util.UserKeyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.g.gysdk.GYManager;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Sign in with phone and SMS code (/mine/mine/sign/code; extra hasGY: opened from the one-tap
 * page). The code is sent by v1/member/sms and checked by v1/member-login/app-bind-phone, which
 * answers the signed-in member. The sign-in agreements must be ticked first.
 */
public class SignInCodeActivity extends BaseActivity {

    private AppCompatEditText mEtPhone;
    private AppCompatEditText mEtCode;
    private VerifyCodeTextView mTvSend;
    private IconTextView mIconSelect;
    private AppCompatTextView mTvLogin;
    /**
     * True when opened from the one-tap page. It decides whether a sign-in closes that page and
     * where back leads.
     */
    private boolean hasGY;
    /**
     * Login is refused while this is false. It turns true when the user ticks the box, or by
     * itself when there are no agreements.
     */
    private boolean isAuthCheck;
    /**
     * Counts successful sends for this screen instance only. It is never reset.
     */
    private int codeCount;

    @Override
    public int setLayout() {
        return R.layout.activity_sign_in_code;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        hasGY = getIntent().getBooleanExtra("hasGY", false);
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        mEtPhone = findViewById(R.id.etPhone);
        mEtCode = findViewById(R.id.etCode);
        mTvSend = findViewById(R.id.tvSend);
        mIconSelect = findViewById(R.id.iconSelect);
        mTvLogin = findViewById(R.id.tvLogin);

        findViewById(R.id.iconBack).setOnClickListener(v -> onBackPressed());
        // The formatter is added before the validity watcher. The second watcher reads getPhone,
        // which strips the inserted spaces again.
        mEtPhone.addTextChangedListener(new PhoneTextWatcher(mEtPhone));
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvSend.enableClick(RegexUtils.isMobileSimple(getPhone()));
            }
        });
        // The button starts disabled because the phone field starts empty.
        mTvSend.enableClick(false);
        mTvSend.setOnSendClickListener(this::checkCode);
        // When the countdown ends, the button is enabled again only if the number still passes the
        // mobile check.
        mTvSend.setOnTimeEndListener(view -> view.enableClick(RegexUtils.isMobileSimple(getPhone())));
        mIconSelect.setOnClickListener(v -> setAuthCheck(!isAuthCheck));
        mTvLogin.setOnClickListener(v -> login());
        // The agreement list loads asynchronously. Until it answers, isAuthCheck stays false, so
        // login asks for the box to be ticked.
        getComProtocol();
    }

    private String getPhone() {
        // Spaces inserted by PhoneTextWatcher are removed so checks and requests see bare digits.
        return mEtPhone.getText() == null ? "" : mEtPhone.getText().toString().replaceAll(" ", "");
    }

    private void setAuthCheck(boolean check) {
        isAuthCheck = check;
        // The icon text and colour always follow the flag, so the tick box and isAuthCheck cannot
        // disagree.
        mIconSelect.setText(check ? "{icon-648}" : "{icon-647}");
        mIconSelect.setTextColor(ContextCompat.getColor(mContext, check ? R.color.sign_code_checked : R.color.sign_code_unchecked));
    }

    /**
     * More than three codes in a row need the picture check first.
     */
    private void checkCode(View view) {
        // codeCount rises only on a successful send. After four sends it is 4, so the fifth tap
        // opens PictureCodePop. That pop-up calls sendCode once it passes.
        if (codeCount > 3) {
            new PictureCodePop(mContext, () -> sendCode(view)).showPopupWindow();
        } else {
            sendCode(view);
        }
    }

    private void sendCode(View view) {
        final String phone = getPhone();
        // The number is checked again here because the pop-up path reaches sendCode later, after
        // the user may have edited the field.
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage(getString(R.string.sign_code_error_phone));
            return;
        }
        // The countdown starts and the count rises only in the success callback, so a failed
        // request leaves the button usable. user_key is derived from the same stripped phone that
        // is sent.
        Call call = RestClient.builder()
                .url("v1/member/sms")
                .loader(mContext)
                .params("phone", phone)
                .params("type", 1)
                .params("api_version", "1.0")
                .params("user_key", UserKeyUtils.getUserKey(phone))
                .success(response -> {
                    ((VerifyCodeTextView) view).startCountDown();
                    showMessage(getString(R.string.sign_code_sent));
                    codeCount++;
                })
                .error(new GlobleError())
                .build()
                .get();
        // The request is kept in BaseActivity's mCalls list with the screen's other calls.
        mCalls.add(call);
    }

    private void login() {
        final String phone = getPhone();
        final String code = mEtCode.getText() == null ? "" : mEtCode.getText().toString().trim();
        // The checks run in order: phone, then code, then agreement. Only the first failing one
        // shows a message.
        if (!RegexUtils.isMobileSimple(phone)) {
            showMessage(getString(R.string.sign_code_error_phone));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage(getString(R.string.sign_code_error_code));
            return;
        }
        if (!isAuthCheck) {
            showMessage(getString(R.string.sign_code_error_auth));
            return;
        }
        // raw() and postRaw() hand the untouched reply string to onSignIn.
        Call call = RestClient.builder()
                .url("v1/member-login/app-bind-phone")
                .loader(mContext)
                .params("phone", phone)
                .params("code", code)
                .params("get_ways", "1")
                .raw()
                .success(this::onSignIn)
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void onSignIn(String response) {
        try {
            // SignHandler stores the sign-in before this method reads the member object.
            SignHandler.onSignIn(response, null, false);
            // A reply without data or data.member throws here. The catch then shows the sign-in
            // error and keeps the screen open.
            final JSONObject member = JSON.parseObject(response).getJSONObject("data").getJSONObject("member");
            LattePreference.addCustomAppProfile("username", member.getString("username"));
            // A sign-in through the one-tap path also closes the one-tap authorisation page.
            if (hasGY) {
                GYManager.getInstance().finishAuthActivity();
            }
            // The member's type travels with the sign_in event. getIntValue gives 0 when type is
            // absent.
            EventBus.getDefault().post(new MessageEvent<Integer>("sign_in", member.getIntValue("type")));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.sign_code_error_sign_in));
        }
    }

    /**
     * The sign-in agreements; each name opens its text (or its pop-up when the agreement asks
     * for one). With none to show, there is nothing to tick.
     */
    private void getComProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-short-protocol")
                .params("position", "wzg_login_page")
                .raw()
                .success(response -> {
                    // Reads the agreement array, treating a missing array as size 0.
                    final JSONArray array = JSON.parseObject(response).getJSONArray("data");
                    final int size = array == null ? 0 : array.size();
                    // With no agreements, the consent row is hidden and treated as ticked, so
                    // login is not blocked.
                    if (size == 0) {
                        findViewById(R.id.layoutAuth).setVisibility(View.GONE);
                        isAuthCheck = true;
                        return;
                    }
                    final StringBuilder sb = new StringBuilder(getString(R.string.sign_code_auth_prefix));
                    // starts holds the index of each opening bracket, so every span covers the
                    // name together with its brackets.
                    final int[] starts = new int[size];
                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            sb.append("、");
                        }
                        starts[i] = sb.length();
                        sb.append("《").append(array.getJSONObject(i).getString("protocol_name")).append("》");
                    }
                    final SpannableString span = new SpannableString(sb);
                    for (int i = 0; i < size; i++) {
                        final JSONObject protocol = array.getJSONObject(i);
                        // The +2 counts the two brackets. Example: a 6-character prefix and a
                        // first name "AB" give start 6 and end 10, covering 《AB》. The next name
                        // then starts at 11, after "、".
                        final int end = starts[i] + protocol.getString("protocol_name").length() + 2;
                        final SignUpAuthClickSpan clickSpan = new SignUpAuthClickSpan(protocol);
                        // The span passes its own protocol object, so a tap fetches that
                        // agreement's detail by its id.
                        clickSpan.setOnClickListener(v -> getDetail(clickSpan.getObject().getString("id")));
                        span.setSpan(clickSpan, starts[i], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.sign_code_link)),
                                starts[i], end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    AppCompatTextView tvAuth = findViewById(R.id.tvAuth);
                    tvAuth.setText(span);
                    // Without LinkMovementMethod, taps on the ClickableSpans would not reach their
                    // onClick.
                    tvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                    // A transparent highlight keeps a tapped link from being tinted.
                    tvAuth.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void getDetail(String id) {
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol-detail")
                .params("id", id)
                .loader(mContext)
                .success(response -> {
                    final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    final String name = data.getString("protocol_name");
                    final String content = data.getString("protocol_content");
                    // is_pop_up 1 opens the route that SignInPopActivity reads. The three extras
                    // match that screen's getStringExtra keys. Any other value opens the full text
                    // directly.
                    if (data.getIntValue("is_pop_up") == 1) {
                        ARouter.getInstance().build("/mine/sign/pop").withString("name", name)
                                .withString("popContent", data.getString("pop_up_content"))
                                .withString("content", content).navigation();
                    } else {
                        startActivity(AuthDetailCotentDelegate.newInstance(mContext, name, content));
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        // A sign_in event closes this screen, including one posted by onSignIn above or by another
        // sign-in screen.
        if ("sign_in".equals(event.getAction())) {
            finish();
        }
    }

    /**
     * From the one-tap page, back returns there; otherwise leaving sign-in goes back to Home.
     */
    @Override
    public void onBackPressed() {
        if (!hasGY) {
            EventBus.getDefault().post(new MessageEvent<Integer>("main_index", IndexType.INDEX_INDEX));
        }
        finish();
    }
}
