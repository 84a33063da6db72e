/*
 * Plain holder for a tab's title text and int status; only the status can change after
 * construction, through setStatus.
 */
package mall.weizhegou.shop.wwhome.bean;

/**
 * One tab title of the rankings' indicator: its text and its status (1 selected, 0 not).
 */
public class MagicTitleBean {
    private String title;
    private int status;

    public MagicTitleBean(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
