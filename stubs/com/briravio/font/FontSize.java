package com.briravio.font;

/**
 * The text sizes of the pages, each with its body class.
 */
public enum FontSize
{
	M, L, XL;

	public String getBodyClass()
	{
		return "fontSize_" + name();
	}
}
