/*
 * Binds the setUrlLink layout attribute, handing the URL string and the ImageView unchanged to
 * ImageLoaderUtil.loadImage with no null or empty check here.
 */
package com.syvibex.mproduct.widgets.bind_adapter;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.syvibex.mproduct.Utils.ImageLoaderUtil;

/**
 * ImageView适配器
 */
public class ImageViewBindAdapter {
    //设置图片
    @BindingAdapter(value = {"setUrlLink"})
    public static void setImageUrlLink(ImageView imageView, String imgUrl) {
        ImageLoaderUtil.loadImage(imgUrl, imageView);
    }
}
