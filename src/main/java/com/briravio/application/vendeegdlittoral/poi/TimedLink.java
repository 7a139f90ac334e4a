/*
 * Pairs a navigation URL with a delay parsed from a string; a null, empty or non-numeric delay
 * leaves -1.
 */
package com.briravio.application.vendeegdlittoral.poi;

public class TimedLink {
	final PageRenderer owner;
	public int delay;
	public String url;

	public TimedLink(final PageRenderer owner, String url, String delayStr) {
		this.owner = owner;
		this.delay = -1;
		this.url = url;
		if (delayStr != null && delayStr.length() != 0) {
			try {
				this.delay = Integer.parseInt(delayStr);
			} catch (NumberFormatException e) {
			}
		}
	}
}
