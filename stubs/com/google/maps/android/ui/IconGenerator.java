// Stand-in for com.google.maps.android.ui.IconGenerator (android-maps-utils; see
// clustering.ClusterManager): draws a content view inside a white rounded bubble into a bitmap,
// for use as a marker icon.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class IconGenerator {
    private final FrameLayout container;

    public IconGenerator(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        container = new FrameLayout(context);
        // The bubble is a plain white rounded rectangle with no pointer, unlike the library's
        // default style, whose bubble has a small tail pointing down.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.WHITE);
        bubble.setCornerRadius(4 * density);
        container.setBackground(bubble);
        int padding = Math.round(2 * density);
        container.setPadding(padding, padding, padding, padding);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            container.addView(contentView);
        }
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int width = Math.max(1, container.getMeasuredWidth());
        int height = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
