package com.briravio.server;

/**
 * A running server: its life cycle and its web app's container.
 */
public interface Server
{
	void init();

	void onReady();

	void shutdown();

	javax.a.c getContext();
}
