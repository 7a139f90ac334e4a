package com.briravio.application.vendeegdlittoral.poi;

/**
 * Represents a video that must be played
 */
public class VideoItem extends Item {

	/**
	 * The index of this video in the list of videos
	 */
	public int index;
	
	/**
	 * URL of the video resource
	 */
	String mediaPath;
	
	/**
	 * URL of the poster for this video ("?" if unavailable)
	 */
	public String posterUrl;
	
	/**
	 * Will the video start immediately
	 */
	public boolean autoplay;
	
	/**
	 * Delay value taken from the video media
	 */
	public int autoplayDelay;
	
	/**
	 * Video width, in pixels
	 */
	public int width;
	
	/**
	 * Video height, in pixels
	 */
	public int height;
	
	/**
	 * Creates a new video item
	 * 
	 * @param pid the POI's ID
	 * @param index the index of this video 
	 * @param videoUrl  URL of the video file
	 * @param playerUrl URL of the video resource accessible by the player
	 * @param pposterUrl URL of the poster
	 * @param pautoplay will the video start immediately
	 * @param autoplayDelay delay value taken from the video media
	 * @param title the POI's title
	 * @param width video width, in pixels
	 * @param height video height, in pixels
	 */
	public VideoItem(ItemRenderer renderer,
			String pid, int index, String videoUrl, String playerUrl, String pposterUrl, boolean pautoplay, int autoplayDelay, String title, int width,
			int height) {
		// index is the player counter from buildMediaItems. mediaPath gets the unresolved URL,
		// which the video script writes as the player ID, while link gets the resolved one.
		// autoplayDelay receives the media's delay value.
		super(renderer);
		id = pid;
		this.index = index;
		mediaPath = videoUrl;
		link = playerUrl;
		posterUrl = pposterUrl;
		autoplay = pautoplay;
		this.autoplayDelay = autoplayDelay;
		this.title = title;
		this.width = width;
		this.height = height;
	}
}
