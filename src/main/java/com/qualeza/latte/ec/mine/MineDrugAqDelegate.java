/*
 * Screen that collects consultation details before a prescription request is sent. On bind it sets
 * the toolbar title, asks the server for the member and disease data of the wzId consultation and
 * hands the results to the DoctorPrescriptionLayout, then fills a horizontal strip of five step
 * labels. The agreement toggle (isSelected) must be on before commit() posts the selected member,
 * the chosen diseases and the goods fields of the injected data. When the post succeeds, the
 * screen opens the ask-info route with the returned conversation id and closes itself. getData
 * reads wzId, so wzId must be set before onBindView runs.
 */
package com.qualeza.latte.ec.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.GoodMedicineObject;
import com.qualeza.latte.ec.widget.doctor.DoctorPrescriptionLayout;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MineDrugAqDelegate extends BaseEcActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.aq_list)
    RecyclerView aqList;
    @BindView(R2.id.aq_doctor)
    DoctorPrescriptionLayout mDoctor;
    /**
     * Adapter of the step strip. It is created once in initView and keeps the five step entries.
     */
    private QaDrugAdapter aAdapter;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.drug_commit_icon)
    IconTextView mIconSelect;
    @BindView(R2.id.drug_commit_info)
    TextView mTvSure;
    /**
     * Tracks the agreement toggle; onAuthClick flips it and restyles the icon and the submit
     * button. commit() sends nothing until it is set.
     */
    private boolean isSelected = false;
    /**
     * Consultation id sent as wz_id by getData. While it is empty, the request goes out without
     * that parameter.
     */
    String wzId = "";
    /*处方信息*/
    @Autowired
    GoodMedicineObject data;

    @Override
    public int setLayout() {
        return R.layout.activity_ask_question_drug_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("问诊信息");
        // getData only starts an asynchronous request whose callbacks fill mDoctor. The step strip
        // built by initView does not depend on it, so the order of these two calls is free.
        getData();
        initView();
    }

    @OnClick(R2.id.drug_commit_info)
    void onCommit() {
        commit();
    }

    @OnClick(R2.id.iconBack)
    void onBack() {
        finish();

    }

    /**
     * Both branches set the same four properties (icon glyph, icon colour, button text colour,
     * button background), so repeated taps switch back and forth between exactly two looks.
     */
    @OnClick(R2.id.drug_commit_icon)
    void onAuthClick() {
        if (!isSelected) {
            isSelected = true;
            mIconSelect.setText("{icon-648}");
            mIconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            mTvSure.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            mTvSure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));

        } else {
            isSelected = false;
            mIconSelect.setText("{icon-647}");
            mIconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_color_text_60646b));

            mTvSure.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            mTvSure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_f5f5f5));
        }
    }

    /**
     * Tapping the notice text toggles the agreement just like tapping the icon, because it reuses
     * the same handler.
     */
    @OnClick(R2.id.drug_commit_notice)
    void onAuthClick2() {
        onAuthClick();
    }

    private void initView() {
        // Each label's array index is stored as its STATUS. The adapter then draws index 0 as the
        // finished step, index 1 as the current step and indexes 2 to 4 as waiting steps.
        String[] tips = new String[]{"选购药品", "完善信息", "医生开方", "付款完成", "平台发货"};
        List<MultipleItemEntity> entities = new ArrayList<>();
        for (int i = 0; i < tips.length; i++) {
            MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
            itemEntity.setField(CommonOb.CommonFields.TEXT, tips[i]);
            itemEntity.setField(CommonOb.MultipleFields.STATUS, i);
            entities.add(itemEntity);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        aqList.setLayoutManager(manager);
        aAdapter = new QaDrugAdapter(entities);
        aqList.setAdapter(aAdapter);


    }

    /**
     * Draws one step of the strip: an icon, a caption, a connector to the right and a left
     * segment. Their styles depend on the item's STATUS and on whether it is the last position.
     */
    public class QaDrugAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public QaDrugAdapter(@Nullable List<MultipleItemEntity> data) {
            super(R.layout.item_qa_drug_layout, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            AppCompatImageView authView = helper.getView(R.id.item_qa_drug_img);
            View lineView = helper.getView(R.id.item_qa_drug_line);
            View lineLeft = helper.getView(R.id.item_qa_drug_line_left);
            TextView textView = helper.getView(R.id.item_qa_drug_text);
            String text = item.getField(CommonOb.CommonFields.TEXT);
            // STATUS is unboxed to int here. Every entry made in initView sets it, so the unboxing
            // has a value to work with.
            int status = item.getField(CommonOb.MultipleFields.STATUS);
            if (EmptyUtils.isNotEmpty(text)) {
                textView.setText(text);
            }
            // Step 0 is the finished step. It has an orange right connector and no left segment,
            // since nothing comes before it.
            if (status == 0) {
                authView.setBackgroundResource(R.drawable.icon_qa_drug_success);
                lineView.setBackgroundColor(Color.parseColor("#FF8A57"));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                textView.getPaint().setFakeBoldText(false);
                lineLeft.setVisibility(View.GONE);
            } else if (status == 1) {
                authView.setBackgroundResource(R.drawable.icon_qa_drug_loading_wait);
                lineView.setBackgroundColor(Color.parseColor("#DBDEE4"));
                lineLeft.setBackgroundColor(Color.parseColor("#FF8A57"));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                textView.getPaint().setFakeBoldText(true);
                lineLeft.setVisibility(View.VISIBLE);
            } else {
                authView.setBackgroundResource(R.drawable.icon_qa_drug_loading);
                lineView.setBackgroundColor(Color.parseColor("#DBDEE4"));
                lineLeft.setBackgroundColor(Color.parseColor("#DBDEE4"));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                textView.getPaint().setFakeBoldText(false);
                lineLeft.setVisibility(View.VISIBLE);
            }
            // The last item has nothing to its right, so its connector is hidden. With five labels
            // this is position 4.
            if (helper.getLayoutPosition() == mData.size() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks run in a fixed order: first the agreement toggle, then at least one chosen disease.
     * Only when both pass is a request built. Each failed check shows a message and returns.
     */
    private void commit() {
        if (!isSelected) {
            showMessage("请勾选协议");
            return;
        }
        // The disease tags currently chosen in mDoctor are sent unchanged as disease_tag. An
        // object with no keys counts as no diagnosis.
        JSONObject object = mDoctor.getDiseaseJSONObject();
        if (object.size() == 0) {
            showMessage("请您选择确诊疾病，确诊疾病至少要有一项才能为您开方");
            return;
        }
        String memberId = mDoctor.getMemberInfoId();
        // The goods id, SKU, quantity and insurance flag all come from the data object injected
        // from the intent.
        RestClient.builder()
                .url("v1/medicine/member/submit-prescription")
                .loader(mContext)
                .params("member_info_id", memberId)
                .params("disease_tag", object)
                .params("goods_id", data.goodsId)
                .params("goods_sku_id", data.skuId)
                .params("goods_num", data.number)
                .params("is_insurance", data.mInsurance)
                .raw()
                .success(s -> {
                    // The new consultation's id is read from data.conversation_id in the response
                    // body.
                    JSONObject result = JSON.parseObject(s);
                    JSONObject object1 = result.getJSONObject("data");
                    String id = object1.getString("conversation_id");
                    ARouter.getInstance()
                            .build("/activity/main/drug/ask/info")
                            .withString("conversation_id", id)
                            .navigation();
                    // finish() runs right after navigating, so going back from the ask-info screen
                    // does not return to this form.
                    finish();

                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    /**
     * Loads the consultation's member and disease data. From member_info it fills the member card
     * and the history list, and from confirm_disease_tag it fills the confirmed diseases.
     */
    private void getData() {
        //确诊疾病信息和成员信息列表获取
        RestClientBuilder builder = RestClient.builder();
        builder.url("v1/medicine/member/interrogation-info");
        // With an empty wzId no wz_id parameter is added, and the request goes out with no
        // parameters.
        if (!TextUtils.isEmpty(wzId)) {
            builder.params("wz_id", wzId);
        }
        Call call = builder
                .success(s -> {
                    JSONObject result = JSON.parseObject(s);
                    JSONObject j_Data = result.getJSONObject("data");
                    JSONObject memberInfo = j_Data.getJSONObject("member_info");
                    if (EmptyUtils.isNotEmpty(memberInfo)) {
                        //姓名 年龄 性别  与患者关系 身份证 id
                        String ids = memberInfo.getString("id");
                        // An id of "0" is treated like a missing member, so no member card is set.
                        // Because of this check, the fallback to "0" below never applies.
                        if (EmptyUtils.isNotEmpty(ids) && !ids.equals("0")) {
                            MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, memberInfo.getString("name"));
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_3, memberInfo.getString("relation"));
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_4, memberInfo.getString("sex"));
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_5, memberInfo.getString("age"));
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_6, memberInfo.getString("id_card_no"));
                            itemEntity.setField(CommonOb.MultipleFields.ID, TextUtils.isEmpty(ids) ? "0" : ids);
                            mDoctor.setMemberInfo(itemEntity);
                        }
                    }
                    // A null member_info or a missing other_disease_tag gives zero samples, and
                    // updateHistory then gets an empty list.
                    JSONArray array = memberInfo == null ? null : memberInfo.getJSONArray("other_disease_tag");
                    int samplesNum = array == null ? 0 : array.size();
                    List<MultipleItemEntity> entities = new ArrayList<>();
                    for (int i = 0; i < samplesNum; i++) {
                        JSONObject object = array.getJSONObject(i);
                        String title = object.getString("name");
                        String subject = object.getString("third_name");
                        String yes = object.getString("name_yes");
                        String no = object.getString("name_no");
                        // fastjson's getIntValue gives 0 when is_select is missing or null.
                        int status = object.getIntValue("is_select");
                        // name_no goes into EXTEND_1 and name_yes into EXTEND_2, the reverse of
                        // the order they are read in.
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, title)
                                .setField(CommonOb.MultipleFields.SUBTITLE, subject)
                                .setField(CommonOb.MultipleFields.STATUS, status)
                                .setField(CommonOb.ExtendFields.EXTEND_1, no)
                                .setField(CommonOb.ExtendFields.EXTEND_2, yes)
                                .build();
                        entities.add(entity);
                    }

                    mDoctor.updateHistory(entities);
                    JSONObject confirmObject = j_Data.getJSONObject("confirm_disease_tag");
                    List<DoctorPrescriptionLayout.DiseaseBean> confirms = new ArrayList<>();
                    if (confirmObject != null) {
                        // Each key and value pair becomes one DiseaseBean with -1 and true. Every
                        // value is cast to String, so a value of another JSON type would fail the
                        // cast.
                        for (Map.Entry<String, Object> objectEntry : confirmObject.entrySet()) {
                            String key = objectEntry.getKey();
                            String value = (String) objectEntry.getValue();
                            confirms.add(new DoctorPrescriptionLayout.DiseaseBean(-1, key, value, true));
                        }

                        // updateDisease is called only when confirm_disease_tag is present.
                        // Without it, mDoctor keeps its earlier diseases.
                        mDoctor.updateDisease(confirms);
                    }


                })
                .error(new GlobleError())
                .build()
                .get()
        ;
        mCalls.add(call);
    }
}
