package com.briravio.portal.model.bean;

import com.briravio.portal.model.dictionary.Dictionary;

/**
 * The drag and drop game's data, the dictionary its page fields are read with; no data means no page.
 */
public interface DragDropBean extends Dictionary
{
	Object getData();
}
