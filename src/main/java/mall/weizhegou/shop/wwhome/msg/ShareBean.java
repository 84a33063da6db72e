/*
 * Holds public fields whose setters assign them unchanged; show_friend_flag alone is private and
 * is reached only through its getter and setter. The int fields stay 0 and the strings stay null
 * until they are set. shareType is a string while invite_type and shareWex are numbers, so callers
 * must pass each one in that form.
 */
package mall.weizhegou.shop.wwhome.msg;

/**
 * What a garden share or invitation carries: invite type, share channel, member ids and flags.
 */
public class ShareBean {
    public int invite_type;
    public String shareType;
    public String uid;
    public String rid;
    public int shareWex;
    private int show_friend_flag;

    public void setInvite_type(int invite_type) {
        this.invite_type = invite_type;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setShareWex(int shareWex) {
        this.shareWex = shareWex;
    }

    public int getShow_friend_flag() {
        return show_friend_flag;
    }

    public void setShow_friend_flag(int show_friend_flag) {
        this.show_friend_flag = show_friend_flag;
    }
}
