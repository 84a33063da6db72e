/*
 * Shows one won gift: its picture with rounded corners, its title and count, plus a status and
 * button that depend on whether EXTEND_99 is present. The button first closes this popup, then
 * opens either the order detail for that id or a SignChooseAddressPop carrying the same gift
 * entity.
 */
package mall.weizhegou.shop.pop;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;

import mall.weizhegou.shop.R;
import me.jessyan.autosize.utils.AutoSizeUtils;
import razerdp.basepopup.BasePopupWindow;

/**
 * A won gift of the sign-in activity (ID record id, EXTEND_2 picture, EXTEND_4 or EXTEND_1 title,
 * EXTEND_3 count). While unclaimed it leads to choosing a delivery address; once claimed
 * (EXTEND_99 = order id) it leads to the gift's order.
 */
public class SignHandlePop extends BasePopupWindow {

    public SignHandlePop(Context context, MultipleItemEntity gift) {
        super(context);
        setContentView(createPopupById(R.layout.pop_sign_handle));
        // A tap outside does not close the popup; the close icon and the button do.
        setOutSideDismiss(false);
        AppCompatImageView ivThumb = findViewById(R.id.ivThumb);
        AppCompatTextView tvGoodTitle = findViewById(R.id.tvGoodTitle);
        AppCompatTextView tvNumber = findViewById(R.id.tvNumber);
        AppCompatTextView tvStatus = findViewById(R.id.tvStatus);
        AppCompatTextView tvSure = findViewById(R.id.tvSure);

        ImageShowUtils.load(context, ivThumb, (String) gift.getField(CommonOb.ExtendFields.EXTEND_2),
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)));
        // EXTEND_4 wins whenever the key is present, even if its value is null; otherwise EXTEND_1
        // is shown.
        tvGoodTitle.setText(gift.containsKey(CommonOb.ExtendFields.EXTEND_4)
                ? (String) gift.getField(CommonOb.ExtendFields.EXTEND_4) : (String) gift.getField(CommonOb.ExtendFields.EXTEND_1));
        // An EXTEND_3 of 2 shows "x2"; a missing count shows "xnull".
        tvNumber.setText("x" + gift.getField(CommonOb.ExtendFields.EXTEND_3));

        // Decided once, when the popup is built, from the key's presence alone.
        final boolean claimed = gift.containsKey(CommonOb.ExtendFields.EXTEND_99);
        tvStatus.setText(claimed ? R.string.sign_handle_claimed : R.string.sign_handle_unclaimed);
        tvSure.setText(claimed ? R.string.sign_handle_order : R.string.sign_handle_claim);
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (claimed) {
                ARouter.getInstance().build("/order/detail")
                        .withInt("id", (int) gift.getField(CommonOb.ExtendFields.EXTEND_99))
                        .withInt("postion", -1)
                        .withInt("type", -1)
                        .navigation();
            } else {
                SignChooseAddressPop pop = new SignChooseAddressPop(context, gift);
                pop.setKeyboardAdaptive(false);
                pop.showPopupWindow();
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }
}
