package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

/**
 * 参会用户
 */
public class UserInfo extends HyyObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 用户ID
	 */
	private Long id;

	/**
	 * 姓名
	 */
	private String name;

	/**
	 * 职务
	 */
	private String job;

	/**
	 * 登录号（手机号）
	 */
	private String loginid;

	/**
	 * 归属地
	 */
	private String city;

	/**
	 * 邮箱
	 */
	private String email;

	/**
	 * 拼音
	 */
	private String wqpcode;

	/**
	 * 会议名称
	 */
	private String conferencename;

	/**
	 * 性别：0 女；1 男
	 */
	private String sex;

	/**
	 * 房间号
	 */
	private String roomnum;

	/**
	 * 是否显示电话：1 显示
	 */
	private Long showmobilephone;

	/**
	 * 是否在通讯录显示：1 显示
	 */
	private Integer visible;

	/**
	 * 是否签到管理员
	 */
	private Long isCheckinMgr;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getJob() {
		return job;
	}

	public String getLoginid() {
		return loginid;
	}

	public String getCity() {
		return city;
	}

	public String getEmail() {
		return email;
	}

	public String getWqpcode() {
		return wqpcode;
	}

	public String getConferencename() {
		return conferencename;
	}

	public String getSex() {
		return sex;
	}

	public String getRoomnum() {
		return roomnum;
	}

	public Long getShowmobilephone() {
		return showmobilephone;
	}

	public Integer getVisible() {
		return visible;
	}

	public Long getIsCheckinMgr() {
		return isCheckinMgr;
	}

}
