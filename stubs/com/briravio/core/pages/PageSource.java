package com.briravio.core.pages;

/**
 * Where a page factory takes its pages from.
 */
public interface PageSource
{
}
