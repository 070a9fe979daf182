package com.melrotro.viper.exception;

/**
 * A failed log in: the server's error code and message when it gave one (0 and none otherwise).
 */
public class LoginException extends Exception {
    private int code;
    private String message;

    public LoginException() {
        super();
    }

    public LoginException(String message) {
        super(message);
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
