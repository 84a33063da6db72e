/*
 * Extends Wmessage with the record id, the recipient's id, name and picture, and a desc text; all
 * of these are public and set directly.
 */
package mall.weizhegou.shop.wwhome.msg;

/**
 * A socket message (type 21300) answering one entry of the garden's record: the record and the
 * member it goes to.
 */
public class WactionMessage extends Wmessage {
    public String wzg_dynamic_id;
    public String to_person_id;
    public String to_person_name;
    public String to_person_head_picture;
    public String desc;
}
