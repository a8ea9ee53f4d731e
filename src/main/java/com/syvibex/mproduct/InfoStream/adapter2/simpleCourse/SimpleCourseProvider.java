/*
 * Binds course items (stream type 7) into their list row layout and forwards row clicks to an
 * optional listener. In SEARCH mode convert takes the highlighted title, text and content from the
 * item; otherwise it uses the plain ones. Optional views are looked up with findView and skipped
 * when absent. The summary, detail, cover, date, avatar and pin views are all reset on every bind,
 * so a reused holder never keeps the previous item's state.
 */
package com.syvibex.mproduct.InfoStream.adapter2.simpleCourse;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.InfoStream.adapter2.AbstractBaseInfoStreamProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ReSizeUtil;

public class SimpleCourseProvider extends AbstractBaseInfoStreamProvider {
    public SimpleCourseProvider(ProviderModel model) {
        super(model);
    }

    /**
     * Stays null until setDataClick is called; while it is null, row clicks do nothing.
     */
    private Listener.DataClick<InfoSimpleCourseItem> dataClick;

    public Listener.DataClick<InfoSimpleCourseItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<InfoSimpleCourseItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info_stream_simple_course_type;
    }

    @Override
    public void convert(BaseViewHolder helper, InfoStreamTypeInterface data) {
        // Items of any other type leave the holder untouched.
        if (data instanceof InfoSimpleCourseItem) {
            InfoSimpleCourseItem model = (InfoSimpleCourseItem) data;

            TextView info_stream_title = (TextView) helper.findView(R.id.info_stream_title);
            if (info_stream_title != null) {
                // mProviderModel comes from the constructor, so one provider instance stays in
                // search or normal mode for its whole life.
                info_stream_title.setText(ProviderModel.SEARCH == mProviderModel ? model.getHighLightTitle() : model.getTitle());
            }

            TextView info_stream_introduce = (TextView) helper.findView(R.id.info_stream_introduce);
            if (info_stream_introduce != null) {
                CharSequence chars = ProviderModel.SEARCH == mProviderModel ? model.getHighLightText() : model.getText();
                // An empty summary hides the view with GONE, so the row closes up instead of
                // leaving a blank line.
                if (EmptyHelper.isEmpty(chars)) {
                    info_stream_introduce.setVisibility(View.GONE);
                } else {
                    info_stream_introduce.setVisibility(View.VISIBLE);
                    info_stream_introduce.setText(chars);
                }
            }

            TextView info_stream_introduce2 = (TextView) helper.findView(R.id.info_stream_introduce2);
            if (info_stream_introduce2 != null) {
                CharSequence chars = ProviderModel.SEARCH == mProviderModel ? model.getHighLightContent() : model.getContent();
                if (EmptyHelper.isEmpty(chars)) {
                    info_stream_introduce2.setVisibility(View.GONE);
                } else {
                    info_stream_introduce2.setVisibility(View.VISIBLE);
                    info_stream_introduce2.setText(chars);
                }
            }

            // The buy count is already a string and gets the suffix "人购买" appended, for example
            // "12" becomes "12人购买".
            helper.setText(R.id.info_stream_ext_info, model.getBuyCount() + "人购买");

            // The chapter holds the lesson count, for example 8 becomes "8小节".
            helper.setText(R.id.info_stream_info, model.getChapter() + "小节");

            // Clearing the cover before the load starts stops a reused holder from showing the
            // previous item's image while the new one loads.
            ImageLoaderUtil.clearImageDrawable((ImageView) helper.getView(R.id.info_stream_course_cover));
            ReSizeUtil.setViewRadius(helper.getView(R.id.info_stream_course_cover), 4f);
            // Only the first thumbnail (index 0) is shown.
            ImageLoaderUtil.loadImage(model.getThumbnailUrl(0), (ImageView) helper.getView(R.id.info_stream_course_cover));

            TextView info_stream_date_info = (TextView) helper.findView(R.id.info_stream_date_info);
            if (info_stream_date_info != null) {
                // Non-empty tips take priority over the publish time in the same view.
                if (TextUtils.isEmpty(model.getTips())) {
                    info_stream_date_info.setText(model.getPublishTime());
                } else {
                    info_stream_date_info.setText(model.getTips());
                }
            }

            ImageView info_stream_user_head = (ImageView) helper.findView(R.id.info_stream_user_head);
            if (info_stream_user_head != null) {
                info_stream_user_head.setVisibility(View.VISIBLE);
                info_stream_user_head.setBackgroundResource(R.drawable.shape_blog_user_bg);
                ImageLoaderUtil.loadUserHead(model.getChannelAvatar(), info_stream_user_head);
            }

            ImageView info_top_image = (ImageView) helper.findView(R.id.info_top_image);
            if (info_top_image != null) {
                // INVISIBLE rather than GONE keeps the pin icon's space, so the layout does not
                // shift between pinned and unpinned rows.
                info_top_image.setVisibility(model.isTop() ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, InfoStreamTypeInterface data, int position) {
        // The cast is checked first, so a click on a row of another type is ignored.
        if (dataClick != null && data instanceof InfoSimpleCourseItem) {
            dataClick.onClick((InfoSimpleCourseItem) data);
        }
    }
}
