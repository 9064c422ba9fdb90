/*
 * Loads the agenda items of one conference day and turns each into an AgendaInfoEntity with
 * hour-and-minute start and end text. When the day is Constant.currentDate, it also flags the item
 * running at Constant.currentTime. The list is built off the main thread and copied into
 * Constant.agendaInfoList in onPostExecute, on the main thread, only after a successful load.
 */
package cn.welravia.hyy.task;

import android.content.Context;

import cn.welravia.entity.AgendaInfoEntity;
import cn.welravia.util.Constant;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.ApiException;
import com.welravia.hyy.api.domain.Agenda;
import com.welravia.hyy.api.request.AgendaInfosGetRequest;
import com.welravia.hyy.api.response.AgendaInfosGetResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAgendaInfoTask extends AbsCommonTask {
	private List<AgendaInfoEntity> list = new ArrayList<AgendaInfoEntity>();
	public GetAgendaInfoTask(AsyncUpdate asyncUpdate, Context mCtx,
			int asyncUpdateType) {
		super(asyncUpdate, mCtx, asyncUpdateType);
	}

	@Override
	protected Integer doInBackground(Object... params) {
		Long conferenceId=(Long)params[0];
		// agendate is compared with Constant.currentDate by equals, so both must use the same
		// string format for the current-item flag to be set.
		String agendate=(String)params[1];
		AgendaInfosGetRequest req=new AgendaInfosGetRequest();
		req.setConferenceId(conferenceId);
		req.setAgendDate(agendate);
		try {
			AgendaInfosGetResponse response=client.execute(req);
			// A null list is FAIL, while an empty one gives SUCCESS and clears
			// Constant.agendaInfoList.
			if(response.getAgendas()==null)
			{
				return AsyncUpdate.FAIL;
			}
			
				for(int i=0;i<response.getAgendas().size();i++)
				{
					Agenda agenda=response.getAgendas().get(i);
					AgendaInfoEntity myEntity=new AgendaInfoEntity();
					myEntity.setId(agenda.getId());
					if(agenda.getStarttime()!=null)
					{
						myEntity.setStartDate(Tools.getHourAndMin(agenda.getStarttime()).toString());
					}
					if(agenda.getEndtime()!=null)
					{
						myEntity.setEndDate(Tools.getHourAndMin(agenda.getEndtime()).toString());
					}
					if(agenda.getName()!=null)
					{
						myEntity.setTitle(agenda.getName());
					}
					myEntity.setContent(agenda.getContent());
					if(Constant.currentDate.equals(agendate))
					{
						if(agenda.getStarttime()!=null&&agenda.getEndtime()!=null)
						{
							// Both ends count: with start 9:00, end 10:00 and current time 10:00,
							// equals on the end makes the item current.
							if((agenda.getStarttime().before(Constant.currentTime)||agenda.getStarttime().equals(Constant.currentTime))&&(agenda.getEndtime().after(Constant.currentTime)||agenda.getEndtime().equals(Constant.currentTime)))
							{
								myEntity.setFlag(true);
								// Each match overwrites position, so with overlapping items the
								// last matching index wins; when none matches, this task leaves
								// the old value in place.
								Constant.position=i;
								System.out.println("constant i = "+i);
								System.out.println("Constant.position = "+Constant.position);
							}
							else
							{
								myEntity.setFlag(false);
							}
						}
						else
						{
							myEntity.setFlag(false);
						}
					}
					else
					{
						myEntity.setFlag(false);
					}
					list.add(myEntity);
				}
		} catch (ApiException e) {
			System.out.println(mContext.getClass().getName() + ":"
					+ e.getMessage());
			return AsyncUpdate.FAIL;

		}
		return AsyncUpdate.SUCCESS;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == AsyncUpdate.SUCCESS) {
			Constant.agendaInfoList.clear();
			if (list != null)
				Constant.agendaInfoList.addAll(list);
		}
		super.onPostExecute(result);
	}
}
