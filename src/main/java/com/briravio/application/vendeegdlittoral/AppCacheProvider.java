/*
 * Cache filter that hands out the single static APlayerImpl.cache after initializing it with the
 * Portal from the given services and the activity's cache directory.
 */
package com.briravio.application.vendeegdlittoral;

import com.briravio.cache.Cache;
import com.briravio.cache.CacheProvider;
import com.briravio.portal.Portal;
import com.briravio.portal.PortalServices;

import javax.a.c;

class AppCacheProvider extends CacheProvider {

    final APlayerImpl activity;

    AppCacheProvider(APlayerImpl activity_) {
        activity = activity_;
    }

    @Override
    public Cache provideCache(c services) {
        // init runs again on every call, always on the same shared object that is then returned.
        APlayerImpl.cache.init((Portal) services
                .a(PortalServices.PORTAL), activity.getCacheDir());

        return APlayerImpl.cache;
    }
}
