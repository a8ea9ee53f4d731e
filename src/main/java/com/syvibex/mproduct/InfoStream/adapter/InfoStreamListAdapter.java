/*
 * Drives a multi-type RecyclerView list of info-stream items. Each row type is drawn by a
 * registered item provider, chosen through getItemType from the item's own getInfoStreamType
 * value. After the provider binds a row, convert adds styling that depends on the item class:
 * rounded card backgrounds for FocusDataItem rows, and title, date, publish-state and avatar
 * handling for InfoStreamViewItem rows. That last part also depends on the isUserContentType flag
 * fixed at construction. Banner rows get a provider only once setOnBannerClickListener is called,
 * and removeQuestionItem deletes a question row by its id.
 */
package com.syvibex.mproduct.InfoStream.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.InfoStreamTypeInterface;
import com.syvibex.mproduct.InfoStream.adapter2.answer.AnswerProvider;
import com.syvibex.mproduct.InfoStream.adapter2.question.QuestionItem;
import com.syvibex.mproduct.InfoStream.adapter2.question.QuestionProvider;
import com.syvibex.mproduct.InfoStream.item.BannerInfoStreamViewItem;
import com.syvibex.mproduct.InfoStream.item.CourseTextStreamItemProvider;
import com.syvibex.mproduct.InfoStream.item.CourseVideoStreamItemProvider;
import com.syvibex.mproduct.InfoStream.item.EmptyItemProvider;
import com.syvibex.mproduct.InfoStream.item.FocusDataItem;
import com.syvibex.mproduct.InfoStream.item.InfoBannerProvider;
import com.syvibex.mproduct.InfoStream.item.InfoBannerViewModelItem;
import com.syvibex.mproduct.InfoStream.item.InfoStreamViewItem;
import com.syvibex.mproduct.InfoStream.item.MoreImageBlogStreamItemProvider;
import com.syvibex.mproduct.InfoStream.item.SimpleCourseCardItemProvider;
import com.syvibex.mproduct.InfoStream.item.SingleImageBlogStreamItemProvider;
import com.syvibex.mproduct.InfoStream.item.TextBlogStreamItemProvider;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class InfoStreamListAdapter extends BaseProviderMultiAdapter<InfoStreamTypeInterface> {
    /**
     * Fixed by the constructor; it decides whether blog providers and convert show the
     * publish-state tag instead of the author avatar.
     */
    private boolean isUserContentType = false;
    /**
     * Padding for the publish-state tag, converted once from 10dp horizontal and 6dp vertical into
     * pixels.
     */
    private int paddingH = PxUtil.dipToPx(10f);
    private int paddingV = PxUtil.dipToPx(6f);
    private int stateColor = Color.parseColor("#F9F9F9");

    private OnBannerClickListener onBannerClickListener = null;
    /**
     * Created lazily and registered at most once, by the first setOnBannerClickListener call;
     * until then no provider handles banner rows.
     */
    private InfoBannerProvider infoBannerProvider = null;

    private int topRadiusBg = R.drawable.shape_radius_top_8_dp_white_bg;
    private int bottomRadiusBg = R.drawable.shape_radius_bottom_8_white_bg;
    private int radiusBg = R.drawable.shape_radius_8_white_bg;
    private int normalBgColor = R.color.uwa_white_FF;

    public InfoStreamListAdapter(boolean isUserContentType) {
        this.isUserContentType = isUserContentType;
        addItemProvider(new CourseTextStreamItemProvider());
        addItemProvider(new CourseVideoStreamItemProvider());
        addItemProvider(new SimpleCourseCardItemProvider());
        addItemProvider(new EmptyItemProvider());

        // The three blog providers get the same user-content flag, so they render consistently
        // with the styling convert applies afterwards.
        addItemProvider(new TextBlogStreamItemProvider(isUserContentType));
        addItemProvider(new SingleImageBlogStreamItemProvider(isUserContentType));
        addItemProvider(new MoreImageBlogStreamItemProvider(isUserContentType));

        addItemProvider(new QuestionProvider());
        addItemProvider(new AnswerProvider());
    }

    /**
     * Can be called repeatedly: only the first call adds the banner provider, and later calls just
     * replace the stored listener.
     */
    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
        if (infoBannerProvider == null) {
            infoBannerProvider = new InfoBannerProvider();
            addItemProvider(infoBannerProvider);
        }
        // The lambda reads the field at click time rather than capturing the argument, so a later
        // replacement or a null listener takes effect without rebinding.
        infoBannerProvider.setItemOnClickListener((item, position) -> {
            if (this.onBannerClickListener != null) {
                this.onBannerClickListener.onBannerClick(item, position);
            }
        });
    }

    public interface OnBannerClickListener {
        void onBannerClick(InfoBannerViewModelItem viewModelItem, int position);
    }

    /**
     * The value returned must match the type of a registered provider; otherwise the library has
     * no provider for that row.
     */
    @Override
    protected int getItemType(@NotNull List<? extends InfoStreamTypeInterface> list, int i) {
        return list.get(i).getInfoStreamType();
    }

    //推荐课程 ui效果处理
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, InfoStreamTypeInterface item) {
        // Lets the matching provider bind the row first; the styling below runs on top of that
        // binding.
        super.convert(helper, item);
        //处理推荐课程样式
        if (item instanceof FocusDataItem) {
            // Index of the last item in the whole data list, not just among focus items, so the
            // corner rounding assumes focus items make up the list.
            int lastIndex = getData().size() - 1;
            TextView tipView = helper.findView(R.id.recommend_focus_tip);
            if (tipView != null) {
                // A single-item list gets the fully rounded card and the tip; for example with
                // three items, index 0 gets top rounding and the tip, index 1 the plain
                // background, and index 2 bottom rounding.
                if (lastIndex == 0) {
                    tipView.setVisibility(View.VISIBLE);
                    helper.itemView.setBackgroundResource(radiusBg);
                } else {
                    // Looks up the item's index in the current data on every bind, so the styling
                    // follows inserts and removals once the row is rebound.
                    int itemPosition = getItemPosition(item);
                    if (itemPosition == 0) {
                        tipView.setVisibility(View.VISIBLE);
                        helper.itemView.setBackgroundResource(topRadiusBg);
                    } else if (itemPosition == lastIndex) {
                        tipView.setVisibility(View.GONE);
                        helper.itemView.setBackgroundResource(bottomRadiusBg);
                    } else {
                        tipView.setVisibility(View.GONE);
                        helper.itemView.setBackgroundResource(normalBgColor);
                    }
                }
            }
        } else if (item instanceof BannerInfoStreamViewItem) {
            // banners need no extra styling here
        } else if (item instanceof InfoStreamViewItem) {
            InfoStreamViewItem data = (InfoStreamViewItem) item;
            TextView titleView = helper.findView(R.id.info_stream_title);
            if (titleView != null) {
                titleView.setText(data.getHighLightTitle());
            }
            TextView dateView = helper.findView(R.id.info_stream_date_info);
            if (dateView != null) {
                // A non-empty tips string takes priority over the publish time in the same text
                // view.
                if (TextUtils.isEmpty(data.getTips())) {
                    dateView.setText(data.getPublishTime());
                } else {
                    dateView.setText(data.getTips());
                }
            }
            // In user-content mode rows show a publish-state tag and no avatar; otherwise they
            // show the channel avatar and leave the tag alone.
            if (isUserContentType) {
                TextView publishStateTipView = helper.findView(R.id.info_stream_publish_state_tip);
                if (publishStateTipView != null) {
                    if (data.getPublishFailedStatus()) {
                        // Visibility is only changed when it differs, so recycled rows that are
                        // already in the right state are not touched.
                        if (publishStateTipView.getVisibility() != View.VISIBLE) {
                            publishStateTipView.setVisibility(View.VISIBLE);
                        }
                        publishStateTipView.setBackgroundResource(R.drawable.shape_radius_8_ff2732_bg);
                        publishStateTipView.setText("已下架");
                        publishStateTipView.setTextColor(stateColor);
                        publishStateTipView.setTextSize(12);
                        publishStateTipView.setPadding(paddingH, paddingV, paddingH, paddingV);
                    } else {
                        if (publishStateTipView.getVisibility() != View.GONE) {
                            publishStateTipView.setVisibility(View.GONE);
                        }
                    }
                }
                // Hidden explicitly because a recycled view may have shown an avatar before.
                ImageView userHeadView = helper.findView(R.id.info_stream_user_head);
                if (userHeadView != null) {
                    userHeadView.setVisibility(View.GONE);
                }
            } else {
                // Visibility is set back every time, since a recycled row may have been hidden
                // earlier.
                ImageView userHeadView = helper.findView(R.id.info_stream_user_head);
                if (userHeadView != null) {
                    userHeadView.setVisibility(View.VISIBLE);
                    userHeadView.setBackgroundResource(R.drawable.shape_blog_user_bg);
                    ImageLoaderUtil.loadUserHead(data.getChannelAvatar(), userHeadView);
                }
            }
        }
    }

    /**
     * Removes at most one row: the first QuestionItem whose id equals questionId; other item types
     * are skipped.
     */
    public void removeQuestionItem(String questionId) {
        // A null or empty id returns without searching.
        if (EmptyHelper.isEmpty(questionId)) {
            return;
        }
        try {
            List<InfoStreamTypeInterface> data = getData();
            int removeIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                InfoStreamTypeInterface type = data.get(i);
                if (type instanceof QuestionItem) {
                    QuestionItem questionType = (QuestionItem) type;
                    if (questionId.equals(questionType.getQuestionId())) {
                        removeIndex = i;
                        break;
                    }
                }
            }
            // A removeIndex of -1 means no match, and the list is left unchanged.
            if (removeIndex > -1) {
                removeAt(removeIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
