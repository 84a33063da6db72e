/*
 * Binds a timeline feed in a RecyclerView with two row types: type 1 is a time header with two
 * formatted summary labels, and type 2 is one friend-activity entry. convert reloads the shared
 * entrance animation, then dispatches on item type to showTimeItem or showListItem. In list rows,
 * EXTEND_14, STATUS and EXTEND_13 decide the colours and what a tap on the action label does. A
 * tap either routes to another user's page through goToOtherHome or is passed to the
 * OnActionListener with the row's current position. A row flagged by EXTEND_7 plays a one-shot
 * overlay animation, and the end callback clears the flag in the item so later rebinds do not
 * replay it.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;

/**
 * 瞬间列表Adapter
 */
public class DynamicAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Receives taps on the action label of a friend row whose STATUS is 0; while it is null those
     * taps are ignored.
     */
    private OnActionListener listener;

    public DynamicAdapter(List<MultipleItemEntity> data) {
        super(data);
        // Maps item types 1 and 2 to their layouts; the values must match the cases tested in
        // convert.
        init();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // A new Animation instance is loaded on every bind and stored in the single shared field
        // that showListItem then starts and attaches its end listener to.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.right_in_left_out_with_alpha);
        // Type 1 is the time header and type 2 the activity row; any other type is left unbound.
        switch (item.getItemType()) {
            case 1:
                showTimeItem(helper, item);
                break;
            case 2:
                showListItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void showListItem(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        //头像
        AppCompatImageView headerImage = helper.getView(R.id.item_dynamic_header);
        //标题
        AppCompatTextView titleView = helper.getView(R.id.item_dynamic_title);
        //时间
        AppCompatTextView timeView = helper.getView(R.id.item_dynamic_time);
        //偷水行为
        AppCompatTextView descView = helper.getView(R.id.item_dynamic_desc);

        // EXTEND_14 must hold an Integer, or the cast fails. A value of 1 gives the green
        // own-entry style, and any other value gives the orange friend style.
        int isSelf = (int) item.getField(CommonOb.ExtendFields.EXTEND_14);
        String url = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String nickname = (String) item.getField(CommonOb.MultipleFields.NAME);
        if (isSelf == 1) {
            //自己
            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a438));
            titleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_f0f5e4));
            descView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a438));
            descView.setText("浇水感谢 >");
            timeView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a438));
            descView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_min_3q), null, null, null);

            // USERID is read when the label is tapped, not when the row is bound.
            descView.setOnClickListener(v -> {
                String friendId = (String) item.getField(CommonOb.CommonFields.USERID);
                goToOtherHome(nickname, friendId, (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
            });
        } else {
            //好友
            titleView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_ff7c00));
            titleView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_8_ec_f8edd9));
            descView.setText("踩TA >");
            descView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_ff7c00));
            timeView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_ff7c00));
            descView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_min_cai), null, null, null);


            // STATUS 0 routes a tap to the listener; any other value clears the click and greys
            // the label. Both branches set or clear the handler because recycled views would
            // otherwise keep a handler from an earlier row.
            int isStealed = (int) item.getField(CommonOb.MultipleFields.STATUS);
            if (isStealed == 0) {
                descView.setOnClickListener(v -> {
                    if (listener != null) {
                        // getLayoutPosition is read at tap time, so it gives the row's position
                        // when tapped rather than when it was bound.
                        listener.onAction_Done(item, helper.getLayoutPosition());
                    }
                });
            } else {
                descView.setOnClickListener(null);
                descView.setText("踩TA >");
                descView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                descView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_min_cai), null, null, null);
            }

            // This check runs after the STATUS branch, so EXTEND_13 == 3 overrides it. The label
            // becomes "去看看 >" without an icon, and a tap opens the user's page instead of calling
            // the listener.
            int check = (int) item.getField(CommonOb.ExtendFields.EXTEND_13);
            if (check == 3) {
                descView.setOnClickListener(null);
                descView.setText("去看看 >");
                descView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_ff7c00));
                descView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                descView.setOnClickListener(v -> {
                    String friendId = (String) item.getField(CommonOb.CommonFields.USERID);
                    goToOtherHome(nickname, friendId, (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
                });
            }
        }

        ImageShowUtils.load(mContext, headerImage, url, ImageOptionUtils.getCircleAvatarOptions());
        // The avatar tap opens the user's page for both own and friend rows.
        headerImage.setOnClickListener(v -> {
            String friendId = (String) item.getField(CommonOb.CommonFields.USERID);
            goToOtherHome(nickname, friendId, (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
        });
        String title = (String) item.getField(CommonOb.CommonFields.TEXT);
        // The title is the nickname, a space, then the title, with only the nickname bold. For
        // example, "Ann" and "watered" give "Ann watered" with characters 0 to 3 bold. When the
        // title is empty the view's previous text is left unchanged.
        if (EmptyUtils.isNotEmpty(title)) {
            StringBuffer sb = new StringBuffer();
            sb.append(nickname).append(" ").append(title);
            StyleSpan what = new StyleSpan(Typeface.BOLD);
            SpannableString spannableString = new SpannableString(sb.toString());
            spannableString.setSpan(what, 0, nickname.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(spannableString);
        }
        String time = (String) item.getField(CommonOb.CommonFields.TIME);
        if (EmptyUtils.isNotEmpty(time)) {
            timeView.setText(time);
        }

        ConstraintLayout constraintLayout = helper.getView(R.id.whome_dynamic_cl);
        // EXTEND_7 must hold a Boolean. True means the overlay should animate once for this item.
        boolean isAnimation = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_7);
        if (isAnimation) {
            constraintLayout.setVisibility(View.VISIBLE);
            if (constraintLayout != null) {
                AppCompatTextView textView = constraintLayout.findViewById(R.id.whome_dynamic_text);
                AppCompatImageView imageView = constraintLayout.findViewById(R.id.whome_dynamic_iv);
                // EXTEND_8 supplies the overlay's avatar image and EXTEND_9 its message text.
                String img = (String) item.getField(CommonOb.ExtendFields.EXTEND_8);
                String msg = (String) item.getField(CommonOb.ExtendFields.EXTEND_9);
                ImageShowUtils.load(mContext, imageView, img, ImageOptionUtils.getCircleAvatarOptions());
                if (EmptyUtils.isNotEmpty(msg)) {
                    textView.setText(msg);
                }
                animation.setInterpolator(new LinearInterpolator());
                constraintLayout.startAnimation(animation);
                // The end callback both hides the overlay and writes false into EXTEND_7, so the
                // next bind of this item takes the GONE branch instead of replaying.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        item.setField(CommonOb.ExtendFields.EXTEND_7, false);
                        constraintLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        } else {
            // Unflagged rows hide the overlay explicitly, since a recycled view may still have it
            // visible from another row.
            constraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到其他人的果园
     */
    private void goToOtherHome(String nickname, String friend_id, String avatar) {
        // Routes to "/whome/other/page", passing the user id, nickname and avatar as string extras
        // named other_id, nickname and avatar.
        ARouter.getInstance()
                .build("/whome/other/page")
                .withString("other_id", friend_id)
                .withString("nickname", nickname)
                .withString("avatar", avatar)
                .navigation();
    }

    /**
     * Fills the header's time label and two formatted labels. Each label is set only when its
     * field is non-empty, otherwise it keeps its previous text.
     */
    private void showTimeItem(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;

        //时间
        AppCompatTextView timeView = helper.getView(R.id.item_dynamic_time);
        //to
        AppCompatTextView labelTo = helper.getView(R.id.item_dynamic_to);
        //by
        AppCompatTextView labelBy = helper.getView(R.id.item_dynamic_by);

        String title = (String) item.getField(CommonOb.CommonFields.TIME);
        if (EmptyUtils.isNotEmpty(title)) {
            timeView.setText(title);
        }

        String to = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
        if (EmptyUtils.isNotEmpty(to)) {
            // EXTEND_1 is passed as the argument to the pop_dynamic_steal format string, and
            // EXTEND_2 below does the same for pop_dynamic_stolen.
            labelTo.setText(String.format(mContext.getResources().getString(R.string.pop_dynamic_steal), to));
        }

        String by = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        if (EmptyUtils.isNotEmpty(by)) {
            labelBy.setText(String.format(mContext.getResources().getString(R.string.pop_dynamic_stolen), by));
        }


    }

    private void init() {
        addItemType(1, R.layout.item_dynamic_time);
        addItemType(2, R.layout.item_dynamic_list);
    }

    /**
     * 回调接口
     */
    public interface OnActionListener {
        /**
         * 踩TA
         *
         * @param ob       数据对象
         * @param position 位置
         */
        void onAction_Done(MultipleItemEntity ob, int position);

    }

    /**
     * Can be called at any time; it takes effect on the next tap, because the click lambdas read
     * the field when tapped.
     */
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by all rows and replaced on every convert call, so it refers to the animation of the
     * most recently bound row.
     */
    private Animation animation;


}
