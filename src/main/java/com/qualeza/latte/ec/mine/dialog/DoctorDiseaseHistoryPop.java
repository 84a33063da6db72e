/*
 * Shows a popup of yes/no questions about other diseases, one radio pair per row, and keeps it
 * open until every row has an answer. Rows come from the caller or, when the caller's list is
 * empty, from a GET request. Each radio change writes STATUS on the row's entity (1 for the first
 * button, 0 for the second, -1 meaning unanswered) and recomputes resultStatus through
 * checkIsSelectedAll. Closing by the icon, the add button or a back press runs checkIsSelectedAll
 * and then saveHistory, which posts the answers when memberId is set and dismisses after success.
 * The caller then reads getData and getResultStatus.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DoctorDiseaseHistoryPop extends BasePopupWindow {
    private static final String TAG = "DoctorDiseaseHistoryPop";
    RecyclerView recyclerView;
    DoctorDiseaseHistoryAdapter adapter;
    /**
     * Summary of the answers, set by checkIsSelectedAll: -1 while any row is unanswered, 1 if at
     * least one row is 1, otherwise 0.
     */
    int resultStatus = -1;
    String memberId;
    /**
     * Reused request body; saveHistory clears it before each rebuild so repeated saves do not
     * stack rows.
     */
    List<JSONObject> jsonObjectList = new ArrayList<>();
    Context context;

    public DoctorDiseaseHistoryPop(Context context, String memberId, List<MultipleItemEntity> data) {
        super(context);
        // Outside taps cannot close the popup, so each exit path defined here goes through the
        // answer check.
        setOutSideDismiss(false);
        setContentView(createPopupById(R.layout.dialog_doctor_disease_history));
        this.context = context;
        this.memberId = memberId;
        findViewById(R.id.iconClose).setOnClickListener(view -> {
            if (checkIsSelectedAll()) {
                saveHistory();
            }
        });
        // The add button runs the same check-and-save path as the close icon.
        findViewById(R.id.addLayout).setOnClickListener(view -> {
            if (checkIsSelectedAll()) {
                saveHistory();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DoctorDiseaseHistoryAdapter(data);
        recyclerView.setAdapter(adapter);

        // An empty list means the caller has no answers yet, so the questions are loaded from the
        // server and replace the empty data.
        if (data.size() == 0) {
            getOtherDisease();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The base implementation is not called; a back press closes the popup only after every
        // row is answered, through the dismiss in saveHistory.
        if (checkIsSelectedAll()) {
            saveHistory();
        }
        return false;
    }

    /**
     * Builds one JSON object per row with name, third_name and is_select. It repeats the
     * unanswered check, toasting the last unanswered title rather than the first, and then either
     * posts the list or, with no memberId, just dismisses.
     */
    private void saveHistory() {
        jsonObjectList.clear();
        boolean isSelectedAll = true;
        String unSelectTitle = "";
        for (MultipleItemEntity entity : adapter.getData()) {
            JSONObject jsonObject = new JSONObject();
            String title = entity.getField(MultipleFields.TITLE);
            String subTitle = entity.getField(MultipleFields.SUBTITLE);
            int status = entity.getField(MultipleFields.STATUS);

            jsonObject.put("name", title);
            jsonObject.put("third_name", subTitle);
            jsonObject.put("is_select", status);
            jsonObjectList.add(jsonObject);

            if (status == -1) {
                isSelectedAll = false;
                unSelectTitle = title;
            }
        }
        if (!isSelectedAll) {
            ToastUtils.show("请选择：" + unSelectTitle);
            return;
        }
        // Without a member id nothing is submitted; the answers stay in the adapter data for the
        // caller to read.
        if (!TextUtils.isEmpty(memberId)) {
            RestClientBuilder builder = RestClient.builder();
            builder.url("v1/medicine/member/submit-other-disease");
            builder.params("member_info_id", memberId);
            builder.params("other_disease_tag", jsonObjectList);
            builder.raw();

            builder.success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    // Refreshes resultStatus so getResultStatus reflects the submitted answers
                    // before the popup closes.
                    checkIsSelectedAll();
                    dismiss();
                }
            })
                    .error(new GlobleError())
                    .build()
                    .postRaw();
        } else {
            checkIsSelectedAll();
            dismiss();
        }
    }

    /**
     * Returns false and toasts the first row whose STATUS is -1; otherwise it derives
     * resultStatus. Statuses [0, 1, 0] give 1, [0, 0] give 0, and [0, -1] return false with
     * resultStatus -1. An empty list returns true with resultStatus 0.
     */
    private boolean checkIsSelectedAll() {
        List<MultipleItemEntity> data = adapter.getData();
        for (MultipleItemEntity entity : data) {
            int status = entity.getField(MultipleFields.STATUS);
            if (status == -1) {
                ToastUtils.show("请选择：" + entity.getField(MultipleFields.TITLE));
                resultStatus = -1;
                return false;
            }
        }
        boolean isReat = false;
        for (MultipleItemEntity entity : data) {
            int status = entity.getField(MultipleFields.STATUS);
            if (status == 1) {
                resultStatus = 1;
                isReat = true;
            }
        }
        if (!isReat) {
            resultStatus = 0;
        }
        return true;
    }

    /**
     * Returns the adapter's rows, including the STATUS values set through the radio buttons.
     */
    public List<MultipleItemEntity> getData() {
        return adapter.getData();
    }

    public int getResultStatus() {
        return resultStatus;
    }

    class DoctorDiseaseHistoryAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public DoctorDiseaseHistoryAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_doctor_disease_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            RadioGroup radioGroup = helper.getView(R.id.radioGroup);
            TextView tvTitle = helper.getView(R.id.tvTitle);
            tvTitle.setText((String) item.getField(MultipleFields.TITLE));
            // For rows built by getOtherDisease, EXTEND_1 holds the no label and EXTEND_2 the yes
            // label. The labels are crossed again below, so rb1 shows yes and maps to STATUS 1,
            // while rb2 shows no and maps to 0.
            String right1 = item.getField(ExtendFields.EXTEND_1);
            String right2 = item.getField(ExtendFields.EXTEND_2);

            RadioButton radioButton1 = helper.getView(R.id.rb1);
            RadioButton radioButton2 = helper.getView(R.id.rb2);
            radioButton2.setText(right1);
            radioButton1.setText(right2);
            // The divider is shown on every row except the last.
            helper.setGone(R.id.split, helper.getLayoutPosition() != (mData.size() - 1));
            int status = item.getField(MultipleFields.STATUS);
            // a recycled holder still carries the listener of its previous item
            radioGroup.setOnCheckedChangeListener(null);
            if (status == 0) {
                radioGroup.check(R.id.rb2);
            } else if (status == 1) {
                radioGroup.check(R.id.rb1);
            } else {
                // A status of -1, or any value other than 0 or 1, shows no button checked.
                radioGroup.check(-1);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    Log.d(TAG, "onCheckedChanged: " + checkedId);
                    if (checkedId == R.id.rb1) {
                        item.setField(MultipleFields.STATUS, 1);
                    } else if (checkedId == R.id.rb2) {
                        item.setField(MultipleFields.STATUS, 0);
                    }
                    // Recomputes resultStatus after each answer; while other rows are still
                    // unanswered, this also shows the toast for the first of them.
                    checkIsSelectedAll();
                }
            });
        }
    }

    /**
     * Fetches the question rows, sending member_info_id only when a member id is set, and replaces
     * the adapter data with them.
     */
    private void getOtherDisease() {
        RestClientBuilder builder = RestClient.builder();
        builder.url("v1/medicine/member/other-disease");
        if (!TextUtils.isEmpty(memberId)) {
            builder.params("member_info_id", memberId);
        }
        builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONArray jsonArray = object.getJSONArray("data");
                // A missing data array gives zero rows, leaving the list empty.
                int count = jsonArray == null ? 0 : jsonArray.size();

                List<MultipleItemEntity> newData = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String title = jsonObject.getString("name");
                    String subTitle = jsonObject.getString("third_name");
                    String right1 = jsonObject.getString("name_yes");
                    String right2 = jsonObject.getString("name_no");
                    // getIntValue yields 0 for a missing is_select, so such rows start answered as
                    // no rather than unanswered.
                    int status = jsonObject.getIntValue("is_select");
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    // The labels are stored crossed, with name_no in EXTEND_1 and name_yes in
                    // EXTEND_2; convert crosses them back when setting the button texts.
                    entity.setField(CommonOb.ExtendFields.EXTEND_1, right2);
                    entity.setField(CommonOb.ExtendFields.EXTEND_2, right1);
                    entity.setField(CommonOb.MultipleFields.TITLE, title);
                    entity.setField(CommonOb.MultipleFields.SUBTITLE, subTitle);
                    entity.setField(CommonOb.MultipleFields.STATUS, status);
                    newData.add(entity);
                }
                adapter.setNewData(newData);
            }
        })
                .error(new GlobleError())
                .build()
                .get();
    }
}
