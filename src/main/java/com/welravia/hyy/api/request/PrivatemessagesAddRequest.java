/*
 * Builds an upload request for hyy.privatemessage.add that carries text fields and one picture
 * attachment. check() requires the sender, recipients, conference and parent id. getTextParams()
 * sends all seven text fields, flattening the recipient array into one value, while
 * getFileParams() hands the attachment over separately under the key fileItem. Content,
 * picturename, imsi and the attachment are not checked, so any of them may be null.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.FileItem;
import com.welravia.hyy.api.HyyUploadRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.internal.util.StringUtils;
import com.welravia.hyy.api.response.PrivatemessagesAddResponse;

import java.util.HashMap;
import java.util.Map;

public class PrivatemessagesAddRequest implements HyyUploadRequest<PrivatemessagesAddResponse> {

	private static final long serialVersionUID = 4487928235787954769L;

	private Long fromuserid;
	private String content;
	private String picturename;
	private String imsi;
	private Long tdConferenceId;
	private Long parentid;
	/**
	 * Recipient ids are kept as strings; getTextParams joins them into a single comma-delimited
	 * text value.
	 */
	private String[] touserids;
	/**
	 * 上传图片附件
	 */
	private FileItem fileItem;

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(fromuserid, "fromuserid");
		RequestCheckUtils.checkNotEmpty(touserids, "touserids");
		RequestCheckUtils.checkNotEmpty(tdConferenceId, "tdConferenceId");
		RequestCheckUtils.checkNotEmpty(parentid, "parentid");
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("fromuserid", fromuserid);
		// The array is sent as one string built by StringUtils.arrayToCommaDelimitedString, so two
		// recipients produce a single touserids entry rather than two.
		txtParams.put("touserids", StringUtils.arrayToCommaDelimitedString(touserids));
		txtParams.put("content", content);
		txtParams.put("tdConferenceId", tdConferenceId);
		txtParams.put("parentid", parentid);
		txtParams.put("picturename", picturename);
		txtParams.put("imsi", imsi);
		return txtParams;
	}

	@Override
	public String getApiMethodName() {
		return "hyy.privatemessage.add";
	}

	@Override
	public Class<PrivatemessagesAddResponse> getResponseClass() {
		return PrivatemessagesAddResponse.class;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	/**
	 * Keeps nothing, and getTimestamp returns null, so no timestamp travels with this request.
	 */
	@Override
	public void setTimestamp(Long timestamp) {

	}

	public Long getFromuserid() {
		return fromuserid;
	}

	public void setFromuserid(Long fromuserid) {
		this.fromuserid = fromuserid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getPicturename() {
		return picturename;
	}

	public void setPicturename(String picturename) {
		this.picturename = picturename;
	}

	public Long getTdConferenceId() {
		return tdConferenceId;
	}

	public void setTdConferenceId(Long tdConferenceId) {
		this.tdConferenceId = tdConferenceId;
	}

	public Long getParentid() {
		return parentid;
	}

	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}

	public String[] getTouserids() {
		return touserids;
	}

	public void setTouserids(String[] touserids) {
		this.touserids = touserids;
	}

	public FileItem getFileItem() {
		return fileItem;
	}

	public void setFileItem(FileItem fileItem) {
		this.fileItem = fileItem;
	}

	@Override
	public Map<String, FileItem> getFileParams() {
		Map<String, FileItem> fileItemMap = new HashMap<String, FileItem>();
		fileItemMap.put("fileItem", fileItem);
		return fileItemMap;
	}
	
}
