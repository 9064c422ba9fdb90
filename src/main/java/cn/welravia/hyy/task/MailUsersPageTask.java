/*
 * Fetches one page of a conference's mail user directory and turns it into UserEntity rows.
 * doInBackground sends the conference id, page size and page number, then builds one UserEntity
 * per returned UserInfo and keeps only the users whose visible flag is 1. Callers read list and
 * bbs_page through the getters afterwards. An empty or missing page returns SUCCESS without
 * touching either field, so they keep the values from any earlier run.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.UserEntity;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Page;
import com.welravia.hyy.api.domain.UserInfo;
import com.welravia.hyy.api.request.MailUsersPageRequest;
import com.welravia.hyy.api.response.MailUsersPageResponse;

import java.util.ArrayList;
import java.util.List;

public class MailUsersPageTask extends AbsCommonTask{
	
	/**
	 * Cleared on each non-empty page, so it holds only the latest page and does not accumulate
	 * across pages.
	 */
	private List<UserEntity> list = new ArrayList<UserEntity>();
	/**
	 * The raw page from the last non-empty response, which carries the total count and paging
	 * data.
	 */
	private Page<UserInfo> bbs_page;
	
	public MailUsersPageTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		MailUsersPageRequest request = new MailUsersPageRequest();
		// params are, in order, conference id (Long), page size (Integer) and page number
		// (Integer).
		request.setTdConferenceId((Long)params[0]);
		request.setNumPerPage((Integer)params[1]);
		request.setPageNum((Integer)params[2]);

		MailUsersPageResponse response = null;
		try {
			response = client.execute(request);
			
			if (response != null) {
				
				// A totalCount of zero or less ends early with SUCCESS, and the caller still sees
				// the old list.
				if(response.getPage() == null || response.getPage().getTotalCount() <= 0){
					return AsyncUpdate.SUCCESS;
				}
				
				list.clear();
				
				UserEntity myEntity;
				
				for (UserInfo userInfo : response.getPage().getResult()) {
					 
					myEntity = new UserEntity();
					myEntity.setId(userInfo.getId()); //用户id
					myEntity.setName(userInfo.getName()); //当前用户名称
					// Null optional fields are skipped, so the entity keeps its own defaults
					// instead of receiving null.
					if(userInfo.getJob() != null){
						myEntity.setJog(userInfo.getJob()); //职务
					}
					
					// The login id is stored as the phone number.
					myEntity.setPhone(userInfo.getLoginid());
					if(userInfo.getSex() != null){
						// Sex code "0" becomes 女 and "1" becomes 男; any other non-null value
						// becomes 保密, and null leaves the field unset.
						if(userInfo.getSex().equals("0")){
							myEntity.setSex("女");
						}else if(userInfo.getSex().equals("1")){
							myEntity.setSex("男");
						}else{
							myEntity.setSex("保密");
						}	
					}
					
					if(userInfo.getCity() != null){
						myEntity.setCity(userInfo.getCity()); //归属地
					}
					
					if(userInfo.getRoomnum() != null){
						myEntity.setRoomnum(userInfo.getRoomnum()); //房间号
					}
					
					if(userInfo.getEmail() != null){
						myEntity.setMail(userInfo.getEmail()); //邮箱
					}
					
					if(userInfo.getWqpcode() != null){
						myEntity.setPyname(userInfo.getWqpcode()); //拼音
					}
					
					if(userInfo.getShowmobilephone() != null){
						myEntity.setShowmobilephone(userInfo.getShowmobilephone()); //是否显示电话
					}
					
					// Users whose visible flag is null or not 1 are built but dropped, so list can
					// be shorter than the page's result.
					if(userInfo.getVisible() != null && userInfo.getVisible() == 1){
						list.add(myEntity);
					}
				}
				bbs_page = response.getPage();
			} else {
				return AsyncUpdate.SUCCESS;
			}

		} catch (ApiException e) {
			e.printStackTrace();
			// Only ApiException is turned into FAIL here.
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}

	public List<UserEntity> getList() {
		return list;
	}

	public void setList(List<UserEntity> list) {
		this.list = list;
	}

	public Page<UserInfo> getBbs_page() {
		return bbs_page;
	}

	public void setBbs_page(Page<UserInfo> bbs_page) {
		this.bbs_page = bbs_page;
	}
}
