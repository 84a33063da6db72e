/*
 * Fills a popup's garden content as a list of sections, each holding its own nested grid. The
 * constructor registers three view types through init, and convert dispatches on the holder's
 * type. It fills either the two-column grid from the LEFT list or a three-column harvest grid from
 * the RIGHT list. The 2225 variant also swaps the title image and sets the section's bottom
 * margin. Each bind builds a fresh nested adapter and empty view, and tapping a harvest cell opens
 * HarvestPop for that entry.
 */
package mall.weizhegou.shop.wwhome.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.pop.HarvestPop;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PopMyGardenAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PopMyGardenAdapter(List<MultipleItemEntity> data) {
        super(data);
        // init runs inside the constructor, before any row is created, so each registered type has
        // its layout when the RecyclerView first asks for it.
        init();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultipleItemEntity item) {
        // The type comes from the item's own reported type. A value other than the three handled
        // here matches no case, and the row is left unbound.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1111:
                showTreeList(helper, item);
                break;
            case 2222:
                showGetList(helper, item);
                break;
            case 2225:
                showOtherGetList(helper, item);
                break;
        }
    }


    private void showTreeList(BaseViewHolder holder, MultipleItemEntity item) {

        if (EmptyUtils.isEmpty(item)) return;
        // A null LEFT list counts as empty. It hides the section title and lets the nested adapter
        // show its empty view.
        List<MultipleItemEntity> leftItem = item.getField(CommonOb.MultipleFields.LEFT);

        int size = leftItem == null ? 0:leftItem.size();
        AppCompatTextView mytitle = holder.getView(R.id.pop_orcard_my_title);
        if (size == 0){
            mytitle.setVisibility(View.GONE);
        }else {
            mytitle.setVisibility(View.VISIBLE);
        }
        RecyclerView tree = holder.getView(R.id.pop_orcard_list);
        // A new adapter is created and attached on every bind, replacing whatever the recycled
        // grid held before.
        PopItemOrCardAdapter adapter = new PopItemOrCardAdapter(R.layout.pop_item_orcard_layout, leftItem);
        tree.setLayoutManager(new GridLayoutManager(mContext, 2));
        tree.setAdapter(adapter);

        // The empty view is inflated without a parent and reads "暂无幼苗" when the LEFT list has no
        // entries.
        View empty_view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_empty_layout,null);
        AppCompatTextView tv = empty_view.findViewById(R.id.empty_tv);
        tv.setText("暂无幼苗");
        adapter.setEmptyView(empty_view);

    }

    private void showGetList(BaseViewHolder holder, MultipleItemEntity item) {


        if (EmptyUtils.isEmpty(item)) return;
        // Reads the RIGHT list, which fills a three-column grid below.
        List<MultipleItemEntity> leftItem = item.getField(CommonOb.MultipleFields.RIGHT);

        RecyclerView tree = holder.getView(R.id.pop_harvest_list);

        PopItemHarvestAdapter adapter = new PopItemHarvestAdapter(R.layout.pop_item_harvest_layout, leftItem);
        // Looks up the tapped entry in the nested adapter's current data by position and opens a
        // HarvestPop for it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                if (baseQuickAdapter != null){
                    MultipleItemEntity item1 = (MultipleItemEntity)baseQuickAdapter.getData().get(i);
                    new HarvestPop(mContext,item1).showPopupWindow();
                }

            }
        });
        tree.setLayoutManager(new GridLayoutManager(mContext, 3));
        tree.setAdapter(adapter);
        View empty_view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_empty_layout,null);
        AppCompatTextView tv = empty_view.findViewById(R.id.empty_tv);
        tv.setText("暂无收获");
        adapter.setEmptyView(empty_view);

    }

    /**
     * Builds the same harvest grid as showGetList, then changes the title image and sets a bottom
     * margin chosen by EXTEND_15.
     */
    private void showOtherGetList(BaseViewHolder holder, MultipleItemEntity item){

        if (EmptyUtils.isEmpty(item)) return;
        List<MultipleItemEntity> leftItem = item.getField(CommonOb.MultipleFields.RIGHT);

        RecyclerView tree = holder.getView(R.id.pop_harvest_list);
        PopItemHarvestAdapter adapter = new PopItemHarvestAdapter(R.layout.pop_item_harvest_layout, leftItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                if (baseQuickAdapter != null){
                    MultipleItemEntity item1 = (MultipleItemEntity)baseQuickAdapter.getData().get(i);
                    new HarvestPop(mContext,item1).showPopupWindow();
                }

            }
        });
        tree.setLayoutManager(new GridLayoutManager(mContext, 3));
        tree.setAdapter(adapter);
        View empty_view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_empty_layout,null);
        AppCompatTextView tv = empty_view.findViewById(R.id.empty_tv);
        tv.setText("暂无收获");
        adapter.setEmptyView(empty_view);
        AppCompatImageView titleImg = holder.getView(R.id.pop_harvest_iv);
        titleImg.setImageResource(R.mipmap.icon_pop_other_orcard_harvest);

        // EXTEND_15 is unboxed, so the entity must carry it. The value 1 gives a raw 10 px bottom
        // margin, and any other value gives 64 pt converted to pixels. The cast needs the item
        // view's layout params to come from the RecyclerView.
        int isTree = item.getField(CommonOb.ExtendFields.EXTEND_15);
        if(isTree == 1){
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = 10;
            holder.itemView.setLayoutParams(layoutParams);
        }else{
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 64);
            holder.itemView.setLayoutParams(layoutParams);
        }


    }

    /**
     * Types 2222 and 2225 share one layout; they differ only in what showOtherGetList changes at
     * bind time.
     */
    private void init() {
        addItemType(1111, R.layout.item_garden_tree_layout);
        addItemType(2222, R.layout.item_garden_get_layout);
        addItemType(2225, R.layout.item_garden_get_layout);
    }
}
