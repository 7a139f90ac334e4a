/*
 * Binding module that passes three key/value pairs to the c taken from the binder: the impl as
 * player, APlayerImpl's static video player, and a DefaultService created anew on each call.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.video.VideoKeys;
import com.briravio.player.PlayerKeys;
import com.briravio.services.DefaultService;
import com.briravio.services.ServiceKeys;

import javax.a.c;
import javax.a.d;
import javax.a.e;

class ConfigurationInitializer implements e {

	final APlayerImpl impl;

	ConfigurationInitializer(APlayerImpl impl) {
		this.impl = impl;
	}

	@Override
	public void a(d binder) {
		c container = binder.a();
		container.a(PlayerKeys.PLAYER, this.impl);
		container.a(VideoKeys.VIDEO_PLAYER, APlayerImpl.videoPlayer);
		container.a(ServiceKeys.DEFAULT, new DefaultService());
	}
}
