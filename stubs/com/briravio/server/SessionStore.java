package com.briravio.server;

/**
 * Sessions of the in-process server. The player is its only client, so its session is the web
 * app's container itself (see DirectContext); the store holds nothing of its own.
 */
public class SessionStore
{
}
