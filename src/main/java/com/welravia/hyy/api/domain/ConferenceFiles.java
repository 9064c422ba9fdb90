/*
 * Describes one conference document as a mutable bean built on HyyObject: location, uploader,
 * owning conference, view and download switches, a download time window, page-image details and
 * download-operation data. Every method only reads or writes its own field, without validation or
 * derived values, and every field stays null until set.
 */
package com.welravia.hyy.api.domain;

import com.welravia.hyy.api.HyyObject;

import java.util.Date;

public class ConferenceFiles extends HyyObject {


	private static final long serialVersionUID = 1L;

	private Long id;
	
	private String name;
	
	private String url;
	
	private Date uploadtime;
	
	private String uploaduserid;
	
	/**
	 * A Boolean here, unlike the numeric status fields of other classes in this package; unboxing
	 * it while null throws NullPointerException.
	 */
	private Boolean status;
	
	private String remark;
	
	/**
	 * The conference link is an id plus a separately stored name; setting one does not update the
	 * other.
	 */
	private Long tdConferenceId;
	
	private String conferencename;
	
	/**
	 * dodownload and doview are independent boxed Booleans, so both, one or neither may be set.
	 */
	private Boolean dodownload;
	
	private Boolean doview;
	
	/**
	 * pagesize is an Integer while most other counts here are Long; no range is enforced.
	 */
	private Integer pagesize;
	
	private String filecontenttype;
	/**
	 * 文档顺序
	 */
	private Long indexno;
	/**
	 * 下载开始时间
	 */
	private Date starttime;
	/**
	 * 下载结束时间
	 */
	private Date endtime;
	/**
	 * 图片格式
	 */
	private String picTypeSuffix;
	/**
	 * 图片路径
	 */
	private String picPath;
	/**
	 * 图片名称前缀
	 */
	private String picNamePrefix;
	/**
	 * 反馈图片张数
	 */
	private Long picTotal;
	/**
	 * 是否发送邮件
	 */
	private Long doemail;
	/**
	 * 文档下载类型
	 */
	private Long optType;
	/**
	 * 下载来源：0 后台下载；非0 大会下载
	 */
	private Long src;
	/**
	 * 下载 时长
	 */
	private Long optDuration;
	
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getUploadtime() {
		return uploadtime;
	}

	public void setUploadtime(Date uploadtime) {
		this.uploadtime = uploadtime;
	}

	public String getUploaduserid() {
		return uploaduserid;
	}

	public void setUploaduserid(String uploaduserid) {
		this.uploaduserid = uploaduserid;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public void setTdConferenceId(Long tdConferenceId) {
		this.tdConferenceId = tdConferenceId;
	}

	public String getConferencename() {
		return conferencename;
	}

	public void setConferencename(String conferencename) {
		this.conferencename = conferencename;
	}

	public Boolean getDodownload() {
		return dodownload;
	}

	public void setDodownload(Boolean dodownload) {
		this.dodownload = dodownload;
	}

	public Boolean getDoview() {
		return doview;
	}

	public void setDoview(Boolean doview) {
		this.doview = doview;
	}

	public Integer getPagesize() {
		return pagesize;
	}

	public void setPagesize(Integer pagesize) {
		this.pagesize = pagesize;
	}

	public String getFilecontenttype() {
		return filecontenttype;
	}

	public void setFilecontenttype(String filecontenttype) {
		this.filecontenttype = filecontenttype;
	}

	public Long getIndexno() {
		return indexno;
	}

	public void setIndexno(Long indexno) {
		this.indexno = indexno;
	}

	public Date getStarttime() {
		return starttime;
	}

	/**
	 * The download window is two unrelated Dates; nothing checks that endtime follows starttime,
	 * and the caller's Date object is kept rather than copied.
	 */
	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Date getEndtime() {
		return endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}

	public String getPicTypeSuffix() {
		return picTypeSuffix;
	}

	public void setPicTypeSuffix(String picTypeSuffix) {
		this.picTypeSuffix = picTypeSuffix;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getPicNamePrefix() {
		return picNamePrefix;
	}

	public void setPicNamePrefix(String picNamePrefix) {
		this.picNamePrefix = picNamePrefix;
	}

	public Long getPicTotal() {
		return picTotal;
	}

	public void setPicTotal(Long picTotal) {
		this.picTotal = picTotal;
	}

	public Long getDoemail() {
		return doemail;
	}

	/**
	 * Takes a Long rather than a Boolean, so which numbers mean send is decided by the caller.
	 */
	public void setDoemail(Long doemail) {
		this.doemail = doemail;
	}

	public Long getOptType() {
		return optType;
	}

	public void setOptType(Long optType) {
		this.optType = optType;
	}

	/**
	 * Per the field rule, src 0 selects the backend source and any other value, for example 2, the
	 * conference source; unboxing a null result into long throws NullPointerException.
	 */
	public Long getSrc() {
		return src;
	}

	public void setSrc(Long src) {
		this.src = src;
	}

	public Long getOptDuration() {
		return optDuration;
	}

	public void setOptDuration(Long optDuration) {
		this.optDuration = optDuration;
	}
	
	

}
