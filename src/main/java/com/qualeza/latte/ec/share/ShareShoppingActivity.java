/*
 * Loads one shopping bag by id from v1/bag/bag/detail and turns it into a swipeable ViewPager2 of
 * share pages: a bag overview page at index 0, then one image page per goods entry, with a row of
 * indicator dots below. The fragments list is the shared state: getShoppingBag fills it, init
 * sizes the pager and dots from it, and the click handlers registered in initView read it when
 * tapped. Share buttons pass bag data to ShareUtil, while the two save buttons first request
 * storage permission through XXPermissions and then save page bitmaps through ShareBitmapLayout. A
 * page whose bitmap is not ready yet is saved later, after Handler delays and the fragment's ready
 * listener fire.
 */
package com.qualeza.latte.ec.share;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;

@RuntimePermissions
public class ShareShoppingActivity extends BaseEcActivity {

    /**
     * Filled from the "id" Intent extra before onBindView runs; it keys both the bag request and
     * the share_url built in initView.
     */
    @Autowired(name = "id")
    String id_2 = "";

    /**
     * Read from the "isPiFa" int extra with default 0 and handed unchanged to every goods page
     * fragment.
     */
    @Autowired(name = "isPiFa", required = false)
    int isPiFa = 0;
    /**
     * Member type copied from DataBaseUtil in initView; the local int named type inside onSuccess
     * is a separate variable that shadows this field.
     */
    int type;
    /**
     * Current user id, used in share_url and passed to ShareImageSingleFragment pages.
     */
    long uid;
    /**
     * Set to bag_title when the bag loads, so it stays "" until then.
     */
    String shareTitle = "";
    private String goods_thumb = "";
    /**
     * Copied from the response flag "disable_share" and exposed through isShareDisable; false
     * until the bag loads.
     */
    boolean disable_share;
    private String url = "";
    /**
     * Page order for the pager: after a load, index 0 is the ShareShoppingBagFragment, followed by
     * goods pages in response order. A type-1 goods entry with an empty image adds no page, so a
     * page index is not always its goods index plus one.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One list entity per goods entry, including entries that got no page; cleared at the start of
     * each successful load.
     */
    List<MultipleItemEntity> items = new ArrayList<MultipleItemEntity>();


    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;

    @BindView(R.id.magic_indicator)
    LinearLayout magicIndicator;

    @BindView(R.id.tv_scroll_tip)
    TextView tvScrollTip;

    @BindView(R.id.btnCancel)
    View btnCancel;


    /**
     * Must run only after fragments is filled, because the dot count, the adapter, the cache size
     * and the offscreen limit are all taken from it. For example, with 3 fragments it adds 3 dots
     * with the first shown as selected, shows the scroll tip and sets the offscreen limit to 3.
     */
    private void init() {
        int size = fragments.size();

        List<AppCompatImageView> views = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // onPageSelected casts each dot's root to LinearLayout and takes its first child as
            // the image, so share_pop_dot_layout must keep that structure.
            View inflate = View.inflate(this, R.layout.share_pop_dot_layout, null);
            AppCompatImageView indicatorDot = (AppCompatImageView) inflate.findViewById(R.id.share_indicator_dot);
            if (i == 0)
                indicatorDot.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.share_indicator_selector));
            else
                indicatorDot.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.share_indicator_unselect));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            magicIndicator.addView(inflate, layoutParams);
        }
        ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
        viewPager2.setAdapter(viewPager2Adapter);
        ((RecyclerView) viewPager2.getChildAt(0)).setItemViewCacheSize(size);
        // The tip shows only when at least one goods page exists beside the overview page.
        tvScrollTip.setVisibility(size > 1 ? View.VISIBLE : View.GONE);

        // The overview page is always added before init runs, so the limit is at least 1, which
        // ViewPager2 requires; setting it to the page count builds every page at once.
        viewPager2.setOffscreenPageLimit(fragments.size());
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Dot index lines up with the page position because the dots were added in
                // fragment order; every dot is repainted, so only the selected one keeps the
                // selected drawable.
                for (int i = 0; i < magicIndicator.getChildCount(); i++) {
                    LinearLayout linearLayout = (LinearLayout) magicIndicator.getChildAt(i);
                    AppCompatImageView dot = (AppCompatImageView) linearLayout.getChildAt(0);
                    dot.setBackgroundDrawable(ContextCompat.getDrawable(mContext, i == position ? R.drawable.share_indicator_selector : R.drawable.share_indicator_unselect));
                }
            }
        });

    }

    @Override
    public int setLayout() {
        return R.layout.frag_shopping_share;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // initView only registers listeners. The share actions read shareTitle, goods_thumb and
        // fragments.get(0) when clicked, so clicking before the bag loads does nothing.
        initView();
        getShoppingBag();
    }

    /**
     * Reads the user's identity once and registers click handlers; the handlers read shareTitle,
     * goods_thumb and fragments only when clicked.
     */
    private void initView() {
        type = DataBaseUtil.getMemberType();
        uid = DataBaseUtil.getUserId();
        // Fixed at bind time from id_2 and uid; for example, id_2 "12" and uid 34 give
        // "pages/shoppingBag/shoppingBag?id=12&rid=34".
        String share_url = "pages/shoppingBag/shoppingBag?id=" + id_2 + "&rid=" + uid;
        findViewById(R.id.click_wx).setOnClickListener(v -> {
            if (fragments.isEmpty()) return;
            // An empty or null user name leaves name as "", so the title then ends right after the
            // "@" prefix.
            String userName = DataBaseUtil.getUserInfo().getName();
            String name = "";
            if (!TextUtils.isEmpty(userName)) {
                name = userName;
            }
            String title = shareTitle;
            // Mode 0 puts the user name into the title, uses the bag title as the description, and
            // takes its web page URL from the overview fragment at index 0, which the cast
            // requires to be a ShareShoppingBagFragment.
            ShareUtil.shareWithSafe(0, "好物铺@" + name, shareTitle, goods_thumb, ((ShareShoppingBagFragment) fragments.get(0)).getShareWebPageUrl(),
                    "", title, share_url);
        });
        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            if (fragments.isEmpty()) return;
            // Mode 1 uses the bag title as the title and a fixed text as the description; the same
            // overview fragment supplies the URL.
            ShareUtil.shareWithSafe(1, shareTitle, "内容", goods_thumb, ((ShareShoppingBagFragment) fragments.get(0)).getShareWebPageUrl(),
                    "", "", share_url);
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            finish();
        });

        // Both save buttons ask for WRITE_EXTERNAL_STORAGE against the activity ActivityUtils
        // reports as current, and PermissionInterceptor shows the given explanation text before
        // the request.
        findViewById(R.id.layoutSave).setOnClickListener(v -> XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saving starts only when every requested permission is granted; a partial
                        // grant does nothing.
                        if (all) {
                            saveLocation();
                        }
                    }
                }));

        findViewById(R.id.layoutMaterial).setOnClickListener(v -> XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // Unlike the layoutSave button, which saves only the visible page,
                            // this one saves every page.
                            saveAllPic();
                        }
                    }
                }));

    }


    /**
     * Sends a GET with the bag id; on success it parses the response, rebuilds items, appends the
     * page fragments and finally calls init. Failures go to GlobleError, and then no pages are
     * built.
     */
    private void getShoppingBag() {
        RestClient restClient = RestClient.builder()
                .url("v1/bag/bag/detail")
                .params("id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // All fields below are read from the "data" object of the response body.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");

                        String user_avatar = jsonObject.getString("user_avatar");
                        String user_name = jsonObject.getString("user_name");
                        String bag_title = jsonObject.getString("bag_title");
                        String updated_at_words = jsonObject.getString("updated_at_words");
                        // bag_share_img is the preferred share thumbnail; when it is empty, the
                        // loop below falls back to the first goods thumb.
                        goods_thumb = jsonObject.getString("bag_share_img");
                        disable_share = jsonObject.getBoolean("disable_share");
                        shareTitle = bag_title;
                        JSONArray goods = jsonObject.getJSONArray("goods");
                        // A missing "goods" array is treated as empty, which leaves only the
                        // overview page.
                        int size = goods == null ? 0 : goods.size();
                        // getIntValue returns 0 when "member_type" is absent.
                        int memberType = jsonObject.getIntValue("member_type");

                        items.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonOb = goods.getJSONObject(i);
                            // Fallback example: if bag_share_img is "" and the first goods entry
                            // has thumb "a.jpg", goods_thumb becomes "a.jpg" and is used both for
                            // sharing and for the overview page.
                            if (i == 0 && TextUtils.isEmpty(goods_thumb)) {
                                goods_thumb = jsonOb.getString("thumb");
                            }
                            String thumb = jsonOb.getString("thumb");
                            String title = jsonOb.getString("title");
                            String bigImage = jsonOb.getString("thumb");
                            String new_bigImage = jsonOb.getString("share_new_thumb");
                            String subtitle = jsonOb.getString("subtitle");
                            double shop_price = jsonOb.getDoubleValue("shop_price");
                            double market_price = jsonOb.getDoubleValue("market_price");
                            String share_description = jsonOb.getString("share_description");

                            String special_end_time_string = jsonOb.getString("special_end_time_string");

                            // Every ShareImageSingleFragment receives a fixed member level of 2.
                            int memberLevel = 2;

                            String goodsId = jsonOb.getString("goods_id");

                            // Page choice: a non-empty share_thumb_new_json with type 1 gives a
                            // New1 page, any other type gives a New2 page, and an absent or empty
                            // object gives a ShareImageSingleFragment.
                            JSONObject share_thumb_new_json = jsonOb.getJSONObject("share_thumb_new_json");
                            if (share_thumb_new_json != null && share_thumb_new_json.size() > 0) {
                                int type = share_thumb_new_json.getIntValue("type");
                                String image_new = share_thumb_new_json.getString("thumb");
                                // A type-1 entry whose thumb is empty adds no page, although its
                                // list item is still added below.
                                if (type == 1) {
                                    if (!TextUtils.isEmpty(image_new)) {
                                        ShareNewNew1BigImageFragment fragment = ShareNewNew1BigImageFragment.newInstance(image_new,
                                                jsonOb.getString("end_time"), goodsId, null, isPiFa,null);
                                        fragments.add(fragment);
                                    }
                                } else {
                                    // getDoubleValue returns 0 for missing keys, so when both keys
                                    // are missing max equals min and the single-value branch is
                                    // taken.
                                    double max = share_thumb_new_json.getDoubleValue("max");
                                    double min = share_thumb_new_json.getDoubleValue("min");
                                    String unit = share_thumb_new_json.getString("unit");
                                    String end_time = jsonOb.getString("end_time");
                                    String mshop_price = "";
                                    // For example, min 9.9 and max 19.9 produce doubleTrans(9.9) +
                                    // "~" + doubleTrans(19.9), while equal bounds produce a single
                                    // doubleTrans value.
                                    if (max == min) {
                                        mshop_price = TonnyUtil.doubleTrans(max);
                                    } else {
                                        mshop_price = TonnyUtil.doubleTrans(min) + "~" + TonnyUtil.doubleTrans(max);
                                    }
                                    // goods_id must be numeric here and in the Integer.valueOf
                                    // call below; a null or non-numeric value throws
                                    // NumberFormatException out of onSuccess.
                                    ShareNewNew2BigImageFragment fragment = ShareNewNew2BigImageFragment.newInstance(Integer.parseInt(goodsId),
                                            DataBaseUtil.getUserId(), thumb, title, market_price,
                                            mshop_price, end_time, subtitle, unit, isPiFa,null);
                                    fragments.add(fragment);
                                }
                            } else {
                                // Unlike New2, which gets a price string, this page takes
                                // shop_price as a double, uses thumb as its big image and gets an
                                // empty final argument.
                                ShareImageSingleFragment fragment = ShareImageSingleFragment.newInstance(
                                        Integer.valueOf(goodsId), uid, bigImage,
                                        title, market_price,
                                        shop_price, special_end_time_string, subtitle,
                                        share_description, memberLevel, memberType, isPiFa, "");
                                fragments.add(fragment);
                            }
                            // Passes item type 2229, 0 for invidate_size and false for showTitle.
                            MultipleItemEntity entity = buildItem(jsonOb, 2229, 0, false);
                            items.add(entity);
                        }

                        // The bag overview page is always the first page
                        ShareShoppingBagFragment fragment = ShareShoppingBagFragment.newInstance(id_2, bag_title, user_name, user_avatar, updated_at_words, goods_thumb);
                        // Inserted at index 0 after the loop, which shifts every goods page up by
                        // one; the share handlers and saveLocation depend on the overview page
                        // being first.
                        fragments.add(0, fragment);
                        init();
                    }
                })
                .error(new GlobleError())
                .build();
        // get() sends the request, and the returned Call is added to mCalls.
        Call call = restClient.get();
        mCalls.add(call);
    }

    /**
     * Returns the field itself, so callers see later changes to the list.
     */
    public List<MultipleItemEntity> getItems() {
        return items;
    }


    /**
     * Maps one goods object to a list entity. Missing prices read as 0.0 and a missing mark_type
     * or goods_id as 0. EXTEND_4 is true only for type 2230, so it is false for the 2229 passed
     * from getShoppingBag.
     */
    private MultipleItemEntity buildItem(JSONObject jsonObject, int type, int invidate_size, boolean showTitle) {
        double sprice = jsonObject.getDoubleValue("shop_price");
        double mprice = jsonObject.getDoubleValue("market_price");
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setItemType(type)
                .setField(MultipleFields.URL, jsonObject.getString("thumb"))
                .setField(MultipleFields.NAME, jsonObject.getString("title"))
                .setField(ExtendFields.EXTEND_1, sprice)
                .setField(ExtendFields.EXTEND_2, mprice)
                .setField(ExtendFields.EXTEND_3, false)
                .setField(ExtendFields.EXTEND_4, type == 2230)
                .setField(ExtendFields.EXTEND_5, showTitle)
                .setField(ExtendFields.EXTEND_6, invidate_size)
                .setField(ExtendFields.EXTEND_7, jsonObject.getIntValue("mark_type"))
                .setField(MultipleFields.ID, jsonObject.getIntValue("goods_id"))
                .build();
        return entity;
    }

    /**
     * Reports the loaded "disable_share" flag; false before the bag loads.
     */
    public boolean isShareDisable() {
        return disable_share;
    }

    /**
     * Saves the visible page. A new-style page whose bitmap is not ready is scheduled through a
     * reload helper, which saves it later.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveLocation() {

        // Before the bag loads there are no pages, and nothing happens.
        if (fragments.size() > 0) {
            Bitmap bitmaps = null;
            // The current pager position indexes fragments directly, because the adapter was built
            // from this same list.
            int currentItem = viewPager2.getCurrentItem();
            Fragment fragment = fragments.get(currentItem);
            // The overview, ShareNewBigImageFragment and single-image pages are read at once with
            // no readiness check, whereas saveAllPic checks readiness for each type.
            if (fragment instanceof ShareShoppingBagFragment) {
                bitmaps = ((ShareShoppingBagFragment) fragment).getShareBitmap();
            } else if (fragment instanceof ShareNewBigImageFragment) {
                bitmaps = ((ShareNewBigImageFragment) fragment).getShareBitmap();
            } else if (fragment instanceof ShareImageSingleFragment) {
                bitmaps = ((ShareImageSingleFragment) fragment).getShareBitmap();
            } else if (fragment instanceof ShareNewNew1BigImageFragment) {
                // New1 and New2 pages that are not ready are handed to a reload helper, and the
                // return skips the immediate save.
                if (((ShareNewNew1BigImageFragment) fragment).isBitmapIsReady()) {
                    bitmaps = ((ShareNewNew1BigImageFragment) fragment).getShareBitmap();
                } else {
                    reloadNew1FragmentBitmap(fragment);
                    return;
                }
            } else if (fragment instanceof ShareNewNew2BigImageFragment) {
                if (((ShareNewNew2BigImageFragment) fragment).isBitmapIsReady()) {
                    bitmaps = ((ShareNewNew2BigImageFragment) fragment).getShareBitmap();
                } else {
                    reloadNew2FragmentBitmap(fragment);
                    return;
                }
            }
            // Runs even when bitmaps is null if the fragment type was unmatched. A scheduled reload
            // returns before this point.
            String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmaps);
            showMessage("图片保存成功到：" + path);
        }


    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveAllPic() {
        // Each ready page is saved and reported with its own message, and each page that isn't
        // ready goes to a reload helper and is skipped with continue. For example, with 3 pages
        // where one is not ready, two messages appear now and the third appears after the helper's
        // delays.
        for (Fragment fragment : fragments) {
            Bitmap bitmap = null;
            if (fragment instanceof ShareShoppingBagFragment) {
                if (((ShareShoppingBagFragment) fragment).isBitmapIsReady()) {
                    bitmap = ((ShareShoppingBagFragment) fragment).getShareBitmap();
                } else {
                    reloadBagFragmentBitmap(fragment);
                    continue;
                }
            } else if (fragment instanceof ShareNewBigImageFragment) {
                if (((ShareNewBigImageFragment) fragment).isBitmapIsReady()) {
                    bitmap = ((ShareNewBigImageFragment) fragment).getShareBitmap();
                } else {
                    reloadNewFragmentBitmap(fragment);
                    continue;
                }
            } else if (fragment instanceof ShareImageSingleFragment) {
                if (((ShareImageSingleFragment) fragment).isBitmapIsReady()) {
                    bitmap = ((ShareImageSingleFragment) fragment).getShareBitmap();
                } else {
                    reloadImageSingleFragmentBitmap(fragment);
                    continue;
                }
            } else if (fragment instanceof ShareNewNew1BigImageFragment) {
                if (((ShareNewNew1BigImageFragment) fragment).isBitmapIsReady()) {
                    bitmap = ((ShareNewNew1BigImageFragment) fragment).getShareBitmap();
                } else {
                    reloadNew1FragmentBitmap(fragment);
                    continue;
                }
            } else if (fragment instanceof ShareNewNew2BigImageFragment) {
                if (((ShareNewNew2BigImageFragment) fragment).isBitmapIsReady()) {
                    bitmap = ((ShareNewNew2BigImageFragment) fragment).getShareBitmap();
                } else {
                    reloadNew2FragmentBitmap(fragment);
                    continue;
                }
            }
            // Also skips any fragment whose class matches none of the branches above, since its
            // bitmap stays null.
            if (bitmap != null) {
                String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                showMessage("图片保存成功到：" + path);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsDispatcher's companion class checks the grant results and calls the matching
        // @NeedsPermission method.
        ShareShoppingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Waits 1000 ms, then saves at once if the bag page is ready; otherwise it registers a
     * listener whose onImageReady saves 1000 ms later. The try covers only the first delayed
     * check, because the listener's save runs afterwards outside it.
     */
    private void reloadBagFragmentBitmap(Fragment fragment) {
        // A Handler built with no arguments posts to the looper of the thread that calls this
        // method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((ShareShoppingBagFragment) fragment).isBitmapIsReady()) {
                        Bitmap bitmap = ((ShareShoppingBagFragment) fragment).getShareBitmap();
                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                        showMessage("图片保存成功到：" + path);
                    } else {
                        ((ShareShoppingBagFragment) fragment).setOnReadyListener(new OnImageReadyListener() {
                            @Override
                            public void onImageReady() {
                                // The second 1000 ms delay comes between onImageReady and reading
                                // the bitmap.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = ((ShareShoppingBagFragment) fragment).getShareBitmap();
                                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                                        showMessage("图片保存成功到：" + path);

                                    }
                                }, 1000);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Same two-step wait as reloadBagFragmentBitmap, applied to ShareImageSingleFragment: a 1000
     * ms check, then a ready listener plus another 1000 ms.
     */
    private void reloadImageSingleFragmentBitmap(Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((ShareImageSingleFragment) fragment).isBitmapIsReady()) {
                        Bitmap bitmap = ((ShareImageSingleFragment) fragment).getShareBitmap();
                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                        showMessage("图片保存成功到：" + path);
                    } else {
                        ((ShareImageSingleFragment) fragment).setOnReadyListener(new OnImageReadyListener() {
                            @Override
                            public void onImageReady() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = ((ShareImageSingleFragment) fragment).getShareBitmap();
                                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                                        showMessage("图片保存成功到：" + path);

                                    }
                                }, 1000);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Same two-step wait, applied to ShareNewBigImageFragment pages.
     */
    private void reloadNewFragmentBitmap(Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((ShareNewBigImageFragment) fragment).isBitmapIsReady()) {
                        Bitmap bitmap = ((ShareNewBigImageFragment) fragment).getShareBitmap();
                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                        showMessage("图片保存成功到：" + path);
                    } else {
                        ((ShareNewBigImageFragment) fragment).setOnReadyListener(new OnImageReadyListener() {
                            @Override
                            public void onImageReady() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = ((ShareNewBigImageFragment) fragment).getShareBitmap();
                                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                                        showMessage("图片保存成功到：" + path);

                                    }
                                }, 1000);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Same two-step wait, applied to ShareNewNew1BigImageFragment; saveLocation and saveAllPic
     * both call it when a New1 page is not ready.
     */
    private void reloadNew1FragmentBitmap(Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((ShareNewNew1BigImageFragment) fragment).isBitmapIsReady()) {
                        Bitmap bitmap = ((ShareNewNew1BigImageFragment) fragment).getShareBitmap();
                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                        showMessage("图片保存成功到：" + path);
                    } else {
                        ((ShareNewNew1BigImageFragment) fragment).setOnReadyListener(new OnImageReadyListener() {
                            @Override
                            public void onImageReady() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = ((ShareNewNew1BigImageFragment) fragment).getShareBitmap();
                                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                                        showMessage("图片保存成功到：" + path);

                                    }
                                }, 1000);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Same two-step wait, applied to ShareNewNew2BigImageFragment; saveLocation and saveAllPic
     * both call it when a New2 page is not ready.
     */
    private void reloadNew2FragmentBitmap(Fragment fragment) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (((ShareNewNew2BigImageFragment) fragment).isBitmapIsReady()) {
                        Bitmap bitmap = ((ShareNewNew2BigImageFragment) fragment).getShareBitmap();
                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                        showMessage("图片保存成功到：" + path);
                    } else {
                        ((ShareNewNew2BigImageFragment) fragment).setOnReadyListener(new OnImageReadyListener() {
                            @Override
                            public void onImageReady() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = ((ShareNewNew2BigImageFragment) fragment).getShareBitmap();
                                        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap);
                                        showMessage("图片保存成功到：" + path);

                                    }
                                }, 1000);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Calls removeOnReady on each overview, ShareNewBigImageFragment and single-image page
        // before the base class tears down; the other page classes match none of these branches.
        for (Fragment f : fragments) {
            if (f instanceof ShareShoppingBagFragment) {
                ((ShareShoppingBagFragment) f).removeOnReady();
            } else if (f instanceof ShareNewBigImageFragment) {
                ((ShareNewBigImageFragment) f).removeOnReady();
            } else if (f instanceof ShareImageSingleFragment) {
                ((ShareImageSingleFragment) f).removeOnReady();
            }
        }
        super.onDestroy();

    }

    /**
     * Callback the reload helpers register on a page that is not ready; onImageReady starts the
     * delayed save of that page's bitmap.
     */
    public interface OnImageReadyListener {
        void onImageReady();
    }
}
