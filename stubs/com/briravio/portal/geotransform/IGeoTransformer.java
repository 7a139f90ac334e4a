package com.briravio.portal.geotransform;

/**
 * Transforms the site's grid coordinates into longitude and latitude (CRS84): [lon, lat, alt].
 */
public interface IGeoTransformer
{
	double[] transform( double x, double y, double z );
}
