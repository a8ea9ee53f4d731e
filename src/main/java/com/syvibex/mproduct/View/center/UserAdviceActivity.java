/*
 * Runs the user feedback screen: a text box with a live character count, a QQ number box, a bottom
 * popup for picking the feedback type, and a submit button. Views are built in initChildrenView,
 * while presenter setup, the bar title and the type popup are created together the first time
 * onStart finds the presenter not yet set. The chosen type goes to the presenter, and the two
 * public getters expose the typed text.
 */
package com.syvibex.mproduct.View.center;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.UserAdvicePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaPopupWindow;

public class UserAdviceActivity extends AbstractBaseUwaBarFragmentActivity {

    @InjectPresenter
    private UserAdvicePresenter presenter;

    //意见反馈类型弹框
    private UwaPopupWindow popupWindow;

    //反馈类型列表适配器
    private AdviceTypeListAdapter adviceTypeListAdapter;

    //意见反馈内容字数显示
    private TextView adviceEditCounter;

    //反馈类型文本显示
    private TextView adviceTypeTip;

    //意见反馈编辑框
    private EditText adviceEdit;

    //QQ编辑框
    private EditText qqEdit;

    //查看意见反馈类型
    private ImageView advicePop;

    //提交意见反馈
    private TextView adviceCommit;
    /**
     * 启动
     * @param activity
     */
    public static void launcherActivity(Activity activity){
        // A null activity makes the launch a silent no-op.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserAdviceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_user_advice, null, false);
        adviceTypeTip = (TextView) view.findViewById(R.id.advice_type_tip);
        adviceCommit = (TextView) view.findViewById(R.id.advice_commit);
        adviceCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking and sending both happen in the presenter; the activity only forwards
                // the tap, then reports it to the Sensors Data analytics SDK.
                presenter.checkAndSendAdvice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adviceEdit = (EditText) view.findViewById(R.id.advice_content_edit);
        adviceEditCounter = (TextView) view.findViewById(R.id.advice_content_edit_counter);
        adviceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewritten after every edit from the current length, e.g. 37 characters shows
                // "37/200".
                adviceEditCounter.setText(s.length() + "/200");
            }
        });
        qqEdit = (EditText) view.findViewById(R.id.qq_content_edit);

        advicePop = (ImageView) view.findViewById(R.id.advice_view_detal);
        advicePop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the popup built in setAdvicePopupWindow, anchored at the bottom of this
                // screen's root view.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Title and popup setup sit inside the guard so they happen once, alongside presenter
        // setup, not on every onStart.
        if (!presenter.isAllPresenterSet()) {
            presenter.setAllPresenter();
            setBarTitle("意见反馈");
            setAdvicePopupWindow();
        }
    }

    /**
     * 反馈类型弹框设置
     */
    private void setAdvicePopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_advice_type, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.advice_widget_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter and the click handler both read presenter.getAdviceTypeList(), so the row
        // text and the tip shown after a pick come from the same list.
        adviceTypeListAdapter = new AdviceTypeListAdapter(presenter.getAdviceTypeList(),
                new AdviceTypeListAdapter.AdviceTypeListAdapterListener() {
            @Override
            public void onItemClick(int position) {
                // Types are stored one-based: tapping the first row (position 0) sets type 1, the
                // third row sets type 3.
                presenter.setAdviceType(position + 1);
                adviceTypeTip.setText(presenter.getAdviceTypeList().get(position));
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adviceTypeListAdapter);
        TextView exit = (TextView) view.findViewById(R.id.advice_widget_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Built last; the row and exit handlers read the popupWindow field only when tapped, so
        // they reach this instance.
        popupWindow = new UwaPopupWindow(this, view);
    }

    public String getAdviceEdit() {
        return adviceEdit.getText().toString();
    }

    public String getQqEdit() {
        return qqEdit.getText().toString();
    }
}
