package com.rallemex.rallemex.ar2;

/**
 * Checked exception carrying an error code together with its message.
 */
public class ApplicationException extends Exception {
    private static final long serialVersionUID = 2;
    public final int errorCode;
    public final String message;

    /**
     * The message is kept as a public field as well as passed to super, so getMessage() returns
     * the same string.
     */
    public ApplicationException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }
}
