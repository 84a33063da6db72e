/*
 * Reads text with a guessed encoding, either from a file path or, when that file is missing, from
 * the app's assets, and loads asset images as bitmaps. getStringFromFileEx opens each source
 * twice. The first open lets getTxtHead pick an encoding from the first two bytes, and the second
 * lets readFile read the text in that encoding. Any failure, or text that comes back empty, yields
 * the caller's default.
 */
package com.qualeza.latte.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AssetsUtils {

    /**
     * Sources are tried in order: an existing sdPath file, then the astPath asset, then def.
     * Example: a null sdPath and an empty astPath return def without opening anything.
     */
    public static String getStringFromFileEx(Context context, String sdPath, String astPath, String def) {
        File file=null;
        String result=null;
        FileInputStream fileInputStream = null;
        InputStream inputStream = null;
        try {
                if(!TextUtils.isEmpty(sdPath)){
                    file= new File(sdPath);
                }
            if (file != null && file.exists()){
                fileInputStream = new FileInputStream(sdPath);
                // The first stream is used up by the encoding sniff, so a fresh stream is opened
                // to read the text. The sniffing stream is closed first.
                String txtEncoding = getTxtHead(fileInputStream);
                fileInputStream.close();
                fileInputStream = new FileInputStream(sdPath);
                result = readFile(fileInputStream, txtEncoding);
            }else if(!TextUtils.isEmpty(astPath)){
                // This is the same two-open sequence as the file branch, since getTxtHead's
                // buffered wrapper may read past the first two bytes.
                inputStream = context.getAssets().open(astPath);
                String txtEncoding = getTxtHead(inputStream);
                inputStream.close();
                inputStream = context.getAssets().open(astPath);
                result = readFile(inputStream, txtEncoding);
            }else{
                result=def;
            }
        }
        catch (Exception e) {
            // Any exception from opening or reading either source ends here and returns def.
            Log.d("AssetsUtils", "not found: " + astPath);
            result=def;
        }
        finally {
            // These are the streams from the second open; the sniffing streams were closed
            // already.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Handles both null and empty text, for example a file holding only line breaks.
        if (TextUtils.isEmpty(result)) {
            result=def;
        }
        return result;
    }

    /*******
     * 获取文本的编码
     *
     * @param fis
     * @return
     */
    public static String getTxtHead(InputStream fis) {
        String code = "UTF-8";
        try {
            BufferedInputStream bin = new BufferedInputStream(fis);
            // The first two bytes form one int, high byte first: 0xFE then 0xFF give 0xfeff and
            // select UTF-16BE. At end of stream read returns -1 twice, so p is -257, which matches
            // no case and keeps UTF-8.
            int p = (bin.read() << 8) + bin.read();

            switch (p) {
                case 0xefbb:
                    code = "UTF-8";
                    break;
                case 0xfffe:
                    code = "Unicode";
                    break;
                case 0xfeff:
                    code = "UTF-16BE";
                    break;
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return code;
    }

    /*******
     * 按指定编码读取文本内容
     *
     * @param in
     * @param code
     * @return
     */
    public static String readFile(InputStream in, String code) {
        String result = null;
        StringBuffer resultNew = null;
        String temp = null;
        try {
            resultNew = new StringBuffer();
            // readLine drops line terminators, so a file with lines a and b reads as ab. The
            // caller owns the stream and closes it.
            BufferedReader br = new BufferedReader(new InputStreamReader(in, code));// 构造一个BufferedReader类来读取文件
            while ((temp = br.readLine()) != null) {
                resultNew.append(temp);
            }
            result = resultNew.toString();
        }
        catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        // A read failure leaves result null, so callers get an empty string instead.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }

        return result;
    }

    /**
     * 从assets目录中读取图片
     * @param context
     * @param fileName
     * @return
     */
    public static Bitmap getAssetsBitmap(Context context, String fileName) {
        Bitmap bitmap = null;
        AssetManager am = context.getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stream is closed only after decoding, since decodeStream reads from it.
        bitmap = BitmapFactory.decodeStream(is); //读取一张图片
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
