/*
 * Shows a product's inspection reports as pages of a ViewPager2, loaded by the
 * v1/goods/check-report request keyed by goods_id. The response callback fills contentList with
 * one entity per report and mDelegates with one fragment per report, in the same order, so a pager
 * index also indexes contentList. Share and download both read the current page's entity from that
 * list. When the response count is above one, a horizontal title strip appears whose taps change
 * the page. The injected position picks both the card highlighted at first and the page shown
 * first.
 */
package com.qualeza.latte.ec.detail;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class GoodDetailReportDelegate extends BaseEcActivity {
    private static final String TAG = "GoodDetailReportDelegat";
    /**
     * Relative page path that ends in "?" so the share code can append the goods_id and report_id
     * query pairs directly.
     */
    public static final String GOODS_REPORT_URL = "h5/index.html#/goodsTestReport?";
    @BindView(R2.id.pdfView)
    PDFView pdfView;
    @BindView(R2.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R2.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tv_right)
    AppCompatTextView tvRight;
    @BindView(R2.id.magicIndicator)
    RecyclerView magicIndicator;
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.goods_img)
    AppCompatImageView goodsImg;

    /**
     * Pages for the pager, one per report item, kept index-aligned with contentList; cleared at
     * the start of each response so a repeated response does not stack duplicate pages.
     */
    private List<Fragment> mDelegates = new ArrayList<Fragment>();
    BGABadgeIconTextView mIconRight;
    /**
     * Public so the generated ARouter injector can write it from the Intent; it is sent as the
     * request parameter and parsed as an int for the product link.
     */
    public String goods_id;
    /**
     * Index of the report to open first, injected from the Intent; getCheckReport stores it in
     * EXTEND_1 of the matching entity so the title strip highlights that card.
     */
    public int position;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout layoutToolbar;
    /**
     * Stays null until a response with a non-zero count arrives, and the share and download
     * handlers check for that.
     */
    private List<MultipleItemEntity> contentList;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_check_report_layout;
    }


    @Override
    protected void onBindView(Bundle bundle) {
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> {
            showQuickToolsPop();
        });
        iconBack.setOnClickListener(view -> onBackPressed());
        getCheckReport();
        // Swiping is turned off, so pages change only through title-strip taps or setCurrentItem
        // calls.
        viewPager2.setUserInputEnabled(false);
        findViewById(R.id.good_report_share_img).setOnClickListener(view -> {
            shareReportToWx();
        });
        findViewById(R.id.good_report_down_img).setOnClickListener(view -> {
            downReportImg();
        });
        findViewById(R.id.good_report_goods_img).setOnClickListener(view -> {
            // Integer.valueOf throws if goods_id is null or not a decimal integer, so this tap
            // needs a numeric id to have been injected.
            ARouter.getInstance().build("/good/detail").withInt("id", Integer.valueOf(goods_id)).navigation();
        });
    }

    /**
     * Shares the report on the current page, relying on pager index i matching contentList entry
     * i. For goods_id 12 and share id 7, the link is
     * h5/index.html#/goodsTestReport?goods_id=12&report_id=7 and the page path ends
     * safetyDot?id=12&item_id=7.
     */
    public void shareReportToWx() {
        if (viewPager2 != null && contentList != null) {
            int currentItem = viewPager2.getCurrentItem();
            {
                // contentList is checked above, so tapping share before the report request has
                // filled it does nothing.
                MultipleItemEntity entity = this.contentList.get(currentItem);
                String title = entity.getField(CommonOb.Share.SHARE_TITLE);
                String img = entity.getField(CommonOb.Share.SHARE_IMG);
                String share_content = entity.getField(CommonOb.Share.SHARE_CONTENT);
                String share_id = entity.getField(CommonOb.Share.SHARE_ID);
                TextUtils.isEmpty(DataBaseUtil.getUserInfo().getName());
                ShareUtil.shareWithSafe(0, title, share_content, img,
                        GOODS_REPORT_URL+"goods_id" +"="+goods_id+"&"+"report_id"+"="+share_id,
                        "", title,
                        "pages/goodsDetail/safetyDot/safetyDot?id="+goods_id+"&item_id="+share_id);
            }
        }


    }


    /**
     * Downloads every attachment of the current report; the toast is shown first, even when there
     * is nothing to download.
     */
    private void downReportImg() {
        showMessage("下载中，请耐心等待，不要重复点击哟");
        if (viewPager2 != null) {
            int currentItem = viewPager2.getCurrentItem();
            int count = 0;
            if (contentList != null) {
                count = contentList.size();
            }
            // A count of zero covers both a list not yet loaded and an empty list, so
            // contentList.get is reached only when entries exist.
            if (count > 0) {
                MultipleItemEntity multipleItemEntity = contentList.get(currentItem);
                List<MultipleItemEntity> entities = multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                for (MultipleItemEntity entity : entities) {
                    String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    String pdf = entity.getField(CommonOb.MultipleFields.TAG);
                    // PDF entries are not fetched here; their URL is posted on EventBus under the
                    // action_down key for a subscriber to handle, while all other entries go
                    // through the image path.
                    if ("pdf".equals(pdf)) {
                        EventBus.getDefault().post(new MessageEvent<String>("action_down", imageUrl));
                    } else {
                        downPicture(imageUrl);
                    }

                }
            }
        }

    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE through XXPermissions, with the interceptor showing the
     * reason text, and saves the image only when every requested permission is granted.
     */
    public void downPicture(String imageUrl) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // false means no "saved" toast is scheduled for this path.
                            downPicture1(imageUrl, false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });

    }

    /**
     * Saves one image URL to shared storage on a background thread. When orShare is true, a
     * success toast is posted 500 ms later on the main looper, whatever the save outcome.
     */
    void downPicture1(String imageUrl, boolean orShare) {
        if (orShare) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("保存成功");
                }
            }, 500);
        }
        // future.get() blocks until Glide has the original-size file, which is why the map runs on
        // the io scheduler rather than the main thread.
        Observable.just(imageUrl).subscribeOn(Schedulers.io()).map(url -> {
            FutureTarget<File> future = GlideApp.with(Latte.getApplicationContext())
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            File imageFile = future.get();
            // Target folder for the pre-Android-10 path: the public Pictures directory plus a
            // subfolder named after the app, created when missing.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile(), AppUtil.getAppName());
            if (null != mediaStorageDir) {
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
            }

            // nextInt(900)+100 yields 100..999, so the suffix is always three digits; for example,
            // millis 1234 with a draw of 245 gives 1234345.jpg.
            String fileNmae = System.currentTimeMillis() + "" + (new Random().nextInt(900) + 100) + ".jpg";

            final File file = new File(mediaStorageDir, fileNmae);
            //如果是安卓10.0，就需要这样去保存了
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNmae);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                // 保存图片
                final ContentResolver resolver = mContext.getContentResolver();
                final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                try {
                    // Copies the Glide cache file into the new MediaStore entry in 1 KB chunks,
                    // and the URI path is what reaches the subscriber.
                    final OutputStream outputStream = resolver.openOutputStream(uri);

                    final FileInputStream inputStream = new FileInputStream(imageFile);

                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, byteCount);
                    }


                    inputStream.close();
                    outputStream.close();
                    return uri.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                //10.0以下就正常保存到sdcard里面了
                if (FileUtils.moveFile(imageFile, file, null)) {

                    final String filePath = file.getAbsolutePath();
                    try {
                        if (null != mContext)
                            //系统图库扫描更新
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Reached when the Q branch catches an IOException or after the pre-Q branch, so in
            // those cases the emitted value is the planned file path.
            return file.getAbsolutePath();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Both the success and the error consumer stop the loader, so a failed
                        // download still clears any loading indicator.
                        LatteLoader.newInstace().stopLoading();
                    }
                }, e -> {
                    LatteLoader.newInstace().stopLoading();
                });

    }

    /**
     * Requests the report list and rebuilds the pages and the strip from the response. The
     * returned Call is added to the inherited mCalls collection.
     */
    private void getCheckReport() {
        final Call call = RestClient.builder()
                .url("v1/goods/check-report")
                .params("goods_id", goods_id)
                .success(response -> {
                    mDelegates.clear();
                    final JSONObject result = JSON.parseObject(response).getJSONObject("data");
                    final int count = result.getIntValue("count");
                    String public_title = result.getString("title");
                    String goods_thumb = result.getString("goods_thumb");
                    ImageShowUtils.load(mContext, goodsImg, goods_thumb);
                    if (EmptyUtils.isNotEmpty(public_title))
                        tvTitle.setText(public_title);
                    // With a count of zero, only the title and thumbnail are shown, and
                    // contentList and the pager stay untouched.
                    if (count == 0) return;
                    final JSONArray checkReportItems = result.getJSONArray("items");
                    int itemsSize = 0;
                    if (checkReportItems == null) {
                        itemsSize = 0;
                    } else {
                        itemsSize = checkReportItems.size();
                    }
                    contentList = new ArrayList<>();
                    // Each item becomes one entity carrying name, check date, times, its
                    // attachment list, share fields, and the EXTEND_1 highlight marker.
                    for (int j = 0; j < itemsSize; j++) {
                        final JSONObject itemCheckObject = checkReportItems.getJSONObject(j);
                        final MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        entity.setField(CommonOb.MultipleFields.NAME, itemCheckObject.getString("name"));
                        entity.setField(CommonOb.MultipleFields.TIME, itemCheckObject.getString("check_date"));
                        entity.setField(CommonOb.MultipleFields.NUMBER, itemCheckObject.getIntValue("times"));
                        final JSONArray contents = itemCheckObject.getJSONArray("content");
                        int contentSize = 0;
                        if (contents == null) {
                            contentSize = 0;
                        } else {
                            contentSize = contents.size();
                        }
                        List<MultipleItemEntity> list = new ArrayList<>();
                        String pdfSrc = "";
                        // If several contents are of type pdf, the last one's src wins; every
                        // content, pdf or not, is also added to the attachment list used by
                        // download.
                        for (int k = 0; k < contentSize; k++) {
                            final MultipleItemEntity subEntity = MultipleItemEntity.builder().build();
                            JSONObject conItemObj = contents.getJSONObject(k);
                            String type = conItemObj.getString("type");

                            if ("pdf".equals(type)){
                                pdfSrc = conItemObj.getString("src");

                            }
                            subEntity.setField(CommonOb.MultipleFields.IMAGE_URL, conItemObj.getString("src"));
                            subEntity.setField(CommonOb.MultipleFields.TAG, conItemObj.getString("type"));
                            list.add(subEntity);
                        }
                        entity.setField(CommonOb.MultipleFields.LIST, list);

                        entity.setField(CommonOb.Share.SHARE_CONTENT, itemCheckObject.getString("name"));
                        entity.setField(CommonOb.Share.SHARE_TITLE, itemCheckObject.getString("share_title"));
                        entity.setField(CommonOb.Share.SHARE_IMG, itemCheckObject.getString("share_img"));
                        entity.setField(CommonOb.Share.SHARE_ID, itemCheckObject.getString("id"));
                        // For position 1 with three items, EXTEND_1 becomes -1, 1, -1, and
                        // PicTitleAdapter highlights the card whose layout position equals that
                        // value.
                        if (position == j) {
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, position);
                        } else {
                            entity.setField(CommonOb.ExtendFields.EXTEND_1, -1);
                        }
                        contentList.add(entity);
                        // A report with no PDF content gets the item-based fragment holding the
                        // entity; a report with one gets the PDF fragment built from its URL
                        // alone.
                        if (TextUtils.isEmpty(pdfSrc)){
                            final GoodReportFragment goodReportFragment = GoodReportFragment.newInstance(j);
                            goodReportFragment.setItem(entity);
                            mDelegates.add(goodReportFragment);

                        }else {
                            GoodReportPDFFragment goodReportPDFFragment = GoodReportPDFFragment.newInstance(pdfSrc);
                            mDelegates.add(goodReportPDFFragment);
                        }

                        // This runs inside the loop, so the adapter is rebuilt after each item,
                        // and the one set last holds every page.
                        ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(this, mDelegates);
                        viewPager2.setAdapter(pagerAdapter);
                        // ViewPager2's first child is its internal RecyclerView. Sizing its view
                        // cache and the offscreen limit to the page count keeps all report pages
                        // built instead of recycled.
                        RecyclerView rv = (RecyclerView) viewPager2.getChildAt(0);
                        rv.setItemViewCacheSize(mDelegates.size());
                        viewPager2.setOffscreenPageLimit(mDelegates.size());
                    }
                    // The strip, along with the jump to the injected position, is set up only for
                    // more than one report; with a single report the pager stays on page 0.
                    if (count > 1) {
                        initPicTitle(contentList);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Binds the report entities to the horizontal strip and moves both the pager and the strip to
     * the injected position.
     */
    private void initPicTitle(List<MultipleItemEntity> data) {
        PicTitleAdapter adapter = new PicTitleAdapter(data);
        magicIndicator.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        magicIndicator.setAdapter(adapter);

        // On a tap, rewrites EXTEND_1 so that only the tapped index holds its own index and all
        // others hold -1, then resets the data to redraw the highlights and switches the pager to
        // that page.
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            if (adapter != null) {
                final List<MultipleItemEntity> itemsData = adapter.getData();
                List<MultipleItemEntity> dataItems = new ArrayList<>();
                int size = 0;
                if (itemsData == null) {
                    size = 0;
                } else {
                    size = itemsData.size();
                }
                for (int t = 0; t < size; t++) {
                    final MultipleItemEntity bean = itemsData.get(t);
                    if (position1 == t) {
                        bean.setField(CommonOb.ExtendFields.EXTEND_1, t);
                    } else {
                        bean.setField(CommonOb.ExtendFields.EXTEND_1, -1);
                    }
                    dataItems.add(bean);
                }
                adapter.setNewData(dataItems);
                viewPager2.setCurrentItem(position1);
            }
        });
        if (viewPager2 != null) {
            // false jumps straight to the starting page without a scroll animation.
            viewPager2.setCurrentItem(position, false);
        }
        if (magicIndicator != null) {
            magicIndicator.scrollToPosition(position);
        }

    }

    /**
     * Builds a CommonNavigator whose title views mirror the strip cards. Selection restyles the
     * card's border and fill, and getIndicator returns null so no underline indicator is drawn.
     */
    private void initMagicIndicator(List<MultipleItemEntity> dataItems) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                int size = 0;
                if (dataItems == null) {
                    size = 0;
                } else {
                    size = dataItems.size();
                }
                return size;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.magicindictor_report_title_layout, null);
                ShapeConstraintLayout shapeConstraintLayout = customLayout.findViewById(R.id.magic_report_root);
                ShapeTextView sLeftTextView = customLayout.findViewById(R.id.magic_report_time);
                AppCompatTextView sRightTextView = customLayout.findViewById(R.id.magic_report_date);
                TextBoldView sTitleTextView = customLayout.findViewById(R.id.magic_report_name);
                MultipleItemEntity bean = dataItems.get(index);
                final int number = bean.getField(CommonOb.MultipleFields.NUMBER);
                final String time = bean.getField(CommonOb.MultipleFields.TIME);
                final String name = bean.getField(CommonOb.MultipleFields.NAME);
                if (EmptyUtils.isNotEmpty(name))
                    sTitleTextView.setText(name);
                if (EmptyUtils.isNotEmpty(time))
                    sRightTextView.setText(time);
                // A times value of 0 hides the count label; any other value shows it as the
                // ordinal text built from that number.
                if (number == 0) {
                    sLeftTextView.setText("");
                    sLeftTextView.setVisibility(View.GONE);
                } else {
                    sLeftTextView.setText("第" + number + "次");
                    sLeftTextView.setVisibility(View.VISIBLE);
                }
                // Each title view is given a fixed height of 100 px and a width that wraps its
                // content.
                pagerTitleView.setContentView(customLayout, new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, 100));

                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        shapeConstraintLayout.getShapeDrawableBuilder()
                                .setStrokeColor(Color.parseColor("#15A7EA")).setStrokeSize(AutoSizeUtils.pt2px(mContext, 1f))
                                .setSolidColor(Color.parseColor("#F3FBFF"))
                                .buildBackgroundDrawable();
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        shapeConstraintLayout.getShapeDrawableBuilder()
                                .setStrokeColor(Color.parseColor("#3315A7EA")).setStrokeSize(AutoSizeUtils.pt2px(mContext, 1f))
                                .setSolidColor(Color.parseColor("#FFFFFF"))
                                .buildBackgroundDrawable();
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
    }



    @Override
    protected void onMessageNumberShow(int number) {
        // Shows a dot badge on the right icon for any positive message count and hides it for zero
        // or below.
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    /**
     * Cards for the title strip, sized by how many reports there are and highlighted when EXTEND_1
     * equals the card's layout position.
     */
    public class PicTitleAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


        public PicTitleAdapter(List<MultipleItemEntity> data) {
            super(R.layout.magicindictor_report_title_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            // Items that EmptyUtils treats as empty are left unbound, so that holder keeps
            // whatever views it showed before.
            if (EmptyUtils.isEmpty(item)) return;
            ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) helper.getView(R.id.magic_report_root);
            ShapeTextView sLeftTextView = helper.getView(R.id.magic_report_time);
            AppCompatTextView sRightTextView = helper.getView(R.id.magic_report_date);
            TextBoldView sTitleTextView = helper.getView(R.id.magic_report_name);
            final int number = item.getField(CommonOb.MultipleFields.NUMBER);
            final String time = item.getField(CommonOb.MultipleFields.TIME);
            final String name = item.getField(CommonOb.MultipleFields.NAME);
            if (EmptyUtils.isNotEmpty(name))
                sTitleTextView.setText(name);
            if (EmptyUtils.isNotEmpty(time))
                sRightTextView.setText(time);
            if (number == 0) {
                sLeftTextView.setText("");
                sLeftTextView.setVisibility(View.GONE);
            } else {
                sLeftTextView.setText("第" + number + "次");
                sLeftTextView.setVisibility(View.VISIBLE);
            }
            // With more than one report the cards are 160 by 102 pt so several fit side by side; a
            // lone report fills a 355 by 81 pt card.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) shapeConstraintLayout.getLayoutParams();
            if (getData().size() > 1) {

                params.width = AutoSizeUtils.pt2px(mContext, 160f);
                params.height = AutoSizeUtils.pt2px(mContext, 102f);

            } else {
                params.width = AutoSizeUtils.pt2px(mContext, 355f);
                params.height = AutoSizeUtils.pt2px(mContext, 81f);

            }

            shapeConstraintLayout.setLayoutParams(params);
            // Unboxing into an int assumes every item has EXTEND_1 set, which getCheckReport does
            // for each entity and the strip's tap handler rewrites.
            final int extend = item.getField(CommonOb.ExtendFields.EXTEND_1);
            if (extend == helper.getLayoutPosition()) {
                shapeConstraintLayout.getShapeDrawableBuilder()
                        .setSolidColor(Color.parseColor("#FFFFFF"))
                        .setStrokeColor(Color.parseColor("#02B08B"))
                        .buildBackgroundDrawable();

            } else {
                shapeConstraintLayout.getShapeDrawableBuilder()
                        .setSolidColor(Color.parseColor("#FFFFFF"))
                        .setStrokeColor(Color.parseColor("#6600B68F"))
                        .buildBackgroundDrawable();
            }
        }
    }
}
