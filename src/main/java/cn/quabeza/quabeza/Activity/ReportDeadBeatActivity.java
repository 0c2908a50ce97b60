/*
 * Shows a screen with a title and a report button that opens ReportActivity with an empty id and
 * the All type; the back button closes it.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;

import com.yanglucode.BaseActivity;

public class ReportDeadBeatActivity extends BaseActivity {

	@BindView(R.id.nav_title)
	TextView nav_title;

	/**
	 * Starts the screen with no extras; nothing in it reads the intent.
	 */
	public static void toMe(Context context){
		Intent intent = new Intent(context, ReportDeadBeatActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_dead_beat);
		// Binding must come after setContentView, because the views are looked up in the decor
		// view.
		ButterKnife.bind(this);
		initView();

	}

	private void initView() {
		nav_title.setText("发布举报老赖信息");
	}

	@OnClick(R.id.report)
	public void Report(){
		ReportActivity.toMe(this,"",ReportActivity.All);
	}

	@OnClick(R.id.btn_left)
	public void back(){
		finish();
	}
}
