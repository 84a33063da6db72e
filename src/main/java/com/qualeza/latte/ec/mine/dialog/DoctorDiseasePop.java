/*
 * Lets the user search diseases by name, page through the results and pick one that is not already
 * in the given disease list. Typing or pressing the search key resets page to 1, stores keyword
 * and calls updateData; scrolling to the end calls it again through onLoadMoreRequested for the
 * next page. Each request captures a sequence number so only the newest response updates the list,
 * and each accepted response advances page. A row click stores the item and dismisses when isReat
 * accepts it, and the caller reads that choice through getData.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.doctor.DoctorPrescriptionLayout;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.EditWithClearWidget;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import static me.jessyan.autosize.utils.AutoSizeUtils.pt2px;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.KeyboardUtils;

public class DoctorDiseasePop extends BasePopupWindow implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    DoctorDiseaseAdapter adapter;
    EditWithClearWidget clearWidget;
    Context context;

    /**
     * Search text shared by the request parameters and the highlighting in convert; empty until
     * the user types.
     */
    String keyword = "";
    /**
     * Next page to request; reset to 1 on each new search and incremented after each accepted
     * response.
     */
    private int page = 1;
    /**
     * Counts issued requests; a response whose captured number no longer matches is stale and is
     * dropped.
     */
    private int requestSeq = 0;
    /**
     * The chosen disease; it stays null unless a row that passes isReat is clicked.
     */
    MultipleItemEntity item;
    /**
     * Diseases already chosen, compared by name in isReat.
     */
    List<DoctorPrescriptionLayout.DiseaseBean> diseaseBeanList;

    public DoctorDiseasePop(Context context, List<DoctorPrescriptionLayout.DiseaseBean> diseaseBeanList) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_doctor_disease));
        this.context = context;

        // The close icon dismisses without a choice, so getData returns null if no row was picked.
        findViewById(R.id.iconClose).setOnClickListener(view -> {
            dismiss();
        });
        this.diseaseBeanList = diseaseBeanList;
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new DoctorDiseaseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        clearWidget = findViewById(R.id.edtSearch);
        clearWidget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a fresh search at page 1; replies to earlier requests are
                // then discarded by the sequence check.
                page = 1;
                keyword = s.toString();
                updateData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearWidget.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key repeats the text-change search with the current text and hides
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    String text = clearWidget.getText().toString();
                    keyword = text;
                    updateData();
                    KeyboardUtils.close(clearWidget);
                    KeyboardUtils.close(clearWidget);
                    return true;
                }
                return false;
            }
        });
        // A duplicate click leaves the popup open; isReat has already shown its toast.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (isReat(adapter.getItem(position))) {
                item = adapter.getItem(position);
                dismiss();
            }
        });

        // The initial empty view prompts for a keyword; the first response replaces it with a
        // no-results message naming the keyword.
        TextView textView = new TextView(context);
        textView.setText("请输入关键词进行搜索");
        textView.setTextColor(Color.parseColor("#B8BABF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
        textView.setGravity(Gravity.CENTER);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pt2px(context, 16.0f), pt2px(context, 30.0f), pt2px(context, 16.0f), pt2px(context, 16.0f));
        textView.setLayoutParams(lp);
        adapter.setEmptyView(textView);
    }

    class DoctorDiseaseAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public DoctorDiseaseAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_doctor_disease, data);
        }

        // Highlights every occurrence of the keyword between start and end
        private SpannableString getSpannableString(SpannableString sp, String text, int start, int end) {
            if (start != -1) {
                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_202124)), start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                int newStart = text.indexOf(keyword, start + 1);
                if (newStart > end) return sp;
                else return getSpannableString(sp, text, newStart, end);
            }
            return sp;
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            helper.setGone(R.id.split, helper.getLayoutPosition() != (mData.size() - 1));
            TextView tvTitle = helper.getView(R.id.tvTitle);
            String title = item.getField(CommonOb.MultipleFields.TITLE);
            // indexOf returns 0, not -1, for an empty keyword, so the isEmpty test below is what
            // keeps an empty search on the plain-text path.
            int start = title.indexOf(keyword);
            int end = title.lastIndexOf(keyword);
            if (start == -1 || TextUtils.isEmpty(keyword))
                tvTitle.setText(title);
            else {
                SpannableString sp = new SpannableString(title);
                sp = getSpannableString(sp, title, start, end);
                tvTitle.setText(sp);
            }
        }
    }

    // Rejects a disease that is already in the list
    private boolean isReat(MultipleItemEntity item) {
        // Returns true when no bean has the same name as the row's TITLE, and an empty list always
        // accepts. The comparison uses exact equals, so names differing in case or spacing count
        // as different diseases.
        for (DoctorPrescriptionLayout.DiseaseBean bean : diseaseBeanList) {
            String name1 = item.getField(CommonOb.MultipleFields.TITLE);
            String name2 = bean.getName();
            if (name1.equals(name2)) {
                ToastUtils.show("不能重复添加");
                return false;
            }
        }
        return true;
    }

    private void updateData() {
        // Captures this request's number. For searches "a" then "ab", numbers 1 and 2 are issued,
        // and a late reply to 1 fails the check below and is ignored.
        final int seq = ++requestSeq;
        RestClient.builder()
                .url("v1/medicine/disease/list")
                .params("name", keyword)
                .params("page_size", 20)
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A missing data array counts as zero rows.
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                        int count = jsonArray == null ? 0 : jsonArray.size();
                        List<MultipleItemEntity> newData = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.getString("id");
                            String name = jsonObject.getString("name");
                            String type = jsonObject.getString("type");

                            MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(MultipleFields.TITLE, name);
                            entity.setField(MultipleFields.ID, id);
                            entity.setField(MultipleFields.TYPE, type);
                            newData.add(entity);
                        }


                        // From the first page on, an empty list shows a no-results text for the
                        // searched keyword instead of the initial prompt.
                        if (page == 1) {
                            TextView textView = new TextView(context);
                            textView.setText("暂无与“" + keyword + "”相关的疾病");
                            textView.setTextColor(Color.parseColor("#B8BABF"));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                            textView.setGravity(Gravity.CENTER);
                            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(pt2px(context, 16.0f), pt2px(context, 30.0f), pt2px(context, 16.0f), pt2px(context, 16.0f));
                            textView.setLayoutParams(lp);
                            adapter.setEmptyView(textView);
                        }

                        // No rows ends loading more; on page 1 the empty list is also set so the
                        // no-results view appears.
                        if (count == 0) {
                            adapter.loadMoreEnd(true);
                            if (page == 1) {
                                adapter.setNewData(newData);
                                adapter.disableLoadMoreIfNotFullPage(recyclerView);
                            }
                        } else {
                            // Page 1 replaces the list and turns load-more off if its rows do not
                            // fill the view; later pages append, so page 2 adds up to 20 rows
                            // under the first 20.
                            if (page == 1) {
                                adapter.setNewData(newData);
                                adapter.disableLoadMoreIfNotFullPage(recyclerView);
                            } else {
                                adapter.addData(newData);
                            }
                            adapter.loadMoreComplete();
                        }
                        // Advances even after an empty page, so the next load-more request asks
                        // for the following page.
                        page++;
                    }
                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();

    }


    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last accepted one, using the current keyword.
        updateData();
    }

    /**
     * Returns the picked disease, or null if none was picked.
     */
    public MultipleItemEntity getData() {
        return item;
    }
}
