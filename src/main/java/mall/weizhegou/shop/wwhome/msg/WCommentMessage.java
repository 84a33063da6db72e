/*
 * Adds the recipient's details and a reply id to Wmessage; MessageBoardActivity sends it as type
 * 21200, with reply_id left null for a new entry.
 */
package mall.weizhegou.shop.wwhome.msg;

/**
 * A message-board entry sent on the garden socket: its text goes to the garden's owner, as a
 * reply to an earlier entry when reply_id is set.
 */
public class WCommentMessage extends Wmessage {
    public String to_person_id;
    public String to_person_name;
    public String to_person_head_picture;
    public String reply_id;
}
