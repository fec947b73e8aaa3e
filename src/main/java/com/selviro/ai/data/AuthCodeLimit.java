package com.selviro.ai.data;

/** A limit set for one authorisation code: how many devices it may authorise. */
public class AuthCodeLimit {

    private String authCode;
    private int limit;

    public AuthCodeLimit(String authCode, int limit) {
        this.authCode = authCode;
        this.limit = limit;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getLimit() {
        return limit;
    }
}
