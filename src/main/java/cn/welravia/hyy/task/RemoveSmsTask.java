/*
 * Deletes one private message by the Long id in params[0]. It returns SUCCESS only for return code
 * "1", and FAIL for any other code or an ApiException.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.request.PrivatemessageRemoveGetRequest;
import com.welravia.hyy.api.response.PrivatemessageRemoveGetResponse;

public class RemoveSmsTask extends AbsCommonTask{
	
	public RemoveSmsTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		/**-------------------------请求联网处-----------------------*/
		Long messageId = (Long) params[0];
		
		PrivatemessageRemoveGetRequest req = new PrivatemessageRemoveGetRequest();
		PrivatemessageRemoveGetResponse response = null;
		try {
			req.setPrivatemessageId(messageId);
			
			response = client.execute(req);
			// Unlike the reply and talk-message removals, no server message is printed on failure.
			if(!response.getReturnCode().equals("1")){
				return AsyncUpdate.FAIL;
			}
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
		return AsyncUpdate.SUCCESS;
	}
}
