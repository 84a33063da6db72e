/*
 * Popup filled once from a list row's fields: the title falls back to a fixed default when the row
 * has none, and the text is parsed as HTML, or left empty when missing. The close icon dismisses
 * it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import razerdp.basepopup.BasePopupWindow;

/**
 * The goods' service and return explanation: the row's title and its (HTML) text.
 */
public class ComRadPop extends BasePopupWindow {

    public ComRadPop(Context context, MultipleItemEntity data) {
        super(context);
        setContentView(createPopupById(R.layout.pop_com_rad_layout));
        String title = data.getField(CommonOb.MultipleFields.TITLE);
        // Either field may be absent; the two lines below supply the defaults.
        String text = data.getField(CommonOb.MultipleFields.TEXT);
        ((TextView) findViewById(R.id.tvTitle)).setText(title == null ? "服务说明" : title);
        ((TextView) findViewById(R.id.tvContent)).setText(text == null ? "" : Html.fromHtml(text));
        findViewById(R.id.iconClose).setOnClickListener(v -> dismiss());
    }
}
