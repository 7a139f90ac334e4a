/*
 * Holds one slideshow's URL, autoplay flag, delay and label, as built by
 * PageRenderer.createSlideshow, with its creating renderer.
 */
package com.briravio.application.vendeegdlittoral.poi;

public class Slideshow {

	final PageRenderer owner;
	public String url;
	public boolean autoPlay;
	public int delay;
	public String label;

	public Slideshow(final PageRenderer owner, String url, boolean autoPlay, int delay, String label) {
		this.owner = owner;
		this.url = url;
		this.autoPlay = autoPlay;
		this.delay = delay;
		this.label = label;
	}
}
