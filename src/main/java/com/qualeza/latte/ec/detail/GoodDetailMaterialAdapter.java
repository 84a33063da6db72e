/*
 * Binds the rows of a goods-detail material list in a RecyclerView, where each row's item type
 * (604, 605 or 606) picks both its layout and its bind method through convert. Rows render
 * rich-HTML text. They also wire a copy button that puts the row's subtitle, or else its title, on
 * the clipboard. The 604 and 606 rows add a download button that passes the row's picture and
 * video URL lists to an OnDownLisener before copying the same text. All three types have a "查看全部"
 * control that routes to /good/material with the goods id. Type 604 lays out up to three
 * thumbnails itself, while 606 hands its media to a nested GoodDetailMaterialPicAdapter. That
 * nested adapter receives the QR info stored on this adapter by setQrInfo.
 */
package com.qualeza.latte.ec.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.RichTextUtils;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailMaterialAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Only stored by the second constructor; none of the bind paths shown read it.
     */
    int t_size = 0;

    /**
     * Both constructors must call init so that every item type has a layout registered before the
     * first bind.
     */
    public GoodDetailMaterialAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }
    public GoodDetailMaterialAdapter(List<MultipleItemEntity> data , int t_size) {
        super(data);
        this.t_size = t_size ;
        init();
    }
    /**
     * Maps each item type to its layout. A type not registered here gets no layout, and convert's
     * default branch leaves it unbound.
     */
    private void init() {
        addItemType(604, R.layout.layout_item_material_new_detail);
        addItemType(605, R.layout.layout_item_material_list_text);
        addItemType(606, R.layout.layout_item_material_new2_detail);

    }
    /**
     * Optional callback for the download buttons. When it is null, a download click still copies
     * the text but starts no download.
     */
    OnDownLisener lisener ;
    public void setLisener(OnDownLisener lisener) {
        this.lisener = lisener;
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Guards against an empty item, so a placeholder row binds nothing rather than failing on
        // missing fields.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        final int itemType = item.getItemType();

        switch (itemType) {
            case 604:
                showImgInfo(helper , item);
                break;
            case 605:
                showTextInfo(helper , item);
                break;
            case 606:
                showNewCommentList(helper , item);

                break;
            default:
                break;
        }
    }

    /**
     * Binds a text-only row (type 605): avatar, name, time and HTML content, plus a copy button
     * and a "view all" link.
     */
    private void showTextInfo(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView imageView = helper.getView(R.id.item_avatar);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String shareTime = item.getField(CommonOb.MultipleFields.TIME);
        String content = item.getField(CommonOb.CommonFields.TITLE);
        View itemSl = helper.getView(R.id.itemSl);
        ImageShowUtils.load(mContext, imageView, url, ImageOptionUtils.getCircleAvatarOptions());
        helper.setText(R.id.item_name, name);
        helper.setText(R.id.item_time, shareTime);
        TextView tvContent = helper.getView(R.id.tvContent);

        RichTextUtils.showRichHtmlWithImageUrl(mContext,tvContent,content);
        LinearLayoutCompat tvBtnCopy =  helper.getView(R.id.tvBtnCopy);
        // Copy rule shared with the other row types: SUBTITLE wins only when it is present and
        // non-empty, otherwise the TITLE content is copied. For example, a SUBTITLE of "" still
        // copies the title.
        tvBtnCopy.setOnClickListener((v) ->{


            ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String text = content;
            if (item.containsKey(CommonOb.MultipleFields.SUBTITLE)) {
                String content2 = item.getField(CommonOb.MultipleFields.SUBTITLE);
                if ( !TextUtils.isEmpty(content2)) {
                    text = content2;
                }
            }
            ClipData myClip = ClipData.newPlainText("发圈文案", text);
            myClipboard.setPrimaryClip(myClip);

            ToastUtils.show("文案已复制到剪切板中，请直接粘贴使用");
        } );

        TextView tvStandard = helper.getView(R.id.tvStandard);
        TextView iconRight = helper.getView(R.id.iconRight);
        tvStandard.setText("查看全部");
        // Only the row at layout position 0 shows the "view all" text and arrow, so the link
        // appears once, at the top of the list. Because views are recycled, both branches must set
        // visibility explicitly.
        if ( helper.getLayoutPosition() == 0) {
            tvStandard.setVisibility(View.VISIBLE);
            iconRight.setVisibility(View.VISIBLE);
        } else {
            tvStandard.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
        }
        // EXTEND_99 must hold a Boolean for every 605 and 604 row. INVISIBLE rather than GONE
        // keeps itemSl's space, so row height does not change with the flag.
        boolean status = item.getField(CommonOb.ExtendFields.EXTEND_99);
        if ( status ) {
            itemSl.setVisibility(View.VISIBLE);
        } else {
            itemSl.setVisibility(View.INVISIBLE);
        }

        if ( helper.getLayoutPosition() == 0) {
            tvStandard.setVisibility(View.VISIBLE);
            iconRight.setVisibility(View.VISIBLE);
        } else {
            tvStandard.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
        }
        // GOODS_ID must be a decimal integer string, because Integer.valueOf parses it for the
        // route's int extra.
        tvStandard.setOnClickListener((v) ->{
            String id =  item.getField(CommonOb.MultipleFields.GOODS_ID);
            ARouter.getInstance().build("/good/material")
                    .withInt("id",  Integer.valueOf(id))
                    .navigation();
        } );
        // The arrow reuses the link's click handler, so both views navigate the same way.
        iconRight.setOnClickListener((v) ->{
            tvStandard.performClick();

        });


    }
    /**
     * Binds a 606 row: a title with a "买家秀" fallback, HTML content, and a nested horizontal list
     * of media built from CommonFields.LIST.
     */
    public void showNewCommentList(MultipleViewHolder helper, MultipleItemEntity item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        AppCompatTextView tvStandard = helper.getView(R.id.tvStandard);
        RecyclerView rclview = helper.getView(R.id.comment_list);
        String title = item.getField(CommonOb.CommonFields.TITLE);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        TextBoldView item_name = helper.getView(R.id.item_name);
        if (EmptyUtils.isNotEmpty(name)) {
            item_name.setText(name);
        } else {
            item_name.setText("买家秀");
        }
        RichTextUtils.showRichHtmlWithImageUrl(mContext,tv_content,title);

        List<MultipleItemEntity> listData = item.getField(CommonOb.CommonFields.LIST);
        // Horizontal scrolling is disabled, so the nested list shows only what fits in the row's
        // width and does not compete with the outer list for gestures.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setSmoothScrollbarEnabled(false);

        rclview.setLayoutManager(gridLayoutManager);
        // A new nested adapter is created on every bind and is given the item along with its list.
        // The QR url, flag and content passed next are whatever setQrInfo last stored, or their
        // defaults if it has not been called yet.
        GoodDetailMaterialPicAdapter adapter = new GoodDetailMaterialPicAdapter(listData, item);
        adapter.setQrInfo(qrUrl,is_default,content);
        rclview.setAdapter(adapter);
        tvStandard.setOnClickListener((v) -> {
            String id = item.getField(CommonOb.MultipleFields.GOODS_ID);
            ARouter.getInstance().build("/good/material")
                    .withInt("id", Integer.valueOf(id))
                    .navigation();
        });
        LinearLayoutCompat tvBtnCopy = helper.getView(R.id.tvBtnCopy);
        LinearLayoutCompat tvBtnDown = helper.getView(R.id.tvBtnDown);
        tvBtnCopy.setOnClickListener((v) ->{


            ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String text = title;
            if (item.containsKey(CommonOb.MultipleFields.SUBTITLE)) {
                String content2 = item.getField(CommonOb.MultipleFields.SUBTITLE);
                if ( !TextUtils.isEmpty(content2)) {
                    text = content2;
                }
            }
            ClipData myClip = ClipData.newPlainText("发圈文案", text);
            myClipboard.setPrimaryClip(myClip);

            ToastUtils.show("文案已复制到剪切板中，请直接粘贴使用");
        } );

        // The listener receives CommonFields.ID, not GOODS_ID, together with the EXTEND_11 picture
        // list and the EXTEND_12 video list. The text is then copied without the toast that the
        // copy button shows.
        tvBtnDown.setOnClickListener((v) ->{
            List<String> picStrList = item.getField(CommonOb.ExtendFields.EXTEND_11);
            List<String> videoList = item.getField(CommonOb.ExtendFields.EXTEND_12);

            if (lisener != null) {
                String goodId = item.getField(CommonOb.CommonFields.ID);
                lisener.downPicAndVideo1(goodId, picStrList, videoList );
            }

            ClipboardManager myClipboard = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String text = title;
            if (item.containsKey(CommonOb.MultipleFields.SUBTITLE)) {
                String content2 = item.getField(CommonOb.MultipleFields.SUBTITLE);
                if ( !TextUtils.isEmpty(content2)) {
                    text = content2;
                }
            }
            ClipData myClip = ClipData.newPlainText("发圈文案", text);
            myClipboard.setPrimaryClip(myClip);


        } );

    }
    /**
     * Binds a 604 row: header and content, up to three media thumbnails with play overlays, a "+n"
     * badge for the rest, and copy, download and navigation buttons.
     */
    private void showImgInfo(MultipleViewHolder helper, MultipleItemEntity item) {

        // Re-applies AutoSize's global density conversion to the context's resources before the
        // row is sized, so the pt-based corner radius used in showImage matches the design scale.
        AutoSizeCompat.autoConvertDensityOfGlobal(mContext.getResources());
        String content = item.getField(CommonOb.CommonFields.TITLE);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String shareTime = item.getField(CommonOb.MultipleFields.TIME);
        String goodId = item.getField(CommonOb.MultipleFields.GOODS_ID);

        final AppCompatImageView imageView = helper.getView(R.id.item_avatar);
        View itemSl = helper.getView(R.id.itemSl);
        AppCompatImageView ivImage1 = helper.getView(R.id.ivImage1);
        AppCompatImageView ivImage2 = helper.getView(R.id.ivImage2);
        AppCompatImageView ivImage3 = helper.getView(R.id.ivImage3);
        AppCompatImageView ivImagePlayer_1 = helper.getView(R.id.ivImagePlayer_1);
        AppCompatImageView ivImagePlayer_2 = helper.getView(R.id.ivImagePlayer_2);
        AppCompatImageView ivImagePlayer_3 = helper.getView(R.id.ivImagePlayer_3);
        AppCompatTextView ivMarkNumber = helper.getView(R.id.ivMarkNumber);
        LinearLayoutCompat tvBtnCopy = helper.getView(R.id.tvBtnCopy);
        LinearLayoutCompat tvBtnDown = helper.getView(R.id.tvBtnDown);
        AppCompatTextView tvStandard = helper.getView(R.id.tvStandard);
        TextView iconRight = helper.getView(R.id.iconRight);
        tvStandard.setText("查看全部");
        if ( helper.getLayoutPosition() == 0) {
            tvStandard.setVisibility(View.VISIBLE);
            iconRight.setVisibility(View.VISIBLE);
        } else {
            tvStandard.setVisibility(View.GONE);
            iconRight.setVisibility(View.GONE);
        }
        boolean status = item.getField(CommonOb.ExtendFields.EXTEND_99);
        if ( status ) {
            itemSl.setVisibility(View.VISIBLE);
        } else {
            itemSl.setVisibility(View.INVISIBLE);
        }
        // Empty defaults mark unused slots. An empty img hides that thumbnail, which is made
        // INVISIBLE, keeping the three-column spacing.
        String img1 = "";
        String img2 = "";
        String img3 = "";

        String type1 = "";
        String type2 = "";
        String type3 = "";

        ImageShowUtils.load(mContext, imageView, imageUrl, ImageOptionUtils.getCircleAvatarOptions());
        helper.setText(R.id.item_name, name);
        helper.setText(R.id.item_time, shareTime);
        TextView tv_content = helper.getView(R.id.tv_content);
        RichTextUtils.showRichHtmlWithImageUrl(mContext,tv_content,content);



        List<MultipleItemEntity> listField = item.getField(CommonOb.CommonFields.LIST);
        List<MultipleItemEntity> listImg;
        // A missing LIST is treated as zero media, so the slot logic below never touches null.
        if (listField == null) {
            listImg = new ArrayList<>();
        } else {
            listImg = listField;
        }

        // Starts as the total count and is reduced by the number of slots filled, capped at three.
        // For example, five items fill three slots and leave 2, shown as "+2"; two items leave 0,
        // so the badge is hidden.
        int remainMarkNUm = listImg.size();

        // All overlays are reset to GONE first, because recycled views may still show overlays
        // from a previous row. Only filled slots re-evaluate theirs through changeTypeByImg.
        ivImagePlayer_1.setVisibility(View.GONE);
        ivImagePlayer_2.setVisibility(View.GONE);
        ivImagePlayer_3.setVisibility(View.GONE);
        if (listImg.size() >= 3) {
            MultipleItemEntity itemEntity = listImg.get(0);
            type1 = itemEntity.getField(CommonOb.MultipleFields.TYPE);
            img1 = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            changeTypeByImg(ivImagePlayer_1, type1);
            MultipleItemEntity itemEntity2 = listImg.get(1);
            type2 = itemEntity2.getField(CommonOb.MultipleFields.TYPE);
            img2 = itemEntity2.getField(CommonOb.MultipleFields.IMAGE_URL);
            changeTypeByImg(ivImagePlayer_2, type2);
            MultipleItemEntity itemEntity3 = listImg.get(2);
            type3 = itemEntity3.getField(CommonOb.MultipleFields.TYPE);
            img3 = itemEntity3.getField(CommonOb.MultipleFields.IMAGE_URL);
            changeTypeByImg(ivImagePlayer_3, type3);
            remainMarkNUm -= 3;
        } else if (listImg.size() == 2) {
            MultipleItemEntity itemEntity = listImg.get(0);
            type1 = itemEntity.getField(CommonOb.MultipleFields.TYPE);
            img1 = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            changeTypeByImg(ivImagePlayer_1, type1);
            MultipleItemEntity itemEntity2 = listImg.get(1);
            type2 = itemEntity2.getField(CommonOb.MultipleFields.TYPE);
            img2 = itemEntity2.getField(CommonOb.MultipleFields.IMAGE_URL);
            changeTypeByImg(ivImagePlayer_2, type2);

            remainMarkNUm -= 2;
        } else if (listImg.size() == 1) {
            MultipleItemEntity itemEntity = listImg.get(0);
            type1 = itemEntity.getField(CommonOb.MultipleFields.TYPE);
            img1 = itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            remainMarkNUm -= 1;
            changeTypeByImg(ivImagePlayer_1, type1);
        }
        // Visibility is decided by whether a URL was found, not by the list size, so a filled slot
        // whose IMAGE_URL is empty also stays hidden.
        ivImage1.setVisibility(TextUtils.isEmpty(img1) ? View.INVISIBLE : View.VISIBLE);
        ivImage2.setVisibility(TextUtils.isEmpty(img2) ? View.INVISIBLE : View.VISIBLE);
        ivImage3.setVisibility(TextUtils.isEmpty(img3) ? View.INVISIBLE : View.VISIBLE);
        showImage(ivImage1, img1, type1);
        showImage(ivImage2, img2, type2);
        showImage(ivImage3, img3, type3);

        if (remainMarkNUm > 0) {
            ivMarkNumber.setVisibility(View.VISIBLE);
            ivMarkNumber.setText("+" + remainMarkNUm);
        } else {
            ivMarkNumber.setVisibility(View.GONE);
        }
        // Effectively-final copies are needed so the click lambdas below can capture the slot
        // values.
        String finalImg_1 = img1;
        String finalType_1 = type1;
        String finalImg_2 = img2;
        String finalType_2 = type2;
        String finalImg_3 = img3;
        String finalType_3 = type3;

        List<String> picStrList = item.getField(CommonOb.ExtendFields.EXTEND_11);
        List<String> videoList = item.getField(CommonOb.ExtendFields.EXTEND_12);

        // Each thumbnail passes its slot index (0, 1 or 2), which becomes the start position in
        // the big-image viewer over the EXTEND_12 list captured as videoList.
        ivImage1.setOnClickListener((v) -> {
            chooseTypeByInfo(0,finalType_1, videoList, finalImg_1, ivImagePlayer_1);
        });
        ivImage2.setOnClickListener((v) -> {
            chooseTypeByInfo(1,finalType_2, videoList, finalImg_2, ivImagePlayer_2);
        });
        ivImage3.setOnClickListener((v) -> {
            chooseTypeByInfo(2,finalType_3, videoList, finalImg_3, ivImagePlayer_3);
        });

        // The overlays on the first two slots play their slot's URL directly; the third overlay
        // gets no listener here.
        ivImagePlayer_1.setOnClickListener((v) -> {
            ARouter.getInstance().build("/mine/video/screen/play")
                    .withString("url", finalImg_1)
                    .navigation();
        });
        ivImagePlayer_2.setOnClickListener((v) -> {
            ARouter.getInstance().build("/mine/video/screen/play")
                    .withString("url", finalImg_2)
                    .navigation();
        });

        int finalRemainMarkNUm = remainMarkNUm;
        // With more media than slots, the badge opens the full material page for GOODS_ID; the
        // else branch plays the third slot's URL.
        ivMarkNumber.setOnClickListener((v) ->{
                if (finalRemainMarkNUm > 0) {
                    ARouter.getInstance().build("/good/material").withInt("id", Integer.valueOf(goodId)).navigation();
                } else {
                    ARouter.getInstance().build("/mine/video/screen/play")
                            .withString("url", finalImg_3)
                            .navigation();
                }

        } );

        tvBtnCopy.setOnClickListener((v) -> {
            ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String text = content;
            if (item.containsKey(CommonOb.MultipleFields.SUBTITLE)) {
                String content2 = item.getField(CommonOb.MultipleFields.SUBTITLE);
                if (!TextUtils.isEmpty(content2)) {
                    text = content2;
                }
            }
            ClipData myClip = ClipData.newPlainText("发圈文案", text);
            myClipboard.setPrimaryClip(myClip);

            ToastUtils.show("文案已复制到剪切板中，请直接粘贴使用");
        });

        // Same download-then-copy sequence as in showNewCommentList. The lists are read at bind
        // time, so they are the ones captured in the lambda.
        tvBtnDown.setOnClickListener((v) -> {

            if (lisener != null) {
                String id = item.getField(CommonOb.CommonFields.ID);
                lisener.downPicAndVideo1(id,  picStrList, videoList);
            }

            ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            String text = content;
            if (item.containsKey(CommonOb.MultipleFields.SUBTITLE)) {
                String content2 = item.getField(CommonOb.MultipleFields.SUBTITLE);
                if (!TextUtils.isEmpty(content2)) {
                    text = content2;
                }
            }

            ClipData myClip = ClipData.newPlainText("发圈文案", text);
            myClipboard.setPrimaryClip(myClip);


        });

        // Writes back the field as originally read, null included, not the empty list substituted
        // above.
        item.setField(CommonOb.CommonFields.LIST, listField);
        // Reads EXTEND_1 but navigates only with GOODS_ID, which must parse as an integer.
        tvStandard.setOnClickListener((v) ->{
            String id = item.getField(CommonOb.MultipleFields.GOODS_ID);
            GoodMaterialConverObject item2 = item.getField(CommonOb.ExtendFields.EXTEND_1);

            ARouter.getInstance().build("/good/material")
                    .withInt("id", Integer.valueOf(id))
                    .navigation();
        } );

    }

    /**
     * Only the exact string "image" hides the play overlay; any other type, including an empty
     * one, shows it. The type must not be null.
     */
    private void changeTypeByImg(AppCompatImageView ivImagePlayer_1, String type_1) {
        if ( type_1.equals("image")) {
            ivImagePlayer_1.setVisibility(View.GONE);
        } else {
            ivImagePlayer_1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Images open the big-image viewer at the given position and hide the overlay. Any other type
     * shows the overlay and routes to the video player with this slot's URL.
     */
    private void chooseTypeByInfo(int position,String finalType_1, List<String> finalUrlList, String finalImg_1, AppCompatImageView ivImagePlayer_1) {
        if (finalType_1.equals("image")) {
            showImageBig(position, finalUrlList);
            ivImagePlayer_1.setVisibility(View.GONE);

        } else {
            ivImagePlayer_1.setVisibility(View.VISIBLE);
            ARouter.getInstance().build("/mine/video/screen/play")
                    .withString("url", finalImg_1)
                    .navigation();

        }
    }

    /**
     * Images load their URL unchanged. Other types get the frame-grab query appended unless the
     * URL already contains "?vframe", so the suffix is never added twice. Corners are rounded to
     * 8pt, converted to pixels for the current screen.
     */
    private void showImage(AppCompatImageView ivImage1, String pic1, String type) {
        // Non-image items show the first video frame as thumbnail
        String picOb = type.equals("image") ? pic1 : pic1 + (pic1.contains("?vframe") ? "" : "?vframe/jpg/offset/0");
        ImageShowUtils.load(mContext, ivImage1, picOb
                , ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));

    }

    /**
     * QR values are held only so that each 606 bind can forward them to its nested adapter.
     */
    private String content;
    private String qrUrl;
    private int is_default;
    /**
     * Stores the QR info and rebinds every row, so each nested adapter is recreated with the new
     * values.
     */
    public void setQrInfo(String qrUrl, int is_default, String content) {
        this.qrUrl = qrUrl;
        this.is_default = is_default;
        this.content = content ;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen to download a row's media. It is called with the row id and
     * its picture and video URL lists, which may be null when the row lacks those fields.
     */
    public interface OnDownLisener{
        void downPicAndVideo1(String id ,List<String> picStrList, List<String> videoList);
    }

    /**
     * Opens the full-screen image viewer over the given URL list, starting at the given index.
     */
    public void showImageBig(int position, List<String>imgUrlList) {
        BigImageShowUtils.showImageBig(imgUrlList, position, mContext);
    }
}
