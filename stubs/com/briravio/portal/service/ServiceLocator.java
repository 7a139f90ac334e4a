package com.briravio.portal.service;

import com.briravio.portal.render.RenderContext;

/**
 * Locates the services a renderer reads, by class.
 */
public interface ServiceLocator extends ServiceProvider, RenderContext
{
}
