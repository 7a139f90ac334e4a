package com.briravio.android;

/**
 * The video player that the pages drive from JavaScript.
 */
public interface APlayer$JsVideoPlayer
{
}
