/*
 * Shows a PDF report whose URL comes in the fragment arguments, and lets the user copy that PDF to
 * public downloads. onBindView derives a file name from the URL. If a file of that name is already
 * in the app's external files directory, it renders it at once; otherwise it starts a hidden
 * DownloadManager download into that same directory and registers downloadReceiver, which renders
 * the file when that download finishes. Both paths set downPdfPath, and onMessageEvent copies the
 * file only once that is set, so a save request that arrives before the file is ready does
 * nothing.
 */
package com.qualeza.latte.ec.detail;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.FileMoveHelper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.List;

public class GoodReportPDFFragment extends BaseEcFragment {
    private static final String TAG = "GoodReportPDFFragment";
    @BindView(R2.id.pdfView)
    PDFView pdfView;

    /**
     * Report URL read from the "pdfUrl" argument; onMessageEvent compares incoming events against
     * it.
     */
    String url;
    /**
     * Local file name taken from url by getFileName; both the cache check and the download
     * destination use it, so a finished download is found on the next open.
     */
    String name;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; downloadReceiver uses it to ignore completion broadcasts for other
     * downloads.
     */
    private long downloadId;
    /**
     * Local path of a PDF that is ready on disk, or null while it is still downloading;
     * onMessageEvent copies nothing until it is set.
     */
    String downPdfPath;

    /**
     * Puts the URL under the "pdfUrl" key, which onBindView reads back, so the fragment should be
     * created here rather than with the bare constructor.
     */
    public static GoodReportPDFFragment newInstance(String url) {
        GoodReportPDFFragment fragment = new GoodReportPDFFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_repot_pdf_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        Bundle bundle = getArguments();
        url = bundle.getString("pdfUrl");
        if (!TextUtils.isEmpty(url)) {
            name = getFileName(url);
        }
        // Same location that setDestinationInExternalFilesDir(mContext, null, name) writes to
        // below, so a PDF downloaded once is reused from disk later.
        String pathFileName = this.mContext.getExternalFilesDir( null).getPath() + File.separator+ name;
        File pdfFile = new File(pathFileName);

        // A file from an earlier download is rendered directly, with no network request or
        // receiver registration.
        if (pdfFile.exists()) {
            downPdfPath = pathFileName;
            pdfView.fromFile(pdfFile)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            Log.d(TAG, "loadComplete: ");
                        }
                    })
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            Log.d(TAG, "onInitiallyRendered: ");
                        }
                    }).onPageError(new OnPageErrorListener() {
                        @Override
                        public void onPageError(int page, Throwable t) {
                            Log.d(TAG, "onPageError: ");

                        }
                    })
                    .load();


        } else {
            // No file on disk yet, so download it and render it when the download completes.
            downloadManager = (DownloadManager) this.mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // Registered before enqueue so the receiver is already listening when the completion
            // broadcast for this download is sent.
            this.mContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationInExternalFilesDir( this.mContext, null, name);
            // The download runs with no visible system notification; completion is observed only
            // through downloadReceiver.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            downloadId = downloadManager.enqueue(request);

        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Keeps only the last path segment and drops the query and fragment, for example
     * "a/b/report.pdf?v=2#p1" gives "report.pdf"; a null input, or one that ends in "/" such as
     * "a/b/", gives "unknown.pdf".
     */
    public static String getFileName(String fileUrl) {
        if (fileUrl == null) {
            return "unknown.pdf";
        }
        // 取URL最后一段路径
        String cleanUrl = fileUrl;
        // With no slash, the whole string is kept as the candidate name.
        int lastSlashIndex = cleanUrl.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            cleanUrl = cleanUrl.substring(lastSlashIndex + 1);
        }

        // 移除查询参数和锚点
        int queryParameterIndex = cleanUrl.indexOf('?');
        // Query is cut before the fragment, so "x.pdf?a=1#b" loses both parts in this step.
        if (queryParameterIndex != -1) {
            cleanUrl = cleanUrl.substring(0, queryParameterIndex);
        }

        int anchorIndex = cleanUrl.indexOf('#');
        if (anchorIndex != -1) {
            cleanUrl = cleanUrl.substring(0, anchorIndex);
        }

        // 如果清理后的URL为空，返回默认名称
        if (cleanUrl.isEmpty()) {
            // Fallback for input such as a trailing slash or a bare "?query", where nothing is
            // left after trimming.
            return "unknown.pdf";
        }

        return cleanUrl;
    }





    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only "action_down" events ask to save the PDF; other actions are passed to the
        // superclass only.
        if (event.getAction().equals("action_down")) {
           String curImageUrl = (String) event.getData();

            // The event carries the URL of the report to save; events for other URLs are ignored,
            // so only the fragment showing that report responds.
            if (!curImageUrl.equals(url)) {
                return;
            }
           // Null while the download is still running, in which case the save request is silently
           // dropped.
           if(downPdfPath!=null){
               // Storage permission is requested against the current activity, and the interceptor
               // gets a text explaining why the permission is needed.
               XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                       .permission(Permission.WRITE_EXTERNAL_STORAGE)
                       .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                       .request(new PermissionCallback() {

                           @Override
                           public void onGranted(final List<String> permissions, final boolean all) {
                               // The copy runs only when every requested permission was granted;
                               // partial grants do nothing here.
                               if (all) {
                                   File file = new File(downPdfPath);
                                   // A null return from copyToPublicDownloads is treated as
                                   // failure, and either result is reported in a toast.
                                   File msg =  FileMoveHelper.copyToPublicDownloads(mContext, file);

                                   if(msg!=null){
                                       ToastUtils.show("下载成功"); }
                                   else {
                                       ToastUtils.show("下载失败");
                                   }

                               }
                           }

                           @Override
                           public void onDenied(final List<String> permissions, final boolean never) {
                               // Denial handling is left entirely to the PermissionCallback base
                               // class.
                               super.onDenied(permissions, never);
                           }
                       });

           }

        }
    }

    /**
     * Listens for DownloadManager completions and, for this fragment's download, records where the
     * file landed and renders it.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is missing, which cannot match an id returned by
            // enqueue, so such broadcasts are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id == downloadId) {
                // Looks up the finished download by id to read its local file URI.
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                     // Converts the content URI string to a filesystem path so the save flow in
                     // onMessageEvent can open it as a File.
                     downPdfPath =  Uri.parse(uriString).getPath();
                    cursor.close();
                    pdfView.fromUri(Uri.parse(uriString))
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    t.printStackTrace();
                                }
                            })
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    Log.d(TAG, "loadComplete: ");
                                }
                            })
                            .onRender(new OnRenderListener() {
                                @Override
                                public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                                    Log.d(TAG, "onInitiallyRendered: ");
                                }
                            }).onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int page, Throwable t) {
                                    Log.d(TAG, "onPageError: ");

                                }
                            })
                            .load();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered only when a download was started, so unregistering fails when
        // the file was already cached; the catch absorbs that case.
        try {
            this.mContext.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
