/*
 * Renders an income list: one header row of summary amounts, then order rows and a "more" row,
 * each picked by an integer item type code. init() registers a layout for each code, and convert()
 * sends each bound item to the show method for its code. Header and "more" clicks go to the
 * BaseServiceIncomeDelegate passed in through setDelegate, which the fragment calls right after
 * creating the adapter. Each listener checks that reference for null, because it is cleared when
 * the adapter leaves its RecyclerView.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class BaseServiceInComeAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Receives all click callbacks. It is null until setDelegate runs and again after detaching,
     * so every listener tests it before use.
     */
    private BaseServiceIncomeDelegate mDelegate;

    public void setDelegate(BaseServiceIncomeDelegate delegate) {
        this.mDelegate = delegate;
    }

    public BaseServiceInComeAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // Codes 99, 102 and 103 are header layouts, 100 is an order row and 101 is the "more" row.
        // The fragment builds its entities with these same numbers, and convert() switches on
        // them.
        addItemType(99, R.layout.layout_header_base_service_income_3);
        addItemType(102, R.layout.layout_header_base_recommend_income_2);
        addItemType(103, R.layout.layout_header_base_total_income);
        addItemType(100, R.layout.item_base_service_income);
        addItemType(101, R.layout.item_base_service_more);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Codes 102 and 103 share showHeader because both headers carry four amounts in the same
        // fields. Any code not listed binds nothing.
        switch (item.getItemType()) {
            case 99:
                showHeaderService(helper, item);
                break;
            case 100:
                showItem(helper, item);
                break;
            case 102:
            case 103:
                showHeader(helper, item);
                break;
            case 101:
                // The listener is set again on each bind, which replaces the one left on a
                // recycled view.
                LinearLayoutCompat layoutMore = (LinearLayoutCompat) helper.getView(R.id.layoutMore);
                layoutMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.showMore();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void showHeaderService(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvMember = helper.getView(R.id.tvMember);
        AppCompatTextView tvDirect = helper.getView(R.id.tvDirect);

        LinearLayoutCompat layoutMember = helper.getView(R.id.layoutMember);
        LinearLayoutCompat layoutDirect = helper.getView(R.id.layoutDirect);

        // Header amounts must be stored as Double for these casts to unbox them.
        double title = (double) item.getField(CommonOb.MultipleFields.TITLE);
        double text = (double) item.getField(CommonOb.MultipleFields.TEXT);

        // TITLE goes to the direct view and TEXT to the member view. String.valueOf prints a
        // stored 12 as "12.0".
        tvDirect.setText(String.valueOf(title));
        tvMember.setText(String.valueOf(text));

        // The explanation text is captured per bind, and both rows pass it to showRule, so either
        // row opens the same rule text.
        final String tag = (String) item.getField(CommonOb.MultipleFields.TAG);


        layoutDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.showRule(tag);
                }
            }
        });

        layoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.showRule(tag);
                }
            }
        });


    }

    private void showItem(MultipleViewHolder helper, MultipleItemEntity item) {

        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvGetPeople = helper.getView(R.id.tvGetPeople);

        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        // In an order row TITLE, TEXT, NAME and STATUS hold strings, unlike the headers where they
        // hold doubles. TAG is an int here but a String in the headers.
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String orderNumber = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String goodsTitle = (String) item.getField(CommonOb.MultipleFields.NAME);
        String people = (String) item.getField(CommonOb.MultipleFields.STATUS);
        double price = (double) item.getField(CommonOb.MultipleFields.PRICE);
        // Example: priceTag 5 with price 12.5 shows "+12.5", while priceTag 25 with the same price
        // shows "-12.5".
        int priceTag = (int) item.getField(CommonOb.MultipleFields.TAG);

        tvTitle.setText("下单人：" +title);
        tvOrderNumber.setText("订单号：" + orderNumber);
        tvGetPeople.setText("收货人：" + people + "[" + goodsTitle + "]");
        // types below 20 are shown with a plus sign, the rest with a minus sign
        tvPrice.setText(priceTag < 20 ? "+" + price : "-" + price);
    }



    private void showHeader(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatTextView tvTotalMoney = helper.getView(R.id.tvTotalMoney);
        AppCompatTextView tvDirectMoney = helper.getView(R.id.tvDirectMoney);
        AppCompatTextView tvGoldMoney = helper.getView(R.id.tvGoldMoney);
        AppCompatTextView tvSilverMoney = helper.getView(R.id.tvSilverMoney);
        AppCompatTextView tv1 = helper.getView(R.id.tv1);
        IconTextView iconHelp = helper.getView(R.id.iconHelp);

        // For code 102 these are the share, team, first and second reward amounts. For 103 they
        // are the total, commission, share and team amounts, in the order the fragment sets TITLE,
        // TEXT, NAME and PRICE.
        double title = (double) item.getField(CommonOb.MultipleFields.TITLE);
        double text = (double) item.getField(CommonOb.MultipleFields.TEXT);
        double name = (double) item.getField(CommonOb.MultipleFields.NAME);
        double price = (double) item.getField(CommonOb.MultipleFields.PRICE);

        tvTotalMoney.setText(String.valueOf(title));
        tvDirectMoney.setText(String.valueOf(text));
        tvGoldMoney.setText(String.valueOf(name));
        tvSilverMoney.setText(String.valueOf(price));

        final String tag = (String) item.getField(CommonOb.MultipleFields.TAG);

        // The help icon and tv1 both open the same rule text, which gives two tap targets for one
        // explanation.
        iconHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.showRule(tag);
                }
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.showRule(tag);
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Dropping the fragment reference here keeps listeners on views that still exist from
        // calling back into it. The null checks make those clicks do nothing.
        mDelegate = null;
    }
}
