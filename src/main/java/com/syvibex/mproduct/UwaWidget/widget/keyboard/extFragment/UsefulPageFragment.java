/*
 * A fragment page that lists the useful expressions for one user type; the type comes in through
 * its arguments and is handed to the injected presenter. init builds the list and loads it, and a
 * RefreshUsefulListEvent on the EventBus reloads it; both loads replace the adapter's data on the
 * UI thread. Tapping a row posts a UsefulInfoClickEvent with that row's content, and the add and
 * edit buttons post AddUsefulEvent and EditUsefulEvent. The fragment itself only displays the list
 * and reports these actions.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.extFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsefulPageFragment extends BaseFragment2 {

    /**
     * This Bundle key is written by newInstance and read back in init.
     */
    private static final String KEY_EXPRESSION = "key_expressions_useful";

    private TextView add, edit;
    private UsefulPageAdapter adapter;
    private RecyclerView list;

    /**
     * Set by annotation-driven injection. init and onMessageEvent check it for null before using
     * it.
     */
    @InjectPresenter2
    private UsefulPagePresenter presenter;

    /**
     * putInt unboxes type, so type must not be null.
     */
    public static UsefulPageFragment newInstance(Integer type) {
        Bundle args = new Bundle();
        args.putInt(KEY_EXPRESSION, type);
        UsefulPageFragment fragment = new UsefulPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setLayout(R.layout.fragment_ext_useful);
    }

    @Override
    protected void setListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UsefulInfoClickEvent event = new UsefulInfoClickEvent();
                // UsefulPageFragment.this is needed because the listener's own adapter parameter
                // hides the field. position indexes into the list currently shown.
                event.setContent(String.valueOf(UsefulPageFragment.this.adapter.getData().get(position).getContent()));
                EventBus.getDefault().post(event);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddUsefulEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EditUsefulEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void init() {

        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives -1. For example, newInstance(bossUser) yields bossUser here.
            Integer userType = args.getInt(KEY_EXPRESSION, -1);
            if (presenter != null) {
                presenter.setUserType(userType);
            }
        }

        list = (RecyclerView) layoutView.findViewById(R.id.ext_useful_list);
        // The new adapter stays empty until getAllList succeeds.
        adapter = new UsefulPageAdapter();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        add = (TextView) layoutView.findViewById(R.id.ext_add_useful);
        edit = (TextView) layoutView.findViewById(R.id.ext_edit_useful);

        if (presenter != null) {
            presenter.getAllList(new BaseRecruitmentModel.BaseModelCallback<ArrayList<UsefulExpressionEntryModel>>() {
                @Override
                public void modelSuccess(ArrayList<UsefulExpressionEntryModel> successResult) {
                    // If the fragment has already lost its activity, the result is dropped.
                    android.app.Activity activity = UsefulPageFragment.this.getActivity();
                    if (activity == null) {
                        return;
                    }
                    // setList touches the RecyclerView, so it is posted to the main thread
                    // whichever thread delivered the callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UsefulPageFragment.this.adapter.setList(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    // On failure the list keeps what it showed before, and only the error message
                    // appears.
                    UsefulPageFragment.this.showToast(errorBean.getMessage());
                }
            });
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * MAIN mode delivers on the main thread. The reload repeats the fetch from init and replaces
     * the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUsefulListEvent event) {
        if (presenter != null) {
            presenter.getAllList(new BaseRecruitmentModel.BaseModelCallback<ArrayList<UsefulExpressionEntryModel>>() {
                @Override
                public void modelSuccess(ArrayList<UsefulExpressionEntryModel> successResult) {
                    android.app.Activity activity = UsefulPageFragment.this.getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UsefulPageFragment.this.adapter.setList(successResult);
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                    UsefulPageFragment.this.showToast(errorBean.getMessage());
                }
            });
        }
    }

    /**
     * Carries no data. Receiving it makes this page fetch its list again.
     */
    public static class RefreshUsefulListEvent {

    }

    public static class EditUsefulEvent {
    }

    public static class AddUsefulEvent {
    }

    /**
     * content starts as an empty string, so a reader gets "" rather than null when setContent is
     * never called.
     */
    public static class UsefulInfoClickEvent {
        private String content = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
