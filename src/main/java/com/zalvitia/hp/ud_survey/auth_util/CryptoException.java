/*
 * Checked exception whose toString returns only the message passed to its package-private
 * constructor.
 */
package com.zalvitia.hp.ud_survey.auth_util;

public class CryptoException extends Exception {

    private static final long serialVersionUID = 1L;
    String msg;

    CryptoException(String msg) {

        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
