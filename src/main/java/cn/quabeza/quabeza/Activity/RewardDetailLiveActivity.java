/*
 * Shows the on-site execution record of a reward task, identified by an ID passed in the starting
 * intent. onCreate sets the layout, binds views, installs the video listeners and then posts the
 * ID to the scene detail endpoint. A reply with status 1 is parsed into a RewardLiveDetailBean,
 * which setData uses to fill the header, description, favourite star, view count and picture list.
 * When the record has a video, setvideo sizes the player, loads a thumbnail, starts playback and
 * spins a loading icon until the player reports it is prepared. Playback is paused in onPause and
 * started again in onResume.
 */
package cn.quabeza.quabeza.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quabeza.quabeza.R;
import cn.quabeza.quabeza.adapter.LiveDetailPicAdapter;
import cn.quabeza.quabeza.bean.RewardLiveDetailBean;
import cn.quabeza.quabeza.manage.UrlManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yanglucode.BaseActivity;
import com.yanglucode.network.BaseListener;
import com.yanglucode.network.OkHttpUtils;
import com.yanglucode.ui.CircleImageView;
import com.yanglucode.utils.CommonMethod;
import com.yanglucode.utils.MediaUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardDetailLiveActivity extends BaseActivity {
    @BindView(R.id.nav_title)
    TextView nav_title;
    /**
     * Built in setData from the record's picture list.
     */
    private LiveDetailPicAdapter adapter;
    /**
     * Created in setvideo and cancelled by the prepared listener; it stays null for a record
     * without a video.
     */
    private RotateAnimation animation;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reward_code)
    TextView reward_code;
    @BindView(R.id.reward_money)
    TextView reward_money;
    @BindView(R.id.article)
    TextView article;
        @BindView(R.id.collect_img)
        ImageView collect_img;
    @BindView(R.id.browse_img)
    TextView browse_img;
    @BindView(R.id.vv_videoshow_act)
    VideoView vv_videoshow_act;
    @BindView(R.id.first_img)
    ImageView first_img;
    @BindView(R.id.rotate_img)
    ImageView rotate;
    /**
     * Record ID read from the "id" intent extra in initView and sent as the request's only
     * parameter.
     */
    private String id;
    MediaMetadataRetriever mediaMetadataRetriever;

    /**
     * Puts the record ID under the "id" extra that initView reads back.
     */
    public static void toMe(Context context, String id) {
        Intent intent = new Intent(context, RewardDetailLiveActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before ButterKnife.bind, since binding looks views up in the
        // window's decor view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail_live);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        nav_title.setText("执行现场");
        id = getIntent().getStringExtra("id");
        // The listeners are installed before the request, so they are in place before setvideo can
        // start any playback.
        video();//监听视频
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Posts the ID to the scene detail URL; the request is asynchronous and its result arrives
        // in the listener below.
        OkHttpUtils.getInstance().post(UrlManager.getInstance().getSceneDetail(), map, new BaseListener() {
            @Override
            public void onFailure(String e) {

            }

            @Override
            public void onResponse(String s) {
                // A reply that comes after the screen has closed is dropped.
                if (isDestroyed()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(s);
                    // Only status 1 counts as success; any other status leaves the screen
                    // unfilled. A missing or non-integer status throws JSONException, which is
                    // caught below.
                    if (object.getInt("status") == 1) {
                        // The same reply string is parsed twice: once as JSONObject for the status
                        // check, and again by Gson into the full bean.
                        bean = new Gson().fromJson(s, RewardLiveDetailBean.class);
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set only after a successful reply; setData reads it and assumes getData() and its nested
     * user are present.
     */
    private RewardLiveDetailBean bean;

    private void setData() {
        Glide.with(RewardDetailLiveActivity.this).load(bean.getData().getUser().getUserpic()).into(head_img);
        reward_code.setText("悬赏编号:" + bean.getData().getTaskid());
        //有视频就加载视频
        if (!bean.getData().getVideo().equals("")) {
            // Reached when the video URL is not the empty string; an empty URL hides the player,
            // and setvideo is never called.
            vv_videoshow_act.setVisibility(View.VISIBLE);
            setvideo(bean.getData().getVideo());
        } else {
            vv_videoshow_act.setVisibility(View.GONE);
        }
        article.setText(bean.getData().getDescription());
        // A value of 1 swaps in the filled star; any other value leaves the star the layout
        // already shows.
        if(bean.getData().getIs_favorite()==1){
            collect_img.setImageResource(R.mipmap.xing1);
        }
        browse_img.setText(bean.getData().getView_count());
        // The pictures are listed vertically with a LinearLayoutManager.
        adapter=new LiveDetailPicAdapter(this,bean.getData().getPictures());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.btn_left)
    public void back() {
        finish();
    }

    //加载视频方法
    public void setvideo(String s) {
        //设置视频参数
        RelativeLayout.LayoutParams video = new RelativeLayout.LayoutParams(CommonMethod.getScreenSize()[0], CommonMethod.getScreenSize()[1] / 3);
        // The player box is the full screen width by one third of the screen height, with 20 px
        // side margins; for example, a 1080 by 1920 screen gives 1080 by 640. The thumbnail and
        // the video share this one params object, so the thumbnail covers exactly the player's
        // area.
        video.leftMargin = 20;
        video.rightMargin = 20;
        first_img.setLayoutParams(video);
        vv_videoshow_act.setLayoutParams(video);
        //视频缩略图
        MediaUtils.getImageForVideo(s, new MediaUtils.OnLoadVideoImageListener() {
            // Only the bitmap callback is used; a null bitmap leaves the thumbnail image
            // unchanged.
            @Override
            public void onLoadImage(File file) {

            }

            @Override
            public void onLoadBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    first_img.setImageBitmap(bitmap);
                }
            }
        });
        // Playback starts as soon as the path is set; the spinner below runs until the prepared
        // listener stops it.
        MediaController mediaController = new MediaController(this);
        vv_videoshow_act.setMediaController(mediaController);
        vv_videoshow_act.setVideoPath(s);
        vv_videoshow_act.requestFocus();
        vv_videoshow_act.start();
        // One full turn around the icon's centre every 1500 ms, repeated with no end, serving as a
        // loading indicator.
        animation = new RotateAnimation(0f,360, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(1500);//设置动画持续时间
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        rotate.setAnimation(animation);
        rotate.startAnimation(animation);
        animation.start();
    }

    /**
     * Playback resumes on every return to the screen, including the first, because onResume
     * follows onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (vv_videoshow_act != null) {
            vv_videoshow_act.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if playback is running, so an idle or unprepared player is left alone.
        if (vv_videoshow_act != null && vv_videoshow_act.isPlaying()) {
            vv_videoshow_act.pause();
        }
    }


    //监听视频
    private void video() {
        //视频播放发生错误触发的事件
        vv_videoshow_act.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            // Toasts appear only for a dead media server, or for an unknown error whose extra code
            // is I/O or timeout; other codes show nothing. Returning false leaves the error
            // unhandled, so VideoView goes on with its own default error handling.
            @Override
            public boolean onError(MediaPlayer mep, int what, int extra) {
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {//服务器死机
                    Toast.makeText(RewardDetailLiveActivity.this, "网络服务错误", Toast.LENGTH_LONG).show();
                } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {//未知错误
                    if (extra == MediaPlayer.MEDIA_ERROR_IO) {//网络地址找不到
                        Toast.makeText(RewardDetailLiveActivity.this, "网络文件错误", Toast.LENGTH_LONG).show();
                    } else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {//连接超时
                        Toast.makeText(RewardDetailLiveActivity.this, "网络超时", Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });
        //准备完毕触发事件
        vv_videoshow_act.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mep) {
                // Preparation ends the loading phase: the spinner stops and its icon is removed
                // from the layout.
                animation.cancel();
                rotate.setVisibility(View.GONE);
            }
        });
        //播放完成触发事件
        vv_videoshow_act.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        // The existing comment on this listener covers the touch behaviour; the binding class's
        // click listener also receives these touches.
        vv_videoshow_act.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The first touch hides the thumbnail for good. Each tap toggles playback once, on
                // its down event. Returning false passes the event on to VideoView so its media
                // controller still reacts.
                first_img.setVisibility(View.GONE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (vv_videoshow_act.isPlaying()) {
                        vv_videoshow_act.pause();
                    } else {
                        vv_videoshow_act.start();
                    }
                }
                return false;
            }
        });
    }

    @OnClick(R.id.vv_videoshow_act)
    public void clickVideo() {
    }
}
