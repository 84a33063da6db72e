/*
 * Lets the user edit a nickname and saves it to the server together with the gender and birthday
 * the screen was opened with. onBindView fills the field with the injected nickname, enables the
 * confirm button only while the field has text, and runs saveUserInfo on throttled taps.
 * saveUserInfo checks the name, posts the three values, and on success sends the new name over
 * EventBus and closes the screen. The back icon asks for confirmation first whenever the field is
 * not empty.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.util.RegexUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 昵称设置
 */
public class MineSetNicknameActivity extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.edtNickName)
    AppCompatEditText mEdtNickName;
    @BindView(R2.id.tvSure)
    SingleButtonView mTvSure;

    /**
     * Filled from the launching Intent's extras; gender and birthday are only passed unchanged to
     * the save request.
     */
    @Autowired
    String nickname;
    @Autowired
    int gender;
    @Autowired
    String birthday;
    @Override
    public int setLayout() {
        return R.layout.activity_mine_set_nickname;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("昵称");
        // Starts disabled; the text watcher below turns the button on once the field has text.
        mTvSure.setEnabled(false);
        mIconBack.setText("取消");
        // timeClicks throttles taps on the confirm button, and the subscription is registered
        // through addDisposable.
        addDisposable(RxViewUtil.timeClicks(mTvSure, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                saveUserInfo();
            }
        }));

        mEdtNickName.requestFocus();
        mEdtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mTvSure.setStatus(true);
                }else {
                    mTvSure.setStatus(false);
                }
            }
        });
        // Set after the watcher is attached, so the watcher sees the filled-in text and enables
        // the button for a non-empty nickname.
        mEdtNickName.setText(nickname);
        // The guard avoids calling length() on a null nickname; otherwise it puts the cursor after
        // the last character.
        if (!TextUtils.isEmpty(nickname)){
            mEdtNickName.setSelection(nickname.length());
        }
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        // Any text counts, including the unchanged filled-in nickname; only an empty field exits
        // without the dialog.
        if (!TextUtils.isEmpty(mEdtNickName.getText().toString())) {
            new AlertDialog.Builder(mContext)
                    .setMessage("当前编辑信息还未保存，是否现在退出")
                    .setTitle("确认退出编辑？")
                    .setNegativeButton("再想想", null)
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    }).create().show();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    private  void saveUserInfo() {
        if (check()) {
            // Only the nickname comes from the form; gender and birthday go back exactly as
            // received.
            Call call = RestClient.builder()
                    .url("v1/setting/edit-info")
                    .loader(mContext)
                    .params("username", mEdtNickName.getText().toString())
                    .params("gender", gender)
                    .params("birthday", birthday)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Subscribers to update_user_info get the new name before this screen
                            // closes.
                            EventBus.getDefault().post(new MessageEvent<String>("update_user_info",mEdtNickName.getText().toString()));
                            onBackPressed();
                        }
                    }).raw().error(new GlobleError()).build().postRaw();
            mCalls.add(call);
        }

    }

    private boolean check() {
        // Returns false and shows a message at the first problem: empty text, or a char that
        // RegexUtils.isZh does not match, that is not '-' or '_', and that is not a letter or
        // digit. For example "ab_1" passes, while "a b" stops at the space.
        String nickName = mEdtNickName.getText().toString();
        if(TextUtils.isEmpty(nickName)) {
            showMessage("昵称不能为空");
            return false;
        }
        // Iterates UTF-16 units, so a character outside the Basic Multilingual Plane is tested as
        // two surrogate halves, which Character.isLetterOrDigit rejects.
        for(char ch : nickName.toCharArray()) {
            String chStr = "" + ch;
            boolean isChinese = RegexUtils.isZh(chStr);
            boolean isLine = "-".equals(chStr);
            boolean isUnderLine = "_".equals(chStr);
            boolean isLetterOrDigit = Character.isLetterOrDigit(ch);
            if(isChinese || isLine || isUnderLine || isLetterOrDigit) {
                continue;
            } else {
                showMessage("昵称中含有特殊字符修改一下吧");
                return false;
            }
        }
        return true;
    }
}
