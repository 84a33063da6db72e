/*
 * Public fields that fastjson fills from the board's "other_info" extra; MessageBoardActivity
 * copies them into each message it sends.
 */
package mall.weizhegou.shop.wwhome.msg;

/**
 * The garden's owner as the message board receives him ("other_info"): id, avatar and name.
 */
public class OtherInfo {
    public String to_person_id;
    public String to_person_head_picture;
    public String to_person_name;
}
