/*
 * Binds electronic prescription cards and runs a per-row countdown for their expiry. Card text
 * comes from EXTEND_1 to EXTEND_6, and STATUS picks the icon, colors, button labels and visible
 * fields. A parallel TimeCountDownData list, indexed by the same layout position as the data,
 * decides whether a row shows a live remaining time. Counting rows are registered with
 * RvCountDownHelper, which is built from this adapter and the RecyclerView; the host drives it
 * through the start, stop and destroy methods. The two bottom buttons are reported through the
 * adapter's child click listener.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.RvCountDownHelper;
import com.qualeza.latte.ec.mine.TimeCountDownData;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 处方列表适配器
 */
public class MinePrescriptionListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    RecyclerView recyclerView;
    /**
     * Countdown data aligned index-for-index with the adapter data. Since convert reads it by
     * layout position, it must be at least as long as the data.
     */
    List<TimeCountDownData> times;
    //倒计时显示工具类
    RvCountDownHelper countDownHelper;

    /**
     * The times list is stored by reference, so later changes the caller makes to that list are
     * seen by convert.
     */
    public MinePrescriptionListAdapter(List<MultipleItemEntity> data, List<TimeCountDownData> times, RecyclerView recyclerView) {
        super(R.layout.item_prescription_list, data);
        this.recyclerView = recyclerView;
        this.times = times;
        countDownHelper = new RvCountDownHelper(this, recyclerView);
    }

    /**
     * Appends to the current times list in place. Rows and countdown entries must grow in the same
     * order and number for positions to keep matching.
     */
    public void addTimes(List<TimeCountDownData> times) {
        this.times.addAll(times);
    }

    /**
     * Swaps the list reference without notifying the adapter, so the change shows up only as rows
     * are next bound.
     */
    public void setNewTimes(List<TimeCountDownData> times) {
        this.times = times;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        //提交右
        TextView tvCommitRight = helper.getView(R.id.tvCommitRight);
        //提交左
        TextView tvCommitLeft = helper.getView(R.id.tvCommitLeft);
        //指导人
        TextView tvPeople = helper.getView(R.id.tvPeople);
        //开具日期
        TextView tvCreateTime = helper.getView(R.id.tvCreateTime);
        //处方药物
        TextView tvDrug = helper.getView(R.id.tvDrug);
        //注意事项
        TextView tvStandard = helper.getView(R.id.tvStandard);
        //有效截止日期
        TextView tvLimitTime = helper.getView(R.id.tvLimitTime);
        //未通过原因
        TextView tvFail = helper.getView(R.id.tvFail);
        //未通过原因标题
        TextView tvFailTitle = helper.getView(R.id.tvFailTitle);
        //指导人标题
        TextView tvPeopleTitle = helper.getView(R.id.tvPeopleTitle);
        //开具日期标题
        TextView tvCreateTimeTitle = helper.getView(R.id.tvCreateTimeTitle);
        //处方药物标题
        TextView tvDrugTitle = helper.getView(R.id.tvDrugTitle);
        //注意事项标题
        TextView tvStandardTitle = helper.getView(R.id.tvStandardTitle);
        //有效截止日期标题
        TextView tvLimitTimeTitle = helper.getView(R.id.tvLimitTimeTitle);

        // Plain text fields: EXTEND_1 is the guidance person, EXTEND_2 the issue date, EXTEND_3
        // the drugs, EXTEND_4 the notes, and EXTEND_5 the expiry text, which the countdown below
        // may overwrite.
        tvPeople.setText((String) item.getField(CommonOb.ExtendFields.EXTEND_1));
        tvCreateTime.setText((String) item.getField(CommonOb.ExtendFields.EXTEND_2));
        tvDrug.setText((String) item.getField(CommonOb.ExtendFields.EXTEND_3));
        tvStandard.setText((String) item.getField(CommonOb.ExtendFields.EXTEND_4));
        tvLimitTime.setText((String) item.getField(CommonOb.ExtendFields.EXTEND_5));
        // EXTEND_6 is the failure reason. It is set on every bind, but only status 2 makes it
        // visible.
        String extend6 = (String) item.getField(CommonOb.ExtendFields.EXTEND_6);
        helper.setText(R.id.tvFail, extend6);


        ImageView ivStatus = helper.getView(R.id.ivStatus);
        TextView tvStatusTitle = helper.getView(R.id.tvStatusTitle);


        //1-开具成功 2-开具失败 3-已失效 其他-开具中
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
        // Every case assigns all three colors and the status text, because the code after the
        // switch reads them and Java requires them to be definitely assigned.
        int statusColor;
        int titleColor;
        int contentColor;
        String str;
        // Every case sets the visibility of both buttons and of the create time, limit time,
        // standard and failure views, so a recycled card never keeps another status's layout.
        switch (status) {
            // Issued: both buttons are shown, with the right one labelled for pickup and payment.
            // Expiry and create time are visible, and the failure reason is hidden.
            case 1:
                ivStatus.setBackgroundResource(R.drawable.icon_prescription_success);
                statusColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                titleColor = ContextCompat.getColor(mContext, R.color.ec_color_text_919499);
                contentColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                tvCommitLeft.setVisibility(View.VISIBLE);
                tvCommitRight.setVisibility(View.VISIBLE);
                tvCommitRight.setText("确认取药(去支付)");
                tvLimitTimeTitle.setVisibility(View.VISIBLE);
                tvLimitTime.setVisibility(View.VISIBLE);
                tvStandardTitle.setVisibility(View.VISIBLE);
                tvStandard.setVisibility(View.VISIBLE);
                tvFailTitle.setVisibility(View.GONE);
                tvFail.setVisibility(View.GONE);
                tvCreateTime.setVisibility(View.VISIBLE);
                tvCreateTimeTitle.setVisibility(View.VISIBLE);
                str = "电子处方开具成功";
                break;
            // Failed: only the right button shows, labelled for editing, together with the failure
            // reason and its title. Expiry is hidden.
            case 2:
                ivStatus.setBackgroundResource(R.drawable.icon_prescription_fail);
                statusColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                titleColor = ContextCompat.getColor(mContext, R.color.ec_color_text_919499);
                contentColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                tvCommitLeft.setVisibility(View.GONE);
                tvCommitRight.setVisibility(View.VISIBLE);
                tvCommitRight.setText("去修改");
                tvLimitTimeTitle.setVisibility(View.GONE);
                tvLimitTime.setVisibility(View.GONE);
                tvStandardTitle.setVisibility(View.VISIBLE);
                tvStandard.setVisibility(View.VISIBLE);
                tvCreateTime.setVisibility(View.VISIBLE);
                tvCreateTimeTitle.setVisibility(View.VISIBLE);
                tvFailTitle.setVisibility(View.VISIBLE);
                tvFail.setVisibility(View.VISIBLE);
                str = "电子处方开具失败";
                break;
            // Expired: uses the muted color set and shows only the left button; neither create
            // time nor expiry is shown.
            case 3:
                ivStatus.setBackgroundResource(R.drawable.icon_prescription_error);
                statusColor = ContextCompat.getColor(mContext, R.color.ec_color_text_60646b);
                titleColor = ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf);
                contentColor = ContextCompat.getColor(mContext, R.color.ec_color_text_60646b);
                tvCommitLeft.setVisibility(View.VISIBLE);
                tvCommitRight.setVisibility(View.GONE);
                tvCreateTime.setVisibility(View.GONE);
                tvCreateTimeTitle.setVisibility(View.GONE);
                tvLimitTimeTitle.setVisibility(View.GONE);
                tvLimitTime.setVisibility(View.GONE);
                tvStandardTitle.setVisibility(View.VISIBLE);
                tvStandard.setVisibility(View.VISIBLE);
                tvFailTitle.setVisibility(View.GONE);
                tvFail.setVisibility(View.GONE);
                str = "电子处方单已失效";
                break;
            // 0 and any unknown value are treated as in progress: only the right button shows,
            // labelled for consultation, and create time and expiry are hidden.
            case 0:
            default:
                ivStatus.setBackgroundResource(R.drawable.icon_prescription_doing);
                statusColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                titleColor = ContextCompat.getColor(mContext, R.color.ec_color_text_919499);
                contentColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                tvCommitLeft.setVisibility(View.GONE);
                tvCommitRight.setVisibility(View.VISIBLE);
                tvCommitRight.setText("去咨询");
                tvLimitTimeTitle.setVisibility(View.GONE);
                tvLimitTime.setVisibility(View.GONE);
                tvCreateTime.setVisibility(View.GONE);
                tvCreateTimeTitle.setVisibility(View.GONE);
                tvStandardTitle.setVisibility(View.VISIBLE);
                tvStandard.setVisibility(View.VISIBLE);
                tvFailTitle.setVisibility(View.GONE);
                tvFail.setVisibility(View.GONE);
                str = "电子处方开具中";
                break;
        }
        tvStatusTitle.setText(str);
        tvStatusTitle.setTextColor(statusColor);

        // Only the people, create time, drug and standard values and their titles are recolored;
        // tvLimitTime and tvFail keep the colors from the layout.
        tvPeople.setTextColor(contentColor);
        tvCreateTime.setTextColor(contentColor);
        tvDrug.setTextColor(contentColor);
        tvStandard.setTextColor(contentColor);

        tvPeopleTitle.setTextColor(titleColor);
        tvCreateTimeTitle.setTextColor(titleColor);
        tvDrugTitle.setTextColor(titleColor);
        tvStandardTitle.setTextColor(titleColor);
        //倒计时
        TimeCountDownData th = times.get(helper.getLayoutPosition());
        // A countdown row shows countDownEndTime minus the current clock. A row whose
        // isCountDownItem is false keeps the EXTEND_5 text set above.
        if (th.isCountDownItem) {
            //需要倒计时
            long currentTime = System.currentTimeMillis();
            long min2LImit = th.countDownEndTime - currentTime;
            // Only more than one second left keeps counting. For example, 3725000 ms shows
            // "01:02:05" and the row stays registered, while 1000 ms or less, including past
            // deadlines, shows "00:00:00" and is taken off the helper.
            if (min2LImit > 1000) {
                //大于1秒  倒计时
                tvLimitTime.setText(getShowStr(min2LImit));
                countDownHelper.addPosition2CountDown(helper.getLayoutPosition());
            } else {
                //小于一秒，提示已过期
                tvLimitTime.setText("00:00:00");
                countDownHelper.removeCountDownPosition(helper.getLayoutPosition());
            }
        }

        View view = helper.getView(R.id.layoutItem);
        int margin = AutoSizeUtils.pt2px(mContext, 12);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Only the first row gets a 12pt top margin. Every other row is set back to 0, because its
        // params may come from a recycled first row.
        if (helper.getLayoutPosition() == 0) {
            lp.topMargin = margin;
        } else {
            lp.topMargin = 0;
        }
        view.setLayoutParams(lp);
        // Both buttons are registered on each bind, so their clicks reach the adapter's child
        // click callback with this row's position.
        helper.addOnClickListener(R.id.tvCommitLeft);
        helper.addOnClickListener(R.id.tvCommitRight);
    }

    /**
     * Truncates to whole seconds and pads each part below 10 with a leading zero. Hours do not
     * wrap, so 90000000 ms gives "25:00:00", and 1999 ms gives "00:00:01".
     */
    private String getShowStr(long mis) {
        long second = mis / 1000;
        long minute = second / 60;
        long hour = minute / 60;
        long leftMinute = minute % 60;
        long leftSecond = second % 60;

        return (hour < 10 ? "0" + hour : hour) + ":"
                + (leftMinute < 10 ? "0" + leftMinute : leftMinute) + ":"
                + (leftSecond < 10 ? "0" + leftSecond : leftSecond);

    }

    /**
     * 销毁倒计时
     */
    public void destroy() {
        // Forwards to the countdown helper, which owns the ticking; stopCountDown and
        // startCountDown below forward the same way.
        countDownHelper.destroy();
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        countDownHelper.stopCountDown();
    }

    /**
     * 启动倒计时
     */
    public void startCountDown() {
        countDownHelper.startCountDown();
    }

    /**
     * Returns the stored list reference, so a caller that changes it also changes what convert
     * reads.
     */
    public List<TimeCountDownData> getTimes() {
        return times;
    }
}
