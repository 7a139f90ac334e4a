package com.briravio.portal.data.param.types;

/**
 * The playing parameters of a linked slideshow.
 */
public class SlideshowParams
{
	public boolean autoPlay;
	public int delay;
	public String label;
}
