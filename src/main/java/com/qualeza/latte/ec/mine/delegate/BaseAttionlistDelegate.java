/*
 * Shows a pull-to-refresh, paged list of members loaded from the "v1/member/visitors-member"
 * endpoint. Each row's share icon opens a share popup built from the image URLs passed in at
 * creation plus a QR code for the current user. onBindView reads the arguments, wires the
 * RecyclerView and refresh layout, then fetches page 1. Refresh resets to page 1 and load-more
 * asks for the following page, and getFanList decides from the page number whether to replace or
 * append rows. The share items are built once by qrCode and reused by every later popup, and
 * saving a shared image first asks for storage permission, then writes the bitmap to a file and
 * reports its path.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.TaPeopleAdapter;
import com.qualeza.latte.ec.share.SharePopuwindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityStyleHelper;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class BaseAttionlistDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * The 1-based page last loaded and sent to the server; refresh sets it to 1 at once, while
     * load-more moves it forward only after the next page has arrived.
     */
    private int page = 1;
    private TaPeopleAdapter adapter;
    private UserProfile profile;
    /**
     * Image URLs read from the "share" argument; qrCode makes one share item per entry.
     */
    private ArrayList<String> mShareImgs;
    private String mShareUserName = "", mShareAvatar = "";
    /**
     * QR code bitmap for the current user; it stays empty until qrCode runs, and the share click
     * uses that to tell whether the share items still need to be built.
     */
    private Bitmap shareMini;
    /**
     * Items handed to the share popup; qrCode appends to this list, and since the share click only
     * calls qrCode while shareMini is empty, the list is filled once here.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();


    /**
     * Stores the share image URLs under the "share" key that onBindView reads back.
     */
    public static BaseAttionlistDelegate newInstance(ArrayList<String> shares) {
        final BaseAttionlistDelegate delegate = new BaseAttionlistDelegate();
        Bundle args = new Bundle();
        args.putStringArrayList("share", shares);
        delegate.setArguments(args);
        return delegate;
    }


    @Override
    public Object setLayout() {
        return R.layout.inclue_refresh_recycler;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // qrCode iterates this list, so it must be read before any share click can reach qrCode.
        mShareImgs = getArguments().getStringArrayList("share");
        initRecycler();
        getFanList();
    }

    private void initRecycler() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        adapter = new TaPeopleAdapter(R.layout.item_people_attention, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter shows this view when it holds no rows, for example when page 1 comes back
        // with an empty list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = view.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        adapter.setEmptyView(view);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The first share click builds the QR code and share items and then opens the
                // popup; later clicks reuse what was built.
                if (id == R.id.iconShare) {
                    if (EmptyUtils.isEmpty(shareMini))
                        qrCode(true);
                    else
                        showShareWindow();
                }
            }
        });
        // Load-more calls onLoadMoreRequested, which fetches the next page; page advances only
        // when that page arrives.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void getFanList() {
        // Takes a snapshot of page at call time, because onLoadMoreRequested restores page as soon
        // as this method returns. The success callback writes the snapshot back, so a load-more
        // request advances page only when its data arrives.
        final int requestPage = page;
        Call call = RestClient.builder().url("v1/member/visitors-member")
                .params("page",page)
                .params("pageSize",10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        page = requestPage;
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        JSONObject result = JSON.parseObject(response);
                        JSONArray jsonArray = result.getJSONObject("data").getJSONArray("list");
                        // A missing "list" counts as empty, which gives zero rows.
                        int length = jsonArray != null ? jsonArray.size() : 0;
                        List<MultipleItemEntity> datas1 = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String head_icon = jsonObject.getString("avatar");
                            String uid = jsonObject.getString("uid");
                            String username = jsonObject.getString("username");
                            String regTime = jsonObject.getString("reg_time");
                            String updatedTime = jsonObject.getString("updated_time");
                            String typeName = jsonObject.getString("type_name");
                            // For a missing key these read 0, so the two wait flags are true only
                            // when the server sends exactly 1.
                            int type = jsonObject.getIntValue("type");
                            int waitReturn = jsonObject.getIntValue("wait_return");
                            int waitActive = jsonObject.getIntValue("wait_active");
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.NAME, username)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, head_icon)
                                    .setField(CommonOb.MultipleFields.TIME, regTime)    // 注册时间
                                    .setField(CommonOb.MultipleFields.STATUS, uid)
                                    .setField(CommonOb.MultipleFields.TEXT, updatedTime)
                                    .setField(CommonOb.MultipleFields.TAG, typeName)
                                    .setField(CommonOb.ExtendFields.EXTEND_3, type)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, waitReturn == 1)
                                    .setField(CommonOb.ExtendFields.EXTEND_2, waitActive == 1)
                                    .build();

                            datas1.add(entity);
                        }

                        // Once page holds the requested number, 1 means a first load or a refresh,
                        // and the rows replace the list. For a later page, an empty result ends
                        // paging with loadMoreEnd(true); otherwise the rows are appended and
                        // load-more is re-armed.
                        if (BaseAttionlistDelegate.this.page == 1)
                            adapter.setNewData(datas1);
                        else {
                            if (datas1.size() == 0)
                                adapter.loadMoreEnd(true);
                            else {
                                adapter.loadMoreComplete();
                                adapter.addData(datas1);
                            }
                        }
                    }
                }).error(new GlobleSmartRefreshRecyclerError(adapter, mSwipeRefreshLayout))
                .build().get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response replace all rows instead of appending.
        page = 1;
        getFanList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 2 shown, page becomes 3 for the request and getFanList snapshots 3.
        // Page then drops back to 2 here, and only a successful response sets it to 3.
        page++;
        getFanList();
        page--;
    }


    /**
     * Makes a 100x100 black-on-white QR bitmap of the share link for the current user's page, with
     * uid and share_user both set to the user id. It then adds one share item per image URL, each
     * carrying that bitmap, the user name and the avatar, and opens the popup when share is true.
     */
    public void qrCode(boolean share) {
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        long userId = userInfo.getUserId();
        mShareAvatar = userInfo.getAvatar();
        mShareUserName = userInfo.getName();
        String url = "h5/index.html#/?uid=" + userId + "&share_from=store_img&app_type=android&share_user=" + userId;
        shareMini = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, url), 100, 100, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        int size = mShareImgs.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity entity = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, shareMini)
                    .setField(CommonOb.MultipleFields.NAME, mShareUserName)
                    .setField(CommonOb.MultipleFields.TITLE, mShareAvatar)
                    .build();
            shareDatas.add(entity);
        }

        if (share)
            showShareWindow();
    }

    /**
     * Writes the bitmap to a file through ShareBitmapLayout and shows the returned path. It is
     * reached from the popup's save action once storage permission is granted, or from the
     * permission dispatcher.
     */
    void saveBitmap(Bitmap bitmap) {
        String s = new ShareBitmapLayout(mContext).createShareFileByUtil(getContext(), bitmap);
        showMessage("图片保存成功到：" + s);

    }

    /**
     * Does the same save-and-report steps as saveBitmap; the dispatcher calls it for its own
     * request code.
     */
    void onSaveBitmap(Bitmap bitmap) {
        String s = new ShareBitmapLayout(mContext).createShareFileByUtil(getContext(), bitmap);
        showMessage("图片保存成功到：" + s);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run or drop the save it left pending.
        BaseAttionlistDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dialog gets the pending request, so it can either ask again through proceed() or report
     * denial through cancel().
     */
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    /**
     * The dispatcher calls this when a denial comes with no rationale to show.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));

    }

    /**
     * Each call creates a new popup from the current share items, also telling it whether the
     * device has a navigation bar.
     */
    private void showShareWindow() {
        boolean hb = ActivityStyleHelper.checkDeviceHasNavigationBar(mContext);
        SharePopuwindow popuwindow = new SharePopuwindow(mContext, shareDatas, "", hb);
        popuwindow.setListener(new SharePopuwindow.OnShareLisener() {
            @Override
            public void onBlur() {

            }

            @Override
            public void onSave(Bitmap bitmap, String s) {
                // Asks for write-storage permission through XXPermissions, with an interceptor
                // that explains why the permission is needed. The bitmap is saved only when every
                // requested permission is granted.
                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                "下载图片到相册，需要您授予本应用存储权限"))
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    saveBitmap(bitmap);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Denial is left to PermissionCallback's own handling.
                                super.onDenied(permissions, never);
                            }
                        });
            }
        });
        popuwindow.showPopupWindow();
    }
}
