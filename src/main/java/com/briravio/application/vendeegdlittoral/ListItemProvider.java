/*
 * Module list whose getModule returns the entry at index from the inherited filters, cast to e.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.modules.list.ModuleList;

import javax.a.e;

class ListItemProvider extends ModuleList {

	final APlayerImpl impl;

	ListItemProvider(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	public e getModule(int index) {
		return (e) this.filters.get(index);
	}
}
