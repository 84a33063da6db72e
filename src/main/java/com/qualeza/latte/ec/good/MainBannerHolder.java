/*
 * Creates and fills one banner page. createView inflates the page layout and keeps its image view,
 * then UpdateUI loads the entry's IMAGE_URL with a formatted suffix appended. The suffix comes
 * from a format string resource filled with a 375pt width, the stored c_width and c_height, a 12pt
 * value and 0. Of the constructor's values, only the context, c_width and c_height feed UpdateUI.
 */
package com.qualeza.latte.ec.good;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Banner背景
 */
public class MainBannerHolder implements Holder<MultipleItemEntity> {
    private AppCompatImageView mImageView = null;
    private Context mContext;
    private int x_offset = 0;
    private int y_offset = 0;

    private int width = 0;
    private int height = 0;
    private int c_width = 0;
    private int c_height = 0;

    /**
     * x_imgs and y_imgs are stored as width and height; cw and ch are stored as c_width and
     * c_height.
     */
    public MainBannerHolder(Context context, int x_imgs, int y_imgs, int x_offset, int y_offset, int cw, int ch) {
        this.mContext = context;

        this.x_offset = x_offset;
        this.y_offset = y_offset;

        this.width = x_imgs;
        this.height = y_imgs;

        this.c_width = cw;
        this.c_height = ch;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_bg_banner, null);
        // The image view is kept in a field, so UpdateUI has to run after createView on the same
        // holder.
        mImageView = (AppCompatImageView) view.findViewById(R.id.ivImageBanner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, MultipleItemEntity data) {
        try {
            // When IMAGE_URL is missing, url is null and url.contains throws; the catch below
            // prints the stack trace and no image is loaded.
            String url = (String) data.getField(CommonOb.MultipleFields.IMAGE_URL);

            String frmats;
            //判断文件是否是gif图
            if (url.contains(".gif")) {
                // pt2px converts points to pixels using mContext from the constructor, while the
                // format string is read through the context passed to this method.
                frmats = String.format(context.getString(com.qualeza.latte.ec.R.string.String_image_url_thumb_define_jg), AutoSizeUtils.pt2px(mContext, 375f), c_width, c_height, AutoSizeUtils.pt2px(mContext, 12f), 0);
            } else {
                frmats = String.format(context.getString(com.qualeza.latte.ec.R.string.String_image_url_thumb_define_jg), AutoSizeUtils.pt2px(mContext, 375f), c_width, c_height, AutoSizeUtils.pt2px(mContext, 12f), 0);
            }
            // The formatted string is appended directly to the end of the URL.
            ImageShowUtils.load(context, mImageView, url + frmats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
