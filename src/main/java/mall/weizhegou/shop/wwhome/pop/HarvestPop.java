/*
 * Shows one entity's details in a popup: its image, title, start and end times, day description
 * and button text. The OK button dismisses the popup. The underlined link opens the order detail
 * for the entity's order id. With an empty entity only the OK button and the underline are set up,
 * and the layout's own texts stay. If the entity has an EXTEND_16 key, the link is hidden.
 */
package mall.weizhegou.shop.wwhome.pop;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import mall.weizhegou.shop.wwhome.R;

import razerdp.basepopup.BasePopupWindow;

public class HarvestPop extends BasePopupWindow {
    private Context context;

    public HarvestPop(Context context, MultipleItemEntity entity) {
        super(context);
        setContentView(createPopupById(R.layout.pop_harvest_layout));
        this.context = context;
        findViewById(R.id.pop_harvest_ok).setOnClickListener(view -> {
            if(isShowing()){
                dismiss();
            }
        });

        AppCompatTextView pop_harvest_watch = findViewById(R.id.pop_harvest_watch);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched on again on the next line.
        pop_harvest_watch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        pop_harvest_watch.getPaint().setAntiAlias(true);//抗锯齿

        // With an empty entity nothing below runs, and the link has no click handler.
        if(EmptyUtils.isEmpty(entity)){
            return;
        }
        String startTime = entity.getField(CommonOb.ExtendFields.EXTEND_1);
        String endTime = entity.getField(CommonOb.ExtendFields.EXTEND_2);
        String descDay = entity.getField(CommonOb.ExtendFields.EXTEND_10);
        // ORDER_ID must hold an Integer; it is unboxed into an int here.
        int orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);
        String title = entity.getField(CommonOb.MultipleFields.LEFT);
        String img_url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String oc_title = entity.getField(CommonOb.MultipleFields.TITLE);
        String number = entity.getField(CommonOb.MultipleFields.NUMBER);
        String btn = entity.getField(CommonOb.ShopCartItemFields.DESC);

        AppCompatImageView pop_item_img = findViewById(R.id.pop_item_img);
        ImageShowUtils.load(context,pop_item_img,img_url);
        AppCompatTextView pop_item_oc_title = findViewById(R.id.pop_item_oc_title);
        // Each text is set only when non-empty; otherwise the layout's default text remains.
        if(EmptyUtils.isNotEmpty(oc_title)){
            pop_item_oc_title.setText(oc_title);
        }
        AppCompatTextView pop_harvest_start_time_title = findViewById(R.id.pop_harvest_start_time_title);
        AppCompatTextView pop_harvest_end_time_title = findViewById(R.id.pop_harvest_end_time_title);
        if(EmptyUtils.isNotEmpty(startTime)){
            pop_harvest_start_time_title.setText(startTime);
        }
        if(EmptyUtils.isNotEmpty(endTime)){
            pop_harvest_end_time_title.setText(endTime);
        }

        AppCompatTextView pop_harvest_day_desc = findViewById(R.id.pop_harvest_day_desc);
        if(EmptyUtils.isNotEmpty(descDay)){
            pop_harvest_day_desc.setText(descDay);
        }
        TextBoldView pop_harvest_get = findViewById(R.id.pop_harvest_get);
        if(EmptyUtils.isNotEmpty(btn)){
            pop_harvest_get.setText(btn);
        }

        // Opens the order detail with the order id and -1 for both postion and type.
        pop_harvest_watch.setOnClickListener(view -> ARouter.getInstance().build("/order/detail")
                .withInt("id",orderId)
                .withInt("postion",-1)
                .withInt("type",-1)
                .navigation()
        );

        // Only whether the key is present matters, not its value.
        if(entity.containsKey(CommonOb.ExtendFields.EXTEND_16)){
            findViewById(R.id.pop_harvest_watch).setVisibility(View.GONE);
        }
    }
}
