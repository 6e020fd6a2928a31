package com.dorberel.base.entity.login;

/**
 * The logged-in user as the server returns it from doLogin and person. The token goes with every
 * later request.
 */
public class UserEntity {

    private String username;

    /**
     * URL of the avatar image, empty until the user uploads one.
     */
    private String avatar;

    private String token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }
}
