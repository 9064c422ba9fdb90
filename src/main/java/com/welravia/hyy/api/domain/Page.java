package com.welravia.hyy.api.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 分页信息，页码从1开始
 */
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 总记录数
	 */
	private int totalCount;

	/**
	 * 当前页码
	 */
	private int pageNum;

	/**
	 * 每页记录数
	 */
	private int numPerPage;

	/**
	 * 是否有下一页
	 */
	private boolean hasNextPage;

	/**
	 * 当前页记录
	 */
	private List<T> result;

	public int getTotalCount() {
		return totalCount;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public List<T> getResult() {
		return result;
	}

}
