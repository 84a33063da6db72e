/*
 * Builds a popup from tip_dialog_layout that shows a title and body, each parsed as HTML and set
 * only when EmptyUtils reports the string as not empty. Both constructors share this setup and a
 * close button that dismisses the popup. They differ in what the "more" button does: the first
 * constructor opens the screen built by AuthDetailCotentDelegate.newInstance with the title and
 * protocol text, and the second passes the click to the caller's listener. In both cases the popup
 * is then dismissed if it is still showing.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.util.EmptyUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipPopWindow extends BasePopupWindow {
    private Context mContext;

    public TipPopWindow(Context context, String popTitle, String popContent, String protocolContent) {
        super(context);
        setContentView(createPopupById(R.layout.tip_dialog_layout));
        // The context is kept in a field so the "more" click, which runs after construction, can
        // start the detail screen with it.
        mContext=context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPopupWindow().getWindowLayoutType();
        }

        AppCompatTextView tipTitle = findViewById(R.id.tip_title);
        AppCompatTextView tipContent = findViewById(R.id.tip_content);
        // Lets a tap outside the popup dismiss it.
        setOutSideDismiss(true);

        if (EmptyUtils.isNotEmpty(popTitle)){
            // When the title is empty, the text already set in the layout stays in place.
            tipTitle.setText(Html.fromHtml(popTitle));
        }
        if (EmptyUtils.isNotEmpty(popContent)){
            tipContent.setText(Html.fromHtml(popContent));
        }


        findViewById(R.id.tip_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.tip_more).setOnClickListener(v -> {
            // The protocol text is not shown in this popup; it is only passed on to the detail
            // screen along with the title.
            mContext.startActivity(AuthDetailCotentDelegate.newInstance(mContext,popTitle, protocolContent));
            // Closes the popup only if it is still on screen after the new screen has been
            // started.
            if (isShowing()) {
                dismiss();
            }
        });
        // A tap on the content area also closes the popup. The second constructor sets no such
        // listener.
        findViewById(R.id.layoutContent).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * Variant where "more" runs the caller's listener before closing. Unlike the other
     * constructor, this one does not enable outside dismiss.
     */
    public TipPopWindow(Context context, String popTitle, String popContent, String protocolContent, View.OnClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.tip_dialog_layout));
        mContext=context;

        AppCompatTextView tipTitle = findViewById(R.id.tip_title);
        AppCompatTextView tipContent = findViewById(R.id.tip_content);

        if (EmptyUtils.isNotEmpty(popTitle)){
            tipTitle.setText(Html.fromHtml(popTitle));
        }
        if (EmptyUtils.isNotEmpty(popContent)){
            tipContent.setText(Html.fromHtml(popContent));
        }


        findViewById(R.id.tip_close).setOnClickListener(v -> dismiss());

        findViewById(R.id.tip_more).setOnClickListener(v -> {
            // The caller's listener gets the "more" view and runs before the dismiss, so the popup
            // is still showing while it runs.
            listener.onClick(v);
            if (isShowing()) {
                dismiss();
            }
        });

    }

    @Override
    protected void onShowError(Exception e) {
        super.onShowError(e);
    }
}
