/*
 * Draws five stars left to right, filled for the first rank stars and plain for the rest. Both
 * bitmaps are decoded once at construction. bitmapWidth comes from the plain star, and onDraw
 * spaces all five stars by it plus the margin.
 */
package com.fenvetia.android.app.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.garlavan.android.R;

public class CustomRank extends View {
    private Bitmap normalRank,checkedRank;
    private int bitmapWidth;
    /**
     * Horizontal gap after each star, in canvas units.
     */
    private int margin = 5;
    private int rank = 4;// 0-5

    public CustomRank(Context context) {
        super(context);
        initView();
    }

    public CustomRank(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomRank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        normalRank = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_my_collection_star_normal);
        checkedRank = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_my_collection_star_pressed);
        // Both stars are spaced by this one width, so the two images should be the same size.
        bitmapWidth = normalRank.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0, top = 0;

        for (int i = 1; i <= 5; i++) {
            // Left is set from the star's index, so the first star starts at 0. With width 40 and
            // margin 5, stars start at 0, 45, 90, 135 and 180.
            left = (i - 1) * (bitmapWidth + margin);
            // i runs from 1, so rank 4 fills stars 1 to 4 and leaves star 5 plain, while rank 0
            // leaves every star plain.
            Bitmap bitmap = i > rank ? normalRank : checkedRank;
            canvas.drawBitmap(bitmap, left, top, null);
        }
    }
}
