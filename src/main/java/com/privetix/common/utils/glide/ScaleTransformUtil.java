package com.privetix.common.utils.glide;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Target that sets the view's height so the bitmap keeps its aspect ratio at the view's current
 * width.
 */
public class ScaleTransformUtil extends BitmapImageViewTarget {
    public ScaleTransformUtil(ImageView view) {
        super(view);
    }

    /**
     * 此方法用于接收加载下来的原始图片，并且对图片进行操作
     * 此示例中是根据imageView的宽度来同比例设置imageView的高度
     *
     * @param resource 加载回来的原始bitmap资源
     */
    @Override
    protected void setResource(Bitmap resource) {
        super.setResource(resource);
        // Glide clears the view with null when a load starts; there is nothing to measure then
        if (resource == null) {
            return;
        }
        //将原图放入
        view.setImageBitmap(resource);
        //根据imageView宽度来获得高度
        int bitmapWidth = resource.getWidth();
        int bitmapHeight = resource.getHeight();
        //设置imageView的高度
        double viewWidth = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // For example, a 400x300 bitmap in an 800-wide view gives a height of 300 * 800 / 400 =
        // 600. The 0.1 factors cancel out.
        lp.height = (int) (bitmapHeight * ((float) (viewWidth * 0.1) / (float) (bitmapWidth * 0.1)));
        view.setLayoutParams(lp);
    }
}
