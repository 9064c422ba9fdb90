/*
 * Holds one meal entry: id, name, content, table menu, start and end times as strings, title, a
 * dinner table id and a picture URL. tableMenu starts as an empty string rather than null. title
 * can be set but has no getter, so nothing here reads it back.
 */
package cn.welravia.entity;

public class DinnerInfoEntity {
	private Long id;
	private String name;
	private String content;
	// 菜单，未设置时为空串
	private String tableMenu = "";
	private String startTime;
	private String endTime;
	private String title;
	/**
	 * A plain id value; no reference to a table object is kept.
	 */
	private Long dinnerTableId;
	private String picurl;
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTableMenu() {
		return tableMenu;
	}
	public void setTableMenu(String tableMenu) {
		this.tableMenu = tableMenu;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Long getDinnerTableId() {
		return dinnerTableId;
	}
	public void setDinnerTableId(Long dinnerTableId) {
		this.dinnerTableId = dinnerTableId;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	
}
