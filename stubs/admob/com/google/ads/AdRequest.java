/*
 * Stand-in for the old AdMob SDK's ad request: it asks for no ad and sends nothing.
 */
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}
