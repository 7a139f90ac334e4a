package com.briravio.portal.render;

/**
 * The HTML result of a render (made for a page object nothing reads back). Every HTML result class extends it.
 */
public class Rendition implements Response
{
	private final String html;

	public Rendition( String html, Object page )
	{
		this.html = html;
	}

	public String getHtml()
	{
		return html;
	}
}
