package com.syvibex.mproduct.Chat.UsefulExpressions;

import java.io.Serializable;

/**
 * One frequently used chat phrase: its server id and text. Passed between the list and the edit
 * screen as an intent extra, so the text is kept as a String.
 */
public class UsefulExpressionEntryModel implements Serializable {
    private String id;
    /**
     * Starts empty and is never null.
     */
    private String content = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        // Null becomes "". toString drops any styling spans of the text.
        this.content = content == null ? "" : content.toString();
    }
}
