/*
 * Shows a prescription form where the user picks a patient, answers other-illness history
 * questions and toggles up to five illness chips, then reports the selected illnesses to the
 * caller. Popups for patient, history and illness choice write their results back into shared
 * fields (peopleData, dataHistory, statusHistory, diseaseBeanList) when they are dismissed. Each
 * of these changes re-renders the affected views. Every patient change ends in a GET to the
 * other-disease endpoint, which refills the history list. Illness chips are TextViews created at
 * runtime, placed by a ConstraintLayout Flow, with a running count of selected chips kept in
 * currentSelected.
 */
package com.qualeza.latte.ec.widget.doctor;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.dialog.DoctorDiseaseHistoryPop;
import com.qualeza.latte.ec.mine.dialog.DoctorDiseasePop;
import com.qualeza.latte.ec.mine.dialog.DoctorPatientListPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.DrawableUtil;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class DoctorPrescriptionLayout extends FrameLayout {
    private Context context;
    private View layoutNewPeople;
    private View layerNewPeople;
    private TextView tvAddPeople;
    private TextView iconAddPeopleArrowRight;
    private View layoutPeople;
    private View layerPeople;
    private TextView tvPeople;
    private TextView tvGender;
    private TextView tvAge;
    private TextView tvIdCard;
    private IconTextView iconPeopleArrowRight;
    private TextView tvIsMySelf;
    private TextView tvIsVerified;
    private TextView tvChooseHistory;
    private IconTextView iconHistoryArrowRight;
    private TextView tvAddDisease;
    private TextView tvDisease1;
    private TextView tvDisease2;
    private Flow flowDisease;
    private TextView tvSubTitle;
    /**
     * Illness beans in the same order as the Flow shows them, newest first, because updateDisease
     * prepends each new bean.
     */
    List<DiseaseBean> diseaseBeanList = new ArrayList<>();
    /**
     * Raw list of view ids fed to the Flow: the two fixed illness views first, then the runtime
     * chips, with tvAddDisease kept last.
     */
    List ids = new ArrayList();
    int maxSelected = 5;
    /**
     * Number of chips currently styled as selected. It is raised whenever a chip is rendered
     * selected and lowered only by a user click that deselects one.
     */
    int currentSelected;
    private boolean isMySelf;
    private ConstraintLayout layoutContent;
    MultipleItemEntity peopleData;
    List<MultipleItemEntity> dataHistory = new ArrayList<>();
    /**
     * History answer state: -1 means not yet answered, 0 means no other illness, 1 means at least
     * one.
     */
    int statusHistory = -1;

    public DoctorPrescriptionLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DoctorPrescriptionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoctorPrescriptionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DoctorPrescriptionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated without a parent and attached with addView further down, so the
        // inflated root's layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_doctor_prescription, null, false);
        layoutNewPeople = view.findViewById(R.id.layoutNewPeople);
        layoutContent = view.findViewById(R.id.layoutContent);
        layerNewPeople = view.findViewById(R.id.layerAddPeople);
        tvAddPeople = view.findViewById(R.id.tvAddPeople);
        iconAddPeopleArrowRight = view.findViewById(R.id.iconAddPeopleArrowRight);
        layoutPeople = view.findViewById(R.id.layoutPeople);
        layerPeople = view.findViewById(R.id.layerPeople);
        tvPeople = view.findViewById(R.id.tvPeople);
        tvGender = view.findViewById(R.id.tvGender);
        tvAge = view.findViewById(R.id.tvAge);
        tvIdCard = view.findViewById(R.id.tvIdCard);
        iconPeopleArrowRight = view.findViewById(R.id.iconPeopleArrowRight);
        tvIsMySelf = view.findViewById(R.id.tvIsMySelf);
        tvIsVerified = view.findViewById(R.id.tvIsVerified);
        tvChooseHistory = view.findViewById(R.id.tvChooseHistory);
        iconHistoryArrowRight = view.findViewById(R.id.iconHistoryArrowRight);
        tvAddDisease = view.findViewById(R.id.tvAddDisease);
        tvDisease1 = view.findViewById(R.id.tvDisease1);
        tvDisease2 = view.findViewById(R.id.tvDisease2);
        flowDisease = view.findViewById(R.id.flowDisease);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        TextView tvTopInfo = view.findViewById(R.id.tvTopInfo);
        // Colours the four characters that follow the first "在" in the top text. If that character
        // is absent, indexOf returns -1 and the span covers characters 0 to 3.
        String str = tvTopInfo.getText().toString();
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC0D5E"));
        spannableString.setSpan(colorSpan, str.indexOf("在")+1, str.indexOf("在")+5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvTopInfo.setText(spannableString);
        addView(view);
        // Runs before listeners are attached. With no patient yet, this shows the add-patient row
        // and still requests history without a member id.
        updatePrescription();
        addOnClick();
    }

    /**
     * Switches between the "add patient" row and the patient details row, and moves the illness
     * Flow down to 94pt or 113pt to fit the visible row. It then always reloads the history for
     * the current patient.
     */
    private void updatePrescription() {
        if (peopleData == null) {
            layoutNewPeople.setVisibility(VISIBLE);
            layoutPeople.setVisibility(GONE);
            tvIsMySelf.setVisibility(GONE);
            tvIsVerified.setVisibility(GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flowDisease.getLayoutParams();
            params.topMargin = AutoSizeUtils.pt2px(context, 94);
            flowDisease.setLayoutParams(params);
        } else {
            layoutNewPeople.setVisibility(GONE);
            layoutPeople.setVisibility(VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flowDisease.getLayoutParams();
            params.topMargin = AutoSizeUtils.pt2px(context, 113);
            flowDisease.setLayoutParams(params);
            // Patient fields are read from the EXTEND slots and cast to String, so each slot must
            // hold a String or null.
            String name = (String) peopleData.getField(CommonOb.ExtendFields.EXTEND_1);
            String relation = (String) peopleData.getField(CommonOb.ExtendFields.EXTEND_3);
            String gender = (String) peopleData.getField(CommonOb.ExtendFields.EXTEND_4);
            String age = (String) peopleData.getField(CommonOb.ExtendFields.EXTEND_5);
            String idCard = (String) peopleData.getField(CommonOb.ExtendFields.EXTEND_6);
            tvAge.setText(age + "岁");
            tvPeople.setText(name);
            tvGender.setText(gender);
            tvIsMySelf.setText(relation);
            tvIsVerified.setText("已实名");
            tvIdCard.setText(idCard);
        }
        getOtherDisease();
    }

    private void addOnClick() {
        // History and illness selection both require a patient first; without one they only show a
        // toast.
        tvChooseHistory.setOnClickListener(v -> {
            if (peopleData == null) {
                ToastUtils.show("请先选择就诊人");
            } else {
                showHistoryDialog();
            }
        });
        iconHistoryArrowRight.setOnClickListener(v -> {
            // Arrow icons and text labels forward to one view's performClick, so each action's
            // logic lives in a single listener.
            tvChooseHistory.performClick();
        });
        tvAddDisease.setOnClickListener(v -> {
            if (peopleData == null) {
                ToastUtils.show("请先选择就诊人");
            } else {
                addDisease();
            }
        });
        layerNewPeople.setOnClickListener(v -> {
            addNewPeople();
        });
        iconAddPeopleArrowRight.setOnClickListener(v -> {
            layerNewPeople.performClick();
        });
        tvAddPeople.setOnClickListener(v -> {
            layerNewPeople.performClick();
        });

        layerPeople.setOnClickListener(v -> {
            changePeople();
        });

        tvPeople.setOnClickListener(v -> {
            layerPeople.performClick();
        });
        tvGender.setOnClickListener(v -> {
            layerPeople.performClick();
        });
        tvAge.setOnClickListener(v -> {
            layerPeople.performClick();
        });
        tvIdCard.setOnClickListener(v -> {
            layerPeople.performClick();
        });
        iconPeopleArrowRight.setOnClickListener(v -> {
            layerPeople.performClick();
        });
    }

    private void changePeople() {
        // The listener is set right after showing the popup and takes effect on dismiss.
        // peopleData is replaced by whatever the popup reports, which is then re-rendered and used
        // to reload the history.
        DoctorPatientListPop pop = new DoctorPatientListPop(context, peopleData);
        pop.showPopupWindow();
        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                peopleData = pop.getSelectedData();
                updatePrescription();
            }
        });
    }

    private void addNewPeople() {
        changePeople();
    }

    private void addDisease() {
        // The popup receives the live diseaseBeanList. A bean is added only if the popup returns
        // an item on dismiss.
        DoctorDiseasePop pop = new DoctorDiseasePop(context, diseaseBeanList);
        pop.showPopupWindow();
        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MultipleItemEntity data = pop.getData();
                if (data != null) {
                    String title = (String) data.getField(CommonOb.MultipleFields.TITLE);
                    String id = (String) data.getField(CommonOb.MultipleFields.ID);
                    // The id -1 is replaced by the chip's generated view id in updateDisease. The
                    // bean starts selected only while fewer than maxSelected chips are selected;
                    // at the cap it is added unselected.
                    DiseaseBean bean = new DiseaseBean(-1, id, title, currentSelected < maxSelected);
                    updateDisease(bean);
                }
            }
        });
    }

    private void showHistoryDialog() {
        DoctorDiseaseHistoryPop pop = new DoctorDiseaseHistoryPop(context, getMemberInfoId(), dataHistory);
        pop.showPopupWindow();
        pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup's list and result status replace the local history state wholesale.
                dataHistory = pop.getData();
                statusHistory = pop.getResultStatus();
                updateHistoryText();
            }
        });
    }

    /**
     * Any status other than 0 or 1, including the initial -1, leaves the prompt text in place.
     */
    private void updateHistoryText() {
        String s = "请选择";
        switch (statusHistory) {
            case 0:
                s = "无其他病史";
                break;
            case 1:
                s = "有其他病史";
                break;
            default:
                break;
        }
        tvChooseHistory.setText(s);
    }

    /**
     * Resets the selection count and the Flow id list to the two fixed views plus the add button,
     * then adds each bean in turn. Each bean is prepended, so the last bean in the argument ends
     * up first after the fixed views.
     */
    public void updateDisease(List<DiseaseBean> diseaseBeanList) {
        currentSelected = 0;
        ids.clear();
        ids.add(tvDisease1.getId());
        ids.add(tvDisease2.getId());
        ids.add(tvAddDisease.getId());
        for (DiseaseBean diseaseBean : diseaseBeanList) {
            updateDisease(diseaseBean);
        }
    }

    /**
     * Inserting at index 2 keeps the two fixed views first and tvAddDisease last. For example, ids
     * [d1, d2, add] becomes [d1, d2, A, add] after A, then [d1, d2, B, A, add] after B.
     */
    public void updateDisease(DiseaseBean diseaseBean) {
        int id = addDiseaseItem(0, AutoSizeUtils.pt2px(context, 12), AutoSizeUtils.pt2px(context, 5), diseaseBean);
        diseaseBean.setId(id);
        ids.add(2, id);
        // The Flow needs a primitive int array, so the raw list is unboxed element by element.
        int[] referenced_ids = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            referenced_ids[i] = (int) ids.get(i);
        }
        flowDisease.setReferencedIds(referenced_ids);
        // Both branches put the bean at the front, so diseaseBeanList order matches the Flow order
        // after the fixed views.
        if (diseaseBeanList.size() > 0) {
            diseaseBeanList.add(0, diseaseBean);
        } else {
            diseaseBeanList.add(diseaseBean);
        }
    }

    /**
     * Builds one illness chip, gives it a fresh view id and styles it from the bean's selected
     * flag. Rendering a selected bean here increments currentSelected. The chip is inserted at
     * child index 0 of layoutContent, and its final position comes from the Flow's referenced ids.
     */
    public int addDiseaseItem(int index, int paddingLeftRight, int paddingTopBottom, DiseaseBean diseaseBean) {
        TextView tv = new TextView(context);
        int id = TextView.generateViewId();
        tv.setText(diseaseBean.getName());
        tv.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        tv.setId(id);
        tv.setSelected(diseaseBean.isSelected());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
        updateDiseaseItem(diseaseBean.isSelected(), false, tv);
        // The bean travels on the view tag so the click handler can find and flip the same object.
        tv.setTag(diseaseBean);
        tv.setOnClickListener(v -> {
            DiseaseBean bean = (DiseaseBean) tv.getTag();
            boolean isSelectedItem = !bean.isSelected();
            // The new state is applied only if updateDiseaseItem accepts it, which it refuses when
            // selecting at the cap. The bean is located by view id, and its flag is changed only
            // if it is present in diseaseBeanList.
            boolean update = updateDiseaseItem(isSelectedItem, true, tv);
            int index1 = getIndexOfDisease(bean);
            if (update && index1 != -1) {
                bean.setSelected(!bean.isSelected());
                diseaseBeanList.set(index1, bean);
                tv.setTag(bean);
            }

        });
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = tvDisease1.getId();
        layoutParams.rightToRight = tvSubTitle.getId();
        layoutParams.constrainedWidth = true;
        layoutContent.addView(tv, index, layoutParams);
        return id;
    }

    /**
     * Matches on the view id assigned in updateDisease, not on diseaseId, so two chips for the
     * same illness are distinct. Returns -1 when the bean is not in the list.
     */
    private int getIndexOfDisease(DiseaseBean bean) {
        int index = 0;
        for (DiseaseBean diseaseBean : diseaseBeanList) {
            if (bean.getId() == diseaseBean.getId()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Returns false only when asked to select while currentSelected is already at maxSelected.
     * Selecting increments the count. Deselecting decrements it only when isClick is true, so
     * first-time rendering of an unselected chip leaves the count alone. For example, with 5
     * selected, a sixth tap is refused; after deselecting one the count is 4 and a new selection
     * succeeds.
     */
    public boolean updateDiseaseItem(boolean isSelectedItem, boolean isClick, TextView tv) {
        if (isSelectedItem) {
            if (currentSelected >= maxSelected) {
                ToastUtils.show("最多可以选择5个疾病");
                return false;
            }
            tv.setTextColor(ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF));
            tv.setBackground(DrawableUtil.generateGradientDrawable(Color.parseColor("#8ED7F6"),
                    Color.WHITE,
                    Color.parseColor("#00a09e"),
                    AutoSizeUtils.pt2px(context, 13)));
            currentSelected++;
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_60646b));
            tv.setBackground(DrawableUtil.generateStrokeDrawable(context,
                    Color.parseColor("#F8F8F8")
                    , Color.parseColor("#B8BABF"),
                            1,
                    AutoSizeUtils.pt2px(context, 13)

            ));
            if (isClick){
                currentSelected--;
            }
        }
        return true;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
        // Only this method shows the relation tag; updatePrescription hides it when there is no
        // patient but never shows it.
        tvIsMySelf.setVisibility(mySelf ? VISIBLE : GONE);
    }

    /**
     * Keeps the caller's list reference itself. The next getOtherDisease response clears that same
     * list in place before refilling it.
     */
    public void updateHistory(List<MultipleItemEntity> otherDiseaseList) {
        this.dataHistory = otherDiseaseList;
        statusHistory = getStatusHistoryResult();
        updateHistoryText();
    }

    /**
     * Any entry still at -1 triggers a toast naming the first such entry and gives -1. Otherwise
     * the result is 1 if any entry is 1, else 0. An empty list gives 0. Each STATUS field is
     * unboxed to int.
     */
    private int getStatusHistoryResult() {
        for (MultipleItemEntity entity : dataHistory) {
            if ((int) entity.getField(CommonOb.MultipleFields.STATUS) == -1) {
                ToastUtils.show("请选择：" + entity.getField(CommonOb.MultipleFields.TITLE));
                return -1;
            }
        }
        boolean isExistOtherDisease = false;
        for (MultipleItemEntity entity : dataHistory) {
            if ((int) entity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                isExistOtherDisease = true;
            }
        }
        if (isExistOtherDisease) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setMemberInfo(MultipleItemEntity peopleData) {
        this.peopleData = peopleData;
        updatePrescription();
    }

    public MultipleItemEntity getMemberInfo() {
        return this.peopleData;
    }

    /**
     * Returns an empty string without a patient. getOtherDisease then sends no member_info_id
     * parameter.
     */
    public String getMemberInfoId() {
        if (peopleData != null) {
            return (String) peopleData.getField(CommonOb.MultipleFields.ID);
        } else {
            return "";
        }
    }

    /**
     * Returns selected beans in display order, newest first.
     */
    public List<DiseaseBean> getDisease() {
        List<DiseaseBean> result = new ArrayList<>();
        for (DiseaseBean bean : diseaseBeanList) {
            if (bean.isSelected())
                result.add(bean);
        }
        return result;
    }

    /**
     * Keys are diseaseIds, so two selected beans with the same diseaseId collapse into one entry
     * holding the name that appears later in the list.
     */
    public JSONObject getDiseaseJSONObject() {
        JSONObject result = new JSONObject();
        for (DiseaseBean bean : diseaseBeanList) {
            if (bean.isSelected())
                result.put(String.valueOf(bean.getDiseaseId()), bean.getName());
        }
        return result;
    }

    private void getOtherDisease() {
        String memberInfoId = getMemberInfoId();
        RestClientBuilder builder = RestClient.builder()
                //其他病史
                .url("v1/medicine/member/other-disease");
        if (!TextUtils.isEmpty(memberInfoId)) {
            builder.params("member_info_id", memberInfoId);
        }
        builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The list is cleared in place before parsing, so any list passed to updateHistory
                // is emptied too. A missing "data" array leaves it empty with status 0.
                dataHistory.clear();
                JSONObject jsonObject = JSON.parseObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int status = 0;
                int size = jsonArray == null ? 0 : jsonArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject memberInfo = jsonArray.getJSONObject(i);
                    String name = memberInfo.getString("name");
                    String title = memberInfo.getString("third_name");
                    String yes = memberInfo.getString("name_yes");
                    String no = memberInfo.getString("name_no");
                    int selected = memberInfo.getIntValue("is_select");
                    MultipleItemEntity userInfo = MultipleItemEntity.builder()
                            .build();
                    // EXTEND_1 and EXTEND_2 carry the "no" and "yes" labels, TITLE the item name,
                    // SUBTITLE third_name and STATUS the is_select value.
                    userInfo.setField(CommonOb.ExtendFields.EXTEND_1, no);
                    userInfo.setField(CommonOb.ExtendFields.EXTEND_2, yes);
                    userInfo.setField(CommonOb.MultipleFields.TITLE, name);
                    userInfo.setField(CommonOb.MultipleFields.SUBTITLE, title);
                    userInfo.setField(CommonOb.MultipleFields.STATUS, selected);
                    dataHistory.add(userInfo);
                    // The later of a 1 or -1 decides the result. For example, statuses [-1, 1]
                    // give 1, [1, -1] give -1 and [0, 0] give 0.
                    if (selected == 1) {
                        status = 1;
                    }
                    if (selected == -1) {
                        status = -1;
                    }
                }
                statusHistory = status;
                updateHistoryText();
            }
        })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * One illness chip: id is the chip's view id (-1 until updateDisease sets it), diseaseId is
     * the id used as the JSON key in getDiseaseJSONObject, and isSelected is kept in step with the
     * chip's styling by the click handler.
     */
    public static class DiseaseBean {
        public DiseaseBean(int id, String diseaseId, String name, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.diseaseId = diseaseId;
            this.isSelected = isSelected;
        }

        String name;
        String diseaseId;
        int id;
        boolean isSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }
    }
}
