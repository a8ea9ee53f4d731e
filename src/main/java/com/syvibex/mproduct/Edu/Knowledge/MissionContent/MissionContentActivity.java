/*
 * Opens one step page. launchActivity stores the step id under MissionContentPresenter.stepIdKey,
 * and init reads it with that same constant before adding the fragment, so the two sides cannot
 * drift apart.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.fragment.MissionContentFragment;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.fragment.MissionContentPresenter;
import com.syvibex.mproduct.R;

/**
 * Hosts MissionContentFragment (one learning-path step) in the single-page container; the
 * fragment draws its own bar.
 */
public class MissionContentActivity extends BaseViewPagerActivity {

    public static void launchActivity(Context context, String stepId) {
        // A null context or an empty step id ends the call with no screen opened.
        if (context == null || TextUtils.isEmpty(stepId)) {
            return;
        }
        Intent intent = new Intent(context, MissionContentActivity.class);
        intent.putExtra(MissionContentPresenter.stepIdKey, stepId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // The container's own bar is hidden so only the fragment's bar shows.
        barView.setVisibility(View.GONE);
        String stepId = getIntent() == null ? null : getIntent().getStringExtra(MissionContentPresenter.stepIdKey);
        // The fragment is added, not replaced, into singe_page_content_layout. The step id read
        // above is null when there was no intent.
        getSupportFragmentManager().beginTransaction().add(R.id.singe_page_content_layout, MissionContentFragment.newInstance(stepId)).commit();
    }
}
