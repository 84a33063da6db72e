/*
 * Binds each message-board entry in a RecyclerView row: avatar, nickname, an optional "to"
 * recipient, time, a colored badge, the message text and the replies under it. Message and reply
 * texts that come with an icon URL are first shown as plain text. Once Glide delivers the icon, it
 * is spliced in as an inline image span. Keyed view tags record which entity a text view belongs
 * to, so late callbacks for a rebound row are dropped. The type field set through setType hides
 * the reply button and limits item animations to position 0.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.DrawableUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.ui.widget.WCenterAlignImageSpan;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageBoardMainAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Mode flag, 0 by default and changed only through setType. With 0 the reply button may appear
     * and animations run as the base adapter runs them. Any other value hides the reply button and
     * lets only position 0 animate.
     */
    private int type = 0;


    public MessageBoardMainAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvWaterMessage = helper.getView(R.id.tvWaterMessage);
        LinearLayoutCompat layoutReply = helper.getView(R.id.layoutReply);
        LinearLayoutCompat layoutReply_go = helper.getView(R.id.layoutReply_go);
        AppCompatTextView replay_text = helper.getView(R.id.replay_text);
        // Replies are nested entities stored under the BANNERS key, and a null list counts as zero
        // replies. size is reused further down to decide whether the reply button shows.
        List<MultipleItemEntity> replayList = item.getField(CommonOb.MultipleFields.BANNERS);
        int size = 0;
        if (replayList != null) size = replayList.size();

        // Both reply containers show only when at least one reply exists; the reply block then
        // gets a tinted background with a 4 pt corner radius.
        if (size > 0) {
            layoutReply.setVisibility(View.VISIBLE);
            layoutReply_go.setVisibility(View.VISIBLE);
            GradientDrawable drable = DrawableUtil.generateDrable(Color.parseColor("#F2F6E5"), AutoSizeUtils.pt2px(mContext, 4));
            layoutReply.setBackground(drable);
            // Every iteration writes into the same replay_text view and re-tags it, so the view
            // ends up holding the last reply's text. Callbacks that arrive after the loop pass the
            // tag check only for that last reply.
            for (int i = 0; i < size; i++) {
                MultipleItemEntity replayItem = replayList.get(i);
                String replayName = replayItem.getField(CommonOb.MultipleFields.NAME);
                String replayDesc = replayItem.getField(CommonOb.MultipleFields.TEXT);
                String replayIconUrl = replayItem.getField(CommonOb.ExtendFields.EXTEND_10);
                replay_text.setTag(R.id.replay_text, replayItem);
                // This image view is never attached to a layout here. It only serves as the 20x20
                // pt target Glide loads the icon into, and the listener takes the drawable from
                // that load.
                AppCompatImageView tvMessage = new AppCompatImageView(mContext);
                if (EmptyUtils.isNotEmpty(replayIconUrl)) {
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(AutoSizeUtils.pt2px(mContext, 20), AutoSizeUtils.pt2px(mContext, 20));
                    tvMessage.setLayoutParams(layoutParams);
                    ImageShowUtils.load(mContext, tvMessage, replayIconUrl, null, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //这里是解释资源可用大小
                            if (resource != null && replay_text.getTag(R.id.replay_text) == replayItem) {
                                // Reached only while the keyed tag still points to this reply, so
                                // results for a holder since rebound to other data are dropped.
                                // Bounds are set to the drawable's minimum size so the image span
                                // can measure it.
                                int h = resource.getMinimumHeight();
                                resource.setBounds(0, 0, resource.getMinimumWidth(), h);
                                StringBuffer stringBuffer = new StringBuffer();
                                try {
                                    stringBuffer.append(replayName).append(":").append(" ").append(replayDesc);

                                    SpannableString spannableString = new SpannableString(stringBuffer.toString());
                                    // The icon span covers the single space after the colon. For
                                    // name "Ann" and text "hi" the string is "Ann: hi", and the
                                    // span runs from index 4 to 5, replacing that space with the
                                    // icon.
                                    spannableString.setSpan(new WCenterAlignImageSpan(resource), replayName.length() + 1, replayName.length() + 2, 1);
                                    replay_text.setText(spannableString);
                                    // The finished spannable is also stored as the view's plain
                                    // tag, so the text-setting step after the load can reuse it
                                    // without waiting for another load.
                                    replay_text.setTag(spannableString);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }
                    });
                }
                // Sets the text immediately for this bind. If an earlier load left a spannable
                // whose text is exactly "name: desc" and this reply has an icon URL, that
                // spannable is reused. Otherwise the plain "name:desc" form, without the space, is
                // shown until the listener replaces it.
                Object tag = replay_text.getTag();
                if (EmptyUtils.isNotEmpty(tag) && EmptyUtils.isNotEmpty(replayIconUrl) && tag.toString().equals(replayName + ": " + replayDesc)) {
                    if (tag instanceof SpannableString) {
                        replay_text.setText((SpannableString) tag);
                    }
                } else {
                    replay_text.setText(replayName + ":" + replayDesc);
                }
            }
        } else {
            layoutReply.setVisibility(View.GONE);
            layoutReply_go.setVisibility(View.GONE);
        }
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String levelUserName = item.getField(CommonOb.LevelInfo.LEVEL_USER_NAME);
        String message = item.getField(CommonOb.MultipleFields.TEXT);
        String messageIcon = item.getField(CommonOb.ExtendFields.EXTEND_10);
        // True only when both a message and a message icon URL exist; it selects the icon-span
        // path below.
        boolean isShowLine = EmptyUtils.isNotEmpty(message) && EmptyUtils.isNotEmpty(messageIcon);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String water = item.getField(CommonOb.ExtendFields.EXTEND_1);
        int color = 0;
        // EXTEND_2 is unboxed into an int, so the entity must carry it. The value 1 selects the
        // first text and background color pair, and any other value selects the second; both
        // backgrounds use an 8 pt radius.
        int iTotype = item.getField(CommonOb.ExtendFields.EXTEND_2);
        float radius = AutoSizeUtils.pt2px(mContext, 8) * 1.0f;
        GradientDrawable background = null;
        if (iTotype == 1) {
            color = Color.parseColor("#00A438");
            background = DrawableUtil.generateDrable(Color.parseColor("#F0F5E4"), radius);
        } else {
            color = Color.parseColor("#FF7C00");
            background = DrawableUtil.generateDrable(Color.parseColor("#F8EDD9"), radius);
        }
        // Without badge text the view becomes INVISIBLE rather than GONE, so the row keeps the
        // badge's space.
        if (EmptyUtils.isNotEmpty(water)) {
            tvWaterMessage.setText(water);
            tvWaterMessage.setTextColor(color);
            tvWaterMessage.setBackgroundDrawable(background);
            tvWaterMessage.setVisibility(View.VISIBLE);
        } else {
            tvWaterMessage.setVisibility(View.INVISIBLE);
        }

        String iconUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        helper.setText(R.id.tvNickName, name);

        AppCompatTextView tvMessage = helper.getView(R.id.tvMessage);
        AppCompatTextView tvOtherName = helper.getView(R.id.tvOtherName);
        if (EmptyUtils.isNotEmpty(levelUserName)) {
            tvOtherName.setText("to " + levelUserName);
            tvOtherName.setVisibility(View.VISIBLE);
        } else {
            tvOtherName.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        // Tags the view with this entity under its own id, so the async icon callback can confirm
        // that the row still shows the same message.
        tvMessage.setTag(R.id.tvMessage, item);
        // When an icon is present, the plain message set above stays visible until the icon
        // arrives.
        if (isShowLine) {
            AppCompatImageView tvMessage1 = new AppCompatImageView(mContext);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(AutoSizeUtils.pt2px(mContext, 20), AutoSizeUtils.pt2px(mContext, 20));
            tvMessage1.setLayoutParams(layoutParams);
            ImageShowUtils.load(mContext, tvMessage1, messageIcon, null, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    //这里是解释资源可用大小
                    if (resource != null && tvMessage.getTag(R.id.tvMessage) == item) {
                        int h = resource.getMinimumHeight();
                        resource.setBounds(0, 0, resource.getMinimumWidth(), h);
                        StringBuffer stringBuffer = new StringBuffer();
                        try {
                            // The leading space is the placeholder character that the span over
                            // index 0 to 1 replaces, so the icon sits before the first character
                            // of the message.
                            stringBuffer.append(" ").append(message);

                            SpannableString spannableString = new SpannableString(stringBuffer.toString());
                            spannableString.setSpan(new WCenterAlignImageSpan(resource), 0, 1, 1);
                            tvMessage.setText(spannableString);
                            tvMessage.setTag(spannableString);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
        } else if (EmptyUtils.isNotEmpty(message)) {
            tvMessage.setText(message);
        }
        helper.setText(R.id.tvTime, time);
        ImageShowUtils.load(mContext, ivAvatar, iconUrl, ImageOptionUtils.getCircleAvatarOptions());
        IconTextView iconMessageReply = helper.getView(R.id.iconMessageReply);
        AppCompatTextView tvMessageReply = helper.getView(R.id.tvMessageReply);
        // With type 0, the reply button shows only when EXTEND_3 is false and there are no
        // replies. EXTEND_3 is unboxed, so it must be present. In every other case the button is
        // INVISIBLE, which keeps the row layout steady.
        if (type == 0) {
            boolean anchorReply = item.getField(CommonOb.ExtendFields.EXTEND_3);
            if (anchorReply) {
                iconMessageReply.setVisibility(View.INVISIBLE);
                tvMessageReply.setVisibility(View.INVISIBLE);
            } else {
                if (size != 0) {
                    iconMessageReply.setVisibility(View.INVISIBLE);
                    tvMessageReply.setVisibility(View.INVISIBLE);
                } else {
                    iconMessageReply.setVisibility(View.VISIBLE);
                    tvMessageReply.setVisibility(View.VISIBLE);
                }
            }
        } else {
            iconMessageReply.setVisibility(View.INVISIBLE);
            tvMessageReply.setVisibility(View.INVISIBLE);
        }
        // The click is registered on every bind, even while the button is invisible. Invisible
        // views receive no touches, so the handler only fires while the button shows.
        helper.addOnClickListener(R.id.tvMessageReply);
    }


    /**
     * Rows already bound keep their reply-button state until they are rebound, so set this before
     * the data is displayed.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);

        // After the base call, type 0 keeps the base behavior. For other types only position 0
        // keeps playing, and end() jumps every other animator straight to its final values.
        if (type == 0) return;

        if (index == 0) {
            anim.start();
        } else {
            anim.end();
        }
    }
}
