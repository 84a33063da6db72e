// Stand-in for BigImageViewPager (library fork): ImagePreview2.
package cc.shinichi.library;

import android.content.Context;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewDialog;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fluent starter of a preview of ImageInfo items (the SKU name is shown under each image; page changes go
 * to the listener).
 */
public class ImagePreview2 {
    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto
    }

    private static final ImagePreview2 INSTANCE = new ImagePreview2();

    private Context mContext;
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    private int mIndex;
    private LoadStrategy mLoadStrategy = LoadStrategy.Default;
    /**
     * This flag is stored and reset but never read, so this stub never offers drag-to-close.
     */
    private boolean mEnableDragClose;
    private boolean mShowCloseButton;
    private boolean mShowDownButton = true;
    private boolean mShowIndicator = true;
    private OnBigImagePageChangeListener mBigImagePageChangeListener;

    public static ImagePreview2 getInstance() {
        return INSTANCE;
    }

    public ImagePreview2 setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview2 setImageInfoList(List<ImageInfo> imageInfoList) {
        mImageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview2 setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview2 setLoadStrategy(LoadStrategy loadStrategy) {
        mLoadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview2 setEnableDragClose(boolean enableDragClose) {
        mEnableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview2 setShowCloseButton(boolean showCloseButton) {
        mShowCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview2 setShowDownButton(boolean showDownButton) {
        mShowDownButton = showDownButton;
        return this;
    }

    public ImagePreview2 setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    public ImagePreview2 setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        mBigImagePageChangeListener = listener;
        return this;
    }

    public void start() {
        if (mContext == null) throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        if (mImageInfoList == null || mImageInfoList.isEmpty()) throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo> imageInfoList)' ?");
        if (mIndex >= mImageInfoList.size()) throw new IllegalArgumentException("index out of range!");
        List<String> urls = new ArrayList<>();
        List<String> captions = new ArrayList<>();
        for (ImageInfo info : mImageInfoList) {
            // Only AlwaysThumb or a missing origin URL gives the thumbnail. Every other strategy
            // loads the origin URL, so there is none of the network-based choice the library makes
            // for NetworkAuto.
            boolean thumbOnly = mLoadStrategy == LoadStrategy.AlwaysThumb || info.getOriginUrl() == null;
            urls.add(thumbOnly ? info.getThumbnailUrl() : info.getOriginUrl());
            captions.add(info.getGoodsSkuName());
        }
        new ImagePreviewDialog(mContext, urls, captions, mIndex, mShowIndicator, mShowCloseButton, mShowDownButton,
                mBigImagePageChangeListener, null, null).show();
        reset();
    }

    private void reset() {
        mContext = null;
        mImageInfoList = new ArrayList<>();
        mIndex = 0;
        mLoadStrategy = LoadStrategy.Default;
        mEnableDragClose = false;
        mShowCloseButton = false;
        mShowDownButton = true;
        mShowIndicator = true;
        mBigImagePageChangeListener = null;
    }
}
