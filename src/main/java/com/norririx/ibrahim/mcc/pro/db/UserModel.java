package com.norririx.ibrahim.mcc.pro.db;

/**
 * One legacy TBL_USER_MODEL row, as UserDbHelper.loadUsers reads it.
 */
public final class UserModel {
    public int userId;
    public String username;
    public int userType;
    public String password;
    public String email;
    public String securityQuestion;
    public String securityAnswer;
    public String prefName;
    public long lastEmailSendDate;
}
