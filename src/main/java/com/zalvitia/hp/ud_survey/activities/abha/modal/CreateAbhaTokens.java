/*
 * Token pair from ABHA creation, with both lifetimes kept as Strings rather than the ints used in
 * DemoAuthJwtResponse. A caller that needs numbers must parse them, and Integer.parseInt throws
 * NumberFormatException on null or non-numeric text.
 */
package com.zalvitia.hp.ud_survey.activities.abha.modal;

import java.io.Serializable;

public class CreateAbhaTokens implements Serializable {

    private String token;
    private String refreshToken;
    private String expiresIn;
    private String refreshExpiresIn;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public void setRefreshExpiresIn(String refreshExpiresIn) {
        this.refreshExpiresIn = refreshExpiresIn;
    }
}
