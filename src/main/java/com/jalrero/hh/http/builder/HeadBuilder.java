/*
 * Reuses the GET builder's settings to build an OtherRequest with method "HEAD" and null for its
 * first two arguments.
 */
package com.jalrero.hh.http.builder;

import com.jalrero.hh.http.request.OtherRequest;
import com.jalrero.hh.http.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
	@Override
	public RequestCall build()
	{
		return new OtherRequest(null, null, "HEAD", url, tag, params, headers,id).build();
	}
}
