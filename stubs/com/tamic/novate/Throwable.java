/*
 * Stand-in for Novate's com.tamic.novate.Throwable (the library is not served). Written from the
 * app's callers: the error handed to onError/onCancel, with a message and a code.
 */
package com.tamic.novate;

public class Throwable extends Exception {
    /** HTTP status of a failed reply, or -1 when no reply came (I/O error, bad request). */
    private final int code;

    public Throwable(String message, int code, java.lang.Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
