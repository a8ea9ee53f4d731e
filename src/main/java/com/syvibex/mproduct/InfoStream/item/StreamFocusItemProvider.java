/*
 * Binds a follow-suggestion row for a FocusDataItem. It loads the user avatar and sets the name
 * and info texts. Based on isFocus it shows one of two buttons, follow or unfollow, and makes the
 * other INVISIBLE. A click on the shown button is passed to the optional FocusListener and then
 * reported to Sensors Analytics auto-tracking. The provider does not flip the buttons itself; they
 * change only when the row is bound again with an updated isFocus.
 */
package com.syvibex.mproduct.InfoStream.item;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.adapter.FocusListener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class StreamFocusItemProvider extends BaseItemProvider<InfoStreamTypeInterface> {

    /**
     * Optional and settable at any time. It is read when a click happens, not at bind time, so a
     * listener set after binding still receives clicks.
     */
    private FocusListener<FocusDataItem> focusListener;

    public void setFocusListener(FocusListener<FocusDataItem> focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface item) {
        if (item instanceof FocusDataItem) {
            FocusDataItem focusDataItem = (FocusDataItem) item;

            ImageLoaderUtil.loadUserHead(focusDataItem.getImageUrl(),
                    (ImageView) helper.findView(R.id.focus_user_head));
            helper.setText(R.id.focus_user_name, focusDataItem.getTitle());
            helper.setText(R.id.focus_user_info, focusDataItem.getText());
            final ImageView focusView = (ImageView) helper.findView(R.id.focus_user);
            final ImageView unFocusView = (ImageView) helper.findView(R.id.un_focus_user);
            // A followed user shows the unfollow button and an unfollowed one shows the follow
            // button; only the shown button gets a new click handler in this bind.
            if (focusDataItem.isFocus()) {
                focusView.setVisibility(View.INVISIBLE);
                unFocusView.setVisibility(View.VISIBLE);
                // The lambda captures the item bound now, so the click reports that item even if
                // the list data changes later.
                unFocusView.setOnClickListener(
                        v -> {
                            if (focusListener != null) {
                                focusListener.unFocus(focusDataItem);
                            }
                            // Runs whether or not a listener is set, so every click is tracked.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
            } else {
                focusView.setVisibility(View.VISIBLE);
                unFocusView.setVisibility(View.INVISIBLE);
                focusView.setOnClickListener(
                        v -> {
                            if (focusListener != null) {
                                focusListener.focus(focusDataItem);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
            }
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter selects this provider for items whose type equals this value; it must be
        // unique among the registered providers.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_infostream_no_focus_list;
    }
}
