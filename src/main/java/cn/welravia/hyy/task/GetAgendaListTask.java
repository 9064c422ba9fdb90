/*
 * Fetches the agenda days of a conference and wraps each as an AgendaItemEntity with its date,
 * weekday and position. On success it replaces Constant.agendaList with them on the main thread.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.AgendaItemEntity;
import cn.welravia.util.Constant;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Agenda;
import com.welravia.hyy.api.request.AgendasGetRequest;
import com.welravia.hyy.api.response.AgendasGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAgendaListTask extends AbsCommonTask {

	private List<AgendaItemEntity> list = new ArrayList<AgendaItemEntity>();

	public GetAgendaListTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}
	// 线程任务执行的方法，params为线程任务传入的参数
	protected Integer doInBackground(Object... params) {
		// 这里可以对应父类抽象方法中params的类型做出响应的强制转换，然后参数就可用了。
		Long conferenceId = (Long) params[0];
		AgendasGetRequest req = new AgendasGetRequest();
		req.setConferenceId(conferenceId);
		try {
			AgendasGetResponse response = client.execute(req);
			// A null agenda list returns FAIL after printing the server message, so onPostExecute
			// leaves Constant.agendaList untouched.
			if(response.getAgendas()==null)
			{
				System.out.println( response.getMsg());
				return AsyncUpdate.FAIL;
			}
			// i is bumped before use, so indexes start at 1: the third agenda gets item index 3.
			int i=0;
			for (Agenda agenda : response.getAgendas()) {
				i++;
				AgendaItemEntity myEntity = new AgendaItemEntity();
				myEntity.setId(agenda.getId());
				myEntity.setAgendaWeek(agenda.getAgendWeek());
				myEntity.setAgendaDate(agenda.getAgendDate());
				myEntity.setItemIndex(i);
				list.add(myEntity);
			}
			System.out.println("result1:" + response.getAgendas().toString());
		} catch (ApiException e) {
			e.printStackTrace();
			return AsyncUpdate.FAIL;
		}
		return AsyncUpdate.SUCCESS;

	}

	// 主要是更新UI
	protected void onPostExecute(Integer result) {
		if (result == AsyncUpdate.SUCCESS) {
			// Cleared even when the reply was empty, so an empty success leaves the shared list
			// empty.
			Constant.agendaList.clear();
			if (list != null && list.size() > 0) {
				Constant.agendaList.addAll(list);
			}

		}
		super.onPostExecute(result);
	}	

}
