package com.ralvevex.miniduduart.response;

/**
 * Envelope of the LiveCourse services: the success flag, the server's message and the returned
 * object (null when the call carries none).
 */
public class Response<T> {

    private boolean IsSuccess;
    private String Message;
    private T ReturnObj;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public T getReturnObj() {
        return ReturnObj;
    }
}
