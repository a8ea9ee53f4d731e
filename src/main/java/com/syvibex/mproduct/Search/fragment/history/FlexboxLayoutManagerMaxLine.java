/*
 * A FlexboxLayoutManager that caps the number of laid-out flex lines and computes an item index
 * near the end of the last visible line. getFlexLinesInternal drops lines past maxShowLines and
 * records in haseMore whether any were dropped. getLastIndex combines maxShowLines with maxLinePx
 * and insertViewWidth, which the setters supply, to find that index.
 */
package com.syvibex.mproduct.Search.fragment.history;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexboxLayoutManagerMaxLine extends FlexboxLayoutManager {
    private List<FlexLine> showFlexLines;

    private boolean haseMore = false;
    private int maxShowLines = -1;

    private int maxLinePx = 0;
    private int insertViewWidth = 0;

    private InsertIndexListener insertIndexListener;

    public FlexboxLayoutManagerMaxLine(Context context, int maxLines) {
        super(context);
        this.maxShowLines = maxLines;
    }

    public void setInsertIndexListener(InsertIndexListener listener) {
        insertIndexListener = listener;
    }

    public void setInsertViewWidth(int size) {
        this.insertViewWidth = size;
    }

    public void setMaxLinePx(int size) {
        this.maxLinePx = size;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        showFlexLines = super.getFlexLinesInternal();

        int tempLines = showFlexLines.size();

        //maxShowLines <= 0时，没有设置到maxLines，不进行隐藏
        if (maxShowLines > 0 && tempLines > maxShowLines) {
            haseMore = true;
        } else {
            haseMore = false;
        }

        //移除超出maxShowLines的行
        if (haseMore) {
            showFlexLines.subList(maxShowLines, tempLines).clear();
        }
        return showFlexLines;
    }

    public int getLastIndex(List<FlexLine> lines) {
        int index = 0;
        try {
            if (null != lines) {
                int tempLines = 0;                      //计算已遍历的lines
                for (FlexLine flexLine : lines) {
                    tempLines++;

                    // Example: maxShowLines 2, lines of 4 and 5 items, maxLinePx 300. If the
                    // second line's main size of 280 plus an insertViewWidth of 40 exceeds 300,
                    // the result is 4 + 5 - 2 = 7, otherwise 4 + 5 - 1 = 8. With fewer lines than
                    // the cap the sum of all counts is returned, and any exception yields 0.
                    if (tempLines >= maxShowLines) {
                        if (maxLinePx < flexLine.getMainSize()
                                + insertViewWidth
                        ) {
                            index += flexLine.getItemCount() - 2;      //内容放在最后一个位置上了，占两列
                        } else {
                            index += flexLine.getItemCount() - 1;      //减一
                        }

                        break;
                    }

                    index += flexLine.getItemCount();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            index = 0;
        }
        return index;
    }

    public interface InsertIndexListener {
        void inertIndex(int index);
    }
}
