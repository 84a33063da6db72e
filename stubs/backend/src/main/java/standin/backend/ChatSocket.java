// The stand-in for the app's backend: the customer-service chat socket (wss://imws.shop.example).
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * A WebSocket (RFC 6455: the handshake, text, ping and close frames) over the exchange's own
 * connection: the JDK's HTTP server cannot switch protocols, so the handshake answer and the frames
 * go straight to its raw streams (the tests' JVM opens jdk.httpserver's internals for this).
 * <p>
 * The chat, as the app's CEcSocketListener and ServiceDelegate speak it: every frame is a JSON
 * object {auth_key, person_id, msg_type, msg_content_type, message, sn_type, sn_code, ...}. 2000 or
 * 2001 opens the member's session (auth_key is "Bearer " and its token): the server answers 1006 with the kept
 * history (message = array of messages) and 2005 once an agent has taken the session. 2100 is a
 * message of the member (msg_content_type 1 text, 4 order card, 5 after-sales card, 6 goods card):
 * it is kept in "chat_messages" and sent back as 2100 with its id and time; the agent then answers
 * (1005, person_type 1) that it has the card or the question. 1001 is the heartbeat, 24 ends the
 * session. A frame without a valid token is answered 1100 and the socket closes.
 */
class ChatSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    protected final State st;
    private final InputStream in;
    private final OutputStream out;
    private JSONObject member;

    ChatSocket(State st, InputStream in, OutputStream out) {
        this.st = st;
        this.in = in;
        this.out = out;
    }

    static boolean wants(HttpExchange ex) {
        return "websocket".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Upgrade"));
    }

    /** Answers the handshake on the exchange's connection and serves frames until either side closes. */
    static void serve(HttpExchange ex, State st) throws IOException {
        Object impl = field(ex, "impl");
        InputStream in = (InputStream) field(impl, "ris");
        OutputStream out = (OutputStream) field(impl, "ros");
        String key = ex.getRequestHeaders().getFirst("Sec-WebSocket-Key");
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        (GardenSocket.HOST.equals(host) ? new GardenSocket(st, in, out) : new ChatSocket(st, in, out)).loop();
    }

    private static Object field(Object o, String name) throws IOException {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IOException("the chat socket needs --add-opens jdk.httpserver/sun.net.httpserver=ALL-UNNAMED", e);
            }
        }
        throw new IOException("no field " + name + " in " + o.getClass());
    }

    void loop() throws IOException {
        try {
            while (true) {
                int b0 = read();
                int b1 = read();
                int op = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = (read() << 8) | read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | read();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) for (int i = 0; i < 4; i++) mask[i] = (byte) read();
                byte[] data = new byte[(int) len];
                for (int i = 0; i < len; i++) data[i] = (byte) (read() ^ mask[i % 4]);
                if (op == 8) {
                    send(8, data);
                    return;
                } else if (op == 9) {
                    send(10, data);
                } else if (op == 1) {
                    if (!onText(new String(data, StandardCharsets.UTF_8))) {
                        send(8, new byte[]{3, (byte) 0xe8});
                        return;
                    }
                }
            }
        } catch (EOFException e) {
            // the app went away
        } finally {
            closed();
            out.close();
        }
    }

    private int read() throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    private void send(int op, byte[] data) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | op);
        if (data.length < 126) frame.write(data.length);
        else if (data.length < 65536) {
            frame.write(126);
            frame.write(data.length >> 8);
            frame.write(data.length & 0xff);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) frame.write((int) ((long) data.length >> (8 * i)) & 0xff);
        }
        frame.write(data);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    /** The app or the stand-in ended the session. */
    void closed() {
    }

    void send(JSONObject o) throws IOException {
        send(1, o.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Handles one frame of the app; false ends the session. */
    boolean onText(String text) throws IOException {
        JSONObject f = JSON.parseObject(text);
        int type = f.getIntValue("msg_type");
        JSONObject reply = null;
        JSONObject agentSays = null;
        synchronized (st) {
            String key = f.getString("auth_key");
            if (key != null && key.regionMatches(true, 0, "Bearer", 0, 6)) key = key.substring(6).trim();
            JSONObject who = st.memberByToken(key);
            if (who == null) {
                send(State.of("msg_type", 1100, "message", "登录已失效，请重新登录"));
                return false;
            }
            member = who;
            if (type == 2000 || type == 2001) {
                JSONArray history = new JSONArray();
                history.addAll(st.where("chat_messages", m -> m.getLongValue("member_id") == member.getLongValue("id")));
                send(State.of("msg_type", 1006, "message", history));
                reply = State.of("msg_type", 2005, "person_type", 1, "msg_content_type", 1, "menu", agent().getJSONArray("menu"),
                        "person_name", agent().getString("name"),
                        "person_head_picture", agent().getString("avatar"), "message", "您好，" + agent().getString("name") + "为您服务",
                        "sn_type", f.getIntValue("sn_type"), "sn_code", f.getString("sn_code"));
            } else if (type == 2100) {
                int content = f.getIntValue("msg_content_type");
                Object message = f.get("message");
                if (content == 1 && (message == null || message.toString().isBlank())) {
                    send(State.of("msg_type", 1100, "message", "不能发送空白消息"));
                    return true;
                }
                reply = keep(member, 2, member.getString("username"), member.getString("avatar"), content, message);
                reply.put("msg_type", 2100);
                String answer = switch (content) {
                    case 4 -> "已收到您的订单，正在为您查询";
                    case 5 -> "已收到您的售后单，正在为您查询进度";
                    case 6 -> "已收到您咨询的商品";
                    default -> "您的问题已记录，客服会尽快答复";
                };
                agentSays = keep(member, 1, agent().getString("name"), agent().getString("avatar"), 1, answer);
                agentSays.put("msg_type", 1005);
            } else if (type == 24) {
                return false;
            }
        }
        if (reply != null) send(reply);
        if (agentSays != null) send(agentSays);
        return true;
    }

    private JSONObject agent() {
        JSONObject a = st.data().getJSONObject("chat_agent");
        return a == null ? State.of("name", "客服", "avatar", "") : a;
    }

    /** Keeps a message of the member's chat (person_type 2 the member, 1 the agent). */
    private JSONObject keep(JSONObject member, int personType, String name, String avatar, int content, Object message) {
        JSONObject m = State.of("id", st.nextId("chat_message"), "member_id", member.getLongValue("id"),
                "person_type", personType, "person_name", name, "person_head_picture", avatar,
                "msg_content_type", content, "message", message, "created_at", State.dateTime(State.now()));
        st.arr("chat_messages").add(m);
        return State.copy(m);
    }
}
