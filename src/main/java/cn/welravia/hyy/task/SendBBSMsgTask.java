/*
 * Posts a talk message, optionally with one picture, built from the RequestBBSMsgEntity in
 * params[0]. Return code "1" gives SUCCESS; any other code prints the server msg and gives FAIL,
 * and an ApiException also gives FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.RequestBBSMsgEntity;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.FileItem;
import com.welravia.hyy.api.request.TalkmessageAddRequest;
import com.welravia.hyy.api.response.TalkmessageAddResponse;

public class SendBBSMsgTask extends AbsCommonTask{
	
	public SendBBSMsgTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		RequestBBSMsgEntity bbsMsgEntity = (RequestBBSMsgEntity) params[0];
		
		TalkmessageAddRequest req = new TalkmessageAddRequest();
		
		TalkmessageAddResponse response = null;
		try {
			req.setConferenceId(bbsMsgEntity.getConferenceId());
			req.setContent(bbsMsgEntity.getContent());
			req.setImsi(bbsMsgEntity.getImsi());
			req.setLoginUserId(bbsMsgEntity.getLoginUserId());
			req.setPicturename("pic name ..");
			req.setTalkmessageGroupId(bbsMsgEntity.getTalkmessageGroupId());
			//按文件路径附加图片
			if(!bbsMsgEntity.getPicPath().trim().equals("")){
				req.setFileItem(new FileItem(bbsMsgEntity.getPicPath()));
			}
			//按图片数据附加图片
			if(bbsMsgEntity.getmContent() != null){
				// When both a path and image bytes are given, this second call replaces the file
				// item, so the bytes are sent. The name is the current time in milliseconds plus
				// ".jpg".
				req.setFileItem(new FileItem(System.currentTimeMillis()+".jpg", bbsMsgEntity.getmContent()));
			}
			
			response = client.execute(req);
			
			// Return code "1" is the only success value.
			if(!response.getReturnCode().equals("1")){//1成功
				System.out.println("Msg:" + response.getMsg());
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;
	}
}
