// Stand-in for YImagePicker: MultiPickerBuilder.
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.helper.launcher.PLauncher;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * pick() opens the system picker for the chosen mime types (several items when max count > 1), copies each
 * picked item to the app cache, drops filtered types and videos outside the duration range, and reports the
 * items. Grid/preview/crop options of the real picker UI are accepted and not used.
 */
public class MultiPickerBuilder {
    private final IPickerPresenter mPresenter;
    private int mMaxCount = 9;
    private Set<MimeType> mMimeTypes = MimeType.ofAll();
    private final Set<MimeType> mFilterTypes = EnumSet.noneOf(MimeType.class);
    private long mMaxVideoDuration = Long.MAX_VALUE;
    private long mMinVideoDuration;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        mPresenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        if (mimeTypes != null && !mimeTypes.isEmpty()) mMimeTypes = mimeTypes;
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... filterMimeTypes) {
        mFilterTypes.addAll(Arrays.asList(filterMimeTypes));
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long duration) {
        mMaxVideoDuration = duration;
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long duration) {
        mMinVideoDuration = duration;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean previewVideo) {
        return this;
    }

    /**
     * Ignored here, so several videos can come back in one pick, unlike the library's single video
     * pick.
     */
    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        return this;
    }

    /**
     * Ignored here, so images and videos can mix in one pick, where the library can hold a pick to
     * one kind.
     */
    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singleType) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean autoComplete) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean defaultOriginal) {
        return this;
    }

    /**
     * Ignored here: whether one or several items can be picked follows only the max count, where
     * the library's select mode can force a single pick.
     */
    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    /**
     * Ignored here; in the library these items start out selected.
     */
    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> imageList) {
        return this;
    }

    /**
     * Ignored here; in the library these items are shown but cannot be selected.
     */
    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> shieldList) {
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean saveInDCIM) {
        return this;
    }

    public MultiPickerBuilder setSingleCropCutNeedTop(boolean needTop) {
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        return this;
    }

    public MultiPickerBuilder cropRectMinMargin(int margin) {
        return this;
    }

    public MultiPickerBuilder cropStyle(int style) {
        return this;
    }

    public MultiPickerBuilder cropGapBackgroundColor(int color) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        Set<String> types = new HashSet<>();
        for (MimeType type : mMimeTypes) {
            if (!mFilterTypes.contains(type)) types.add(type.getMimeTypeName());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
        PLauncher.startActivityForResult((FragmentActivity) activity, intent, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) return;
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // The library stops the user at the max count; here the tip comes after the fact and
            // the extra items are dropped, so with a max of 9 and 12 picked, the first 9 are kept.
            if (uris.size() > mMaxCount) {
                mPresenter.overMaxCountTip(activity, mMaxCount);
                uris = uris.subList(0, mMaxCount);
            }
            ArrayList<ImageItem> items = new ArrayList<>();
            for (Uri uri : uris) {
                ImageItem item = toItem(activity, uri);
                if (item == null) continue;
                if (item.mimeType != null && !types.contains(item.mimeType)) continue;
                if (item.isVideo() && item.duration > 0 && (item.duration < mMinVideoDuration || item.duration > mMaxVideoDuration)) {
                    mPresenter.tip(activity, "视频时长不符合要求");
                    continue;
                }
                items.add(item);
            }
            if (!items.isEmpty()) listener.onImagePickComplete(items);
        });
    }

    /** Picks one image as pick() does; the stand-in has no crop frame, so the crop is the picked file itself. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        mMaxCount = 1;
        pick(activity, listener);
    }

    private static ImageItem toItem(Activity activity, Uri uri) {
        ContentResolver resolver = activity.getContentResolver();
        ImageItem item = new ImageItem();
        item.uri = uri.toString();
        item.mimeType = resolver.getType(uri);
        if ("file".equals(uri.getScheme())) {
            item.path = uri.getPath();
        } else {
            File dir = new File(activity.getCacheDir(), "picker");
            dir.mkdirs();
            String name = uri.getLastPathSegment() == null ? "item" : uri.getLastPathSegment().replaceAll("[^A-Za-z0-9._-]", "_");
            File file = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                return null;
            }
            item.path = file.getAbsolutePath();
        }
        if (item.isVideo()) item.duration = videoDuration(item.path);
        return item;
    }

    /** The video's length in ms, or 0 when it cannot be read. */
    private static long videoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
