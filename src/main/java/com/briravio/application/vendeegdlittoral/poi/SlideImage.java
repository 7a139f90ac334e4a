package com.briravio.application.vendeegdlittoral.poi;

/**
 * number starts at 1. position and total come from getSize()[1] and [0].
 */
public class SlideImage {
	public String url;
	public String legend;
	public int number;
	public int position;
	public int total;
}
