/*
 * Shows a popup holding a horizontal image grid built from the LIST field of the given entity.
 * initView picks a 3-row grid when the list has more than 7 entries and a 2-row grid otherwise,
 * pads short lists with blank entries, and hands the list to TestAdapter. Only lists longer than
 * 11 entries get the bottom progress bar, which setScrollBar wires to the list's scroll position,
 * and only they call start() on the list. TestAdapter sizes the first cell from its stored
 * dimensions and every other cell at half that height, so the first cell must be bound before the
 * rest get a non-zero height.
 */
package com.qualeza.latte.ec.main.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.AutoPollRecyclerView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.hjq.shape.layout.ShapeConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class TestGrlPop extends BasePopupWindow {
    private Context context;
    /**
     * Supplies the LIST field that becomes the grid's data.
     */
    private MultipleItemEntity item;
    private TestAdapter adapter;

    public TestGrlPop(Context context,MultipleItemEntity item) {
        super(context);
        this.context = context;
        this.item = item;
        setContentView(R.layout.item_img_gr_layout);
        initView();
    }

    /**
     * Runs once from the constructor, after setContentView, so every findViewById below resolves
     * against item_img_gr_layout.
     */
    private void initView(){
        adapter = new TestAdapter(new ArrayList<>());
        ShapeConstraintLayout layout;
        ShapeConstraintLayout rp_item_img_grid_bottom;
        AutoPollRecyclerView mLoopRecycler;
        LinearLayoutCompat magic_progress_layout;
        layout = findViewById(R.id.rp_item_img_grid_root);
        mLoopRecycler = findViewById(R.id.test_list);
        magic_progress_layout=findViewById(R.id.rp_item_img_grid_progress);
        rp_item_img_grid_bottom = findViewById(R.id.rp_item_img_grid_bottom);
        List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
        int size;
        // A missing list becomes an empty one, so the padding below fills the grid with blank
        // cells only; this new list is not stored back into item.
        if (list == null) {
            list = new ArrayList<>();
            size=0;
        } else {
            size = list.size();
        }
        GridLayoutManager gridLayoutManager;
        if(size>7){
            gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false);
            mLoopRecycler.setLayoutManager(gridLayoutManager);
            mLoopRecycler.setAdapter(adapter);
            // In a horizontal grid, spans run down a column: entry 0 takes 2 of the 3 rows, so the
            // first column holds entry 0 and entry 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    }
                    return 1;
                }
            });
            // Pads 8 to 10 entries up to 11, e.g. 9 entries get 2 blanks; 11 or more are left as
            // they are.
            if(size>7&&size<11){
                for (int i=0;i<11-size;i++){
                    MultipleItemEntity nullIat = MultipleItemEntity.builder().build();
                    // EXTEND_3 = 0 marks a blank, which showSpecialPosition renders invisible
                    // while it keeps its space in the grid.
                    nullIat.setField(CommonOb.ExtendFields.EXTEND_3,0);
                    list.add(nullIat);
                }
            }
        }else{
            // With 2 rows, entry 0 fills the whole first column.
            gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
            mLoopRecycler.setLayoutManager(gridLayoutManager);
            mLoopRecycler.setAdapter(adapter);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    }
                    return 1;
                }
            });
            // Pads up to 7 entries, e.g. 3 entries get 4 blanks and an empty list gets 7; exactly
            // 7 gets none.
            if(size<7){
                for (int i=0;i<7-size;i++){
                    MultipleItemEntity nullIat = MultipleItemEntity.builder().build();
                    nullIat.setField(CommonOb.ExtendFields.EXTEND_3,0);
                    list.add(nullIat);
                }
            }
        }
        adapter.setNewData(list);
        // Tests the count taken before padding, so a list of exactly 11 gets no bar.
        if(size>11){
            rp_item_img_grid_bottom.setVisibility(View.VISIBLE);
            layout.setPadding(0,0,0,0);
            // The thumb's share of the track is 4/size, e.g. 16 entries give 0.25.
            setScrollBar(mLoopRecycler,magic_progress_layout,Float.valueOf(4)/Float.valueOf(size));
            mLoopRecycler.start();
        }else{
            rp_item_img_grid_bottom.setVisibility(View.GONE);
            // Without the bar, a 10pt bottom padding stands in for its space.
            layout.setPadding(0,0,0, AutoSizeUtils.pt2px(context,10f));
            mLoopRecycler.stop();
        }
    }


    /**
     * Sizes the bar's thumb to 48pt times o_p_w, then widens it as the list scrolls; the listener
     * reuses and reassigns the same LayoutParams object on each scroll.
     */
    private void setScrollBar(RecyclerView magicList, LinearLayoutCompat magicProgress, float o_p_w) {
        boolean[] isSlidingToLast={false};
        ShapeConstraintLayout bar_line = magicProgress.findViewById(R.id.main_line);
        ShapeConstraintLayout icon_bg= magicProgress.findViewById(R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = bar_line.getLayoutParams();
        int ok_offset =(int) (Float.valueOf(AutoSizeUtils.pt2px(context, 48f))*o_p_w);
        layoutParams.width=ok_offset;
        bar_line.setLayoutParams(layoutParams);
        if(magicList!=null){
            magicList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0){ //向右滚动
                        isSlidingToLast[0] = true;
                    }else{ //向左滚动
                        isSlidingToLast[0] = false;
                    }
                    int t_c_w=recyclerView.computeHorizontalScrollExtent();
                    int c_w=recyclerView.computeHorizontalScrollRange();
                    int o_w=recyclerView.computeHorizontalScrollOffset();
                    // Extent equal to range means the content fits and cannot scroll, so the bar
                    // is hidden.
                    if(t_c_w==c_w){
                        bar_line.setVisibility(View.GONE);
                    }else{
                        bar_line.setVisibility(View.VISIBLE);
                        int p_w =icon_bg.getWidth();
                        // Scroll fraction from 0 at the start to 1 at the end, e.g. offset 300 of
                        // a scrollable 600 px gives 0.5.
                        float precent1 =(float)o_w/(c_w-t_c_w);
                        // The width grows from ok_offset by the remaining (1 - o_p_w) share of
                        // icon_bg's width, e.g. icon_bg 200 px, o_p_w 0.25, ok_offset 30 and
                        // fraction 0.5 give 200*0.5*0.75 + 30 = 105 px.
                        layoutParams.width= ((int) (p_w*precent1*(1f-o_p_w))+ok_offset);
                        bar_line.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    public class TestAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
        /**
         * Height of the first cell, kept across binds so other cells can use half of it; it stays
         * 0 until position 0 is bound with valid dimensions.
         */
        private int zero_height;
        public TestAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_img_gr, data);
            zero_height=0;
        }

        @Override
        protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
            AppCompatImageView textView = helper.getView(R.id.test_text);
            textView.setVisibility(View.VISIBLE);
            String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext,textView,url);
            int position = helper.getLayoutPosition();
            int zero_w = AutoSizeUtils.pt2px(mContext,80f);
            // The image is first shown and loaded from its own entry; the remapping below may
            // reload it and hide it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            int zero_h,col_w,col_h;
            int size;
            if(position==0){
                col_w = item.getField(CommonOb.ExtendFields.EXTEND_1);
                col_h = item.getField(CommonOb.ExtendFields.EXTEND_2);
                if(col_w>0&&col_h>0){
                    // Keeps the first image's aspect ratio at an 80pt width, e.g. EXTEND_1 400 and
                    // EXTEND_2 600 with an 80pt width of 240 px give 240*600/400 = 360 px;
                    // multiplying first avoids losing precision in integer division.
                    zero_h =zero_w*col_h/col_w;
                    zero_height=zero_h;
                }else{
                    zero_h = 0;
                }
                layoutParams.topMargin = 0;
                layoutParams.height=zero_h;
                textView.setLayoutParams(layoutParams);
            }else{
                // Every other cell is half the first cell's height, e.g. 180 px, so two of them
                // stack beside it.
                zero_h =zero_height/2;
                layoutParams.topMargin = AutoSizeUtils.pt2px(mContext,5f);
                layoutParams.height=zero_h;
                textView.setLayoutParams(layoutParams);
            }
            if(getData()==null){
                size = 0;
            }else{
                size =getData().size();
            }

            // In the 3-row, 11-entry grid this remap makes the cells read row by row: the top row
            // after the big cell shows entries 1–3, the middle row 4–6 and the bottom row 7–10,
            // though the adapter lays out positions column by column; positions 1, 4, 7 and 10 are
            // remapped only when the data holds more than 7 entries.
            try{
                if(position==1&&size>7){
                    showSpecialPosition(getData().get(7),textView);
                }

                if(position==2){
                    showSpecialPosition(getData().get(1),textView);
                }

                if(position==3){
                    showSpecialPosition(getData().get(4),textView);
                }

                if(position==4&&size>7){
                    showSpecialPosition(getData().get(8),textView);
                }

                if(position==5){
                    showSpecialPosition(getData().get(2),textView);
                }

                if(position==6){
                    showSpecialPosition(getData().get(5),textView);
                }

                if(position==7&&size>7){
                    showSpecialPosition(getData().get(9),textView);
                }

                if(position==8){
                    showSpecialPosition(getData().get(3),textView);
                }

                if(position==9){
                    showSpecialPosition(getData().get(6),textView);
                }

                if(position==10&&size>7){
                    showSpecialPosition(getData().get(10),textView);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Replaces a cell's image with img's image and shows it only when its EXTEND_3 is 1;
         * INVISIBLE, not GONE, keeps the grid cell's space.
         */
        private void showSpecialPosition(MultipleItemEntity img,AppCompatImageView textView){
            String ans = img.getField(CommonOb.MultipleFields.IMAGE_URL);
            int isAns = img.getField(CommonOb.ExtendFields.EXTEND_3);
            if(isAns==1){
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.INVISIBLE);
            }
            ImageShowUtils.load(mContext,textView,ans);
        }
    }

}
