/*
 * The constructor receives a label but passes only the other values to VideoMedia.
 */
package com.briravio.application.vendeegdlittoral.poi;

/**
 * A media linked to a page (see PageRenderer.createLocation): a video media; nothing reads its label.
 */
public class Location extends VideoMedia {
	public Location(String url, boolean autoPlay, int delay, String label, int width, int height) {
		super(url, autoPlay, delay, width, height);
	}
}
