/*
 * Hosts the courses tab fragment in a plain activity, then checks it against the local server's
 * seed data through the list rows. With nothing bought, the tab lists three courses, keeps the "my
 * courses" tab invisible, and opens the first course's catalogue with id 101. Once a trade for
 * course 101 is checked out and marked paid on the server, the "my courses" tab shows. Its list
 * then holds that one course next to the three in the main list. myCoursesTab reaches the second
 * tab's view through TabLayout's child structure.
 */
package com.syvibex.mproduct.Edu;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.syvibex.mproduct.Api.Edu.CourseMainApi.CourseApi;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;

/** The 学堂 tab (CourseMainFragment2) lists the server's courses; 我的课程 follows the paid trades. */
@RunWith(RobolectricTestRunner.class)
public class CourseMainTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void coursesTabListsTheServersCoursesAndOpensOne() {
        EduScreens.signIn("13800000001");
        CourseMainFragment2 tab = AppTestRule.host(new CourseMainFragment2());
        View root = tab.requireView();
        // The courses load asynchronously; the count of three matches the server's seed list.
        waitFor(() -> EduScreens.rows(root, R.id.base_view_list_type).size() == 3);
        List<String> titles = new ArrayList<>();
        for (Object c : EduScreens.rows(root, R.id.base_view_list_type)) titles.add(((CourseApi.CourseResultBean.CourseListBean) c).getTitle());
        assertEquals(List.of("Unity 性能优化入门", "Shader 编程图文", "UE 渲染管线"), titles);
        // nothing bought yet: the 我的课程 tab stays hidden
        assertEquals(View.INVISIBLE, myCoursesTab(root).getVisibility());

        EduScreens.tap(root, R.id.base_view_list_type, 0);
        CourseCatalogueActivity course = AppTestRule.follow(tab.requireActivity(), CourseCatalogueActivity.class);
        // Tapping the first row opens the course with id 101, the first seed course.
        assertEquals("101", course.getIntent().getStringExtra("courseId"));
    }

    @Test
    public void myCoursesTabShowsOnceATradeIsPaid() {
        EduScreens.signIn("13800000002");
        // Checks out course 101, then marks that order's trade paid on the server, so the course
        // counts as bought.
        OrderPayTest.checkOutFromCourse("101");
        LocalServer.markTradePaid(OrderPayTest.orders().get(0).getOderNum());
        CourseMainFragment2 tab = AppTestRule.host(new CourseMainFragment2());
        View root = tab.requireView();
        waitFor(() -> myCoursesTab(root).getVisibility() == View.VISIBLE);
        // Lets the bought list finish loading after the tab appears, before the lists are counted.
        EduScreens.settle();
        // the bought list (the second page) holds the one paid course
        List<Object> mine = new ArrayList<>();
        for (androidx.recyclerview.widget.RecyclerView l : EduScreens.lists(root, R.id.base_view_list_type, new ArrayList<>())) {
            mine.add(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) l.getAdapter()).getData().size());
        }
        // The lists are counted in view order: the main list with 3 courses, then the bought list
        // with 1.
        assertEquals(List.of(3, 1), mine);
    }

    static View myCoursesTab(View root) {
        TabLayout tabs = root.findViewById(R.id.course_main_classify_tab);
        // The TabLayout's first child holds the tab views, and index 1 there is the second tab.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(1);
    }
}
