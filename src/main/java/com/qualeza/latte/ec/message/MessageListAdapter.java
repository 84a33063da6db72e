/*
 * Binds message list rows in a RecyclerView, choosing a row layout by each entity's item type and
 * filling it from the entity's fields. The constructor registers the type-to-layout pairs through
 * init, and the adapter base then calls convert for each row it binds, which hands off to one
 * binder per type. Types 1, 2 and 4 bind the same fields: title, HTML-rendered text, time and an
 * unread dot. Type 3 also loads an image, and type 5 loads a rounded avatar with a count badge.
 * Each entity must carry the field types its binder casts to; a null TAG unboxed to boolean or int
 * throws NullPointerException.
 */
package com.qualeza.latte.ec.message;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Private, so instances come only from the create methods. init runs after super so that every
     * type is registered before any row is bound.
     */
    private MessageListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static MessageListAdapter create(List<MultipleItemEntity> data) {
        return new MessageListAdapter(data);
    }

    /**
     * The list returned by the converter's convert becomes the adapter's data, so the converter
     * must already hold whatever input convert reads.
     */
    public static MessageListAdapter create(DataConverter converter) {
        return new MessageListAdapter(converter.convert());
    }

    /**
     * Registers five type numbers, and these are the same five that convert's switch handles.
     * Types 2 and 4 share the service layout, so both binders must find the same view ids in it.
     */
    private void init() {
        addItemType(3, R.layout.item_message_list_start);
        addItemType(2, R.layout.item_message_list_service);
        addItemType(1, R.layout.item_message_list_system);
        addItemType(4, R.layout.item_message_list_service);
        addItemType(5, R.layout.item_message_list_kefu);

    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        // Any type other than 1 to 5 falls to default, and nothing is bound, so the row keeps
        // whatever content it was inflated or recycled with.
        switch (entity.getItemType()) {
            case 3:
                showChooice(helper, entity);
                break;
            case 4:
                showAfter(helper, entity);
                break;
            case 2:
                showService(helper, entity);
                break;
            case 1:
                showSystem(helper, entity);
                break;
            case 5:
                showKefu(helper, entity);
                break;

            default:
                break;
        }

    }

    /**
     * Binds type-5 rows. Here TAG is cast to int as an unread count, while the other binders cast
     * TAG to boolean, so entities of this type must store an Integer under TAG.
     */
    private void showKefu(MultipleViewHolder helper, MultipleItemEntity entity) {
        BGABadgeImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final String avatar = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        final String info = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        final String time = (String) entity.getField(CommonOb.MultipleFields.TIME);

        final int tag = (int) entity.getField(CommonOb.MultipleFields.TAG);

        // The corner radius is 5 pt, converted to pixels for the current screen by AutoSizeUtils
        // before the avatar is loaded.
        ImageShowUtils.load(mContext, ivAvatar, avatar, ImageOptionUtils.getNormalOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 5))));
        tvTitle.setText(title);
        tvInfo.setText(info);
        tvTime.setText(time);
        // Badge rule: tag 0 or below hides the badge, tag 42 shows "42", and tag 150 shows "99+".
        // The hide branch matters because a recycled row would otherwise keep the previous row's
        // badge.
        if (tag > 0) {
            if (tag > 99) {
                ivAvatar.showTextBadge("99+");
            } else {
                ivAvatar.showTextBadge(String.valueOf(tag));
            }
        } else {
            ivAvatar.hiddenBadge();
        }
    }

    /**
     * Binds type-2 rows. TAG is a read flag here, so unboxing a missing value throws.
     */
    private void showService(MultipleViewHolder helper, MultipleItemEntity entity) {
        final String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        final String info = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        final String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
        final boolean isRead = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
        AppCompatTextView ivCircle = helper.getView(R.id.ivCircle);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        tvType.setText(title);
        // Empty or null text becomes an empty string, so Html.fromHtml only ever receives
        // non-empty markup.
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        tvTime.setText(time);
        // Both branches set visibility, so a recycled row never keeps the previous row's dot. A
        // read message hides the dot, and an unread one shows it.
        if (isRead) {
            ivCircle.setVisibility(View.GONE);
        } else {
            ivCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds type-1 rows with the same fields and read-dot rule as showService, but in the system
     * layout.
     */
    private void showSystem(MultipleViewHolder helper, MultipleItemEntity entity) {
        final String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        final String info = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        final String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
        final boolean isRead = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
        AppCompatTextView ivCircle = helper.getView(R.id.ivCircle);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        tvType.setText(title);
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        tvTime.setText(time);
        if (isRead) {
            ivCircle.setVisibility(View.GONE);
        } else {
            ivCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds type-4 rows. It uses the service layout registered for type 4 and the same field
     * handling as showService.
     */
    private void showAfter(MultipleViewHolder helper, MultipleItemEntity entity) {
        final String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        final String info = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        final String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
        final boolean isRead = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
        AppCompatTextView ivCircle = helper.getView(R.id.ivCircle);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        tvType.setText(title);
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        tvTime.setText(time);
        if (isRead) {
            ivCircle.setVisibility(View.GONE);
        } else {
            ivCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds type-3 rows. The image is loaded with ImageShowUtils' default options, and there is no
     * read indicator or badge.
     */
    private void showChooice(MultipleViewHolder helper, MultipleItemEntity entity) {
        AppCompatImageView ivType = helper.getView(R.id.ivType);
        AppCompatTextView tvType = helper.getView(R.id.tvType);
        AppCompatTextView tvInfo = helper.getView(R.id.tvInfo);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final String imgUrl = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        final String info = (String) entity.getField(CommonOb.MultipleFields.TEXT);
        final String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
        ImageShowUtils.load(mContext, ivType, imgUrl);
        tvType.setText(title);
        tvInfo.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        tvTime.setText(time);
    }
}
