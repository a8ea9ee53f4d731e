/*
 * Plays a course's lesson videos with ExoPlayer on a SurfaceView, under a custom control bar,
 * above a horizontal lesson list and a comments fragment. The course bean and start index come in
 * through the intent, and the presenter keeps them. initChildrenView builds the views in the order
 * data, lesson list, comments, player and controls, so every view field is set before onStart asks
 * the presenter to play the first lesson. A self-rescheduling progress task and a handler message
 * that hides the controls both run on the main thread. A countdown timer reports learning progress
 * by pulling a request bean built from the live player state.
 */
package com.syvibex.mproduct.View.edu.categroy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.CourseLearnApi.ReportCourseLearnStateApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Presenter.edu.categroy.VideoLessonPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.event.UwaEventBus;

import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class VideoLessonActivity extends AbstractBaseUwaBarFragmentActivity {

    /**
     * Lower bound, in milliseconds, for the delay between progress refreshes while playing, so
     * fast playback speeds do not redraw too often.
     */
    public static final int DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS = 200;
    /**
     * Upper bound, in milliseconds, for the delay between progress refreshes, also used when
     * playback speed is not positive or the player is buffering or paused.
     */
    private static final int MAX_UPDATE_INTERVAL_MS = 1000;
    private static final String TAG = "VideoLessonActivity";

    private VideoCommentsFragment commentsFragment;
    private ConstraintLayout sendCommendLayout;
    private NestedScrollView videoNestedScrollView;
    private LinearLayout videoTitleLayout;
    private TextView onShowVideoTitle;
    private LinearLayout videoListLayout;
    private RecyclerView videoList;
    private FrameLayout commentsFrameLayout;
    private LinearLayout videoFrameLayout;
    private ProgressBar videoProgressBar;
    private SurfaceView surfaceView;
    private SimpleExoPlayer player;
    private MediaItem mediaItem;

    private View controlView;
    private ImageView fullButton;
    private boolean isFull = false;

    private ImageView playButton;
    private TextView playPosition;
    private TextView playDuration;
    private TextView sendCommendButton;
    private TextView playSpeed;
    private RecyclerView speedView;
    private PlaybackSpeedAdapter speedAdapter;
    private TimeBar playTimeBar;
    private boolean onScrub = false;

    /**
     * The builder and the formatter are shared by every time label, so Util.getStringForTime
     * reuses one buffer instead of allocating a string builder per refresh.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * Each scheduled tick reruns updateTimeline rather than only updateProgress, so the duration
     * and the ad markers are recomputed along with the position.
     */
    private final Runnable updateProgressAction = this::updateTimeline;
    /**
     * Reused holders that the timeline fills in place on each refresh.
     */
    private final Timeline.Window window = new Timeline.Window();
    private final Timeline.Period period = new Timeline.Period();
    /**
     * Start of the current window on the combined time bar, in milliseconds; it is added to the
     * player's content position before it is shown.
     */
    private long currentWindowOffset;
    /**
     * Marker buffers grow by doubling and are kept between refreshes; only the first entries up to
     * the count passed to the time bar are meaningful.
     */
    private long[] adGroupTimesMs = new long[0];
    private boolean[] playedAdGroups = new boolean[0];
    /**
     * Extra markers appended after the timeline's own ad groups; the two arrays are read in
     * parallel, index by index.
     */
    private long[] extraAdGroupTimesMs = new long[0];
    private boolean[] extraPlayedAdGroups = new boolean[0];

    /**
     * Injected by the base presenter machinery; it must be present before initChildrenView runs,
     * because initData and initView read from it.
     */
    @InjectPresenter
    private VideoLessonPresenter presenter;
    private VideoLessonListAdapter videoLessonListAdapter;
    /**
     * Course and lesson ids of the lesson that is showing, set by createCommentsFragment and read
     * by the comment button and the progress report.
     */
    private Integer courseId;
    private int lessonId;

    /**
     * Puts the start index and the serialized course bean into the extras under string-resource
     * keys, which must match the keys initData reads back; a null bean starts nothing.
     */
    public static void launcherActivity(Context context, Integer position, CourseInfoApi.CourseInfoBean courseInfoBean) {
        if (courseInfoBean == null) {
            return;
        }
        Intent intent = new Intent(context, VideoLessonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(StringUtil.getCharSequenceFromRes(R.string.intent_name_VideoLesson_Position).toString(), position);
        bundle.putSerializable(StringUtil.getCharSequenceFromRes(R.string.intent_name_VideoLesson).toString(), courseInfoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent){
        // Inflated without a parent, because the base activity places the returned view itself.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_video_lesson, null, false);
        initData(getIntent(), rootView);
        return rootView;
    }

    /**
     * Only a readable course bean leads on to initView; a missing or wrongly typed extra leaves
     * every view field unset. The start index defaults to -1 when absent.
     */
    private void initData(Intent intent, View rootView){
        if (intent != null) {
            CourseInfoApi.CourseInfoBean courseInfoBean = null;
            // A failed cast or deserialization is printed and treated as a missing bean.
            try {
                courseInfoBean = (CourseInfoApi.CourseInfoBean) intent.getSerializableExtra(this.getString(R.string.intent_name_VideoLesson));
            }catch ( Exception e){
                e.printStackTrace();
            }
            if (courseInfoBean != null) {
                presenter.setCourseInfoBean((CourseInfoApi.CourseInfoBean) intent.getSerializableExtra(this.getString(R.string.intent_name_VideoLesson)));
                presenter.setStartVideoPosition(intent.getIntExtra(this.getString(R.string.intent_name_VideoLesson_Position), -1));
                this.initView(rootView);
            }
        }
    }

    private void initView(View rootView) {
        sendCommendLayout = rootView.findViewById(R.id.start_comment_constraint_layout);
        sendCommendButton = rootView.findViewById(R.id.start_course_comment);
        // Posts a comment request carrying the current lesson id on the default EventBus for
        // whoever listens, then records an analytics comment event when the presenter exists.
        sendCommendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UwaEventBus.CourseCommendMessageEvent courseCommendMessageEvent = new UwaEventBus.CourseCommendMessageEvent();
                courseCommendMessageEvent.setId(lessonId);
                EventBus.getDefault().post(courseCommendMessageEvent);
                // Send Sa Event
                if(presenter != null){
                    SaHelper.getInstance().commentCourseEvent(presenter.getCourseInfoBean(), lessonId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        videoNestedScrollView = rootView.findViewById(R.id.video_nested_scroll);
        videoTitleLayout = rootView.findViewById(R.id.playing_video_title_layout);
        onShowVideoTitle = rootView.findViewById(R.id.playing_video_title);
        videoListLayout = rootView.findViewById(R.id.uwa_video_list_layout);
        videoList = rootView.findViewById(R.id.uwa_video_lesson_list);
        // The lesson list scrolls sideways and wraps its content in both directions.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoList.setLayoutManager(layoutManager);
        videoList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The lesson adapter must be created before the comments fragment, and both need the
        // course bean and start index already stored in the presenter.
        setVideoLessonListAdapter(presenter.getCourseInfoBean().getCourse().getLessonList());
        commentsFrameLayout = rootView.findViewById(R.id.video_comments_frame);
        // The first comments fragment is for the lesson at the start index, which also sets
        // courseId and lessonId before any report or comment click.
        createCommentsFragment(presenter.getCourseInfoBean().getCourse().getId(), presenter.getCourseInfoBean().getCourse().getLessonList().get(presenter.getStartVideoPosition()).getId());
        // The player and its controls are built last, once the lesson list and the comments are in
        // place.
        this.initVideoView(rootView);
    }

    /**
     * Passes the ids to a new comments fragment as arguments and records them as the current
     * lesson. Using replace instead of add keeps exactly one comments fragment in the frame, and
     * the tag includes the lesson id, for example CommentsList42 for lesson 42.
     */
    public void createCommentsFragment(int courseId , int lessonId) {
        commentsFragment = new VideoCommentsFragment();
        Bundle b = new Bundle();
        b.putInt("courseId", courseId);
        b.putInt("lessonId", lessonId);
        commentsFragment.setArguments(b);

        this.courseId = courseId;
        this.lessonId = lessonId;

        this.getThisFragmentManager().beginTransaction()
                .replace(R.id.video_comments_frame, commentsFragment, "CommentsList"+lessonId).commit();
    }

    /**
     * Builds the player, ties it to the surface and maps its playback states onto the buffering
     * spinner and the play icon, then wires the control bar.
     */
    private void initVideoView(View rootView){
        videoFrameLayout = rootView.findViewById(R.id.uwa_video_view);
        videoProgressBar = rootView.findViewById(R.id.uwa_buffering);
        // The spinner starts hidden and is shown only while the player reports buffering.
        videoProgressBar.setVisibility(View.GONE);
        surfaceView = rootView.findViewById(R.id.full_screen_view);
        // The surface can be destroyed and recreated, for example when the activity goes to the
        // background. Playback is stopped with it and resumed on the new surface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // Reattaches the new surface, resumes playback, seeks to the current content
                // position and shows the controls with the pause icon.
                player.setVideoSurfaceView(surfaceView);
                player.play();
                long currentPosition = player.getContentPosition();
                player.seekTo(currentPosition);
                playButton.setImageResource(R.mipmap.icon_player_pause);
                VideoLessonActivity.this.showControlView();
            }
            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }
            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Stops only a player that is still playing; after release the field is null, so
                // the null check guards that case.
                if (player != null && player.isPlaying()){
                    player.stop();
                }
            }
        });
        // Set OnClickListener (on SurfaceView)
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoLessonActivity.this.onVideoScreenClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The player is created here, after the surface callback is registered, and released and
        // nulled in releaseVideo.
        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(surfaceView);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Buffering shows the spinner and ready hides it. Ended only swaps the icon back
                // to play, so the next button press goes through restartVideo. Idle changes
                // nothing.
                switch ( playbackState ){
                    case Player.STATE_BUFFERING:
                        videoProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_IDLE:
                        break;
                    case Player.STATE_READY:
                        videoProgressBar.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        playButton.setImageResource(R.mipmap.icon_player_play);
                        break;
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { }
        });
        // The control bar lives inside the same root view and must be wired after the player
        // exists, because its listeners call into the player.
        this.initControlView(rootView);
    }

    /**
     * Replaces the current source with a progressive stream of the given URL. The data-source
     * factory builds a new HTTP source for each request and sets a fixed Referer header on it. The
     * video is then prepared and played, and the controls shown.
     */
    public void videoPlay(String videoUrl) {
        mediaItem = new MediaItem.Builder().setUri(videoUrl).build();
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(() -> {
            HttpDataSource httpDataSource = new DefaultHttpDataSource();
            httpDataSource.setRequestProperty("Referer", "https://www.acme.example/");
            return httpDataSource;
        });
        ProgressiveMediaSource exoSource = factory.createMediaSource(mediaItem);
        player.setMediaSource(exoSource);
        this.playVideo();
        this.showControlView();
    }

    /**
     * The presenter flag limits the first-play setup to one run, so later onStart calls after the
     * activity returns from the background do not restart the lesson.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!presenter.isAllPresenterSet()){
            presenter.setAllPresenter();
            this.setBarTitle("Acme学堂");
            // Any exception from picking the start lesson out of the list is printed, and the
            // activity stays open with nothing playing.
            try {
                presenter.firstPlayVideoLesson(presenter.getCourseInfoBean().getCourse().getLessonList().get(presenter.getStartVideoPosition()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing here also sets the play icon; nothing in onResume resumes playback, so the user
        // has to press play again.
        this.pauseVideo();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The timer's finish hook runs while the player still exists; releaseVideo then nulls the
        // field, after which getReportCourseLearnInfoBean returns null.
        if (countDownTimer != null){
            countDownTimer.onFinish();
        }
        this.releaseVideo();
        // Refresh the catalogue list
        EventBus.getDefault().post(new CourseCatalogueActivity.RefreshCourseCatalogueInfoEvent());
        // Posts a refresh event so the course catalogue updates after this lesson screen closes.
        super.onDestroy();
    }

    //----------------------------- Video Control --------------------------------------------------

    private void playVideo(){
        // Prepares and starts only when not already playing, then runs updateTimeline, which
        // starts the periodic progress refresh.
        if (!player.isPlaying()){
            player.prepare();
            player.play();
            playButton.setImageResource(R.mipmap.icon_player_pause);
            updateTimeline();
        }
        // The isStartReport flag lets the progress-report timer start once for the activity's
        // life, however often playVideo runs.
        if (countDownTimer != null){
            if (!isStartReport){
                isStartReport = true;
                countDownTimer.start();
            }
        }
    }

    /**
     * Resumes a paused, ready player without preparing it again and without touching the report
     * timer.
     */
    private void continueVideo(){
        if (!player.isPlaying()){
            player.play();
            playButton.setImageResource(R.mipmap.icon_player_pause);
        }
    }

    private void restartVideo(){
        // Acts only after playback has ended; seeking to zero from the ended state also restarts
        // the progress refresh inside seekTo.
        if (player.getPlaybackState() == Player.STATE_ENDED){
            playButton.setImageResource(R.mipmap.icon_player_pause);
            this.seekTo(0);
        }
    }

    private void pauseVideo(){
        player.pause();
        playButton.setImageResource(R.mipmap.icon_player_play);
    }

    private void stopVideo(){
        player.stop();
    }

    /**
     * After this the player field is null; callers that check for null, such as setPlaybackSpeed
     * and updateTimeline, then do nothing.
     */
    private void releaseVideo(){
        player.release();
        player = null;
    }

    public void setOnShowVideoTitle(String title) {
        this.onShowVideoTitle.setText(title);
    }

    public VideoCommentsFragment getCommentsFragment(){
        return this.commentsFragment;
    }

    public void setVideoLessonListAdapter(List<CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean> lessonListBeans) {
        // The adapter gets the start index, presumably to mark the playing lesson, and the
        // presenter registers itself on it as a listener before the list scrolls to that index.
        videoLessonListAdapter = new VideoLessonListAdapter(presenter.getStartVideoPosition(),lessonListBeans);
        presenter.setVideoListListener(videoLessonListAdapter);
        videoList.setAdapter(videoLessonListAdapter);
        videoList.smoothScrollToPosition(presenter.getStartVideoPosition());
    }

    private void initControlView(View rootView) {
        // Every control below is looked up inside the control view, so its layout must contain
        // these ids.
        controlView = findVideoControlView(rootView);
        fullButton = controlView.findViewById(R.id.uwa_video_fullscreen);
        fullButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoLessonActivity.this.fullScreen();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        playButton = controlView.findViewById(R.id.uwa_play_pause);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing video is paused. Otherwise a ready player resumes and an ended one
                // restarts; buffering and idle presses do nothing.
                if (!player.isPlaying()){
                    // In other states
                    if (player.getPlaybackState() == Player.STATE_READY) {
                        continueVideo();
                    } else if (player.getPlaybackState() == Player.STATE_ENDED){
                        restartVideo();
                    }
                }else{
                    pauseVideo();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        playPosition = controlView.findViewById(R.id.uwa_position);
        playDuration = controlView.findViewById(R.id.uwa_duration);
        playSpeed = controlView.findViewById(R.id.uwa_playback_speed);
        playSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoLessonActivity.this.displaySpeedView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        playTimeBar = controlView.findViewById(R.id.uwa_progress);
        // While the user drags, onScrub blocks the control bar from auto-hiding. On release the
        // player seeks to the chosen position and the controls stay up for another full hide
        // delay.
        playTimeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                onScrub = true;
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                seekTo(position);
                onScrub = false;
                showControlView();
            }
        });
    }

    private View findVideoControlView(View rootView){
        return rootView.findViewById(R.id.video_control);
    }

    public VideoLessonListAdapter getVideoLessonListAdapter(){
        return this.videoLessonListAdapter;
    }

    /**
     * Ignored once the player has been released.
     */
    private void setPlaybackSpeed(float speed) {
        if (player == null) {
            return;
        }
        player.setPlaybackSpeed(speed);
    }

    /**
     * The speed list is built lazily on the first request from two resource arrays, labels and
     * speeds times 100, which the adapter reads in parallel by index.
     */
    private void displaySpeedView(){
        if (speedView == null){
            speedView = (RecyclerView) controlView.findViewById(R.id.uwa_video_speed_list);

            LinearLayoutManager recycleLayoutManager = new LinearLayoutManager(this);
            recycleLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            speedView.setLayoutManager(recycleLayoutManager);

            speedAdapter = new PlaybackSpeedAdapter(
                    this.getResources().getStringArray(R.array.uwa_video_playback_speeds),
                    this.getResources().getIntArray(R.array.uwa_video_speed_multiplied_by_100));
            speedView.setAdapter(speedAdapter);
        }

        // Showing the list keeps the control bar up, because the auto-hide check skips while it is
        // visible.
        if (speedView.getVisibility() != View.VISIBLE){
            speedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists playback speeds as labels. A tapped row applies its speed, writes its label on the
     * speed button and hides the list.
     */
    private final class PlaybackSpeedAdapter extends RecyclerView.Adapter<VideoSpeedViewHolder> {

        private final String[] playbackSpeedTexts;
        private final int[] playbackSpeedsMultBy100;
        /**
         * Index of the speed nearest to the value last passed to updateSelectedIndex; it is 0
         * until then.
         */
        private int selectedIndex;

        public PlaybackSpeedAdapter(String[] playbackSpeedTexts, int[] playbackSpeedsMultBy100) {
            this.playbackSpeedTexts = playbackSpeedTexts;
            this.playbackSpeedsMultBy100 = playbackSpeedsMultBy100;
        }

        /**
         * Scales the speed by 100, rounds it and picks the nearest entry. For example, 1.4 becomes
         * 140; among entries 125 and 150 the differences are 15 and 10, so 150 wins. On equal
         * differences the earlier entry stays, because the comparison is strict.
         */
        public void updateSelectedIndex(float playbackSpeedMultBy100) {
            int roundedPlaybackSpeedMultBy100 = Math.round(playbackSpeedMultBy100 * 100);
            int selectedIndex = 0;
            int minimumDifference = Integer.MAX_VALUE;
            for (int i = 0; i < playbackSpeedsMultBy100.length; i++) {
                int difference = Math.abs(roundedPlaybackSpeedMultBy100 - playbackSpeedsMultBy100[i]);
                if (difference < minimumDifference) {
                    selectedIndex = i;
                    minimumDifference = difference;
                }
            }
            this.selectedIndex = selectedIndex;
        }

        public String getSelectedText(){
            return playbackSpeedTexts[this.selectedIndex];
        }

        @NonNull
        @Override
        public VideoSpeedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the row's layout parameters come from the RecyclerView
            // instead of the row's root attributes.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_widget_uwa_video_speed_list, null);
            return new VideoSpeedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoSpeedViewHolder holder, int position) {
            // Only the label is guarded by length; the click reads the speed array at the same
            // position, so both arrays must have the same length.
            if (position < playbackSpeedTexts.length) {
                holder.textView.setText(playbackSpeedTexts[position]);
            }
            holder.itemView.setOnClickListener(
                    view -> {
                        // Converts the stored integer back to a factor, for example 125 becomes
                        // 1.25f.
                        float speed = playbackSpeedsMultBy100[position] / 100f;
                        VideoLessonActivity.this.setPlaybackSpeed(speed);
                        VideoLessonActivity.this.playSpeed.setText(playbackSpeedTexts[position]);
                        speedView.setVisibility(View.INVISIBLE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
        }

        @Override
        public int getItemCount() {
            return playbackSpeedTexts.length;
        }
    }

    /**
     * Holds the text view of one speed row so that binding does not look it up again.
     */
    private static class VideoSpeedViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public VideoSpeedViewHolder(View rootView) {
            super(rootView);
            textView = rootView.findViewById(R.id.exo_text);
        }
    }

    /**
     * Recomputes the total duration and the ad markers from the player's timeline, pushes them to
     * the duration label and the time bar, then refreshes the position through updateProgress.
     */
    private void updateTimeline() {
        if (player == null) {
            return;
        }
        // Despite its name, offsetMs adds up window durations in microseconds; C.usToMs converts
        // it before any display.
        long offsetMs = 0;
        int adGroupCount = 0;
        currentWindowOffset = 0;
        Timeline timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty()) {
            int currentWindowIndex = player.getCurrentWindowIndex();
            // The window range is just the current window, so the loop visits one window and the
            // offset for that window stays 0.
            int firstWindowIndex = currentWindowIndex;
            int lastWindowIndex = currentWindowIndex;
            for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                if (i == currentWindowIndex) {
                    currentWindowOffset = C.usToMs(offsetMs);
                }
                timeline.getWindow(i, window);
                // A window of unknown duration ends the walk, so no total duration and no later
                // markers come from it.
                if (window.durationUs == C.TIME_UNSET) {
                    break;
                }
                for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                    timeline.getPeriod(j, period);
                    int totalGroups = period.getAdGroupCount();
                    for (int adGroupIndex = 0; adGroupIndex < totalGroups; adGroupIndex++) {
                        long adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex);
                        // A postroll is marked at the end of its period, and skipped when the
                        // period length is unknown.
                        if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
                            if (period.durationUs == C.TIME_UNSET) {
                                // Don't show ad markers for postrolls in periods with unknown
                                // duration.
                                continue;
                            }
                            adGroupTimeInPeriodUs = period.durationUs;
                        }
                        // Group times are relative to the period, so the period's offset inside
                        // the window is added. Results before the window start are negative and
                        // are dropped.
                        long adGroupTimeInWindowUs = adGroupTimeInPeriodUs + period.getPositionInWindowUs();
                        if (adGroupTimeInWindowUs >= 0) {
                            // When the buffer is full it doubles, 0 to 1 to 2 to 4, and the played
                            // flags grow with it so both arrays keep the same length.
                            if (adGroupCount == adGroupTimesMs.length) {
                                int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                            }
                            adGroupTimesMs[adGroupCount] = C.usToMs(offsetMs + adGroupTimeInWindowUs);
                            playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                            adGroupCount++;
                        }
                    }
                }
                offsetMs += window.durationUs;
            }
        }
        // With an empty timeline the offset stays 0, so the label and the bar show a zero
        // duration.
        long durationMs = C.usToMs(offsetMs);
        if (playDuration != null) {
            String durationText = Util.getStringForTime(formatBuilder, formatter, durationMs);
            playDuration.setText(durationText);
        }
        if (playTimeBar != null) {
            playTimeBar.setDuration(durationMs);
            int extraAdGroupCount = extraAdGroupTimesMs.length;
            int totalAdGroupCount = adGroupCount + extraAdGroupCount;
            // Makes room for the extra markers behind the timeline's own, then copies them in;
            // only totalAdGroupCount entries are passed to the bar.
            if (totalAdGroupCount > adGroupTimesMs.length) {
                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, totalAdGroupCount);
                playedAdGroups = Arrays.copyOf(playedAdGroups, totalAdGroupCount);
            }
            System.arraycopy(extraAdGroupTimesMs, 0, adGroupTimesMs, adGroupCount, extraAdGroupCount);
            System.arraycopy(extraPlayedAdGroups, 0, playedAdGroups, adGroupCount, extraAdGroupCount);
            playTimeBar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, totalAdGroupCount);
        }
        updateProgress();
    }

    /**
     * Shows the current and buffered positions, then schedules the next tick only while the player
     * can still move.
     */
    private void updateProgress() {
        long currentMs = 0;
        long bufferedPosition = 0;
        if (player != null) {
            currentMs = currentWindowOffset + (player.getContentPosition());
            bufferedPosition = currentWindowOffset + (player.getContentBufferedPosition());
        }
        if (playPosition != null) {
            String positionText = Util.getStringForTime(formatBuilder, formatter, currentMs);
            playPosition.setText(positionText);
        }
        if (playTimeBar != null) {
            playTimeBar.setPosition(currentMs);
            playTimeBar.setBufferedPosition(bufferedPosition);
        }
        // Cancel any pending updates and schedule a new one if necessary.
        controlView.removeCallbacks(updateProgressAction);
        int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        if (player != null && player.isPlaying()) {
            // Waits until the next whole second of media time, capped by the bar's preferred
            // delay, then divides by speed and clamps to 200 to 1000 ms. For example, at 12,345 ms
            // with a preferred delay of 300 it waits min(300, 655) = 300; at speed 2 that is 150,
            // raised to 200.
            long mediaTimeDelayMs = Math.min(
                    playTimeBar != null ? playTimeBar.getPreferredUpdateDelay() : MAX_UPDATE_INTERVAL_MS,
                    1000 - currentMs % 1000);
            // Scale the media time delay by the current playback speed
            float playbackSpeed = player.getPlaybackParameters().speed;
            long delayMs = Util.constrainValue(
                    playbackSpeed > 0 ? (long) (mediaTimeDelayMs / playbackSpeed) : MAX_UPDATE_INTERVAL_MS,
                    DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS, MAX_UPDATE_INTERVAL_MS);
            controlView.postDelayed(updateProgressAction, delayMs);
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            // Paused or buffering players are polled once a second; ended and idle players get no
            // further ticks until something calls updateTimeline again.
            controlView.postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS);
        }
    }

    /**
     * The ended state is captured before the seek, because the seek itself moves the player out of
     * it. Only in that case is the timeline refreshed, which restarts the stopped progress ticks,
     * and the pause icon set.
     */
    private void seekTo(long positionMs) {
        boolean enableSeeking = player.getPlaybackState() == Player.STATE_ENDED;
        player.seekTo(positionMs);
        if (enableSeeking){
            this.updateTimeline();
            playButton.setImageResource(R.mipmap.icon_player_pause);
        }
    }

    //----------------------------- Screen Click Action --------------------------------------------

    private Boolean isStartReport = false;
    /**
     * The timer asks for a request bean each time it reports; a null answer, while paused or after
     * release, means there is nothing to report.
     */
    private CourseLearnProgressReportCountDownTimer countDownTimer = new CourseLearnProgressReportCountDownTimer(new CourseLearnProgressReportCountDownTimer.ReportCourseLearnStateCallback() {
        @Override
        public ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean getReportCourseLearnInfoRequestBean() {
            return getReportCourseLearnInfoBean();
        }
    });

    /**
     * Builds a progress report from the live player and returns null when the player is gone, not
     * playing, or the presenter is missing.
     */
    public ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean getReportCourseLearnInfoBean(){
        if (this.player == null){
            return null;
        } else {
            if (!this.player.isPlaying()){
                return null;
            }
        }

        if (presenter == null){
            return null;
        }

        ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean requestBean = null;
        ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean newBean = new ReportCourseLearnStateApi.ReportCourseLearnInfoRequestBean();
        try {
            newBean.setCourseId(String.valueOf(courseId));
            // The type value 1 is sent as given.
            newBean.setType(1);
            newBean.setLessonId(String.valueOf(lessonId));
            // Positions are sent in whole seconds, cut down by integer division: 95,400 ms becomes
            // 95.
            newBean.setCurrentLearningTime(String.valueOf((int)(this.player.getCurrentPosition() / 1000)));
            // The duration is cast to int before the division, so it is also sent in whole
            // seconds.
            newBean.setLessonDuration(String.valueOf((int)(this.player.getContentDuration())/1000));
            requestBean = newBean;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any failure while filling the bean is printed and yields null instead of a partly filled
        // bean.
        return requestBean;
    }

    /**
     * Time, in milliseconds, that the control bar stays up after showControlView before the hide
     * message fires.
     */
    private long MAX_DISPLAY_CONTROL_VIEW = 3000;
    /**
     * Message 100 hides the control bar, but only when checkNotControlViewEvent allows it; clicks
     * on the screen remove pending hide messages before they show or hide the bar.
     */
    private Handler dismissControlViewHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 100){
                if (checkNotControlViewEvent()){
                    controlView.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * Allows hiding only when the bar is visible, the speed list is not open and no scrub is in
     * progress.
     */
    private boolean checkNotControlViewEvent(){
        if (controlView.getVisibility() != View.VISIBLE){
            return false;
        }

        if (speedView != null){
            if (speedView.getVisibility() == View.VISIBLE){
                return false;
            }
        }

        if (onScrub){
            return false;
        }

        return true;
    }

    /**
     * The first tap in full screen restores the hidden system bars and does nothing else. Next, an
     * open speed list is closed and the controls shown again. Otherwise the tap toggles the
     * control bar, clearing any pending hide first.
     */
    private void onVideoScreenClick(){
        if (this.onIsFullRefreshSystemUiGone()){
            return;
        }

        if (speedView != null){
            if (speedView.getVisibility() == View.VISIBLE){
                speedView.setVisibility(View.INVISIBLE);
                dismissControlViewHandler.removeMessages(100);
                this.showControlView();
                return;
            }
        }

        if (controlView.getVisibility() != View.VISIBLE){
            dismissControlViewHandler.removeMessages(100);
            this.showControlView();
        } else {
            dismissControlViewHandler.removeMessages(100);
            controlView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Entering full screen hides the system bars, the title bar, the lesson list, the comments and
     * the comment bar, forces landscape and stretches the scroll view, its child and the surface
     * to fill the screen. Leaving restores all of these.
     */
    private void fullScreen(){
        if (!isFull) {
            isFull = true;
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            sendCommendLayout.setVisibility(View.GONE);
            fullButton.setImageResource(R.drawable.exo_styled_controls_fullscreen_exit);
            getUwaBar().setVisibility(View.GONE);
            videoTitleLayout.setVisibility(View.GONE);
            videoListLayout.setVisibility(View.GONE);
            commentsFrameLayout.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoNestedScrollView.setLayoutParams(params);
            videoNestedScrollView.getChildAt(0).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The display width, read at this moment, becomes the height of the video frame.
            int width = MobileInfoUtil.getDisplayMetrics().widthPixels;
            ConstraintLayout.LayoutParams videoFrameParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
            videoFrameLayout.setLayoutParams(videoFrameParams);
            LinearLayout.LayoutParams surfaceViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceViewParams.setMargins(0,0,0,0);
            surfaceView.setLayoutParams(surfaceViewParams);
        } else {
            if (isFull) {
                isFull = false;
                sendCommendLayout.setVisibility(View.VISIBLE);
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                fullButton.setImageResource(R.drawable.exo_styled_controls_fullscreen_enter);
                getUwaBar().setVisibility(View.VISIBLE);
                videoTitleLayout.setVisibility(View.VISIBLE);
                videoListLayout.setVisibility(View.VISIBLE);
                commentsFrameLayout.setVisibility(View.VISIBLE);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Portrait sizes are 260 dp for the frame and 200 dp for the surface with a 60 dp
                // top margin; the scroll view keeps a 58 dp bottom margin and is scrolled down by
                // 100 dp.
                ConstraintLayout.LayoutParams videoFrameParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUtil.dipToPx(260));
                videoFrameLayout.setLayoutParams(videoFrameParams);
                LinearLayout.LayoutParams surfaceViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PxUtil.dipToPx(200));
                surfaceViewParams.setMargins(0,PxUtil.dipToPx(60),0,0);
                surfaceView.setLayoutParams(surfaceViewParams);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,0,0,PxUtil.dipToPx(58));
                videoNestedScrollView.setLayoutParams(params);
                videoNestedScrollView.getChildAt(0).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoNestedScrollView.scrollTo(0, PxUtil.dipToPx(100));
                // This one-argument overload takes the activity and is called after the portrait
                // layout has been restored.
                fullScreen(this);
            }
        }
    }

    /**
     * Each call queues another hide message 3000 ms out, without removing an earlier one.
     */
    private void showControlView(){
        if (controlView.getVisibility() != View.VISIBLE) {
            controlView.setVisibility(View.VISIBLE);
        }
        Message msg = dismissControlViewHandler.obtainMessage(100);
        dismissControlViewHandler.sendMessageDelayed(msg, MAX_DISPLAY_CONTROL_VIEW);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back leaves full screen instead of closing the activity.
        if (isFull){
            this.fullScreen();
        } else {
            this.onBarBackClick();
        }
    }

    /**
     * Sends a lesson-browse analytics event before going back. The request bean is null when the
     * video is not playing, so reading its lesson id throws, the exception is caught and the event
     * is skipped, and super still runs.
     */
    @Override
    protected void onBarBackClick() {
        // Send BROWSE_LESSON_INFO EVENT
        try {
            SaHelper.getInstance().browseLessonInfoEvent(presenter.getCourseInfoBean()
                ,getReportCourseLearnInfoBean()
                ,getReportCourseLearnInfoBean().getLessonId()
                ,presenter.getFirstDisplayTime());
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onBarBackClick();
    }

    /**
     * Returns true only in full screen when the window flags are exactly light status bar plus
     * immersive. In that case it restores all four flags and the caller consumes the tap.
     */
    private boolean onIsFullRefreshSystemUiGone(){
        if (isFull){
            // The system bars were revealed; hide them again
            if ((View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE) ==
                    getWindow().getDecorView().getSystemUiVisibility()){
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|
                                View.SYSTEM_UI_FLAG_IMMERSIVE|
                                View.SYSTEM_UI_FLAG_FULLSCREEN|
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return true;
            }
            return false;
        }
        return false;
    }
}
