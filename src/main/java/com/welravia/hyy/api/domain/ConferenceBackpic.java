package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

/**
 * 会议背景图片
 */
public class ConferenceBackpic extends HyyObject {

	private static final long serialVersionUID = 1L;

}
