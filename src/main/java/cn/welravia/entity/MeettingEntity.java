/*
 * Serializable grid module with an int id, a display name, a drawable resource id for its icon and
 * a URL string. DateAdapter passes itemImage straight to setImageResource, so it must be a valid
 * resource id.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class MeettingEntity implements Serializable {
	// 模块功能id
	private int id;
	private String itemName;
	// 模块图标 R.drawable id
	private int itemImage;
	private String url;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public int getItemImage() {
		return itemImage;
	}
	public void setItemImage(int itemImage) {
		this.itemImage = itemImage;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
