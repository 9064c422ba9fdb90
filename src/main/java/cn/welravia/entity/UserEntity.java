/*
 * Serializable contact record: id, name, job title (jog), phone, sex, city, room number, mail and
 * pinyin name, plus a selection flag. city starts as an empty string rather than null. pyname has
 * a setter but no getter.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
	private Long id;
	private String name;
	// 职位
	private String jog;
	private String phone;
	private String sex;
	private String city = "";
	private String roomnum;
	private String mail;
	// 姓名拼音
	private String pyname;
	// 为1时允许保存手机号码到通讯录
	private Long showmobilephone;
	// 是否被选中
	private boolean isckeck;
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
	public String getJog() {
		return jog;
	}
	public void setJog(String jog) {
		this.jog = jog;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getRoomnum() {
		return roomnum;
	}
	public void setRoomnum(String roomnum) {
		this.roomnum = roomnum;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setPyname(String pyname) {
		this.pyname = pyname;
	}
	public Long getShowmobilephone() {
		return showmobilephone;
	}
	public void setShowmobilephone(Long showmobilephone) {
		this.showmobilephone = showmobilephone;
	}
	public boolean isIsckeck() {
		return isckeck;
	}
	public void setIsckeck(boolean isckeck) {
		this.isckeck = isckeck;
	}
	
}
