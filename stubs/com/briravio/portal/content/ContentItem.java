package com.briravio.portal.content;

/**
 * An item of the site's content, as a page handler receives it.
 */
public interface ContentItem
{
}
