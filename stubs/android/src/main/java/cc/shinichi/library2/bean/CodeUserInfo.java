// Stand-in for BigImageViewPager (the app's fork, library2): CodeUserInfo, what a poster page's QR code shows of its sharer.
package cc.shinichi.library2.bean;

public class CodeUserInfo {
    public int type;
    public String img_url;
    public String default_url;
    public int platform;
    public String share_type;
    public String goods_end_str;
}
