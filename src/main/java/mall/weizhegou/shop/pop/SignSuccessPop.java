/*
 * Shows the reward earned by a sign-in, choosing the button label and one or two images from the
 * reward type, then routes the user when that button is pressed. Callers pass the result fields to
 * the constructor and may call setGoodInfo before showing. The click handler reads goodInfo at
 * click time, so a value set after construction still applies. Every button press dismisses the
 * popup before routing.
 */
package mall.weizhegou.shop.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import mall.weizhegou.shop.R;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class SignSuccessPop extends BasePopupWindow {
    TextView tvSubTitle,btnSign;
    int type = 0;
    ImageView ivImage1,ivImage2;
    private MultipleItemEntity goodInfo;
    public SignSuccessPop(Context context,int id, String typeName, String iconUrl,int type,int numbers,String key,String key2,
                          int drawableId1,int drawableId2) {
        super(context);
        setContentView(R.layout.pop_sign_success);
        this.type = type;
        tvSubTitle = findViewById(R.id.tvSubTitle);
        ivImage1 = findViewById(R.id.ivImage1);
        ivImage2 = findViewById(R.id.ivImage2);
        btnSign = findViewById(R.id.btnSign);
        tvSubTitle.setText("恭喜获得"+typeName);
        String btnText = "";
        // Types outside 1 to 6 leave the button label empty.
        switch (type){
            case 1:
            case 2:
                btnText = "立即使用";
                break;
            case 3:
                btnText = "去抽奖";
                break;
            case 4:
                btnText = "抢红包";
                break;
            case 5:
                btnText = "查看字卡";
                break;
            case 6:
                btnText = "立即领取";
                break;
        }
        btnSign.setText(btnText);
        // Both images show only for a type 5 result with more than one item; every other case
        // shows just the first.
        if (numbers > 1 && type == 5){
            ivImage1.setVisibility(View.VISIBLE);
            ivImage2.setVisibility(View.VISIBLE);
        }else {
            ivImage1.setVisibility(View.VISIBLE);
            ivImage2.setVisibility(View.GONE);
        }
        // A drawable id of -1 means no local image, so the icon URL is loaded; when both ids are
        // -1 both images show the same icon.
        if (drawableId1 != -1  ){
            ivImage1.setImageResource(drawableId1);
        }else {
            ImageShowUtils.load(context,ivImage1,iconUrl);
        }

        if (drawableId2 != -1  ){
            ivImage2.setImageResource(drawableId2);
        }else {
            ImageShowUtils.load(context,ivImage2,iconUrl);
        }

        findViewById(R.id.ivClose).setOnClickListener(view -> dismiss());

        btnSign.setOnClickListener(view -> {
            dismiss();
            if (type == 1 || type == 2){
                // Types 1 and 2 post a main_index event with value 0 on the default EventBus
                // instead of navigating.
                EventBus.getDefault().post(new MessageEvent<>("main_index",0));
            }else if (type == 3){
                // key becomes the activity_id of the lucky-draw page; for type 4, key2 is also
                // sent as task_id.
                ARouter.getInstance().build("/ui/webview/newpeople")
                        .withString("api_param",
                                "h5/index.html#/Active/luckyDraw?ignore_status=1&activity_id="+key)
                        .withString("title","活动中心")
                        .navigation();
            }else if (type == 4){
                ARouter.getInstance().build("/ui/webview/newpeople")
                        .withString("api_param",
                                "h5/index.html#/Active/moneyRain?ignore_status=1&activity_id="+key+"&task_id="+key2)
                        .withString("title","活动中心")
                        .navigation();
            }else if (type == 5){
                ARouter.getInstance().build("/year/card/home").navigation();
            }else if (type == 6){
                // Without an entity from setGoodInfo, a minimal one is built from the
                // constructor's id, icon and name, and kept for later presses.
                if (goodInfo == null)
                    goodInfo = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ID,id)
                            .setField(CommonOb.ExtendFields.EXTEND_2,iconUrl)
                            .setField(CommonOb.ExtendFields.EXTEND_1,typeName)
                            .setField(CommonOb.ExtendFields.EXTEND_3,1)
                            .build();

                SignChooseAddressPop addressPop = new SignChooseAddressPop(context, goodInfo);
                addressPop.setKeyboardAdaptive(false);
                addressPop.showPopupWindow();
            }
        });
    }

    /**
     * Takes effect only if called before the button is pressed; null here makes a type 6 press
     * build its own entity.
     */
    public void setGoodInfo(MultipleItemEntity goodInfo) {
        this.goodInfo = goodInfo;
    }
}
