package com.briravio.android;

/**
 * The player's data in its portal session: the page changer the servlets send the player on with.
 */
public class PlayerSessionData
{
	private final APlayer.JSPageChanger pageChanger;

	public PlayerSessionData( final APlayer.JSPageChanger pageChanger_ )
	{
		this.pageChanger = pageChanger_;
	}

	public APlayer.JSPageChanger getPageChanger()
	{
		return this.pageChanger;
	}
}
