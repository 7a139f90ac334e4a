package com.briravio.portal.render;

/**
 * Marks the renderers of content lists (shown in the list view type).
 */
public interface ContentListRenderer
{
}
