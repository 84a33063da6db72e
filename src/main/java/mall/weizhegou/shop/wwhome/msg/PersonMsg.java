/*
 * Plain public fields with no behaviour; person_id is a long, like the person_id of Wmessage.
 */
package mall.weizhegou.shop.wwhome.msg;

/**
 * The signed-in member as the garden socket's messages carry him: token, id, avatar and name.
 */
public class PersonMsg {
    public String auth_key;
    public long person_id;
    public String person_head_picture;
    public String person_name;
}
