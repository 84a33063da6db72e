/*
 * Screen where the user picks one of four cards (shop-owner exam, student, disability or WeChat)
 * and then taps next to open the matching page. Each card's click listener stores a code in
 * checkType and restyles all four cards, so only the chosen one shows the stroked background and
 * the app-colored icon. The next button reads checkType. The shop-owner exam opens a web page
 * carrying the user's access token, and the other three route through ARouter to submission
 * screens; the student and disability routes pass a type code under "student". With nothing
 * chosen, checkFrom shows a prompt and no route fires. The back icon, the back key and a
 * "go_submit_action" message event all finish the activity, and the question icons open
 * explanatory pop-ups.
 */
package com.qualeza.latte.ec.assessment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.dialog.QuestionPopWindow;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import qiu.niorgai.StatusBarCompat;

public class AssessmentChooseActivity extends BaseEcActivity {


    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_layout;
    }

    /**
     * ButterKnife fills these fields from the layout's views before they are used. A missing id
     * makes binding fail rather than leave a field null.
     */
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvRight)
    AppCompatImageView tvRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.as_top)
    LinearLayoutCompat asTop;
    @BindView(R2.id.as_title_one)
    AppCompatTextView asTitleOne;
    @BindView(R2.id.as_question_shoper)
    AppCompatImageView asQuestionShoper;
    @BindView(R2.id.icon_item_shop)
    IconTextView iconItemShopCart;
    @BindView(R2.id.icon_item_student)
    IconTextView iconItemStudentCart;
    @BindView(R2.id.icon_item_disable)
    IconTextView iconItemDisableCart;
    @BindView(R2.id.as_shoper_ctl)
    ConstraintLayout asShoperCtl;
    @BindView(R2.id.as_title_two)
    AppCompatTextView asTitleTwo;
    @BindView(R2.id.as_question_student)
    AppCompatImageView asQuestionStudent;
    @BindView(R2.id.as_student_ctl)
    ConstraintLayout asStudentCtl;
    @BindView(R2.id.as_title_three)
    AppCompatTextView asTitleThree;
    @BindView(R2.id.as_question_disable)
    AppCompatImageView asQuestionDisable;
    @BindView(R2.id.as_disable_ctl)
    ConstraintLayout asDisableCtl;
    @BindView(R2.id.as_next_click)
    AppCompatTextView asNextClick;

    /**
     * Despite its name, asShoperCt0 is bound to as_wx_ctl and acts as the WeChat card; its click
     * sets checkType to 1111.
     */
    @BindView(R2.id.as_wx_ctl)
    ConstraintLayout asShoperCt0;
    @BindView(R2.id.as_wx_one)
    AppCompatTextView asTitleWxOne;
    @BindView(R2.id.as_wx_shoper)
    AppCompatImageView asWxShoper;
    @BindView(R2.id.icon_wx_shop)
    IconTextView iconItemWx;
    /**
     * 选择的认证类型：
     * -1 店主认证考试
     * 0 未选择
     * 1 大学生
     * 111 残疾人
     * 1111 微信
     */
    private int checkType = 0;

    /**
     * The order matters: layoutToolbar must already be bound when super.onCreate returns, because
     * setStatusBarHeight reads it next. The card listeners are attached once, here, through
     * initEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setStatusBarHeight(layoutToolbar);

        initEvent();
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Each card listener sets every one of the four cards explicitly, so the display never depends
     * on which card was chosen before. Any new card has to be added to all of these listeners, or
     * two cards could look selected at once.
     */
    private void initEvent() {
        // The WeChat card resets the shop-owner, student and disability cards, so only the card
        // held in checkType looks selected.
        asShoperCt0.setOnClickListener((v) -> {
            checkType = 1111;
            asShoperCt0.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_fffff_stroke__app_color_bg));
            asShoperCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemShopCart.setTextColor(Color.GRAY);
            iconItemShopCart.setText("{icon-647}");
            asStudentCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            asDisableCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemWx.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
            iconItemWx.setText("{icon-648}");
            iconItemStudentCart.setTextColor(Color.GRAY);
            iconItemStudentCart.setText("{icon-647}");
            iconItemDisableCart.setTextColor(Color.GRAY);
            iconItemDisableCart.setText("{icon-647}");
        });
        // Selecting the shop-owner exam resets the WeChat, student and disability cards.
        asShoperCtl.setOnClickListener((v) -> {
            checkType = -1;
            asShoperCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_fffff_stroke__app_color_bg));
            asShoperCt0.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemWx.setTextColor(Color.GRAY);
            iconItemWx.setText("{icon-647}");
            asStudentCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            asDisableCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemShopCart.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
            iconItemShopCart.setText("{icon-648}");
            iconItemStudentCart.setTextColor(Color.GRAY);
            iconItemStudentCart.setText("{icon-647}");
            iconItemDisableCart.setTextColor(Color.GRAY);
            iconItemDisableCart.setText("{icon-647}");
        });
        // Student selection resets the WeChat, shop-owner and disability cards.
        asStudentCtl.setOnClickListener((v) -> {
            checkType = 1;
            asStudentCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_fffff_stroke__app_color_bg));
            asShoperCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemShopCart.setTextColor(Color.GRAY);
            iconItemShopCart.setText("{icon-647}");
            asShoperCt0.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            asDisableCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemStudentCart.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
            iconItemStudentCart.setText("{icon-648}");
            iconItemWx.setTextColor(Color.GRAY);
            iconItemWx.setText("{icon-647}");
            iconItemDisableCart.setTextColor(Color.GRAY);
            iconItemDisableCart.setText("{icon-647}");
        });
        // Disability selection resets the shop-owner, WeChat and student backgrounds and icons.
        asDisableCtl.setOnClickListener((v) -> {
            checkType = 111;
            asDisableCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_fffff_stroke__app_color_bg));
            asShoperCt0.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemShopCart.setTextColor(Color.GRAY);
            iconItemShopCart.setText("{icon-647}");
            asShoperCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            asStudentCtl.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_4_ec_f7f7f7_bg));
            iconItemDisableCart.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.app_main));
            iconItemDisableCart.setText("{icon-648}");
            iconItemWx.setTextColor(Color.GRAY);
            iconItemWx.setText("{icon-647}");
            iconItemStudentCart.setTextColor(Color.GRAY);
            iconItemStudentCart.setText("{icon-647}");
        });
        // A tap with checkType 1 passes checkFrom and is not -1, so the else-if chain matches 1
        // and routes to /mine/mine/commit with student = CODE_TYPE_STUDENT.
        asNextClick.setOnClickListener((v) -> {
            // Only the shop-owner exam route sits inside the checkFrom test. The routes below run
            // on every tap, but with checkType 0 none of them matches, so only the prompt from
            // checkFrom appears.
            if (checkFrom()) {//提交晋升考核
                if (checkType == -1) {
                    // The access token is appended raw as the token query parameter of the h5
                    // page. The web view route receives it in api_param, with the page title
                    // passed separately.
                    String accessToken = DataBaseUtil.getUserInfo().getAccessToken();
                    String siteUrl = "h5/index.html#/home/promoteQA?token=" + accessToken;
                    ARouter.getInstance()
                            .build("/ui/webview/newpeople")
                            .withString("api_param", siteUrl)
                            .withString("title", "晋升考核")
                            .navigation();
                }
            }
            // The codes 1111, 1 and 111 each lead to exactly one route. Any other value set
            // elsewhere would lead nowhere.
            if (checkType == 1111) {//提交认证
                ARouter.getInstance()
                        .build("/mine/mine/zz/commit")
                        .navigation();
            } else if (checkType == 1) {
                ARouter.getInstance()
                        .build("/mine/mine/commit")
                        .withInt("student", AssessmentSubmitActivity.CODE_TYPE_STUDENT)
                        .navigation();
            } else if (checkType == 111) {
                ARouter.getInstance()
                        .build("/mine/mine/commit")
                        .withInt("student", AssessmentSubmitActivity.CODE_TYPE_DISABLE)
                        .navigation();
            }

        });
    }

    /**
     * Returns false, after showing the prompt, only when no card has been chosen (checkType 0).
     * Any non-zero code passes.
     */
    private boolean checkFrom() {
        boolean mCheckValues = true;
        if (checkType == 0) {
            showMessage("请您选择晋升方式");
            return false;
        }

        return mCheckValues;
    }

    /**
     * The back icon and the system back key both end in onLoginOutFinsh, which just finishes this
     * activity.
     */
    @OnClick(R2.id.iconBack)
    public void onClick() {
        onLoginOutFinsh();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onLoginOutFinsh();
    }

    private void onLoginOutFinsh() {
        finish();
    }

    /**
     * Each question-icon tap builds a new QuestionPopWindow and stores it here, replacing any
     * earlier reference.
     */
    public QuestionPopWindow disablePop;
    public QuestionPopWindow studentPop;
    public QuestionPopWindow shoperPop;

    @OnClick(R2.id.as_question_shoper)
    public void onQuestionShoperClick() {
        shoperPop = new QuestionPopWindow(mContext, "店主认证考试说明", "通过完成平台对想认证经营小店的用户进行的考试，符合条件并通过考试即可成为店主。");
        shoperPop.showPopupWindow();
    }

    @OnClick(R2.id.as_question_student)
    public void onQuestionStudentClick() {
        // The student and disability explanations come from string resources, while the shop-owner
        // text is written inline.
        studentPop = new QuestionPopWindow(mContext, "大学生申请说明", mContext.getResources().getString(R.string.question_student_tip));
        studentPop.showPopupWindow();
    }

    @OnClick(R2.id.as_question_disable)
    public void onQuestionDisableClick() {
        disablePop = new QuestionPopWindow(mContext, "残疾人申请说明", mContext.getResources().getString(R.string.question_disable_tip));
        disablePop.showPopupWindow();
    }

    /**
     * The base handler runs first. This screen then compares the event's action with
     * "go_submit_action" and finishes when they match.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction() == "go_submit_action") {
            finish();
        }
    }
}
