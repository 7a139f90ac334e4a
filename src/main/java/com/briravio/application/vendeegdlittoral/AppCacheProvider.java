package com.briravio.application.vendeegdlittoral;

import com.briravio.cache.Cache;
import com.briravio.cache.CacheProvider;
import com.briravio.portal.Portal;
import com.briravio.portal.PortalServices;

import javax.a.c;

class AppCacheProvider extends CacheProvider {

    final com.briravio.application.vendeegdlittoral.APlayerImpl activity;

    AppCacheProvider(com.briravio.application.vendeegdlittoral.APlayerImpl activity_) {
        activity = activity_;
    }

    @Override
    public Cache provideCache(c s) {
        APlayerImpl.cache.init((Portal) s
                .a(PortalServices.PORTAL), activity.getCacheDir());

        return com.briravio.application.vendeegdlittoral.APlayerImpl.cache;
    }
}
