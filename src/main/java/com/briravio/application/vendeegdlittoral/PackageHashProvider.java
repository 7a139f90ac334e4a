/*
 * Portal controller whose package hash comes from the running app's package name.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.portal.data.group.PortalGroup;

class PackageHashProvider extends BasePortalController {

    final com.briravio.application.vendeegdlittoral.APlayerImpl activity;

    PackageHashProvider(com.briravio.application.vendeegdlittoral.APlayerImpl owner,
            com.briravio.application.vendeegdlittoral.APlayerImpl activity_, PortalGroup group) {
        super(owner, group);
        activity = activity_;
    }

    @Override
    protected int getPackageHash() {
        // String.hashCode of the package name: the same value on every run of the same package,
        // and it may be negative.
        return activity.getPackageName().hashCode();
    }
}
