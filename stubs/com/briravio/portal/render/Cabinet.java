package com.briravio.portal.render;

/**
 * The site's resources as the home and welcome pages ask for them: the URL rewriter and slideshows by name.
 */
public interface Cabinet
{
	Object getRewriter();

	com.briravio.portal.content.media.Slideshow getSlideshow( String name );
}
