/*
 * Lets the user walk the folder tree from external storage and pick a folder for a shared file.
 * The file name and URL arrive in a ShareFileEntity extra. On confirmation they are combined with
 * the chosen path into a DownLoadRespone, which is returned to the caller under result code 770.
 * currentParent tracks the folder on screen, and list is the one collection the adapter holds, so
 * each step down or up clears and refills it in place and then notifies the adapter.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.adapter.FolderListItemAdapter;
import cn.welravia.entity.DownLoadRespone;
import cn.welravia.entity.ShareFileEntity;
import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FolderList extends AbsCommonActivity implements View.OnClickListener
{

	private Button back_btn, sure_btn, backFolderBtn;
	private TextView title_tv, folderPath_tv;
	private ListView listview;

	/**
	 * The storage root; going up never passes it.
	 */
	File root;
	File currentParent;

	private List<File> list = new ArrayList<File>();

	private FolderListItemAdapter myAdapter;

	private ShareFileEntity myEntity = new ShareFileEntity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_list);
		MyApplication.getInstance().addActivity(this);


		Intent intent = getIntent();
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b != null) {
				if (b.containsKey(ShareFileList.SHAREFILE_INFO_KEY)) {
					myEntity = (ShareFileEntity) b
							.get(ShareFileList.SHAREFILE_INFO_KEY);
				}

			}
		}

		// currentParent is only set here, and stays null without readable storage.
		if (Tools.isRoot()) {
			// 获得根目录
			root = Environment.getExternalStorageDirectory();
			currentParent = root;
			// Reassigning list is only workable here, before setViews hands the reference to the
			// adapter.
			list = Tools.getDirectys(currentParent);
		}

		// The views must be found before setViews and setListeners use them.
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {

		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		sure_btn = (Button) findViewById(R.id.checkFolderBtn);
		backFolderBtn = (Button) findViewById(R.id.backFolderBtn);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		folderPath_tv = (TextView) findViewById(R.id.folderPath);
		listview = (ListView) findViewById(R.id.listview);
	}

	@Override
	public void setListeners() {

		back_btn.setOnClickListener(this);
		sure_btn.setOnClickListener(this);
		backFolderBtn.setOnClickListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped folder is read before list is cleared; it becomes currentParent, and
				// its subfolders replace the list contents.
				File file = list.get(position);
				currentParent = file;
				folderPath_tv.setText(file.getPath());
				list.clear();
				list.addAll(Tools.getDirectys(file));
				myAdapter.notifyDataSetChanged();

			}
		});
	}

	@Override
	public void setViews() {

		title_tv.setText("选择目录");
		title_tv.setVisibility(View.VISIBLE);
		
		if (currentParent != null)
			folderPath_tv.setText(currentParent.getPath());
		myAdapter = new FolderListItemAdapter(this, R.layout.folder_list_item,
				list);
		listview.setAdapter(myAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_btn)) {
			finish();
		} else if (v.equals(backFolderBtn)) {
			if (Tools.isRoot()) {

				// getCanonicalPath can throw IOException; in that case the current folder is kept.
				try {
					// Going up stops at the storage root.
					if (!currentParent.getCanonicalPath().equals(
							root.getCanonicalPath())) {
						currentParent = currentParent.getParentFile();
						folderPath_tv.setText(currentParent.getPath());
						list.clear();
						list.addAll(Tools.getDirectys(currentParent));
						myAdapter.notifyDataSetChanged();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			} 
		} else if (v.equals(sure_btn)) {
			// Without an entity or a folder the screen closes with no result set, which the caller
			// receives as RESULT_CANCELED.
			if (myEntity != null && currentParent != null) {
				DownLoadRespone respone = new DownLoadRespone();
				respone.setFilename(myEntity.getFileName());
				respone.setFilepath(currentParent.getPath());
				respone.setFileurl(myEntity.getFileUrl());

				Intent intent = new Intent();
				Bundle b = new Bundle();
				b.putSerializable(ShareFileList.SHAREFILE_INFO_KEY, respone);
				intent.putExtras(b);

				// The caller must match result code 770 and read the DownLoadRespone under
				// SHAREFILE_INFO_KEY.
				setResult(770, intent);
				finish();
			} else {
				finish();
			}

		}

	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {

	}
}
