/*
 * Holds one dinner table as a mutable serializable bean: its name, the conference and dinner plan
 * it belongs to, a status flag, creation date, conference name, content, table index and dinner
 * name. Apart from the constructors, every method just reads or writes its own field, with no
 * checks.
 */
package com.welravia.hyy.api.domain;

import java.io.Serializable;
import java.util.Date;

public class Dinnertable implements Serializable{


	/**
	 * Shared unchanged with several classes in this package; changing it breaks deserializing
	 * instances written earlier.
	 */
	private static final long serialVersionUID = 5454155825314635342L;

	private Long id;
	
	private String name;
	
	private Long tdConferenceId;
	
	private Long tdDinnerplanId;
	
	private Boolean status;
	
	private Date createdate;
	
	private String conferencename;
	
	private String content;
	
	private Integer tableindex;
	
	private String dinnername;
	
	
	/**
	 * Sets only the id and leaves every other field null, so the object carries nothing but its
	 * key.
	 */
	public Dinnertable(Long id){
		this.id = id;
	}
	
	/**
	 * Leaves all fields null, keeping a no-argument constructor available alongside the id one.
	 */
	public Dinnertable(){
		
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
    
	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public void setTdConferenceId(Long tdConferenceId) {
		this.tdConferenceId = tdConferenceId;
	}

	public Long getTdDinnerplanId() {
		return tdDinnerplanId;
	}

	public void setTdDinnerplanId(Long value) {
		this.tdDinnerplanId = value;
	}
	
	public void setStatus(Boolean value) {
		this.status = value;
	}
	
	public Boolean getStatus() {
		return this.status;
	}
	
	public void setCreatedate(Date value) {
		this.createdate = value;
	}
	
	public Date getCreatedate() {
		return this.createdate;
	}
	
	public void setConferencename(String value) {
		this.conferencename = value;
	}
	
	public String getConferencename() {
		return this.conferencename;
	}
	
	public void setContent(String value) {
		this.content = value;
	}
	
	public String getContent() {
		return this.content;
	}
	
	public void setTableindex(Integer value) {
		this.tableindex = value;
	}
	
	public Integer getTableindex() {
		return this.tableindex;
	}
	
	public void setDinnername(String value) {
		this.dinnername = value;
	}
	
	public String getDinnername() {
		return this.dinnername;
	}
	

}
