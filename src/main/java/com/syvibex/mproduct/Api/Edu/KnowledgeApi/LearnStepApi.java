/*
 * Fetches the contents of one step with an HTTP GET through the recruitment base API, keyed by the
 * stepId string set on LearnStepRequestBean. The parsed LearnStepResultBean holds a list of
 * ContentsBean entries, a ToolbarBean and a TraceDataBean carrying a stepId. Each entry can hold a
 * text header, a MissionCardBean and a RichCardBean. Both cards hold lists of the same
 * RichCardContentsBean, whose parts are an image, a rich text with RichStyleText items, a header
 * string, a shelf of clips and a video.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Utils.RichTextHelper.RichStyleText;

import java.util.HashMap;
import java.util.List;

/**
 * Gets the content cards of one learning-path step.
 */
public class LearnStepApi extends BaseUwaRecruitmentApi {
    public void getLearnStepData(LearnStepRequestBean requestBean, UwaRecruitmentApiCallback<LearnStepResultBean> callback) {
        // The query map holds only stepId and is built afresh on each call.
        requestDataWithHttpGet(UwaApiNames.EDU_KNOWLEDGE_LEARN_MISSION_STEP, requestBean.getParams(), LearnStepResultBean.class, callback);
    }

    /**
     * Separate from LearnPathApi.ContentsBean despite the shared simple name. Any of its three
     * fields may be null when the response omits it, so callers test each getter.
     */
    public static class ContentsBean {
        @SerializedName("missionCard")
        private MissionCardBean missionCard;
        @SerializedName("richCard")
        private RichCardBean richCard;
        @SerializedName("textHeader")
        private String textHeader;

        public MissionCardBean getMissionCard() {
            return missionCard;
        }

        public RichCardBean getRichCard() {
            return richCard;
        }

        public String getTextHeader() {
            return textHeader;
        }
    }

    public static class LearnStepRequestBean {
        @SerializedName("stepId")
        private String stepId;

        public void setStepId(String stepId) {
            this.stepId = stepId;
        }

        /**
         * Returns a new single-key map, for example {stepId=s1} after setStepId("s1"); an unset
         * stepId still adds the key with a null value.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("stepId", stepId);
            return params;
        }
    }

    public static class LearnStepResultBean {
        @SerializedName("contents")
        private List<ContentsBean> contents;
        /**
         * The unqualified ToolbarBean resolves to this class's own nested ToolbarBean.
         * LearnPathApi.ToolbarBean is a different type with the same fields, so an object of one
         * cannot be passed where the other is expected.
         */
        @SerializedName("toolbar")
        private ToolbarBean toolbar;
        @SerializedName("traceData")
        private LearnStepResultBean.TraceDataBean traceData;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public ToolbarBean getToolbar() {
            return toolbar;
        }

        public LearnStepResultBean.TraceDataBean getTraceData() {
            return traceData;
        }

        public static class TraceDataBean {
            /**
             * stepId comes back as a string and can be compared directly with the stepId sent in
             * the request.
             */
            @SerializedName("stepId")
            private String stepId;

            public String getStepId() {
                return stepId;
            }
        }
    }

    /**
     * Shares RichCardContentsBean with RichCardBean, so code handling content parts works for both
     * cards; it adds a text field that RichCardBean lacks.
     */
    public static class MissionCardBean {
        @SerializedName("contents")
        private List<RichCardContentsBean> contents;
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public List<RichCardContentsBean> getContents() {
            return contents;
        }

        public String getText() {
            return text;
        }
    }

    public static class RichCardBean {
        @SerializedName("contents")
        private List<RichCardContentsBean> contents;
        @SerializedName("title")
        private String title;

        public List<RichCardContentsBean> getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Each part has five slots that the response may or may not fill, and unfilled ones are null.
     * ImageBean and VideoBean are nested here, while RichTextBean and ShelfBean are top-level in
     * LearnStepApi.
     */
    public static class RichCardContentsBean {
        @SerializedName("image")
        private RichCardContentsBean.ImageBean image;
        @SerializedName("richText")
        private RichTextBean richText;
        @SerializedName("richTextHeader")
        private String richTextHeader;
        @SerializedName("shelf")
        private ShelfBean shelf;
        @SerializedName("video")
        private RichCardContentsBean.VideoBean video;

        public RichCardContentsBean.ImageBean getImage() {
            return image;
        }

        public RichTextBean getRichText() {
            return richText;
        }

        public String getRichTextHeader() {
            return richTextHeader;
        }

        public ShelfBean getShelf() {
            return shelf;
        }

        public RichCardContentsBean.VideoBean getVideo() {
            return video;
        }

        public static class ImageBean {
            /**
             * height and width are strings, so they must be parsed, for example with
             * Integer.parseInt, before use in size calculations; a null or non-numeric value makes
             * parseInt throw NumberFormatException.
             */
            @SerializedName("height")
            private String height;
            @SerializedName("url")
            private String url;
            @SerializedName("width")
            private String width;

            public String getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public String getWidth() {
                return width;
            }
        }

        public static class VideoBean {
            @SerializedName("title")
            private String title;
            @SerializedName("videoCoverUrl")
            private String videoCoverUrl;
            @SerializedName("videoUrl")
            private String videoUrl;

            public String getTitle() {
                return title;
            }

            public String getVideoCoverUrl() {
                return videoCoverUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }

    public static class RichTextBean {
        /**
         * lineHeight is also a string; richStyleTextList holds RichStyleText items next to the
         * plain text field.
         */
        @SerializedName("lineHeight")
        private String lineHeight;
        @SerializedName("richStyleTextList")
        private List<RichStyleText> richStyleTextList;
        @SerializedName("text")
        private String text;

        public String getLineHeight() {
            return lineHeight;
        }

        public List<RichStyleText> getRichStyleTextList() {
            return richStyleTextList;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * A titled row of ShelfContentsBean items, each wrapping one ClipBean.
     */
    public static class ShelfBean {
        @SerializedName("contents")
        private List<ShelfContentsBean> contents;
        @SerializedName("title")
        private String title;

        public List<ShelfContentsBean> getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ShelfContentsBean {
        @SerializedName("clip")
        private ShelfContentsBean.ClipBean clip;

        public ShelfContentsBean.ClipBean getClip() {
            return clip;
        }

        public static class ClipBean {
            /**
             * endpoint uses the EndPoint type from the InfoStream package rather than a type of
             * this file.
             */
            @SerializedName("endpoint")
            private EndPoint endpoint;
            @SerializedName("metaText")
            private String metaText;
            @SerializedName("style")
            private String style;
            @SerializedName("text")
            private String text;
            /**
             * thumbnail is a list of strings, not a single one; take the first element only after
             * checking that the list is non-null and non-empty.
             */
            @SerializedName("thumbnail")
            private List<String> thumbnail;
            @SerializedName("title")
            private String title;

            public EndPoint getEndpoint() {
                return endpoint;
            }

            public String getMetaText() {
                return metaText;
            }

            public String getStyle() {
                return style;
            }

            public String getText() {
                return text;
            }

            public List<String> getThumbnail() {
                return thumbnail;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    public static class ToolbarBean {
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }
}
