package com.easy.perfectbill;

/**
 * Holds the constants used in this project.<br/>
 * DO NOT place Android context classes in here (static) as it will leak memory
 * 
 */
public final class Config {

	private Config() {
		// non instantiable
	}

	public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";
}
