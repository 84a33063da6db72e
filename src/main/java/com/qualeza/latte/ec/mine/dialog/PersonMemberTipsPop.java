/*
 * Shows a member tips popup with a title, text and a countdown taken from one MultipleItemEntity.
 * initView inflates the layout, fills the texts when present, starts the countdown from the TIME
 * field and makes the OK button dismiss the popup. When the countdown ends, the optional listener
 * is asked to refresh. On dismiss the remaining time is saved in end_time for the caller.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.iwgang.countdownview.CountdownView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class PersonMemberTipsPop extends BasePopupWindow {
    private MultipleItemEntity itemEntity;
    private CountdownView countdownView;
    private onCountDowListener listener;

    public interface onCountDowListener{
        void onContDownRefresh();
    }

    /**
     * This stays -1 until the popup is dismissed, which lets a caller tell a popup that was never
     * closed from one that was closed with some time remaining.
     */
    public long end_time = -1;

    public PersonMemberTipsPop(Context context, MultipleItemEntity itemEntity) {
        super(context);
        this.itemEntity = itemEntity;
        initView();
    }

    private void initView() {
        setContentView(createPopupById(R.layout.dialog_person_member_layout));
        TextBoldView dialogTitle = findViewById(R.id.dialog_title);
        final AppCompatTextView dialogContent = findViewById(R.id.dialog_content);
        countdownView = findViewById(R.id.dialog_countdown);

        String title = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        String content = itemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
        if(EmptyUtils.isNotEmpty(title)){
            dialogTitle.setText(title);
        }
        if(EmptyUtils.isNotEmpty(content)){
            dialogContent.setText(content);
        }

        findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            if(isShowing()){
                dismiss();
            }
        });
        // TIME is unboxed into a long, so the entity must hold a value there. It is passed
        // straight to the countdown's start.
        long grow_time_end = itemEntity.getField(CommonOb.MultipleFields.TIME);
        countdownView.start(grow_time_end);
        // The listener field is read only when the countdown ends, so setListener can be called
        // after construction.
        countdownView.setOnCountdownEndListener(cv -> {
            if(null != listener){
                listener.onContDownRefresh();
            }
        });
    }

    public void setListener(onCountDowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        // The remaining time is captured before the base class dismiss runs, while the countdown
        // view still reports it.
        end_time = countdownView.getRemainTime();
        super.onDismiss();
    }

    public long getEnd_time() {
        return end_time;
    }
}
