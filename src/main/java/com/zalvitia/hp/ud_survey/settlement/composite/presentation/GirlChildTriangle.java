/*
 * Draws a fixed-size tile showing a background drawable, a member picture centred in its lower
 * half and the member's name wrapped and centred near the bottom edge. The constructor loads the
 * background, makes sure the class-wide fallback picture exists and sets up the text paint, so
 * these are ready before any draw. setMemberData stores the name and picture and asks for a
 * redraw, and drawShape then paints the background, picture and text in that order, each over the
 * last.
 */
package com.zalvitia.hp.ud_survey.settlement.composite.presentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zalvitia.hp.ud_survey.R;

public class GirlChildTriangle extends ShapeView {

    private Bitmap memberBitmap;
    private String memberName = "";
    private final Drawable bgDrawable;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Static, so it is built once on first construction and shared by every instance after that.
     */
    private static Bitmap defaultMaleBitmap;

    public GirlChildTriangle(Context context) {
        super(context);
        bgDrawable = ContextCompat.getDrawable(context, R.drawable.girl_child);
        loadDefaultMaleBitmap();
        setupTextPaint();
    }

    private void loadDefaultMaleBitmap() {
        if (defaultMaleBitmap == null) {
            Drawable maleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_female);
            if (maleDrawable != null) {
                defaultMaleBitmap = drawableToBitmap(maleDrawable);
            } else {
                // Without a drawable, the fallback is a 150x150 bitmap holding a grey circle of
                // radius 70 centred at (75, 75).
                defaultMaleBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(defaultMaleBitmap);
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(0xFF777777);
                canvas.drawCircle(75, 75, 70, p);
            }
        }
    }

    private void setupTextPaint() {
        textPaint.setTextSize(32f);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setShadowLayer(3f, 0f, 0f, Color.BLACK);
    }

    @Override
    public void setMemberData(String name, Bitmap bitmap) {
        memberName = name != null ? name : "";
        // A null picture falls back to the shared default, so after this call memberBitmap is
        // never null.
        memberBitmap = bitmap != null ? bitmap : defaultMaleBitmap;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is always 360x160, whatever the measure specs from the parent ask for.
        int desiredWidth = 360;
        int desiredHeight = 160;
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    protected void drawShape(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // Before layout the width and height can be zero, so the measured size is used in their
        // place.
        if (w <= 0) w = 360;
        if (h <= 0) h = 160;

        if (bgDrawable != null) {
            bgDrawable.setBounds(0, 0, w, h);
            bgDrawable.draw(canvas);
        }

        if (memberBitmap != null) {
            // With h = 160 and w = 360, the picture is 80x80 with its centre at (180, 88),
            // spanning y 48 to 128.
            int imgSize = (int)(h * 0.5f);
            if (imgSize <= 0) imgSize = 80;
            int imgX = (w / 2);
            int imgY = (int)(h * 0.55f);

            Bitmap scaled = Bitmap.createScaledBitmap(memberBitmap, imgSize, imgSize, true);
            canvas.drawBitmap(scaled, imgX - imgSize / 2f, imgY - imgSize / 2f, null);
        }

        float usableWidth = w * 0.9f;
        float textMargin = w * 0.05f;
        float textY = h * 0.88f;

        String wrapped = wrapText(memberName, textPaint, usableWidth);
        String[] lines = wrapped.split("\n");
        // Each extra line moves the start up by 1.25 text sizes, so the last line stays at 0.88h:
        // with two lines at size 32, the first sits at 100.8 and the second at 140.8.
        textY -= (lines.length - 1) * textPaint.getTextSize() * 1.25f;
        for (String line : lines) {
            float lineWidth = textPaint.measureText(line);
            // Centres the line inside the middle 90 percent of the width, for example an offset of
            // 18 when w = 360.
            float x = ((usableWidth - lineWidth) / 2f) + textMargin;
            canvas.drawText(line, x, textY, textPaint);
            textY += textPaint.getTextSize() * 1.25f;
        }
    }

    private String wrapText(String text, Paint paint, float maxWidth) {
        String[] words = text.split(" ");
        StringBuilder result = new StringBuilder();
        String line = "";
        for (String word : words) {
            // Words are added while the line fits; a word wider than maxWidth is never split and
            // goes on a line of its own.
            String test = line.isEmpty() ? word : line + " " + word;
            float width = paint.measureText(test);
            if (width > maxWidth) {
                result.append(line).append("\n");
                line = word;
            } else {
                line = test;
            }
        }
        result.append(line);
        return result.toString();
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned rather than a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours, are drawn at 200x200.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
