/*
 * Models one talk-message group within a conference as a mutable bean built on HyyObject:
 * conference id, creator name and id, group name, type, display order, status, introduction and
 * join permission. Every method is a plain getter or setter with no checks.
 */
package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

public class TalkmessageGroup extends HyyObject {

	private static final long serialVersionUID = 1L;

	private Long id;
	
	private Long tdConferenceId;
	
	private String creatorName;
	
	private String groupname;
	
	private Long grouptype;
	
	private Long showindex;
	
	private Long status;
	
	private String intro;
	
	/**
	 * A String while the other ids here are Long, so it cannot be compared numerically with them
	 * without conversion.
	 */
	private String creatorId;
	
	/**
	 * A Long with no allowed values listed here; it stays null until the setter runs.
	 */
	private Long joinRight;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public void setTdConferenceId(Long tdConferenceId) {
		this.tdConferenceId = tdConferenceId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public Long getGrouptype() {
		return grouptype;
	}

	public void setGrouptype(Long grouptype) {
		this.grouptype = grouptype;
	}

	public Long getShowindex() {
		return showindex;
	}

	public void setShowindex(Long showindex) {
		this.showindex = showindex;
	}

	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public Long getJoinRight() {
		return joinRight;
	}

	public void setJoinRight(Long joinRight) {
		this.joinRight = joinRight;
	}
	
	

}
