package com.easy.perfectbill;

/**
 * Referrer and user-agent headers sent with the Jsoup licence requests.
 */
public class RML_Class {
	public static final String xrefrer1 = "http://www.google.com";
	public static final String userAgent = "Mozilla/5.0 (Linux; Android 8.0.0; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.87 Mobile Safari/537.36";
}
