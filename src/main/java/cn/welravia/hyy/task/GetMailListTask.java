/*
 * Builds the conference contact list: it fetches the user infos of one conference, given as a Long
 * first parameter, maps each to a UserEntity and keeps only users whose visible flag is 1. On
 * SUCCESS the post-execute step clears Constant.mailList and refills it when at least one user
 * passed the filter. Any exception in the background step is printed and becomes FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.UserEntity;
import cn.welravia.util.Constant;

import com.welravia.hyy.api.domain.UserInfo;
import com.welravia.hyy.api.request.UserInfosGetRequest;
import com.welravia.hyy.api.response.UserInfosGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMailListTask extends AbsCommonTask {
	private List<UserEntity> list = new ArrayList<UserEntity>();

	public GetMailListTask(AsyncUpdate asyncUpdate, Context mContext, int asyncUpdateType) {
		super(asyncUpdate, mContext,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId = (Long) params[0];
		
		UserInfosGetRequest req = new UserInfosGetRequest();
		req.setConferenceId(conferenceId);
		try {
			UserInfosGetResponse res = client.execute(req);
			// An empty user list from the server is FAIL. By contrast, an empty list after
			// filtering succeeds and leaves mailList empty.
			if(!(res.getUserInfos() != null & res.getUserInfos().size()>0))
				return AsyncUpdate.FAIL;
			for (UserInfo entity : res.getUserInfos()){
				UserEntity myEntity = new UserEntity();

				myEntity.setId(entity.getId());
				myEntity.setName(entity.getName());
				
				if(entity.getJob() != null)
				myEntity.setJog(entity.getJob());
				
				// The login id is what fills the phone field.
				myEntity.setPhone(entity.getLoginid());
				
				// Sex codes 0 and 1 each map to their own label, any other non-null value gets a
				// third label, and null leaves sex unset.
				if(entity.getSex() != null)
				if(entity.getSex().equals("0"))
					myEntity.setSex("女");
                    else if(entity.getSex().equals("1"))
					myEntity.setSex("男");
                    else
					myEntity.setSex("保密");
				
				if(entity.getCity()!=null)
                 myEntity.setCity(entity.getCity());
				
				if(entity.getRoomnum()!=null)
				myEntity.setRoomnum(entity.getRoomnum());
				
				if(entity.getEmail()!=null)
				myEntity.setMail(entity.getEmail());
				
				if(entity.getWqpcode()!=null)
				myEntity.setPyname(entity.getWqpcode());
				
				if(entity.getShowmobilephone()!=null)
				myEntity.setShowmobilephone(entity.getShowmobilephone());

				if(entity.getVisible() != null && entity.getVisible() == 1)
				list.add(myEntity);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if(result == AsyncUpdate.SUCCESS){
			Constant.mailList.clear();
			if(list != null&& list.size()>0)
			Constant.mailList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
