package mall.weizhegou.shop.wwhome.bean;

import com.qualeza.latte.ui.base.AutoConverObject;

/**
 * The garden order's goods handed to the review screen ("item"): the goods summary the other
 * review lists pass.
 */
public class CommentConvertObject extends AutoConverObject {
}
