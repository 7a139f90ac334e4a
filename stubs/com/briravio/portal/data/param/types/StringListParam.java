package com.briravio.portal.data.param.types;

import java.util.Iterator;

/**
 * A list of texts, read in order.
 */
public interface StringListParam
{
	int size();

	Iterator iterator();
}
