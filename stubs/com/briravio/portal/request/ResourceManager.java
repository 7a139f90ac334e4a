package com.briravio.portal.request;

import com.briravio.portal.model.media.MediaDecoder;

/**
 * The resources of the page being answered: its static file resolver and its media decoders.
 */
public interface ResourceManager
{
	Object getStaticFileResolver();

	MediaDecoder getDecoder( String fileName );
}
