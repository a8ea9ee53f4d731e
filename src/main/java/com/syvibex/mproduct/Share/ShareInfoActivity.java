/*
 * Shows a dimmed share sheet for one post or resume. launcherActivity passes a ShareInfoDataModel
 * in the intent and init hands it to the presenter. setListeners then asks the presenter to fetch
 * the file details from the server. On success the channel list and preview are set up for the
 * returned type and the file is downloaded. Only after the download finishes does the bar of share
 * targets appear, and tapping a target asks the presenter to share the cached file. A fetch or
 * download failure shows a toast and finishes the activity.
 */
package com.syvibex.mproduct.Share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Share.ShareFile.ShareFileUtil;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ToastUtil;

import java.io.File;

public class ShareInfoActivity extends AbstractBaseSingleChildrenActivity2 {

    @InjectPresenter2
    private ShareInfoPresenter shareInfoPresenter;

    private RecyclerView shareChannelList;

    private ShareChannelListAdapter adapter;

    private ImageView previewImageView1;

    private ConstraintLayout previewType2Layout;

    private ImageView previewImageView2;

    private TextView tipTextView;

    private ConstraintLayout shareLayout;

    private TextView cancelTextView;

    public static void launcherActivity(Context context , ShareInfoDataModel dataModel){
        // Nothing starts if either argument is null. The model travels as a Serializable extra
        // under the key that initPresenterData reads back.
        if(context != null && dataModel != null){
            Intent intent = new Intent(context,ShareInfoActivity.class);
            intent.putExtra("ShareInfoDataModel",dataModel);
            context.startActivity(intent);
        }
    }

    @Override
    protected void init() {
        super.init();
        // An alpha of 0x80 over black dims the screen underneath by half, and hiding the top bar
        // leaves only the sheet.
        allView.setBackgroundColor(Color.parseColor("#80000000"));
        topBar.setVisibility(View.GONE);
        // This has to run before setListeners, because getShareInfoData returns without calling
        // back when no model was read from the intent.
        shareInfoPresenter.initPresenterData(getIntent());

        previewImageView1 = findViewById(R.id.share_preview_image_type1);

        previewType2Layout = findViewById(R.id.share_preview_type2_layout);

        previewImageView2 = findViewById(R.id.share_preview_image_type2);
        tipTextView = findViewById(R.id.share_preview_title);

        shareLayout = findViewById(R.id.share_info_to_layout);

        shareChannelList = findViewById(R.id.share_info_channel_list);

        cancelTextView = findViewById(R.id.share_info_cancel);

        cancelTextView.setOnClickListener(v -> {
            onBarBackClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // The loading dialog stays up while the details are fetched, and each callback dismisses
        // it before going on.
        showLoadingDialog();
        //获取数据
        shareInfoPresenter.getShareInfoData(new BaseRecruitmentModel.BaseModelCallback<ShareInfoDataModel>() {
            @Override
            public void modelSuccess(ShareInfoDataModel response) {
                dismissLoadingDialog();
                // View work is posted to the UI thread because the callback's thread is not
                // guaranteed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取预览图
                        initShareChannelList();
                        requestDownloadFile();
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean error) {
                // On failure the sheet shows the server message and closes, since nothing can be
                // shared without file details.
                dismissLoadingDialog();
                showToast(error.getMessage());
                exitShareView();
            }
        });
    }

    @Override
    protected void setStatusBarColor() {
        setStatusBarColorData(R.color.uwa_black_80,R.color.uwa_gray_F6F6F8);
    }


    private void initShareChannelList(){

        if(shareInfoPresenter == null){
            return;
        }

        String shareType = shareInfoPresenter.getShareInfoType();

        switch (shareType){
            case "*/*":{
                adapter = new ShareChannelListAdapter(shareInfoPresenter.getPdfChannelList());
                tipTextView.setText("简历PDF");
                ImageLoaderUtil.loadImage(shareInfoPresenter.getPreviewUrl(),previewImageView2);
                previewType2Layout.setVisibility(View.VISIBLE);
                break;
            }

            case "image/*":{
                adapter = new ShareChannelListAdapter(shareInfoPresenter.getImageChannelList());
                previewImageView1.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadImage(shareInfoPresenter.getPreviewUrl(),previewImageView1);
                break;
            }

            default:{
                adapter = null;
                break;
            }
        }

        if(adapter != null){
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                    // The item is read from the outer adapter field, not the listener parameter,
                    // so it comes back typed as ShareChannelItem without a cast.
                    ShareChannelItem item = ShareInfoActivity.this.adapter.getItem(position);
                    if(item == null){
                        return;
                    }

                    // The share bar only becomes visible after a successful download, so a tap
                    // here normally finds the presenter's cached file.
                    shareInfoPresenter.startShare(baseActivity2, item, new ShareFileUtil.ShareCallBack() {
                        @Override
                        public void onSuccess() {
                            // The analytics event is sent only on a reported success while both
                            // the presenter and activity references are still set.
                            if(shareInfoPresenter == null){
                                return;
                            }
                            if(baseActivity2 == null){
                                return;
                            }
                            SaHelper.getInstance().shareRecruitmentEvent(shareInfoPresenter.getInfoDataModel(),item);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtil.showCenterTextToast(msg);
                        }
                    });
                }
            });

            shareChannelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));

            shareChannelList.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        if(shareInfoPresenter != null){
            shareInfoPresenter.onDestroyAndDelete();
        }
        super.onDestroy();
    }

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated with a null parent and attachToRoot false, so the base class gets the bare root
        // view.
        return LayoutInflater.from(this).inflate(R.layout.activity_share_info,null,false);
    }

    /**
     * 请求下载文件
     */
    private void requestDownloadFile(){
        ImageLoaderUtil.loadImage(shareInfoPresenter.getPreviewUrl(),previewImageView1);
        showLoadingDialog();
        // The presenter reports its cached file at once if one exists; otherwise it downloads the
        // file and caches it.
        shareInfoPresenter.download(new OkHttpController.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                dismissLoadingDialog();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The share bar is revealed only here, which keeps channel taps from
                        // happening before the file exists.
                        shareLayout.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                dismissLoadingDialog();
                showToast(e.getMessage());
                // A failed download closes the sheet the same way a failed fetch does.
                exitShareView();
            }
        });
    }

    /**
     * Finishing is posted to the UI thread, so the network callbacks can call this directly. The
     * try/catch only covers posting the runnable.
     */
    private void exitShareView(){
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(baseActivity2 != null){
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
