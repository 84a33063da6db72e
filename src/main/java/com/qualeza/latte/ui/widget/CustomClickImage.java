/*
 * Maps a list of items to rectangular hot spots over an image and reports which item was tapped.
 * initArray stores the items and reference width, then initDatas and initBodyArea build one
 * BodyArea per non-empty item, keyed by its list index as a string. On each finger lift,
 * onTouchEvent calls checkAreas to record the first rectangle containing the touch point in
 * mFocus. It then passes that index and its item to the registered listener.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomClickImage extends AppCompatImageView {
    protected OnBodyClickListener mBodyClick;
    /**
     * Keyed by the item's position in data; empty items get no entry, so keys can skip indices.
     */
    private Map<String, BodyArea> mBodyArea;
    /**
     * Keys hit by the latest lift; checkAreas leaves at most one here.
     */
    private Set<String> mFocus;
    protected Paint paint = new Paint();
    protected RectF mPathRectF = new RectF();

    private List<MultipleItemEntity>  data;
    /**
     * Reference width and height the item coordinates are given in; both stay zero until initArray
     * sets them.
     */
    private int r_height;
    private int r_width;

    private Context mContext;
    public CustomClickImage(Context context) {
        this(context, null);
    }

    public CustomClickImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClickImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        r_height =0;
        r_width =0;
        mContext=context;
    }

    private void initDatas(){
        mBodyArea = new HashMap<String, BodyArea>();
        mFocus = new HashSet<>();
        initBodyArea();
    }

    /**
     * Call this before touches reach a listener, since it creates the map and set that
     * onTouchEvent and checkAreas read.
     */
    public void initArray(List<MultipleItemEntity>  data , int r_width, int r_height){
        this.data=data;
        this.r_width=r_width;
        this.r_height=r_height;
        this.invalidate();
        initDatas();
    }

    /**
     * 自定义矩形点击区域
     */
    public void initBodyArea(){
        // Clearing first makes a repeated call replace the previous hot spots rather than add to
        // them.
        mBodyArea.clear();
        mFocus.clear();
        if(null==data ||data.size()<=0){
            return;
        }
        int len = data.size();
        for (int i = 0; i < len; i++) {
            MultipleItemEntity multipleItemEntity = data.get(i);
            if(EmptyUtils.isNotEmpty(multipleItemEntity)){
                // Read as left, top, width and height in reference units; each field must hold an
                // Integer.
                int [] area={ (Integer) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1), (Integer) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2), (Integer) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3), (Integer) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_4)};
                BodyArea bodyArea = new BodyArea(String.valueOf(i), area, multipleItemEntity);
                mBodyArea.put(String.valueOf(i), bodyArea);
            }
        }
    }

    private class BodyArea
    {
        private Path mPath;
        private String mPtKeys;
        private MultipleItemEntity itemEntity;

        public BodyArea(String ptkeys, int[] data, MultipleItemEntity itemEntity)
        {
            this.mPtKeys = ptkeys;
            this.itemEntity=itemEntity;
            this.mPath = new Path();
            if(data.length>=4){


                // Right and bottom edges are found by adding width to left and height to top.
                int b = data[1]+data[3];
                int r = data[0]+data[2];
                // The combined factor multiple*s reduces to getWidth/750. For example, width 1080
                // and r_width 375 give 2.88*0.5=1.44, so area {10,20,100,50} becomes the rectangle
                // 14.4, 28.8, 158.4, 100.8.
                Float multiple = Float.valueOf(AppUtil.getWidth(mContext))/Float.valueOf(r_width);
                float s = Float.valueOf(r_width)/750;
                mPath.addRect(data[0]*multiple *s,data[1]*multiple *s,r*multiple *s,b*multiple*s, Path.Direction.CW);
            }
            mPath.close();
        }


        public String getPtKeys()
        {
            return mPtKeys;
        }

        public void setPtKeys(String ptKeys)
        {
            this.mPtKeys = ptKeys;
        }


        public Path getPath()
        {
            return mPath;
        }

        public MultipleItemEntity getItemEntity() {
            return itemEntity;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift position is tested, so a drag that ends inside a rectangle also counts as
        // a tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(null!=mBodyClick){
                checkAreas(event);

                if (!mFocus.isEmpty()) {
                        for (String str : mFocus) {
                            BodyArea area = mBodyArea.get(str);
                            mBodyClick.onBodyClick(Integer.valueOf(str),area.getItemEntity());
                        }
                    }
                }

        }

        // Returning true while a listener is set keeps this view receiving the gesture's later
        // events, including the lift handled above.
        return super.onTouchEvent(event) || null != mBodyClick;
    }

    /**
     * Scans in HashMap order and stops at the first rectangle containing the point. With
     * overlapping rectangles the reported key is not necessarily the lowest index.
     */
    private void checkAreas(MotionEvent event){
        mFocus.clear();
        for (String key : mBodyArea.keySet())
        {
            mPathRectF.setEmpty();
            // The bounds of a rectangle path are the rectangle itself, so the containment test is
            // exact.
            mBodyArea.get(key).getPath().computeBounds(mPathRectF,true);

            if (mPathRectF.contains(event.getX(), event.getY()))
            {
                mFocus.add(key);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setOnBodyClickListener(OnBodyClickListener li)
    {
        mBodyClick = li;
    }
    public interface OnBodyClickListener
    {
        void onBodyClick(int args,MultipleItemEntity itemEntity);
    }
}
