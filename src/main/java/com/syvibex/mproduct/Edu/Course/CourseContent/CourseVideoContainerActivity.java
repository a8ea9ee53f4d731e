/*
 * Plays a lesson video above a web page inside one screen. A launcher model travels as a
 * serializable intent extra; init reads it, wires the views, loads the web page, then picks a
 * video source in order: video id, then video URL, then a server lookup by lesson id whose result
 * is dispatched the same way. The activity also receives the player's full-screen callbacks,
 * moving the player's custom view into a full-screen frame and switching orientation. The model is
 * shared state: later steps read and write its ids.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.model.LessonVideoInfoModel;
import com.syvibex.mproduct.ApiServer.server.LessonVideoInfoServer;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.web_activity.AbstractBaseH5WebActivity;
import com.syvibex.mproduct.widgets.aliyun_player.VideoPlayerControlLauncherModel;
import com.syvibex.mproduct.widgets.aliyun_player.VideoPlayerControlView;

public class CourseVideoContainerActivity extends AbstractBaseH5WebActivity implements VideoPlayerControlView.VideoViewInterface {

    private static final String SurfaceInfoTAG = "SurfaceInfoTAG";

    private VideoPlayerControlView videoSurfaceView;

    /**
     * Read from the intent in initModel; while it is null, nothing is loaded. The server lookup
     * later overwrites its course and lesson ids.
     */
    private VideoContainerLauncherModel launcherModel;

    /**
     * Extra key written by both launch methods and read back in initModel.
     */
    private static final String launcherKey = "VideoContainerLauncherModel";

    private FrameLayout fullVideoFl;


    /**
     * 正常启动方式(一般顺序启动)
     */
    public static void launcherByNormal(Activity activity, VideoContainerLauncherModel launcherModel) {
        // Null input returns without starting anything.
        if (null == activity || null == launcherModel) {
            return;
        }

        Intent intent = new Intent(activity, CourseVideoContainerActivity.class);
        intent.putExtra(launcherKey, launcherModel);
        launcherActivity(activity, intent);
    }

    /**
     * 单例启动方式
     */
    @SuppressWarnings("unused")
    private static void launcherBySingleInstance(Activity activity, VideoContainerLauncherModel launcherModel) {
        if (null == activity || null == launcherModel) {
            return;
        }

        Intent intent = new Intent(activity, CourseVideoContainerActivity.class);
        // CLEAR_TOP closes any activities above an existing instance in the task, and NO_ANIMATION
        // suppresses the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        //Mock data start
        launcherModel.setVideoId("Ds8806JTvZcU");
        launcherModel.setVideoUrl("videoUrl");
        launcherModel.setBarTitle("标题栏");
        launcherModel.setLessonId("1511");
        launcherModel.setLessonTitle("lessonTitle");
        launcherModel.setWebContentUrl("https://acttest.course-site.example/blog/detail?id=1636260636087865346&entrance=0");
        //Mock data end

        intent.putExtra(launcherKey, launcherModel);
        launcherActivity(activity, intent);
    }

    /**
     * Shared by both launch methods; performs the actual startActivity call.
     */
    private static void launcherActivity(Activity activity, Intent intent) {
        if (null == activity) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_video_container);
    }

    @Override
    protected void init() {
        // initModel must run before initView, because initView stops early and loadModel does
        // nothing unless the model was read.
        super.init();
        initModel();
        initView();
    }

    private void initModel() {
        Intent intent = getIntent();

        if (null == intent) {
            return;
        }

        // Gives null when the extra is absent, which leaves the screen with only the back button
        // and player wired.
        launcherModel = (VideoContainerLauncherModel) intent.getSerializableExtra(launcherKey);

    }

    private void initView() {
        videoSurfaceView = findViewById(R.id.uw_video_view_layout);
        // The player follows the activity's lifecycle events as an observer.
        getLifecycle().addObserver(videoSurfaceView);

        fullVideoFl = findViewById(R.id.uw_full_view);

        // Inherited web view field; it has to be assigned before initDefaultWebView runs.
        uwaWebView = findViewById(R.id.uw_web_view);

        initBackView(findViewById(R.id.image_back));

        if (null == launcherModel) {
            return;
        }

        final TextView titleTv = findViewById(R.id.text_title);

        setTextTypeData(titleTv, launcherModel.getBarTitle(), R.color.uwa_black_2F, 16, true);

        // Routes the player's full-screen show and hide callbacks to this activity.
        videoSurfaceView.setVideoCustomViewInterface(this);

        initDefaultWebView();

        Button testButton = findViewById(R.id.test_button);
        testButton.setOnClickListener(v -> {
            launcherBySingleInstance(this, null);
        });

        loadModel();
    }


    private void loadModel() {
        if (null == launcherModel) {
            return;
        }

        // The web page loads before any video source is chosen, so it appears whichever branch
        // plays.
        loadWebContent();

        //Load Video Start

        //方式1：使用videoId
        if (!EmptyHelper.isEmpty(launcherModel.getVideoId())) {
            loadVideoById(launcherModel.getVideoId());
            return;
        }

        //方式2：使用videoUrl
        if (!EmptyHelper.isEmpty(launcherModel.getVideoUrl())) {
            loadVideoByUrl(launcherModel.getVideoUrl());
            return;
        }

        //方式3：通过lessonId获取视频
        if (!EmptyHelper.isEmpty(launcherModel.getLessonId())) {
            // The only path that needs a network call.
            requestVideoId();
        }
    }

    private void requestVideoId() {
        if (null == launcherModel) {
            return;
        }

        final LessonVideoInfoServer infoServer = new LessonVideoInfoServer();

        // The request object is tied to the activity lifecycle as an observer.
        getLifecycle().addObserver(infoServer);

        showLoadingDialog();

        infoServer.getLessonVideoInfo(launcherModel.getLessonId(), new ApiServerCallBack<LessonVideoInfoModel>() {
            @Override
            public void onFail(SimpleErrorModel errorModel) {
                dismissLoadingDialog();
                showToast(errorModel.getErrorMessage());
            }

            @Override
            public void onSuccess(LessonVideoInfoModel data) {
                dismissLoadingDialog();
                // Posted with runOnUiThread so the player is started on the UI thread, whatever
                // thread delivers the callback.
                runOnUiThread(() -> {
                    loadVideo(data);
                });
            }
        });
    }

    private void loadVideo(LessonVideoInfoModel data) {
        if (null == launcherModel || null == data) {
            return;
        }

        // The ids are copied into the model first because the load methods read course and lesson
        // ids from it. If the response has neither a video id nor a URL, the ids are stored but
        // nothing plays.
        launcherModel.setCourseId(data.getCourseId());
        launcherModel.setLessonId(data.getLessonId());

        if (!EmptyHelper.isEmpty(data.getVideoId())) {
            loadVideoById(data.getVideoId());
            return;
        }

        if (!EmptyHelper.isEmpty(data.getVideoUrl())) {
            loadVideoByUrl(data.getVideoUrl());
            return;
        }

    }


    private void loadVideoById(String videoId) {
        if (null == launcherModel || EmptyHelper.isEmpty(videoId)) {
            return;
        }

        // Stored before the view check, so the model keeps the id even when no player view exists.
        launcherModel.setVideoId(videoId);

        if (null == videoSurfaceView) {
            return;
        }

        // A fresh player model is built on each call; only the video id is set, not the URL.
        VideoPlayerControlLauncherModel videoLauncherModel = new VideoPlayerControlLauncherModel();
        videoLauncherModel.setVideoId(launcherModel.getVideoId());
        videoLauncherModel.setCourseId(launcherModel.getCourseId());
        videoLauncherModel.setLessonId(launcherModel.getLessonId());

        videoSurfaceView.startWithLauncherModel(videoLauncherModel);
    }

    private void loadVideoByUrl(String videoUrl) {
        if (null == launcherModel || EmptyHelper.isEmpty(videoUrl)) {
            return;
        }

        launcherModel.setVideoUrl(videoUrl);

        if (null == videoSurfaceView) {
            return;
        }

        // Mirrors loadVideoById but sets only the URL.
        VideoPlayerControlLauncherModel videoLauncherModel = new VideoPlayerControlLauncherModel();
        videoLauncherModel.setVideoUrl(launcherModel.getVideoUrl());
        videoLauncherModel.setCourseId(launcherModel.getCourseId());
        videoLauncherModel.setLessonId(launcherModel.getLessonId());

        videoSurfaceView.startWithLauncherModel(videoLauncherModel);
    }


    private void loadWebContent() {
        if (null == launcherModel) {
            return;
        }

        // The URL goes to the base class unchanged; an empty value is handled there.
        webLoadUrl(launcherModel.getWebContentUrl());
    }

    @Override
    public void onShowCustomView(View view) {
        if (null == fullVideoFl) {
            return;
        }

        // Attaches only when the frame is empty, so a repeated show callback while already full
        // screen adds no second view.
        if (fullVideoFl.getChildCount() == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullVideoFl.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            fullVideoFl.addView(view, layoutParams);
            setActivityFull(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (null == fullVideoFl) {
            return;
        }

        // Reverses the show step: portrait orientation, hidden frame and full-screen flag off.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullVideoFl.setVisibility(View.INVISIBLE);

        setActivityFull(false);
    }

    /**
     * Lint is suppressed because super.onBackPressed is never called; back just finishes this
     * activity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Close the activity directly instead of the default back handling
        finish();
    }
}
