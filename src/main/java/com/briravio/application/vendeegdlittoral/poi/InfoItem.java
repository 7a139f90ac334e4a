package com.briravio.application.vendeegdlittoral.poi;

/**
 * Represents a standard informational item
 */
public class InfoItem extends Item {
	/**
	 * URL of the item's icon
	 */
	public String iconUrl;

	/**
	 * Line of text shown under the item's title
	 */
	public String subtitle;
	
	/**
	 * Navigation link to the item's position, set on the first item of a list
	 */
	public String navLink;

	/**
	 * Creates a new information item
	 * 
	 * @param id
	 *            this items's ID
	 * @param link
	 *            the page's link
	 * @param iconUrl
	 *            the URL of this item's icon
	 * @param title
	 *            the item's title
	 * @param subtitle
	 *            the line of text shown under the title
	 */
	public InfoItem(ItemRenderer renderer,String id, String link, String iconUrl,
			String title, String subtitle) {
		super(renderer);
		this.id = id;
		this.link = link;
		this.iconUrl = iconUrl;
		this.title = title;
		this.subtitle = subtitle;
		// Stays null unless setNavLink is called. buildItems calls it only for the item from the
		// selection's first page.
		navLink = null;
	}
	
	public void setNavLink(String navLink) {
		this.navLink = navLink;
	}
}
