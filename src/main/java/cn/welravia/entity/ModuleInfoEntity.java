/*
 * Holds a module's Integer id and display order, its name, an icon name and a URL. picPath is a
 * name string, not a resource id. showIndex can be set but is never read here.
 */
package cn.welravia.entity;

public class ModuleInfoEntity {
	private Integer id;
	private Integer showIndex;
	private String name;
	// 图标名称
	private String picPath;
	private String url;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setShowIndex(Integer showIndex) {
		this.showIndex = showIndex;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
