/*
 * Serializable user profile that also carries conference details. It holds id, name, login id,
 * sex, job, conference name, weather, background picture URL, notice text, a check-in manager
 * marker, head image, city and email. The conference name and picture URL have setters but no
 * getters.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
	private Long id;
	private String name;
	private String loginid;
	private String sex;
	private String job;
	// 会议名称
	private String getConferencename;
	private String weather;
	// 会议背景图片
	private String picurl;
	// 公告
	private String noitc;
	// 是否签到管理员
	private Long isCheckinMgr;
	private String headimg;
	private String city;
	private String email;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLoginid() {
		return loginid;
	}
	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setGetConferencename(String getConferencename) {
		this.getConferencename = getConferencename;
	}
	public String getWeather() {
		return weather;
	}
	public void setWeather(String weather) {
		this.weather = weather;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getNoitc() {
		return noitc;
	}
	public void setNoitc(String noitc) {
		this.noitc = noitc;
	}
	public Long getIsCheckinMgr() {
		return isCheckinMgr;
	}
	public void setIsCheckinMgr(Long isCheckinMgr) {
		this.isCheckinMgr = isCheckinMgr;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
}
