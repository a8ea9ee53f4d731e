/*
 * Walks the knowledge screens through the app's own launchers. First a career target is chosen,
 * its learning path leads to a mission step, then a major's skill tree and course list are checked
 * and the whole list is taken to the pay screen. Each step waits on text the screen shows, not on
 * time, since the screens fill in from server replies. Each follow call picks up the screen that
 * the step before it started, so a tap must come before its follow.
 */
package com.syvibex.mproduct.Edu;

import android.view.View;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.KnowledgeCoursesActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.KnowledgeSelectActivity;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.KnowledgeSkillActivity;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.LearnPathActivity;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.MissionContentActivity;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;

/** Career target, learning path, mission step, skill tree, a major's courses. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void aTargetIsChosenAndItsPathLeadsToAMissionStep() {
        EduScreens.signIn("13800000001");
        // Opened through the screen's static launcher from a throwaway activity, so the start goes
        // through the screen's own launch code.
        KnowledgeSelectActivity select = EduScreens.open(KnowledgeSelectActivity.class, KnowledgeSelectActivity::launcherActivity);
        View root = select.getWindow().getDecorView();
        // Row 0 of the position list is tapped only once this title is on screen, because
        // EduScreens.tap throws when the list has no row at that position.
        waitFor(() -> EduScreens.texts(select).contains("初级性能优化"));
        EduScreens.tap(root, R.id.knowledge_select_position_list, 0);
        // Setting the aim is the tap that starts the learning path screen followed on the next
        // line.
        select.findViewById(R.id.knowledge_skill_aim_set_button).performClick();
        LearnPathActivity path = AppTestRule.follow(select, LearnPathActivity.class);
        waitFor(() -> EduScreens.texts(path).contains("认识 Profiler"));

        path.findViewById(R.id.learn_card_button).performClick();
        MissionContentActivity mission = AppTestRule.follow(path, MissionContentActivity.class);
        waitFor(() -> EduScreens.texts(mission).contains("认识 Profiler") && EduScreens.texts(mission).contains("30分钟"));
        waitFor(() -> EduScreens.texts(mission).contains("打开 Profiler，录制一段游戏。"));   // the step's rich card
    }

    @Test
    public void theSkillTreeAndTheMajorsCoursesCheckOut() {
        EduScreens.signIn("13800000001");
        // The skill tree and the course list are opened with the same major id, so both describe
        // one major.
        KnowledgeSkillActivity skills = EduScreens.open(KnowledgeSkillActivity.class, a -> KnowledgeSkillActivity.launchActivity(a, "m1"));
        waitFor(() -> EduScreens.texts(skills).contains("CPU 优化") && EduScreens.texts(skills).contains("GPU 优化"));

        KnowledgeCoursesActivity courses = EduScreens.open(KnowledgeCoursesActivity.class, a -> KnowledgeCoursesActivity.launcherActivity(a, "m1"));
        waitFor(() -> EduScreens.texts(courses).contains("Unity 性能优化入门"));
        courses.findViewById(R.id.knowledge_all_course_switch).performClick();
        waitFor(() -> EduScreens.texts(courses).contains("¥ 337.00"));   // 99 + 39 + 199
        courses.findViewById(R.id.knowledge_course_buy_button).performClick();
        CourseOrderPayActivity pay = AppTestRule.follow(courses, CourseOrderPayActivity.class);
        waitFor(() -> EduScreens.texts(pay).contains("应付：¥ 337.00"));
        // The pay screen's list holds one row per course: three rows for the three prices summed
        // above.
        assertEquals(3, EduScreens.rows(pay.getWindow().getDecorView(), R.id.base_view_list_type).size());
    }
}
