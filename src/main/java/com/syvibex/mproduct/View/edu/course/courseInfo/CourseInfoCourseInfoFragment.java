/*
 * Shows the course introduction as a list of titled sections. The bean is restored from the saved
 * state or the arguments under "infoBean" and saved back under the same key. getInfoListData
 * splits the course's introduction text at fixed heading words into title/text pairs, and
 * CourseInfoInfoAdapter shows one row per pair in a vertical RecyclerView.
 */
package com.syvibex.mproduct.View.edu.course.courseInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.course.courseInfo.CourseInfoCourseInfoPresenter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页的详情页
 */
public class CourseInfoCourseInfoFragment extends BaseFragment {
    //Presenter
    @InjectPresenter
    private CourseInfoCourseInfoPresenter presenter;

    //RecyclerView的adapter
    private CourseInfoInfoAdapter adapter;

    //数据源
    private CourseInfoApi.CourseInfoBean courseInfoBean;

    //页面控件
    private RecyclerView recyclerView;

    //详情列表的数据
    private List<CourseInfoApi.CourseInfoInfo> infoList;

    /**
     * 创建页面
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建view
        View view = inflater.inflate(R.layout.fragment_course_info_info, container, false);
        //初始化
        initView(view, savedInstanceState);
        return view;
    }

    /**
     * 页面销毁时保存数据
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key initView reads, so a restored fragment rebuilds its sections from this
        // bean.
        outState.putSerializable("infoBean", courseInfoBean);
    }

    /**
     * 初始化
     *
     * @param view
     * @param savedInstanceState
     */
    private void initView(View view, Bundle savedInstanceState) {
        // Saved state is checked before the arguments. If neither holds a bean, this returns
        // before the list and adapter are created.
        try {
            //获取上次保存的数据
            if (null == savedInstanceState) {
                savedInstanceState = getArguments();
            }
            if (null != savedInstanceState) {
                //获取数据
                courseInfoBean = (CourseInfoApi.CourseInfoBean) savedInstanceState.get("infoBean");
                if (null == courseInfoBean) {
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取详细数据
        infoList = getInfoListData(courseInfoBean);
        //创建adapter
        adapter = new CourseInfoInfoAdapter(infoList);
        //获取RecyclerView
        recyclerView = view.findViewById(R.id.course_info_info_list);
        //初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取Presenter
     *
     * @return
     */
    public CourseInfoCourseInfoPresenter getPresenter() {
        return presenter;
    }

    /**
     * 获取详情列表数据
     *
     * @param courseInfoBean
     * @return
     */
    public List<CourseInfoApi.CourseInfoInfo> getInfoListData(CourseInfoApi.CourseInfoBean courseInfoBean) {
        // Each entry pairs a section title with the text between two headings found in the
        // introduction. The result always holds at least one entry.
        List<CourseInfoApi.CourseInfoInfo> infoList = new ArrayList<>();
        String appIntroductionStr = courseInfoBean.getCourse().getAppIntroduction();
        // A missing introduction, the literal text "null", or an empty string gives one entry with
        // an empty title and a placeholder text.
        if (null == appIntroductionStr || "null".equals(appIntroductionStr) || appIntroductionStr.isEmpty()) {
            infoList.add(new CourseInfoApi.CourseInfoInfo("", "暂无介绍"));
            return infoList;
        }
        //去掉换行符内容
        appIntroductionStr = appIntroductionStr.replace("\\n", "\n");
        // The line above turns the two-character sequence backslash-n into a real line break. This
        // line then removes every double line break, so paragraphs separated by a blank line run
        // together.
        appIntroductionStr = appIntroductionStr.replace("\n\n", "");
        //标题
        String titleIntroduce = "说明" + "：";
        // Each heading is found by its first occurrence only. The other four headings are four
        // characters long, which the start offsets below rely on.
        String titleReader = "适合读者";
        String titleGain = "你将获得";
        String titleAuthor = "关于作者";
        String titleBuy = "购买须知";
        //查找标题
        int introduceIndex = appIntroductionStr.indexOf(titleIntroduce);
        int readerIndex = appIntroductionStr.indexOf(titleReader);
        int gainIndex = appIntroductionStr.indexOf(titleGain);
        int authorIndex = appIntroductionStr.indexOf(titleAuthor);
        int buyIndex = appIntroductionStr.indexOf(titleBuy);
        //一个标题都没有
        if (introduceIndex == -1 && readerIndex == -1 && gainIndex == -1 && authorIndex == -1 && buyIndex == -1) {
            // When none of the five headings appear, the whole text becomes one section.
            infoList.add(new CourseInfoApi.CourseInfoInfo("课程介绍", appIntroductionStr));
            return infoList;
        }
        // start marks the first character after the last heading consumed. A heading that is not
        // found has index -1, which always fails the >= start checks below because start is never
        // negative.
        int start = 0;
        //课程介绍
        if (introduceIndex != -1) {
            // The headings are expected in this order in the text; a later one that comes before
            // the current start is skipped.
            infoList.add(new CourseInfoApi.CourseInfoInfo("课程介绍", appIntroductionStr.substring(start, introduceIndex)));
            // The introduction heading is two characters plus a colon, so start moves three
            // characters past where it begins.
            start = introduceIndex + 2 + 1;
        }
        //说明
        if (readerIndex >= start) {
            // Each section is labelled with the heading that came before it. Here the text from
            // start up to the readers heading is titled with the introduction heading.
            infoList.add(new CourseInfoApi.CourseInfoInfo("说明", appIntroductionStr.substring(start, readerIndex)));
            // Skips the four-character heading so the next section begins right after it.
            start = readerIndex + 4;
        }
        //适合读者
        if (gainIndex >= start) {
            infoList.add(new CourseInfoApi.CourseInfoInfo("适合读者", appIntroductionStr.substring(start, gainIndex)));
            start = gainIndex + 4;
        }
        //你将获得
        if (authorIndex >= start) {
            infoList.add(new CourseInfoApi.CourseInfoInfo("你将获得", appIntroductionStr.substring(start, authorIndex)));
            start = authorIndex + 4;
        }
        //关于作者
        if (buyIndex >= start) {
            // Example: for "AB说明：CD适合读者EF购买须知GH", introduceIndex=2 gives "AB" and sets start to 5.
            // readerIndex=7 gives "CD" and sets start to 11. The gain and author headings are -1,
            // so they are skipped. buyIndex=13 gives "EF" under 关于作者, and start becomes 17,
            // leaving "GH".
            infoList.add(new CourseInfoApi.CourseInfoInfo("关于作者", appIntroductionStr.substring(start, buyIndex)));
            start = buyIndex + 4;
            //购买须知
            infoList.add(new CourseInfoApi.CourseInfoInfo("购买须知", appIntroductionStr.substring(start)));
        } else {
            //购买须知
            infoList.add(new CourseInfoApi.CourseInfoInfo("购买须知", appIntroductionStr.substring(start)));
        }
        // The last entry is always titled 购买须知 and holds everything from start to the end of the
        // text, whichever heading was consumed last.
        return infoList;
    }
}
