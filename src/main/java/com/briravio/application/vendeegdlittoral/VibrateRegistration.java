/*
 * Puts a VibrationPattern under HardwareKeys.VIBRATOR in the portal context, passing the impl as
 * both player and context and -1 as the repeat value.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.android.APlayer;
import com.briravio.android.ComponentRegistrar;
import com.briravio.hardware.HardwareKeys;
import com.briravio.portal.PortalContext;

class VibrateRegistration extends ComponentRegistrar {

	final APlayerImpl playerImpl;

	VibrateRegistration(APlayerImpl impl, APlayer player) {
		super(player);
		this.playerImpl = impl;
	}

	@Override
	public void register(PortalContext container) {
		container.put(HardwareKeys.VIBRATOR, new VibrationPattern(this, this.playerImpl, this.playerImpl, -1));
	}
}
