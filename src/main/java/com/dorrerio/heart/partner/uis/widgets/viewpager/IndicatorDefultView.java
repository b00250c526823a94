/*
 * Draws a checkable page-indicator dot as a filled circle centred in the view, in one colour when
 * checked and another when not. setHasSelector(true) skips the circle and leaves drawing to the
 * text view itself.
 */
package com.dorrerio.heart.partner.uis.widgets.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.Gravity;

public class IndicatorDefultView extends AppCompatCheckedTextView {
    private Paint paint;
    private float width,height,radius;
    private boolean isHasSelector=false ;

    public IndicatorDefultView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
    }
public void setHasSelector(boolean hasSelector){
        isHasSelector=hasSelector;

}
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (isHasSelector)
            return;
       // Size and radius are taken once, on the first draw while width is still 0. A view wider
       // than tall uses its height: 20×10 gives radius 5. Otherwise it uses the width minus 4:
       // 10×20 gives (10 − 4)/2 = 3.
       if(width==0){
            width=this.getWidth();
            height=this.getHeight();
            radius = width>height?height:width-4;
            radius = radius/2;
        }

        if(isChecked()){
            paint.setColor(0xFF26BAFF);
            canvas.drawCircle(width/2,height/2,radius,paint);
        }else {
            paint.setColor(0xFFBDEAFF);
            canvas.drawCircle(width/2,height/2,radius,paint);
        }
    }
    @Override
    public void setChecked(boolean checked) {
        // Redraws only when the checked state actually changes.
        if (isChecked() != checked) {
            invalidate();
        }
        super.setChecked(checked);
    }

}
