/*
 * Plays one course lesson video above a two-page pager that holds the lesson catalogue and the
 * comments. The launch model from the intent decides what happens first: a video id or URL starts
 * the player at once, while a lesson id alone first fetches the lesson's video info, and the ids
 * that come back are written into the launch model. The catalogue request fills in the titles and
 * builds the pager. The shared data model's page value keeps pager swipes, tab selection and the
 * comment button in step. Full-screen callbacks from the player switch the orientation and window
 * flags, and back leaves full screen before it closes the screen.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.model.CourseVideoCatalogueInfoModel;
import com.syvibex.mproduct.ApiServer.model.LessonVideoInfoModel;
import com.syvibex.mproduct.ApiServer.server.CourseVideoCatalogueInfoServer;
import com.syvibex.mproduct.ApiServer.server.LessonVideoInfoServer;
import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.Base.BaseViewModel.view.DataBindingActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.comment.CourseVideoLessonCommentFragment;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.lesson.CourseVideoLessonContentFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.widgets.aliyun_player.VideoPlayerControlLauncherModel;
import com.syvibex.mproduct.widgets.aliyun_player.VideoPlayerControlView;

/**
 * Acts as the player's full-screen host: the player hands its full-screen view over through the
 * interface callbacks below.
 */
public class CourseVideoContentActivity extends DataBindingActivity implements VideoPlayerControlView.VideoViewInterface {

    private FrameLayout fullVideoFl;
    private VideoPlayerControlView videoPlayerControlView;
    private ImageView img_back;
    private TextView tx_barTitle;
    private TextView tx_videoName;

    private TextView tx_comment;

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    /**
     * Tab labels, indexed by pager position; the adapter built in loadViewModel has exactly two
     * pages to match.
     */
    private final String[] titles = new String[]{"章节","评论"};
    private ViewPager2.OnPageChangeCallback changeCallback;

    /**
     * Read from the intent in init, then updated in place as ids arrive from the lesson lookup and
     * from video loads, so later requests and fragments read the filled-in ids.
     */
    private CourseVideoContentLauncherModel launcherModel;

    private CourseVideoContentDataModel dataModel;

    private CourseVideoCatalogueInfoServer courseVideoCatalogueInfoServer;

    private LessonVideoInfoServer lessonVideoInfoServer;

    private BaseViewPagerPagerAdapter<Bundle> viewPagerPagerAdapter;

    private TabLayoutMediator mediator;

    /**
     * Returns without launching when either argument is null; the model travels as a serializable
     * extra under the same key that init reads.
     */
    public static void launcherByNormal(Activity activity, CourseVideoContentLauncherModel launcherModel){
        if (activity == null || launcherModel == null){
            return;
        }
        Intent intent = new Intent(activity,CourseVideoContentActivity.class);
        intent.putExtra("CourseVideoContentLauncherModel",launcherModel);
        launcherActivity(activity,intent);
    }
    public static void launcherBySingleInstance(Activity activity, CourseVideoContentLauncherModel launcherModel){
        if (activity == null || launcherModel == null){
            return;
        }
        Intent intent = new Intent(activity,CourseVideoContentActivity.class);
        // Starts in a new task, clears any activities above an existing instance, and suppresses
        // the window animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("CourseVideoContentLauncherModel",launcherModel);
        launcherActivity(activity,intent);
        if (activity != null) {
            // Also removes the transition animation on the calling activity, so the switch shows
            // no animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    private static void launcherActivity(Activity activity, Intent intent){
        if (activity == null){
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_video_content);
    }

    @Override
    protected void initViewModel() {
        dataModel = getActivityScopeViewModel(CourseVideoContentDataModel.class);
        if (dataModel != null){
            // Each page change, whether from a swipe or from startComment, selects the matching
            // tab, and the attached mediator keeps the tab and the pager in step.
            dataModel.page.observe(this,page -> {
                if (tabLayout != null && viewPager != null){
                    tabLayout.selectTab(tabLayout.getTabAt(page));
                }
            });
        }
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        if (intent != null){
            launcherModel = (CourseVideoContentLauncherModel)intent.getSerializableExtra("CourseVideoContentLauncherModel");
        }
        viewPager = findViewById(R.id.viewpager_course_content);
        // With only two pages, a limit of one keeps the other page loaded while either one is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        tabLayout = findViewById(R.id.tablayout_course_content);

        videoPlayerControlView = findViewById(R.id.video_course_control);
        videoPlayerControlView.setVideoCustomViewInterface(this);
        // The player receives the activity's lifecycle events; the two servers below are
        // registered the same way.
        getLifecycle().addObserver(videoPlayerControlView);
        fullVideoFl = findViewById(R.id.uw_full_view);
        img_back = findViewById(R.id.image_back);
        tx_barTitle = findViewById(R.id.text_title);
        setTextTypeData(tx_barTitle,"UWA学堂", R.color.uwa_black_2F,14,true);
        tx_videoName = findViewById(R.id.tx_video_name);
        tx_comment = findViewById(R.id.start_course_comment);

        courseVideoCatalogueInfoServer = new CourseVideoCatalogueInfoServer();
        getLifecycle().addObserver(courseVideoCatalogueInfoServer);

        lessonVideoInfoServer = new LessonVideoInfoServer();
        getLifecycle().addObserver(lessonVideoInfoServer);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        img_back.setOnClickListener((v)->{
            onFinish();
        });
        tx_comment.setOnClickListener((v)->{
            startComment();
        });
        // Requests start here, after init has read the launch model and created both servers that
        // the requests use.
        requestInitViewModel();
    }

    @Override
    protected void setStatusBarColor() {
        setSystemStatusBarColorData(R.color.white);
    }

    @Override
    public void onShowCustomView(View view) {
        if (fullVideoFl == null){
            return;
        }
        // Adds the view only while the container is empty, so a repeated call neither stacks a
        // second copy nor reapplies landscape mode.
        if (fullVideoFl.getChildCount() == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullVideoFl.setVisibility(View.VISIBLE);
            fullVideoFl.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            setActivityFull(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (fullVideoFl == null){
            return;
        }
        // Returns to portrait and hides the container; the window flags are restored only if full
        // screen was entered.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullVideoFl.setVisibility(View.INVISIBLE);
        setActivityFull(false);
    }

    /**
     * 跳转评论，滑到第二页
     */
    private void startComment() {
        if (dataModel != null){
            // Writes the page only when it differs, then raises commentInput for observers of the
            // shared state; the page change moves the pager through the tab observer in
            // initViewModel.
            if (dataModel.page.getValue() != 1){
                dataModel.page.setValue(1);
            }
            dataModel.commentInput.setValue(true);
        }
    }

    /**
     * Tracks whether the full-screen window flags are applied; it guards setActivityFull against
     * repeated calls and makes onFinish leave full screen instead of closing.
     */
    protected boolean isFull = false;

    /**
     * 设置Activity全屏
     */
    protected void setActivityFull(boolean isFull){
        if (isFull){
            //设置全屏
            if (this.isFull){
                return;
            }
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // ORs the full-screen flag into the existing flags so the other window flags stay
            // intact.
            attributes.flags |=WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            this.isFull = true;
        }else{
            //退出全屏
            if (!this.isFull){
                return;
            }
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Clears only the full-screen bit with AND NOT and leaves the other flags.
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Replaces the hide-navigation flag set on entry, which brings the navigation bar back
            // and uses dark status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.isFull = false;

        }
    }

    @Override
    protected void onFinish() {
        // In full screen, back asks the player to return to its normal frame and the activity
        // stays open.
        if (isFull && videoPlayerControlView != null){
            videoPlayerControlView.onBackNormalFrame();
            return;
        }
        super.onFinish();
    }

    /**
     * Both requests run at the same time, each showing and dismissing its own loading dialog,
     * unless the course id must first come from the lesson lookup; the catalogue request then
     * follows that lookup.
     */
    private void requestInitViewModel(){
        // For example, when the screen is launched with only a lesson id, all four tests pass, so
        // the catalogue waits for requestVideoId. When it is launched with a lesson id and a
        // course id, the value is false and both requests start together.
        boolean waitForLesson = launcherModel != null && EmptyHelper.isEmpty(launcherModel.getVideoId())
                && EmptyHelper.isEmpty(launcherModel.getVideoUrl()) && !EmptyHelper.isEmpty(launcherModel.getLessonId())
                && EmptyHelper.isEmpty(launcherModel.getCourseId());
        loadVideoModel();
        if (!waitForLesson){
            requestCourseInfo();
        }
    }

    /**
     * 加载视频
     */
    private void loadVideoModel(){
        if (launcherModel == null){
            return;
        }
        // Precedence is video id, then video URL, then the lesson lookup; when none of the three
        // is set, no video loads.
        if (!EmptyHelper.isEmpty(launcherModel.getVideoId())){
            loadVideoById(launcherModel.getVideoId());
        }else if (!EmptyHelper.isEmpty(launcherModel.getVideoUrl())){
            loadVideoByUrl(launcherModel.getVideoUrl());
        }else if (!EmptyHelper.isEmpty(launcherModel.getLessonId())){
            requestVideoId();
        }
    }

    /**
     * 请求视频id
     */
    private void requestVideoId(){
        if (launcherModel == null || lessonVideoInfoServer == null){
            return;
        }
        showLoadingDialog();
        // Captured before the request because loadVideo overwrites the course id. The catalogue is
        // requested after the lookup only when requestInitViewModel held it back, so it is never
        // sent twice.
        final boolean courseIdMissing = EmptyHelper.isEmpty(launcherModel.getCourseId());
        lessonVideoInfoServer.getLessonVideoInfo(launcherModel.getLessonId(), new ApiServerCallBack<LessonVideoInfoModel>() {
            @Override
            public void onFail(SimpleErrorModel model) {
                dismissLoadingDialog();
                showToast(model.getErrorMessage());
            }

            @Override
            public void onSuccess(LessonVideoInfoModel lessonVideoInfoModel) {
                dismissLoadingDialog();
                // Player and view updates are posted to the main thread; the course info request
                // starts only after loadVideo has stored the returned course and lesson ids.
                runOnUiThread(()->{
                    loadVideo(lessonVideoInfoModel);
                    if (courseIdMissing){
                        requestCourseInfo();
                    }
                });
            }
        });
    }
    private void loadVideo(LessonVideoInfoModel videoInfoModel){
        if (launcherModel == null || videoInfoModel == null){
            return;
        }
        // Ids from the response replace the launch values, so the player model, the catalogue
        // request and the comment fragment all use the returned course and lesson. If the response
        // has neither a video id nor a URL, the ids are still stored but nothing plays.
        launcherModel.setCourseId(videoInfoModel.getCourseId());
        launcherModel.setLessonId(videoInfoModel.getLessonId());
        if (!EmptyHelper.isEmpty(videoInfoModel.getVideoId())){
            loadVideoById(videoInfoModel.getVideoId());
        }else if (!EmptyHelper.isEmpty(videoInfoModel.getVideoUrl())){
            loadVideoByUrl(videoInfoModel.getVideoUrl());
        }
    }
    private void loadVideoById(String videoId){
        if (launcherModel == null || EmptyHelper.isEmpty(videoId)){
            return;
        }
        // Stored before the player check, so the launch model records the loaded video even when
        // no player view exists; the player model also carries the current course and lesson ids.
        launcherModel.setVideoId(videoId);
        if (videoPlayerControlView == null){
            return;
        }
        VideoPlayerControlLauncherModel videoPlayerControlLauncherModel = new VideoPlayerControlLauncherModel();
        videoPlayerControlLauncherModel.setVideoId(launcherModel.getVideoId());
        videoPlayerControlLauncherModel.setCourseId(launcherModel.getCourseId());
        videoPlayerControlLauncherModel.setLessonId(launcherModel.getLessonId());
        videoPlayerControlView.startWithLauncherModel(videoPlayerControlLauncherModel);
    }

    private void loadVideoByUrl(String videoUrl){
        if (launcherModel == null || EmptyHelper.isEmpty(videoUrl)){
            return;
        }
        // Same flow as loadVideoById, except that the player starts from a URL instead of a video
        // id.
        launcherModel.setVideoUrl(videoUrl);
        if (videoPlayerControlView == null){
            return;
        }
        VideoPlayerControlLauncherModel videoPlayerControlLauncherModel = new VideoPlayerControlLauncherModel();
        videoPlayerControlLauncherModel.setVideoUrl(launcherModel.getVideoUrl());
        videoPlayerControlLauncherModel.setCourseId(launcherModel.getCourseId());
        videoPlayerControlLauncherModel.setLessonId(launcherModel.getLessonId());
        videoPlayerControlView.startWithLauncherModel(videoPlayerControlLauncherModel);
    }

    /**
     * 请求详情
     */
    private void requestCourseInfo(){
        if (launcherModel == null){
            return;
        }
        showLoadingDialog();
        // The course and lesson ids are read when the request starts. If the screen was opened
        // with only a lesson id, this runs after the lesson lookup has filled them in.
        courseVideoCatalogueInfoServer.getCourseCatalogueInfo(launcherModel.getCourseId(), launcherModel.getLessonId(), new ApiServerCallBack<CourseVideoCatalogueInfoModel>() {
            @Override
            public void onFail(SimpleErrorModel model) {
                dismissLoadingDialog();
                showToast(model.getErrorMessage());
            }

            @Override
            public void onSuccess(CourseVideoCatalogueInfoModel infoModel) {
                dismissLoadingDialog();
                // The titles and the pager are built on the main thread.
                runOnUiThread(()->{
                    loadViewModel(infoModel);
                });
            }
        });
    }

    /**
     * 加载课程数据
     */
    private void loadViewModel(CourseVideoCatalogueInfoModel infoModel){
        setTextTypeData(tx_barTitle,infoModel.getCourseTitle(), R.color.uwa_black_2F,14,true);
        setTextTypeData(tx_videoName,infoModel.getLessonTitle(), R.color.uwa_black_2F,12,true);
        // Fixed at two pages. Page 0 is the catalogue, built from this response, and page 1 is the
        // comments, whose ids are read from the launch model when that fragment is created; any
        // other position yields null.
        viewPagerPagerAdapter = new BaseViewPagerPagerAdapter<Bundle>(this,2) {
            @Override
            public Fragment createFragment(int postion) {
                if (postion == 0){
                    return CourseVideoLessonContentFragment.newInstance(infoModel);
                }else if (postion == 1){
                    return CourseVideoLessonCommentFragment.newInstance(launcherModel.getCourseId(),launcherModel.getLessonId());
                }
                return null;
            }
        };
        viewPager.setAdapter(viewPagerPagerAdapter);
        changeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Writes swipes into the shared page value so that startComment's comparison and
                // the tab observer see the current page.
                dataModel.page.setValue(position);
            }
        };
        viewPager.registerOnPageChangeCallback(changeCallback);
        mediator = new TabLayoutMediator(tabLayout, viewPager, (tab,position)->{
            // Tab text comes from titles by position, so the adapter must not grow past two pages.
            tab.setText(titles[position]);
        });
        mediator.attach();
    }

    @Override
    protected void onDestroy() {
        // Detaches the mediator and removes the page callback before the base teardown; both may
        // still be null if the catalogue request never succeeded.
        if (mediator != null){
            mediator.detach();
        }
        if (viewPager != null && changeCallback != null){
            viewPager.unregisterOnPageChangeCallback(changeCallback);
        }
        super.onDestroy();

    }
}
