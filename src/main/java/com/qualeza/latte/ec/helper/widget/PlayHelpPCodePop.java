/*
 * Shows a popup, not closable by tapping outside, that displays a passcode and a face-verification
 * app link, counts down the allotted seconds, and closes itself one second after reaching 00:00.
 * The constructor stores the values, inflates the layout, and then calls initView, which binds the
 * views and click handlers and starts the countdown. A single-thread scheduler decrements the
 * shared remaining-seconds field and posts each text update to the UI thread. onDismiss stops that
 * scheduler.
 */
package com.qualeza.latte.ec.helper.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.toast.ToastUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class PlayHelpPCodePop extends BasePopupWindow {
    private Context context;

    private String passcode;
    private int face_auth_duration = 180;
    private int auth_status = 10;
    private String face_id_app_download_url = "";
    private String face_id_app_name = "";
    /**
     * Created lazily by startCountDown and shut down on timeout or dismissal; it is never set back
     * to null.
     */
    private ScheduledExecutorService scheduled;
    private AppCompatTextView timerTv, text1Tv,  codeText, textLinkTv;


    public PlayHelpPCodePop(Context context, String passcode, int face_auth_duration, String face_id_app_download_url, String face_id_app_name) {
        super(context);
        this.context = context;
        this.passcode = passcode;
        this.face_auth_duration = face_auth_duration;
        this.face_id_app_download_url = face_id_app_download_url;
        this.face_id_app_name = face_id_app_name;
        setOutSideDismiss(false);
        // The content view must be set before initView, because initView looks up views inside it.
        setContentView(R.layout.pop_play_help_p_code_layout);
        initView();
    }

    private void initView() {
        timerTv = findViewById(R.id.pop_ac_p_code_timer);
        text1Tv = findViewById(R.id.pop_ac_p_code_number_text1);

        codeText = findViewById(R.id.pop_ac_p_code);
        textLinkTv = findViewById(R.id.pop_ac_p_code_link);
        // A missing passcode leaves the code line blank rather than showing the label alone.
        if (EmptyUtils.isNotEmpty(passcode)) {
            codeText.setText("口令码：" + passcode);
        } else {
            codeText.setText("");
        }
        if (EmptyUtils.isNotEmpty(face_id_app_name)) {
            textLinkTv.setText(face_id_app_name);
        }

        // Styling is applied only when the layout already gives this view some text.
        if (EmptyUtils.isNotEmpty(text1Tv.getText().toString())) {
            TonnyUtil.tonnyRechargeResult(context, text1Tv, "该");
        }

        findViewById(R.id.pop_ac_p_code_root).setOnClickListener(view -> {
            ToastUtil.getInstance()._short(context, "人脸识别完成后，弹窗会自动关闭");
        });

        textLinkTv.setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(face_id_app_download_url));
            // The activity starts only when at least one activity resolves the VIEW intent, which
            // avoids ActivityNotFoundException; otherwise the tap does nothing.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                context.startActivity(intent);
            }
        });

        findViewById(R.id.pop_ac_p_code_copy_link).setOnClickListener(view -> {
            copy_LinkAndCode(face_id_app_download_url);
        });

        findViewById(R.id.pop_ac_p_code_copy_code).setOnClickListener(view -> {
            copy_LinkAndCode(passcode);
        });

        startCountDown();
    }

    /**
     * The first tick runs immediately, and later ticks follow one second after each previous run
     * ends. With a duration of 180, the first text shown is 02:59, and the 00:00 branch runs on
     * the 181st tick. The null guard stops repeated calls from creating a second scheduler.
     * Because the field is never cleared, a call after shutdown does not restart the countdown.
     * The context must be an AppCompatActivity; a failing cast is caught and printed like any
     * other exception in a tick.
     */
    public void startCountDown() {
        if (scheduled == null) {
            scheduled = new ScheduledThreadPoolExecutor(1);
            scheduled.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        face_auth_duration--;
                        // Reaching -1 means the 0-second text has already been shown, and stopping
                        // the scheduler first prevents further ticks.
                        if (face_auth_duration <= -1) {
                            scheduled.shutdownNow();
                            ((AppCompatActivity) context).runOnUiThread(() -> {
                                timerTv.setText("请在00:00内完成以下操作");
                                TonnyUtil.tonnyColorStyle(context, timerTv, "00:00", "#FB6F32");
                                // This Handler is built inside runOnUiThread, so the no-argument
                                // constructor binds it to the main looper. The isShowing check
                                // skips dismiss if the popup was already closed during that
                                // second.
                                final Handler handler = new Handler();
                                final Runnable r = () -> {
                                    if (isShowing()) {
                                        dismiss();
                                    }
                                };
                                handler.postDelayed(r, 1000);
                            });

                        } else {
                            // Formatting happens on the scheduler thread, and only the finished
                            // string is handed to the UI thread.
                            String s = getShowStr(face_auth_duration);
                            ((AppCompatActivity) context).runOnUiThread(() -> {
                                String a = "请在" + s + "内完成以下操作";
                                timerTv.setText(a);
                                TonnyUtil.tonnyColorStyle(context, timerTv, s, "#FB6F32");
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    //复制链接/口令码
    private void copy_LinkAndCode(String putText) {
        // Both copy buttons go through this method, and the clipboard receives whatever
        // ShareUtil.shareLink returns for the given text.
        String url = ShareUtil.shareLink(0, putText);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("链接", url);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    /**
     * Formats seconds as MM:SS with two-digit zero padding. For example, 125 gives minute 2 and
     * second 5, returned as 02:05.
     */
    private String getShowStr(long mis) {
        final long hour = mis / 3600;
        final long minute = (mis % 3600) / 60;
        final long second = ((mis % 3600) % 60);
        String showMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
        String showSecond = second < 10 ? "0" + second : String.valueOf(second);
        return showMinute + ":" + showSecond;
    }

    @Override
    public void onDismiss() {
        // Stops pending ticks so they no longer write to a closed popup's views. The isShutdown
        // check skips the case where the timeout already stopped the scheduler.
        if (scheduled != null && !scheduled.isShutdown()) {
            scheduled.shutdownNow();
        }
        super.onDismiss();
    }
}
