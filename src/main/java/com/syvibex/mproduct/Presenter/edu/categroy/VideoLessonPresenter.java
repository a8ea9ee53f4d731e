/*
 * Plays the lessons of one course in the video lesson screen and sends users to purchase when they
 * pick a lesson they may not watch. The screen must call setCourseInfoBean before lessons are
 * tapped, because the list listener reads the course's purchased flag from that field. A tap
 * passes through setVideoListListener's callback to playVideoLesson. That method asks the model
 * for the lesson, then hands the returned video URL to the activity on the main thread.
 * startVideoPosition and firstDisplayTime are shared by these steps to skip reloading the current
 * lesson and to time analytics events.
 */
package com.syvibex.mproduct.Presenter.edu.categroy;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Api.Edu.LessonApi.LessonApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Model.edu.categroy.VideoLessonModel;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.edu.categroy.VideoLessonActivity;
import com.syvibex.mproduct.View.edu.categroy.VideoLessonListAdapter;

public class VideoLessonPresenter extends BaseUwaBarPresenter<VideoLessonActivity, VideoLessonModel> {
    /**
     * Holds the loaded course; it stays null until setCourseInfoBean is called, and the purchase
     * and playback paths read from it.
     */
    private CourseInfoApi.CourseInfoBean courseInfoBean = null;
    /**
     * Index of the lesson currently loaded; -1 means none, so the first tap on any index,
     * including 0, loads a lesson.
     */
    private int startVideoPosition = -1;
    /**
     * Wall-clock milliseconds when the current course or lesson was first shown; it is 0 until the
     * first reset and is sent with the lesson browse event.
     */
    private Long firstDisplayTime = 0L;


    public CourseInfoApi.CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    /**
     * Storing a new course also restarts the display timer, so browse events are timed from when
     * this course arrived.
     */
    public void setCourseInfoBean(CourseInfoApi.CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
        resetFirstDisplayTime();
    }

    public void resetFirstDisplayTime() {
        this.firstDisplayTime = System.currentTimeMillis();
    }

    public Long getFirstDisplayTime() {
        return firstDisplayTime;
    }

    public int getStartVideoPosition() {
        return startVideoPosition;
    }

    public void setStartVideoPosition(int startVideoPosition) {
        this.startVideoPosition = startVideoPosition;
    }

    public void goToBuyCourse() {
        gotoOrderView(getCourseInfoBean());
    }

    /**
     * Copies the course's id, cover, title, summary and price into a CourseInfoItem and opens the
     * order-payment screen with a fixed source label. A null price becomes 0.00, so an unpriced
     * course opens checkout at zero. It does nothing without a view or course, and exceptions from
     * missing course fields are printed, not thrown.
     */
    private void gotoOrderView(CourseInfoApi.CourseInfoBean courseInfoBean) {
        if (getView() == null || courseInfoBean == null) return;
        try {
            if (getView() != null) {
                CourseInfoApi.CourseInfoBean.CourseBean courseBean = courseInfoBean.getCourse();
                CourseInfoItem courseInfoItem = new CourseInfoItem();
                courseInfoItem.setCourseId(courseBean.getId());
                courseInfoItem.setCourseCoverUrl(courseBean.getAppLogo());
                courseInfoItem.setCourseTitle(courseBean.getTitle());
                courseInfoItem.setCourseIntroduce(courseBean.getSummary());
                courseInfoItem.setPrice(courseBean.getPrice() == null ? 0.00 : courseBean.getPrice().doubleValue());
                CourseOrderPayActivity.launcherActivityByCourseInfo(getView(), courseInfoItem, "学堂课程");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoListListener(VideoLessonListAdapter videoLessonListAdapter) {
        videoLessonListAdapter.setListener(new VideoLessonListAdapter.VideoLessonListAdapterListener() {
            @Override
            public void tryToWatch(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lesson, int videoPosition) {
                if (getView() == null) return;
                // Buyers can play any lesson. Other users can play only lessons whose free flag
                // equals 1, and every other lesson opens a tip dialog offering to buy.
                if (courseInfoBean.getCourse().getPurchased()) {
                    playVideoLesson(lesson, videoPosition);
                    // Playback is started before the list highlights the row, so the row is
                    // highlighted even when playVideoLesson returns early for the current lesson.
                    getView().getVideoLessonListAdapter().upDataSelectView(videoPosition);
                } else {
//                    未购买时，只有可试读的章节才能播放
                    if (lesson.getFree() == 1) {
                        playVideoLesson(lesson, videoPosition);
                        getView().getVideoLessonListAdapter().upDataSelectView(videoPosition);
                    } else {

                        getView().showInfoTipDialog("该章节不支持试读，是否确定前往购买课程", new UwaInfoTipDialog.InfoTipDialogListener() {
                            @Override
                            public void positive(Dialog dialog) {
                                dialog.dismiss();
                                // Only the positive button leads on to the order screen;
                                // dismissing first keeps the dialog from staying over the payment
                                // activity.
                                goToBuyCourse();
                            }

                            @Override
                            public void negative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Fetches a lesson's video by id and plays it, then rebuilds the comments fragment for that
     * course and lesson.
     */
    public void playVideoLesson(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lesson, int videoPosition) {
        try {
            // The browse event is sent before the repeat check, so it fires even when the same
            // lesson is tapped again. It carries the display time set when the current lesson
            // loaded, not the new one.
            SaHelper.getInstance().browseLessonInfoEvent(getCourseInfoBean(), getView().getReportCourseLearnInfoBean(), getView().getReportCourseLearnInfoBean().getLessonId(), getFirstDisplayTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping the lesson already loaded, such as index 3 twice, stops here without a second
        // network request.
        if (videoPosition == this.startVideoPosition) return;
        this.startVideoPosition = videoPosition;
        getView().setOnShowVideoTitle(lesson.getTitle());
        LessonApi.LessonRequestBean lessonRequestBean = new LessonApi.LessonRequestBean();
        lessonRequestBean.setId(lesson.getId());
        getModel().getLesson(lessonRequestBean, new BaseUwaEduApi.UwaEduApiCallback<LessonApi.LessonResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(LessonApi.LessonResultBean successData) {
                // Model callbacks may arrive off the UI thread, so view updates are posted to the
                // main looper. The view is checked again there because the screen may have closed
                // while the request was in flight.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            resetFirstDisplayTime();
                            videoPlay(successData.getVideoUrl());
                            getView().createCommentsFragment(successData.getCourseId(), successData.getId());
                        }
                    }
                });

            }
        });
    }


    /**
     * Loads the opening lesson without the analytics event or comments fragment. It leaves
     * startVideoPosition and the display time as they are, so the screen must set the position
     * itself if a later tap on the same lesson should be skipped.
     */
    public void firstPlayVideoLesson(CourseInfoApi.CourseInfoBean.CourseBean.LessonListBean lesson) {
//        如果view不存在就不执行
        if (getView() == null) return;
        getView().setOnShowVideoTitle(lesson.getTitle());
        LessonApi.LessonRequestBean lessonRequestBean = new LessonApi.LessonRequestBean();
        lessonRequestBean.setId(lesson.getId());
        getModel().getLesson(lessonRequestBean, new BaseUwaEduApi.UwaEduApiCallback<LessonApi.LessonResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModelBean) {
                controlViewShowToast(errorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(LessonApi.LessonResultBean successData) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) videoPlay(successData.getVideoUrl());
                    }
                });

            }
        });
    }


    @Override
    public void setAllPresenter() {
        super.setAllPresenter();
    }

    private void videoPlay(String url) {
        getView().videoPlay(url);
    }

    /**
     * Shows a centered custom dialog on a transparent background; both buttons only dismiss it and
     * report the click to the Sensors analytics tracker.
     */
    public void showBuyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getView());
        View view = LayoutInflater.from(getView()).inflate(R.layout.layout_alert_dialog, null);
        TextView positive = (TextView) view.findViewById(R.id.alert_dialog_positive);
        TextView negative = (TextView) view.findViewById(R.id.alert_dialog_negative);
        TextView message = (TextView) view.findViewById(R.id.alert_dialog_message);
        message.setText("该课程不支持试读，是否确定前往购买课程");
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show(), because the AlertDialog installs its own content
        // when first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


}
