/*
 * Shows the detail of one car reward, fetched by id from the server each time the screen resumes
 * and parsed into a RewardPersonDetailBean that fills the text fields. Five tabs a–e show one
 * panel each and hide the rest; tabs c, d and e also load pictures, proof or reward images into
 * one shared image adapter. When the launching type equals RewardPersonResultAdapter.ME, the
 * report button is hidden and the right button opens PublishActivity to edit this record. The bean
 * is shared state: the tab handlers read it only once a fetch has succeeded.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.ImgsAdapter;
import cn.quabeza.quabeza.adapter.RewardPersonResultAdapter;
import cn.quabeza.quabeza.bean.RewardPersonDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.NoScrollGridView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆详情
 */
public class RewardDetailCarActivity extends BaseActivity {
	@BindView(R.id.code) TextView code;
	@BindView(R.id.car_model)  TextView car_model;
	@BindView(R.id.licence)  TextView licence;
	@BindView(R.id.car_color)  TextView car_color;
	@BindView(R.id.report_count)  TextView report_count;
	@BindView(R.id.view_count)  TextView 	view_count;
	@BindView(R.id.head)
	ImageView head;
	@BindView(R.id.nav_title)
	TextView nav_title;
	@BindView(R.id.licence_below)
	TextView 	licence_below;
	@BindView(R.id.car_color_below)
	TextView 	car_color_below;
	@BindView(R.id.car_model_below)
	TextView 	car_model_below;
	@BindView(R.id.a_ll)
	LinearLayout 	a_ll;
	@BindView(R.id.b_ll)
	LinearLayout 	b_ll;
	@BindView(R.id.c_ll)
	LinearLayout 	c_ll;
	@BindView(R.id.d_ll)
	LinearLayout 	d_ll;
	@BindView(R.id.e_ll)
	LinearLayout 	e_ll;
	@BindView(R.id.gridview)
	NoScrollGridView gridView;
	@BindView(R.id.car_engine)
	TextView car_engine;
	@BindView(R.id.start_date)
	TextView start_date;
	@BindView(R.id.shenpanfayuan)
	TextView shenpanfayuan;
	@BindView(R.id.car_code)
	TextView car_code;
	@BindView(R.id.name)
	TextView 	name;
	@BindView(R.id.phone)
	TextView 	phone;
	@BindView(R.id.address)
	TextView address;
	@BindView(R.id.report)
	TextView 	report;
	@BindView(R.id.check_radio)
	RadioGroup check_radio;
	@BindView(R.id.btn_right)
	Button 	btn_right;
	@BindView(R.id.gridview_car)
	NoScrollGridView gridview_car;
	@BindView(R.id.gridviewe)
	NoScrollGridView gridViewe;

	/**
	 * One adapter instance backs all three grids, so setNewData from any tab changes what every
	 * grid shows.
	 */
	private ImgsAdapter adapter;
	/**
	 * Stays null until the first fetch with status 1 parses; tab handlers check it before reading.
	 */
	private RewardPersonDetailBean bean;
	private String id;
	private String type = "";

	public static void toMe(Context context,String id,String type){
		Intent intent = new Intent(context, RewardDetailCarActivity.class);
		intent.putExtra("id",id);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_detail_car);
		ButterKnife.bind(this);
		intitView();

	}

	protected void intitView() {
		nav_title.setText("查封车辆悬赏详情");
		// check only marks the radio button; it does not call the a() click handler, so panel
		// visibility here comes from the layout.
		check_radio.check(R.id.a);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		// Only in this case is the right button given an icon and a click action.
		if(type.equals(RewardPersonResultAdapter.ME)){
			report.setVisibility(View.GONE);
			btn_right.setBackgroundResource(R.mipmap.edit);
			btn_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishActivity.toMe(RewardDetailCarActivity.this,id,PublishActivity.T_CAR);
				}
			});
		}
		adapter = new ImgsAdapter(this);
		gridView.setAdapter(adapter);
		gridview_car.setAdapter(adapter);
		gridViewe.setAdapter(adapter);
		// onResume also calls initData, so the first launch sends two requests; the later resume
		// call refreshes the data after returning from the edit screen.
		initData();
	}

	@Override
	protected void onResume(){
		super.onResume();
		initData();
	}

	protected void initData() {
		final Map<String, String> map = new HashMap<>();
		map.put("id",id);
		OkHttpUtils.getInstance().post(UrlManager.getInstance().getRewardDetail(), map, new BaseListener() {
			@Override
			public void onResponse(String response) {
				// A reply that comes after the screen has closed is dropped.
				if (isDestroyed()) {
					return;
				}
				try {
					JSONObject obj = new JSONObject(response);

					// A missing status throws JSONException, caught below; any status other than 1
					// leaves the screen unchanged.
					int status = obj.getInt("status");
					if(status==1){
						try{
							// A parse failure is swallowed and bean keeps its earlier value, so
							// the previous data is shown again.
							bean = new Gson().fromJson(response,RewardPersonDetailBean.class);
						}catch (Exception e){
							e.toString();
						}
						if (bean != null) {
							setdata();
						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// A failure says so, and the screen keeps whatever it last showed.
			@Override
			public void onFailure(String response) {
				Toast.makeText(RewardDetailCarActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void setdata() {
		// Status "2" hides the report button; other values leave its visibility as set before.
		if(bean.getData().getStatus().equals("2")){
			report.setVisibility(View.GONE);
		}
		code.setText(bean.getData().getId());
		car_model.setText(bean.getData().getCar_model());
		licence.setText(bean.getData().getLicence());
		car_color.setText(bean.getData().getCar_color());
		// The empty-string concatenation turns the count into text, so setText does not treat a
		// number as a string resource id.
		report_count.setText(bean.getData().getReport_count()+"");
		view_count.setText(bean.getData().getView_count());
		// The first picture, if any, doubles as the header image.
		if (bean.getData().getPictures() != null && bean.getData().getPictures().size() > 0) {
			Glide.with(this).load(bean.getData().getPictures().get(0)).into(head);
		}
		car_model_below.setText("车辆型号："+bean.getData().getCar_model());
		car_color_below.setText("车身颜色："+bean.getData().getCar_color());
		licence_below.setText("车牌号码："+bean.getData().getLicence());
		car_code.setText("识别代码："+bean.getData().getCar_code());
		car_engine.setText("发动机号："+ bean.getData().getCar_engine());
		start_date.setText("查封日期："+bean.getData().getStart_date());
		shenpanfayuan.setText("审判法院："+bean.getData().getTrial_court());
		name.setText("车主姓名："+bean.getData().getName());
		// Unlike the other lines, the mobile number gets no label prefix.
		phone.setText(bean.getData().getMobile());



	}

	@OnClick(R.id.a)
	public void a(){
		// Each tab shows its own panel and passes the other four to hindElse, so exactly one panel
		// is visible after any tab click.
		a_ll.setVisibility(View.VISIBLE);
		hindElse(b_ll, c_ll, d_ll, e_ll);
	}

	@OnClick(R.id.b)
	public void b(){
		b_ll.setVisibility(View.VISIBLE);
		hindElse(a_ll, c_ll, d_ll, e_ll);
	}

	@OnClick(R.id.c)
	public void c(){
		c_ll.setVisibility(View.VISIBLE);
		hindElse(b_ll, a_ll, d_ll, e_ll);
		if(bean!=null){
			if(bean.getData().getPictures()!=null) {
				// A null list leaves the adapter with whatever the last tab loaded.
				adapter.setNewData(bean.getData().getPictures());
				adapter.notifyDataSetChanged();
			}
		}

	}

	@OnClick(R.id.d)
	public void d(){
		d_ll.setVisibility(View.VISIBLE);
		hindElse(b_ll, c_ll, a_ll, e_ll);
		if(bean!=null){
			if(bean.getData().getProof()!=null) {
				adapter.setNewData(bean.getData().getProof());
				adapter.notifyDataSetChanged();
			}
		}

	}

	@OnClick(R.id.e)
	public void e(){
		e_ll.setVisibility(View.VISIBLE);
		hindElse(a_ll, b_ll, c_ll,d_ll);
		if(bean!=null){
			if(bean.getData().getReward()!=null) {
				adapter.setNewData(bean.getData().getReward());
				adapter.notifyDataSetChanged();
			}
		}

	}


	/**
	 * Hides the four panels given; callers pass every panel except the one they show.
	 */
	protected void hindElse(LinearLayout a,LinearLayout b,LinearLayout c,LinearLayout d) {
		a.setVisibility(View.GONE);
		b.setVisibility(View.GONE);
		c.setVisibility(View.GONE);
		d.setVisibility(View.GONE);
	}


	@OnClick(R.id.report)
	public void Report(){
		// Passes this record's id with the car type, unlike the type-selection screen, which sends
		// an empty id.
		ReportActivity.toMe(this,id,ReportActivity.T_CAR);
	}

	@OnClick(R.id.btn_left)
	public void back(){
		finish();
	}
}
