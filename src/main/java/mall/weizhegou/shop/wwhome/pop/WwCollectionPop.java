/*
 * Shows a fixed layout with no data to fill; its only action is the ww_tip_qlq view, and tapping
 * it dismisses the popup.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;

import mall.weizhegou.shop.wwhome.R;
import razerdp.basepopup.BasePopupWindow;

/**
 * The "set as favourite" task's hint (task type 88): how to keep the garden at hand.
 */
public class WwCollectionPop extends BasePopupWindow {

    public WwCollectionPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_ww_collection));
        findViewById(R.id.ww_tip_qlq).setOnClickListener(v -> dismiss());
    }
}
