package com.briravio.android.video;

/**
 * The player's video service.
 */
public interface VideoController
{
}
