package com.qualeza.latte.ec.message;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class MessageHomeActivityV extends BaseActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_message_home_v;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("消息中心");
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }


    @BindView(R2.id.msg_xitong_iv)
    AppCompatImageView mMsgXitongIcon;
    @BindView(R2.id.msg_xitong_time)
    AppCompatTextView mMsgXitongTime;
    @BindView(R2.id.msg_xitong_title)
    TextBoldView mMsgXitongTitle;
    @BindView(R2.id.msg_xitong_content)
    AppCompatTextView mMsgXitongContent;
    @BindView(R2.id.msg_xitong_count)
    BGABadgeTextView mMsgXitongCount;
    @BindView(R2.id.msg_xitong_cl)
    ConstraintLayout mMsgXitongCl;
    @BindView(R2.id.msg_split)
    View mMsgSplit;
    @BindView(R2.id.msg_wuliu_iv)
    AppCompatImageView mMsgWuliuIcon;
    @BindView(R2.id.msg_wuliu_time)
    AppCompatTextView mMsgWuliuTime;
    @BindView(R2.id.msg_wuliu_title)
    TextBoldView mMsgWuliuTitle;
    @BindView(R2.id.msg_wuliu_content)
    AppCompatTextView mMsgWuliuContent;
    @BindView(R2.id.msg_wuliu_count)
    BGABadgeTextView mMsgWuliuCount;
    @BindView(R2.id.msg_wuliu_cl)
    ConstraintLayout mMsgWuliuCl;
    @BindView(R2.id.msg_kefu_iv)
    AppCompatImageView mMsgKefuIcon;
    @BindView(R2.id.msg_kefu_time)
    AppCompatTextView mMsgKefuTime;
    @BindView(R2.id.msg_kefu_title)
    TextBoldView mMsgKefuTitle;
    @BindView(R2.id.msg_kefu_content)
    AppCompatTextView mMsgKefuContent;
    @BindView(R2.id.msg_kefu_count)
    BGABadgeTextView mMsgKefuCount;
    @BindView(R2.id.msg_kefu_cl)
    ConstraintLayout mMsgKefuCl;
    @BindView(R2.id.msg_fuwu_iv)
    AppCompatImageView mMsgFuwuIcon;
    @BindView(R2.id.msg_fuwu_time)
    AppCompatTextView mMsgFuwuTime;
    @BindView(R2.id.msg_fuwu_title)
    TextBoldView mMsgFuwuTitle;
    @BindView(R2.id.msg_fuwu_content)
    AppCompatTextView mMsgFuwuContent;
    @BindView(R2.id.msg_fuwu_count)
    BGABadgeTextView mMsgFuwuCount;
    @BindView(R2.id.msg_fuwu_cl)
    ConstraintLayout mMsgFuwuCl;


    public static final int TYPE_ORDER = 1;
    public static final int TYPE_SERVICE = 2;
    public static final int TYPE_SYSTEM = 3;


    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;


    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;

    @OnClick(R2.id.msg_kefu_cl)
    public void onClickToKeufu() {
        NavigationUtil.goToServiceList(mContext, "", -1, MsgCode.MSG_IN_NULL, MsgCode.MSG_IN_NULL, "", "", "");
    }

    @OnClick(R2.id.msg_wuliu_cl)
    public void onClickToWuliu() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_ORDER).navigation();
    }

    @OnClick(R2.id.msg_fuwu_cl)
    public void onClickTofuwuliu() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_SERVICE).navigation();
    }

    @OnClick(R2.id.msg_xitong_cl)
    public void onClickToXitong() {
        ARouter.getInstance().build("/message//list").withInt("type", TYPE_SYSTEM).navigation();
    }

    /**
     * 获取消息中心列表
     */
    private void getMessageList() {
        Call call = RestClient.builder().url("v1/message/index")
                .loader(mContext)
                .params("api_version", "3.0")
                .success(s -> {
                    JSONObject object = JSON.parseObject(s);
                    JSONObject data = object.getJSONObject("data");
                    JSONObject im = data.getJSONObject("im");
                    JSONObject logistics = data.getJSONObject("logistics");
                    JSONObject service = data.getJSONObject("service");
                    JSONObject system = data.getJSONObject("system");
                    if (EmptyUtils.isEmpty(im)) {
                        mMsgKefuCl.setVisibility(View.GONE);
                    } else {
                        String messageContent = im.getString("message_content");
                        String messageTime = im.getString("message_time");
                        int messageCount = im.getIntValue("message_count");
                        String messageCountFormat = im.getString("message_count_format");
                        if (messageCount > 0) {
                            mMsgKefuCount.showTextBadge(messageCountFormat);
                        } else {
                            mMsgKefuCount.hiddenBadge();
                        }
                        if (EmptyUtils.isNotEmpty(messageContent)) {
                            mMsgKefuContent.setText(messageContent);
                        }
                        if (EmptyUtils.isNotEmpty(messageTime)) {
                            mMsgKefuTime.setText(messageTime);
                        }
                        mMsgKefuCl.setVisibility(View.VISIBLE);
                    }
                    mMsgKefuCl.setVisibility(View.GONE);

                    if (EmptyUtils.isEmpty(logistics)) {
                        mMsgWuliuCl.setVisibility(View.GONE);
                    } else {
                        String messageContent = logistics.getString("message_content");
                        String messageTime = logistics.getString("message_time");
                        int messageCount = logistics.getIntValue("message_count");
                        String messageCountFormat = logistics.getString("message_count_format");
                        if (messageCount > 0) {
                            mMsgWuliuCount.showTextBadge(messageCountFormat);
                        } else {
                            mMsgWuliuCount.hiddenBadge();
                        }
                        if (EmptyUtils.isNotEmpty(messageContent)) {
                            mMsgWuliuContent.setText(messageContent);
                        }
                        if (EmptyUtils.isNotEmpty(messageTime)) {
                            mMsgWuliuTime.setText(messageTime);
                        }
                        mMsgWuliuCl.setVisibility(View.VISIBLE);
                    }

                    if (EmptyUtils.isEmpty(service)) {
                        mMsgFuwuCl.setVisibility(View.GONE);
                    } else {
                        String messageContent = service.getString("message_content");
                        String messageTime = service.getString("message_time");
                        int messageCount = service.getIntValue("message_count");
                        String messageCountFormat = service.getString("message_count_format");
                        if (messageCount > 0) {
                            mMsgFuwuCount.showTextBadge(messageCountFormat);
                        } else {
                            mMsgFuwuCount.hiddenBadge();
                        }
                        if (EmptyUtils.isNotEmpty(messageContent)) {
                            mMsgFuwuContent.setText(messageContent);
                        }
                        if (EmptyUtils.isNotEmpty(messageTime)) {
                            mMsgFuwuTime.setText(messageTime);
                        }
                        mMsgFuwuCl.setVisibility(View.VISIBLE);
                    }

                    if (EmptyUtils.isEmpty(system)) {
                        mMsgXitongCl.setVisibility(View.GONE);
                    } else {
                        String messageContent = system.getString("message_content");
                        String messageTime = system.getString("message_time");
                        int messageCount = system.getIntValue("message_count");
                        String messageCountFormat = system.getString("message_count_format");
                        if (messageCount > 0) {
                            mMsgXitongCount.showTextBadge(messageCountFormat);
                        } else {
                            mMsgXitongCount.hiddenBadge();
                        }
                        if (EmptyUtils.isNotEmpty(messageContent)) {
                            mMsgXitongContent.setText(messageContent);
                        }
                        if (EmptyUtils.isNotEmpty(messageTime)) {
                            mMsgXitongTime.setText(messageTime);
                        }
                        mMsgXitongCl.setVisibility(View.VISIBLE);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessageList();
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        if (event.getAction().equals("sign_in")) {
        }
    }
}
