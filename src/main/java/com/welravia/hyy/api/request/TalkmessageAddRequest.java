/*
 * Builds a new short comment, with an optional picture, for the API method hyy.talkmessage.add. It
 * implements HyyUploadRequest, so the call carries file parameters as well as text ones. Text
 * fields go out through getTextParams() and the picture through getFileParams(), each in its own
 * map, and the reply is read as TalkmessageAddResponse. check() requires only the conference id
 * and the logged-in user id, so content, imsi, picturename, talkmessageGroupId and the file may
 * all be left unset.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.FileItem;
import com.welravia.hyy.api.HyyUploadRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.TalkmessageAddResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 短评-新增接口-短评
 */
public class TalkmessageAddRequest implements HyyUploadRequest<TalkmessageAddResponse> {

    private static final long serialVersionUID = 4487928235787954769L;

    //登录人用户id
    private Long loginUserId;

    //内容
    private String content;

    // 用户imsi
    private String imsi;

    //图片名称
    private String picturename;

    //会议id
    private Long conferenceId;

    //短评分组id
    private Long talkmessageGroupId;

    //图片文件
    private FileItem fileItem;

    @Override
    public void check() throws ApiRuleException {
        // content and fileItem are not checked, so a request with neither still passes validation.
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
        RequestCheckUtils.checkNotEmpty(this.loginUserId, "loginUserId");
    }

    @Override
    public String getApiMethodName() {
        return "hyy.talkmessage.add";
    }

    @Override
    public Class<TalkmessageAddResponse> getResponseClass() {
        return TalkmessageAddResponse.class;
    }

    @Override
    public Map<String, String> getTextParams() {
        HyyHashMap txtParams = new HyyHashMap();
        // Two wire keys differ from their field names: loginUserId is sent as tdUserId and
        // conferenceId as tdConferenceId. The other fields keep their own names. Renaming a field
        // therefore does not change its key.
        txtParams.put("tdUserId", this.loginUserId);
        txtParams.put("tdConferenceId", this.conferenceId);
        txtParams.put("imsi", this.imsi);
        txtParams.put("content", this.content);
        txtParams.put("picturename", this.picturename);
        txtParams.put("talkmessageGroupId", this.talkmessageGroupId);
        return txtParams;
    }

    @Override
    public Long getTimestamp() {
        return null;
    }

    @Override
    public void setTimestamp(Long timestamp) {
    }

    public Long getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(Long loginUserId) {
        this.loginUserId = loginUserId;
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

    public Long getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }

    public Long getTalkmessageGroupId() {
        return talkmessageGroupId;
    }

    public void setTalkmessageGroupId(Long talkmessageGroupId) {
        this.talkmessageGroupId = talkmessageGroupId;
    }

    @Override
    public Map<String, FileItem> getFileParams() {
        Map<String, FileItem> fileItemMap = new HashMap<String, FileItem>();
        // The file always goes under the key fileItem, even when none was set, so the returned map
        // always has one entry and its value may be null.
        fileItemMap.put("fileItem", this.fileItem);
        return fileItemMap;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }
}
