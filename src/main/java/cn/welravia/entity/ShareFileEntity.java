/*
 * Describes one shared file: its id, type, URL and name, fields for a series of page images, and
 * option values. Several boolean flags also start false. It implements Serializable so a whole
 * instance can be passed between components. There is no logic; the defaults decide what a fresh
 * instance reports.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class ShareFileEntity implements Serializable{
	/**
	 * Starts at -1 rather than null, so getFileid() returns -1 until a real id is set.
	 */
	private Long fileid = -1l;
	/**
	 * The three strings start empty, so their getters return non-null values until a setter passes
	 * null.
	 */
	private String fileType = "";
	private String fileUrl = "";
	private String fileName = "";
	private boolean ispriview = false ;
	/**
	 * The image-series fields and the option values are boxed and stay null until set; unboxing
	 * them before then throws NullPointerException.
	 */
	private String picTypeSuffix ;
	private String picPath ;
	private String picNamePrefix ;
	private Long picTotal ;
	private Long indexno ;
	private boolean isdownload = false ;
	private boolean isdoemai = false;
	private Long optType;
	private Long optDuration;
	public Long getFileid() {
		return fileid;
	}
	public void setFileid(Long fileid) {
		this.fileid = fileid;
	}
	public String getFileType() {
		return fileType;
	}
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
	public String getFileUrl() {
		return fileUrl;
	}
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * Getter names repeat the field names after the is prefix, following the bean rule for boolean
	 * fields.
	 */
	public boolean isIspriview() {
		return ispriview;
	}
	public void setIspriview(boolean ispriview) {
		this.ispriview = ispriview;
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
	public Long getIndexno() {
		return indexno;
	}
	public void setIndexno(Long indexno) {
		this.indexno = indexno;
	}
	public boolean isIsdownload() {
		return isdownload;
	}
	public void setIsdownload(boolean isdownload) {
		this.isdownload = isdownload;
	}
	public boolean isIsdoemai() {
		return isdoemai;
	}
	public void setIsdoemai(boolean isdoemai) {
		this.isdoemai = isdoemai;
	}
	public Long getOptType() {
		return optType;
	}
	public void setOptType(Long optType) {
		this.optType = optType;
	}
	public Long getOptDuration() {
		return optDuration;
	}
	public void setOptDuration(Long optDuration) {
		this.optDuration = optDuration;
	}
	
}
