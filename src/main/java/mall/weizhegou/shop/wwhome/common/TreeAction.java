/*
 * Both nested classes are empty and have no members; their exact names, with lowercase letters and
 * underscores, are what counts.
 */
package mall.weizhegou.shop.wwhome.common;

/**
 * The tree's bubble texts: each class's simple name is the key of its texts in v1/wei-home/tips.
 */
public class TreeAction {
    public static class wei_home_watering {
    }

    public static class wei_home_touch_tree {
    }
}
