package com.briravio.android;

/**
 * The player's settings.
 */
public class PlayerSettings
{
	private final int serverPort;

	public PlayerSettings( int serverPort )
	{
		this.serverPort = serverPort;
	}

	public int getServerPort()
	{
		return serverPort;
	}
}
