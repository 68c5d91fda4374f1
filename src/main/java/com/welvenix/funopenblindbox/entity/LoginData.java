/*
 * Holds the result of a login: a token, a profile name and icon, three boolean flags and a bind
 * code. The booleans read false until set.
 */
package com.welvenix.funopenblindbox.entity;

public class LoginData {

    private String token;
    private boolean isRegister;
    private String name;
    private String icon;
    private boolean isRealNameAuth;
    private boolean bindPhone;
    private String bindCode;

    public String getBindCode() {
        return bindCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    /**
     * isIsRegister and isRegister both return the same field, so either name gives the same value.
     */
    public boolean isIsRegister() {
        return isRegister;
    }

    public boolean isRealNameAuth() {
        return isRealNameAuth;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * setIsRegister and setRegister both write isRegister, so whichever runs last wins.
     */
    public void setIsRegister(boolean register) {
        isRegister = register;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The isRealNameAuth field is written through setRealNameAuth and read through isRealNameAuth.
     */
    public void setRealNameAuth(boolean realNameAuth) {
        isRealNameAuth = realNameAuth;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
