/*
 * Keeps two private fields, is_certify and cert_type, behind getters and setters; the boolean
 * getter carries the doubled name isIs_certify.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Auth_RealNameCheck {
    private boolean is_certify;
    private int cert_type;

    public boolean isIs_certify() {
        return is_certify;
    }

    public void setIs_certify(boolean is_certify) {
        this.is_certify = is_certify;
    }

    public int getCert_type() {
        return cert_type;
    }

    public void setCert_type(int cert_type) {
        this.cert_type = cert_type;
    }
}
