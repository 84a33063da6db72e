/*
 * Shows one picture article, fetched by article_id. getArticle fills the shared images list, which
 * both the thumbnail strip (chooseAdapter) and the banner display, so their indexes line up one to
 * one. A thumbnail tap moves the banner, and a banner page change calls choose, which leaves
 * exactly one entry's STATUS true. Liking goes through actionClick, guarded by isCanClick so only
 * one request runs at a time. Like and share both post MessageEvents with the new counts on the
 * EventBus, and saving the shown picture goes through the permissions dispatcher before
 * downPicture1 runs.
 */
package mall.weizhegou.coummunity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.AndroidDownloadManager;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.coummunity.adapter.ImageChooseAdapter;
import mall.weizhegou.coummunity.pop.CommunityGoodPop;
import mall.weizhegou.coummunity.pop.CommunitySharePop;
import mall.weizhegou.coummunity.ui.ImageBannerHolderCreator;
import mall.weizhegou.coummunity.util.WApiMethod;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Picture article (/community_community/imglist): its pictures in a banner with a strip of
 * thumbnails (the shown one marked), title and text, like, share, the linked goods and saving the
 * shown picture.
 */
public class ImageSpecialActivity extends BaseActivity {

    /**
     * Read from the "article_id" intent extra; sent as "id" in every request and used as the share
     * id.
     */
    private String article_id;
    private ConvenientBanner<MultipleItemEntity> banner;
    private ImageChooseAdapter chooseAdapter;
    /**
     * Backing list shared by the thumbnail adapter and the banner pages; it stays empty until the
     * detail arrives and is filled once.
     */
    private final List<MultipleItemEntity> images = new ArrayList<>();
    private TextView tvLikeNumber;
    private TextView iconLike;
    private TextView tvShareNumber;
    /**
     * The detail's goods_info array, handed as is to CommunityGoodPop; it is null until the detail
     * arrives, or when the key is absent.
     */
    private JSONArray goods;
    /**
     * Built from the detail on success, so it is null until then, and a share tap before that
     * passes null to CommunitySharePop.
     */
    private MultipleItemEntity shareItem;
    /**
     * The detail's is_start: 0 counts as not liked, any other value as liked, both in the like
     * listener and in showLike.
     */
    private int isPraise;
    /**
     * Cleared when a like request starts and set again on its success or its error, so taps in
     * between send no second request.
     */
    private boolean isCanClick = true;

    @Override
    public int setLayout() {
        return R.layout.cm_activity_image_special;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        article_id = getIntent().getStringExtra("article_id");
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        banner = findViewById(R.id.banner);
        tvLikeNumber = findViewById(R.id.tvLikeNumber);
        iconLike = findViewById(R.id.iconLike);
        tvShareNumber = findViewById(R.id.tvShareNumber);
        findViewById(R.id.iconBack).setOnClickListener(v -> onBackPressed());
        RecyclerView list = findViewById(R.id.imgList);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        chooseAdapter = new ImageChooseAdapter(R.layout.cm_item_img_choose, images);
        list.setAdapter(chooseAdapter);
        // A thumbnail tap moves the banner to the same index and marks that thumbnail, keeping the
        // strip and the banner on one picture.
        chooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            banner.setcurrentitem(position);
            choose(position);
        });
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                choose(position);
            }
        });
        // One listener serves both the heart icon and the count: it sends type 3 (like) when
        // isPraise is 0, otherwise 4 (take the like back).
        View.OnClickListener like = v -> {
            if (isCanClick) {
                isCanClick = false;
                actionClick(isPraise == 0 ? 3 : 4);
            }
        };
        iconLike.setOnClickListener(like);
        tvLikeNumber.setOnClickListener(like);
        // The callback runs after a share. The shown count is parsed and raised by one, and the id
        // is posted; a non-numeric count only logs the NumberFormatException, and then neither the
        // text nor the event changes.
        View.OnClickListener share = v -> new CommunitySharePop(mContext, shareItem, id -> {
            try {
                tvShareNumber.setText(String.valueOf(Integer.parseInt(tvShareNumber.getText().toString()) + 1));
                EventBus.getDefault().post(new MessageEvent<>("community_share_number", id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }).showPopupWindow();
        findViewById(R.id.iconShare).setOnClickListener(share);
        tvShareNumber.setOnClickListener(share);
        findViewById(R.id.tvGoodNumber).setOnClickListener(v -> new CommunityGoodPop(mContext, goods).showPopupWindow());
        // Does nothing while images is empty. Otherwise it takes the url at the banner's current
        // index, which is valid in images because both use the same list.
        findViewById(R.id.tvSave).setOnClickListener(v -> {
            if (!images.isEmpty()) {
                String url = images.get(banner.getCurrentItem()).getField(CommonOb.MultipleFields.IMAGE_URL);
                ImageSpecialActivityPermissionsDispatcher.downPicture1WithPermissionCheck(this, url);
            }
        });
        getArticle();
    }

    /**
     * Sets STATUS true only at position and false everywhere else, then redraws the whole strip; a
     * position outside the list leaves every entry false.
     */
    private void choose(int position) {
        for (int i = 0; i < images.size(); i++) {
            images.get(i).setField(CommonOb.MultipleFields.STATUS, i == position);
        }
        chooseAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the detail with a loader and keeps the Call in mCalls. On success it fills the
     * title, the text (hidden when empty), the pictures, the goods count, the like state and both
     * counts, then builds shareItem.
     */
    private void getArticle() {
        Call call = RestClient.builder()
                .url(WApiMethod.WEI_WEI_SQ_ARTICLE_DETAIL)
                .loader(mContext)
                .params("id", article_id)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    String title = data.getString("title");
                    String description = data.getString("description");
                    ((TextView) findViewById(R.id.tvTitle)).setText(title);
                    TextView tvDesc = findViewById(R.id.tvDesc);
                    tvDesc.setText(description);
                    tvDesc.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
                    JSONArray content = data.getJSONArray("content");
                    // A missing content array gives n = 0, so no pictures are added. The first
                    // picture starts with STATUS true to match the banner's first page.
                    for (int i = 0, n = content == null ? 0 : content.size(); i < n; i++) {
                        images.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, content.getJSONObject(i).getString("src"))
                                .setField(CommonOb.MultipleFields.STATUS, i == 0)
                                .build());
                    }
                    // The strip is refreshed before setPages, so the thumbnails and the banner
                    // pages come from the same filled list.
                    chooseAdapter.notifyDataSetChanged();
                    banner.setPages(new ImageBannerHolderCreator(mContext, banner), images);
                    goods = data.getJSONArray("goods_info");
                    TextView tvGoodNumber = findViewById(R.id.tvGoodNumber);
                    int goodsCount = goods == null ? 0 : goods.size();
                    tvGoodNumber.setText(goodsCount + "个相关商品");
                    // With no goods (goods_info empty or absent), the label is hidden, so the
                    // goods pop cannot be opened from it with nothing to show.
                    tvGoodNumber.setVisibility(goodsCount == 0 ? View.GONE : View.VISIBLE);
                    isPraise = data.getIntValue("is_start");
                    showLike();
                    tvLikeNumber.setText(data.getString("praise_num"));
                    tvShareNumber.setText(data.getString("share_num"));
                    // Carries the article id, cover, description, title and sub_type that
                    // CommunitySharePop receives.
                    shareItem = MultipleItemEntity.builder()
                            .setField(CommonOb.Share.SHARE_ID, article_id)
                            .setField(CommonOb.Share.SHARE_IMG, data.getString("cover"))
                            .setField(CommonOb.Share.SHARE_CONTENT, description)
                            .setField(CommonOb.Share.SHARE_TITLE, title)
                            .setField(CommonOb.Share.SHARE_STATUE, data.getIntValue("sub_type"))
                            .build();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void showLike() {
        // The heart takes the first color when isPraise is 0 and the second otherwise.
        iconLike.setTextColor(ContextCompat.getColor(mContext, isPraise == 0 ? R.color.ec_color_text_202124 : R.color.ec_color_00a0e9));
    }

    /** 3 likes, 4 takes the like back. */
    private void actionClick(int type) {
        // isCanClick is restored on both success and error, so the like button works again
        // whichever way the request ends.
        RestClient.builder()
                .url(WApiMethod.WEI_WEI_SQ_ARTICLE_TOOLS)
                .params("sub_type", type)
                .params("id", article_id)
                .success(response -> {
                    isCanClick = true;
                    try {
                        // The count is adjusted locally rather than reloaded: 12 becomes 13 for
                        // type 3 and 11 for type 4. A non-numeric count stays as shown, but the
                        // like state below still flips.
                        int number = Integer.parseInt(tvLikeNumber.getText().toString());
                        tvLikeNumber.setText(String.valueOf(type == 3 ? number + 1 : number - 1));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    isPraise = type == 3 ? 1 : 0;
                    showLike();
                    // The payload is {article id, "true" or "false" for liked, the count text now
                    // shown}.
                    EventBus.getDefault().post(new MessageEvent<>("community_praise_number",
                            new String[]{article_id, isPraise == 0 ? "false" : "true", tvLikeNumber.getText().toString()}));
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        isCanClick = true;
                    }
                })
                .build()
                .get();
    }

    /**
     * Reached through the dispatcher's WithPermissionCheck call. It starts the download and shows
     * the message at once, without waiting for the download to finish.
     */
    void downPicture1(String url) {
        new AndroidDownloadManager(mContext, url).download();
        showMessage("图片开始保存");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, so a save waiting on the permission goes on once
        // the permission is granted.
        ImageSpecialActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }
}
