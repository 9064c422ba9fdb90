/*
 * Shows the agenda of the current conference as a list and opens AgendaInfoActivity for the date
 * of a tapped entry. onCreate starts GetAgendaListTask with the stored conference id, then builds
 * the views over an initially empty list. When the task reports success, updateViews copies the
 * shared Constant.agendaList into that list and refreshes the adapter. The top title comes from
 * the MODULE_NAME_KEY extra, and the header line is filled from the stored user and conference
 * names.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.MeetingAgendaAdapter;
import cn.welravia.entity.AgendaItemEntity;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.GetAgendaListTask;
import cn.welravia.util.Constant;
import cn.welravia.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class MeetingAgendaActivity extends AbsCommonActivity implements AsyncUpdate
{
  /**
   * Extra key under which the tapped entry's agenda date is sent; the item listener passes the
   * same literal string.
   */
  public static final String AGENDA_DATE_KEY = "AGENDA_DATE_KEY";
  private Button back_btn;
  private ListView agenda_lv;
  private TextView title_tv;
  private MeetingAgendaAdapter myAdapter;
  /**
   * Backing list for the adapter; it is refilled in place so the adapter keeps the same reference.
   */
  private List<AgendaItemEntity> myList = new ArrayList<AgendaItemEntity>();
  private String title_name = "";
  private TextView top_title;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.meeting_agenda_activity);
    MyApplication.getInstance().addActivity(this);
    GetAgendaListTask myTask = new GetAgendaListTask(this, this, AsyncUpdateType.GET_AGENDA_LIST_TASK);
    myTask.setShowProgressDialog(true);
    myTask.execute(getLongConfig("CONFERENCE_ID_KEY"));
    Intent intent = getIntent();
    if (intent != null)
    {
      Bundle bundle = intent.getExtras();
      // Without the extra the title stays an empty string.
      if ((bundle != null) && (bundle.containsKey(MainActivity.MODULE_NAME_KEY)))
        this.title_name = bundle.getString(MainActivity.MODULE_NAME_KEY);
    }
    findViews();
    setViews();
    setListeners();
  }

  public void findViews()
  {
    this.back_btn = ((Button)findViewById(R.id.main_top_back_btn));
    this.agenda_lv = ((ListView)findViewById(R.id.agenda_content_lv));
    this.title_tv = ((TextView)findViewById(R.id.agenda_title_tv));
    this.top_title = ((TextView)findViewById(R.id.main_top_title_tv));
  }

  public void setListeners()
  {
    this.back_btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        MeetingAgendaActivity.this.finish();
      }
    });
    this.agenda_lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        Intent intent = new Intent(MeetingAgendaActivity.this, AgendaInfoActivity.class);
        Bundle bundle = new Bundle();
        // The row position indexes myList directly, so the list must match what the adapter shows.
        bundle.putString("AGENDA_DATE_KEY", MeetingAgendaActivity.this.myList.get(position).getAgendaDate());
        intent.putExtras(bundle);
        MeetingAgendaActivity.this.startActivity(intent);
      }
    });
  }

  public void setViews()
  {
    this.title_tv.setText(getString(R.string.agenda_title, getConfigValue("USER_NAME_KEY"), getConfigValue("CONFERENCE_NAME_KEY")));
    this.myAdapter = new MeetingAgendaAdapter(this, R.layout.meeting_agenda_item, this.myList);
    this.agenda_lv.setAdapter(this.myAdapter);
    this.top_title.setText(this.title_name);
    this.top_title.setVisibility(View.VISIBLE);
  }

  public void updateViews(int asyncUpdateType, int result)
  {
    // Failures and other task types leave the list unchanged.
    if ((asyncUpdateType == AsyncUpdateType.GET_AGENDA_LIST_TASK) && (result == AsyncUpdate.SUCCESS))
    {
      // If the shared list is null the old items stay, but the adapter is still notified.
      if (Constant.agendaList != null)
      {
        this.myList.clear();
        this.myList.addAll(Constant.agendaList);
      }
      this.myAdapter.notifyDataSetChanged();
    }
  }
}
