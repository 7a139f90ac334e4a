package com.briravio.application.vendeegdlittoral.cache;

import com.briravio.cache.Cache;

/**
 * The app's page cache.
 */
public class LittoralCache extends Cache {
}
