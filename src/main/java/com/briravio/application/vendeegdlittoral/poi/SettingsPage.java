/*
 * Builds the settings screen as one HTML string and returns it with its page in an HtmlPageResult.
 * render takes a storage resource and optional font settings from the component context. It writes
 * a head whose style and script links all come from that storage resource. The body holds a title,
 * a description, three font-size links, optional back and continue buttons and a three-item menu.
 * The inherited button flags are set at the start, before the later hasBackButton and
 * hasContinueButton checks run.
 */
package com.briravio.application.vendeegdlittoral.poi;

import com.briravio.font.FontSettings;
import com.briravio.font.FontSize;
import com.briravio.localization.Localization;
import com.briravio.portal.data.model.Page;
import com.briravio.portal.model.settings.SettingsPageModel;
import com.briravio.portal.page.ComponentContext;
import com.briravio.portal.page.HtmlPageResult;
import com.briravio.portal.page.PageResult;
import com.briravio.portal.page.StorageProvider;
import com.briravio.portal.render.RenderContext;
import com.briravio.portal.storage.StorageResource;

/**
 * Settings page renderer; the button flags and the menu, availability and navigation helpers it
 * uses come from AbstractPage.
 */
public class SettingsPage extends AbstractPage
{

   /**
    * Builds the whole document in one pass; a page that is not a SettingsPageModel fails at its
    * cast, again before any output.
    */
   @Override
   public PageResult render( Page page,  RenderContext context )
   {
      // The context must be a ComponentContext; any other RenderContext fails here with a
      // ClassCastException before any HTML is built.
      ComponentContext pageContext = (ComponentContext) context;
      // All six stylesheet and script URLs below are resolved through this resource, each call
      // passing true.
      StorageResource storageResource = (StorageResource) (((StorageProvider) pageContext.getComponent( StorageProvider.class )).getStorageResource());

      // May be null; every later use checks for that and falls back to the medium size.
      FontSettings fontSettings = (FontSettings) pageContext.getComponent( FontSettings.class );

      SettingsPageModel settingsPage = (SettingsPageModel) page;

      // The page class decides which menu item is marked active and whether that item gets a link.
      String pageClass = settingsPage.getPageClass();

      // These assignments come before the button section further down, which reads hasBackButton
      // and hasContinueButton.
      continueButtonEnabled = false;
      backButtonEnabled = true;

      // Generer le code de la page

      StringBuffer code = new StringBuffer();

      code.append( "<!doctype html>\n" );
      code.append( "<html lang=\"fr\">\n" );

      code.append( "<head>\n" );
      code.append( "<meta charset=\"UTF-8\">\n" );
      code.append( "<meta name=\""
              + "viewport\" content=\"width=device-width,"
              + " initial-scale=1.0, minimum-scale=1.0,"
              + " maximum-scale=1.0, user-scalable=no\">\n" );

      // Style sheet

      code.append("<link type=\"text/css\""
         + " href=\"").append( storageResource.getUrl( "/css/reset.min.css", true ) ).append( "\" rel=\"stylesheet\">\n" );
      code.append("<link type=\"text/css\""
         + " href=\"").append( storageResource.getUrl( "/css/layout.min.css", true ) ).append( "\" rel=\"stylesheet\">\n" );

      // User Choice

      code.append( "<script>\n" ).append( "" )
              .append( "\t\tfunction camOut_changeStatUserChoice(choice) {\n" )
              .append( "\t\t\t\"use strict\";\n" )
              .append( "\t\t\tconsole.log(\"user choice : \" + choice);\n" )
              .append( "\t\t}\n" )
              .append( "\t</script>\n" );

      // The font-size script is inlined in the head ahead of the external library scripts.
      code.append( "<script>" + this.buildFontSizeScript() + "</script>\n" );

      // JavaScript

      code.append("<script type=\"text/javascript\""
         + " src=\"").append( storageResource.getUrl( "/js/jquery.min.js", true ) );
      code.append( "\"></script>\n" );

      code.append("<script type=\"text/javascript\""
         + " src=\"").append( storageResource.getUrl( "/js/swiper.min.js", true ) );
      code.append( "\"></script>\n" );

      code.append("<script type=\"text/javascript\""
         + " src=\"").append( storageResource.getUrl( "/js/jquery.tap.min.js", true ) );
      code.append( "\"></script>\n" );

      code.append("<script type=\"text/javascript\""
         + " src=\"").append( storageResource.getUrl( "/js/briravio.min.js", true ) );
      code.append( "\"></script>\n" );

      // The body class that follows joins the font class, the page class, a lowercased language
      // class and the bottom-button marker; with no font settings and language FR it reads
      // fontSize_M page_parametres  body_fr body_with_bottom_button_wrapper.
      code.append( "</head>\n" );

      // Corps de la page

      code.append( "<body id=\"page_parametres\" class=\"" ).append(
         fontSettings != null ? fontSettings.getBodyClass() : "fontSize_M" ).append(
         " page_parametres " + " body_"+ Localization.getLanguage().toLowerCase() +" body_with_bottom_button_wrapper"
            + "\" ontouchstart=\"\">\n" );

      code.append( "<div class=\"body_background_wrapper\">\n" );
      code.append( "<div class=\"body_background\">\n" );
      code.append( "</div>\n" );
      code.append( "</div>\n" );

      code.append( "<div class=\"wrapper\">\n" );
      // main_content stays open through the title, the description and the font section, and is
      // closed once the font links are done.
      code.append( "<div class=\"main_content\">\n" );

      // Bandeau de titre

      code.append( "<div class=\"page_title_wrapper\">\n" );

      code.append( "<div class=\"page_title\">" + Localization.getString("settings.title") +"</div>\n" );

      code.append( "</div>\n" );

      // Description

      code.append( "<div class=\"description\">" )
         .append( (settingsPage.getDescription() != null) ? settingsPage.getDescription() : "" )
         .append( "</div>\n" );

      // Choix de la taille des caracteres

      code.append("<div id=\"list_header_font\" class=\"liste_header\">\n");
      code.append( "<div class=\"liste_header_icon "
         + " liste_header_icon_font\">\n" );
      code.append( "</div>\n" );

      code.append( "<div class=\"liste_header_text\">" ).append( Localization.getString("settings.fontsizeText") ).append( "</div>\n" );
      code.append( "</div>\n" );

      code.append( "<div class=\"fontSize_wrapper\">\n" );

      // M is also the default, so it is active when fontSettings is null. L and XL need non-null
      // settings with a matching size, so any other size leaves all three inactive.
      code.append( "<a id=\"fontSize_M\" class=\""
         + "fontSize" )
         .append( fontSettings == null || fontSettings.getFontSize() == FontSize.M ? " fontSize_active" : "" )
         .append( "\" href=\"javascript:changeBodyClass('fontSize_M');\">\n" );
      code.append( "\t\t\t\t\tA\n" );
      code.append( "\t\t\t\t</a>\n" );

      code.append( "<div class=\"fontSize_separator\">\n" ).append( "</div>\n" );

      code.append( "<a id=\"fontSize_L\" class=\""
         + "fontSize" )
         .append( fontSettings != null && fontSettings.getFontSize() == FontSize.L ? " fontSize_active" : "" )
         .append( "\" href=\"javascript:changeBodyClass('fontSize_L');\">\n" );
      code.append( "\t\t\t\t\tA\n" );
      code.append( "\t\t\t\t</a>\n" );

      code.append( "<div class=\"fontSize_separator\">\n" ).append( "</div>\n" );

      code.append( "<a id=\"fontSize_XL\" class=\""
         + "fontSize" )
         .append( fontSettings != null && fontSettings.getFontSize() == FontSize.XL ? " fontSize_active" : "" )
         .append( "\" href=\"javascript:changeBodyClass('fontSize_XL');\">\n" );
      code.append( "\t\t\t\t\tA\n" );
      code.append( "\t\t\t\t</a>\n" );

      // The first div closes fontSize_wrapper and the second closes main_content.
      code.append( "</div>\n" );
      code.append( "</div>\n" );

      // Affichage des boutons Retour et Continuer

      if( hasBackButton() || hasContinueButton() )
      {
         // The wrapper is emitted only when at least one button shows, so an empty container never
         // appears.
         code.append( "<div class=\"bottom_button_wrapper\">\n" );
         code.append( "<div class=\"bottom_button_container\">\n" );
         if( hasBackButton() )
         {
            code.append( "<a class=\"bottom_button "
               + " bottom_button_retour\" href=\"" )
               .append( "javascript:jsGo.go('goBack')" )
               .append( "\">\n" );
            code.append( "</a>" );
         }
         if( hasContinueButton() )
         {
            // The navigation URL is placed inside a single-quoted JavaScript string that is passed
            // to jsGo.go.
            code.append( "<a class=\"bottom_button "
               + " bottom_button_continuer\" href=\"" )
               .append( "javascript:jsGo.go('" + getNavigationUrl() + "')" )
               .append( "\">\n" );
            code.append( "</a>" );
         }
         code.append( "</div>\n" );
         code.append( "</div>" );
      }

      // Menu
      code.append( "<nav class=\"main_menu  main_menu_3\">\n" );
      // First menu item: its class comes from getMenuItemClass, and it links to the home page only
      // when isAvailable holds; otherwise the anchor has no href.
      code.append( "<a class=\"" )
         .append( this.getMenuItemClass( pageContext ) ).append( "\"" );

      if( this.isAvailable( pageContext ) )
      {
         code.append( " href=\"" )
            .append( "javascript:jsGo.go('getHomePage')" )
            .append( "\"" );
      }

      code.append( ">\n" );
      code.append( "</a>\n" );

      // Middle item: its class depends on pageClass, and it gets the getHomeLink target only when
      // isDifferentFromUser returns true.
      code.append( "<a class=\"" )
         .append( this.getActiveMenuItemClass( pageClass, pageContext ) ).append( "\"" );

      if(  isDifferentFromUser( pageClass, pageContext ) )
      {
         code.append( " href=\"" )
            .append(  getHomeLink( pageContext ) ).append( "\"" );
      }

      code.append( ">\n" );
      code.append( "</a>\n" );

      // Last item links to the map page only when hasUser is true.
      code.append( "<a class=\"" ).append( this.getMenuItemClassForUser( pageContext ) )
         .append( "\"" );

      if( hasUser( pageContext ) )
      {
         code.append( " href=\"" )
            .append( "javascript:jsGo.go('getMapPage')" )
            .append( "\"" );
      }
      code.append( ">\n" );
      code.append( "</a>\n" );

      // The final closing div ends the outer wrapper div.
      code.append( "<div class=\"clear\"></div>\n" )
         .append( "</nav>\n" )
         .append( "</div>\n" );

      // Runs once the DOM is ready; the id passed to displayBottomButtonWrapperScroll matches the
      // body id set above.
      code.append( "<script>\n" )
         .append( "\t\t$(document).ready(function () {\n" )
         .append( "\t\t\tpreventGhostClick(500);\n" )
         .append( "\t\t\tdisplayBottomButtonWrapperScroll('page_parametres');\n" )

         .append( "\t\t});\n" )
         .append( "\t</script>\n" );

      code.append( "</body>\n" ).append( "</html>\n" );

      // The built markup is returned together with the page that was passed in.
      return new HtmlPageResult( code.toString(), page );
   }

}
