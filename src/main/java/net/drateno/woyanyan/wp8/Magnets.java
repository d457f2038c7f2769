/*
 * Custom tile view that draws an icon, a centered label below it and, optionally, a corner badge.
 * The two-argument constructor reads the tile's settings from XML attributes. Every onLayout then
 * runs layoutImages, which recomputes the icon and badge rectangles, the text position and the
 * paint, and decodes both bitmaps. onDraw only paints what layoutImages prepared, and any
 * exception it hits while drawing is swallowed.
 */
package net.drateno.woyanyan.wp8;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ResourceIds;
import net.drateno.woyanyan.image.BitmapUtils;
import net.drateno.woyanyan.util.JsonUtil;

public class Magnets extends View {
    private int hotResId, iconResId;
    private String label;
    private int textColor, textSize, iconPadding;
    private boolean hotEnabled, compact;

    private Rect imageRect;
    private int textX;
    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    private boolean imageAlignRight;
    private int padding;
    private Rect autoRect;
    private Bitmap hotBitmap;
    private Bitmap iconBitmap;
    private boolean ready;

    public Magnets(Context context) {
        super(context);
    }

    public Magnets(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Magnets);
        // Each attribute is read at its position in the ResourceIds.Magnets array.
        iconResId = array.getResourceId(ResourceIds.Magnets_imageResId, R.drawable.app_icon2);
        label = array.getString(ResourceIds.Magnets_text);
        textColor = array.getColor(ResourceIds.Magnets_textColor, Color.WHITE);
        textSize = array.getDimensionPixelSize(ResourceIds.Magnets_textSize, 12);
        imageAlignRight = array.getBoolean(ResourceIds.Magnets_imageAlignRight, false);
        iconPadding = array.getDimensionPixelSize(ResourceIds.Magnets_imageAlignRightMargin, 20);
        hotEnabled = array.getBoolean(ResourceIds.Magnets_hotImageNeeded, false);
        hotResId = array.getResourceId(ResourceIds.Magnets_hotImageRes, R.drawable.hot);
        compact = array.getBoolean(ResourceIds.Magnets_smallStyle, false);
        // Recycled after the last read, since the TypedArray must not be used afterwards.
        array.recycle();
    }

    /**
     * Set the dimensions, then scale the content
     */
    private void layoutImages() {
        // scale the view
        padding = JsonUtil.dipToPx(getContext(), 10f);
        viewWidth = getWidth();
        viewHeight = getHeight();
        setClickable(true);
        ready = false;
        // The badge is a square at the top-left corner, 2/5 of the shorter side. For example, a
        // 300×200 view gets an 80×80 badge.
        if (hotEnabled) {
            int ww = viewWidth;
            int hh = viewHeight;
            if (ww > hh) {
                autoRect = new Rect(0, 0, hh * 2 / 5, hh * 2 / 5);
            } else {
                autoRect = new Rect(0, 0, ww * 2 / 5, ww * 2 / 5);
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, which is
        // enough to get the icon's aspect ratio.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), iconResId, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        int cropHeight = 0;
        int imageTop = 0;
        // Icon height and top depend on the style. For a height of 200, the normal style gives
        // 133*7/10 = 93 px starting at top 33, and the compact style gives 133*7/15 = 62 px
        // starting at top 50.
        if (!compact) {
            cropHeight = ((viewHeight * 2 / 3) * 7 / 10);
            imageTop = viewHeight / 6;
        } else {
            cropHeight = ((viewHeight * 2 / 3) * 7 / 15);
            imageTop = viewHeight / 4;
        }
        // The width keeps the source aspect ratio and the icon is centered. A 96×96 source at
        // height 93 in a 300-wide view gets width 93 and left (300-93)/2 = 103.
        int imageWidth = (srcWidth * cropHeight) / srcHeight;
        int imageLeft = (viewWidth - imageWidth) / 2;
        imageRect = new Rect(imageLeft, imageTop, imageLeft + imageWidth, imageTop + cropHeight);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor == 0 ? Color.WHITE : textColor);
        // The label size is a fixed 13sp, converted to pixels with the display metrics.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        int width = (int) paint.measureText(label);
        // Centers the measured label horizontally. A label wider than the view gives a negative x.
        textX = (viewWidth - width) / 2;
        // Both bitmaps are decoded again on every layout pass.
        hotBitmap = BitmapUtils.decodeSampled(getResources(), hotResId, 100, 99);
        iconBitmap = BitmapUtils.decodeResource(getResources(), iconResId);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Any exception is caught, so canvas.restore still runs. One case is when onDraw comes
        // before layoutImages has set the bitmaps.
        try {
            if (hotEnabled)
                canvas.drawBitmap(hotBitmap, null, autoRect, paint);
            canvas.drawBitmap(iconBitmap, null, imageRect, paint);
            // The baseline sits 1.5 × padding below the icon; with padding at 30 px, that is 45
            // px.
            canvas.drawText(label, textX, imageRect.bottom + padding * 15 / 10, paint);
        } catch (Exception e) {
            // drawing failures are ignored
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs here because the view has its final size at this point, and layoutImages reads
        // getWidth and getHeight.
        layoutImages();
    }
}
