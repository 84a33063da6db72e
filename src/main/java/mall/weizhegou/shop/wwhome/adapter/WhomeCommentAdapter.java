/*
 * Binds one order row per entity: a header with order number, status name and receiver title, a
 * nested list of the order's goods, and one button. A status of 0 makes the button open the
 * comment page for the first goods entity. That route receives the order id, a
 * CommentConvertObject built from the goods entity, and the row's layout position.
 */
package mall.weizhegou.shop.wwhome.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.bean.CommentConvertObject;

/**
 * 类描述：微拼家评论 adapter
 */
public class WhomeCommentAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public WhomeCommentAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity entity) {
        // A null or empty entity leaves the recycled views untouched.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        List<MultipleItemEntity> data = entity.getField(CommonOb.MultipleFields.LIST);

        RecyclerView recycler = holder.getView(R.id.recycler);
        // Each bind gives the inner RecyclerView a new layout manager and a new WhomeItemCmAdapter
        // over this entity's LIST.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        WhomeItemCmAdapter whomeItemCmAdapter = new WhomeItemCmAdapter(data);
        recycler.setAdapter(whomeItemCmAdapter);

        //头部显示
        AppCompatTextView tvOrderSn = (AppCompatTextView) holder.getView(R.id.tvOrderSn);
        AppCompatTextView tvStatusName = (AppCompatTextView) holder.getView(R.id.tvStatusName);
        AppCompatTextView tvReceiveName = (AppCompatTextView) holder.getView(R.id.tvReceiveName);
        AppCompatTextView btnBlue = (AppCompatTextView) holder.getView(R.id.btnBlue);


        // The order number is stored under the TAG field and shown after the 订单号： label.
        String orderNo = entity.getField(CommonOb.MultipleFields.TAG);
        String price = entity.getField(CommonOb.MultipleFields.PRICE);
        String statusName = entity.getField(CommonOb.MultipleFields.STATUS_NAME);
        int status = entity.getField(CommonOb.MultipleFields.STATUS);
        String title = entity.getField(CommonOb.MultipleFields.TITLE);
        String leftCountTime = entity.getField(CommonOb.MultipleFields.LEFT);
        String rightTime = entity.getField(CommonOb.MultipleFields.RIGHT);

        int goodId = entity.getField(CommonOb.MultipleFields.GOODS_ID);

        tvStatusName.setText(statusName);
        if (EmptyUtils.isNotEmpty(title)) {
            tvReceiveName.setText(title);
        }
        tvOrderSn.setText("订单号：" + orderNo);

        String buttonText;


        // Only status 0 wires the comment route. It passes data.get(0), so an unreviewed order's
        // goods list must have at least one entry.
        if (status == 0) {
            //去评价
            btnBlue.setOnClickListener(v -> autoChangeToComment(holder, data.get(0)));
            buttonText = "我要评价";
        } else {
            // An empty listener replaces any listener that a recycled status-0 row left on the
            // button.
            btnBlue.setOnClickListener(v -> {
            });
            buttonText = "查看评价";
        }
        btnBlue.setText(buttonText);

    }

    /**
     * Copies fields of one goods entity into a CommentConvertObject and navigates with ARouter to
     * /good/comment. The order id is taken from the goods entity's ORDER_ID, not from the order
     * row.
     */
    private void autoChangeToComment(BaseViewHolder holder, MultipleItemEntity entity) {
        String title;
        String subTitle;
        String picImg;
        double price;
        int number;
        String platform_type;
        int orderId;

        CommentConvertObject commentConvertObject = new CommentConvertObject();

        title = entity.getField(CommonOb.CommonFields.TITLE);
        subTitle = entity.getField(CommonOb.CommonFields.TEXT);
        picImg = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        price = entity.getField(CommonOb.ShopCartItemFields.PRICE);
        number = entity.getField(CommonOb.ShopCartItemFields.NUMBER);
        platform_type = entity.getField(CommonOb.ExtendFields.EXTEND_9);
        orderId = entity.getField(CommonOb.MultipleFields.ORDER_ID);

        commentConvertObject.title = title;
        commentConvertObject.subTitle = subTitle;
        commentConvertObject.picImg = picImg;
        // The double price becomes text through String.valueOf; for example, 20.0 becomes "20.0"
        // and 19.9 becomes "19.9".
        commentConvertObject.price = String.valueOf(price);
        commentConvertObject.number = number;
        commentConvertObject.platformType = platform_type;

        // The holder's layout position is read when the button is clicked, not when the row was
        // bound, so it reflects the row's current place in the list.
        ARouter.getInstance().build("/good/comment")
                .withInt("order_id", orderId)
                .withObject("item", commentConvertObject)
                .withInt("position", holder.getLayoutPosition())
                .navigation();
    }

}
