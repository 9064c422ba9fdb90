/*
 * Reply that parameterises HyyResponse with Notify and declares only a serialVersionUID.
 */
package com.welravia.hyy.api.response;

import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.domain.Notify;

public class NotifyPageGetResponse extends HyyResponse<Notify> {
	/**
	 * ID 
	 */
	private static final long serialVersionUID = 1L;

}
