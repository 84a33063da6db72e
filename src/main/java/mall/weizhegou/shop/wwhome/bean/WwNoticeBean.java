/*
 * Plain holder of head, name and text as public fields.
 */
package mall.weizhegou.shop.wwhome.bean;

/**
 * One line of the garden's scrolling notice: avatar, name and text.
 */
public class WwNoticeBean {
    public String head;
    public String name;
    public String text;
}
