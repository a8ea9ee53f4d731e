/*
 * Binds each CourseCatalogueItem to a row showing one status icon, a colored lesson title and an
 * optional progress label. Bought lessons take their icon and title color from courseLearnState
 * and their label from getLearnPercentageTip. Lessons that are not bought show only a free or lock
 * icon with the un-learned title color and no label. The view holder keeps exactly one of its four
 * icons visible, and every branch of convert resets icon, title and label, because rows are
 * recycled.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import java.util.List;

public class CourseCatalogueAdapter extends BaseQuickAdapter<CourseCatalogueItem, CourseCatalogueAdapter.CourseCatalogueViewHolder> {


    public CourseCatalogueAdapter(List<CourseCatalogueItem> data) {
        super(R.layout.item_course_catalogue_list, data);
    }

    @Override
    protected void convert(CourseCatalogueViewHolder helper, CourseCatalogueItem item) {
        // 这里判断课程的付费状态
        if (item.getBought()) {
            // Values other than COURSE_UN_LEARNED, COURSE_ON_LEARNED and COURSE_LEARNED match no
            // case in either switch, so the icon and title keep whatever an earlier bind of this
            // holder set.
            int courseLearnState = item.getCourseLearnState();
            switch (courseLearnState) {
                case CourseCatalogueItem.COURSE_UN_LEARNED:
                    helper.setLessonCanLearn();
                    break;
                case CourseCatalogueItem.COURSE_ON_LEARNED:
                    // Among in-progress lessons, only the one flagged as last learned gets the
                    // on-learn icon; every other in-progress lesson shows the ordinary can-learn
                    // icon.
                    if (item.getLastLearnLesson()) {
                        helper.setOnLessonLearn();
                    } else {
                        helper.setLessonCanLearn();
                    }
                    break;
                case CourseCatalogueItem.COURSE_LEARNED:
                    helper.setLessonCanLearn();
                    break;
            }

            // 课程的学习状态显示
            int titleState = item.getCourseLearnState();
            switch (titleState) {
                case CourseCatalogueItem.COURSE_UN_LEARNED:
                    helper.setUnLearnedTitle(item.getLessonName());
                    break;
                case CourseCatalogueItem.COURSE_ON_LEARNED:
                    helper.setOnLessonLearnTitle(item.getLessonName());
                    break;
                case CourseCatalogueItem.COURSE_LEARNED:
                    helper.setLearnedTitle(item.getLessonName());
                    break;
            }

            // 课程学习进度显示
            if (TextUtils.isEmpty(item.getLearnPercentageTip())) {
                helper.learnProgress.setVisibility(View.GONE);
            } else {
                helper.learnProgress.setVisibility(View.VISIBLE);
                helper.learnProgress.setText(item.getLearnPercentageTip());
            }

        } else {
            // Lessons that are not bought always get the un-learned title color and no progress
            // label, whatever their learn state.
            if (item.getFreeRead()) {
                helper.setLessonFree();
            } else {
                helper.setLessonLock();
            }
            helper.setUnLearnedTitle(item.getLessonName());
            helper.learnProgress.setVisibility(View.GONE);
        }
    }

    public static class CourseCatalogueViewHolder extends BaseViewHolder {
        private ImageView lockLearn;
        private ImageView freeLearn;
        private ImageView canLearn;
        private ImageView onLearn;

        private TextView title;
        private TextView learnProgress;
        private TextView videoTime;

        /**
         * Title colors: blue for the lesson in progress, grey for learned, dark for un-learned.
         */
        private Integer onLearnColor = Color.parseColor("#036BFF");
        private Integer isLearnedColor = Color.parseColor("#C1C1C2");
        private Integer unLearnedColor = Color.parseColor("#2F3031");

        public CourseCatalogueViewHolder(View rootView) {
            super(rootView);
            lockLearn = rootView.findViewById(R.id.course_catalogue_lesson_is_lock);
            freeLearn = rootView.findViewById(R.id.course_catalogue_lesson_is_free_learned);
            canLearn = rootView.findViewById(R.id.course_catalogue_lesson_is_can_learn);
            onLearn = rootView.findViewById(R.id.course_catalogue_lesson_is_on_learn);

            title = rootView.findViewById(R.id.course_catalogue_lesson_title);
            videoTime = rootView.findViewById(R.id.course_catalogue_lesson_video_time);
            // Duration text is hidden as soon as the holder is created, and nothing in this
            // adapter shows it again.
            videoTime.setVisibility(View.GONE);
            learnProgress = rootView.findViewById(R.id.course_catalogue_lesson_learn_progress);
        }

        public void setLessonLock() {
            showLessonLearnState(lockLearn);
        }

        public void setLessonFree() {
            showLessonLearnState(freeLearn);
        }

        public void setLessonCanLearn() {
            showLessonLearnState(canLearn);
        }

        public void setOnLessonLearn() {
            showLessonLearnState(onLearn);
        }

        /**
         * 正在学习
         */
        public void setOnLessonLearnTitle(CharSequence title) {
            this.title.setTextColor(onLearnColor);
            this.title.setText(title);
        }

        /**
         * 已学习
         */
        public void setLearnedTitle(CharSequence title) {
            this.title.setTextColor(isLearnedColor);
            this.title.setText(title);
        }

        /**
         * 未学习
         */
        public void setUnLearnedTitle(CharSequence title) {
            this.title.setTextColor(unLearnedColor);
            this.title.setText(title);
        }

        /**
         * Shows the given icon, then hides each of the other three by comparing view ids, so the
         * four ids must differ. For example, setLessonFree leaves freeLearn visible and sets
         * lockLearn, canLearn and onLearn to GONE.
         */
        private void showLessonLearnState(ImageView lessonLearnState) {
            lessonLearnState.setVisibility(View.VISIBLE);
            if (lessonLearnState.getId() != lockLearn.getId()) {
                lockLearn.setVisibility(View.GONE);
            }
            if (lessonLearnState.getId() != freeLearn.getId()) {
                freeLearn.setVisibility(View.GONE);
            }
            if (lessonLearnState.getId() != canLearn.getId()) {
                canLearn.setVisibility(View.GONE);
            }
            if (lessonLearnState.getId() != onLearn.getId()) {
                onLearn.setVisibility(View.GONE);
            }
        }
    }
}
