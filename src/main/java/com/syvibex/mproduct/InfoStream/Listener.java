/*
 * Groups small generic callback interfaces for clicks and events, each passing back the item
 * involved; AgreeClick and DoubleSelectClick pair two callbacks whose arguments may have different
 * types.
 */
package com.syvibex.mproduct.InfoStream;

import android.view.View;

public interface Listener {

    interface ViewDataClick<I> {
        void onClick(View view, I item);
    }

    interface DataClick<I> {
        void onClick(I item);
    }

    interface AgreeClick<I,E> {
        void onAgreeClick(I agree);
        void onRefusedClick(E refuse);
    }

    interface DoubleSelectClick<I, E> {
        void onFirstClick(I data);
        void onSecondClick(E data);
    }

    interface ViewListener<I> {
        void onListener(I item);
    }

    interface PositionClick<I> {
        void onClick(int position, I item);
    }

    interface CallBack<I> {
        void onCall(I item);
    }
}
