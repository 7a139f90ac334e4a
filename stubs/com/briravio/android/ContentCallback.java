package com.briravio.android;

/**
 * Receives the content a ContentSource answered (a page's HTML, an image's SVG).
 */
public interface ContentCallback
{
	void onContent( String content );
}
