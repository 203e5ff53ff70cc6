/*
 * Stand-in for the old AdMob SDK's ad request: it carries the testing flag and sends nothing.
 */
package com.google.ads;

public class AdRequest {

	private boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
