package com.briravio.android.video;

/**
 * The video service of the player, handed to the renderers with the route screen options.
 */
public interface VideoService
{
}
