package com.ralvevex.miniduduart.response;

/**
 * Envelope of the KnowledgeService endpoints: the success flag and the data.
 */
public class ResponseNew<T> {

    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
