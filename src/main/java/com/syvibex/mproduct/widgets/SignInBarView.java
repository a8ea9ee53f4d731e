/*
 * Horizontal sign-in progress bar with four milestone tabs, each placed by a ConstraintLayout
 * guideline inside an inflated layout. Tab labels, positions and day thresholds start from
 * built-in defaults, 1, 10, 15 and 20 days out of 20. resetView can replace them once from a list
 * of four Bonus entries. setProgress clamps a day count and maps it onto the same 0.1 to 0.9 scale
 * the guidelines use, so the bar's end lines up with the tabs. It then marks each tab as reached
 * or not.
 */
package com.syvibex.mproduct.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.List;

public class SignInBarView extends LinearLayout {
    /**
     * resetView accepts only lists of exactly this size, one Bonus per tab and guideline.
     */
    public static final int MAX_BAR_ITEM = 4;
    private View mBarLayout;
    private ProgressBar mProgressBar;
    private View progressTab1;
    private View progressTab2;
    private View progressTab3;
    private View progressTab4;
    private Guideline guideline1;
    private Guideline guideline2;
    private Guideline guideline3;
    private Guideline guideline4;

    /**
     * Day count that fills the bar. It is the upper clamp in setProgress and the divisor in
     * getRealPercent, and resetView never sets it below 1.
     */
    private int maxProgress = 20;
    /**
     * Guideline fractions per tab. The middle defaults equal getRealPercent(10) and
     * getRealPercent(15) with max 20, while the first and last sit at a fixed 0.1 and 0.9.
     */
    private float progressPercent1 = 0.1f;
    private float progressPercent2 = 0.5f;
    private float progressPercent3 = 0.7f;
    private float progressPercent4 = 0.9f;

    /**
     * Day thresholds compared in setProgress to decide which tabs show as complete.
     */
    private int progressPoint1 = 1;
    private int progressPoint2 = 10;
    private int progressPoint3 = 15;
    private int progressPoint4 = 20;

    private int completeTextColor;
    private int unCompleteTextColor;

    /**
     * Set after a successful resetView, so later calls are ignored. A rejected list leaves it
     * false, so a later call may try again.
     */
    private boolean hasInit = false;

    public SignInBarView(Context context) {
        super(context);

        completeTextColor = getResources().getColor(R.color.uwa_black_2F);
        unCompleteTextColor = getResources().getColor(R.color.color_ABB0C1);

        initView(context);
    }

    public SignInBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        completeTextColor = getResources().getColor(R.color.uwa_black_2F);
        unCompleteTextColor = getResources().getColor(R.color.color_ABB0C1);

        initView(context);
    }

    public SignInBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        completeTextColor = getResources().getColor(R.color.uwa_black_2F);
        unCompleteTextColor = getResources().getColor(R.color.color_ABB0C1);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root carries no layout params from XML; addView below
        // supplies match-parent width and wrap-content height.
        mBarLayout = LayoutInflater.from(context).inflate(R.layout.widget_signin_progress_bar, null);
        guideline1 = mBarLayout.findViewById(R.id.guideline1);
        guideline2 = mBarLayout.findViewById(R.id.guideline2);
        guideline3 = mBarLayout.findViewById(R.id.guideline3);
        guideline4 = mBarLayout.findViewById(R.id.guideline4);

        mProgressBar = mBarLayout.findViewById(R.id.progressBar2);
        progressTab1 = mBarLayout.findViewById(R.id.sign_tip1);
        initTabTip(progressTab1, "签到1天", "");

        progressTab2 = mBarLayout.findViewById(R.id.sign_tip2);
        initTabTip(progressTab2, "签到10天", "+2");

        progressTab3 = mBarLayout.findViewById(R.id.sign_tip3);
        initTabTip(progressTab3, "签到15天", "+4");

        progressTab4 = mBarLayout.findViewById(R.id.sign_tip4);
        initTabTip(progressTab4, "签到20天", "+8");

        addView(mBarLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void resetView(List<Bonus> newProgress) {
        if (hasInit) {
            return;
        }
        if (EmptyHelper.isEmpty(newProgress)) {
            return;
        }
        if (newProgress.size() != MAX_BAR_ITEM) {
            return;
        }
        // The last entry's count defines the full bar. Below 1 the list is rejected before any
        // field changes, which keeps getRealPercent from dividing by zero or a negative value.
        final Bonus maxBonus = newProgress.get(3);
        final int maxProgressTemp = maxBonus.getCheckCount();
        if (maxProgressTemp < 1) {
            return;
        }
        maxProgress = maxProgressTemp;

        final Bonus bonus1 = newProgress.get(0);
        // The first and last tabs stay at 0.1 and 0.9 whatever their counts; only the middle two
        // are placed in proportion.
        progressPercent1 = 0.1f;
        progressPoint1 = bonus1.getCheckCount();
        guideline1.setGuidelinePercent(progressPercent1);
        initTabTip(progressTab1, bonus1.getCheckOutTip(), bonus1.getRewardPointsTip());

        final Bonus bonus2 = newProgress.get(1);
        // Example: counts 1, 10, 15, 20 give max 20, so tab 2 sits at 0.8*10/20+0.1 = 0.5 and tab
        // 3 at 0.7.
        progressPercent2 = getRealPercent(bonus2.getCheckCount());
        progressPoint2 = bonus2.getCheckCount();
        guideline2.setGuidelinePercent(progressPercent2);
        initTabTip(progressTab2, bonus2.getCheckOutTip(), bonus2.getRewardPointsTip());

        final Bonus bonus3 = newProgress.get(2);
        progressPercent3 = getRealPercent(bonus3.getCheckCount());
        progressPoint3 = bonus3.getCheckCount();
        guideline3.setGuidelinePercent(progressPercent3);
        initTabTip(progressTab3, bonus3.getCheckOutTip(), bonus3.getRewardPointsTip());

        final Bonus bonus4 = newProgress.get(3);
        progressPercent4 = 0.9f;
        progressPoint4 = bonus4.getCheckCount();
        guideline4.setGuidelinePercent(progressPercent4);
        initTabTip(progressTab4, bonus4.getCheckOutTip(), bonus4.getRewardPointsTip());

        hasInit = true;
    }

    private float getRealPercent(int point) {
        // Maps 0..maxProgress linearly onto 0.1..0.9, leaving equal margins at both ends of the
        // bar.
        return (0.8f * point) / maxProgress + 0.1f;
    }

    public void setProgress(int progress) {
        // Negative counts show an empty bar, and counts above the maximum show it full.
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(getScaleProgress(progress));
        }

        // A tab counts as complete once progress reaches its threshold, which stays at the default
        // until resetView succeeds.
        showTabTip(progressTab1, progress >= progressPoint1);
        showTabTip(progressTab2, progress >= progressPoint2);
        showTabTip(progressTab3, progress >= progressPoint3);
        showTabTip(progressTab4, progress >= progressPoint4);
    }

    private int getScaleProgress(int progress) {
        float pointProgressPercent = 0f;
        // Zero stays 0, and a count of 1 lands on the first tab at 0.1. Counts in between use the
        // guideline scale, and reaching maxProgress fills the bar to 1.0, past the last tab at
        // 0.9. Example: 10 of 20 gives 0.5, so the bar is set to 50.
        if (progress > 0) {
            try {
                if (progress == 1) {
                    pointProgressPercent = 0.1f;
                } else if (progress < maxProgress) {
                    pointProgressPercent = getRealPercent(progress);
                } else {
                    pointProgressPercent = 1f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getTransformProgress(pointProgressPercent);
    }

    /**
     * Only recolours text and swaps icons; it leaves the bubble visibility that initTabTip chose.
     */
    private void showTabTip(View progressTabView, boolean status) {
        if (progressTabView != null) {
            TextView tabContentView = progressTabView.findViewById(R.id.textView127);
            if (tabContentView != null) {
                tabContentView.setTextColor(status ? completeTextColor : unCompleteTextColor);
            }
            ImageView tabCompleteView = progressTabView.findViewById(R.id.imageView71);
            if (tabCompleteView != null) {
                tabCompleteView.setImageResource(status ? R.mipmap.icon_signin_complete : R.mipmap.icon_signin_un_complete);
            }
            ImageView tabBgView = progressTabView.findViewById(R.id.point_tab_bg);
            if (tabBgView != null) {
                tabBgView.setImageResource(status ? R.drawable.icon_bubble_signin_point_bg_blue : R.drawable.icon_bubble_signin_point_bg_black);
            }
        }
    }

    private void initTabTip(View progressTabView, String tab, String tip) {
        if (progressTabView != null) {
            TextView tabContentView = progressTabView.findViewById(R.id.textView127);
            if (tabContentView != null) {
                tabContentView.setText(tab);
            }

            TextView tabPointTip = progressTabView.findViewById(R.id.textView128);
            if (tabPointTip != null) {
                // INVISIBLE rather than GONE, so the hidden bubble still keeps its space in the
                // layout.
                tabPointTip.setVisibility(TextUtils.isEmpty(tip) ? INVISIBLE : VISIBLE);
                tabPointTip.setText(tip);
            }

            ImageView tabBgView = progressTabView.findViewById(R.id.point_tab_bg);
            if (tabBgView != null) {
                tabBgView.setVisibility(TextUtils.isEmpty(tip) ? INVISIBLE : VISIBLE);
            }
        }
    }

    private int getTransformProgress(float progress) {
        // Converts a fraction to hundredths, truncating toward zero.
        return (int) (progress * 100);
    }

    // ================================ Bean ================================
    public static class Bonus {
        private String checkOutTip;
        private String rewardPointsTip;
        /**
         * Day count at which this tab is reached; for the fourth entry it also becomes
         * maxProgress.
         */
        private int checkCount;

        public String getCheckOutTip() {
            return checkOutTip;
        }

        public void setCheckOutTip(String checkOutTip) {
            this.checkOutTip = checkOutTip;
        }

        public String getRewardPointsTip() {
            return rewardPointsTip;
        }

        public void setRewardPointsTip(String rewardPointsTip) {
            this.rewardPointsTip = rewardPointsTip;
        }

        public int getCheckCount() {
            return checkCount;
        }

        public void setCheckCount(int checkCount) {
            this.checkCount = checkCount;
        }
    }

    /**
     * Immutable holder for one tab's fraction, position and two tip strings, set only by the
     * constructor.
     */
    private static class ProgressItem {
        final float itemPercent;
        final int itemPosition;
        final String itemBottomTip;
        final String itemTopTip;

        public ProgressItem(float itemPercent, int itemPosition, String itemBottomTip, String itemTopTip) {
            this.itemPercent = itemPercent;
            this.itemPosition = itemPosition;
            this.itemBottomTip = itemBottomTip;
            this.itemTopTip = itemTopTip;
        }

        public float getItemPercent() {
            return itemPercent;
        }

        public int getItemPosition() {
            return itemPosition;
        }

        public String getItemBottomTip() {
            return itemBottomTip;
        }

        public String getItemTopTip() {
            return itemTopTip;
        }
    }
}
