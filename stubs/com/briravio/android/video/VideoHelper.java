package com.briravio.android.video;

/**
 * Gives the poster image of a video.
 */
public interface VideoHelper
{
	String getThumbnail( String videoPath );
}
