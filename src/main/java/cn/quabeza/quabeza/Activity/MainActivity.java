/*
 * Shows four fragments in a ViewPager and keeps a RadioGroup of tabs in step with it both ways.
 * Swiping checks the matching tab, and checking a tab moves the pager and recolours the labels.
 * The tabs array ties each page index to a tab id, so its order must match the list given to the
 * adapter. The publish button is outside that mapping and opens PublishActivity instead of a page.
 */
package cn.quabeza.quabeza.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.MainFragmentAdapter;
import cn.quabeza.quabeza.fragment.HomeFragment;
import cn.quabeza.quabeza.fragment.MeFragment;
import cn.quabeza.quabeza.fragment.RemindFragment;
import cn.quabeza.quabeza.fragment.SearchFragment;
import cn.quabeza.quabeza.manage.MyApplication;

import com.yanglucode.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: 首页 / 老赖查询 / 查封提醒 / 我的 in a ViewPager, plus the 发布 entry. Registered as "main",
 * so that logging out in the settings closes it.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.main_pager)
    ViewPager main_pager;
    @BindView(R.id.main_tabs)
    RadioGroup main_tabs;

    // Tab ids in the page order of MainFragmentAdapter.
    private int[] tabs = {R.id.tab_home, R.id.tab_search, R.id.tab_remind, R.id.tab_me};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.addDestoryActivity(this, "main");
        initView();
    }

    private void initView() {
        List<Fragment> list = new ArrayList<>();
        list.add(HomeFragment.newInstance("", ""));
        list.add(SearchFragment.newInstance("", ""));
        list.add(RemindFragment.newInstance("", ""));
        list.add(MeFragment.newInstance("", ""));
        // The list order (home, search, remind, me) must match tabs, because index i of one is
        // used with index i of the other.
        main_pager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), list));
        main_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires onCheckedChanged, which calls setCurrentItem on the page
                // already shown. The exchange between the two listeners therefore ends there
                // instead of looping.
                main_tabs.check(tabs[position]);
            }
        });
        main_tabs.setOnCheckedChangeListener(this);
        // The tab is checked after the listener is set, so this first check runs onCheckedChanged,
        // colours the labels and shows page 0.
        main_tabs.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Visits all four tabs on each change: the checked one turns orange and selects page i
        // without animation, and the others turn grey. Example: checking tab_remind matches at i =
        // 2, so the third fragment is shown.
        for (int i = 0; i < tabs.length; i++) {
            RadioButton tab = findViewById(tabs[i]);
            if (tabs[i] == checkedId) {
                tab.setTextColor(Color.parseColor("#FF6600"));
                main_pager.setCurrentItem(i, false);
            } else {
                tab.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    //发布悬赏
    @OnClick(R.id.tab_publish)
    public void publish() {
        // An empty id with type All opens a blank reward form on which either reward type can be
        // chosen.
        PublishActivity.toMe(this, "", PublishActivity.All);
    }
}
