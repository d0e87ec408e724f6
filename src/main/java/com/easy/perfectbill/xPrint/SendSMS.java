/*
 * Declares an empty SendSMS class with no fields or methods.
 */
package com.easy.perfectbill.xPrint;

public class SendSMS {
}
