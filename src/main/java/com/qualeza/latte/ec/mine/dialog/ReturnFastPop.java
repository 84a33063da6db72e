/*
 * Shows a popup that closing from outside cannot dismiss, with an optional message and an optional
 * image. When an image is given, it first requests img + "?imageInfo" as raw text and reads the
 * pixel width and height from the JSON reply. It sizes the image view to a fixed 299pt width at
 * the image's aspect ratio, then loads the image through ImageShowUtils. The close and OK buttons
 * only report to OnOkDismissListener and never dismiss the popup themselves.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.EmptyUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ReturnFastPop extends BaseHeightPopWindow {
    private Context context;
    private String msg, img;
    private OnOkDismissListener listener;

    public ReturnFastPop(Context context, String msg, String img) {
        super(context);
        setContentView(R.layout.dialog_fast_return);
        this.context = context;
        this.msg = msg;
        this.img = img;
        initView();
        // Touches outside the popup do not close it, so only the listener's handling of close or
        // OK can end it.
        setOutSideDismiss(false);
    }

    private void initView() {
        AppCompatTextView showMsg = findViewById(R.id.dialog_question_subTitle);
        AppCompatImageView popImg = findViewById(R.id.dialog_question_img);
        // An empty message hides the text view entirely instead of leaving a blank line.
        if (EmptyUtils.isNotEmpty(msg)) {
            showMsg.setText(msg);
            showMsg.setVisibility(View.VISIBLE);
        } else {
            showMsg.setText("");
            showMsg.setVisibility(View.GONE);
        }
        // With no image, no request is made and the image view keeps its layout size.
        if (EmptyUtils.isNotEmpty(img)) {
            RestClient.builder()
                    .url(img + "?imageInfo")
                    .raw()
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject object = JSONObject.parseObject(response);
                            // When the parsed reply counts as empty, nothing is resized or loaded.
                            if (EmptyUtils.isNotEmpty(object)) {
                                // Both sizes are converted from pt with AutoSizeUtils. Height here
                                // serves only as the scale base for resultHeight below.
                                int height = AutoSizeUtils.pt2px(context, 299.0F);
                                int width = AutoSizeUtils.pt2px(context, 299.0F);
                                int imgWidth = object.getIntValue("width");
                                int imgHeight = object.getIntValue("height");
                                // Height is scaled to the fixed 299pt width, e.g. a 600x900 image
                                // gives 900*W/600, 1.5 times the width. A width of 0 or a missing
                                // field falls back to a square of the fixed width.
                                int resultHeight = imgWidth > 0 ? imgHeight * height / imgWidth : height;
                                ViewGroup.LayoutParams imgParams = popImg.getLayoutParams();
                                imgParams.height = resultHeight;
                                imgParams.width = width;
                                popImg.setLayoutParams(imgParams);

                                // Decodes in full ARGB_8888 colour and caches the decoded resource
                                // on disk.
                                ImageShowUtils.load(context, popImg, img, new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                            }
                        }
                    })
                    .error(new GlobleError())
                    .build()
                    .get();
        }

        // Calls onOkDisMiss only; dismissing is left to the listener.
        findViewById(R.id.dialog_close).setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onOkDisMiss();
            }

        });
        // Calls onOk only; the popup stays open.
        findViewById(R.id.dialog_question_ok).setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onOk();
            }
        });
    }

    public void setListener(OnOkDismissListener listener) {
        this.listener = listener;
    }

    public interface OnOkDismissListener {
        void onOkDisMiss();

        void onOk();
    }
}
