package com.briravio.portal.render;

/**
 * What a renderer gives back: the finished HTML of a page.
 */
public interface Response
{
	String getHtml();
}
