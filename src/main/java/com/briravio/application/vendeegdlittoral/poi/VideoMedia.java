/*
 * Holds a video's pixel width and height along with the URL, autoplay flag and delay passed to
 * AudioMedia.
 */
package com.briravio.application.vendeegdlittoral.poi;

/**
 * The film of a video page: an audio media with its size in pixels.
 */
public class VideoMedia extends AudioMedia {
	public int width;
	public int height;

	public VideoMedia(String url, boolean autoPlay, int delay, int width, int height) {
		super(url, autoPlay, delay);
		this.width = width;
		this.height = height;
	}
}
