/*
 * Holds one agenda item: an id, start and end dates, title and content as strings, and a flag for
 * the item in progress. The id has a setter but no getter, so nothing here reads it back.
 */
package cn.welravia.entity;

public class AgendaInfoEntity {
	private Long id;
	private String startDate;
	private String endDate;
	private String title;
	private String content;
	// 是否为正在进行的议程
	private boolean flag;
	public void setId(Long id) {
		this.id = id;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
}
