package com.norririx.ibrahim.mcc.pro.database;

/**
 * One TBL_USER_MODEL row. userType holds a UserType code; lastEmailDate is a compactDateFormat
 * day and emailCount the mails sent on that day.
 */
public final class User {
    public int id;
    public String name;
    public int userType;
    public String password;
    public String email;
    public String securityQuestion;
    public String securityAnswer;
    public String prefName;
    public String lastEmailDate;
    public int emailCount;
}
