package com.briravio.application.vendeegdlittoral.poi;

/**
 * Represents an audio that must be played
 */
public class AudioItem extends Item {

	/**
	 * Unique ID for the player on this page.
	 */
	public int playerId;
	
	/**
	 * URL of the audio resource
	 */
	public String audioUrl;
	
	/**
	 * Will the audio start immediately
	 */
	public boolean autoplay;
	
	/**
	 * Autoplay delay of the audio.
	 */
	public int autoplayDelay;
	
	/**
	 * Creates a new audio item
	 * 
	 * @param pid the POI's ID
	 * @param pplayerId the player's ID
	 * @param paudioUrl  URL of the audio resource
	 * @param pplaylink URL of the audio resource accessible by the player
	 * @param pautoplay will the audio start immediately
	 * @param pautoplayDelay autoplay delay
	 * @param title the POI's title
	 */
	public AudioItem(ItemRenderer renderer,
			String pid, int pplayerId, String paudioUrl, String pplaylink, boolean pautoplay,
			int pautoplayDelay, String title) {
		// link holds the resolved, playable URL while audioUrl keeps the unresolved one. The audio
		// script writes audioUrl.
		super(renderer);
		id = pid;
		playerId = pplayerId;
		audioUrl = paudioUrl;
		link = pplaylink;
		autoplay = pautoplay;
		autoplayDelay = pautoplayDelay;
		this.title = title;
	}
}
