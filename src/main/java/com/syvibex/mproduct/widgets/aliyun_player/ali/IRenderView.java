package com.syvibex.mproduct.widgets.aliyun_player.ali;

import android.view.Surface;
import android.view.View;

/**
 * 视图创建监听
 */
public interface IRenderView {

    /**
     * 添加一个渲染回调
     */
    void addRenderCallback(IRenderCallback callback);

    /**
     * 返回渲染视图
     */
    View getView();

    /**
     * 渲染回调
     */
    interface IRenderCallback {

        /**
         * surface创建
         */
        void onSurfaceCreate(Surface surface);

        /**
         * surface发生改变
         */
        void onSurfaceChanged(int width, int height);

        /**
         * surface销毁
         */
        void onSurfaceDestroyed();

    }

}
