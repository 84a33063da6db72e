/*
 * The constructor fills the title and number only when they are non-empty, so otherwise the
 * layout's own text stays. It loads the picture and wires the confirm view to report the treeLevel
 * given at construction. Because the listener is read at tap time, setListener may be called after
 * the constructor.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * The tree's new stage (socket type 999): its picture, message and number; confirming hands the
 * stage back to the garden, which draws the tree at it.
 */
public class WwCommonTipPop extends BasePopupWindow {
    /**
     * Null until setListener is called; a tap then does nothing.
     */
    private OnTreeLevelListener listener;

    public interface OnTreeLevelListener {
        void onTreeLevel(int treeLevel);
    }

    public WwCommonTipPop(Context context, int treeLevel, String title, String number, String picUrl) {
        super(context);
        setContentView(createPopupById(R.layout.pop_ww_common_tip));
        AppCompatTextView ww_tip_title = findViewById(R.id.ww_tip_title);
        AppCompatTextView ww_tip_number = findViewById(R.id.ww_tip_number);
        AppCompatImageView ww_tip_img = findViewById(R.id.ww_tip_img);
        // Empty or null text leaves the layout's default text in place.
        if (EmptyUtils.isNotEmpty(title)) {
            ww_tip_title.setText(title);
        }
        if (EmptyUtils.isNotEmpty(number)) {
            ww_tip_number.setText(number);
        }
        ImageShowUtils.load(context, ww_tip_img, picUrl);
        // The popup does not dismiss itself here; closing it is left to the listener.
        findViewById(R.id.ww_tip_qlq).setOnClickListener(v -> {
            if (listener != null) {
                listener.onTreeLevel(treeLevel);
            }
        });
    }

    public void setListener(OnTreeLevelListener listener) {
        this.listener = listener;
    }
}
