/*
 * Holds a group's id, content, name and usergroup string. The id has a setter but no getter.
 */
package cn.welravia.entity;

public class TalkGroupEntity {
	private Long id;
	private String content;
	private String talkgroupname;
	private String usergroup;
	public void setId(Long id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTalkgroupname() {
		return talkgroupname;
	}
	public void setTalkgroupname(String talkgroupname) {
		this.talkgroupname = talkgroupname;
	}
	public String getUsergroup() {
		return usergroup;
	}
	public void setUsergroup(String usergroup) {
		this.usergroup = usergroup;
	}
	
}
