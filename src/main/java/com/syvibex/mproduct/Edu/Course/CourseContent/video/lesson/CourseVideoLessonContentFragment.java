/*
 * Shows the lessons of one catalogue entry in a list, marking lessons flagged as learned with a
 * blue title and a visible playing icon, and sends taps either to the video player or, for lessons
 * neither bought nor free, to a purchase prompt. The catalogue model travels in the fragment
 * arguments built by newInstance. initView must build the adapter before initData reads the model
 * and calls requestLessonInfo. The model field is shared by initData, gotoOrderView,
 * requestLessonInfo and addFileTip, and it supplies the lesson list, the course id for purchase
 * and the lesson id for the lookup.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video.lesson;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.model.CourseVideoCatalogueInfoModel;
import com.syvibex.mproduct.ApiServer.model.LessonVideoInfoModel;
import com.syvibex.mproduct.ApiServer.server.LessonVideoInfoServer;
import com.syvibex.mproduct.Base.BaseList.Fragment.BaseListFragment3;
import com.syvibex.mproduct.Base.BaseTypeView.List.Decoration.LinearSpacingItemDecoration;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentActivity;
import com.syvibex.mproduct.Edu.Course.CourseContent.video.CourseVideoContentLauncherModel;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

/**
 * Lists the lessons of one catalogue entry. The list is filled once the lesson-file lookup
 * answers, whether it succeeds or fails, or at once when there is no lesson id to look up.
 */
public class CourseVideoLessonContentFragment extends BaseListFragment3 {

    /**
     * Read from the arguments in initData; while it is null, purchase navigation and list filling
     * do nothing.
     */
    private CourseVideoCatalogueInfoModel model;

    /**
     * The null check in initView means a second initView call creates no new adapter and adds no
     * second spacing decoration to the recycler.
     */
    private BaseQuickAdapter<CourseLessonInfoModel, BaseViewHolder> lessonAdapter;

    /**
     * Title colors: blue for lessons whose isLearn flag is set, black for the rest.
     */
    private int blue = Color.parseColor("#036BFF");
    private int black = Color.parseColor("#000000");

    /**
     * Created on the first lookup and added as an observer of the host activity's lifecycle; later
     * lookups reuse the same instance.
     */
    private LessonVideoInfoServer lessonVideoInfoServer;


    public static CourseVideoLessonContentFragment newInstance(CourseVideoCatalogueInfoModel model) {
        Bundle bundle = new Bundle();
        // This key must match the one initData reads back, or the model comes out null and the
        // list stays empty.
        bundle.putSerializable("CourseVideoCatalogueInfoModel", model);
        CourseVideoLessonContentFragment fragment = new CourseVideoLessonContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (lessonAdapter == null) {
            (lessonAdapter = new BaseQuickAdapter<CourseLessonInfoModel, BaseViewHolder>(R.layout.item_video_course_lesson_list) {
                @Override
                protected void convert(BaseViewHolder holder, CourseLessonInfoModel model) {
                    TextView tvCourseContentTitle = holder.findView(R.id.tx_course_lesson_title);
                    if (tvCourseContentTitle != null) {
                        tvCourseContentTitle.setText(model.getTitle());
                        //设置视频播放状态
                        tvCourseContentTitle.setTextColor(model.isLearn() ? blue : black);
                    }
                    // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether
                    // or not a lesson is flagged as learned.
                    ImageView imageView = holder.findView(R.id.img_course_lesson_playing);
                    if (imageView != null) {
                        imageView.setVisibility(model.isLearn() ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }).setOnItemClickListener((adapter, view, position) -> {
                onItemClick(lessonAdapter.getItem(position));
            });
            contentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            contentRecycler.setAdapter(lessonAdapter);
            contentRecycler.addItemDecoration(new LinearSpacingItemDecoration(5, 0));
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (bundle == null) {
            return;
        }
        model = (CourseVideoCatalogueInfoModel) bundle.getSerializable("CourseVideoCatalogueInfoModel");
        // Without the adapter there is nowhere to put the lessons, so initData relies on initView
        // having run first.
        if (model == null || lessonAdapter == null) {
            return;
        }

        //请求含有文件数据
        requestLessonInfo();
    }

    /**
     * 点击事件
     */
    private void onItemClick(CourseLessonInfoModel lessonModel) {
        // A lesson opens only if it is bought or free. For example, bought false and free true
        // opens the player, while both false shows the purchase prompt.
        if (!lessonModel.isBought() && !lessonModel.isFree()) {
            //显示马上购买？
            showTipDialog();
            return;
        }
        // Both ids are turned into strings with String.valueOf for the launcher model.
        CourseVideoContentLauncherModel model = new CourseVideoContentLauncherModel(String.valueOf(lessonModel.getCourseId()),
                String.valueOf(lessonModel.getId()));
        CourseVideoContentActivity.launcherBySingleInstance(getActivity(), model);
    }

    public void showTipDialog() {
        // A positive answer dismisses the dialog and then opens the order page; a negative answer
        // only dismisses it.
        UwaInfoTipDialog tipDialog = new UwaInfoTipDialog(getActivity());
        tipDialog.setFull(false);
        tipDialog.setMessageText("该章节不支持试读，是否确定前往购买课程");
        tipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                gotoOrderView();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * 进入购买页面
     */
    private void gotoOrderView() {
        // If the fragment is detached or no model was read, there is no activity or course id to
        // launch with.
        if (getActivity() == null || model == null) {
            return;
        }
        try {
            // Uses the catalogue model's course id, not the id of the tapped lesson.
            CourseOrderPayActivity.launcherActivityByProductId(getActivity(), model.getCourseId(), "学堂课程");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加含有文件后的数据显示
     */
    private void requestLessonInfo() {
        // When there is no lesson id to play, no request is made and the lessons are shown
        // without the file header.
        if (model == null || EmptyHelper.isEmpty(model.getPlayLessonId())) {
            //这里不需要进行文件判断
            addFileTip(null);
            return;
        }
        if (lessonVideoInfoServer == null) {
            lessonVideoInfoServer = new LessonVideoInfoServer();
            if (getActivity() != null && getActivity().getLifecycle() != null) {
                getActivity().getLifecycle().addObserver(lessonVideoInfoServer);
            }
        }
        // Both callbacks post to the UI thread because addFileTip changes the adapter and inflates
        // views. A failed lookup still fills the list, just without the header.
        lessonVideoInfoServer.getLessonVideoInfo(model.getPlayLessonId(), new ApiServerCallBack<LessonVideoInfoModel>() {
            @Override
            public void onFail(SimpleErrorModel errorModel) {
                runOnUiThread(() -> addFileTip(null));
            }

            @Override
            public void onSuccess(LessonVideoInfoModel videoInfoModel) {
                runOnUiThread(() -> addFileTip(videoInfoModel));
            }
        });
    }

    /**
     * 是否需要添加文件请求
     */
    private void addFileTip(LessonVideoInfoModel videoInfoModel) {
        if (lessonAdapter == null) {
            return;
        }
        // The header is added only when the lookup returned a non-empty lesson file.
        if (videoInfoModel != null && !EmptyHelper.isEmpty(videoInfoModel.getLessonFile())) {
            //是否添加过了
            if (lessonAdapter.hasHeaderLayout()) {
                return;
            }
            View headView = getLayoutInflater().inflate(R.layout.item_header_has_lesson_file_tip, null);
            lessonAdapter.addHeaderView(headView);
        }
        // setList replaces the data rather than appending, so calling addFileTip again does not
        // duplicate lessons.
        if (model != null) {
            //设置数据
            lessonAdapter.setList(model.getLessonInfoModels());
        }
    }


}
