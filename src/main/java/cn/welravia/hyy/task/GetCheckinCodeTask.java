/*
 * Asks the check-in server for a code image URL for the current conference, user and device, and
 * stores that URL in the config under binary_code_url. The first parameter is the device IMEI
 * string, and the conference and user ids come from the saved config.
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

public class GetCheckinCodeTask extends AbsCommonTask{

	public GetCheckinCodeTask(AsyncUpdate asyncUpdate, Context mContext,int asyncUpdateType) {
		super(asyncUpdate, mContext,asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		String imei = (String) params[0];
		// The code parameter joins the conference id, user id and IMEI with semicolons, for
		// example 12;345;<imei>.
		String url =mContext.getString(R.string.checkin_url)+"getDimension?code="+Tools.getLongConfig(mContext, "CONFERENCE_ID_KEY")+";"+Tools.getLongConfig(mContext, "USERID_KEY")+";"+imei;
		HttpClient client = new DefaultHttpClient();  
		HttpPost request = new HttpPost(url); 
		try {
			HttpResponse  res = client.execute(request);  
			String out = EntityUtils.toString(res.getEntity(),"UTF-8");
			try {
				JSONObject jsonObj = new JSONObject(out);
				String binary_code_url = jsonObj.get("url").toString();
				String result = jsonObj.get("result").toString();
				// The URL is saved before the result is checked, so a reply that ends in FAIL
				// still overwrites the stored value. SUCCESS needs a non-empty URL and a result of
				// succ.
				Tools.saveConfig(mContext, "binary_code_url", binary_code_url);
				if(!binary_code_url.equals("") && result.equals("succ")){
					return AsyncUpdate.SUCCESS;
				}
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
		// Any other parsed reply falls through to FAIL.
		return AsyncUpdate.FAIL;
	}
	
}
