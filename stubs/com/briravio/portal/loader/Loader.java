package com.briravio.portal.loader;

/**
 * Stand-in: the GL map's resource loader; it keeps the map resource last asked for (the GL map view has no
 * native renderer to hand it to).
 */
public class Loader
{
	private static final Loader instance = new Loader();

	private String resource;

	public static Loader getInstance()
	{
		return instance;
	}

	public void load( String resource )
	{
		this.resource = resource;
	}

	/**
	 * @return the map resource last asked for, or null
	 */
	public String getResource()
	{
		return resource;
	}
}
