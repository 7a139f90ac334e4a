package com.briravio.font;

/**
 * The user's text size, as the body class of the pages.
 */
public interface FontSettings
{
	String getBodyClass();

	FontSize getFontSize();
}
