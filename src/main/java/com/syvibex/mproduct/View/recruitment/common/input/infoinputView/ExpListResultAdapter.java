/*
 * Binds a list of AbstractResultInfoViewModel items into rows of one shared layout, taking each
 * row's four texts from the item's abstract getters. Row clicks go to BaseQuickAdapter's
 * item-click handling and are then reported to Sensors analytics. Because the four views are found
 * once per holder in ResultInfoViewHolder, convert only sets text and the click listener.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputView;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.List;

public class ExpListResultAdapter<O extends AbstractResultInfoViewModel> extends BaseQuickAdapter<O, ExpListResultAdapter.ResultInfoViewHolder> {

    public ExpListResultAdapter(List<O> data) {
        super(R.layout.item_employee_work_experience_list, data);
    }

    public ExpListResultAdapter() {
        super(R.layout.item_employee_work_experience_list);
    }

    /**
     * Runs for each row shown; holders are reused, so every text and the click listener are set
     * again on each bind.
     */
    @Override
    protected void convert(ResultInfoViewHolder helper, O item) {

        helper.title.setText(item.getTitle());
        helper.simpleInfo.setText(item.getSimpleInfo());
        helper.time.setText(item.getTime());
        helper.infoContent.setText(item.getInfoContent());

        helper.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so it stays right after items are
            // inserted or removed above this row.
            setOnItemClick(v, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Public static with a single View constructor so BaseQuickAdapter can create it from the
     * adapter's second type parameter.
     */
    public static class ResultInfoViewHolder extends BaseViewHolder {

        TextView title;
        TextView simpleInfo;
        TextView time;
        TextView infoContent;

        public ResultInfoViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.experience_company_name);
            simpleInfo = itemView.findViewById(R.id.experience_job_project);
            time = itemView.findViewById(R.id.experience_work_time);
            infoContent = itemView.findViewById(R.id.experience_content);
        }
    }
}
