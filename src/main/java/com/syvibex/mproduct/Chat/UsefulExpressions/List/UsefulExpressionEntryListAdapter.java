/*
 * Draws each saved phrase as a row with edit and delete buttons and forwards taps on them to the
 * registered listener. A sort flag hides both buttons and turns on dragging through the list
 * library's draggable module. Dragging reorders the adapter's own data list, which the activity
 * later reads to send the new order.
 */
package com.syvibex.mproduct.Chat.UsefulExpressions.List;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.R;

public class UsefulExpressionEntryListAdapter extends BaseQuickAdapter<UsefulExpressionEntryModel, UsefulExpressionEntryListAdapter.UsefulExpressionEntryViewHolder> implements DraggableModule {
    public interface EditUsefulExpressionListener {
        void modify(UsefulExpressionEntryModel entryModel);

        void delete(UsefulExpressionEntryModel entryModel);
    }

    private Context context;
    private BaseDraggableModule module;
    /**
     * May stay null. Taps are then only tracked and not acted on.
     */
    private EditUsefulExpressionListener editUsefulExpressionListener = null;
    private boolean isOnSort = false;

    /**
     * Does nothing unless the flag actually changes. The module can still be null if the library
     * has not created it yet, and addDraggableModule copies the flag when it does. Every row is
     * rebound so the buttons show or hide.
     */
    public void setOnSort(boolean onSort) {
        if (isOnSort != onSort) {
            isOnSort = onSort;
            if (module != null) {
                module.setDragEnabled(onSort);
            }
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseDraggableModule addDraggableModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        module = new BaseDraggableModule(this);
        module.setDragEnabled(isOnSort);
        return module;
    }

    public UsefulExpressionEntryListAdapter(Context context) {
        // Each row is inflated from this layout.
        super(R.layout.item_useful_expressions_list);
        this.context = context;
    }

    public void setEditUsefulExpressionListener(EditUsefulExpressionListener editUsefulExpressionListener) {
        this.editUsefulExpressionListener = editUsefulExpressionListener;
    }

    @Override
    protected void convert(@NonNull UsefulExpressionEntryListAdapter.UsefulExpressionEntryViewHolder holder, UsefulExpressionEntryModel usefulExpressionEntryModel) {
        holder.content.setText(usefulExpressionEntryModel.getContent());
        // Visibility is set in both branches because recycled holders keep whatever state the
        // previous row left them in.
        if (isOnSort) {
            holder.modify.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.modify.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
        }
        // The listeners are set again on every bind so a recycled holder acts on the entry it now
        // shows, not an earlier one.
        holder.modify.setOnClickListener(v ->{
            if (editUsefulExpressionListener != null) {
                editUsefulExpressionListener.modify(usefulExpressionEntryModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.delete.setOnClickListener(v ->{
            if (editUsefulExpressionListener != null) {
                editUsefulExpressionListener.delete(usefulExpressionEntryModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The edit and delete views share one button layout. Their icon, label and colour are filled
     * once per holder, because they are the same for every row.
     */
    public static class UsefulExpressionEntryViewHolder extends BaseViewHolder {
        private View modify;
        private View delete;
        private TextView content;

        public UsefulExpressionEntryViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.useful_expression_content);
            modify = itemView.findViewById(R.id.modify_expression_button);
            // The child ids repeat inside both buttons, so each lookup is scoped to its own button
            // view.
            ImageView modifyIcon = modify.findViewById(R.id.button_left_image);
            TextView modifyText = modify.findViewById(R.id.button_tip_text);
            modifyIcon.setImageResource(R.mipmap.icon_usef_expression_modify);
            modifyText.setText("编辑");
            modifyText.setTextColor(Color.parseColor("#036BFF"));
            delete = itemView.findViewById(R.id.delete_expression_button);
            ImageView deleteIcon = delete.findViewById(R.id.button_left_image);
            TextView deleteText = delete.findViewById(R.id.button_tip_text);
            deleteIcon.setImageResource(R.mipmap.icon_useful_expression_delate);
            deleteText.setText("删除");
            deleteText.setTextColor(Color.parseColor("#F23A4C"));
        }
    }
}
