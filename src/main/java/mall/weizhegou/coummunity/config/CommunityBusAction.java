/*
 * Declares two string keys, one named for praise counts and one for share counts.
 */
package mall.weizhegou.coummunity.config;

public class CommunityBusAction {

    public static final String COMMUNITY_PRAISE_NUMBER = "community_praise_number";
    public static final String COMMUNITY_SHARE_NUMBER = "community_share_number";

}
