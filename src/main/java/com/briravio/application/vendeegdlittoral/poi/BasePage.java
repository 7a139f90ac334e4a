package com.briravio.application.vendeegdlittoral.poi;

/**
 * The base of the settings-like pages: a page renderer.
 */
public abstract class BasePage extends PageRenderer {
}
