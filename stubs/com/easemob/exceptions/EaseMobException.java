/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: its checked exception. The
 * code is the chat service's HTTP status, or a negative SDK code (see EMChatManager).
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    private final int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
