package com.briravio.portal.render;

/**
 * The HTML result of a render, with the page object it was made for. Every HTML result class extends it.
 */
public class Rendition implements Response
{
	private final String html;
	private final Object page;

	public Rendition( String html, Object page )
	{
		this.html = html;
		this.page = page;
	}

	public String getHtml()
	{
		return html;
	}

	public Object getPage()
	{
		return page;
	}
}
