package com.dalberix.fengcai.network;

/**
 * Server environments the app can talk to, each with its base URL.
 */
public enum Env {

    ONLINE("http://api.sample-app.example/");

    private final String url;

    Env(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
