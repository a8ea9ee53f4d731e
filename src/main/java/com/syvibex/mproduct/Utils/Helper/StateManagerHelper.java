/*
 * Announces whether new knowledge content exists by posting a KnowledgeNewEvent on the default
 * EventBus.
 */
package com.syvibex.mproduct.Utils.Helper;

import org.greenrobot.eventbus.EventBus;

public class StateManagerHelper {
    private static final String knowledgeStateKey = "knowledgeStateKey";

    /**
     * Each call posts a fresh event, so registered subscribers receive it even when the value has
     * not changed.
     */
    public static void checkHasNewKnowledgeSkill(boolean hasNew){
        KnowledgeNewEvent event = new KnowledgeNewEvent();
        event.setHasNewKnowledge(hasNew);
        EventBus.getDefault().post(event);
    }

    public static class KnowledgeNewEvent{
        boolean hasNewKnowledge = false;

        public boolean isHasNewKnowledge() {
            return hasNewKnowledge;
        }

        public void setHasNewKnowledge(boolean hasNewKnowledge) {
            this.hasNewKnowledge = hasNewKnowledge;
        }
    }
}
