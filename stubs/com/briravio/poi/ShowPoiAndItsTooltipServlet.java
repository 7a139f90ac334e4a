package com.briravio.poi;

import com.briravio.application.MapIFoiServlet;

/**
 * Stand-in: shows a POI and its tooltip on the map (/showPoiAndItsTooltip), that is the map page centred on
 * the requested id: answered as MapIFoiServlet answers.
 */
public class ShowPoiAndItsTooltipServlet
	extends MapIFoiServlet
{
}
