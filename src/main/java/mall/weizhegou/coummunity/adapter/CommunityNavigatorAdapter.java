/*
 * Supplies the tabs of a MagicIndicator CommonNavigator backed by a list of MultipleItemEntity, a
 * FragmentContainerHelper and a ViewPager2. Each tab is inflated from navigator_community_layout
 * and shows either text (STATUS 1) or an image scaled to 24pt high, plus an underline and a marker
 * view driven by the EXTEND_82 flag. Selection callbacks recolour the text, toggle the underline
 * and write EXTEND_82 back to the entity as false, so the marker stays hidden if the tab is
 * rebuilt. Clicking a tab first informs the helper and then moves the pager; no indicator is
 * drawn.
 */
package mall.weizhegou.coummunity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import mall.weizhegou.coummunity.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CommunityNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Used for inflation, colours and unit conversion in place of the context passed to
     * getTitleView.
     */
    private Context mContext;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Held by reference, so entity changes made in onSelected are seen by later getTitleView
     * calls.
     */
    private List<MultipleItemEntity> titles;
    private ViewPager2 viewPager2;

    public CommunityNavigatorAdapter(Context context, List<MultipleItemEntity> list, FragmentContainerHelper helper, ViewPager2 viewPager) {
        mContext = context;
        titles = list;
        fragmentContainerHelper = helper;
        viewPager2 = viewPager;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs rather than an exception.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);
        // Inflated with no parent, so the root's own layout_ attributes are dropped; the
        // FrameLayout.LayoutParams built below supply its size and margins.
        View view = LayoutInflater.from(mContext).inflate(R.layout.navigator_community_layout, null);
        View layoutItem = view.findViewById(R.id.layout_item);

        TextBoldView itemText = view.findViewById(R.id.item_text);
        AppCompatImageView itemImg = view.findViewById(R.id.item_img);
        // Captured here and changed later from the Glide callback, once the drawable's size is
        // known.
        ViewGroup.LayoutParams layoutParams = itemImg.getLayoutParams();
        View line = view.findViewById(R.id.item_line);
        MultipleItemEntity itemEntity = titles.get(index);

        if (EmptyUtils.isNotEmpty(itemEntity)) {
            // Unboxed Boolean, so the entity must contain EXTEND_82 or the bind throws.
            boolean extend82 = itemEntity.getField(CommonOb.ExtendFields.EXTEND_82);
            // layout_item stays visible until the tab has been selected once
            if (extend82) {
                layoutItem.setVisibility(View.VISIBLE);
            } else {
                layoutItem.setVisibility(View.GONE);
            }
            // Here STATUS is an Integer choosing text (1) or image, whereas
            // CommunityListNavigatorAdapter uses TYPE for that choice and STATUS as a Boolean.
            int status = itemEntity.getField(CommonOb.MultipleFields.STATUS);
            String title = itemEntity.getField(CommonOb.MultipleFields.TITLE);
            String imageUrl = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            if (status == 1) {
                itemText.setVisibility(View.VISIBLE);
                itemImg.setVisibility(View.GONE);
                if (EmptyUtils.isNotEmpty(title)) {
                    itemText.setText(title);
                }
            } else {
                itemText.setVisibility(View.GONE);
                itemImg.setVisibility(View.VISIBLE);
                if (EmptyUtils.isNotEmpty(imageUrl)) {
                    // The target is not stored; each call inflates a fresh view, so this load
                    // belongs to this tab alone.
                    GlideApp.with(mContext)
                            .load(imageUrl)
                            .apply(
                                    new RequestOptions()
                                            .format(DecodeFormat.PREFER_RGB_565)
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull  Drawable drawable, Transition<? super Drawable> transition) {
                                    int minimumHeight = drawable.getIntrinsicHeight();
                                    int minimumWidth = drawable.getIntrinsicWidth();
                                    // For example a 100x50 drawable gives scale 2.0; if 24pt
                                    // converts to 48px the tab image becomes 96x48 px.
                                    float scale = (1f * minimumWidth / minimumHeight) * 1f;
                                    int transformImageWidth = (int) (AutoSizeUtils.pt2px(mContext, 24f) * scale);

                                    int transformImageHeight = AutoSizeUtils.pt2px(mContext, 24f);

                                    layoutParams.height = transformImageHeight;
                                    layoutParams.width = transformImageWidth;
                                    itemImg.setLayoutParams(layoutParams);
                                    itemImg.setBackgroundDrawable(drawable);
                                }
                            });
                }
            }
        }

        // Wrap-content with a 16pt left margin and a 3pt right margin spaces the tabs
        // asymmetrically.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = AutoSizeUtils.pt2px(mContext, 16f);
        lp.rightMargin = AutoSizeUtils.pt2px(mContext, 3f);

        commonPagerTitleView.setContentView(view, lp);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {
                // Setting EXTEND_82 to false on the shared entity keeps the marker gone even if
                // the title views are recreated.
                itemText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                line.setVisibility(View.VISIBLE);
                itemEntity.setField(CommonOb.ExtendFields.EXTEND_82, false);
                layoutItem.setVisibility(View.GONE);
            }

            @Override
            public void onDeselected(int i, int i1) {
                // Deselection restores the text colour and hides the underline but does not bring
                // the marker back.
                itemText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                line.setVisibility(View.GONE);
            }

            // Scroll-progress callbacks do nothing, so colours change only on selection.
            @Override
            public void onLeave(int i, int i1, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {
            }
        });
        // The helper is told not to animate (false), then the ViewPager2 changes page; index is
        // captured separately for each tab.
        view.setOnClickListener(v -> {
            fragmentContainerHelper.handlePageSelected(index, false);
            viewPager2.setCurrentItem(index);
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With a null indicator the per-tab item_line view is the only selection mark.
        return null;
    }

}
