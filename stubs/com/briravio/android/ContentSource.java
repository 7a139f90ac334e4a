package com.briravio.android;

/**
 * Where the player gets its pages and images: app URLs under the web app's context ("/portal/getInfoFoi?id=5").
 */
public interface ContentSource
{
	void requestPage( String path, ContentCallback callback );

	void requestImage( String name, ContentCallback callback );

	/**
	 * As requestImage, answered on the calling thread.
	 */
	void requestImageNow( String path, ContentCallback callback );

	/**
	 * @return the web app's container (its services, and the player's session)
	 */
	javax.a.c getContext();

	/**
	 * @return the web app's container, under its second name
	 */
	default javax.a.c getSession()
	{
		return getContext();
	}
}
