// The stand-in for the app's backend: the garden's socket (wss://msg-ws.shop.example).
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The garden socket as the app's WwSocketListener and WHomePageActivity speak it, over ChatSocket's
 * frames: every frame is a JSON object {auth_key, person_id, msg_type, message}. 20000 opens the
 * member's garden (answered 20001, to which the app says 20002), 10001 is the heartbeat, 24000 a
 * read notice, 21200 a message for a garden's board (answered 21200 with its outcome, the board then
 * asks for its list again). The stand-in sends 21000 {message: {be_type, be_num, be_message, be_extra}} for each
 * change of the member's water or tree that GardenApi makes. A frame without a valid token is
 * answered 10000 and the socket closes.
 */
final class GardenSocket extends ChatSocket {
    static final String HOST = "msg-ws.shop.example";
    private static final List<GardenSocket> OPEN = new CopyOnWriteArrayList<>();
    private long memberId;

    GardenSocket(State st, InputStream in, OutputStream out) {
        super(st, in, out);
    }

    @Override
    boolean onText(String text) throws IOException {
        JSONObject f = JSON.parseObject(text);
        JSONObject who;
        synchronized (st) {
            String key = f.getString("auth_key");
            if (key != null && key.regionMatches(true, 0, "Bearer", 0, 6)) key = key.substring(6).trim();
            who = st.memberByToken(key);
        }
        if (who == null) {
            send(State.of("msg_type", 10000, "message", "登录已失效，请重新登录"));
            return false;
        }
        if (f.getIntValue("msg_type") == 20000 && memberId == 0) {
            memberId = who.getLongValue("id");
            OPEN.add(this);
            send(State.of("msg_type", 20001, "message", "welcome"));
        } else if (f.getIntValue("msg_type") == 21200) {
            String outcome;
            synchronized (st) {
                outcome = GardenApi.leaveMessage(st, who.getLongValue("id"), f);
            }
            send(State.of("msg_type", 21200, "message", outcome));
        }
        return true;
    }

    @Override
    void closed() {
        OPEN.remove(this);
    }

    /** Sends each change to the member's open garden sockets. */
    static void push(long memberId, JSONArray changes) {
        for (GardenSocket s : OPEN) {
            if (s.memberId != memberId) continue;
            for (Object c : changes) {
                try {
                    s.send(State.of("msg_type", 21000, "message", c));
                } catch (IOException e) {
                    OPEN.remove(s);
                }
            }
        }
    }
}
