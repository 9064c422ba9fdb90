/*
 * Shows a shared file one page at a time in a WebView. Each page is an image whose URL is built
 * from the entity's path, the page index and the file suffix. Every page load and every exit is
 * reported through a view-log task, tagged with the timestamp taken when the screen opened. The
 * navigation buttons and the page dialog all set nowPageIndex and then go through LoadUrl, which
 * shows a progress dialog that the WebChromeClient closes when loading reaches 100 percent. For
 * entries of type 2, a Handler counts down a minimum reading time once per second, and leaving
 * before it runs out asks for confirmation first.
 */
package cn.welravia.source;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welravia.entity.ShareFileEntity;
import cn.welravia.hyy.task.AsyncUpdateType;
import cn.welravia.hyy.task.FileviewLogAddTask;
import cn.welravia.util.MyApplication;

import java.util.Date;

/**
 * 共享文件在线阅读界面
 *
 */
public class ShareFilePreview extends AbsCommonActivity implements View.OnClickListener {

    private Button back_btn;
    private TextView title_tv;

    private WebView myWebView;
    private ProgressDialog progressDialog;
    /**
     * Zero-based index of the page on screen; the user sees it plus one, in the progress message
     * and in the page list.
     */
    private int nowPageIndex = 0;
    private ShareFileEntity myEntity;

    private ImageView btn_prevpage;
    private ImageView btn_nextpage;
    private ImageView btn_firstpage;
    private ImageView btn_gopage;

    private TextView duration_time_tv;//最少阅读时间倒计时

    /**
     * Creation time in milliseconds, as a string. It is sent with every log record, so all records
     * from one opening of this screen share the same value.
     */
    private String view_time;

    private AlertDialog.Builder builder;

    /**
     * Holds the row picked in the page dialog until OK is pressed.
     */
    private int selectIndex = 0;

    /**
     * Remaining seconds. setViews fills it from the entity's duration in minutes.
     */
    private int duration_time = 0;//最少阅读时间单位：秒

    //定时器
    final Handler handler = new Handler() {
        // Each message of type 1 takes one second off and shows the rest as m:ss. For example, 125
        // becomes 124 and shows "2:04". The message is posted again while the value is still zero
        // or more, so the tick after 0:00 takes it to -1 and the label is hidden.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //最少阅读时间倒计时
                    duration_time--;
                    String seconde;
                    // Pads the seconds to two digits, so 64 seconds shows as 1:04, not 1:4.
                    if (duration_time % 60 < 10) {
                        seconde = "0" + (duration_time % 60);
                    } else {
                        seconde = String.valueOf(duration_time % 60);
                    }
                    int minute = (duration_time / 60);

                    duration_time_tv.setText("最少阅读时间："
                            + minute + ":" + seconde);

                    if (duration_time >= 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);//每隔1秒发送一个msg给handler
                    } else {
                        duration_time_tv.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharefile_preview);
        MyApplication.getInstance().addActivity(this);

        Date viewDate = new Date();
        // Taken once, before any page loads, because LoadUrl's first log already needs it.
        view_time = String.valueOf(viewDate.getTime());

        Bundle bundle = getIntent().getExtras();
        // Reads the entity passed in under ShareFileList.SHAREFILE_INFO_KEY. It must be set before
        // setViews and firstpage, which both read it.
        myEntity = (ShareFileEntity) bundle
                .getSerializable(ShareFileList.SHAREFILE_INFO_KEY);

        findViews();
        setViews();
        setListeners();

        // Loads page 0, and that load also writes the first view-log record.
        firstpage();
    }

    @Override
    public void findViews() {
        back_btn = (Button) findViewById(R.id.main_top_back_btn);
        title_tv = (TextView) findViewById(R.id.main_top_title_tv);

        duration_time_tv = (TextView) findViewById(R.id.duration_time);

        myWebView = (WebView) findViewById(R.id.webview);
        // Wide viewport and overview mode fit the page image to the screen, and zoom lets the user
        // enlarge it. LOAD_CACHE_ELSE_NETWORK serves a page from the cache when it has been loaded
        // before.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        btn_prevpage = (ImageView) findViewById(R.id.btn_prevpage);
        btn_nextpage = (ImageView) findViewById(R.id.btn_nextpage);
        btn_firstpage = (ImageView) findViewById(R.id.btn_firstpage);
        btn_gopage = (ImageView) findViewById(R.id.btn_gopage);

        btn_prevpage.setOnClickListener(this);
        btn_nextpage.setOnClickListener(this);
        btn_firstpage.setOnClickListener(this);
        btn_gopage.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);

        // When the dialog is cancelled, loading stops as well, so a slow page does not keep
        // loading behind the screen.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("预览页加载");

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                myWebView.stopLoading();
            }
        });

        // One builder, kept for the life of the activity, which createPageIndexDialog sets up
        // again each time it runs.
        builder = new AlertDialog.Builder(this);
    }

    @Override
    public void setListeners() {
        back_btn.setOnClickListener(this);
    }

    @Override
    public void setViews() {
        title_tv.setText("预览");
        title_tv.setVisibility(View.VISIBLE);

        // Type 2 is a study notice. Its duration is given in minutes, so 3 becomes 180 seconds,
        // and the first tick, one second later, shows 2:59.
        if (myEntity.getOptType() == 2) {//学习通知

            duration_time_tv.setVisibility(View.VISIBLE);

            duration_time = myEntity.getOptDuration().intValue() * 60;

            Message message = handler.obtainMessage(1);
            handler.sendMessageDelayed(message, 1000);//每隔1秒发送一个msg给handler

        } else {
            duration_time_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(back_btn)) {

            if(myEntity.getOptType().toString().equals("2")){ //学习通知

                // While reading time remains, leaving needs confirmation. Every path that leaves
                // logs page -1 before finish(), marking the end of the viewing.
                if(duration_time > 0){

                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("学习的时间还没到，确定要退出？")
                            .setPositiveButton("确定",new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog,int which){
                                    addFileviewLog(-1l);
                                    finish();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).create().show();

                } else {
                    addFileviewLog(-1l);
                    finish();
                }

            } else {//普通通知
                addFileviewLog(-1l);
                finish();
            }


        } else if (v.equals(btn_prevpage)) {
            prevpage();
        } else if (v.equals(btn_nextpage)) {
            nextpage();
        } else if (v.equals(btn_firstpage)) {
            // Reloads only when not already on page 0. prevpage and nextpage do their own bounds
            // checks.
            if (nowPageIndex != 0) {
                firstpage();
            }
        } else if (v.equals(btn_gopage)) {
            createPageIndexDialog();
        }
    }

    /**
     * Logs nowPageIndex before loading, so callers must set the index first. It then shows the
     * progress dialog and installs a new WebChromeClient that drives that dialog.
     */
    private void LoadUrl(WebView webView, String url) {
        System.out.println("file url = " + url);

        this.addFileviewLog(Long.valueOf(nowPageIndex));

        progressDialog.setMessage("正在加载第" + (nowPageIndex + 1) + "页,请稍后...");
        progressDialog.show();
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                progressDialog.setProgress(newProgress);
                System.out.println(newProgress);
                // Progress is set back to 0 once loading finishes, so the next page's bar starts
                // empty.
                if (newProgress == 100) {
                    progressDialog.dismiss();
                    progressDialog.setProgress(0);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void updateViews(int asyncUpdateType, int result) {
    }

    private void prevpage() {
        // 上一页
        if (nowPageIndex > 0) {
            // Moves back only when above page 0.
            nowPageIndex--;

            LoadUrl(myWebView, getPageUrl(nowPageIndex));
        }
    }

    private void nextpage() {
        // 下一页
        if (myEntity != null && myEntity.getPicTotal() != null) {
            // The upper bound is picTotal minus 1: with 5 pages the index stops at 4. If picTotal
            // is null, the page does not change.
            if (nowPageIndex < myEntity.getPicTotal() - 1) {
                nowPageIndex++;

                LoadUrl(myWebView, getPageUrl(nowPageIndex));
            }
        }
    }

    private void firstpage() {
        // 首页
        nowPageIndex = 0;

        LoadUrl(myWebView, getPageUrl(nowPageIndex));
    }

    /**
     * Uses the index as given. The dialog only offers rows 0 to picTotal minus 1.
     */
    private void gotopage(int index) {
        // 跳转到指定页
        nowPageIndex = index;

        LoadUrl(myWebView, getPageUrl(index));
    }

    /**
     * Returns null unless the entity, its path and its suffix are all present and not blank.
     * Otherwise it joins path + "image-" + index + "." + suffix: a path ".../f/", index 2 and
     * suffix "jpg" give ".../f/image-2.jpg". The path is added as it is, so it must already end
     * with its own separator.
     */
    private String getPageUrl(int index) {
        String url = null;
        if (myEntity != null) {
            if (myEntity.getPicPath() != null && !myEntity.getPicPath().trim().equals("") && myEntity.getPicTypeSuffix() != null && !myEntity.getPicTypeSuffix().trim().equals("")) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(myEntity.getPicPath()).append("image-").append(index).append(".").append(myEntity.getPicTypeSuffix());
                url = stringBuilder.toString();
            }
        }
        return url;
    }

    private void createPageIndexDialog() {
        String[] pageIndexs;
        if (myEntity.getPicTotal() != null) {
            // One 1-based label per page, "第1页" and onward. If the total is null, the list is
            // empty.
            pageIndexs = new String[myEntity.getPicTotal().intValue()];
        } else {
            pageIndexs = new String[0];
        }
        for (int i = 0; i < pageIndexs.length; i++) {
            pageIndexs[i] = "第" + (i + 1) + "页";
        }

        // Starts from the current page, so pressing OK without tapping a row changes nothing.
        selectIndex = nowPageIndex;
        builder.setTitle("目录");
        builder.setSingleChoiceItems(pageIndexs, nowPageIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectIndex = which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking the page already shown does not reload it or log it again.
                if (selectIndex != nowPageIndex) {
                    gotopage(selectIndex);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    protected void onDestroy() {
        // Releases the WebView and stops the countdown before the activity goes away.
        if (myWebView != null)
            myWebView.destroy();
        // Any countdown message still queued would otherwise run after the views are gone.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the back button. It returns true so that the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if(myEntity.getOptType().toString().equals("2")){ //学习通知

                if(duration_time > 0){

                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("学习的时间还没到，确定要退出？")
                            .setPositiveButton("确定",new DialogInterface.OnClickListener(){
                                public void onClick(DialogInterface dialog,int which){
                                    addFileviewLog(-1l);
                                    finish();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    dialog.dismiss();
                                }
                            }).create().show();

                } else {
                    addFileviewLog(-1l);
                    finish();
                }

            } else {//普通通知
                addFileviewLog(-1l);
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加共享文件阅读记录
     */
    private void addFileviewLog(Long pageIndex) {
        // Sends the conference id and user id read from config, the file id, the page index (-1 on
        // exit) and view_time.
        FileviewLogAddTask myTask = new FileviewLogAddTask(this, this, AsyncUpdateType.ADD_FILEVIEW_LOG);
        myTask.execute(getLongConfig("CONFERENCE_ID_KEY"),
                getLongConfig("USERID_KEY"),
                myEntity.getFileid(),
                pageIndex,
                view_time);
    }

}
