/*
 * Shows a three-column grid of image URLs passed in as a JSON array string, lets the user tick
 * images for sharing and open any image full-size, and saves pictures to the public Pictures
 * folder. newInstance stores the JSON in the arguments, onBindView parses it into adapter items
 * whose STATUS flag tracks selection, and getShareImages reads those flags back. Saving goes
 * through the permissions dispatcher, which calls downPicture1 or saveBitmap only once
 * write-storage access is held and reports denials through the callbacks below.
 */
package com.qualeza.latte.ec.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements CustomAdapt so screen-size adaptation uses the baseline given by getSizeInDp and
 * isBaseOnWidth for this fragment.
 */
public class ShareImageAltasFragment extends BaseEcFragment implements CustomAdapt {

    /**
     * Created only when the JSON holds at least one entry; it stays null otherwise.
     */
    private AltasImageAdatper mAdatper;
    /**
     * Cleared and refilled on every getShareImages call, so every caller receives this same list
     * object.
     */
    private List<String> mShareImages = new ArrayList<>();
    /**
     * Holds the image URLs in the same order as the adapter items, so a grid position indexes
     * straight into this list.
     */
    private List<String> mImages = new ArrayList<>();

    @BindView(R2.id.layout_share_content)
    LinearLayoutCompat mLayoutShareContent;

    @BindView(R2.id.layout_empty)
    LinearLayoutCompat mLayoutEmpty;

    @BindView(R2.id.tv_text)
    AppCompatTextView mTvText;

    @BindView(R2.id.rv_recycler)
    RecyclerView mRecycler;

    /**
     * Keeps the raw JSON text under the "data" key; it is parsed only when the view is bound.
     */
    public static ShareImageAltasFragment newInstance(String data) {
        ShareImageAltasFragment fragment = new ShareImageAltasFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_image_altas;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        initRecycler();
    }


    private void initRecycler() {
        List<MultipleItemEntity> data = new ArrayList<>();
        // Requires the arguments set by newInstance; a fragment created without them fails here on
        // getArguments().
        String dataStr = getArguments().getString("data");
        JSONArray array = JSON.parseArray(dataStr);
        // A null parse result is treated like an empty array, so both show the empty state.
        int size = array == null ? 0 : array.size();
        if (size == 0) {
            mLayoutShareContent.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mTvText.setText("暂无图集");
        } else {
            mLayoutShareContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                // Each element is read as a string. STATUS starts false, so nothing is selected at
                // first, and the unboxing casts on STATUS never meet a null.
                String image = array.getString(i);
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.IMAGE_URL, image)
                        .setField(CommonOb.MultipleFields.STATUS, false)
                        .build();
                data.add(entity);
                mImages.add(image);
            }

            // Three columns, laid out in the order of the data list.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            mAdatper = new AltasImageAdatper(R.layout.item_altas_picture, data);
            ((SimpleItemAnimator) mRecycler.getItemAnimator())
                    .setSupportsChangeAnimations(false);
            // Nine pt is converted to pixels for the current screen and added only to the right
            // edge of every cell, so each column, the last included, gets the same right gap.
            final int divider = AutoSizeUtils.pt2px(mContext, 9);
            mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = divider;
                }
            });
            mRecycler.setLayoutManager(manager);
            mRecycler.setAdapter(mAdatper);

            // A tap on the select icon flips that item's STATUS and re-binds it; a tap on the
            // image opens the viewer at the same position.
            mAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.ivSelect) {
                        MultipleItemEntity itemEntity = mAdatper.getData().get(position);
                        boolean status = (boolean) itemEntity.getField(CommonOb.MultipleFields.STATUS);
                        itemEntity.setField(CommonOb.MultipleFields.STATUS, !status);
                        // Replaces the item at position so that only this cell is refreshed with
                        // its new selection state.
                        mAdatper.setData(position, itemEntity);
                    } else if (id == R.id.ivImage) {
                        showImageBig(position);
                    }
                }
            });
        }

    }

    /**
     * Passes the whole URL list with the start position; this works because mImages and the
     * adapter data share their order.
     */
    public void showImageBig(int position) {
        BigImageShowUtils.showImageBig(mImages, position, mContext);
    }

    /**
     * 获取选中的用于分享的图片
     */
    public List<String> getShareImages() {
        mShareImages.clear();
        // Returns the empty list if the data was empty, because mAdatper is only created when
        // there is at least one image.
        if (mAdatper == null) {
            return mShareImages;
        }
        // Walks the items in grid order, so the result keeps display order; with three images and
        // the first and third ticked, it returns those two URLs in that order.
        for (MultipleItemEntity item : mAdatper.getData()) {
            if ((boolean) item.getField(CommonOb.MultipleFields.STATUS)) {
                String image = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
                mShareImages.add(image);
            }
        }
        return mShareImages;
    }



    /**
     * Forwards the result to the dispatcher so that a pending save resumes after access is
     * granted, or the denial callbacks run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShareImageAltasFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher only when write-storage access is held; writes the bitmap through
     * ShareBitmapLayout and shows the returned file location.
     */
    void saveBitmap(Bitmap bitmap,String imageUrl) {
        showMessage("图片保存成功到："+new ShareBitmapLayout(mContext).createShareFileByUtil(mContext,bitmap));
    }

    /**
     * Shared by both permission checks to explain the need for storage access before the system
     * prompt; the request's proceed or cancel continues the flow.
     */
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Runs on a plain denial, and also when the rationale request is cancelled.
     */
    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    /**
     * Runs when the denial is permanent, that is, when the system no longer offers a rationale
     * after a refusal.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }


    /**
     * Entry point for saving one image; the work in downPicture1 runs only once permission is
     * held.
     */
    public void downPicture(String url) {
        ShareImageAltasFragmentPermissionsDispatcher.downPicture1WithPermissionCheck(this, url);
    }

    @SuppressLint("CheckResult")
    void downPicture1(String url) {
        // The loader is shown on the calling thread and stopped in both subscriber callbacks, so
        // success and failure each dismiss it.
        LatteLoader.newInstace().showLoading(mContext);
        Observable.just(url).subscribeOn(Schedulers.io()).map(new Function<String, String>() {

            @Override
            public String apply(String url) throws Exception {
                // Blocks on the io thread until Glide has the full-size file; a failed download
                // throws and reaches the error consumer, which shows the failure message.
                File targetFile = GlideApp.with(mContext.getApplicationContext()).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                File file = new File(folder, AppUtil.getAppName());
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Naming the file by the MD5 of the URL maps one URL to one file; saving the same
                // URL a second time finds saveFile existing and skips the copy and the gallery
                // insert.
                String fileName = EncryptUtils.encryptMD5(url.getBytes()) + ".jpg";
                File saveFile = new File(file, fileName);
                if (!saveFile.exists()) {
                    boolean isSuccess = FileUtils.copyFile(targetFile, saveFile, null);
                    if (isSuccess) {
                        String path = saveFile.getAbsolutePath();
                        if (mContext != null){
                            // Gallery insertion and the scan broadcast are wrapped, so a failure
                            // there is only logged and the stream still reports success.
                            try {
                                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), path, fileName, null);
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFile.getPath()))));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The path is returned whether or not the copy ran.
                return saveFile.getAbsolutePath();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存成功："+path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存失败");
                    }
                });
    }

    /**
     * Because isBaseOnWidth returns false, the screen is scaled by height, and the full screen
     * height is treated as 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
