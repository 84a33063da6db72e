// The stand-in for the app's backend: a refusal, sent as HTTP 200 with a non-200 code in the envelope.
package standin.backend;

/** Thrown by handlers; the envelope carries {@link #code} and the message (data optional). */
final class ApiError extends RuntimeException {
    /** No or unknown token on an endpoint that needs a member (the app then signs the user out). */
    static final int TOKEN_INVALID = 403;
    static final int SIGN_ERROR = 401;
    /** Bad or missing parameter, or a request the state does not allow. */
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;
    /** Coupon already held (v1/coupon/ajax-get), as the app's coupon code expects. */
    static final int COUPON_HELD = 40011;

    final int code;
    final Object data;

    ApiError(int code, String message) {
        this(code, message, null);
    }

    ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    static ApiError bad(String message) {
        return new ApiError(BAD_REQUEST, message);
    }
}
