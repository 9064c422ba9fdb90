/*
 * Pairs an int resource value with a display name, and the name starts as an empty string rather
 * than null.
 */
package cn.welravia.entity;

public class IconItemEntity {
	private int mResource;
	private String iconName = "";
	public int getmResource() {
		return mResource;
	}
	public void setmResource(int mResource) {
		this.mResource = mResource;
	}
	public String getIconName() {
		return iconName;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	
}
