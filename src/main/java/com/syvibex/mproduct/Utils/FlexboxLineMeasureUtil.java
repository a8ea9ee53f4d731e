/*
 * Predicts how a list of items will wrap when each is shown as an inflated view in lines no wider
 * than maxLayoutWidthPx, so a caller can tell which item is the last to fit on a chosen line. A
 * subclass binds each item into its view through setViewData. getLastInsertIndex first runs
 * measureResult, which inflates, binds and measures every item to build per-line widths and
 * counts. checkLastInsertIndex then walks those lines to turn a line number into an item index.
 * Views are inflated without a parent and are never attached, so only their measured widths are
 * used.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FlexboxLineMeasureUtil<T> {

    private final static String TAG = "FlexboxLineMeasureUtil";

    private Context context;

    private final int layoutId;

    private final int maxLayoutWidthPx;

    /**
     * 初始化
     * @param context 上下文
     * @param layoutId 显示文字资源
     * @param maxLayoutWidthPx 明细数据的容器最大宽度
     */
    public FlexboxLineMeasureUtil(Context context , int layoutId , int maxLayoutWidthPx){

        this.context = context;

        this.layoutId = layoutId;

        this.maxLayoutWidthPx = maxLayoutWidthPx;

    }

    /**
     * 文字内容
     * @param tagLayout 该View
     * @param t 限定T数据
     * @return
     */
    protected abstract View setViewData(T t , View tagLayout);

    /**
     * 测量方法
     * @param alDatas 明细数据
     * @param margin 每项附加的间距
     * @return 每行的宽度与记录数
     */
    private List<LineInfo> measureResult(List<T> alDatas , int margin){

        // AT_MOST lets each view report its natural width up to the row limit. The height limit
        // only bounds measurement, and the resulting height is not used.
        final int widthMeasureSpecStatic = View.MeasureSpec.makeMeasureSpec(this.maxLayoutWidthPx, View.MeasureSpec.AT_MOST);

        final int heightMeasureSpecStatic = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST);

        List<LineInfo> alLineInfo = new ArrayList<>();

        int lineInfoWidth = 0 , flag = 0; //每行累计总长度(包括距离) ，每行记录数

        for (int i = 0; i < alDatas.size(); i++) {

            // 1 创建标签
            View tagLayout = getChildView(this.context , this.layoutId);

            // 2 装入数据
            tagLayout = setViewData(alDatas.get(i) , tagLayout);

            // 3 测量尺寸大小
            tagLayout.measure(widthMeasureSpecStatic, heightMeasureSpecStatic);

            // 4 累计长度
            lineInfoWidth += (tagLayout.getMeasuredWidth() + margin);

            flag++;
            // 5 判断是否需要换行
            if (lineInfoWidth > this.maxLayoutWidthPx) {

                flag -= 1;
                alLineInfo.add(new LineInfo(lineInfoWidth - (tagLayout.getMeasuredWidth() + margin) , flag));
                flag = 0;
                flag++;
                lineInfoWidth = (tagLayout.getMeasuredWidth() + margin);
            }

            // The last item always closes the row in progress; an empty list yields no rows.
            if (i == (alDatas.size() - 1)) {
                alLineInfo.add(new LineInfo(lineInfoWidth, flag));
            }
        }

        return alLineInfo;
    }

    private View getChildView(Context context , int layoutId){
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    private int checkLastInsertIndex(List<LineInfo> alLineInfo , int hang , int wenziWidth/*px*/){

        int lastIndex = 0;

        try{

            // If the items take no more rows than hang, 0 is returned.
            if (alLineInfo == null || alLineInfo.size() <= hang)
                return lastIndex;

            int hangFlag = 0;

            for (LineInfo bs:alLineInfo) {

                // Rows are counted from 1. Rows before row hang add all their items, and row hang
                // adds its count minus one, giving the zero-based index of its last item; it moves
                // back one more if the description would not fit after that row. For example, with
                // row counts 3, 4, 2, hang 2, row 2 width 280, text 50 and limit 300: 3 + 3 = 6,
                // then 280 + 50 > 300 gives 5.
                if((++hangFlag) >= hang){
                    int idx = (bs.getLineItemCount()-1);

                    if(wenziWidth > 0) {
                        if (this.maxLayoutWidthPx < (bs.getLineWidth() + wenziWidth)) {
                            idx--;
                        }
                    }

                    lastIndex += idx;

                    break;
                }else{
                    lastIndex += bs.getLineItemCount();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return lastIndex;
    }

    /**
     * 最终获取方法
     * @param alDatas 明细数据
     * @param hang 预留最后一行用于描述
     * @param textWidthPx 描述占用宽度，大于0生效
     * @param itemMargin 每项附加的间距
     * @return
     */
    public int getLastInsertIndex(List<T> alDatas , int hang , int textWidthPx , int itemMargin){

        List<LineInfo> lineInfoList = measureResult(alDatas , itemMargin);

        int lastInsertIndex = checkLastInsertIndex(lineInfoList , hang , textWidthPx);

        return lastInsertIndex;
    }

    /**
     * 行信息
     */
    public static class LineInfo{

        public LineInfo(int width , int count){
            this.lineWidth = width;
            this.lineItemCount = count;
        }

        final int lineWidth;//当前累计长度
        final int lineItemCount;//当前累计记录数
        public int getLineWidth(){
            return lineWidth;
        }

        public int getLineItemCount() {
            return lineItemCount;
        }
    }
}
