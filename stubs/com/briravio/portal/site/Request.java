package com.briravio.portal.site;

/**
 * The request a page handler answers.
 */
public interface Request
{
}
