/*
 * Lets the user pick a person or car report: the file path received in the launching intent is
 * passed on to ReportActivity with the matching type constant. The back button closes the screen.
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

public class ReportTypeActivity extends BaseActivity {

	@BindView(R.id.nav_title)
	TextView nav_title;
	/**
	 * Read from the intent in initView; it is null when the caller gave no "filePath" extra, and
	 * null is then passed on unchanged.
	 */
	private String filePath;

	public static void toMe(Context context,String filePath){
		Intent intent = new Intent(context, ReportTypeActivity.class);
		intent.putExtra("filePath",filePath);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_type);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		filePath = getIntent().getStringExtra("filePath");
		nav_title.setText("选择举报类型");
	}

	@OnClick(R.id.person)
	public void Report_p(){
		// Both choices use an empty id and the same filePath; only the type constant differs from
		// Report_c.
		ReportActivity.toMe(this,"",ReportActivity.T_PERSON,filePath);
	}

	@OnClick(R.id.car)
	public void Report_c(){
		ReportActivity.toMe(this,"",ReportActivity.T_CAR,filePath);
	}

	@OnClick(R.id.btn_left)
	public void back(){
		finish();
	}
}
