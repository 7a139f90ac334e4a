/*
 * A plain holder: the constructor stores the three values without checks, and the fields stay
 * public and writable.
 */
package com.briravio.application.vendeegdlittoral.poi;

/**
 * The sound of an audio page: its URL (unresolved) and whether and after what delay it plays by itself.
 */
public class AudioMedia {
	public String url;
	public boolean autoPlay;
	public int delay;

	public AudioMedia(String url, boolean autoPlay, int delay) {
		this.url = url;
		this.autoPlay = autoPlay;
		this.delay = delay;
	}
}
