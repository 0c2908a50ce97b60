/*
 * Shows one reminder on a read-only screen. toMe copies a caller-built Bundle into the launching
 * Intent, and onCreate binds the views and then reads four string extras back out. The keys
 * "title", "start_time", "end_time" and "days" must match what the caller put in, because a
 * missing key reads back as null.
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

/**
 * 查封提醒详情: shows the four strings RemindAdapter puts in the bundle.
 */
public class RemindDetailActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.days)
    TextView days;

    /**
     * Starts the screen from the given Context. The bundle must hold string values under the keys
     * that onCreate reads.
     */
    public static void toMe(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RemindDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_detail);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated layout and stay null before this call.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        nav_title.setText("提醒详情");
        title.setText(intent.getStringExtra("title"));
        start_time.setText(intent.getStringExtra("start_time"));
        end_time.setText(intent.getStringExtra("end_time"));
        // getStringExtra returns null for a value stored under another type, so the day count must
        // already be text when it goes into the bundle.
        days.setText(intent.getStringExtra("days"));
    }

    /**
     * Bound to the left navigation button; finishing returns to the screen that started this one.
     */
    @OnClick(R.id.btn_left)
    void back() {
        finish();
    }
}
