/*
 * Private fields with plain getters and setters, so fastjson reads them through those accessors
 * when it writes the message. Subclasses add their recipient fields as public fields next to
 * these. The sender fields come from the signed-in profile, device_type names the platform, and
 * msg_type chooses what kind of message the text is.
 */
package mall.weizhegou.shop.wwhome.msg;

/**
 * A message sent on the garden socket (JSON through fastjson): who sends it, from which device,
 * its type and text.
 */
public class Wmessage {
    private String auth_key;
    private String person_name;
    private String person_head_picture;
    /**
     * A long, so the profile's user id is stored without narrowing.
     */
    private long person_id;
    /**
     * Set to "android" by MessageBoardActivity.
     */
    private String device_type;
    /**
     * Picks the message's kind; board entries use 21200. It stays 0 when never set.
     */
    private int msg_type;
    private String message;

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getPerson_head_picture() {
        return person_head_picture;
    }

    public void setPerson_head_picture(String person_head_picture) {
        this.person_head_picture = person_head_picture;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
