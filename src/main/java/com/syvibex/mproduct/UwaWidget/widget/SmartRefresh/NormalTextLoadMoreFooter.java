/*
 * Restyles SmartRefreshLayout's ClassicsFooter with a gray 13sp title and a default no-more-data
 * text, which setNoDataTip replaces.
 */
package com.syvibex.mproduct.UwaWidget.widget.SmartRefresh;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.syvibex.mproduct.R;

public class NormalTextLoadMoreFooter extends ClassicsFooter {


    public NormalTextLoadMoreFooter(Context context) {
        super(context);

        if (mTitleText != null) {
            mTitleText.setTextColor(context.getColor(R.color.uwa_gray_C1));
            // setTextSize(float) takes scaled pixels, so 13 means 13sp.
            mTitleText.setTextSize(13);
        }
        mTextNothing = "一 没有更多啦 一";
    }

    public void setNoDataTip(String noDataTip) {
        mTextNothing = noDataTip;
    }
}
