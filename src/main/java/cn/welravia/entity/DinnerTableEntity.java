/*
 * Holds a dinner table's id, name and content. The id has a setter but no getter.
 */
package cn.welravia.entity;

public class DinnerTableEntity {
	private Long id;
	private String tablename;
	private String content;
	public void setId(Long id) {
		this.id = id;
	}
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
