/*
 * Checks a user against a check-in code through the API method hyy.user.check and reads the result
 * as UserCheckResponse. check() requires both userId and checkincode to be non-empty, and both are
 * sent as text parameters under their own names.
 */
package com.welravia.hyy.api.request;

import com.welravia.hyy.api.ApiRuleException;
import com.welravia.hyy.api.HyyRequest;
import com.welravia.hyy.api.internal.util.HyyHashMap;
import com.welravia.hyy.api.internal.util.RequestCheckUtils;
import com.welravia.hyy.api.response.UserCheckResponse;

import java.util.Map;

/*
 * 用户校验接口
 */
public class UserCheckRequest implements HyyRequest<UserCheckResponse> {

	private static final long serialVersionUID = 4487928235787954769L;
    /**
     * Id of the user being checked; it is required by check().
     */
    private Long userId;
    /**
     * Code sent with the user id; it is required and passed on exactly as set.
     */
    private String checkincode;
	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(this.userId, "userId");
		RequestCheckUtils.checkNotEmpty(this.checkincode, "checkincode");
	}

	@Override
	public String getApiMethodName() {
		return "hyy.user.check";
	}

	@Override
	public Class<UserCheckResponse> getResponseClass() {
		return UserCheckResponse.class;
	}

	@Override
	public Map<String, String> getTextParams() {
		HyyHashMap txtParams = new HyyHashMap();
		txtParams.put("userId", userId);
		txtParams.put("checkincode", checkincode);
		return txtParams;
	}

	@Override
	public Long getTimestamp() {
		return null;
	}

	@Override
	public void setTimestamp(Long timestamp) {
		
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCheckincode() {
		return checkincode;
	}

	public void setCheckincode(String checkincode) {
		this.checkincode = checkincode;
	}

}
