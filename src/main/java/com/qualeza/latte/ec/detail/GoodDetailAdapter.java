/*
 * Renders each row of the goods detail list by item type. convert sends each type to its own show
 * method, hands types 604 to 606 to the material adapter's convert, and draws every other type as
 * a titled section. State set from outside changes what the price row shows and where section taps
 * go: the member type, the two flags and the detail delegate. Rows holding their own horizontal
 * strip are recorded, so the detail screen can ask isTouchNsv whether a touch belongs to one of
 * them. Nested lists get fresh adapters on every bind.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.good.GoodDetailBannerHolderCreator;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods detail list: gallery, price by member type, title, SKU pictures, shop entry, the text
 * and list sections (services, params, buyers, reviews, questions, reports, recommendations,
 * details), the detail videos and a group buy's open groups, plus the material rows of
 * {@link GoodDetailMaterialAdapter}.
 * Taps on rows go to {@link GoodDetailClickListener} and to the detail screen set with
 * {@link #setDelegate}.
 */
public class GoodDetailAdapter extends GoodDetailMaterialAdapter {
    /** Row types shown as a titled text or list section. */
    private static final int[] SECTION_TYPES = {2, 7, 8, 9, 10, 37, 57, 121, 302, 603, 620, 631, 634, 711, 909,
            3235, 6166, 6661, 22333, 32235, 66664, 111101, 986321};
    /**
     * Every detail video player gets this tag along with its row position, marking it as belonging
     * to this list for the player library.
     */
    private static final String PLAY_TAG = "GoodDetailAdapter";

    /** Countdowns of the rows on screen; the detail screen clears them when it leaves. */
    public final List<CountDownTimer> mTimers = new ArrayList<>();
    /**
     * Horizontal strips and lists from bound rows. Entries are only ever added; isTouchNsv tests
     * isShown and the visible rectangle, so strips not on screen do not match.
     */
    private final List<View> mHorizontalViews = new ArrayList<>();
    /**
     * Starts at 1 until setMemberType is called, so the price row first shows the type-1 prices.
     */
    private int mMemberType = 1;
    /**
     * When true, the price row reads the MIN_ price fields, adds "批发价" to the label and appends
     * "起" to the price.
     */
    private boolean mPifa;
    private boolean mPt;
    /**
     * Null until setDelegate is called; while it is null, section taps do nothing.
     */
    private GoodDetailDelegate mDelegate;

    /**
     * Private, so instances come only from create. Each type that convert handles needs a layout
     * registered here. Type 111 and all section types share one layout, so showMaterial and
     * showSection hide the parts of it they do not use.
     */
    private GoodDetailAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(4, R.layout.item_good_detail_banner);
        addItemType(51, R.layout.item_good_detail_price);
        addItemType(52, R.layout.item_good_detail_title);
        addItemType(599, R.layout.item_good_detail_sku_strip);
        addItemType(93, R.layout.item_good_detail_home);
        addItemType(111, R.layout.item_good_detail_section);
        addItemType(2228, R.layout.item_good_detail_video);
        addItemType(GoodDetailItemType.TEAM_GOOD, R.layout.item_good_detail_team);
        for (int type : SECTION_TYPES) {
            addItemType(type, R.layout.item_good_detail_section);
        }
    }

    public static GoodDetailAdapter create(List<MultipleItemEntity> data) {
        return new GoodDetailAdapter(data);
    }

    /** 1 common member (and guest), 3 shop owner, 5 excellent: decides the price shown. */
    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }

    public void setDelegate(GoodDetailDelegate delegate) {
        mDelegate = delegate;
    }

    public void isPifa(boolean pifa) {
        mPifa = pifa;
    }

    public void setPt(boolean pt) {
        mPt = pt;
    }

    /** Whether the screen point lies on a row's own horizontal list, which keeps the swipe. */
    public boolean isTouchNsv(float rawX, float rawY) {
        Rect rect = new Rect();
        for (View view : mHorizontalViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) rawX, (int) rawY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // An empty entity updates nothing, so a recycled view keeps whatever its last bind drew.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        switch (item.getItemType()) {
            case 4:
                showBanner(helper, item);
                break;
            case 51:
                showPrice(helper, item);
                break;
            case 52:
                showTitle(helper, item);
                break;
            case 599:
                showSkuImages(helper, item);
                break;
            case 93:
                // The shop name is NAME followed directly by EXTEND_98 with no separator; taps on
                // layoutHome go to the adapter's child click listener.
                helper.setText(R.id.tvShopName, text(item.getField(CommonOb.MultipleFields.NAME)) + text(item.getField(CommonOb.ExtendFields.EXTEND_98)));
                helper.addOnClickListener(R.id.layoutHome);
                showOwnGroups(helper.getView(R.id.layoutOwnGroups), item.getField(CommonOb.ExtendFields.EXTEND_1));
                break;
            case 111:
                showMaterial(helper, item);
                break;
            case 2228:
                showVideo(helper, item);
                break;
            case GoodDetailItemType.TEAM_GOOD:
                showTeam(helper, item);
                break;
            case 620:
                showRecommend(helper, item);
                break;
            // These three types are drawn by GoodDetailMaterialAdapter's own convert.
            case 604:
            case 605:
            case 606:
                super.convert(helper, item);
                break;
            // Any type without its own case, listed in SECTION_TYPES or not, is drawn as a
            // section.
            default:
                showSection(helper, item);
                break;
        }
    }

    private void showBanner(MultipleViewHolder helper, MultipleItemEntity item) {
        ConvenientBanner<MultipleItemEntity> banner = helper.getView(R.id.banner_recycler_item);
        List<MultipleItemEntity> banners = item.getField(CommonOb.MultipleFields.BANNERS);
        // A null list is passed on as an empty one, so setPages always receives a list.
        banner.setPages(new GoodDetailBannerHolderCreator(mContext, banner), banners == null ? new ArrayList<>() : banners);
        int size = banners == null ? 0 : banners.size();
        // Shows the current page, counted from 1, over the total; page 0 of 5 reads "1/5". It is
        // written only at bind time.
        helper.setText(R.id.tv_indicator, size == 0 ? "" : (banner.getCurrentItem() + 1) + "/" + size);
        helper.addOnClickListener(R.id.ivDown);
    }

    /**
     * The member's price and its label, against the price it saves on: a shop owner (type 3 or 5)
     * sees the owner price against the group price and the amount saved; others see the group
     * price against the original price.
     */
    private void showPrice(MultipleViewHolder helper, MultipleItemEntity item) {
        // number turns missing or unparseable values into 0, so a row without a price shows ¥0.
        double shop = number(item.getField(CommonOb.GoodFields.SHOP_PRICE));
        double store = number(item.getField(CommonOb.GoodFields.STORE_PRICE));
        double original = number(item.getField(CommonOb.GoodFields.ORIGINAL_PRICE));
        // The MIN_ prices replace shop and store, while the original price stays the regular one.
        if (mPifa) {
            shop = number(item.getField(CommonOb.GoodFields.MIN_SHOP_PRICE));
            store = number(item.getField(CommonOb.GoodFields.MIN_STORE_PRICE));
        }
        boolean owner = mMemberType == ShopAuthorUtil.COMMON_LEADER_TYPE || mMemberType == ShopAuthorUtil.COMMON_EXCELLENT_TYPE;
        double price = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, store, shop);
        helper.setText(R.id.tvPriceLabel, ShopAuthorUtil.descShopPrice_GoodDetail(mMemberType) + (mPifa ? "批发价" : "价"));
        // money drops trailing zeros, so 12.50 shows ¥12.5 and 12.00 shows ¥12.
        helper.setText(R.id.tvPrice, "¥" + money(price) + (mPifa ? "起" : ""));
        TextView linePrice = helper.getView(R.id.tvOriginalPrice);
        linePrice.setText(ShopAuthorUtil.descShopPrice_GoodDtail_byDiscount(mMemberType) + " ¥" + money(owner ? shop : original));
        // The strike-through flag is ORed into the existing flags, so rebinding keeps it and
        // leaves other flags alone.
        linePrice.setPaintFlags(linePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The saving appears only for owners and only when shop exceeds store. For example, shop
        // 59.9 and store 49.9 give "省¥10".
        helper.setText(R.id.tvSave, owner && shop > store ? "省¥" + money(shop - store) : "");
        helper.setGone(R.id.tvSave, owner && shop > store);
    }

    private void showTitle(MultipleViewHolder helper, MultipleItemEntity item) {
        helper.setText(R.id.tvGoodTitle, text(item.getField(CommonOb.MultipleFields.TITLE)));
        String subtitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        helper.setText(R.id.tvSubTitle, text(subtitle));
        // Here setGone's flag is used with true meaning shown, so the subtitle hides when it is
        // empty.
        helper.setGone(R.id.tvSubTitle, !TextUtils.isEmpty(subtitle));
        Object sale = item.getField(CommonOb.MultipleFields.TEXT);
        // A missing sale count shows as 0; any other value is printed through its toString.
        helper.setText(R.id.tvSale, "已售" + (sale == null ? 0 : sale));
        Object collected = item.getField(CommonOb.GoodFields.COLLECTED);
        // Only a Boolean true counts as collected; null or the string "true" read as not
        // collected.
        boolean isCollect = collected instanceof Boolean && (Boolean) collected;
        helper.setText(R.id.tvCollect, isCollect ? "已收藏" : "收藏");
        // Three tap targets for the collect action, all reported to the adapter's child click
        // listener.
        helper.addOnClickListener(R.id.iconCollect);
        helper.addOnClickListener(R.id.layoutCollect);
        helper.addOnClickListener(R.id.tvCollect);
        List<MultipleItemEntity> tags = item.getField(CommonOb.ConfigTab.CONFIG_TAG_T);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; tags != null && i < tags.size(); i++) {
            // Tag names are joined with two spaces, so names A and B give "A  B". An empty result
            // hides the line.
            labels.append(labels.length() > 0 ? "  " : "").append(text(tags.get(i).getField(CommonOb.MultipleFields.NAME)));
        }
        helper.setText(R.id.tvLabels, labels.toString());
        helper.setGone(R.id.tvLabels, labels.length() > 0);
    }

    /** A group buy's open groups: how many (all of them through layoutStandard) and the first one's leader to join (tvGo). */
    private void showTeam(MultipleViewHolder helper, MultipleItemEntity item) {
        helper.setText(R.id.tvTeamNum, text(item.getField(CommonOb.MultipleFields.TEXT)) + "个团正在拼团，可直接参与");
        helper.setText(R.id.tvNickName, text(item.getField(CommonOb.MultipleFields.NAME)) + "还差"
                + text(item.getField(CommonOb.MultipleFields.NUMBER)) + "人");
        // STATUS must hold an Integer, since it is cast and unboxed; 1 picks "去邀请", and any other
        // value "去参团".
        helper.setText(R.id.tvGo, (int) item.getField(CommonOb.MultipleFields.STATUS) == 1 ? "去邀请" : "去参团");
        helper.addOnClickListener(R.id.layoutStandard);
        helper.addOnClickListener(R.id.tvGo);
    }

    private void showSkuImages(MultipleViewHolder helper, MultipleItemEntity item) {
        // Read through the plain key "sku_images" rather than a CommonOb constant.
        List<MultipleItemEntity> images = item.getField("sku_images");
        LinearLayout strip = helper.getView(R.id.layoutSkuImages);
        // Cleared first because rows are recycled; without this, images from earlier binds would
        // pile up.
        strip.removeAllViews();
        int size = images == null ? 0 : images.size();
        // Converts 48 dp to px; at density 3 the squares are 144 px.
        int side = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            ImageView image = new ImageView(mContext);
            ImageShowUtils.load(mContext, image, images.get(i).<String>getField(CommonOb.MultipleFields.IMAGE_URL), null);
            strip.addView(image, new LinearLayout.LayoutParams(side, side));
        }
        // Added only once, because the same strip view is bound again and again.
        if (!mHorizontalViews.contains(strip)) {
            mHorizontalViews.add(strip);
        }
        // Uses the list size, so a row with no images reads "共0种规格可选".
        helper.setText(R.id.tv_sku_count, "共" + size + "种规格可选");
        helper.addOnClickListener(R.id.tv_sku_count);
    }

    private void showMaterial(MultipleViewHolder helper, MultipleItemEntity item) {
        helper.setText(R.id.tvSectionTitle, "素材");
        // Hides the text and line parts of the shared section layout, which this row does not use.
        helper.setGone(R.id.tvSectionText, false);
        helper.setGone(R.id.layoutLines, false);
        RecyclerView list = helper.getView(R.id.sectionList);
        list.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on every bind, so the nested list starts from
        // its top each time.
        list.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> materials = item.getField(CommonOb.MultipleFields.BANNERS);
        GoodDetailMaterialAdapter adapter = new GoodDetailMaterialAdapter(materials == null ? new ArrayList<>() : materials);
        // Passes on this adapter's lisener, so taps in the nested material rows reach the same
        // handler.
        adapter.setLisener(lisener);
        list.setAdapter(adapter);
    }

    /** The paired goods (RecommendGoodsAdapter), side by side; a tap on one opens its detail. */
    private void showRecommend(MultipleViewHolder helper, MultipleItemEntity item) {
        // Must run first: showSection sets the title and the row tap and hides sectionList, which
        // the lines below then show again as a horizontal list.
        showSection(helper, item);
        helper.setGone(R.id.layoutLines, false);
        RecyclerView list = helper.getView(R.id.sectionList);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<MultipleItemEntity> goods = item.getField(CommonOb.CommonFields.LIST);
        RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(goods == null ? new ArrayList<>() : goods);
        adapter.setOnItemClickListener((a, view, position) -> {
            Object id = adapter.getData().get(position).getField(CommonOb.GoodFields.ID);
            if (id != null) {
                // The id is parsed from its text, so both 12 and "12" open the same detail, while
                // a non-numeric id throws NumberFormatException.
                ARouter.getInstance().build("/good/detail").withInt("id", Integer.parseInt(id.toString())).navigation();
            }
        });
        list.setAdapter(adapter);
        if (!mHorizontalViews.contains(list)) {
            mHorizontalViews.add(list);
        }
    }

    private void showVideo(MultipleViewHolder helper, MultipleItemEntity item) {
        StandardGSYVideoPlayer player = helper.getView(R.id.detailVideo);
        player.setPlayTag(PLAY_TAG);
        player.setPlayPosition(helper.getLayoutPosition());
        // true asks the player to cache while playing, and the title is left empty.
        player.setUp(item.getField(CommonOb.MultipleFields.URL), true, "");
    }

    /** A titled section: its text (HTML allowed) and one line per entry of its list. */
    private void showSection(MultipleViewHolder helper, MultipleItemEntity item) {
        int type = item.getItemType();
        String title = sectionTitle(type);
        Object ownTitle = item.getField(CommonOb.MultipleFields.TITLE);
        // A non-empty TITLE of the entity replaces the fixed title, except for type 57, which
        // always uses the fixed one.
        if (type != 57 && ownTitle instanceof String && !((String) ownTitle).isEmpty()) {
            title = (String) ownTitle;
        }
        helper.setText(R.id.tvSectionTitle, title);
        Object body = item.getField(CommonOb.MultipleFields.TEXT);
        // Without TEXT, the NUMBER field is shown instead; a non-String value gives an empty,
        // hidden text.
        if (body == null) {
            body = item.getField(CommonOb.GoodFields.NUMBER);
        }
        helper.setText(R.id.tvSectionText, body instanceof String ? Html.fromHtml((String) body) : "");
        helper.setGone(R.id.tvSectionText, body instanceof String && !((String) body).isEmpty());
        // Hidden here; showRecommend shows it again after calling this method.
        helper.setGone(R.id.sectionList, false);
        LinearLayout lines = helper.getView(R.id.layoutLines);
        lines.removeAllViews();
        // Types 57 and 909 list their PARAMS field, and every other type its LIST field.
        List<MultipleItemEntity> entries = item.getField(type == 57 || type == 909 ? CommonOb.GoodFields.PARAMS : CommonOb.MultipleFields.LIST);
        for (int i = 0; entries != null && i < entries.size(); i++) {
            String line = line(entries.get(i));
            // An entry whose line comes out empty adds no view, so the block hides when no entry
            // has text.
            if (!line.isEmpty()) {
                TextView view = new TextView(mContext);
                view.setText(line);
                lines.addView(view);
            }
        }
        helper.setGone(R.id.layoutLines, lines.getChildCount() > 0);
        // Set again on every bind, replacing the listener of the recycled view, and the lambda
        // keeps this bind's item.
        helper.itemView.setOnClickListener(v -> onSectionClick(item));
    }

    private void onSectionClick(MultipleItemEntity item) {
        if (mDelegate == null) {
            return;
        }
        switch (item.getItemType()) {
            case 711:
                mDelegate.showStandardDialogStard();
                break;
            case 6166:
                mDelegate.showCoupon();
                break;
            case 3235:
                mDelegate.showServiceReturnPop(item);
                break;
            case 909:
                String goodsName = "";
                // Scans every row for type 52. With several, the last one's title wins; with none,
                // the name stays empty.
                for (MultipleItemEntity row : getData()) {
                    if (row.getItemType() == 52) {
                        goodsName = text(row.getField(CommonOb.MultipleFields.TITLE));
                    }
                }
                mDelegate.showParams(goodsName, item);
                break;
            case 986321:
                mDelegate.goToComment();
                break;
            case 620:
                mDelegate.goToReCommend();
                break;
            case 111101:
                // The ID is sent as text through String.valueOf, so 25 becomes "25".
                ARouter.getInstance().build("/good/goods/gt").withString("goods_id", String.valueOf(item.<Object>getField(CommonOb.MultipleFields.ID))).navigation();
                break;
            case 10:
                ARouter.getInstance().build("/good/good/report/pic").withString("goods_id", String.valueOf(item.<Object>getField(CommonOb.MultipleFields.GOODS_ID))).navigation();
                break;
            // Other section types ignore taps.
            default:
                break;
        }
    }

    /**
     * Fixed titles by type. Section types without a case here (37, 603, 631, 634, 66664) get an
     * empty title unless the entity carries its own.
     */
    private static String sectionTitle(int type) {
        switch (type) {
            case 2:
            case 9:
                return "商品详情";
            case 7:
                return "店铺";
            case 8:
                return "购买须知";
            case 10:
                return "检测报告";
            case 57:
            case 909:
            case 22333:
                return "参数";
            case 121:
                return "问大家";
            case 302:
                return "经营资质";
            case 620:
                return "搭配推荐";
            case 711:
                return "选择规格";
            case 3235:
                return "售后说明";
            case 6166:
                return "优惠券";
            case 6661:
                return "买过的人";
            case 32235:
                return "商品描述";
            case 111101:
                return "跟团记录";
            case 986321:
                return "用户评价";
            default:
                return "";
        }
    }

    /** One entry as a line: its title or name, its text, and its price when it has one. */
    private static String line(MultipleItemEntity entry) {
        // Each key holding a non-empty String adds its value, and each holding an entity adds that
        // entity's own line, all joined by two spaces. TITLE "Size", TEXT "M" and SHOP_PRICE 9.9
        // give "Size  M  ¥9.9".
        StringBuilder sb = new StringBuilder();
        // MultipleFields' TITLE and TEXT are CommonFields' own keys: each is read once
        for (Object key : new Object[]{CommonOb.CommonFields.TITLE, CommonOb.MultipleFields.NAME,
                CommonOb.CommonFields.TEXT, CommonOb.GoodFields.NUMBER}) {
            Object value = entry.getField(key);
            if (value instanceof String && !((String) value).isEmpty()) {
                sb.append(sb.length() > 0 ? "  " : "").append(value);
            } else if (value instanceof MultipleItemEntity) {
                // A nested entity is rendered by the same method, so every level of nesting is
                // walked.
                sb.append(sb.length() > 0 ? "  " : "").append(line((MultipleItemEntity) value));
            }
        }
        Object price = entry.getField(CommonOb.GoodFields.SHOP_PRICE);
        // Any non-empty price is appended even when nothing came before it, and the line then
        // starts with two spaces.
        if (price != null && !price.toString().isEmpty()) {
            sb.append("  ¥").append(price);
        }
        return sb.toString();
    }

    /** The member's own open groups on this goods (written by the detail's group-buy answer), each with its time left. */
    private void showOwnGroups(LinearLayout layout, List<MultipleItemEntity> groups) {
        // Cleared on every bind, so rows from a recycled view never remain.
        layout.removeAllViews();
        for (MultipleItemEntity group : groups == null ? new ArrayList<MultipleItemEntity>() : groups) {
            TextView row = new TextView(mContext);
            // EXTEND_3 must hold a Long, since it is cast to long before being passed to
            // TimeUtils.convertTime.
            row.setText(text(group.getField(CommonOb.ExtendFields.EXTEND_2)) + "  剩余"
                    + TimeUtils.convertTime((long) group.getField(CommonOb.ExtendFields.EXTEND_3)));
            layout.addView(row);
        }
    }

    private static String text(Object value) {
        // null becomes the empty string, and any other value its toString.
        return value == null ? "" : value.toString();
    }

    private static double number(Object value) {
        // Numbers pass through unchanged, text is parsed, and null or unparseable text gives 0, so
        // "12.5" gives 12.5 and "abc" gives 0.
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        // Rounds half up to two places, then drops trailing zeros: 12.345 gives "12.35", 12.5
        // gives "12.5", and 10 gives "10", since toPlainString avoids the "1E+1" form.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
