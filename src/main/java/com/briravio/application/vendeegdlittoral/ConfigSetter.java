/*
 * Binding module that hands ContextKeys.ACTIVITY together with this impl to a on the c taken from
 * the binder.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.context.ContextKeys;

import javax.a.c;
import javax.a.d;
import javax.a.e;

class ConfigSetter implements e {

	final APlayerImpl impl;

	ConfigSetter(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	public void a(d binder) {
		c container = binder.a();
		container.a(ContextKeys.ACTIVITY, this.impl);
	}
}
