package com.zalvitia.hp.ud_survey.settlement.composite.presentation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** A family member's node in the tree: each shape draws the member's name and picture its own way. */
public abstract class ShapeView extends View {

    public ShapeView(Context context) {
        super(context);
    }

    public abstract void setMemberData(String name, Bitmap bitmap);

    protected abstract void drawShape(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawShape(canvas);
    }
}
