/*
 * Binds share-info rows of two item types, 604 and 605, each with its own layout. Type 604 shows
 * the TITLE and TEXT fields joined in one text view. Type 605 shows TEXT read as HTML and reduced
 * to plain black text. Entries of any other type are left unbound by convert.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Color;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class ShareGridAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public ShareGridAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Registers the two type-to-layout pairs. It runs from the constructor so the mapping exists
     * before any row is created.
     */
    private void init() {
        addItemType(604, R.layout.item_share_info_1);
        addItemType(605, R.layout.item_share_info_2);

    }
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        int itemType = item.getItemType();
        // Dispatches on the entry's item type; the cases must match the codes registered in init.
        switch (itemType) {
            case 604:
                show1(helper, item);
                break;
            case 605:
                show2(helper, item);
                break;
            default:
                break;
        }
    }

    private void show1(BaseViewHolder helper, MultipleItemEntity item){
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        // Joins title and text with a colon; for example, title "Size" and text "XL" show
        // "Size:XL".
        tvTitle.setText(title+":"+text);
    }

    private void show2(BaseViewHolder helper, MultipleItemEntity item){
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvText = helper.getView(R.id.tvText);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String text = (String)item.getField(CommonOb.MultipleFields.TEXT);
        // Converting the parsed HTML to a String drops all markup and styling; for example,
        // "<b>Hi</b>" shows as "Hi".
        tvText.setText(Html.fromHtml(text).toString());
        // Sets opaque black text each time the row is bound.
        tvText.setTextColor(Color.parseColor("#000000"));
    }

    private String getHtmlData(String name, String time, String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>*,body,html,div,p,img{border:0;margin:0;padding:0;font-size:12px;color:#000000;" +
                "line-height: 2 !important;} </style>" +
                "<style>p{line-height: 2 !important; " +
                "display: -webkit-box;\n" +
                " display: box;\n" +
                " overflow: hidden;\n" +
                " text-overflow: ellipsis;\n" +
                " word-wrap: break-word;\n" +
                " word-break: break-all;\n" +
                " white-space: normal !important;\n" +
                " -webkit-line-clamp: 3; /* 这里控制超出几行省略 */\n" +
                " -webkit-box-orient: vertical;} </style>" +
                "</head>";
        return "<html>" + head + "<body>" + "<p>" + bodyHTML + "</p>" + "</body>" + "</html>";
    }
}
