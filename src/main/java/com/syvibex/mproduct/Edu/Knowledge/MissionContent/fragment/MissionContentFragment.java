/*
 * Shows one step's content as a scrolling list, with a title bar taken from the presenter. init
 * wires the views, the video helper and the adapter. setListeners needs the back button and the
 * adapter that init assigns, so it must run after init, and it starts the load. Scrolling moves
 * the playing video into a small floating window when its row leaves the screen, and back when the
 * row returns. A small window that is closed while its row is off-screen releases the player. Item
 * clicks are debounced by a timer, and onDetach reports the session and releases the player.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseFragment2;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter.MissionContentListAdapter;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractBaseEndPointItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractBaseImageItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.UwaWidget.widget.video.NormalVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 技能（文章）页面
 */
public class MissionContentFragment extends BaseFragment2 {

    @InjectPresenter2
    private MissionContentPresenter presenter;

    private ImageView back;
    private TextView skillTitle;
    private TextView skillInfo;
    private RecyclerView contentList;
    private MissionContentListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both visible-range fields are refreshed on each scroll and also read by the small-window
     * quit callback. They stay 0 until the first scroll.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;

    /**
     * This one helper, and its builder, is shared with every video row through the adapter.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private FrameLayout frameLayout;

    /**
     * Holds the pending click. Replacing it cancels the click that was scheduled before.
     */
    private Timer timer;

    /**
     * 获取传入了参数 stepId 的 fragment 实例
     */
    public static MissionContentFragment newInstance(String stepId) {
        Bundle bundle = new Bundle();
        bundle.putString("stepIdKey", stepId);
        MissionContentFragment missionContentFragment = new MissionContentFragment();
        missionContentFragment.setArguments(bundle);
        return missionContentFragment;
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setLayout(R.layout.fragment_konwledge_learn_mission_content_info);
    }

    @Override
    protected void setListeners() {
        // Finishing happens before the click is tracked.
        back.setOnClickListener(view -> {
            MissionContentFragment.this.getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                checkClick(adapter.getItem(position));
            }
        });
        // Loading starts only here, after the adapter exists and the click handler is attached.
        getData();
    }

    @Override
    protected void init() {
        // Passes the arguments on, so the presenter knows the step id before getData runs.
        if (presenter != null) {
            presenter.setPresenterDataFromBundle(getArguments());
        }
        //video layout
        frameLayout = (FrameLayout) findViewById(R.id.video_full_container);
        back = (ImageView) findViewById(R.id.knowledge_course_info_bar_back);
        skillTitle = (TextView) findViewById(R.id.knowledge_course_info_bar_title);
        skillInfo = (TextView) findViewById(R.id.knowledge_course_info_info);
        contentList = (RecyclerView) findViewById(R.id.knowledge_course_info_course_list);
        linearLayoutManager = new LinearLayoutManager(getContext());
        contentList.setLayoutManager(linearLayoutManager);
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: rows 3 to 7 are visible and the playing row is 10. Row 10 lies outside
                // that range, so the video moves to the small window.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Debuger.printfLog("firstVisibleItem " + firstVisibleItem + " lastVisibleItem " + lastVisibleItem);
                //大于0说明有播放
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    // The tag check keeps this logic to videos started from this adapter.
                    if(smallVideoHelper.getPlayTAG().equals(MissionContentListAdapter.TAG)){

                        int position = smallVideoHelper.getPlayPosition();
                        if (position < firstVisibleItem || position > lastVisibleItem) {
                            //如果是小窗口就不需要处理
                            if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                //小窗口
                                int size = CommonUtil.dip2px(getActivity(), 200);
                                int height = CommonUtil.dip2px(getActivity(), 112);
                                smallVideoHelper.showSmallVideo(new Point(size, height), true, true);
                            }
                        } else {
                            // The playing row is back in view, so a small window returns to the
                            // row.
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        }
                    }
                }
            }
        });
        // The scroll listener above only fires once the list scrolls, and this line runs before
        // that. So the helper already exists when the listener first reads it.
        smallVideoHelper = new GSYVideoHelper(getActivity(), new NormalVideoPlayer(getActivity()));
        smallVideoHelper.setFullViewContainer(frameLayout);
        HashMap<String, String> header = new HashMap<>();
        // Every video request is sent with this Referer header through setMapHeadData.
        header.put("Referer", "http://edu.uwa4d.com/");
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setMapHeadData(header)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + smallVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + smallVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    // Runs when the small window is closed. It uses the visible range saved by the
                    // last scroll.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于0说明有播放
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            if (smallVideoHelper.getPlayTAG().equals(MissionContentListAdapter.TAG)) {
                                //当前播放的位置
                                int position = smallVideoHelper.getPlayPosition();
                                //不可视的地方
                                if (position < firstVisibleItem || position > lastVisibleItem) {

                                    //释放掉视频
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }

                });
        // The helper takes the builder's options only after all the settings above have been
        // chained.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Built last so the providers get the fully configured helper and builder.
        adapter = new MissionContentListAdapter(smallVideoHelper, gsySmallVideoHelperBuilder);
        contentList.setAdapter(adapter);

    }

    private void getData() {
        if (presenter != null) {
            showLoadingDialog();
            presenter.getData(new BaseRecruitmentModel.BaseModelCallback<List<AbstractMissionContentItem>>() {
                @Override
                public void modelSuccess(List<AbstractMissionContentItem> successResult) {
                    dismissLoadingDialog();
                    // The list and the title views change on the UI thread, whichever thread the
                    // callback arrives on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(successResult);
                            skillTitle.setText(presenter.getTitle());
                            skillInfo.setText(presenter.getTitleInfo());
                        }
                    });
                }

                @Override
                public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                    dismissLoadingDialog();
                    showToast(error.getMessage());
                }
            });
        }

    }

    /**
     * Only the last click within 200 ms acts. Each new click cancels the previous timer before it
     * schedules its own.
     */
    private void checkClick(AbstractMissionContentItem abItem) {
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Clears the field so the next click does not cancel a timer that has already
                // fired.
                timer = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if( abItem == null){
                            return;
                        }
                        // Image items open a preview of their url. Items that carry an endpoint
                        // navigate to it instead.
                        if ( abItem instanceof  AbstractBaseImageItem) {
                            AbstractBaseImageItem imageItem = (AbstractBaseImageItem) abItem;
                            ImagePickerHelper.previewImage(getActivity(),imageItem.getUrl());
                        }else if( abItem instanceof  AbstractBaseEndPointItem){
                            AbstractBaseEndPointItem abEndPointItem = (AbstractBaseEndPointItem)abItem;
                            EndPointHelper.checkEndPoint(abEndPointItem.getEndPoint(), getActivity(),"其他");
                            try {
                                EndPoint endPoint = abEndPointItem.getEndPoint();
                                // Only endpoints of kind "channelWebview" also log a blog-browse
                                // event. Any exception there is printed, and the navigation above
                                // has already happened.
                                if( "channelWebview".equals(endPoint.getKind())){
                                    SaHelper.getInstance().browseBlog(endPoint.getArticleId(),abEndPointItem.getTitle(),"其他");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 200);
    }


    @Override
    public void onDetach() {
        // Reports the learning session with the presenter's result and start time, then releases
        // the player. Both steps sit inside the try, so a failure still lets super.onDetach run.
        try {
            if(presenter!=null) {
                SaHelper.getInstance().learnPathLearnKnowledge(presenter.getResultBean(), presenter.getStartTime());
            }
            if (smallVideoHelper != null)
                smallVideoHelper.releaseVideoPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }
}
