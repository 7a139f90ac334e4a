package com.briravio.portal.handler;

/**
 * The context a page handler renders in.
 */
public interface HandlerContext
{
}
