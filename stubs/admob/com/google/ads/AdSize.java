/*
 * Stand-in for the old AdMob SDK's banner size: only the constant the app names.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
