/*
 * Shows a modal popup that fetches an image captcha, lets the user type the answer, and checks it
 * with the server before reporting success to the caller. The constructor inflates the layout,
 * fetches the first captcha and wires the close, refresh and confirm buttons. getCodePic stores
 * the server's captcha id in codeId and draws the decoded image. checkCodePic later sends that id
 * with the typed text, so each refresh replaces the id used by the next check.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.loader.LatteLoader;

import razerdp.basepopup.BasePopupWindow;

public class PictureCodePop extends BasePopupWindow {

    private Context mContext;
    private OnViewClickListener mListener;
    private ImageView mImageView;
    private AppCompatEditText mEdtContext;
    /**
     * Id of the captcha most recently received. Each fetch response overwrites it and each verify
     * request sends it, so an answer is checked against the last image loaded.
     */
    private String codeId = "";

    public PictureCodePop(Context context,
                          OnViewClickListener listener) {
        super(context);
        // The content view must be set before the findViewById calls below, because they look up
        // views inside this layout.
        setContentView(createPopupById(R.layout.dialog_picture_code));
        this.mContext = context;
        this.mListener = listener;
        mImageView = findViewById(R.id.ivCode);
        mEdtContext = findViewById(R.id.edtText);
        // Taps outside the popup do not dismiss it, so the close icon is the visible way out.
        setOutSideDismiss(false);
        getCodePic();
        findViewById(R.id.iconClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                }
        );
        findViewById(R.id.tvChangeCode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getCodePic();
                    }
                }
        );
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The input is trimmed before sending, so leading and trailing spaces in
                        // the answer are dropped.
                        String s = mEdtContext.getText().toString().trim();
                        checkCodePic(s);
                    }
                }
        );
    }

    private void getCodePic() {
        LatteLoader.newInstace().showLoading(mContext);
        RestClient.builder()
                .url("v1/setting/captcha")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Expects a JSON body whose data object holds id and imgDataBase64. If the
                        // data object is missing, the lookups on it throw inside this callback.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        codeId = data.getString("id");
                        String imgDataBase64 = data.getString("imgDataBase64");
                        Bitmap stringToBitmap = stringToBitmap(imgDataBase64);
                        // stringToBitmap returns null for a malformed string, and that null is
                        // handed to ImageShowUtils.load unchanged.
                        if (null != mImageView) {
                            ImageShowUtils.load(mContext, mImageView, stringToBitmap);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * Posts the typed answer and the current codeId as a raw body. The success handler does not
     * inspect the response, so any response that reaches onSuccess counts as passed.
     */
    private void checkCodePic(String s) {
        RestClient.builder()
                .loader(mContext)
                .url("v1/setting/captcha-verify")
                .params("verify_code", s)
                .params("id", codeId)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The popup closes only when a listener is present. With a null listener,
                        // a passing answer leaves it open.
                        if(null != mListener) {
                            mListener.onCheckPass();
                            dismiss();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap stringToBitmap(String base64Data) {
        // Takes the text between the first and second comma, so "data:image/png;base64,<payload>"
        // yields <payload>. Spaces in it become '+', a Base64 alphabet character. Without a comma
        // split[1] throws, and a null input throws too. Both are caught and null is returned, as
        // it also is when BitmapFactory cannot decode the bytes.
        Bitmap bitmap = null;
        try {
            String[] split = base64Data.split(",");
            String encoded = split[1].replace(" ", "+");

            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public interface OnViewClickListener {
        void onCheckPass();
    }
}
