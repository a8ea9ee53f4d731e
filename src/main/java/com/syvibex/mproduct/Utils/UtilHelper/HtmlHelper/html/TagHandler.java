package com.syvibex.mproduct.Utils.UtilHelper.HtmlHelper.html;

import java.util.Map;

/**
 * Holder of the attributes read from an HTML tag, attached to the text it marks.
 */
public class TagHandler {

    public static class AttributeSpan {
        /**
         * The map is stored as passed, so later changes to it show through the span.
         */
        public final Map<String, String> attrs;

        public AttributeSpan(Map<String, String> attrs) {
            this.attrs = attrs;
        }
    }
}
