/*
 * Binds a mixed feed of community posts to a RecyclerView. Each MultipleItemEntity carries an item
 * type from 1 to 7; init maps that type to a layout, and convert uses the same type to pick one
 * show method. The show method reads fields from the entity and fills the matching views. Types 4
 * and 5 scale their images to the shared, lazily computed imgWidth2. Several rows register child
 * click listeners, so like and share taps reach the base adapter's item-child click callback, and
 * type 2 builds a nested ImageAdapter on every bind.
 */
package mall.weizhegou.coummunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import mall.weizhegou.coummunity.R;
import mall.weizhegou.coummunity.util.CmTonnyUtil;
import mall.weizhegou.coummunity.util.CommunityNavigationUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The row view type comes from MultipleItemEntity.getItemType(), and the base class inflates the
 * layout registered for that number.
 */
public class CmItemAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Target image width in pixels, converted from 171 pt on the first bind. It stays 0 until
     * convert has run once, and showSubject and showSqGoods divide and scale with it.
     */
    private int imgWidth2;

    /**
     * Factory for callers that hold a DataConverter; the list returned by its convert() becomes
     * the adapter data.
     */
    public static CmItemAdapter create(DataConverter converter) {
        return new CmItemAdapter(converter.convert());
    }

    public CmItemAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Registers the layout for each item type number. The switch in convert uses the same numbers,
     * so a new type needs both an addItemType call here and a case there.
     */
    private void init() {
//        普通文本
        addItemType(3, R.layout.cm_item_img_text_layout);

//        图文 banner
        addItemType(1, R.layout.cm_item_img_banner_layout);

//        图集
        addItemType(2, R.layout.cm_item_img_img_list_layout);

//        种草实拍/视频
        addItemType(4, R.layout.cm_item_img_goods_layout);

        addItemType(5, R.layout.cm_item_subject);

        addItemType(6, R.layout.community_video_set_item);

        addItemType(7, R.layout.empty_list_order);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        // Computed at bind time because it needs mContext; the zero check makes every later bind
        // reuse the cached pixel value.
        if (imgWidth2 == 0)
            imgWidth2 = AutoSizeUtils.pt2px(mContext, 171);
        // An empty entity returns before any view is touched, so the row is left as it was.
        if (EmptyUtils.isEmpty(item))
            return;
        // A type with no case here, such as any number outside 1 to 7, falls through without
        // binding.
        switch (item.getItemType()) {
            case 1:
                showSqBanner(helper, item);
                break;
            case 2:
                showSqImgList(helper, item);
                break;
            case 3:
                showSqTextAndImg(helper, item);
                break;
            case 4:
                showSqGoods(helper, item);
                break;
            case 5:
                showSubject(helper, item);
                break;
            case 6:
                showVideo(helper, item);
                break;
            // Type 7 is the empty-list row; it reads no entity fields and only shows a fixed
            // no-data text.
            case 7:
                AppCompatTextView tvText = helper.getView(R.id.tvText);
                tvText.setText("暂无数据");
                break;
        }
    }

    /**
     * Binds a video row: a thumbnail with 8 pt rounded corners, the duration, play, share and like
     * counts, and a like icon tinted by EXTEND_4. EXTEND_1 to EXTEND_3 are read as Strings, so the
     * counts must arrive already formatted.
     */
    private void showVideo(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivThumb = helper.getView(R.id.ivThumb);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String playTotal = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String likeNumber = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String share = item.getField(CommonOb.ExtendFields.EXTEND_3);
        TextBoldView tvVideoTitle = helper.getView(R.id.tvVideoTitle);
        // EXTEND_4 is unboxed to boolean, so entities of this type must always carry it; true
        // gives the blue like color, false the grey one.
        boolean isLike = item.getField(CommonOb.ExtendFields.EXTEND_4);
        //        点赞颜色
        helper.setTextColor(R.id.iconLike,
                ContextCompat.getColor(
                        mContext,
                        isLike ? R.color.ec_color_00a0e9 : R.color.ec_color_text_919499
                )
        );
        helper.setText(R.id.tvVideoTime, time);
        // The play count gets a fixed suffix, e.g. "12" is shown as "12次播放".
        helper.setText(R.id.tvVideoNumber, playTotal + "次播放");
        helper.setText(R.id.tvShareNumber, share);
        helper.setText(R.id.tvLikeNumber, likeNumber);
        helper.setText(R.id.iconLike, "{icon-7d5}");
        helper.setText(R.id.iconShare, "{icon-745}");
//        图片
        ImageShowUtils.load(
                mContext,
                ivThumb,
                url,
                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8))
        );

        // Both the like and share containers and the individual icon and count views are
        // registered, so a tap on any of them reaches the child click callback, and the handler
        // must tell them apart by view id.
        helper.addOnClickListener(R.id.cm_item_img_text_share_cl);
        helper.addOnClickListener(R.id.cm_item_img_text_like_cl);
        helper.addOnClickListener(R.id.iconLike);
        helper.addOnClickListener(R.id.tvLikeNumber);
        helper.addOnClickListener(R.id.iconShare);
        helper.addOnClickListener(R.id.tvShareNumber);

        tvVideoTitle.setText(title);
    }

    /**
     * Binds a subject card: an optional title, an optional image scaled to imgWidth2 with its
     * aspect ratio kept, and badges chosen by EXTEND_5.
     */
    private void showSubject(MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        TextBoldView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(title);
        // An empty title hides the view entirely, so the image takes its space.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageView ivImage = helper.getView(R.id.ivImage);
        if (!TextUtils.isEmpty(imgUrl)) {
            ivImage.setVisibility(View.VISIBLE);
            // LEFT and RIGHT hold the source image width and height. The height is scaled by
            // imgWidth2 / width with the multiplication done first: a 600×800 source with
            // imgWidth2 = 342 px gives 800*342/600 = 456 px.
            Integer imgWidth0 = item.getField(CommonOb.MultipleFields.LEFT);
            Integer imgHeight0 = item.getField(CommonOb.MultipleFields.RIGHT);

//            计算出缩放后的高度
            int targetHeight = imgHeight0 * imgWidth2 / imgWidth0;
            // The view's own params object is changed and set back, so the row is laid out at the
            // new size before the image loads.
            ViewGroup.LayoutParams params = ivImage.getLayoutParams();
            params.height = targetHeight;
            params.width = imgWidth2;
            ivImage.setLayoutParams(params);

            // CenterCrop runs before rounding, so the corners are cut from the cropped bitmap.
            // With no title only the top corners are rounded; otherwise all four are.
            ImageShowUtils.load(mContext, ivImage, imgUrl,
                    ImageOptionUtils.getNormalOptions().
                            transform(
                                    new CenterCrop(),
                                    new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8), 0,
                                            TextUtils.isEmpty(title) ? RoundedCornersTransformation.CornerType.TOP : RoundedCornersTransformation.CornerType.ALL)
                            )
            );
        } else {
            ivImage.setVisibility(View.GONE);
        }
        boolean isVideo = false;
        boolean isSet = false;
        // EXTEND_5 drives two flags: 6 sets both isVideo and isSet, 5 sets only isSet, and 4 sets
        // only isVideo; any other value sets neither.
        int type = item.getField(CommonOb.ExtendFields.EXTEND_5);
        if (type == 6) {
            isVideo = true;
            isSet = true;
        } else if (type == 5) {
            isSet = true;
        } else if (type == 4) {
            isVideo = true;
        }
        String count = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        // setGone takes a visible flag, so true shows the view. For type 4 the video badge, the
        // count and the duration show. For 5 or 6 the set badge and background show, and both the
        // count and the duration are hidden.
        helper.setGone(R.id.ivVideo, isVideo);
        helper.setGone(R.id.ivSet, isSet);
        helper.setGone(R.id.ivBg, isSet);
        helper.setGone(R.id.tvShowTime, isSet ? false : true);
        helper.setGone(R.id.tvVideoTime, isSet ? false : (isVideo ? true : false));
        // The suffix follows isVideo, e.g. count "30" reads "30次播放" for a video and "30次阅读"
        // otherwise.
        helper.setText(R.id.tvShowTime, count + (isVideo ? "次播放" : "次阅读"));
        helper.setText(R.id.tvVideoTime, time);
    }
    /**
     * Binds a goods card: an image scaled like showSubject but always rounded on top only, the
     * title, the watch, like and share counts, and a like icon tinted red when EXTEND_4 is true.
     */
    private void showSqGoods(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView goodImg = helper.getView(R.id.cm_item_goods_img);
        AppCompatTextView watchNumber = helper.getView(R.id.cm_item_goods_watch_number);
        AppCompatTextView likeNumber = helper.getView(R.id.tvLikeNumber);
        AppCompatTextView shareNumber = helper.getView(R.id.tvShareNumber);
        TextBoldView goodTitle = helper.getView(R.id.cm_item_goods_title);

        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        int type = item.getField(CommonOb.ExtendFields.EXTEND_5);
        boolean isSet = false;
        boolean isVideo = false;
        // EXTEND_5 of 2 sets isSet and 3 sets isVideo; any other value leaves both false.
        if (type == 2) {//合集
            isSet = true;
        } else if (type == 3) {//视频
            isVideo = true;
        }
        // ivBg shows only for type 2. Each nested ternary below reduces to !isSet && !isVideo, so
        // the mark and the like and share views show only when the type is neither 2 nor 3.
        helper.setGone(R.id.ivBg, isSet);
        helper.setGone(R.id.cm_item_goods_mark, isSet ? false : (isVideo ? false : true));
        helper.setGone(R.id.iconLike, isSet ? false : (isVideo ? false : true));
        helper.setGone(R.id.tvLikeNumber, isSet ? false : (isVideo ? false : true));
        helper.setGone(R.id.iconShare, isSet ? false : (isVideo ? false : true));
        helper.setGone(R.id.tvShareNumber, isSet ? false : (isVideo ? false : true));
        if (TextUtils.isEmpty(imgUrl)) {
            goodImg.setVisibility(View.GONE);
        } else {
            goodImg.setVisibility(View.VISIBLE);
            // Same scaling as showSubject: the height is the source height times imgWidth2 divided
            // by the source width.
            Integer imgWidth0 = item.getField(CommonOb.MultipleFields.LEFT);
            Integer imgHeight0 = item.getField(CommonOb.MultipleFields.RIGHT);

//            计算出缩放后的高度
            int targetHeight = imgHeight0 * imgWidth2 / imgWidth0;
            ViewGroup.LayoutParams params = goodImg.getLayoutParams();
            params.height = targetHeight;
            params.width = imgWidth2;
            goodImg.setLayoutParams(params);

            ImageShowUtils.load(mContext, goodImg, imgUrl,
                    ImageOptionUtils.getNormalOptions().
                            transform(
                                    new CenterCrop(),
                                    new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8), 0,
                                            RoundedCornersTransformation.CornerType.TOP)
                            )
            );
        }

        String watchCount = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String likeCount = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String shareCount = item.getField(CommonOb.ExtendFields.EXTEND_3);

        watchNumber.setText(String.valueOf(watchCount));
        likeNumber.setText(String.valueOf(likeCount));
        shareNumber.setText(String.valueOf(shareCount));
        goodTitle.setText((String) item.getField(CommonOb.MultipleFields.TITLE));
        // EXTEND_4 is unboxed to boolean, so entities of this type must always carry it.
        boolean isLike = item.getField(CommonOb.ExtendFields.EXTEND_4);

//        点赞颜色
        helper.setTextColor(R.id.iconLike,
                ContextCompat.getColor(
                        mContext,
                        isLike ? R.color.ec_color_text_f8160d : R.color.ec_color_text_919499
                )
        );
        // Only the icon and count views are registered here, not containers; while the type checks
        // above keep them hidden, they receive no taps.
        helper.addOnClickListener(R.id.iconLike);
        helper.addOnClickListener(R.id.tvLikeNumber);
        helper.addOnClickListener(R.id.iconShare);
        helper.addOnClickListener(R.id.tvShareNumber);

    }

    /**
     * 广场图文列表
     */
    private void showSqImgList(MultipleViewHolder helper, MultipleItemEntity item) {
        // Binds a post with a strip of images. The layout manager depends on the image count, a
        // new ImageAdapter is built on every bind, and tapping any image opens the post.
        RecyclerView recyclerView = helper.getView(R.id.cm_item_img_list_rcl);
        TextBoldView textView = helper.getView(R.id.cm_item_img_list_text);
        List imgList = item.getField(CommonOb.MultipleFields.LIST);
        // A missing list becomes empty, so size is 0 and the one-column grid fallback below is
        // used.
        if (imgList == null)
            imgList = new ArrayList<>();
        int size = imgList.size();
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // More than three images scroll horizontally in a single line. One to three fill a grid
        // with that many columns, e.g. 2 images give two equal columns.
        if (size > 3) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        } else if (size > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, size));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        }

        // The image count is passed to the nested adapter through setDataSize before it is
        // attached.
        ImageAdapter imageAdapter = new ImageAdapter(R.layout.cm_item_img_layout, imgList);
        imageAdapter.setDataSize(size);

        recyclerView.setAdapter(imageAdapter);
        // A tap on any image navigates with the whole post entity, not with the tapped image.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> CommunityNavigationUtil.itemNavigation(mContext, item));

        // STATUS holds the pinned flag. When true, the title goes through CmTonnyUtil.addTagZd
        // with the "置顶" tag; otherwise plain text is set, and only when the title is non-empty.
        boolean isTop = item.getField(CommonOb.MultipleFields.STATUS);
        if (isTop) {
            CmTonnyUtil.addTagZd(textView, title, "置顶");
        } else {
            if (EmptyUtils.isNotEmpty(title)) {
                textView.setText(title);
            }
        }
    }

    /**
     * 广场 banner
     */
    private void showSqBanner(MultipleViewHolder helper, MultipleItemEntity item) {
        // Binds a banner post: one image with 4 pt rounded corners that is hidden when the URL is
        // empty, and the title under the same pinned-tag rule as the other square rows.
        TextBoldView textView = helper.getView(R.id.cm_item_banner_text);
        AppCompatImageView imageView = helper.getView(R.id.cm_item_banner_img);
        List<String> images = item.getField(CommonOb.CommonFields.LIST);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        if (EmptyUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageShowUtils.load(mContext, imageView, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
            imageView.setVisibility(View.VISIBLE);
        }
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        boolean isTop = item.getField(CommonOb.MultipleFields.STATUS);
        if (isTop) {
            CmTonnyUtil.addTagZd(textView, title, "置顶");
        } else {
            if (EmptyUtils.isNotEmpty(title)) {
                textView.setText(title);
            }
        }
    }

    /**
     * 广场图文
     */
    private void showSqTextAndImg(MultipleViewHolder helper, MultipleItemEntity item) {
        // Binds a text post with an optional image. The like block's constraints are rewritten on
        // every bind depending on whether the image is present.
        TextBoldView textView = helper.getView(R.id.cm_item_img_text_text);
        AppCompatTextView subTextView = helper.getView(R.id.cm_item_img_text_sub_text);
        AppCompatImageView imageView = helper.getView(R.id.cm_item_img_text_img);
        AppCompatTextView watchNumberTextView = helper.getView(R.id.cm_item_img_text_watch_number);
        IconTextView likeTextView = helper.getView(R.id.cm_item_img_text_like);
        AppCompatTextView likeNumberTextView = helper.getView(R.id.cm_item_img_text_like_number);
        ConstraintLayout likeCl = helper.getView(R.id.cm_item_img_text_like_cl);
        AppCompatTextView shareNumberTextView = helper.getView(R.id.cm_item_img_text_share_number);

        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        subTextView.setText(subTitle);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String id = item.getField(CommonOb.MultipleFields.ID);

        boolean isTop = item.getField(CommonOb.MultipleFields.STATUS);
        if (isTop) {
            CmTonnyUtil.addTagZd(textView, title, "置顶");
        } else {
            if (EmptyUtils.isNotEmpty(title)) {
                textView.setText(title);
            }
        }


        // Without an image, the like block is anchored only to the left of the share block with a
        // 30 pt right margin, and its left constraint is cleared (-1 is ConstraintLayout's unset
        // value). With an image it sits between the watch and share blocks with no margin. Both
        // branches set all four fields, so a recycled row does not keep the other layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) likeCl.getLayoutParams();
        if (EmptyUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
            layoutParams.rightToLeft = R.id.cm_item_img_text_share_cl;
            layoutParams.topToBottom = R.id.cm_item_img_text_sub_text;
            layoutParams.leftToRight = -1;
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 30);
        } else {
            ImageShowUtils.load(mContext, imageView, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));
            imageView.setVisibility(View.VISIBLE);
            layoutParams.rightToLeft = R.id.cm_item_img_text_share_cl;
            layoutParams.topToBottom = R.id.cm_item_img_text_sub_text;
            layoutParams.leftToRight = R.id.cm_item_img_text_watch_cl;
            layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 0);
        }
        likeCl.setLayoutParams(layoutParams);

        String watchCount = item.getField(CommonOb.ExtendFields.EXTEND_1);
        String likeCount = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String shareCount = item.getField(CommonOb.ExtendFields.EXTEND_3);
        boolean like = item.getField(CommonOb.ExtendFields.EXTEND_4);
        // A liked post tints the like icon blue, the same color showVideo uses.
        if (like) {
            likeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        } else {
            likeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
        }
        watchNumberTextView.setText(String.valueOf(watchCount));
        likeNumberTextView.setText(String.valueOf(likeCount));
        shareNumberTextView.setText(String.valueOf(shareCount));

        // Only the share and like containers are registered, so taps are reported for the
        // containers rather than for their inner icon and count views.
        helper.addOnClickListener(R.id.cm_item_img_text_share_cl);
        helper.addOnClickListener(R.id.cm_item_img_text_like_cl);
        helper.addOnClickListener(R.id.cm_item_img_text_share_cl);
    }
}
