/*
 * Shows a confirmation popup with HTML content and two buttons that report the user's choice
 * through OnAgreeProtocal, with 1 meaning agree and 0 meaning disagree. Neither button dismisses
 * the popup, and since tapping outside is disabled, the listener has to close it.
 */
package com.qualeza.latte.ec.main.dialog;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.WebLinkMethod;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipShoperPopWindow extends BasePopupWindow{
    private Context mContext;
    public final static String SHOP_KEY = "tip_agree_shopkeeper";
    private boolean isAgreeTip = false;
    private String content;
    public TipShoperPopWindow(Context context, String content) {
        super(context);
        setContentView(createPopupById(R.layout.tip_double_dialog_layout));
        mContext = context;
        this.content = content;
        setOutSideDismiss(false);
        initView();
    }

    private void initView(){
        AppCompatTextView contentView = findViewById(R.id.tip_content);
        // With empty content, the text set in the layout is left in place; links in the HTML are
        // handled by WebLinkMethod.
        if(EmptyUtils.isNotEmpty(content)){
            contentView.setText(Html.fromHtml(content));
            contentView.setMovementMethod(WebLinkMethod.getInstance(mContext));
        }

        findViewById(R.id.tip_agree).setOnClickListener(v -> {
            // The listener is looked up at click time, so it may be set after construction; a null
            // listener makes the buttons do nothing.
            if(onAgreeProtocal!=null){
                onAgreeProtocal.onAgreeOrDisagree(1);
            }
        });
        findViewById(R.id.tip_disable).setOnClickListener(v -> {
            if(onAgreeProtocal!=null){
                onAgreeProtocal.onAgreeOrDisagree(0);
            }
        });
    }

    public void setOnAgreeProtocal(OnAgreeProtocal onAgreeProtocal) {
        this.onAgreeProtocal = onAgreeProtocal;
    }

    public interface OnAgreeProtocal{
        void onAgreeOrDisagree(int agree);
    }

    public OnAgreeProtocal onAgreeProtocal;
}
