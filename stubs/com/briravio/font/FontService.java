package com.briravio.font;

/**
 * Keeps the user's text size (M at first) and gives it as the body class of the pages.
 */
public class FontService
	implements FontSettings, FontBean, FontInfo, FontManager, FontSizeProvider
{
	private FontSize fontSize = FontSize.M;

	public FontSize getFontSize()
	{
		return fontSize;
	}

	@Override
	public String getBodyClass()
	{
		return fontSize.getBodyClass();
	}
}
