/*
 * Asks the server to email a conference file. params are, in order, user id, conference id and
 * file id (all Long) and the target address (String). Return code "1" gives SUCCESS; any other
 * code prints the server msg and gives FAIL, and an ApiException also gives FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.HyyResponse;
import com.welravia.hyy.api.request.SendMailRequest;

public class SendMailTask extends AbsCommonTask{
	
	/**
	 * Holds the response from the last execute call.
	 */
	private HyyResponse response;
	
	public SendMailTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		SendMailRequest req = new SendMailRequest();
		
		try {
			// These casts are inside the try, but a wrong param type throws ClassCastException,
			// which the ApiException catch does not handle.
			req.setTdUserId((Long)params[0]);
			req.setTdConferenceId((Long)params[1]);
			req.setTdConferenceFilesId((Long)params[2]);
			req.setEmail((String)params[3]);
			
			response = client.execute(req);
			
			if(!response.getReturnCode().equals("1")){//失败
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
