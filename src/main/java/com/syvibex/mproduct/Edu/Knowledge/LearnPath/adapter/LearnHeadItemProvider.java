/*
 * Binds the header row of a learning path list. For header items only, it sets the title,
 * description, extra info and button text, then attaches a click handler to the button. The
 * handler passes the bound item to the listener set through setHeadItemClickListener, checked when
 * the tap happens, and always reports the tap to Sensors analytics.
 */
package com.syvibex.mproduct.Edu.Knowledge.LearnPath.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.AbstractBaseLearnPathItem;
import com.syvibex.mproduct.Edu.Knowledge.LearnPath.item.LearnPathHeadItem;
import com.syvibex.mproduct.InfoStream.adapter.ClickListener;
import com.syvibex.mproduct.R;

public class LearnHeadItemProvider extends BaseItemProvider<AbstractBaseLearnPathItem> {

    private ClickListener<LearnPathHeadItem> headItemClickListener;

    public void setHeadItemClickListener(ClickListener<LearnPathHeadItem> headItemClickListener) {
        this.headItemClickListener = headItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, AbstractBaseLearnPathItem item) {
        // Other item kinds share the same base type and are ignored here.
        if (!(item instanceof LearnPathHeadItem)) {
            return;
        }
        LearnPathHeadItem itemObj = (LearnPathHeadItem) item;
        holder.setText(R.id.learn_head_title, itemObj.getTitle());
        holder.setText(R.id.learn_head_desc, itemObj.getDesc());
        holder.setText(R.id.learn_head_ext_info, itemObj.getExtInfo());
        TextView button = (TextView) holder.findView(R.id.learn_head_button);
        button.setText(itemObj.getButtonInfo());
        // Set again on every bind so that the lambda holds the item now shown in this recycled
        // row.
        button.setOnClickListener(v -> {
            if (headItemClickListener != null) {
                headItemClickListener.OnClick(itemObj);
            }
            //神策数据
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemViewType() {
        // Matched against the type that header items report.
        return 1;
    }

    @Override
    public int getLayoutId() {
        //标题头类型
        return R.layout.item_learn_path_list_head_type;
    }
}
