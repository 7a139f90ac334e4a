package com.briravio.redirect;

import com.briravio.portal.page.PageRequest;

/**
 * A redirect: the app URL to go to, whether to time-stamp it, and for a delayed redirect the delay
 * (milliseconds) and the content shown meanwhile.
 */
public class RedirectRequest
	implements PageRequest
{
	public String url;

	public boolean addTimestamp;

	public long delay;

	public String content;
}
