/*
 * Opens one major's course list. launcherActivity puts the major id under the "majorId" extra, and
 * init reads it back with the same key and passes it to the fragment it adds.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.R;

/**
 * Hosts KnowledgeCoursesFragment (the course bundle of one major) in the single-page container;
 * the fragment draws its own bar.
 */
public class KnowledgeCoursesActivity extends BaseViewPagerActivity {

    public static void launcherActivity(Context context, String majorId) {
        // A null context or an empty id ends the call with no screen opened.
        if (context == null || TextUtils.isEmpty(majorId)) {
            return;
        }
        Intent intent = new Intent(context, KnowledgeCoursesActivity.class);
        intent.putExtra("majorId", majorId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The container's own bar is hidden so only the fragment's bar shows.
        barView.setVisibility(View.GONE);
        // With no intent the fragment is still added, with a null major id.
        String majorId = getIntent() == null ? null : getIntent().getStringExtra("majorId");
        getSupportFragmentManager().beginTransaction().add(R.id.singe_page_content_layout, KnowledgeCoursesFragment.newInstance(majorId)).commit();
    }
}
