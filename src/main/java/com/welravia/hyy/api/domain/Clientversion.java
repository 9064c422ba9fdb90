/*
 * Describes one client release as a mutable serializable bean: client name, update description,
 * file path, version name, remark and two numeric version fields. Each accessor only reads or
 * writes its own field with no validation, and nothing here relates sversion and nversion to each
 * other.
 */
package com.welravia.hyy.api.domain;

import java.io.Serializable;

public class Clientversion implements Serializable{

	/**
	 * This value appears unchanged in several classes of this package; changing it stops instances
	 * serialized earlier from deserializing into this class.
	 */
	private static final long serialVersionUID = 5454155825314635342L;
	private Long id;
	private String clientname;
	private String updatedsc;
	private Long sversion;
	private String filepath;
	private String versionname;
	private String remark;
	private Long nversion;
	
	
	public void setId(Long value) {
		this.id = value;
	}
	
	public Long getId() {
		return this.id;
	}
	
	public void setClientname(String value) {
		this.clientname = value;
	}
	
	public String getClientname() {
		return this.clientname;
	}
	
	public void setUpdatedsc(String value) {
		this.updatedsc = value;
	}
	
	public String getUpdatedsc() {
		return this.updatedsc;
	}
	
	public void setSversion(Long value) {
		this.sversion = value;
	}
	
	public Long getSversion() {
		return this.sversion;
	}
	
	public void setFilepath(String value) {
		this.filepath = value;
	}
	
	public String getFilepath() {
		return this.filepath;
	}
	
	public void setVersionname(String value) {
		this.versionname = value;
	}
	
	public String getVersionname() {
		return this.versionname;
	}
	
	public void setRemark(String value) {
		this.remark = value;
	}
	
	public String getRemark() {
		return this.remark;
	}
	
	public void setNversion(Long value) {
		this.nversion = value;
	}
	
	public Long getNversion() {
		return this.nversion;
	}
	

}
