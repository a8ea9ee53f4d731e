/*
 * Base for GET request beans that turn their own fields into a parameter map.
 */
package com.syvibex.mproduct.Base.BaseApi;

import java.util.HashMap;

public abstract class AbstractBaseGetInfoBean {
	/**
	 * Get请求，将object传换成 HashMap<String, Object>
	 */
	public abstract HashMap<String, Object> getParams();
}
