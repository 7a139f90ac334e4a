package com.briravio.services;

/**
 * The default service of the web app.
 */
public class DefaultService
{
}
