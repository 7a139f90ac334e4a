package com.briravio.portal.model.poi;

import com.briravio.portal.data.model.PageReferences;

/**
 * A list node of a point of interest: the pages it references.
 */
public interface NetworkNode extends PageReferences
{
}
