package com.briravio.application.vendeegdlittoral.poi;

/**
 * number starts at 1. height and width come from getSize()[1] and [0].
 */
public class SlideImage {
	public String url;
	public String legend;
	public int number;
	public int height;
	public int width;
}
