package com.briravio.application.vendeegdlittoral.poi;

/**
 * 
 * Data about a resource (page) that can be linked to. ie. : an information item, 
 * an audio or video file.
 *
 */
public abstract class Item {

	/**
	 * The POI's ID.
	 */
	public String id;
	
	/**
	 * A link to the POI.
	 */
	public String link;
	
	/**
	 * The POI's title.
	 */
	public String title;
	
	/**
	 * The renderer that created this item.
	 */
	final ItemRenderer renderer;
	
	/**
	 * The renderer is fixed here. Subclasses fill id, link and title themselves after this call.
	 */
	public Item(ItemRenderer renderer) {
		this.renderer = renderer;
	}
}
