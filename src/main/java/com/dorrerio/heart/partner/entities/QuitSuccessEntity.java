package com.dorrerio.heart.partner.entities;

/**
 * Answer to a smoking punch-in. verify is true when the quit target has been reached.
 */
public class QuitSuccessEntity {
    private boolean verify;

    public boolean isVerify() {
        return verify;
    }
}
