/*
 * Lets the user pick up to five images or videos with PictureSelector and shows them in a
 * four-column grid. Picker results arrive through launcherResult, or through onActivityResult with
 * request code 188. Both paths go to analyticalSelectResults, which fills in missing dimensions,
 * logs each file and swaps the adapter's list on the UI thread. mData is the list handed to the
 * adapter; it is saved under "selectorList" when non-empty and restored in onCreate. Tapping a
 * grid item opens a preview of the current list, where deleting removes that item from the
 * adapter.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.CompanyInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.GlideEngine;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.FullyGridLayoutManager;
import com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList.GridImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoEditActivity extends BaseFragmentActivity {

    private static final String TAG = "PictureSelectorTag";

    private RecyclerView recyclerView;

    private GridImageAdapter mAdapter;
    /**
     * One value sets both the adapter's limit and the gallery's maximum, so the grid and the
     * picker agree on 5.
     */
    private int maxSelectNum = 5;
    /**
     * Final, so the adapter keeps this same list instance; restore code clears it and refills it
     * instead of replacing it.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    private int resultMode = 0;

    // 替换 onActivityResult
    private ActivityResultLauncher<Intent> launcherResult;

    /**
     * Allows every media type the gallery offers, images and video together.
     */
    private int chooseMode = SelectMimeType.ofAll();

    /**
     * A null context is ignored silently rather than throwing.
     */
    public static void actionStart(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, CompanyInfoEditActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info_edit);
        fullScreenFlag = false;
        recyclerView = findViewById(R.id.company_info_recycler);
        // registerForActivityResult has to run during creation, before the activity is started, so
        // the launcher is made here rather than on the first click.
        launcherResult = createActivityResultLauncher();

        // The span count of 4 must match the spacing decoration's 4 columns, or the gaps will not
        // line up.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration( new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false) );
        mAdapter = new GridImageAdapter(getContext(), mData);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mAdapter);
        // Only restores when onSaveInstanceState stored a list; the key must match the one used
        // there.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mData.clear();
            mData.addAll(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // The current adapter data is passed as the preselection, so reopening the gallery
                // shows earlier picks as already checked; the result goes to launcherResult.
                PictureSelector.create(getContext())
                        .openGallery(chooseMode)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectLimitTipsListener(new MeOnSelectLimitTipsListener())
                        .setSelectionMode(2)
                        .isDisplayTimeAxis(true)
                        .isPageStrategy(true)
                        .isWithSelectVideoImage(true)
                        .isPreviewFullScreenMode(true)
                        .isPreviewZoomEffect(true)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isMaxSelectEnabledMask(true)
                        .setMaxSelectNum(maxSelectNum)
                        .isGif(false)
                        .setSelectedData(mAdapter.getData())
                        .forResult(launcherResult);
            }

            @Override
            public void onItemClick(View v, int position) {
                ArrayList<LocalMedia> selectList = mAdapter.getData();
                // An empty or null list shows no preview. Positions past the last item, such as an
                // add slot, return without doing anything.
                if (selectList != null && selectList.size() >= 1) {
                    if (position > selectList.size() - 1) {
                        return;
                    }

                    PictureSelector.create(CompanyInfoEditActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                @Override
                                public void onPreviewDelete(int position) {
                                    // The item is removed from the data before the adapter is
                                    // notified, so the grid shifts the remaining items to match.
                                    mAdapter.remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }

                                @Override
                                public boolean onLongPressDownload(Context context, LocalMedia media) {
                                    // Returns false, so this listener does not handle long-press
                                    // downloads.
                                    return false;
                                }
                            })
                            .startActivityPreview(position, true, selectList);
                }
            }
        });
    }

    /**
     * 注册，处理回调结果
     *
     * @return ActivityResultLauncher
     */
    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Only RESULT_OK is parsed. A cancel is only logged, and any other code is
                    // ignored.
                    if (result.getResultCode() == RESULT_OK) {
                        ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                        analyticalSelectResults(selectList);
                    } else if (result.getResultCode() == RESULT_CANCELED) {
                        Log.i(TAG, "onActivityResult PictureSelector Cancel");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 188 is handled, in the same way as the launcher path; other
            // request codes with RESULT_OK do nothing.
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    analyticalSelectResults(selectList);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) { // 取消
            Log.i(TAG, "onActivityResult PictureSelector Cancel");
        }
    }

    /**
     * 处理选择的文件
     */
    private void  analyticalSelectResults(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // Dimensions are read from the file only when either one is 0. Media that is neither
            // image nor video keeps its zero size.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(PictureAppMaster.getInstance().getAppContext(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Log.d(TAG, "文件名: " + media.getFileName());
            Log.d(TAG, "是否压缩:" + media.isCompressed());
            Log.d(TAG, "压缩:" + media.getCompressPath());
            Log.d(TAG, "原图:" + media.getPath());
            Log.d(TAG, "绝对路径:" + media.getRealPath());
            Log.d(TAG, "是否裁剪:" + media.isCut());
            Log.d(TAG, "裁剪:" + media.getCutPath());
            Log.d(TAG, "是否开启原图:" + media.isOriginal());
            Log.d(TAG, "原图路径:" + media.getOriginalPath());
            Log.d(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.d(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.d(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.d(TAG, "文件大小: " + media.getSize());
        }
        // Adapter notifications are posted to the UI thread so the list is changed and announced
        // on the thread that draws it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Measured before the list is cleared, because once the new results are added the
                // old size is lost.
                boolean mWasFull = mAdapter.getData().size() == mAdapter.getSelectMax();
                // Announces removal of every old entry, for example 3 for a 3-item list, before
                // the data is cleared and refilled.
                mAdapter.notifyItemRangeRemoved(0, mAdapter.getData().size());
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                // When the list is full the adapter has no add slot, so one fewer item is reported
                // inserted; with a limit of 5 and 5 picks, 4 inserts are reported. When the old list
                // was full its add slot was absent, so one more is reported to bring it back.
                boolean mIsFull = result.size() == mAdapter.getSelectMax();
                mAdapter.notifyItemRangeInserted(0, (mIsFull ? result.size() - 1 : result.size()) + (mWasFull ? 1 : 0));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty or missing list is not saved, so a restore then finds nothing and leaves mData
        // as it is.
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            outState.putParcelableArrayList("selectorList", mAdapter.getData());
        }
    }

    /**
     * Returns the activity itself; it is the context passed to the adapter and the gallery
     * builder.
     */
    public Context getContext() {
        return this;
    }

    private static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {
        @Override
        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
            // Only limitType 4 shows a centered toast naming config.maxSelectNum and returns true.
            // Every other limit type returns false.
            if (limitType == 4) {
                ToastUtil.showCenterTextToast("最多选择" + config.maxSelectNum + "项");
                return true;
            }
            return false;
        }
    }
}
