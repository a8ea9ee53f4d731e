/*
 * Fills the cart from course pages and checks its list, total, removal and checkout. addToCart
 * opens a course through CourseCatalogueTest.course, taps add, waits for the success toast, then
 * resets toasts so the next add waits on a fresh one. cart taps the course page's cart entry and
 * follows the cart screen. One test removes both selected courses and reopens the cart from
 * another course page to see it empty there too; the other checks one course out.
 */
package com.syvibex.mproduct.Edu;

import android.widget.TextView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.Order.shoppingTrolley.TrolleyActivity;
import com.syvibex.mproduct.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart, filled from course pages, summed, checked out and emptied. */
@RunWith(RobolectricTestRunner.class)
public class TrolleyTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    static CourseCatalogueActivity addToCart(String courseId) {
        CourseCatalogueActivity course = CourseCatalogueTest.course(courseId);
        waitFor(() -> course.findViewById(R.id.add_oder_button).hasOnClickListeners());
        course.findViewById(R.id.add_oder_button).performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Without this reset, a second addToCart would see the first add's toast and stop waiting
        // at once.
        ShadowToast.reset();
        return course;
    }

    static TrolleyActivity cart(CourseCatalogueActivity from) {
        from.findViewById(R.id.imageView51).performClick();
        TrolleyActivity cart = AppTestRule.follow(from, TrolleyActivity.class);
        // settle gives the cart's first load time; the tests still wait on the row count
        // afterward.
        EduScreens.settle();
        return cart;
    }

    @Test
    public void coursesAreAddedToTheCartAndRemoved() {
        EduScreens.signIn("13800000001");
        addToCart("101");
        TrolleyActivity cart = cart(addToCart("102"));
        // Two rows: one for each course added above.
        waitFor(() -> EduScreens.rows(cart.getWindow().getDecorView(), R.id.trolley_list).size() == 2);

        // The total checked next is the one after every row is selected.
        cart.findViewById(R.id.trolley_select_all).performClick();
        assertEquals("合计：¥138.00", ((TextView) cart.findViewById(R.id.trolley_total_price)).getText().toString());   // 99 + (49 - 10)
        cart.findViewById(R.id.trolley_remove).performClick();
        waitFor(() -> EduScreens.rows(cart.getWindow().getDecorView(), R.id.trolley_list).isEmpty());
        assertTrue(cart.findViewById(R.id.trolley_empty).isShown());
        // the server agrees
        assertTrue(EduScreens.rows(cart(CourseCatalogueTest.course("103")).getWindow().getDecorView(), R.id.trolley_list).isEmpty());
    }

    @Test
    public void theCartChecksOutItsSelection() {
        EduScreens.signIn("13800000001");
        TrolleyActivity cart = cart(addToCart("103"));
        waitFor(() -> EduScreens.rows(cart.getWindow().getDecorView(), R.id.trolley_list).size() == 1);
        cart.findViewById(R.id.trolley_select_all).performClick();
        cart.findViewById(R.id.trolley_check_out).performClick();
        CourseOrderPayActivity pay = AppTestRule.follow(cart, CourseOrderPayActivity.class);
        // Only one course is in the cart and selected, so the amount due is that course's price
        // alone.
        waitFor(() -> EduScreens.texts(pay).contains("应付：¥ 199.00"));
    }
}
