/*
 * Shows rich-text paragraphs of mission content for view type 4. If the ContentRichTextItem has
 * plain text, that text is set as is. Otherwise the item's styled text list is turned into a span
 * by RichTextHelper. After either branch, the item's line height is applied as extra line spacing.
 */
package com.syvibex.mproduct.Edu.Knowledge.MissionContent.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.AbstractMissionContentItem;
import com.syvibex.mproduct.Edu.Knowledge.MissionContent.item.ContentRichTextItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.RichTextHelper.RichTextHelper;

public class ContentRichTextProvider extends BaseItemProvider<AbstractMissionContentItem> {

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_learn_content_rich_text;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractMissionContentItem iItem) {
        if(iItem instanceof ContentRichTextItem) {
            ContentRichTextItem item = (ContentRichTextItem) iItem;
            TextView textView = helper.findView(R.id.textView91);
            if (textView != null) {
                // Plain text takes priority, so the span list is used only when the text is null
                // or empty. LinkMovementMethod is set in that case so that clickable spans in the
                // styled text respond to taps.
                if (TextUtils.isEmpty(item.getText())) {
                    textView.setText(RichTextHelper.getSpanFromListText(item.getRichStyleTextList()));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    textView.setText(item.getText());
                }

                // The line height is added as extra spacing in pixels between lines, and the
                // multiplier of 1.0 leaves the font's own spacing unchanged.
                textView.setLineSpacing(item.getLineHeight(), 1.0f);
            }
        }
    }
}
