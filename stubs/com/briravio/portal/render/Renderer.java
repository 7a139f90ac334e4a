package com.briravio.portal.render;

import com.briravio.portal.data.item.LinkedElement;
import com.briravio.portal.data.param.types.LocationParams;

/**
 * A page renderer of the portal (the app's renderers implement it).
 */
public interface Renderer extends PageRenderer
{
	/**
	 * @return the sound linked to the page in slot (its params JSON gives autoPlay and delay), or null;
	 *         autoPlay forces it to play by itself
	 */
	default com.briravio.application.vendeegdlittoral.poi.AudioMedia findAudioMedia( com.briravio.portal.model.page.Page page,
		int slot, boolean autoPlay )
	{
		LinkedElement media = page.getLinkedElement( slot );
		if( media == null )
		{
			return null;
		}
		LocationParams params = new LocationParams();
		params.parse( media.getParams() );
		return new com.briravio.application.vendeegdlittoral.poi.AudioMedia( media.getUrl(), autoPlay || params.isAutoPlay(),
			params.getDelay() );
	}

	/**
	 * @return the film linked to the page in slot (its params JSON gives autoPlay, delay and size), or null
	 */
	default com.briravio.application.vendeegdlittoral.poi.VideoMedia findVideoMedia( com.briravio.portal.model.page.Page page,
		int slot )
	{
		LinkedElement media = page.getLinkedElement( slot );
		if( media == null )
		{
			return null;
		}
		LocationParams params = new LocationParams();
		params.parse( media.getParams() );
		int[] size = params.getSize() != null ? params.getSize() : new int[2];
		return new com.briravio.application.vendeegdlittoral.poi.VideoMedia( media.getUrl(), params.isAutoPlay(),
			params.getDelay(), size[0], size[1] );
	}
}
