package com.qualeza.latte.ec.good.goodscomment;

import com.qualeza.latte.ec.good.UserCommentActivity;

/**
 * The goods' review list under its other route (/good/good/comment/list, extra id): the same
 * screen as {@link UserCommentActivity}.
 */
public class GoodsCommentListActivity extends UserCommentActivity {
}
