package com.ralvevex.miniduduart.node;

/**
 * Upload token and the domain the uploaded files are served from.
 */
public class UploadNode {

    private String Token;
    private String Domain;

    public String getToken() {
        return Token;
    }

    public String getDomain() {
        return Domain;
    }
}
