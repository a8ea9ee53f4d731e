package com.syvibex.mproduct.UwaWidget.widget.picker.alertPicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvibex.mproduct.R;

/**
 * Bottom dialog with a bar (cancel, title, accomplish) above childrenLiner, where subclasses add
 * their pickers. Cancel closes the dialog; subclasses set the accomplish click.
 */
public class BaseBottomWithBarAlertPicker extends AlertBottomPicker {

    protected TextView accomplishTextView;
    protected LinearLayout childrenLiner;

    public BaseBottomWithBarAlertPicker(Context context, String title) {
        // Inflated with no parent, so the layout's root size is dropped; the size comes from the
        // window layout AlertBottomPicker sets in show().
        super(context, LayoutInflater.from(context).inflate(R.layout.widget_bottom_with_bar_alert_picker, null, false));
        TextView titleText = contentView.findViewById(R.id.alert_picker_title);
        titleText.setText(title);
        contentView.findViewById(R.id.alert_picker_cancel).setOnClickListener(v -> dismiss());
        // No click listener is set here, so accomplish does nothing until a subclass sets one.
        accomplishTextView = contentView.findViewById(R.id.alert_picker_accomplish);
        childrenLiner = contentView.findViewById(R.id.alert_picker_children);
    }
}
