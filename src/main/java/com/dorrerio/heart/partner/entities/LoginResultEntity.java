package com.dorrerio.heart.partner.entities;

/**
 * Result of signing in or registering: the user and the token of the session.
 */
public class LoginResultEntity {
    private UserEntity user;
    private String token;

    public UserEntity getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
