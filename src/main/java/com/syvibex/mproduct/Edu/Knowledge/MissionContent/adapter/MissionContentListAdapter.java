/*
 * Registers one row provider per content kind, so one list can show both learning-path task cards
 * and article pieces. When the list needs a row, getItemType reads the type stored on the item,
 * and the library picks the provider whose getItemViewType equals it; that provider inflates its
 * layout and binds the row in convert. The two video providers share the video helper and option
 * builder passed in by the owning fragment.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;

import java.util.List;

public class MissionContentListAdapter extends BaseProviderMultiAdapter<AbstractMissionContentItem> {
    /**
     * The owning fragment compares this with the video helper's play tag to tell whether the
     * playing video comes from this list before it moves or releases the player.
     */
    public static final String TAG = "MissionContentListAdapter";
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public MissionContentListAdapter(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        //feed 列表
        // 学习路径-任务
        addItemProvider(new MissionCardTitleProvider());
        addItemProvider(new MissionCardRichTextProvider());
        addItemProvider(new MissionCardImageProvider());
        addItemProvider(new MissionCardDivideProvider());
        // Gets the same helper and builder as the article video provider below, so both kinds of
        // video row drive the one player created by the fragment.
        addItemProvider(new MissionCardVideoProvider(smallVideoHelper, gsySmallVideoHelperBuilder));

        //文章
        addItemProvider(new TextHeaderProvider());
        addItemProvider(new ContentTitleProvider());
        addItemProvider(new ContentRichTitleProvider());
        addItemProvider(new ContentRichTextProvider());
        addItemProvider(new ContentImageProvider());
        addItemProvider(new ShelfTitleItemProvider());
        addItemProvider(new ShelfLeftImageItemProvider());
        addItemProvider(new ShelfRightImageItemProvider());
        addItemProvider(new ShelfTextItemProvider());
        addItemProvider(new ContentBottomDivideProvider());
        addItemProvider(new ContentVideoProvider(smallVideoHelper, gsySmallVideoHelperBuilder));
    }

    @Override
    protected int getItemType(List<? extends AbstractMissionContentItem> data, int position) {
        // The type comes from the item itself, so each item's getItemType must equal the
        // getItemViewType of a provider registered above.
        return data.get(position).getItemType();
    }
}
