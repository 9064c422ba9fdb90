/*
 * Describes one function module attached to a conference as a mutable bean built on HyyObject:
 * names in two languages, icon, URL, status, type flag, display order and a function id. Two
 * constructors create it either empty or with only the id filled; after that each method only
 * reads or writes its own field, with no validation.
 */
package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

public class ModuleConference    extends  HyyObject   {

	private static final long serialVersionUID = 5454155825314635342L;

	private Long id;
	
	private String name;
	
	private String englishname;
	
	private String icon;
	
	private String iconName;
	
	private String url;
	
	private Integer status;
	
	private String remark;
	
	/**
	 * A single String; any list format inside it is not parsed here.
	 */
	private String modules;
	
	private Date createdate;
	
	/**
	 * A Boolean, so it distinguishes only two kinds, plus null while unset.
	 */
	private Boolean type;
	
	private Long tdConferenceId;
	
	/**
	 * Not checked for duplicates or gaps; ordering by it is left to whoever reads the modules.
	 */
	private Integer showindex;
	
	private Integer functionid;
	
	/**
	 * Fills only the id; every other field remains null.
	 */
	public ModuleConference(Long id){
		this.id = id;
	}
	
	public ModuleConference(){
		
	}
	
	
	public void setId(Long value) {
		this.id = value;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setIcon(String value) {
		this.icon = value;
	}
	
	public String getIcon() {
		return this.icon;
	}
	
	public void setUrl(String value) {
		this.url = value;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public void setStatus(Integer value) {
		this.status = value;
	}
	
	public Integer getStatus() {
		return this.status;
	}
	
	public void setRemark(String value) {
		this.remark = value;
	}
	
	public String getRemark() {
		return this.remark;
	}
	
	public void setModules(String value) {
		this.modules = value;
	}
	
	public String getModules() {
		return this.modules;
	}
	
	public void setCreatedate(Date value) {
		this.createdate = value;
	}
	
	public Date getCreatedate() {
		return this.createdate;
	}
	
	public void setType(Boolean value) {
		this.type = value;
	}
	
	public Boolean getType() {
		return this.type;
	}
	
	public void setTdConferenceId(Long value) {
		this.tdConferenceId = value;
	}
	
	public Long getTdConferenceId() {
		return this.tdConferenceId;
	}
	
	public void setFunctionid(Integer value) {
		this.functionid = value;
	}
	
	public Integer getFunctionid() {
		return this.functionid;
	}
	
	public void setShowindex(Integer value) {
		this.showindex = value;
	}
	
	public Integer getShowindex() {
		return this.showindex;
	}
	
	public void setEnglishname(String value) {
		this.englishname = value;
	}
	
	public String getEnglishname() {
		return this.englishname;
	}

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

}
