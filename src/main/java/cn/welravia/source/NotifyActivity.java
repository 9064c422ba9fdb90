/*
 * Shows the conference's notice history as a paged list, ten notices per request. onCreate fetches
 * page 1 through NotifyPageGetTask; scrolling to the bottom while the last response said more
 * pages exist fetches page pageNum + 1 with a different task type. updateViews tells the two
 * apart: a first load replaces the list and scrolls to the top, a later load appends. The myTask
 * field holds the latest request, and updateViews reads its results from it.
 */
package cn.welravia.source;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.NotifyItemAdapter;
import cn.welravia.hyy.task.AsyncUpdate;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.NotifyPageGetTask;
import cn.welravia.util.MyApplication;

import com.welravia.hyy.api.domain.Notify;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity extends AbsCommonActivity implements AsyncUpdate, View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Index just past the last visible row, updated on each scroll event and compared with the
     * adapter count when scrolling stops.
     */
    private int visibleLastIndex = 0;  //最后的可视项索引
    private Button back_btn;
    private String title_name = "公告历史";
    private NotifyItemAdapter myAdapter;
    private ListView myLv;
    private TextView title_tv;
    private List<Notify> list = new ArrayList<Notify>();

    private NotifyPageGetTask myTask;

    /**
     * Set only from the page info of a successful response; false until a response arrives or when
     * it carries no page info.
     */
    private boolean isNextPage = false;//是否还有下一页

    /**
     * Last page loaded; advanced only when a more-page request returns a non-null list, so a
     * failed load asks for the same page again next time.
     */
    public int pageNum = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_meeting);
        MyApplication.getInstance().addActivity(this);
        getNotifyList();
        findViews();
        setViews();
        setListeners();
    }

    /**
     * find view
     */
    @Override
    public void findViews() {
        this.back_btn = ((Button) findViewById(R.id.main_top_back_btn));
        this.myLv = ((ListView) findViewById(R.id.change_content_lv));
        this.title_tv = ((TextView) findViewById(R.id.main_top_title_tv));
    }

    /**
     * listener
     */
    @Override
    public void setListeners() {
        this.back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NotifyActivity.this.finish();
            }
        });
        this.myLv.setOnScrollListener(this);
    }

    /**
     * set view
     */
    @Override
    public void setViews() {
        this.myAdapter = new NotifyItemAdapter(this, R.layout.change_meet_item, this.list);
        this.myLv.setAdapter(this.myAdapter);
        this.title_tv.setText(this.title_name);
        this.title_tv.setVisibility(View.VISIBLE);
    }

    /**
     * view click
     *
     * @param view
     */
    public void onClick(View view) {
    }

    /**
     * 异步请求结果
     *
     * @param asyncUpdateType
     * @param result
     */
    @Override
    public void updateViews(int asyncUpdateType, int result) {
        if ((result == AsyncUpdate.SUCCESS) && (asyncUpdateType == AsyncUpdateType.GET_NOTIFY_LIST_TASK)) {
            this.list.clear();
            // A null list still clears the shown items and keeps isNextPage as it was.
            if (myTask.getNotify_list() != null) {

                isNextPage = myTask.getBbs_page() == null ? false: myTask.getBbs_page().isHasNextPage();
                this.list.addAll(myTask.getNotify_list());
            }
            this.myAdapter.notifyDataSetChanged();
            myLv.setSelection(0); // 回到第一条
        } else if ((result == AsyncUpdate.SUCCESS) && (asyncUpdateType == AsyncUpdateType.GET_MORE_NOTIFY_LIST_TASK)) {
            if (myTask.getNotify_list() != null) {
                pageNum++;
                isNextPage = myTask.getBbs_page() == null ? false: myTask.getBbs_page().isHasNextPage();
                this.list.addAll(myTask.getNotify_list());
            }
            this.myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 滚动暂停时执行
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到最后一行
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == myAdapter.getCount() && isNextPage) {
            loadMoreData();// 加载更多分页里的东西
        }
    }

    /**
     * //滚动执行的事件
     *
     * @param totalItemCount : 总共的条目数目。
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, rows 5 to 9 visible gives 5 + 5 = 10, which equals an adapter count of 10
        // and allows the next load once scrolling stops.
        visibleLastIndex = firstVisibleItem + visibleItemCount;// 参数：首行的索引值 ＋可视取目
    }

    /**
     * 请求 Notify 表
     */
    public void getNotifyList() {
        myTask = new NotifyPageGetTask(this, this, AsyncUpdateType.GET_NOTIFY_LIST_TASK);
        myTask.setShowProgressDialog(true);
        myTask.execute(getLongConfig("CONFERENCE_ID_KEY"), 10, pageNum);
    }

    /**
     * 添加载更多数据
     */
    public void loadMoreData() {
        myTask = new NotifyPageGetTask(this, this, AsyncUpdateType.GET_MORE_NOTIFY_LIST_TASK);
        myTask.setShowProgressDialog(true);
        // Requests the page after pageNum; pageNum itself is only updated when the result arrives
        // in updateViews.
        myTask.execute(getLongConfig("CONFERENCE_ID_KEY"), 10, pageNum + 1);
    }
}
