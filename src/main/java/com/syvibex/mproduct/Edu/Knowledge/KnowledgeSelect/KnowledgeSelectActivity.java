/*
 * Screen that hosts KnowledgeSelectFragment in its base activity's single page content layout,
 * under a bold title. An optional previously chosen major id travels from the launch call through
 * the intent into the fragment's arguments.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerActivity;
import com.syvibex.mproduct.R;

public class KnowledgeSelectActivity extends BaseViewPagerActivity {

    private String lastSelectMajorId = null;

    /**
     * Opens the screen with no previously chosen major id.
     */
    public static void launcherActivity(Context context){
        launcherActivity(context, null);
    }
    
    /**
     * A null context is ignored, and an empty or null id is not put in the intent, so the screen
     * later reads it as null.
     */
    public static void launcherActivity(Context context, String lastSelectMajorId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, KnowledgeSelectActivity.class);
        if (!TextUtils.isEmpty(lastSelectMajorId)) {
            intent.putExtra("lastSelectMajorId", lastSelectMajorId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        barTitle.setText("UWA技能成长引导");
        barTitle.setTextSize(17);
        barTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        barTitle.setTextColor(getResources().getColor(R.color.uwa_black_2F,null));

        Intent intent = getIntent();
        // If the extra is absent, the field stays null and the fragment is created with a null id.
        if (intent != null) {
            lastSelectMajorId = intent.getStringExtra("lastSelectMajorId");
        }

        // add rather than replace is used. If init runs again after a restore, the restored
        // fragment is kept and no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.singe_page_content_layout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.singe_page_content_layout, KnowledgeSelectFragment.newInstance(lastSelectMajorId)).commit();
        }
    }
}
