// Stand-in for BigImageViewPager (library fork): ImagePreview, the fluent starter of a URL-list preview.
package cc.shinichi.library;

import android.content.Context;

import cc.shinichi.library.view.ImagePreviewDialog;
import cc.shinichi.library.view.listener.OnCustomClickCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePreview {
    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context mContext;
    private List<String> mImageList = new ArrayList<>();
    private int mIndex;
    /**
     * In this stub, the load strategy and the drag-close flag are stored and reset but never read.
     * The library uses them to choose between origin and thumbnail URLs and to allow
     * drag-to-close.
     */
    private LoadStrategy mLoadStrategy = LoadStrategy.Default;
    private boolean mEnableDragClose;
    private boolean mShowCloseButton;
    private boolean mShowDownButton = true;
    private boolean mShowIndicator = true;
    private boolean mXqShow;
    private OnCustomClickCallback mOnCustomClick;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        mImageList = imageList;
        return this;
    }

    public ImagePreview setImage(String image) {
        mImageList = new ArrayList<>(Collections.singletonList(image));
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        mLoadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        mEnableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        mShowCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        mShowDownButton = showDownButton;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        return this;
    }

    /** Whether the extra "详情" text button is shown; it calls the custom click callback. */
    public ImagePreview setXqShow(boolean xqShow) {
        mXqShow = xqShow;
        return this;
    }

    public ImagePreview setOnCustomClick(OnCustomClickCallback onCustomClick) {
        mOnCustomClick = onCustomClick;
        return this;
    }

    public void start() {
        if (mContext == null) throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        if (mImageList == null || mImageList.isEmpty()) throw new IllegalArgumentException("Do you forget to call 'setImageList(List<String> imageList)' ?");
        if (mIndex >= mImageList.size()) throw new IllegalArgumentException("index out of range!");
        // Here start() shows a dialog and then clears the settings straight away. The library's
        // start() instead launches its own preview activity.
        new ImagePreviewDialog(mContext, mImageList, null, mIndex, mShowIndicator, mShowCloseButton, mShowDownButton,
                null, mXqShow ? "详情" : null, mOnCustomClick).show();
        reset();
    }

    private void reset() {
        mContext = null;
        mImageList = new ArrayList<>();
        mIndex = 0;
        mLoadStrategy = LoadStrategy.Default;
        mEnableDragClose = false;
        mShowCloseButton = false;
        mShowDownButton = true;
        mShowIndicator = true;
        mXqShow = false;
        mOnCustomClick = null;
    }
}
