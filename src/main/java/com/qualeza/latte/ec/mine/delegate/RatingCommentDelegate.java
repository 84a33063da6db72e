/*
 * Collects a review for one order's goods. onBindView loads the goods card from
 * v1/review/order-review-detail, wires the three rating bars into rate_number1 to rate_number3,
 * and sets up a picture grid whose last cell is an add placeholder (item type 3). Tapping the
 * placeholder goes through the permissions dispatcher to startPicture, and the picked paths go on
 * to uploadImage, whose returned URLs are inserted as type 1 cells ahead of the placeholder.
 * onCommitClick reads the ratings, the text and every type 1 cell's URL and posts them. Every
 * request is kept in mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.OrderReturnGoodListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatCameraChoosePresenter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.willy.ratingbar.ScaleRatingBar;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import retrofit2.Call;

/**
 * 评价: an order's goods rated (three ratings), a text and pictures (the image picker, then
 * v1/index/upload-files), sent with v1/review/set-order-review (extra "order_id"); each rating
 * is needed.
 */
public class RatingCommentDelegate extends BaseEcActivity {
    AppCompatTextView tvTitle;
    IconTextView iconBack;
    AppCompatTextView tvRight;
    RelativeLayout layoutToolbar;
    Toolbar toolbar;
    AppCompatTextView tvGoodNumber;
    RecyclerView goodList;
    AppCompatTextView reateTitle;
    AppCompatTextView rate1Desc;
    ScaleRatingBar rate1;
    AppCompatTextView rate1Text;
    AppCompatTextView rate2Desc;
    ScaleRatingBar rate2;
    AppCompatTextView rate2Text;
    AppCompatTextView rate3Desc;
    ScaleRatingBar rate3;
    AppCompatTextView rate3Text;
    AppCompatEditText edtContent;
    AppCompatTextView tvLastNumber;
    RecyclerView recyclerPicture;
    AppCompatTextView tvCommit;
    AppCompatTextView mTvTip;
    AppCompatTextView mTvWhomeTip;

    /**
     * Cap on picture cells. The grid holds at most mMaxPicture pictures, plus the placeholder
     * while it is below the cap.
     */
    private final int mMaxPicture = 9;
    private int orderId;
    /**
     * Each stays 0 until its bar changes, and onCommitClick treats 0 as not rated.
     */
    private int rate_number1 = 0;
    private int rate_number2 = 0;
    private int rate_number3 = 0;
    /**
     * mGoodAdapter shows the single goods card. mAdapter holds the picture cells, which end with
     * the type 3 placeholder while fewer than mMaxPicture pictures are present.
     */
    private OrderReturnGoodListAdapter mGoodAdapter;
    private PictureAdatper mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_rating_comment_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("评价");
        // Defaults to 0 when the extra is missing. The same id is sent with both the detail
        // request and the submit request.
        orderId = getIntent().getIntExtra("order_id", 0);
        mGoodAdapter = new OrderReturnGoodListAdapter(R.layout.item_order_return_comment_layout, new ArrayList<>());
        goodList.setLayoutManager(new LinearLayoutManager(mContext));
        goodList.setAdapter(mGoodAdapter);
        // The cast truncates, so a bar at 3.5 is stored as 3. The fromUser flag is not checked, so
        // changes made in code count too.
        rate1.setOnRatingChangeListener((ratingBar, rating, fromUser) -> rate_number1 = (int) rating);
        rate2.setOnRatingChangeListener((ratingBar, rating, fromUser) -> rate_number2 = (int) rating);
        rate3.setOnRatingChangeListener((ratingBar, rating, fromUser) -> rate_number3 = (int) rating);
        List<MultipleItemEntity> pictures = new ArrayList<>();
        // The grid starts with only the add placeholder.
        pictures.add(MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, 3).build());
        mAdapter = PictureAdatper.create(pictures);
        mAdapter.setShowDelete(true);
        recyclerPicture.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerPicture.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the placeholder's image opens the picker. Any other child tap does something
            // only when it is the delete icon.
            if (view.getId() == R.id.ivImage && adapter.getItemViewType(position) == 3) {
                RatingCommentDelegatePermissionsDispatcher.startPictureWithPermissionCheck(this);
            } else if (view.getId() == R.id.iconDelete) {
                // Removing a picture frees a slot. If the placeholder had been dropped at the cap,
                // the last cell is now a picture and the placeholder is appended again, e.g. 9
                // pictures with no placeholder become 8 pictures plus the placeholder.
                mAdapter.remove(position);
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).getItemType() != 3) {
                    mAdapter.addData(MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ITEM_TYPE, 3).build());
                }
            }
        });
        // The response's data.goods_detail is one goods entry. It becomes the only card in
        // mGoodAdapter, and its num fills the quantity line through the send_number_goods format.
        Call call = RestClient.builder().url("v1/review/order-review-detail")
                .params("order_id", orderId)
                .raw()
                .success(response -> {
                    JSONObject detail = JSON.parseObject(response).getJSONObject("data").getJSONObject("goods_detail");
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    entity.setField(CommonOb.CommonFields.TITLE, detail.getString("goods_title"));
                    entity.setField(CommonOb.CommonFields.SUBTITLE, detail.getString("sku_name"));
                    entity.setField(CommonOb.CommonFields.PRICE, detail.getString("price"));
                    entity.setField(CommonOb.CommonFields.NUMBER, detail.getIntValue("num"));
                    entity.setField(CommonOb.MultipleFields.IMAGE_URL, detail.getString("img"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_9, detail.getString("platform_type"));
                    entity.setField(CommonOb.MultipleFields.ORDER_TYPE, detail.getIntValue("order_type"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_44, detail.getDoubleValue("microbean"));
                    mGoodAdapter.addData(entity);
                    tvGoodNumber.setText(String.format(getString(R.string.send_number_goods), String.valueOf(detail.getIntValue("num"))));
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    void onBackClick() {
        finish();
    }

    void onCommitClick() {
        // Ratings are checked in the order 1, 2, 3. The prompt names the first unrated one by the
        // current text of its label view.
        if (rate_number1 == 0 || rate_number2 == 0 || rate_number3 == 0) {
            AppCompatTextView desc = rate_number1 == 0 ? rate1Desc : rate_number2 == 0 ? rate2Desc : rate3Desc;
            showMessage("请评价" + desc.getText().toString());
            return;
        }
        // Only a completely empty text is rejected; text made only of spaces passes.
        if (edtContent.getText().toString().isEmpty()) {
            showMessage("请填写评论");
            return;
        }
        List<HashMap<String, String>> imgs = new ArrayList<>();
        // Only type 1 cells are uploaded pictures, so the placeholder (type 3) is skipped. Each
        // picture becomes a map with type image and src set to its URL.
        for (MultipleItemEntity item : mAdapter.getData()) {
            if (item.getItemType() == 1) {
                HashMap<String, String> img = new HashMap<>();
                img.put("type", "image");
                img.put("src", item.getField(CommonOb.MultipleFields.IMAGE_URL));
                imgs.add(img);
            }
        }
        // img is sent as an empty string when no picture was added, and otherwise as the list of
        // maps. On success the screen shows a message and closes.
        Call call = RestClient.builder().url("v1/review/set-order-review")
                .loader(mContext)
                .params("order_id", orderId)
                .params("rate_1", rate_number1)
                .params("rate_2", rate_number2)
                .params("rate_3", rate_number3)
                .params("content", edtContent.getText().toString())
                .params("img", imgs.isEmpty() ? "" : imgs)
                .raw()
                .success(response -> {
                    showMessage("提交成功");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Room left is mMaxPicture minus the pictures already present. The list size counts the
     * placeholder, hence the + 1: with 3 pictures the size is 4, so 9 - 4 + 1 = 6 more may be
     * picked. The picker is reached only from the placeholder, so the placeholder is present here.
     */
    void startPicture() {
        ImagePicker.withMulti(new WeChatCameraChoosePresenter())
                .setMaxCount(mMaxPicture - mAdapter.getData().size() + 1)
                .mimeTypes(MimeType.ofImage())
                .pick(this, items -> {
                    // Only the local paths are kept, and they are uploaded together in one
                    // request.
                    List<String> paths = new ArrayList<>();
                    for (ImageItem item : items) {
                        paths.add(item.getPath());
                    }
                    uploadImage(paths);
                });
    }

    /**
     * The files are sent under the part name avatar. The response's data is read as an array of
     * URL strings.
     */
    private void uploadImage(List<String> paths) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(paths)
                .success(response -> {
                    JSONArray array = JSON.parseObject(response).getJSONArray("data");
                    for (int i = 0; array != null && i < array.size(); i++) {
                        // Inserting at size - 1 keeps the placeholder last. A null data array adds
                        // nothing.
                        mAdapter.addData(mAdapter.getData().size() - 1, MultipleItemEntity.builder()
                                .setItemType(1)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, array.getString(i))
                                .build());
                    }
                    // At mMaxPicture pictures the list is mMaxPicture + 1 long, so the trailing
                    // placeholder is dropped. No more pictures can be added until one is deleted.
                    if (mAdapter.getData().size() == mMaxPicture + 1) {
                        mAdapter.remove(mAdapter.getData().size() - 1);
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permissions dispatcher, which then runs startPicture or one of
        // the three handlers below.
        RatingCommentDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this before asking again. The request is handed to the dialog so the
     * dialog can proceed with it or cancel it.
     */
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePernissionDenied() {
        showMessage("不允许访问存储，不能添加图片");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }
}
