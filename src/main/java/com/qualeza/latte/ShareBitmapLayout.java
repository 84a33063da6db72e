/*
 * Saves a bitmap as an image and returns a path string, from a LinearLayoutCompat subclass.
 * createShareFile inserts the bitmap through MediaStore, recycles it, and resolves the returned
 * content URI to a file path with getRealPathFromURI. The createShareFileByUtil overloads save
 * through FileUtil instead, choosing the route by API level. Failures come back as an empty
 * string, except from the FileUtil overload, which returns its own text. createBitmap renders this
 * layout into a new bitmap.
 */
package com.qualeza.latte;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.file.FileUtil;

import java.io.File;
import java.util.Random;

public class ShareBitmapLayout extends LinearLayoutCompat {

    private Context mContext;
    /**
     * Only the four-argument constructor fills these; the other constructors leave them null.
     */
    private String name, avatar, qr;


    public ShareBitmapLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ShareBitmapLayout(Context context, String avatar, String name, String qr) {
        super(context);
        this.mContext = context;
        this.avatar = avatar;
        this.name = name;
        this.qr = qr;
        initView();
    }


    public ShareBitmapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
      

    }


    /**
     * Recycles the bitmap once insertImage returns, whether or not it produced a URI, so callers
     * must not reuse it afterward. If insertImage throws, the recycle is skipped and an empty
     * string is returned.
     */
    public String createShareFile( Bitmap bitmap) {
        if(mContext!=null){
            try {
                String mAddress = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);

                if(!bitmap.isRecycled()){bitmap.recycle(); }
                if (TextUtils.isEmpty(mAddress)) {
                    return "";
                }
                return getRealPathFromURI(mContext, Uri.parse(mAddress));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }else{
            return "";
        }

    }

    /**
     * 真机环境 Android Q 保存
     */
    public String createShareFileByUtil(Context context , Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // The name is a numeric sum, not a concatenation: millis of 1000000 plus a random 100
            // to 999, say 537, gives 1000537.jpg.
            Uri mAddress = FileUtil.saveBitmapToGallery(context, bitmap, (System.currentTimeMillis() + (new Random().nextInt(900) + 100)) + ".jpg");
            if(mAddress!=null){
                // getPath returns the URI's path component, not a filesystem location.
                return mAddress.getPath();
            }else{
                return "";
            }
        }else{
            // Below Q the context goes unused, and an empty path is passed on to
            // FileUtil.saveBitmap.
            return createShareFileByUtil(bitmap,"");
        }
    }

    public  String createShareFileByUtil(Bitmap bitmap ,String path) {
        File mAddress = FileUtil.saveBitmap(bitmap,"Share",70,path);
        // On failure this returns the text 重新保存 rather than an empty string, so an isEmpty check
        // on the result does not detect failure here.
        return !EmptyUtils.isEmpty(mAddress)?mAddress.getAbsolutePath():"重新保存";
    }

    //制作某个View的bitmap
    private Bitmap createBitmap() {
        ShareBitmapLayout view = this;
        // Requires layout params to be set; their width and height values go straight into measure
        // as the measure specs.
        view.measure(this.getLayoutParams().width, this.getLayoutParams().height);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // After layout, getWidth and getHeight equal the measured size; a zero width or height
        // makes Bitmap.createBitmap throw.
        Bitmap b = Bitmap.createBitmap(this.getWidth(), //注意这里的width ，不是getMeasuredWidth哦
                this.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    private static String getRealPathFromURI(Context context , Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if(cursor==null){
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // If the query returns no rows, getString throws, and createShareFile's catch turns
            // that into an empty string.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                // The finally block closes the cursor on every path, including the early empty
                // return and any exception.
                cursor.close();
            }
        }
    }


}
