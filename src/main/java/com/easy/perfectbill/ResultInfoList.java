/*
 * Static fields holding one shared result type, code and description.
 */
package com.easy.perfectbill;

class ResultInfoList {
	public static String resultType;
	public static String resultCode;
	public static String resultDesc;
}
