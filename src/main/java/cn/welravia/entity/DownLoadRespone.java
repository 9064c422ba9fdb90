/*
 * Serializable description of one file download: the file name, the directory to save into and the
 * URL to fetch. DownLoadShareFileTask writes the file to filepath + "/" + filename.
 */
package cn.welravia.entity;

import java.io.Serializable;

public class DownLoadRespone implements Serializable {
	private String filename;
	// 保存到的目录
	private String filepath;
	private String fileurl;
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}
	
}
