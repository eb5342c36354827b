/*
 * Holds the four values of a sign-up; Gson sends each field under its own name, so renaming a
 * field changes the key the server receives.
 */
package com.garlavan.mopen.register.model;

import com.garlavan.mopen.model.MOpenPara;

/**
 * A new account: phone, password, the SMS code verify and the user type.
 */
public class RegisterRequestPara extends MOpenPara {
    private String phone;
    private String password;
    private String verify;
    /**
     * An int that stays 0 when never set; the values it may take are not checked here.
     */
    private int type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
