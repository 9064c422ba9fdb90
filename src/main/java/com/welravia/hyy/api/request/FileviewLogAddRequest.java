/*
 * Carries fileId, page, userId, conferenceId and viewTime to the hyy.fileviewlog.add method.
 * Callers set the five fields through the setters, and check() requires every one of them.
 * getTextParams() then copies them into a HyyHashMap keyed by the field names, and
 * getResponseClass() ties the reply to FileviewLogAddResponse.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.FileviewLogAddResponse;

import java.util.Map;

public class FileviewLogAddRequest implements HyyRequest<FileviewLogAddResponse> {
    private Long fileId;

    private Long page;

    private Long userId;

    private Long conferenceId;

    /**
     * Kept as text and sent unchanged; nothing here parses it or checks its format beyond the
     * not-empty check.
     */
    private String viewTime;

    public String getApiMethodName() {
        return "hyy.fileviewlog.add";
    }

    public Map<String, String> getTextParams() {
        HyyHashMap textParams = new HyyHashMap();
        textParams.put("fileId", this.fileId);
        textParams.put("userId", this.userId);
        textParams.put("conferenceId", this.conferenceId);
        textParams.put("viewTime", this.viewTime);
        textParams.put("page", this.page);
        return textParams;
    }

    /**
     * No timestamp is stored: this always returns null and setTimestamp discards what it is given,
     * so setting one has no effect on the request.
     */
    public Long getTimestamp() {
        return null;
    }

    public void setTimestamp(Long timestamp) {
    }

    public Class<FileviewLogAddResponse> getResponseClass() {
        return FileviewLogAddResponse.class;
    }

    /**
     * All five fields are required; each is handed to RequestCheckUtils.checkNotEmpty with the
     * same name used as its key in getTextParams.
     */
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(this.fileId, "fileId");
        RequestCheckUtils.checkNotEmpty(this.page, "page");
        RequestCheckUtils.checkNotEmpty(this.userId, "userId");
        RequestCheckUtils.checkNotEmpty(this.conferenceId, "conferenceId");
        RequestCheckUtils.checkNotEmpty(this.viewTime, "viewTime");
    }

    public Long getFileId() {
        return this.fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public Long getPage() {
        return this.page;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getConferenceId() {
        return this.conferenceId;
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getViewTime() {
        return this.viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }
}
