/*
 * Shows a menu text passed in the MENU_KEY extra under a fixed title, with a back button that
 * closes the screen; it starts no requests, so updateViews does nothing.
 */
package cn.welravia.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.util.MyApplication;

public class MenuActivity extends AbsCommonActivity
{
  public static final String MENU_KEY = "MENU_KEY";
  private Button back_btn;
  private TextView menu_txt;
  private TextView title_tv;
  /**
   * Stays empty when the intent has no extras or no MENU_KEY, so the text view shows nothing.
   */
  String str_menu = "";

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_activity);
    MyApplication.getInstance().addActivity(this);
    Intent intent = getIntent();
    if (!intent.equals(null))
    {
      Bundle bundle = intent.getExtras();
      if ((bundle != null) && (bundle.containsKey("MENU_KEY")))
        this.str_menu = bundle.getString("MENU_KEY");
    }
    findViews();
    setViews();
    setListeners();
  }

  public void findViews()
  {
    this.back_btn = ((Button)findViewById(R.id.main_top_back_btn));
    this.menu_txt = ((TextView)findViewById(R.id.menu_txt));
    this.title_tv = ((TextView)findViewById(R.id.main_top_title_tv));
  }

  public void setListeners()
  {
    this.back_btn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        MenuActivity.this.finish();
      }
    });
  }

  public void setViews()
  {
    this.menu_txt.setText(this.str_menu);
    // The title is fixed here rather than read from the intent as in the other screens.
    this.title_tv.setText("菜谱");
    this.title_tv.setVisibility(View.VISIBLE);
  }

  /**
   * No task is run by this screen, so there is nothing to update.
   */
  public void updateViews(int asyncUpdateType, int result)
  {
  }
}
