/*
 * Holds the relative request paths for the community article API and the goods detail API, shared
 * as string constants by callers building requests.
 */
package mall.weizhegou.coummunity.util;

public class WApiMethod {
    /**
     * Paths carry no host and no leading slash.
     */
    public static final String WEI_WEI_SQ_ARTICLE = "v1/community/article/list";
    public static final String WEI_WEI_SQ_ARTICLE_DETAIL = "v1/community/article/detail";
    public static final String WEI_WEI_SQ_ARTICLE_MORE_DETAIL = "v1/community/article/more-video";
    public static final String WEI_WEI_SQ_SEARCH_FIND = "v1/community/article/search-words";
    public static final String WEI_WEI_SQ_SEARCH_DEL_WORD = "v1/community/article/del-search-word";
    public static final String WEI_WEI_SQ_ARTICLE_TITLE = "v1/community/article/category-list";
    //文章操作接口
    public static final String WEI_WEI_SQ_ARTICLE_TOOLS = "v1/community/article/art-operate";

    /**商品详情*/
    public static final String GOOD_DETAIL = "v1/goods/detail";

}
