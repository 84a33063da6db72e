/*
 * Screen for choosing goods to add to a shopping bag. On bind it loads the category list from
 * "v1/goods/type-all", builds one ShoppingBagGoodFrag page per category in a ViewPager2 with a
 * MagicIndicator tab strip, and separately loads a search hint. Pages call addItem, removeItem and
 * containId to keep the shared items list, which is capped at maxSelectNumber. Each change updates
 * the total text and tells every page to mark the good as selected or not. A sticky event can
 * preload items, and tapping the good button posts the list as "shopping_bag_good_add" and closes
 * the screen.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import razerdp.util.KeyboardUtils;

import retrofit2.Call;

public class ShoppingBagChooseGoodActivity extends BaseEcActivity {

    /**
     * Filled by the ARouter injector from the "id" extra and stays "" when that extra is absent.
     */
    String id_2 = "";

    /**
     * Cap on items: addItem refuses once the size equals it, and it is the denominator of the
     * total text. The "maxSelectNumber" extra can override it.
     */
    int maxSelectNumber = 10;
    /**
     * Set only by the injector from the "currentSelectNumber" extra and defaults to 0.
     */
    int currentSelectNumber;

    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.layout_good)
    TextBoldView layoutGood;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R2.id.tv_total)
    TextView mTvTotal;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolBar;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;


    /**
     * mTitles, mIds and mDelegates are parallel lists: index i in each describes the same
     * category, in response order.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<Integer> mIds = new ArrayList<>();
    private ArrayList<Fragment> mDelegates = new ArrayList<>();

    /**
     * -2 means no category to preselect. Any other value makes showSort jump to that category's
     * page and then reset it to -2.
     */
    private int mCurrentId = -2;

    @OnClick(R2.id.iv_back)
    void onBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_bag_choose_good;
    }

    @Override
    protected void onBindView(Bundle save) {
        // The title reads "Add goods".
        mTvTitle.setText("添加商品");
        setStatusBarHeight(mLayoutToolBar);
        // Both requests are asynchronous. changeTotalText runs before either returns and shows the
        // count of whatever items already holds.
        getCategory();
        getIndexTop();
        changeTotalText();
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String content, boolean isBack) {
                // A search closes the keyboard, stores the text in keyword and passes it to every
                // category page so each page refilters.
                KeyboardUtils.close(mContext);
                keyword = content;
                for (Fragment delegate : mDelegates) {
                    if (delegate instanceof ShoppingBagGoodFrag) {
                        ((ShoppingBagGoodFrag) delegate).setKeywords(keyword);
                    }
                }
            }
        });
    }

    @OnClick(R2.id.layout_good)
    void onGood() {
        // Posts the items list object itself, holding the converted entities built by convertData.
        EventBus.getDefault().post(new MessageEvent("shopping_bag_good_add",items));
        finish();
    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, tabs keep their natural width and the strip scrolls instead of
        // dividing its width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own title layout with no parent and wraps it in a
                // CommonPagerTitleView.
                View customLayout = LayoutInflater.from(mContext).inflate(R.layout.item_index_navigator_layout, null);
                final AppCompatTextView titleText = customLayout.findViewById(R.id.item_navigator_title);
                commonPagerTitleView.setContentView(customLayout);

                titleText.setText(mTitles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab uses the accent color at 16pt, and deselected tabs go
                        // back to the dark text color at 14pt.
                        titleText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                int contentLeft = commonPagerTitleView.getContentLeft();

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps straight to its page without a smooth scroll.
                        mViewPager.setCurrentItem(index,false);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 12pt width set below instead of
                // matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                linePagerIndicator.setLineHeight(AutoSizeUtils.pt2px(mContext,3));
                linePagerIndicator.setLineWidth(AutoSizeUtils.pt2px(mContext,12));
                linePagerIndicator.setX(AutoSizeUtils.pt2px(mContext,6));
                linePagerIndicator.setRoundRadius(AutoSizeUtils.pt2px(mContext,2));
                linePagerIndicator.setYOffset(AutoSizeUtils.pt2px(mContext,3));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

    }

    private void getCategory() {
        // The "data" array of the response goes to showSort. Errors go to GlobleError, and the
        // call is added to mCalls held by the base activity.
        Call call = RestClient.builder().url("v1/goods/type-all").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONArray data = JSON.parseObject(response).getJSONArray("data");
                showSort(data);
            }
        }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    private void showPgSort(JSONArray sort) {
        String text;
        int id;
        int size = sort == null ? 0 : sort.size();

        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = sort.getJSONObject(i);
            text = jsonObject.getString("name");
            mTitles.add(text);
            id = jsonObject.getIntValue("id");
            mIds.add(id);
            ShoppingBagGoodFrag shoppingBagGoodFrag = ShoppingBagGoodFrag.newInstance(id, "");
            mDelegates.add(shoppingBagGoodFrag);
        }
        initMagicIndicator();
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);

        // ViewPager2's first child is its internal RecyclerView. Setting the view cache size to
        // the page count keeps every category page cached, so 5 categories give a cache of 5.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        recyclerView.setItemViewCacheSize(mDelegates.size());
        if (mCurrentId != -2) {
            int index = getIndex(mCurrentId);
            mViewPager.setCurrentItem(index, true);
            mCurrentId = -2;
        }
    }

    private void showSort(JSONArray sort) {
        String text;
        int id;
        // A null array counts as empty, so the indicator and adapter are still set up, just with
        // no pages.
        int size = sort == null ? 0 : sort.size();

        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = sort.getJSONObject(i);
            text = jsonObject.getString("name");
            mTitles.add(text);
            id = jsonObject.getIntValue("id");
            mIds.add(id);
            // Every page gets the category id and an empty second argument, so all pages start
            // with the same empty string.
            ShoppingBagGoodFrag shoppingBagGoodFrag = ShoppingBagGoodFrag.newInstance(id, "");
            mDelegates.add(shoppingBagGoodFrag);
        }
        initMagicIndicator();
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);

        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        recyclerView.setItemViewCacheSize(mDelegates.size());
        if (mCurrentId != -2) {
            int index = getIndex(mCurrentId);
            mViewPager.setCurrentItem(index, true);
            mCurrentId = -2;
        }
    }

    /**
     * Linear search over mIds that returns the position of the first match, or 0 (the first tab)
     * when nothing matches. For example, with mIds [3, 7, 9], id 7 gives 1 and id 4 gives 0. Each
     * Integer is unboxed, so values are compared.
     */
    private int getIndex(int id) {
        int i = 0;
        for (Integer integer : mIds) {
            if (integer == id) {
                return i;
            }
            i++;
        }
        return 0;
    }

    private void getIndexTop() {
        // Reads data.search_word.name. When it is non-empty it becomes the search box hint and is
        // also stored in keyword. This request sets no error handler.
        RestClient.builder().url("v1/index/home-top").params("api_version", "1.0").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject responseObject = JSON.parseObject(response);
                JSONObject data = responseObject.getJSONObject("data");
                JSONObject search_word = data.getJSONObject("search_word");
                if (EmptyUtils.isNotEmpty(search_word)) {
                    keyword = search_word.getString("name");
                    if (EmptyUtils.isNotEmpty(keyword)){
                        mEtSearchView.setSearchHint(keyword);
                    }
                }

            }
        }).build().get(); //网络请求
    }

    /**
     * Goods chosen on this screen, kept in the converted form built by convertData.
     */
    List<MultipleItemEntity> items = new ArrayList<>();
    List<MultipleItemEntity> itemsOld = new ArrayList<>();
    /**
     * Holds the last search text, or the hint loaded from home-top.
     */
    String keyword = "";

    /**
     * 添加商品
     *
     * @param itemEntity
     * @return 是否添加成功
     */
    public boolean addItem(MultipleItemEntity itemEntity) {
        // The check is for equality with the cap. For example, with a cap of 10 and 10 items, the
        // user is told at most 10 goods can be added this time and false is returned.
        if (items.size() == maxSelectNumber) {
            showMessage("本次最多可添加" + maxSelectNumber + "个商品！");
            return false;
        } else {
            items.add(convertData(itemEntity));
        }
        changeTotalText();
        // The good's ID field must hold an Integer, because it is cast before being sent to the
        // pages.
        changeSelected((Integer) itemEntity.getField(CommonOb.MultipleFields.ID), true);

        return true;
    }

    private MultipleItemEntity convertData(MultipleItemEntity data) {
        int status;
        // IS_COUPON_CONVERT must hold an Integer and SHOP_PRICE a Double, or these casts throw.
        int isCouponConvert = (Integer) data.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        String used_tag = (String) data.getField(CommonOb.MultipleFields.USED_TAG);
        boolean isUsedTag = EmptyUtils.isNotEmpty(used_tag);
        // Status rules: 1 when USED_TAG is exactly "0", otherwise 2 when IS_COUPON_CONVERT is 1,
        // otherwise 0. For example, a USED_TAG of "0" with coupon 1 gives 1, and an empty USED_TAG
        // with coupon 1 gives 2.
        if (isUsedTag && "0".equals(used_tag)) {
            status = 1;
        } else if (isCouponConvert == 1) {
            status = 2;
        } else {
            status = 0;
        }
        double shopPrice = (double) data.getField(CommonOb.GoodFields.SHOP_PRICE);
        // Builds a new entity of item type 2229. It copies IMAGE_URL into URL, TITLE into NAME,
        // the price into EXTEND_1 and SUBPRICE into EXTEND_2. It sets fixed values in EXTEND_3 to
        // EXTEND_6, puts the status in EXTEND_7 and keeps the ID.
        return MultipleItemEntity.builder()
                .setItemType(2229)
                .setField(CommonOb.MultipleFields.URL, data.getField(CommonOb.MultipleFields.IMAGE_URL))
                .setField(CommonOb.MultipleFields.NAME, data.getField(CommonOb.MultipleFields.TITLE))
                .setField(CommonOb.ExtendFields.EXTEND_1, shopPrice)
                .setField(CommonOb.ExtendFields.EXTEND_2, data.getField(CommonOb.IndexFields.SUBPRICE))
                .setField(CommonOb.ExtendFields.EXTEND_3, true)
                .setField(CommonOb.ExtendFields.EXTEND_4, false)
                .setField(CommonOb.ExtendFields.EXTEND_5, false)
                .setField(CommonOb.ExtendFields.EXTEND_6, 0)
                .setField(CommonOb.ExtendFields.EXTEND_7, status)
                .setField(CommonOb.MultipleFields.ID, data.getField(CommonOb.MultipleFields.ID))
                .build();
    }

    /**
     * 删除商品
     *
     * @param id
     * @return 剩余商品数量
     */
    public int removeItem(int id) {
        int i = 0;
        int position = 0;
        // The loop does not stop at a match, so position ends at the last index whose ID equals
        // id.
        for (MultipleItemEntity item : items) {
            if ((Integer) item.getField(CommonOb.MultipleFields.ID) == id) {
                position = i;
            }
            i++;
        }
        // remove(int) removes by index, not by object, so position must be an int.
        items.remove(position);
        changeTotalText();
        changeSelected(id, false);
        // Returns how many goods remain after the removal, for the calling page.
        return items.size();
    }

    private void changeTotalText() {
        int given = items.size();
        // Shows "Selected N goods (N/max)". For example, 3 of a cap of 10 gives "已选中3个商品（3/10）".
        mTvTotal.setText(new StringBuilder().append("已选中").append(given).append("个商品（").append(given).append("/").append(maxSelectNumber).append("）").toString());
    }

    private void changeSelected(int id, boolean isSelected) {
        // Each page is cast to ShoppingBagGoodFrag, which is the only type showSort adds.
        for (Fragment delegate : mDelegates) {
            ((ShoppingBagGoodFrag) delegate).changeSelected(id, isSelected);
        }
    }

    /**
     * Linear scan that returns true on the first item whose ID field equals id, and false for an
     * empty list.
     */
    public boolean containId(int id) {
        for (MultipleItemEntity item : items) {
            int goodId = (int) item.getField(CommonOb.MultipleFields.ID);
            if (goodId == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMessageEventSticky(MessageEvent event) {
        super.onMessageEventSticky(event);
        // The action is matched against this exact literal. On a match, items is replaced by the
        // event's list through an unchecked cast.
        if ("ARouterConstant.Shop.shopping_bag_good".equals(event.getAction())) {
            items = (List<MultipleItemEntity>) event.getData();
        }
    }

    private void changeButton(){
        // Uses one background drawable when at least one good is chosen and another when the list
        // is empty.
        if (items.size() > 0){
            layoutGood.setBackgroundResource(R.drawable.ec_shape_grident_8);
        }else {
            layoutGood.setBackgroundResource(R.drawable.ec_shape_b8babf_8);
        }
    }
}
