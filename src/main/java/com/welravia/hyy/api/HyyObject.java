package com.welravia.hyy.api;

import java.io.Serializable;

/**
 * 领域对象基类
 */
public abstract class HyyObject implements Serializable {

	private static final long serialVersionUID = 1L;

}
