/*
 * Limits annotated String values to nine relative share-path prefixes, checked at lint time only.
 * Each prefix ends in a query key and "=" so callers append a value directly. CommunitySharePop
 * appends the user id and then extra parameters.
 */
package mall.weizhegou.coummunity.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {CommunityShareUrl.SHARE_MINI_COMMUNITY_HOME, CommunityShareUrl.SHARE_MINI_COMMUNITY_ARTICLE_DETAIL,
        CommunityShareUrl.SHARE_MINI_COMMUNITY_IMG_DETAIL, CommunityShareUrl.SHARE_MINI_COMMUNITY_VIDEO_DETAIL,
        CommunityShareUrl.SHARE_WECHAT_COMMUNITY_HOME, CommunityShareUrl.SHARE_WECHAT_COMMUNITY_SPECIAL_LIST,
        CommunityShareUrl.SHARE_WECHAT_COMMUNITY_ARTICLE_DETAIL, CommunityShareUrl.SHARE_WECHAT_COMMUNITY_IMG_DETAIL,
        CommunityShareUrl.SHARE_WECHAT_COMMUNITY_VIDEO_DETAIL})
public @interface CommunityShareUrl {

    // These paths under packageInformation/pages end with rid= and serve as the mpPath prefix in
    // CommunitySharePop.
    String SHARE_MINI_COMMUNITY_HOME = "packageInformation/pages/index/index?rid=";
    String SHARE_MINI_COMMUNITY_ARTICLE_DETAIL = "packageInformation/pages/essayDetail/essayDetail?rid=";
    String SHARE_MINI_COMMUNITY_IMG_DETAIL = "packageInformation/pages/photosDetail/photosDetail?rid=";
    String SHARE_MINI_COMMUNITY_VIDEO_DETAIL = "packageInformation/pages/videoDetail/videoDetail?rid=";

    // These h5 hash-route paths end with uid= and carry no host part; CommunitySharePop builds its
    // url from them.
    String SHARE_WECHAT_COMMUNITY_HOME = "h5/index.html#/community?uid=";
    String SHARE_WECHAT_COMMUNITY_SPECIAL_LIST = "h5/index.html#/community/specialList?uid=";
    String SHARE_WECHAT_COMMUNITY_ARTICLE_DETAIL = "h5/index.html#/community/articleDetail?uid=";
    String SHARE_WECHAT_COMMUNITY_IMG_DETAIL = "h5/index.html#/community/imgsDetail?uid=";
    String SHARE_WECHAT_COMMUNITY_VIDEO_DETAIL = "h5/index.html#/community/videoDetail?uid=";
}
