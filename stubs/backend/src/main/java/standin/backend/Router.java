// The stand-in for the app's backend: method + path -> handler table.
package standin.backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Routes "GET v1/x" / "POST v1/y" to handlers; paths are stored without a leading slash. */
final class Router {
    /** Who may call: anyone, anyone (member-aware when a valid token comes), or members only (else 403). */
    enum Auth { PUBLIC, GUEST_OK, MEMBER }

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final Auth auth;
        final Handler handler;
        final boolean unsigned;

        Route(Auth auth, Handler handler, boolean unsigned) {
            this.auth = auth;
            this.handler = handler;
            this.unsigned = unsigned;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> paths = new HashSet<>();

    void get(String path, Auth auth, Handler h) {
        add("GET", path, auth, h, false);
    }

    void post(String path, Auth auth, Handler h) {
        add("POST", path, auth, h, false);
    }

    /** An endpoint the app calls before it has the sign keys (or outside its signing client). */
    void getUnsigned(String path, Auth auth, Handler h) {
        add("GET", path, auth, h, true);
    }

    private void add(String method, String path, Auth auth, Handler h, boolean unsigned) {
        String p = path.replaceAll("^/+", "");
        if (routes.put(method + " " + p, new Route(auth, h, unsigned)) != null) {
            throw new IllegalStateException("route twice: " + method + " " + p);
        }
        paths.add(p);
    }

    Route find(String method, String path) {
        return routes.get(method + " " + path);
    }

    boolean knowsPath(String path) {
        return paths.contains(path);
    }
}
