package com.syvibex.mproduct.View.recruitment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.nextStarted;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the recruitment jobs: sign in, reach list rows, hand picker results back. */
final class Rec {
    private Rec() { }

    /** The view of row i of a RecyclerView, laid out. */
    static View row(RecyclerView list, int i) {
        // An exact 1080 by 20000 layout makes rows far down the list get view holders; a row
        // outside the laid-out area has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        // The result is null when row i is not bound, for example a position past the adapter's
        // count.
        return h == null ? null : h.itemView;
    }

    /** Types into the first EditText of row i (the rows take text while focused). */
    static void type(RecyclerView list, int i, String text) {
        EditText e = find(row(list, i), EditText.class);
        e.requestFocus();
        e.setText(text);
    }

    /**
     * The search is depth-first in child order and includes the view itself; it returns null when
     * nothing matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Whether a TextView under the view shows the text. */
    static boolean shows(View v, String text) {
        // This matches with contains, so "0-20" also finds "0-200"; textView below requires equal
        // text.
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Whether the screen shows the text, its lists laid out. */
    static boolean shows(Activity a, String text) {
        layOutLists(a.getWindow().getDecorView());
        return shows(a.getWindow().getDecorView(), text);
    }

    /** Waits until the screen shows the text (laid out tall), and taps the clickable view around it. */
    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    static void tapText(View root, String text) {
        waitFor(() -> tapTextIfShown(root, text));
    }

    static boolean tapTextIfShown(Activity a, String text) {
        return tapTextIfShown(a.getWindow().getDecorView(), text);
    }

    /** Taps the text if the screen shows it now; whether it did. */
    static boolean tapTextIfShown(View root, String text) {
        // Two measure-and-layout passes at 1080 by 8000 let sizes set during the first pass take
        // effect in the second.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 8000);
        }
        layOutLists(root);
        View v = textView(root, text);
        if (v == null) return false;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return true;
    }

    /** Lays out every list under the view tall, also those a scrolling parent gives no height. */
    static void layOutLists(View v) {
        // Only lists that have an adapter and are under 2000 high are relaid. Lists a scrolling
        // parent leaves at height 0 fall in this group.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && v.getHeight() < 2000) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 8000);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOutLists(((ViewGroup) v).getChildAt(i));
    }

    static TextView textView(View v, String text) {
        // Only shown, non-editable text that matches exactly counts, so typed input and hidden
        // views are never tapped.
        if (v instanceof TextView && !(v instanceof EditText) && String.valueOf(((TextView) v).getText()).equals(text) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = textView(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Lets a second pass on the app's clock, as between two taps of a user (screens drop taps closer than that). */
    static void pause() {
        // Idling the looper moves the app's clock. The sleep lets 600 ms of real time pass as
        // well, for checks that read wall-clock time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so the runner still sees it.
            Thread.currentThread().interrupt();
        }
    }

    /** Taps "完成" on the bottom picker that is showing. */
    static void accomplishPicker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The picker must be the latest dialog; any dialog shown after it would be tapped instead.
        d.findViewById(R.id.alert_picker_accomplish).performClick();
    }

    /** Waits until the screen starts the given activity (skipping other starts), and returns its intent. */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        // Each start that does not match is consumed, so a later wait cannot find it.
        waitFor(() -> (next[0] = nextStarted(from)) != null && next[0].getComponent() != null && cls.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Waits until the latest toast says the text. */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the form a screen started for a result, with the very intent it started (so the result can go back). */
    static <T extends Activity> T form(Activity from, Class<T> cls) {
        Intent started = started(from, cls);
        T form = Robolectric.buildActivity(cls, started).setup().get();
        // getIntent must return the started intent, because back passes it to receiveResult to
        // match the request.
        form.setIntent(started);
        return form;
    }

    /** Waits until the form finishes and hands its result to the screen that started it. */
    static void back(Activity from, Activity form) {
        waitFor(form::isFinishing);
        shadowOf(from).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Waits for the screen to start the picker, runs it with pick, and hands its result back. */
    static <T extends Activity> void pick(Activity from, Class<T> picker, java.util.function.Consumer<T> pick) {
        Intent started = started(from, picker);
        T p = Robolectric.buildActivity(picker, started).setup().get();
        pick.accept(p);
        waitFor(p::isFinishing);
        // The picker was built from the started intent, so that same intent matches the request.
        shadowOf(from).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }
}
