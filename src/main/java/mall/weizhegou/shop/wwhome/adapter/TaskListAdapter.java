/*
 * Binds two kinds of rows from MultipleItemEntity field maps: a header card and ordinary cards,
 * chosen by each entity's item type. convert dispatches on that type to taskItemTopShow or
 * taskItemNormalShow. Both build a title of the form title(min/max) and a description that may add
 * a second line. Both also set a button whose text comes from NAME and whose look comes from the
 * TAG field. The ordinary card also tints a rounded background by STATUS and loads an image.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.util.WTonnyUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 类描述：拉新任务你列表 adapter
 */
public class TaskListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Passes data to the base adapter and registers the two layouts at once, so the type-to-layout
     * mapping exists before any row is created.
     */
    public TaskListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Entities whose getItemType returns 999 inflate the header layout, and 998 inflates the
        // ordinary card; these numbers must match the item type set when the entities are built.
        addItemType(999, R.layout.task_item_top);
        addItemType(998, R.layout.task_item_normal);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        // A null or empty entity is skipped before its type is read.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        int itemType = entity.getItemType();

        // Any other item type falls into default and leaves the inflated views as they are.
        switch (itemType) {
            case 999:
                taskItemTopShow(helper, entity);
                break;
            case 998:
                taskItemNormalShow(helper, entity);
                break;
            default:
                break;
        }


    }

    /**
     * Fills the header card with a gradient background, a title with progress, a description, and
     * a button styled by TAG.
     */
    private void taskItemTopShow(MultipleViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        AppCompatImageView ivBg = (AppCompatImageView) helper.getView(R.id.item_task_one_bg);
        // The background is set on every bind, so a recycled header always shows the same
        // gradient.
        ivBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.whome_task_top_gradient));

        TextBoldView itemTitle = (TextBoldView) helper.getView(R.id.item_task_one_title);
        AppCompatTextView itemDesc = (AppCompatTextView) helper.getView(R.id.item_task_one_desc);
        TextBoldView itemButton = (TextBoldView) helper.getView(R.id.item_task_one_button);

        //任务名称 & 任务进度 标记
        String title = entity.getField(CommonOb.CommonFields.TITLE);
        String singleMin = entity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN);
        String singleMax = entity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX);
        // Example: title "Invite", min "1" and max "3" give "Invite(1/3)". Nothing is set when the
        // title is empty, so min and max only appear together with a title.
        StringBuffer stringBufferTitle = new StringBuffer();
        if (EmptyUtils.isNotEmpty(title)) {
            itemTitle.setText(stringBufferTitle
                    .append(title)
                    .append("(").append(singleMin).append("/").append(singleMax).append(")")
                    .toString());
        }

        //任务描述
        String subtitle = entity.getField(CommonOb.MultipleFields.SUBTITLE);
        String extend13 = entity.getField(CommonOb.ExtendFields.EXTEND_13);
        StringBuffer stringBufferSubtitle = new StringBuffer();
        // The EXTEND_13 text is appended on a new line only when a subtitle exists. For example,
        // subtitle "Step one" and extend13 "Reward" show "Step one\nReward", while EXTEND_13 on
        // its own is not shown.
        if (EmptyUtils.isNotEmpty(subtitle)) {
            stringBufferSubtitle.append(subtitle);
            if (EmptyUtils.isNotEmpty(extend13)) {
                stringBufferSubtitle.append("\n");
                stringBufferSubtitle.append(extend13);
            }
            itemDesc.setText(stringBufferSubtitle);
        }

        //任务按钮
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        // An empty NAME keeps whatever text the button already had.
        if (EmptyUtils.isNotEmpty(name)) {
            itemButton.setText(name);
        }

        // TAG is read as an int. Tags 0 and 1 give the same style, raduis_16_ec_ffffff with
        // ec_color_25b766 text, and tag 2 uses pop_task_btn_raduis_16_ec_b8babf with
        // item_white_txt_FFFFFF text. Any other value leaves the button's previous style.
        int tag = entity.getField(CommonOb.CommonFields.TAG);
        if (tag == 0) {
            itemButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.raduis_16_ec_ffffff));
            itemButton.setTextColor(mContext.getResources().getColor(R.color.ec_color_25b766));
        } else if (tag == 1) {
            itemButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.raduis_16_ec_ffffff));
            itemButton.setTextColor(mContext.getResources().getColor(R.color.ec_color_25b766));
        } else if (tag == 2) {
            itemButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.pop_task_btn_raduis_16_ec_b8babf));
            itemButton.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        }

    }

    /**
     * Fills an ordinary card. Unlike the header, it tints its background by STATUS, loads a task
     * image, and passes the progress value to WTonnyUtil after setting the title.
     */
    private void taskItemNormalShow(MultipleViewHolder helper, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        // STATUS is unboxed to an int, so the entity must hold it as an integer.
        int status = entity.getField(CommonOb.MultipleFields.STATUS);
        //背景
        AppCompatImageView ivBg = (AppCompatImageView) helper.getView(R.id.item_task_two_bg);
        AppCompatImageView ivTask = (AppCompatImageView) helper.getView(R.id.item_task_two_img);
        // A new rounded GradientDrawable is built on each bind, with 8 pt converted to pixels by
        // AutoSizeUtils for the corner radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AutoSizeUtils.pt2px(mContext, 8));
        // The statuses share four fills: 2, 7 and 10 use one; 3, 12 and 88 another; 4, 9 and 13 a
        // third; and 5 and 11 the fourth. Any other status leaves the drawable with no colour set.
        if (status == 2) {
            drawable.setColor(Color.parseColor("#D4F0E7"));
        } else if (status == 3) {
            drawable.setColor(Color.parseColor("#FBEFD0"));
        } else if (status == 4) {
            drawable.setColor(Color.parseColor("#E3F2F6"));
        } else if (status == 5) {
            drawable.setColor(Color.parseColor("#FFEFE7"));
        } else if (status == 7) {
            drawable.setColor(Color.parseColor("#D4F0E7"));
        } else if (status == 9) {
            drawable.setColor(Color.parseColor("#E3F2F6"));
        } else if (status == 10) {
            drawable.setColor(Color.parseColor("#D4F0E7"));
        } else if (status == 11) {
            drawable.setColor(Color.parseColor("#FFEFE7"));
        } else if (status == 12) {
            drawable.setColor(Color.parseColor("#FBEFD0"));
        } else if (status == 13) {
            drawable.setColor(Color.parseColor("#E3F2F6"));
        }else if (status == 88) {
            drawable.setColor(Color.parseColor("#FBEFD0"));
        }
        ivBg.setImageDrawable(drawable);

        String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The image URL goes to ImageShowUtils with no extra options.
        ImageShowUtils.load(mContext, ivTask, imageUrl);

        AppCompatTextView tvTitle = (AppCompatTextView) helper.getView(R.id.item_task_two_title);
        AppCompatTextView tvDesc = (AppCompatTextView) helper.getView(R.id.item_task_two_desc);
        TextBoldView tvButton = (TextBoldView) helper.getView(R.id.item_task_two_button);

        String title = entity.getField(CommonOb.CommonFields.TITLE);
        String singleMin = entity.getField(CommonOb.ShopCartItemFields.SINGLE_MIN);
        String singleMax = entity.getField(CommonOb.ShopCartItemFields.SINGLE_MAX);
        StringBuffer stringBufferTitle = new StringBuffer();
        if (EmptyUtils.isNotEmpty(title)) {
            tvTitle.setText(stringBufferTitle
                    .append(title)
                    .append("(").append(singleMin).append("/").append(singleMax).append(")")
                    .toString());
            // Runs only when the title was set, and receives the title view and the raw min value.
            WTonnyUtil.tonnyStyleStyle(mContext, tvTitle, singleMin);
        }

        //任务描述
        String subtitle = entity.getField(CommonOb.MultipleFields.SUBTITLE);
        String extend13 = entity.getField(CommonOb.ExtendFields.EXTEND_13);
        StringBuffer stringBufferSubtitle = new StringBuffer();
        // Follows the same description rule as the header card: the EXTEND_13 line appears only
        // after a non-empty subtitle.
        if (EmptyUtils.isNotEmpty(subtitle)) {
            stringBufferSubtitle.append(subtitle);
            if (EmptyUtils.isNotEmpty(extend13)) {
                stringBufferSubtitle.append("\n");
                stringBufferSubtitle.append(extend13);
            }
            tvDesc.setText(stringBufferSubtitle);
        }

        String name = entity.getField(CommonOb.MultipleFields.NAME);
        if (EmptyUtils.isNotEmpty(name)) {
            tvButton.setText(name);
        }

        // Unlike the header, every TAG value sets a style. Tag 0 uses
        // pop_task_btn_raduis_16_ec_25b766 and tag 1 uses pop_task_btn_raduis_16_ec_ff7800. Tags 2
        // and 3 and every other value share pop_task_btn_raduis_16_ec_b8babf. The text colour is
        // item_white_txt_FFFFFF in all cases.
        int tag = entity.getField(CommonOb.CommonFields.TAG);
        if (tag == 0) {
            tvButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.pop_task_btn_raduis_16_ec_25b766));
            tvButton.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        } else if (tag == 1) {
            tvButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.pop_task_btn_raduis_16_ec_ff7800));
            tvButton.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        } else if (tag == 2) {
            tvButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.pop_task_btn_raduis_16_ec_b8babf));
            tvButton.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        } else if (tag == 3) {
            tvButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.pop_task_btn_raduis_16_ec_b8babf));
            tvButton.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        } else {
            tvButton.setBackgroundDrawable(mContext.getDrawable(R.drawable.pop_task_btn_raduis_16_ec_b8babf));
            tvButton.setTextColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
        }

    }
}
