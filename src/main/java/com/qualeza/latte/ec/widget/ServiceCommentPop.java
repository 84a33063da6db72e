/*
 * Bottom-sheet popup for rating a customer-service session with a star rating, a two-choice
 * question and a set of tags that depends on the rating. The rating listener funnels into
 * changeRatingValue, which updates the icon, the label and the stored integer score. Through
 * changeContentFromRating it also picks the tag set shown and whether the submit view is enabled.
 * The fields rate_number1 and questionResult hold the current choices. saveInfo copies them and
 * the flow layouts' selections into the shared ServiceCommentData, which goes to the listener on
 * submit and on dismiss so a reopened popup can restore them.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.ServiceCommentData;
import com.qualeza.latte.util.EmptyUtils;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

/**
 *  客服点评弹窗
 */
public class ServiceCommentPop extends BasePopupWindow {

    /**
     * Receives the filled-in data: saveStanceInfo on every dismissal, commitComment when the
     * submit view is tapped.
     */
    public interface ServicePopInterface {
        void saveStanceInfo(ServiceCommentData data);

        void commitComment(ServiceCommentData data);
    }



    private TagFlowLayout mContentLayout;
    private TagFlowLayout mLayoutQuestion;




    private ScaleRatingBar popServiceRate;
    private AppCompatTextView popServiceRateText;
    private AppCompatTextView servicePopCComment;


    //rate 值
    private int rate_number1 = 0;

    /**
     * Labels for the two-choice question; a tag's position in this array is what ends up in
     * questionResult and solve_status.
     */
    private String[] defaultCommentResult = {"已解决","未解决"};
    /**
     * Tags offered for ratings below 3; defaultHight is offered for ratings above 3, and a rating
     * of exactly 3 shows no tags.
     */
    private String[] defaultLow={"回复不及时","客服态度不好","客服解答错误"};
    private String[] defaultHight={"回复及时","客户态度好","客服熟悉业务"};

    private TagAdapter mQuestionAdapter = null;
    private TagAdapter mContentAdapter = null;

    /**
     * Position of the tapped question tag, or -1 while nothing is picked; used together with the
     * rating to decide whether submitting is allowed.
     */
    private int questionResult = -1;

    /**
     * May be null on entry; saveInfo creates one when needed, and it runs before each listener
     * call, so the listener gets a non-null object.
     */
    private ServiceCommentData data;

    private ServicePopInterface listener;

    public ServiceCommentPop(Context context,ServiceCommentData data) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_service_comment_layout));
        // mContext must be set before initView, because the tag adapters inflate their views and
        // load drawables through it.
        mContext = context;
        this.data = data;
        initView();
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
    }

    private void initView() {

        popServiceRate = (ScaleRatingBar) findViewById(R.id.service_pop_c_rate);
        popServiceRateText = (AppCompatTextView) findViewById(R.id.service_pop_c_rate_desc);
        mContentLayout = (TagFlowLayout) findViewById(R.id.service_pop_c_content);
        mLayoutQuestion = (TagFlowLayout) findViewById(R.id.service_pop_c_question);
        servicePopCComment = (AppCompatTextView) findViewById(R.id.service_pop_c_comment);


        // Rating changes go through changeRatingValue so the icon, label, score, tag set and
        // submit state stay in step.
        popServiceRate.setOnRatingChangeListener((ratingBar, rating, fromUser) -> changeRatingValue(rating,popServiceRate,popServiceRateText));


        mQuestionAdapter = new TagAdapter<String>(new ArrayList<>(Arrays.asList(defaultCommentResult))) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv =  (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_service_comment_item,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        mLayoutQuestion.setAdapter(mQuestionAdapter);
        // Tapping an answer records its position and enables submit at once, even while the rating
        // is still 0.
        mLayoutQuestion.setOnTagClickListener((view, position, parent) -> {
            questionResult = position;
            servicePopCComment.setEnabled(true);
            servicePopCComment.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_top_bg_left_right));
            return true;
        });



        mContentAdapter = new TagAdapter<String>(new ArrayList<>(Arrays.asList(defaultLow))) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flowlayout_service_comment_item,
                        parent, false);
                tv.setText(s);
                return tv;
            }
        };
        mContentLayout.setAdapter(mContentAdapter);


        // When restoring earlier data, questionResult is set before changeRatingValue so that the
        // enable check in changeContentFromRating sees the saved answer. The tag list is also
        // swapped for the saved score before the saved tag positions are selected on it.
        if(EmptyUtils.isNotEmpty(data)){
            questionResult = data.solve_status;
            changeRatingValue(data.score,popServiceRate,popServiceRateText);
            if(mContentAdapter!=null)
            mContentAdapter.setSelectedList(data.tagSetPosition);
            if(mQuestionAdapter!=null)
             mQuestionAdapter.setSelectedList(data.questionSetPosition);
        }else{
            // With no earlier data the submit view starts disabled and greyed until a rating or an
            // answer is chosen.
            servicePopCComment.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_8_ec_f5f5f5));
            servicePopCComment.setEnabled(false);
        }

        // Submitting saves the current choices into data first, so commitComment gets what is on
        // screen; the popup itself stays open.
        servicePopCComment.setOnClickListener(view -> {
            saveInfo();
            if(listener!=null){
                listener.commitComment(data);
            }
        });

    }

    /**
     * A rating up to 2 uses the poor icon, above 4 the good icon, and anything else the normal
     * icon. The label uses the truncated integer, so 3.5 shows the label for 3, and 0 or any value
     * outside 1 to 5 shows the default label.
     */
    private void changeRatingValue(float rating,ScaleRatingBar mRate,AppCompatTextView popServiceRateText){
        if (rating <= 2) {
            mRate.setFilledDrawableRes(R.drawable.icon_rate_no_good);
        } else if (rating > 4) {
            mRate.setFilledDrawableRes(R.drawable.whome_icon_rate_good);
        } else {
            mRate.setFilledDrawableRes(R.drawable.icon_rate_normal);
        }

        switch ((int) rating) {
            default:
                popServiceRateText.setText("评价");
                break;
            case 1:
                popServiceRateText.setText("非常不满意");
                break;
            case 2:
                popServiceRateText.setText("不满意");
                break;
            case 3:
                popServiceRateText.setText("一般");
                break;
            case 4:
                popServiceRateText.setText("满意");
                break;
            case 5:
                popServiceRateText.setText("非常满意");
                break;

        }

        // Truncated score kept for saveInfo and for the tag and submit logic; for example, 4.5 is
        // stored as 4.
        rate_number1 = (int) rating;

        mRate.setRating(rating);

        changeContentFromRating(rate_number1);

    }
    /**
     * A score of 0 hides the tag area with INVISIBLE, which keeps its space in the layout.
     * Otherwise the list is replaced with the low, empty or high set for a score below, equal to
     * or above 3.
     */
    private void changeContentFromRating(int rate) {


        if(rate==0){
            mContentLayout.setVisibility(View.INVISIBLE);
        }else{
            mContentLayout.setVisibility(View.VISIBLE);
        }

        if (rate < 3) {
            mContentAdapter.refreshAllItem(new ArrayList<>(Arrays.asList(defaultLow)));
        } else if (rate == 3) {
            mContentAdapter.refreshAllItem(new ArrayList<>());
        } else {
            mContentAdapter.refreshAllItem(new ArrayList<>(Arrays.asList(defaultHight)));
        }




        // Submit stays disabled only when there is neither a rating nor an answer; either one
        // alone enables it, so rating 0 with answer 1 is enabled.
        if(rate_number1 ==0 && questionResult==-1){
            servicePopCComment.setEnabled(false);
            servicePopCComment.setBackground(mContext.getResources().getDrawable(R.drawable.raduis_8_ec_f5f5f5));
        }else {
            servicePopCComment.setEnabled(true);
            servicePopCComment.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_top_bg_left_right));
        }



    }


    /**
     * Saves the current choices on every dismissal before passing data to saveStanceInfo, so the
     * caller can reopen the popup with them.
     */
    @Override
    public void onDismiss() {
        saveInfo();
        if(listener!=null){
            listener.saveStanceInfo(data);
        }
        super.onDismiss();

    }

    /**
     * Copies the selections into data, and a null layout leaves its selection null. tagList takes
     * the tags currently shown, so a saved tagSetPosition only has meaning against that list.
     */
    private void saveInfo(){
        Set<Integer> arrResult =null;
        Set<Integer> arrTags = null;
        if(mContentLayout!=null)
            arrTags =   mContentLayout.getSelectedList();
        if(mLayoutQuestion!=null)
            arrResult =  mLayoutQuestion.getSelectedList();

        if(data==null){
            data = new ServiceCommentData();
        }
        data.score = rate_number1;
        if(mContentAdapter!=null)
            data.tagList = mContentAdapter.getDataList();
        data.tagSetPosition = arrTags;
        data.questionSetPosition=arrResult;
        data.solve_status=questionResult;

    }

    private Context mContext;


    public void setListener(ServicePopInterface listener) {
        this.listener = listener;
    }
}
