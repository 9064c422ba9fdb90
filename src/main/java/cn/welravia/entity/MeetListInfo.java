/*
 * Carries one meeting's listing data: id, name, start and end dates, address and position, plus
 * switches and settings read through bean getters. It implements Serializable so whole instances
 * can be passed or stored as a serialized object. It has no logic; callers fill it through setters
 * and read it back. Dates stay strings, so any format is stored exactly as given.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class MeetListInfo implements Serializable{
	private Long meetId;
	private String meetName ;
	private String startDate;
	private String endDate;
	private String meetAddress;
	private int index ;
	/**
	 * Starts true, unlike the other two flags, so a new instance reports isDoapplyfor() as true
	 * until it is set otherwise.
	 */
	private boolean doapplyfor = true ;
	private boolean dogetpass ;
	private boolean dodynamicpass ;
	/**
	 * Held as a String, not a boolean, so any text passes through unchanged.
	 */
	private String isTalkmessageGrouping ;
	/**
	 * Boxed Long, so it stays null until set, and unboxing it to a long before then throws
	 * NullPointerException.
	 */
	private Long checkinType ;
	private String welcomeStr ;
	public String getWelcomeStr() {
		return welcomeStr;
	}
	public void setWelcomeStr(String welcomeStr) {
		this.welcomeStr = welcomeStr;
	}
	public Long getMeetId() {
		return meetId;
	}
	public void setMeetId(Long meetId) {
		this.meetId = meetId;
	}
	public String getMeetName() {
		return meetName;
	}
	public void setMeetName(String meetName) {
		this.meetName = meetName;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getMeetAddress() {
		return meetAddress;
	}
	public void setMeetAddress(String meetAddress) {
		this.meetAddress = meetAddress;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	public boolean isDoapplyfor() {
		return doapplyfor;
	}
	public void setDoapplyfor(boolean doapplyfor) {
		this.doapplyfor = doapplyfor;
	}
	public boolean isDogetpass() {
		return dogetpass;
	}
	public void setDogetpass(boolean dogetpass) {
		this.dogetpass = dogetpass;
	}
	public boolean isDodynamicpass() {
		return dodynamicpass;
	}
	public void setDodynamicpass(boolean dodynamicpass) {
		this.dodynamicpass = dodynamicpass;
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
	
	
}
