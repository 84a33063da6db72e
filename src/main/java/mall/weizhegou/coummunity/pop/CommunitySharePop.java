/*
 * Popup that shares a community item and reports the share back to the server. The constructor
 * reads the item type, id, title, content and image from the entity. It picks a WECHAT h5 prefix
 * and a MINI path prefix by type, then appends the current user id and item id to build url and
 * mpPath. Each of the two share buttons calls ShareUtil with these values and then shareClick. A
 * successful response tells the listener that the share count for that id changed.
 */
package mall.weizhegou.coummunity.pop;

import android.content.Context;
import android.text.TextUtils;

import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;

import mall.weizhegou.coummunity.R;
import mall.weizhegou.coummunity.config.CommunityShareUrl;
import mall.weizhegou.coummunity.config.ItemSubType;
import mall.weizhegou.coummunity.config.SubType;

import razerdp.basepopup.BasePopupWindow;

public class CommunitySharePop extends BasePopupWindow {

    private String url;
    private String goods_title;
    private String content;
    private String goods_thumb;

    private Context context;
    private String mpPath = "";

    OnShareNumberChangeListener listener;

    public CommunitySharePop(Context context, MultipleItemEntity entity, OnShareNumberChangeListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.community_pop_share));
        // With an empty entity the constructor stops after setting the layout. No button,
        // including cancel, gets a click handler, and context and listener stay null.
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        long userId = DataBaseUtil.getUserId();
        DataBaseUtil.getMemberType();

        this.context = context;
        this.listener = listener;
        String h5UrlPre = "";
        String mpUrlPre = "";
        // SHARE_STATUE must hold a non-null Integer. List types and unknown values leave both
        // prefixes empty, so the links start with the bare user id, and a banner reuses the
        // article prefixes.
        int status = (int) entity.getField(CommonOb.Share.SHARE_STATUE);
        switch (status) {
            case ItemSubType.TYPE_ARTICLE:
                h5UrlPre = CommunityShareUrl.SHARE_WECHAT_COMMUNITY_ARTICLE_DETAIL;
                mpUrlPre = CommunityShareUrl.SHARE_MINI_COMMUNITY_ARTICLE_DETAIL;
                break;
            case ItemSubType.TYPE_IMAGE_LIST:
                h5UrlPre = CommunityShareUrl.SHARE_WECHAT_COMMUNITY_IMG_DETAIL;
                mpUrlPre = CommunityShareUrl.SHARE_MINI_COMMUNITY_IMG_DETAIL;
                break;
            case ItemSubType.TYPE_BANNER:
                h5UrlPre = CommunityShareUrl.SHARE_WECHAT_COMMUNITY_ARTICLE_DETAIL;
                mpUrlPre = CommunityShareUrl.SHARE_MINI_COMMUNITY_ARTICLE_DETAIL;
                break;
            case ItemSubType.TYPE_VIDEO:
                h5UrlPre = CommunityShareUrl.SHARE_WECHAT_COMMUNITY_VIDEO_DETAIL;
                mpUrlPre = CommunityShareUrl.SHARE_MINI_COMMUNITY_VIDEO_DETAIL;
                break;
            case ItemSubType.TYPE_ARTICLE_LIST:
                break;
            case ItemSubType.TYPE_VIDEO_LIST:
                break;
            default:
                break;
        }

        String id = (String) entity.getField(CommonOb.Share.SHARE_ID);
        // For example, a video item with user id 42 and id "7" gives
        // h5/index.html#/community/videoDetail?uid=42&share_from=goods_link&app_type=android&share_user=42&id=7&is_share=1.
        // The == test matches only when the video case assigned that same constant.
        url = h5UrlPre
                + userId + "&share_from=goods_link&app_type=android&share_user="
                + userId
                + (!TextUtils.isEmpty(id) ? "&id=" + id : "") + (mpUrlPre == CommunityShareUrl.SHARE_MINI_COMMUNITY_VIDEO_DETAIL ? "&is_share=1" : "");
        goods_title = (String) entity.getField(CommonOb.Share.SHARE_TITLE);
        content = (String) entity.getField(CommonOb.Share.SHARE_CONTENT);
        goods_thumb = (String) entity.getField(CommonOb.Share.SHARE_IMG);


        // The same example gives
        // packageInformation/pages/videoDetail/videoDetail?rid=42&id=7&is_share=1, and an empty or
        // null id drops the &id part.
        mpPath = mpUrlPre
                + userId + (!TextUtils.isEmpty(id) ? "&id=" + id : "")
                + (mpUrlPre == CommunityShareUrl.SHARE_MINI_COMMUNITY_VIDEO_DETAIL ? "&is_share=1" : "");

        findViewById(R.id.click_wx).setOnClickListener(v -> {//分享微信联系人
            ShareUtil.shareWithSafe(0, goods_title, content, goods_thumb, url, "", goods_title, mpPath);
            shareClick(SubType.TYPE_SHARE_SESSION, id);
        });

        findViewById(R.id.click_wx_f).setOnClickListener(v -> {//分享微信朋友圈
            ShareUtil.shareWithSafe(1, goods_title, content, goods_thumb, url, "", "", mpPath);
            shareClick(SubType.TYPE_SHARE_TIME_LINE, id);
        });

        findViewById(R.id.click_cancel).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * Sends a GET to the art-operate endpoint with the SubType as sub_type and the item id. On
     * success only the two share types reach the listener, so read or praise operations sent
     * through here notify nobody.
     */
    private void shareClick(@SubType int type, String id) {
        RestClient.builder()
                .url("v1/community/article/art-operate")
                .params("sub_type", type)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (type == SubType.TYPE_SHARE_TIME_LINE || type == SubType.TYPE_SHARE_SESSION) {
                            if (null != listener) {
                                listener.onShareNumber(id);
                            }
                        }
                    }
                })
                .build()
                .get();
    }

    /**
     * Implemented by the opener to learn which item id was shared once the server accepted the
     * report.
     */
    public interface OnShareNumberChangeListener {
        void onShareNumber(String id);
    }
}
