/*
 * Sends the profile held in a UserInfoEntity to the server and returns SUCCESS when the reply code
 * is "1".
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.UserInfoEntity;

import com.welravia.hyy.api.request.UserInfoAddRequest;
import com.welravia.hyy.api.response.UserInfoAddResponse;

public class AddUserInfoTask extends AbsCommonTask {

	public AddUserInfoTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		UserInfoEntity myEntity = (UserInfoEntity) params[0];
		UserInfoAddRequest req = new UserInfoAddRequest();
		// The entity's id is what fills the request's conference id field.
		req.setConferenceId(myEntity.getId());
		req.setName(myEntity.getName());
		req.setCity(myEntity.getCity());
		req.setLoginid(myEntity.getLoginid());
		req.setJob(myEntity.getJob());
		req.setEmail(myEntity.getEmail());
		req.setSex(myEntity.getSex());
		try {
			UserInfoAddResponse response = client.execute(req);
			if (response.getReturnCode().equals("1")) {
				
			} else {
				System.out.println("msg:" + response.getMsg());
				
				return AsyncUpdate.FAIL;
			}
		} catch (Exception e) {
			// Catching Exception, not only ApiException, also turns a null reply or another
			// runtime error from execute into FAIL.
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

}
