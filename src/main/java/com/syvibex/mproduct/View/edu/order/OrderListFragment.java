/*
 * Shows the order's courses as a vertical list with a course-count caption. The constructor
 * receives the list and records its size at that moment. Later changes to the list reach the rows
 * through the adapter, but the caption keeps the old count. The no-argument constructor, which the
 * framework uses when it recreates a fragment, starts with an empty list and a count of zero.
 */
package com.syvibex.mproduct.View.edu.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragment;
import com.syvibex.mproduct.Presenter.edu.order.OrderListPresenter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    //Adapter
    private OrderListAdapter adapter;
    @InjectPresenter
    private OrderListPresenter presenter;

    private TextView countCourse;

    private List<CourseInfoApi.CourseInfoBean> courseList = null;
    private int countCourseNum = 0;

    public OrderListFragment() {
        courseList = new ArrayList<>();
    }

    /**
     * A null list leaves countCourseNum at 0, but the null is still handed to the adapter in
     * initView.
     */
    public OrderListFragment(List<CourseInfoApi.CourseInfoBean> argCourseList) {
        courseList = argCourseList;
        if (argCourseList != null) {
            countCourseNum = argCourseList.size();
        }
    }

    @Override
    protected View createView(LayoutInflater argInflater, ViewGroup argView, Bundle savedInstanceState) {
        View tempView = argInflater.inflate(R.layout.fragment_order_list, argView, false);
        initView(tempView);
        return tempView;
    }

    /**
     * 初始化View
     * @param argView View
     */
    private void initView(View argView) {
        recyclerView = (RecyclerView) argView.findViewById(R.id.pay_course_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            Rect outRect, View view,
                            RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Gives each row 20 above and 10 below; these are raw pixels, not dp, so
                        // the spacing changes with screen density.
                        outRect.set(0, 20, 0, 10);
                    }
                }
        );
        adapter = new OrderListAdapter(courseList);
        recyclerView.setAdapter(adapter);

        countCourse = (TextView) argView.findViewById(R.id.pay_course_count);
        // Example: a list of three courses gives "共3门课程".
        countCourse.setText("共"+ countCourseNum + "门课程");
    }

    public OrderListPresenter getPresenter(){
        return this.presenter;
    }
}
