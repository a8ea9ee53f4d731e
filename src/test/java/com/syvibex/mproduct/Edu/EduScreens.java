package com.syvibex.mproduct.Edu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvibex.mproduct.AppTestRule;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Steps the Edu and order tests share: sign in, open a screen the way the app starts it, read and tap lists. */
final class EduScreens {
    private EduScreens() { }

    static void signIn(String account) {
        AppTestRule.signIn(account);
    }

    /** Calls the screen's own launcher from a plain activity and follows the start. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> launcher) {
        // A bare activity acts as the caller, so the launcher builds its intent just as the app
        // does, and follow picks up the screen it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(from);
        return AppTestRule.follow(from, screen);
    }

    /** Lets replies that need no condition of their own arrive. */
    static void settle() {
        // Eight rounds give 8 × 250 ms = 2 s of posted main-looper work. The 8 × 60 ms = 480 ms of
        // real sleep is time for replies from other threads.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and carries on, since settling is best effort.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The data of the first list under root with the given id whose adapter has rows. */
    static List<?> rows(View root, int id) {
        // Several lists can share an id, and empty ones are skipped. With no match the result is
        // an empty list, never null.
        for (RecyclerView list : lists(root, id, new ArrayList<>())) {
            if (list.getAdapter() instanceof BaseQuickAdapter && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) {
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
        }
        return new ArrayList<>();
    }

    /** Taps a row of that list, the way its item click listener hears it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(View root, int id, int position) {
        for (RecyclerView list : lists(root, id, new ArrayList<>())) {
            // Only a list with more rows than position is used. The listener is called directly,
            // so no layout or view holder is needed.
            if (list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
                adapter.getOnItemClickListener().onItemClick(adapter, list, position);
                // Runs what the click posted before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + position);
    }

    /**
     * Walks depth-first in child order and adds to out, which it also returns.
     */
    static List<RecyclerView> lists(View view, int id, List<RecyclerView> out) {
        if (view instanceof RecyclerView && view.getId() == id) out.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /** The texts of the shown views under root, joined. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree. Each text ends with '|', so "a" and
        // "b" give "a|b|".
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
