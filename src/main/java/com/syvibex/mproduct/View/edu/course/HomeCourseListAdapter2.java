/*
 * Binds course cards in a BaseQuickAdapter list: cover image, title, summary and lesson count.
 * Purchased courses also get learning progress, a new-course mark and an update-notice mark. With
 * needClassify on, a section header shows above the first row when it is a knowledge course, and
 * above any normal course that directly follows a knowledge course, labeled 其他课程. upCourseState
 * updates one course's notice and learning state from an event matched by id, and upCourseNesState
 * clears a course's new tag; each redraws only that row.
 */
package com.syvibex.mproduct.View.edu.course;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.CourseApi;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCataloguePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

import java.util.ArrayList;

public class HomeCourseListAdapter2 extends BaseQuickAdapter<CourseApi.CourseResultBean.CourseListBean, HomeCourseListAdapter2.HomeCourseListViewHolder> {

    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    private Boolean needClassify = false; // 是否需要分类标签

    private Integer firstNormalCourseFindPosition = -1; // 第一个普通课程的位置

    /**
     * Category codes compared with getCategory(): 0 is a normal course and 1 is a knowledge
     * course; equals on these constants lets a null category fall to the plain branch.
     */
    private final Integer normalCourseCategory = 0;

    private final Integer knowledgeCourseCategory = 1;
    /**
     * 设置是否需要分类选项
     */
    public void setNeedClassify(Boolean need) {
        this.needClassify = need;
    }

    public HomeCourseListAdapter2() {
        // Starts with an empty data list and the course card layout.
        super(R.layout.item_home_course_fragment_list, new ArrayList<>());
    }

    public void upCourseState(CourseCataloguePresenter.CourseLearnStateUpDataEvent event) {
        if (event != null) {
            // Any exception while matching or updating is only printed and swallowed.
            try {
                Integer courseId = Integer.valueOf(event.getCourseId());
                if (courseId == null) {
                    return;
                }
                // 寻找对应的课程按位置
                Integer findIndex = -1;
                // Linear scan over the data; the first course whose id equals courseId wins.
                for (int i = 0; i < getData().size(); i++) {
                    if (courseId.equals(getData().get(i).getId())) {
                        findIndex = i;
                        break;
                    }
                }
                if (findIndex != -1) {
                    // 确认有进行刷新
                    CourseApi.CourseResultBean.CourseListBean bean = getData().get(findIndex);
                    // Only presence matters: a notice in the event becomes a new empty
                    // NotificationBean, which is enough for convert to show the notice mark, and
                    // no notice clears it.
                    if (event.getNotificationBean() != null) {
                        bean.setNotification(new CourseApi.CourseResultBean.CourseListBean.NotificationBean());
                    } else {
                        bean.setNotification(null);
                    }
                    // Only learn status and percent are copied into a new bean, so the list item
                    // does not hold the event's object.
                    if (event.getCourseLearnBean() != null) {
                        CourseApi.CourseResultBean.CourseListBean.CourseLearnBean newCourseLearn = new CourseApi.CourseResultBean.CourseListBean.CourseLearnBean();
                        newCourseLearn.setLearnStatus(event.getCourseLearnBean().getLearnStatus());
                        newCourseLearn.setPercent(event.getCourseLearnBean().getPercent());
                        bean.setCourseLearn(newCourseLearn);
                    } else {
                        bean.setCourseLearn(null);
                    }
                    // Redraws only the matched row.
                    notifyItemChanged(findIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新newTAG
     */
    public void upCourseNesState(int position) {
        // position must be a valid data index. A newTag of 1 becomes 0 and the row redraws; any
        // other value changes nothing.
        Integer newTag = getItem(position).getNewTag();
        if (newTag != null && newTag.equals(1)) {
            getItem(position).setNewTag(0);
            notifyItemChanged(position);
        }
    }

    @Override
    protected void convert(HomeCourseListViewHolder holder, CourseApi.CourseResultBean.CourseListBean courseListBean) {
        /**
         * 如果需要进行分类选项，则先对分类选项进行处理
         */
        if (needClassify) {
            // Example: categories [1, 1, 0, 0] give row 0 a header with its category name, row 1
            // none, row 2 the 其他课程 header and row 3 none. The first row is found by reference
            // identity with getItem(0).
            Integer courseType = courseListBean.getCategory();
            // Every branch sets the header state because holders are recycled; without it, a
            // header shown for another row could stay visible.
            if (knowledgeCourseCategory.equals(courseType)) {
                // 当前是知识小课
                if (courseListBean == getItem(0)) {
                    // 当前课程是第一个，使用 分类，知识小课
                    String categoryName = courseListBean.getCategoryName();
                    holder.setFirstTypeCourseTip(categoryName);
                } else {
                    // 当前课程不是第一个，不显示分类
                    holder.setNormalCourseTip();
                }
            } else if (normalCourseCategory.equals(courseType)) {
                // 当前是普通课程
                if (courseListBean == getItem(0)) {
                    // 当前课程是第一个， 不使用分类
                    holder.setNormalCourseTip();
                } else {
                    // 当前课程不是第一个
                    Integer itemPosition = getItemPosition(courseListBean);
                    // The first item was handled above, so itemPosition is at least 1 and the
                    // previous item exists.
                    Integer pleviousCategory = getItem(itemPosition - 1).getCategory();
                    if (knowledgeCourseCategory.equals(pleviousCategory)) {
                        // 上一个课程是知识小课，则使用 分类，其他课程
                        holder.setFirstTypeCourseTip("其他课程");
                    } else {
                        // 上一个课程不是知识小课, 不使用 分类
                        holder.setNormalCourseTip();
                    }
                }
            } else {
                // 当前为其他类型，则普通处理即可
                holder.setNormalCourseTip();
            }
        }
        /**
         * 初始化其他常规视图
         */
        holder.titleText.setText(courseListBean.getTitle());
        holder.introduceText.setText(courseListBean.getSummary());
        ImageLoaderUtil.loadImage(courseListBean.getAppLogo(), holder.teacherImage, R.mipmap.pic_null);
        // Stays null unless a purchased course has a non-zero learn status; it is then appended to
        // the lesson-count text.
        String learnProgressText = null;
        // 如果没有购买则不用处理课程学习状态
        if (courseListBean.getPurchased()) {
            // 判断课程学习进度有没有数据的
            CourseApi.CourseResultBean.CourseListBean.CourseLearnBean courseLearn = courseListBean.getCourseLearn();
            // Example: status 1 and percent 40 give " ｜ 学习进度：40%" and a bar at 40; status 2 forces
            // the bar to 100 while the text still shows the stored percent; status 0 or null hides
            // the bar.
            if (courseLearn != null && courseLearn.getLearnStatus() != null && !courseLearn.getLearnStatus().equals(0)) {
                // 学习状态不为空，并且不是 0 ，设置进度条
                learnProgressText = " ｜ 学习进度：" + courseLearn.getPercent() + "%";
                if (courseLearn.getLearnStatus().equals(2)) {
                    // 已经完成，显示100%
                    holder.learnProgress.setProgress(100);
                } else {
                    // 需要自己获取进度值
                    holder.learnProgress.setProgress(courseLearn.getPercent());
                }
                holder.learnProgress.setVisibility(View.VISIBLE);
            } else {
                // 没有进度条，不显示
                holder.learnProgress.setVisibility(View.GONE);
            }
            // 判断新课标记还是最新标签
            if (courseListBean.getNewTag() == null) {
                // A newTag of null or 0 hides the mark and 1 shows it; any other value leaves the
                // visibility as it was.
                holder.newCourseTip.setVisibility(View.GONE);
            } else if (courseListBean.getNewTag() == 0) {
                holder.newCourseTip.setVisibility(View.GONE);
            } else if (courseListBean.getNewTag() == 1) {
                holder.newCourseTip.setVisibility(View.VISIBLE);
            }
            if (courseListBean.getNotification() != null) {
                // 有更新提醒
                holder.learnNotificationTip.setVisibility(View.VISIBLE);
            } else {
                holder.learnNotificationTip.setVisibility(View.GONE);
            }
        } else {
            // Unpurchased courses hide all three marks whatever their data says.
            holder.newCourseTip.setVisibility(View.GONE);
            holder.learnProgress.setVisibility(View.GONE);
            holder.learnNotificationTip.setVisibility(View.GONE);
        }
        // Example: 12 lessons with progress text give "课时：12节 ｜ 学习进度：40%"; without it, just
        // "课时：12节".
        String learnInfo = "课时：" + courseListBean.getLessonCount()+ "节" + (TextUtils.isEmpty(learnProgressText) ? "" : learnProgressText);
        holder.learnInfo.setText(learnInfo);
        holder.itemView.setOnClickListener(view -> {
            // Reads the holder's adapter position at click time rather than one captured at bind,
            // so rows that shifted later report their current index.
            setOnItemClick(view, holder.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public static class HomeCourseListViewHolder extends BaseViewHolder {
        ImageView teacherImage;
        TextView titleText;
        TextView introduceText;
        TextView learnInfo;
        ProgressBar learnProgress;
        ImageView learnNotificationTip;
        ImageView newCourseTip;
        View classifyLayout;
        TextView classifyTipText;

        public HomeCourseListViewHolder(View view) {
            super(view);
            teacherImage = view.findViewById(R.id.course_teacher_card);
            // A corner radius of 4 is applied only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ReSizeUtil.setViewRadius(teacherImage, 4);
            }
            titleText = view.findViewById(R.id.course_title);
            introduceText = view.findViewById(R.id.course_introduce);
            learnInfo = view.findViewById(R.id.course_learn_info);
            learnProgress = view.findViewById(R.id.course_learn_progress);
            learnNotificationTip = view.findViewById(R.id.course_notification_tip);
            newCourseTip = view.findViewById(R.id.new_course_tip);

            classifyLayout = view.findViewById(R.id.course_classify_tip_layout);
            classifyTipText = view.findViewById(R.id.course_classify_name);
            // The header starts hidden; only convert shows it, and only when needClassify is on.
            classifyLayout.setVisibility(View.GONE);
        }

        public void setFirstTypeCourseTip(String classifyText) {
            classifyLayout.setVisibility(View.VISIBLE);
            classifyTipText.setText(classifyText);
        }

        public void setNormalCourseTip() {
            // Visibility is changed only when the header is not already GONE.
            if (classifyLayout.getVisibility() != View.GONE) {
                classifyLayout.setVisibility(View.GONE);
            }
        }
    }
}
