/*
 * Renders the full HTML page that shows a map, and returns it wrapped in an HtmlPage. Before
 * building any markup, it asks the shared Loader to load an SVG resource whose query is built from
 * the MapContext, and it switches off the inherited continue and back button flags. The page
 * itself has a head with stylesheets and scripts, and a row of map control buttons whose hrefs
 * call client-side functions. Below that sit an empty render container, a three-entry navigation
 * bar, and a startup script that syncs the map several times. The two overrides at the end keep
 * the map navigation entry styled as active but never linked.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.core.Application;
import com.briravio.core.map.MapContext;
import com.briravio.font.FontBean;
import com.briravio.portal.loader.Loader;
import com.briravio.portal.model.PageContext;
import com.briravio.portal.render.HtmlPage;
import com.briravio.portal.render.HttpRenderContext;
import com.briravio.portal.render.Page;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.render.UrlGeneratorProvider;
import com.briravio.portal.url.UrlGenerator;

public class MapPage extends PageRenderer {

	public MapPage() {
		super();
	}

	@Override
	public Page render(final com.briravio.portal.data.model.Page page, final RenderContext renderContext) {
	    
		// renderContext must be an HttpRenderContext and page a MapContext; any other type
		// throws ClassCastException at these casts.
		final HttpRenderContext httpRenderContext = (HttpRenderContext) renderContext;
		// The generator comes from the UrlGeneratorProvider stored in the context under its class
		// key. The FontBean may be absent, and the body class falls back to fontSize_M in that
		// case.
		final UrlGenerator urlGenerator = (UrlGenerator) ((UrlGeneratorProvider) httpRenderContext.get(UrlGeneratorProvider.class)).getUrlGenerator();
		final FontBean fontBean = (FontBean) httpRenderContext.get(FontBean.class);

		final MapContext mapContext = (MapContext) page;
		
		// The layer parameter is added only when the layer is non-null and non-empty, and mpp is
		// added only when it is non-null. For example, MVD_ID 12, layer "a" and a null mpp give
		// "UMAPxxcm.svg?MVD_ID=12&layer=a".
		Loader.getInstance().load("UMAPxxcm.svg?MVD_ID=" + mapContext.getMvdId() + (mapContext.getLayer() != null && mapContext.getLayer().length() != 0 ? "&layer=" + mapContext.getLayer() : "")
				+ (mapContext.getMpp() != null ? "&mpp=" + mapContext.getMpp() : ""));
		
	    continueButtonEnabled = false;
	    backButtonEnabled = false;
		
		final StringBuffer content = new StringBuffer();

		content.append("<!doctype html>\n");
		content.append("<html lang=\"fr\">\n");
		content.append("<head>\n");
		content.append("<meta charset=\"UTF-8\">\n");
		content.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n");
		content.append("<link type=\"text/css\" href=\"").append(urlGenerator.getUrl("/css/reset.min.css", true)).append("\" rel=\"stylesheet\">\n");
		content.append("<link type=\"text/css\" href=\"").append(urlGenerator.getUrl("/css/layout.min.css", true)).append("\" rel=\"stylesheet\">\n");
		// The map control script is inlined before jQuery and the other library scripts below are
		// loaded.
		content.append("<script>").append(buildMapControlScript()).append("</script>\n");
		

		// jQuery
		content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/jquery.min.js", true)).append("\"></script>\n");
		// jQuery tap
		content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/jquery.tap.min.js", true)).append("\"></script>\n");
		// Script pour la carte
		content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/map.min.js", true)).append("\"></script>\n");

		// Script applicatif
		content.append("<script type=\"text/javascript\" src=\"").append(urlGenerator.getUrl("/js/briravio.min.js", true)).append("\"></script>\n");

		content.append("</head>\n");
		// With no FontBean and an application name of "Demo", the class becomes "fontSize_M
		// page_carte  body_demo". On unload, the page calls fglesHide.
		content.append("<body id=\"page_carte\" class=\"").append((fontBean != null ? fontBean.getBodyClass() : "fontSize_M") + " page_carte  body_" + Application.getName().toLowerCase()).append("\" ontouchstart=\"\" onunload=\"fglesHide();\">\n");
		// Fond de page
		content.append("<div class=\"body_background_wrapper\">\n");
		content.append("<div class=\"body_background\">\n");
		content.append("</div>\n");
		content.append("</div>\n");
		// Wrapper
		content.append("<div class=\"wrapper\">\n");
		// Contenu principal
		content.append("<div class=\"main_content\">\n");
		// Contenu principal : header carte
		content.append("<div class=\"header_carte_wrapper\">\n");
		content.append("<div class=\"header_carte_container\">\n");
		// Boutons :
		content.append("<a class=\"button_carte  button_carte_void\" href=\"#\">\n");
		content.append("</a>\n");
		content.append("<a class=\"button_carte  button_carte_void\" href=\"#\">\n");
		content.append("</a>\n");
		content.append("<a class=\"button_carte  button_carte_orientation\" href=\"javascript:carteOrienter();\">\n");
		content.append("</a>\n");
		content.append("<a class=\"button_carte  button_carte_recentrer\" href=\"javascript:carteRecentrer();\">\n");
		content.append("</a>\n");
		content.append("<a class=\"button_carte  button_carte_zoom_moins\" href=\"javascript:carteZoomMoins();\">\n");
		content.append("</a>\n");
		content.append("<a class=\"button_carte  button_carte_zoom_plus\" href=\"javascript:carteZoomPlus();\">\n");
		content.append("</a>\n");
		content.append("</div>\n");
		content.append("</div>\n");	
		// Zone de rendu de la carte
		content.append("<div id=\"glesid\">\n");		
		content.append("</div>\n");

		content.append("</div>\n");
		// Contenu principal : navigation
		content.append("<nav class=\"main_menu  main_menu_3\">\n");
		// Accueil
		content.append("<a class=\"").append(getMenuItemClass(httpRenderContext)).append("\"");
		// When isAvailable is false, the home anchor is emitted without an href, so it is not
		// clickable.
		if (isAvailable(httpRenderContext)) {
		    content.append(" href=\"");
		    content.append("javascript:jsGo.go('getHomePage')");
		    content.append("\"");
		}
		content.append(">\n");
		content.append("</a>\n");

		content.append("<a class=\"").append(getActiveMenuItemClass(null, httpRenderContext)).append("\"");
		// This entry passes null as its first argument to both the class lookup and the link
		// check. It gets its href from getHomeLink only when isDifferentFromUser returns true.
		if (isDifferentFromUser(null, httpRenderContext)) {
		    content.append(" href=\"");
		    content.append(getHomeLink(httpRenderContext));
		    content.append("\"");
		}
		content.append(">\n");
		content.append("</a>\n");

		// Carte
		content.append("<a class=\"").append(getMenuItemClassForUser(httpRenderContext)).append("\"");
		// Because hasUser is overridden to return false, this branch is never taken here, so the
		// map entry has no href.
		if (hasUser(httpRenderContext)) {
		    content.append(" href=\"");
		    content.append("javascript:jsGo.go('getMapPage')");
		    content.append("\"");
		}
		content.append(">\n");
		content.append("</a>\n");
		
		content.append("<div class=\"clear\"></div>\n");
		content.append("</nav>\n");
		content.append("</div>\n");

		// Creation de la carte
		content.append("<script>").append("function initMap() { fglesSync('gui_map_" + Application.getName().toLowerCase() + "'); }").append("</script>\n");
		content.append("<script>\n");
		content.append("\t\t$(document).ready(function () {\n");
		content.append("\t\t\tpreventGhostClick(500);\n");
		// initMap runs once on document ready and again after 150, 700 and 1500 ms, so the map
		// sync is repeated four times in total.
		content.append("\t\t\tinitMap();setTimeout('initMap()',150);setTimeout('initMap()',700);setTimeout('initMap()',1500);\t\t\t\n");
		content.append("\t\t});\n");		
		content.append("\t</script>\n");
		content.append("</body>\n");
		content.append("</html>\n");
		return new HtmlPage(content.toString(), page);
	}

	@Override
	protected String getMenuItemClassForUser(final RenderContext renderContext) {
		// Appends the active class to whatever the parent returns, so the map entry is always
		// highlighted on this page.
		return super.getMenuItemClassForUser(renderContext) + " main_menu_item_active";
	}

	@Override
	protected boolean hasUser(final RenderContext renderContext) {
		// Always false on this page; see the map menu item in render.
		return false;
	}
}
