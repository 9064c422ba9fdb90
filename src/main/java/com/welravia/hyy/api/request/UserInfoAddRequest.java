/*
 * Describes adding one attendee to a conference: the setters fill the fields, check() requires the
 * conference and login number, and getTextParams() sends all seven fields under their own names
 * with the API method "hyy.userinfo.add". AddressBookTest uses it through the app's client to add
 * guests before opening the address book.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.UserInfoAddResponse;

import java.util.Map;

/**
 * 申请加入会议（新增参会用户）
 */
public class UserInfoAddRequest implements HyyRequest<UserInfoAddResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	/**
	 * Required by check(); the conference the new attendee joins.
	 */
	private Long conferenceId; // 会议ID
	private String name; // 姓名
	private String city; // 归属地
	/**
	 * Required by check(); AddressBookTest passes eleven-digit numbers such as "13900000001".
	 */
	private String loginid; // 登录号（手机号）
	private String job; // 职务
	private String email; // 邮箱
	private String sex; // 性别：0 女；1 男

	@Override
	public void check() throws ApiRuleException {
		// Only conferenceId and loginid are checked, and only for presence; name, city, job, email
		// and sex may all stay null.
		RequestCheckUtils.checkNotEmpty(conferenceId, "conferenceId");
		RequestCheckUtils.checkNotEmpty(loginid, "loginid");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.userinfo.add";
	}

	@Override
	public Class<UserInfoAddResponse> getResponseClass() {
		return UserInfoAddResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		// All seven fields are put, set or not, so an unset optional field is left to HyyHashMap
		// to represent or drop.
		txtParams.put("conferenceId", conferenceId);
		txtParams.put("name", name);
		txtParams.put("city", city);
		txtParams.put("loginid", loginid);
		txtParams.put("job", job);
		txtParams.put("email", email);
		txtParams.put("sex", sex);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		// Timestamps are not stored: this getter returns null and setTimestamp discards its
		// argument.
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {

	}

	public void setConferenceId(Long conferenceId) {
		this.conferenceId = conferenceId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

}
