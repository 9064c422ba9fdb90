/*
 * Carries the settings of one conference as a mutable bean built on HyyObject: schedule and visit
 * dates, login and password switches, contact numbers, messaging and weather options, and display
 * preferences. Every field is a wrapper type or String that stays null until set, and every method
 * is a plain getter or setter with no checks or derived values. Rules such as date order or
 * allowed status codes therefore live with whoever fills or reads the object. Values that read
 * like yes/no switches use mixed types (Boolean, Long, String), so each one must be tested
 * according to its own type.
 */
package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;
import com.welravia.hyy.api.internal.mapping.ApiField;

import java.util.Date;

public class Conference extends HyyObject {

	private static final long serialVersionUID = 1L;
	
	//基本
	
	private Long id;
	
	/**
	 * Only this field and address carry ApiField, each giving the same key as the Java field name.
	 */
	@ApiField("name")
	private String name;
	
	private String welcome;
	
	/**
	 * Start and end are separate Date fields; nothing compares them, so an end before the start is
	 * stored as is.
	 */
	private Date startdate;

	private Date enddate;

	/**
	 * Held as a String, unlike the Long identifiers elsewhere in this class.
	 */
	private String tsCitysId;

	/**
	 * These Boolean switches are boxed and start null; using one directly in a condition throws
	 * NullPointerException until its setter has run, so Boolean.TRUE.equals is the null-tolerant
	 * test.
	 */
	private Boolean dogetpass;

	private Boolean dodynamicpass;

	private Boolean doapplyfor;
	
	/**
	 * No range check: zero, negative or null lengths are all accepted.
	 */
	private Long passlength;

	private Date createdate;

	/**
	 * An Integer with no codes defined in this class; it reads null until set.
	 */
	private Integer status;

	private String remark;
	
	private Boolean dovalidatelogin;

	//多应用
	private Long tdStyleId;
	private String weather;
	
	private String cityname;
	
	//住宿
	@ApiField("address")
	private String address;
	
	//管理
	private String manager;
	/**
	 * Spelled createtor, and the getter and setter follow that spelling, so any binding by
	 * property name must use createtor.
	 */
	private String createtor;
	private String keywords;
	/**
	 * 消息收费条数
	 */
	private Long freemessagecount;
	
	private String notify;
	
	/**
	 * A numeric channel selector with no allowed values listed here; its meaning is decided by the
	 * code that reads it.
	 */
	private Integer messagechannel;
	
	private Boolean userchannelauto;
	
	/**
	 * Like the schedule dates, the visit window is two unrelated Dates, and the setters keep the
	 * caller's Date object itself, so later changes to that object show through here.
	 */
	private Date visitstarttime;
	
	private Date visitendtime;
	
	private String servicetelephone;
	
	private String managermobile;
	
	private String mobilednseg;
	
	private Long communicationtime;
	
	/**
	 * A Long, not a Boolean like the other switches, so any on/off meaning depends on the number
	 * the caller assigns.
	 */
	private Long isopenbook;
	
	private Long orgid;
	/**
	 * 行政区划
	 */
	private String areacode;
	
	private String areaphonecode;
	
	private String chargingphonenumber;
	
	private String ipaddress;
	/**
	 * 天气查询地址，含会议ID
	 */
	private String weatheraddress;
	/**
	 * 会议发送状态信息查询地址
	 */
	private String sendnum;
	
	/**
	 * 背景照片
	 */
	private String backpic;
	
	 /**
     * 大会秘书在对讲消息中进行高亮置顶 0：否；1：是
     */
	private String isImportant;
	/**
	 * 是否默认对讲分组 0：否；1：是
	 */
	private String isTalkmessageGrouping;
	
	/**
	 * Stored as a Long while the neighbouring display switches are Strings.
	 */
	private Long checkinType;
	/**
	 * 头像显示0为显示 其他为gone
	 */
	private String headimg;
	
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

	public String getWelcome() {
		return welcome;
	}

	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public String getTsCitysId() {
		return tsCitysId;
	}

	public void setTsCitysId(String tsCitysId) {
		this.tsCitysId = tsCitysId;
	}

	public Boolean getDogetpass() {
		return dogetpass;
	}

	public void setDogetpass(Boolean dogetpass) {
		this.dogetpass = dogetpass;
	}

	public Boolean getDodynamicpass() {
		return dodynamicpass;
	}

	public void setDodynamicpass(Boolean dodynamicpass) {
		this.dodynamicpass = dodynamicpass;
	}

	public Boolean getDoapplyfor() {
		return doapplyfor;
	}

	public void setDoapplyfor(Boolean doapplyfor) {
		this.doapplyfor = doapplyfor;
	}

	public Long getPasslength() {
		return passlength;
	}

	public void setPasslength(Long passlength) {
		this.passlength = passlength;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Boolean getDovalidatelogin() {
		return dovalidatelogin;
	}

	public void setDovalidatelogin(Boolean dovalidatelogin) {
		this.dovalidatelogin = dovalidatelogin;
	}

	public Long getTdStyleId() {
		return tdStyleId;
	}

	public void setTdStyleId(Long tdStyleId) {
		this.tdStyleId = tdStyleId;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getCreatetor() {
		return createtor;
	}

	public void setCreatetor(String createtor) {
		this.createtor = createtor;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	/**
	 * Returns the count as set; nothing here decrements it or compares it with messages sent.
	 */
	public Long getFreemessagecount() {
		return freemessagecount;
	}

	public void setFreemessagecount(Long freemessagecount) {
		this.freemessagecount = freemessagecount;
	}

	public String getNotify() {
		return notify;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public Integer getMessagechannel() {
		return messagechannel;
	}

	public void setMessagechannel(Integer messagechannel) {
		this.messagechannel = messagechannel;
	}

	public Boolean getUserchannelauto() {
		return userchannelauto;
	}

	public void setUserchannelauto(Boolean userchannelauto) {
		this.userchannelauto = userchannelauto;
	}

	public Date getVisitstarttime() {
		return visitstarttime;
	}

	public void setVisitstarttime(Date visitstarttime) {
		this.visitstarttime = visitstarttime;
	}

	public Date getVisitendtime() {
		return visitendtime;
	}

	public void setVisitendtime(Date visitendtime) {
		this.visitendtime = visitendtime;
	}

	public String getServicetelephone() {
		return servicetelephone;
	}

	public void setServicetelephone(String servicetelephone) {
		this.servicetelephone = servicetelephone;
	}

	public String getManagermobile() {
		return managermobile;
	}

	public void setManagermobile(String managermobile) {
		this.managermobile = managermobile;
	}

	public String getMobilednseg() {
		return mobilednseg;
	}

	public void setMobilednseg(String mobilednseg) {
		this.mobilednseg = mobilednseg;
	}

	public Long getCommunicationtime() {
		return communicationtime;
	}

	public void setCommunicationtime(Long communicationtime) {
		this.communicationtime = communicationtime;
	}

	public Long getIsopenbook() {
		return isopenbook;
	}

	public void setIsopenbook(Long isopenbook) {
		this.isopenbook = isopenbook;
	}

	public Long getOrgid() {
		return orgid;
	}

	public void setOrgid(Long orgid) {
		this.orgid = orgid;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getAreaphonecode() {
		return areaphonecode;
	}

	public void setAreaphonecode(String areaphonecode) {
		this.areaphonecode = areaphonecode;
	}

	public String getChargingphonenumber() {
		return chargingphonenumber;
	}

	public void setChargingphonenumber(String chargingphonenumber) {
		this.chargingphonenumber = chargingphonenumber;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getWeatheraddress() {
		return weatheraddress;
	}

	public void setWeatheraddress(String weatheraddress) {
		this.weatheraddress = weatheraddress;
	}

	public String getSendnum() {
		return sendnum;
	}

	public void setSendnum(String sendnum) {
		this.sendnum = sendnum;
	}

	public String getBackpic() {
		return backpic;
	}

	public void setBackpic(String backpic) {
		this.backpic = backpic;
	}

	/**
	 * Returns the raw String, so the yes case is matched by comparing with the text "1", not the
	 * number 1.
	 */
	public String getIsImportant() {
		return isImportant;
	}

	public void setIsImportant(String isImportant) {
		this.isImportant = isImportant;
	}

	public String getIsTalkmessageGrouping() {
		return isTalkmessageGrouping;
	}

	public void setIsTalkmessageGrouping(String isTalkmessageGrouping) {
		this.isTalkmessageGrouping = isTalkmessageGrouping;
	}

	public Long getCheckinType() {
		return checkinType;
	}

	public void setCheckinType(Long checkinType) {
		this.checkinType = checkinType;
	}

	/**
	 * Returns the stored String unchanged; the show-or-hide rule in the field comment is applied
	 * by whoever reads it, not here.
	 */
	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

}
