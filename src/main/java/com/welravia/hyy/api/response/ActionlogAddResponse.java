/*
 * Reply type that declares nothing beyond what HyyResponse provides.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;

public class ActionlogAddResponse extends HyyResponse {
	/**
	 * ID
	 */
	private static final long serialVersionUID = 1L;

}
