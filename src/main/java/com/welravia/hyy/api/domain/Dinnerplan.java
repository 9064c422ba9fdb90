package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

/**
 * 餐区分配
 */
public class Dinnerplan extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 餐区ID
	 */
	private Long id;

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 内容
	 */
	private String content;

	/**
	 * 菜单
	 */
	private String menus;

	/**
	 * 开始时间
	 */
	private Date starttime;

	/**
	 * 结束时间
	 */
	private Date endtime;

	/**
	 * 用餐日期（yyyy-MM-dd）
	 */
	private String dinnerDate;

	/**
	 * 星期
	 */
	private String dinnerWeek;

	/**
	 * 栏目说明
	 */
	private String columndetail;

	/**
	 * 餐桌ID
	 */
	private Long dinnerTableId;

	/**
	 * 座位图地址
	 */
	private String seatpictureurl;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getMenus() {
		return menus;
	}

	public Date getStarttime() {
		return starttime;
	}

	public Date getEndtime() {
		return endtime;
	}

	public String getDinnerDate() {
		return dinnerDate;
	}

	public String getDinnerWeek() {
		return dinnerWeek;
	}

	public String getColumndetail() {
		return columndetail;
	}

	public Long getDinnerTableId() {
		return dinnerTableId;
	}

	public String getSeatpictureurl() {
		return seatpictureurl;
	}

}
