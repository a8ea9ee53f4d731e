/*
 * Holds one row's data: a text, an image resource id and a click listener. itemClick() only
 * forwards to the listener passed in, so a null listener makes it throw NullPointerException.
 */
package com.syvibex.mproduct.View.center.agreements;

public class AgreementListItem {
    private String tipText;
    private int imageDetailsSrcId;
    /**
     * Final, so the click action is fixed when the item is built and is shared by all clicks on
     * it.
     */
    private final AgreementListItemListener agreementListItemListener;

    public AgreementListItem(String tipText, int imageDetailsSrcId,
                             AgreementListItemListener agreementListItemListener) {
        this.tipText = tipText;
        this.imageDetailsSrcId = imageDetailsSrcId;
        this.agreementListItemListener = agreementListItemListener;
    }

    public void itemClick() {
        agreementListItemListener.itemClick();
    }

    public interface AgreementListItemListener {
        void itemClick();
    }

    public String getTipText() {
        return tipText;
    }

    public int getImageDetailsSrcId() {
        return imageDetailsSrcId;
    }
}
