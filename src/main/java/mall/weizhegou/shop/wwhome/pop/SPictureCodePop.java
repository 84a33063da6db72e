/*
 * Shows an image captcha and checks the typed answer with the server. The constructor fetches the
 * first image at once, and each fetch stores the returned id in codeId; the verify request sends
 * that id together with the trimmed input. Only when verification succeeds and a listener exists
 * is onCheckPass called and the popup dismissed. Request failures go to GlobleError and the popup
 * stays open.
 */
package mall.weizhegou.shop.wwhome.pop;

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
import com.qualeza.latte.ui.loader.LatteLoader;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class SPictureCodePop extends BasePopupWindow {
    private Context mContext;
    private OnViewClickListener mListener;
    private ImageView mImageView;
    private AppCompatEditText mEdtContext;
    /**
     * Id of the captcha currently shown; empty until the first fetch succeeds and replaced by each
     * new image, so an answer is checked against the latest picture.
     */
    private String codeId = "";

    public SPictureCodePop(Context context, OnViewClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_picture_code));
        this.mContext = context;
        this.mListener = listener;
        mImageView = findViewById(R.id.ivCode);
        mEdtContext = findViewById(R.id.edtText);
        // Outside taps do not close it; only the close icon or a passed check does.
        setOutSideDismiss(false);

        getCodePic();

        findViewById(R.id.iconClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPictureCodePop.this.dismiss();
            }
        });


        findViewById(R.id.tvChangeCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads a fresh image and id; the earlier id is overwritten, so the previous image
                // can no longer be answered.
                getCodePic();
            }
        });


        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are removed before the code is sent; an empty field is still
                // sent as an empty verify_code.
                String code =  mEdtContext.getText().toString().trim();
                checkCodePic(code);
            }
        });


    }

    private void getCodePic() {
        LatteLoader.newInstace().showLoading(mContext);
        RestClient.builder()
                .url("v1/setting/captcha")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json_obj = JSON.parseObject(response);
                        JSONObject data = json_obj.getJSONObject("data");
                        codeId = data.getString("id");
                        // The image arrives as text in imgDataBase64 and is turned into a Bitmap
                        // by stringToBitmap, which yields null when decoding fails.
                        Bitmap bitmap = stringToBitmap(data.getString("imgDataBase64"));
                        if (mImageView != null) {
                            ImageShowUtils.load(mContext, mImageView, bitmap);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();



    }

    private void checkCodePic(String code) {
        RestClient.builder()
                .loader(mContext)
                .url("v1/setting/captcha-verify")
                .params("verify_code",code)
                .params("id", codeId)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                            // Any success reply counts as a pass; the response body is not
                            // inspected.
                            if (mListener != null) {
                                mListener.onCheckPass();
                                // Dismissed after the listener runs, so onCheckPass sees the popup
                                // still showing.
                                dismiss();
                            }

                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();

    }

    /**
     * Expects text of the form header,base64, as in a data URI, and decodes only the segment after
     * the first comma.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Input with no comma throws ArrayIndexOutOfBoundsException and null input throws
            // NullPointerException; both are caught and the method returns null, as it also does
            // when BitmapFactory cannot decode the bytes.
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public interface OnViewClickListener {
        void onCheckPass();
    }
}
