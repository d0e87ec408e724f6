/*
 * Holds login and session values as public static fields, so every part of the process reads and
 * writes one shared copy rather than per-instance values. Every string field starts as an empty
 * string, and nothing here resets them.
 */
package com.easy.perfectbill;

import java.util.List;

public class LoginResponse {
    /**
     * Starts as null, unlike the string fields, so readers must check it before iterating.
     */
    public static List<ResultInfoList> resultInfoList;
    public static String confirmationId="";
    public static String validationStatus="";
    public static String errorCode="";
    public static String message="";
    public static String superAdmin="";
    public static String validUsers="";
    public static String userKey="";
    public static String accesstoken="";

    public static String result="";
    public static String status="";
    public static String roles="";
    public static String name="";
    public static String idamId="";
    public static String employeeDetails="";
    public static String fileKey="";
    public static String lastAccessTime="";
    public static String otpReference="";

    public static String token="";
    public static String firstLogin="";
    public static String LogID="";
    public static String LogMob="";
    public static String LogMPIN="";
    public static String LogOTPSEND="";
    public static String LogUserKey="";
    public static String LogMachine="";
    public static String LogMsg="";
    public static String count="";

}
