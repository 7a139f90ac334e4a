package com.briravio.android;

/**
 * The storage of a portal group's content: lf/&lt;site id&gt;/ (the sites), NC/ (shared media), conf/ (routes).
 */
public class FileStorage
	implements MapModel
{
	private final String basePath;

	public FileStorage( String basePath )
	{
		this.basePath = basePath;
	}

	public String getBasePath()
	{
		return basePath;
	}

	@Override
	public String getRootPath()
	{
		return getBasePath();
	}
}
