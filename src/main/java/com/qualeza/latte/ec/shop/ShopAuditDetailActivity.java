/*
 * Shows one shop application from values passed in at launch and lets the reviewer approve or
 * reject it. onBindView picks a mode from status: 0 shows the refuse and pass buttons, while 1, 2
 * or 3 show a coloured result notice instead. It then hides contact rows whose value is empty and
 * offers copy buttons for those that have one. A decision goes through a confirm dialog and then a
 * POST carrying id and the choice. On success the screen posts a refresh event and closes.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ShopAuditDetailActivity extends BaseEcActivity {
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

    @BindView(R2.id.tvNotice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.tvNoticeClose)
    IconTextView mTvNoticeClose;
    @BindView(R2.id.layoutAuditNotice)
    LinearLayoutCompat mLayoutAuditNotice;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvAuditName)
    AppCompatTextView mTvAuditName;
    @BindView(R2.id.tvAuditorID)
    AppCompatTextView mTvAuditorID;
    @BindView(R2.id.tvAuditTime)
    AppCompatTextView mTvAuditTime;
    @BindView(R2.id.tvAuditorTitle)
    AppCompatTextView mTvAuditorTitle;
    @BindView(R2.id.tvAuditor)
    AppCompatTextView mTvAuditor;
    @BindView(R2.id.split1)
    AppCompatTextView mSplit1;
    @BindView(R2.id.tvWxTitle)
    AppCompatTextView mTvWxTitle;
    @BindView(R2.id.tvWx)
    AppCompatTextView mTvWx;
    @BindView(R2.id.split2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.tvPhoneTitle)
    AppCompatTextView mTvPhoneTitle;
    @BindView(R2.id.tvPhone)
    AppCompatTextView mTvPhone;
    @BindView(R2.id.tvCopyWx)
    AppCompatTextView mTvCopyWx;
    @BindView(R2.id.tvCopyPhone)
    AppCompatTextView mTvCopyPhone;
    @BindView(R2.id.tvRefuse)
    AppCompatTextView mTvRefuse;
    @BindView(R2.id.tvPass)
    AppCompatTextView mTvPass;
    @BindView(R2.id.layoutBottom)
    LinearLayoutCompat mLayoutBottom;

    /**
     * Filled from launch extras of the same name before onBindView. status selects the mode, and
     * id names the application sent with a decision.
     */
    @Autowired
    int status;
    @Autowired
    String avatar;
    @Autowired
    String name;
    @Autowired
    String time;
    @Autowired
    String uid;
    @Autowired
    String wx;
    @Autowired
    String phone;
    @Autowired
    String reason;
    @Autowired
    String id;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_audit_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        String title = "";
        // A status outside 0 to 3 matches no case, so the title stays empty and the bottom bar and
        // notice keep whatever visibility the layout gives them.
        switch (status){
            case 0: //审核
                // Only pending applications get the refuse and pass buttons. The notice bar is
                // hidden because there is no outcome yet.
                mLayoutBottom.setVisibility(View.VISIBLE);
                mLayoutAuditNotice.setVisibility(View.GONE);
                title = "审核";
                break;
            case 1: //已通过
                mLayoutBottom.setVisibility(View.GONE);
                mLayoutAuditNotice.setVisibility(View.VISIBLE);
                mTvNotice.setText("已通过审核");
                mTvNoticeClose.setText("{icon-7a7}");
                mTvNoticeClose.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_1890ff));
                mTvNotice.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_1890ff));
                mLayoutAuditNotice.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ec_color_e6f7ff));
                title = "审核管理";
                break;
            case 2: //未通过
            // Status 3 falls through to the same rejected display as 2, so this screen does not
            // tell the two apart.
            case 3:
                mLayoutBottom.setVisibility(View.GONE);
                mLayoutAuditNotice.setVisibility(View.VISIBLE);
                mTvNotice.setText("未通过审核");
                mTvNoticeClose.setText("{icon-7a6}");
                mTvNoticeClose.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_fa8c16));
                mTvNotice.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_fa8c16));
                mLayoutAuditNotice.setBackgroundColor(ContextCompat.getColor(mContext,R.color.ec_color_fff7e6));
                title = "审核管理";
                break;
        }
        mTvTitle.setText(title);
        ImageShowUtils.load(mContext,mIvAvatar,avatar, ImageOptionUtils.getCircleAvatarOptions());
        mTvAuditName.setText(name);
        mTvAuditTime.setText(time);
        mTvAuditorID.setText("ID:"+uid);
        // An empty or null wx shows placeholder text instead of a number and hides the copy
        // button, so onCopyWxClick is only reachable when there is a value to copy.
        mTvWx.setText(TextUtils.isEmpty(wx) ? "未填写微信号哦" : wx);
        mTvCopyWx.setVisibility(TextUtils.isEmpty(wx) ? View.GONE : View.VISIBLE);

        mTvPhone.setText(phone);
        // An empty phone hides the whole phone row: title, divider, value and copy button alike.
        // This differs from wx, which keeps its row.
        boolean b = TextUtils.isEmpty(phone);
        mTvCopyPhone.setVisibility(b ? View.GONE : View.VISIBLE);
        mSplit2.setVisibility(b ? View.GONE : View.VISIBLE);
        mTvPhoneTitle.setVisibility(b ? View.GONE : View.VISIBLE);
        mTvPhone.setVisibility(b ? View.GONE : View.VISIBLE);

        // reason drives the auditor row. When it is empty, the row's title, text and the split1
        // divider are all hidden, and setText still runs after the visibility calls.
        boolean b1 = TextUtils.isEmpty(reason);
        mTvAuditorTitle.setVisibility(b1 ? View.GONE : View.VISIBLE);
        mTvAuditor.setVisibility(b1 ? View.GONE : View.VISIBLE);
        mSplit1.setVisibility(b1 ? View.GONE : View.VISIBLE);
        mTvAuditor.setText(reason);
    }

    @OnClick(R2.id.iconBack)
    void onBackClick(){
        onBackPressed();
    }
    /**
     * Puts wx on the system clipboard as plain text under the given label and confirms with a
     * toast.
     */
    @OnClick(R2.id.tvCopyWx)
    void onCopyWxClick(){
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("微信号", wx));
        ToastUtils.show("复制微信号成功");
    }
    @OnClick(R2.id.tvCopyPhone)
    void onCopyPhoneClick(){
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("手机号", phone));
        ToastUtils.show("复制手机号成功");
    }
    /**
     * Refuse and pass differ only in the value passed on: 0 for refuse, 1 for pass.
     */
    @OnClick(R2.id.tvRefuse)
    void onRefuseClick(){
        apply(0);
    }
    @OnClick(R2.id.tvPass)
    void onPassClick(){
        apply(1);
    }
    /**
     * Asks for confirmation first, and only the positive button sends the request; cancel closes
     * the dialog with nothing sent. type picks the prompt wording (1 gets the approve prompt, any
     * other value the reject prompt) and is also sent as is_agree.
     */
    private void apply(int type){
        new AlertDialog.Builder(mContext)
                .setMessage(type == 1 ? "确认通过审核吗？" : "确认拒绝审核吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posts apply_id and is_agree to the verify endpoint through the raw post
                        // path. Failures go to GlobleError, so the screen stays open and the
                        // reviewer can try again.
                        Call call = RestClient
                                .builder()
                                .url("v1/member-store/apply-verify")
                                .loader(mContext)
                                .params("apply_id",id)
                                .params("is_agree",type)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The toast and the SHOP_AUDIT_REFRESH event go out before
                                        // finish, so subscribers learn of the decision before this
                                        // screen closes.
                                        showMessage("审核结果已发送");
                                        EventBus.getDefault().post(new MessageEvent<>("SHOP_AUDIT_REFRESH",""));
                                        finish();
                                    }
                                })
                                .error(new GlobleError())
                                .raw()
                                .build()
                                .postRaw();
                        mCalls.add(call);
                    }
                })
                .setNegativeButton("取消",null)
                .create()
                .show();
    }
}
