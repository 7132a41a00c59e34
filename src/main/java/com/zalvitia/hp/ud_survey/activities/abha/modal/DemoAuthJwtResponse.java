/*
 * Token pair from a DemoAuth call with int lifetimes. Because they are primitives, absent
 * lifetimes read as 0, while the token Strings are null until set. Unlike with CreateAbhaTokens,
 * the lifetimes can be used as numbers without parsing.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

public class DemoAuthJwtResponse {

    private String token;
    private int expiresIn;
    private String refreshToken;
    private int refreshExpiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public void setRefreshExpiresIn(int refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }
}
