// The stand-in for the app's backend: a success answer with its own message (some screens toast it).
package standin.backend;

/** Handler result when the envelope's message matters; any other result is sent with message "ok". */
final class Reply {
    final String message;
    final Object data;

    private Reply(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    static Reply of(String message, Object data) {
        return new Reply(message, data);
    }
}
