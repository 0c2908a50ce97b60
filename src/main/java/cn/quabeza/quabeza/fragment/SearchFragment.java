/*
 * Shows a search form where the user types a name and possibly a card number, checks them, and
 * opens the results screen with them. Other buttons fetch an agreement page from the server, open
 * a share panel, open the report screen, open the results screen with no criteria, or show a
 * dialog. Every view field is filled by ButterKnife.bind in onCreateView, so every click handler
 * depends on that having run. checkData writes name_txt, card_txt and isHadNull, and search reads
 * them right after, so the two must run in that order on each click.
 */
package cn.quabeza.quabeza.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.Activity.ReportDeadBeatActivity;
import cn.quabeza.quabeza.Activity.SearchResultDBActivity;
import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.manage.UrlManager;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.nav_title)
    TextView nav_title;
    @BindView(R.id.btn_left)
    Button btn_left;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.add_line)
    LinearLayout add_line;
    @BindView(R.id.name_edit)
    EditText name_edit;
    @BindView(R.id.card_edit)
    EditText card_edit;
    @BindView(R.id.search_style)
    TextView search_style_txt;
    @BindView(R.id.search_img)
    ImageView search_img;

    /**
     * Root view inflated in onCreateView; Wx declares a local of the same name that hides this
     * field inside that method.
     */
    private View view;
    private String name_txt = "";
    private String card_txt = "";
    /**
     * When true, checkData requires both name and card number. When false, only the name is
     * required, and search may blank the card number.
     */
    private boolean search_type = false;
    /**
     * Outcome of the latest checkData call: true when a required input was empty, which stops
     * search from opening the results screen.
     */
    private boolean isHadNull = false;

    public SearchFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments travel in the fragment's Bundle, so the system keeps them when it recreates
     * the fragment.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must happen before initView, which uses nav_title, btn_left and btn_right.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    //初始化
    protected void initView() {
        btn_left.setVisibility(View.GONE);
        nav_title.setText("老赖查询");
        btn_right.setVisibility(View.GONE);
        btn_right.setBackgroundResource(R.mipmap.share);
    }

    @OnClick(R.id.weituo_xieyi)
    public void WeiTuo() {
        // The request body carries only the id of the agreement to fetch.
        Map<String, String> params = new HashMap<>();
        params.put("id", "1692");//委托协议
        OkHttpUtils.getInstance().post(UrlManager.getInstance().Xieyi(), params, new BaseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 1 opens the page. Any other status, a body that is not JSON, or
                    // a missing key ends here with nothing shown to the user.
                    if (jsonObject.getInt("status") == 1) {
                        String data = jsonObject.getString("data");
                        // The data string goes to WebActivity unchanged, together with a fixed
                        // title.
                        WebActivity.toMe(getActivity(), data, "协议详情");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @OnClick(R.id.btn_right)
    public void right() {
        // Opens the share panel with fixed text, offering only the three listed platforms.
        new ShareAction(getActivity()).withText("hello")
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        //分享成功的回调
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        //分享失败的回调
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        //分享取消的回调
                    }
                }).open();
    }

    @OnClick(R.id.search_style_select)
    public void searchSelect() {
        // Nothing in this fragment makes add_line visible again, so once this runs, later searches
        // take the card-dropping branch in search.
        search_style_txt.setText("模糊条件");
        add_line.setVisibility(View.GONE);
    }

    @OnClick(R.id.deadbeat_search)
    public void search() {
        // checkData must run first, because it refreshes name_txt, card_txt and isHadNull from the
        // inputs.
        checkData();
        if (!isHadNull) {
            // Once 模糊条件 has hidden the card line, the card number is dropped even if one was
            // typed. For example, "Li" and "1234" are then sent as "Li" and "".
            if (!search_type && add_line.getVisibility() != View.VISIBLE){
                card_txt = "";
            }
            SearchResultDBActivity.toMe(getActivity(), name_txt, card_txt);
        }
    }

    private void checkData() {
        // Inputs are trimmed, so an entry of only spaces counts as empty; for example, "  "
        // becomes "" and fails the check.
        name_txt = name_edit.getText().toString().trim();
        card_txt = card_edit.getText().toString().trim();
        // Each branch shows the same toast and sets isHadNull when a required field is empty. It
        // clears isHadNull otherwise, so an earlier failure does not block a later valid search.
        if (search_type){
            if (name_txt.equals("") || card_txt.equals("")){
                Toast.makeText(getActivity(), "请完善查询条件", Toast.LENGTH_SHORT).show();
                isHadNull = true;
            } else {
                isHadNull = false;
            }
        } else {
            if (name_txt.equals("")){
                Toast.makeText(getActivity(), "请完善查询条件", Toast.LENGTH_SHORT).show();
                isHadNull = true;
            } else {
                isHadNull = false;
            }
        }
    }

    @OnClick(R.id.loca_deadbeat)
    public void LocaDeadbeat() {
        // Opens the same results screen as search, but skips checkData and passes two empty
        // criteria.
        SearchResultDBActivity.toMe(getActivity(), "", "");
    }

    @OnClick(R.id.report_deadbeat)
    public void ReportDeadbeat() {
        ReportDeadBeatActivity.toMe(getActivity());
    }

    @OnClick(R.id.wx)
    public void Wx() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // With a null parent, the root layout params of wx_code are not applied; the dialog sizes
        // the view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wx_code, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
