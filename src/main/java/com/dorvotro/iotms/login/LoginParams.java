package com.dorvotro.iotms.login;

/**
 * Login request body: username and password, or mobile with the SMS code as password.
 */
public class LoginParams {

    private String username;
    private String password;
    private String mobile;
    private String push_token;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }
}
