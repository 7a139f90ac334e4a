/*
 * Empty abstract subclass of BasePage that adds no members or behaviour.
 */
package com.briravio.application.vendeegdlittoral.poi;

public abstract class AbstractPage extends BasePage {}
