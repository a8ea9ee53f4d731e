/*
 * Shows rich-text paragraphs inside mission cards for view type 11. If the MissionCardRichTextItem
 * has plain text, that text is shown. Otherwise the item's styled text list becomes a span through
 * RichTextHelper. The item's line height is then applied as extra line spacing.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.MissionCardRichTextItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;

public class MissionCardRichTextProvider extends BaseItemProvider<AbstractMissionContentItem> {

    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_mission_card_rich_text;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        if(iItem instanceof MissionCardRichTextItem) {
            MissionCardRichTextItem item = (MissionCardRichTextItem) iItem;
            TextView textView = helper.findView(R.id.textView91);
            if (textView != null) {
                // Only an empty or null text falls through to the span list. LinkMovementMethod is
                // installed in that case so that link spans can be tapped.
                if (TextUtils.isEmpty(item.getText())) {
                    textView.setText(RichTextHelper.getSpanFromListText(item.getRichStyleTextList()));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    textView.setText(item.getText());
                }

                // The item's line height is added in pixels between lines, and the multiplier of
                // 1.0 keeps the base spacing.
                textView.setLineSpacing(item.getLineHeight(), 1.0f);
            }
        }
    }
}
