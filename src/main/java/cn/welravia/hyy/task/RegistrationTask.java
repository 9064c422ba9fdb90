/*
 * Checks a user in with a code. It posts to "checkin" under the checkin_url string resource and
 * parses the JSON reply. It then saves the reply's desc field to config under "description", and
 * returns 1 when the result field is "succ" and 0 otherwise. Protocol, IO and JSON errors return
 * AsyncUpdate.FAIL.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.source.R;
import cn.welravia.util.Tools;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationTask extends AbsCommonTask{
	
	public RegistrationTask(AsyncUpdate asyncUpdate, Context context, int asyncUpdateType) {
		super(asyncUpdate, context, asyncUpdateType);
	}
	
	@Override
	protected Integer doInBackground(Object... params) {

		//会议id
		Long tdConferenceId = (Long)params[0];
		// params[1] is the check-in code; it travels in the URL query, and the POST carries no
		// body.
		String checkinCode = (String)params[1];

		String url = mContext.getString(R.string.checkin_url)+"checkin?code="+checkinCode;
		// A new DefaultHttpClient is made for each call instead of using the shared client of the
		// other tasks.
		HttpClient client=new DefaultHttpClient();
		HttpPost request=new HttpPost(url);
		String result;
		try {
			HttpResponse response=client.execute(request);
			result=EntityUtils.toString(response.getEntity(), "UTF-8");
			
			try {
				JSONObject jObject = new JSONObject(result);
				
				// Both result and desc must be present; JSONObject.get throws JSONException for a
				// missing key, which gives FAIL.
				result = jObject.get("result").toString();
				//desc描述
				Tools.saveConfig(mContext, "description", jObject.get("desc").toString());

			} catch (JSONException e) {
				
				e.printStackTrace();
				return AsyncUpdate.FAIL;
			}
		} catch (ClientProtocolException e) {
			
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		} catch (IOException e) {
			
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		
		
		
		// For example, a reply {"result":"succ",...} gives 1, and any other result string gives 0.
		return result.equals("succ") ? 1 : 0;
	}
}
