/*
 * A radio button that can draw an optional left icon, an optional red-dot hint as its right
 * compound drawable, and a message bitmap painted over the button in onDraw. initAttributes reads
 * sizes, text size and padding as plain integers from XML attributes and multiplies them by the
 * AutoLayout scale; refreshView runs it again. setShowMessage switches the bitmap on or off and
 * starts a one-second animator whose value resizes the bitmap on each frame. showHint and hideHint
 * swap the right drawable, while the hintVisible flag is kept separately and only reflects what
 * setShowHint was given.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 带左侧图标、红点提示和消息图标的单选按钮
 */
@SuppressLint("AppCompatCustomView")
public class BBRadioButton extends RadioButton {
    private int paddingLeft;
    private int paddingTop;
    private int paddingBottom;
    private Drawable leftDrawable, rightDrawable;
    private int picLeftId;
    private int textSize;
    private int picSize;
    /**
     * Scaled rbHeight. When it is 0, onMeasure keeps the height the superclass measured.
     */
    private int measuredHeight;
    private int rbHeight;
    private int redHintId;
    private int hintSize;
    private boolean hintVisible;
    /**
     * Kept, together with attrs, so refreshView can rerun initAttributes with the same XML
     * attributes.
     */
    private Context context;
    private AttributeSet attrs;
    private Paint paint;
    private Bitmap bitmap;
    private boolean messageVisible;
    private Rect srcRect;
    private Rect dstRect;
    private int rtIconId;
    /**
     * Animation factor for the message bitmap's size. It is separate from the AutoLayout scale,
     * which initAttributes holds in a local that shadows this field.
     */
    float scale = 1.0f;

    public BBRadioButton(Context context) {
        this(context, null);

    }

    public BBRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initAttributes(context, attrs);
    }


    /**
     * Reads attributes and builds both compound drawables.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Local that shadows the field: this is the AutoLayout screen factor. For example, picSize
        // 40 at scale 1.5 gives the left icon 60 px bounds.
        float scale = AutoLayout.getScale();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BBRadioButton);
        picLeftId = typedArray.getResourceId(R.styleable.BBRadioButton_picLeft, picLeftId);
        // Read with getInt, so these attributes are plain numbers in design units rather than
        // dimensions. Each one falls back to the field's current value, which is 0 on first
        // construction and the previous value on refreshView.
        textSize = typedArray.getInt(R.styleable.BBRadioButton_tSize, textSize);
        picSize = typedArray.getInt(R.styleable.BBRadioButton_picSize, picSize);
        rbHeight = typedArray.getInt(R.styleable.BBRadioButton_rbHeight, rbHeight);
        paddingLeft = typedArray.getInt(R.styleable.BBRadioButton_paddingleft, paddingLeft);
        paddingTop = typedArray.getInt(R.styleable.BBRadioButton_paddingtop, paddingTop);
        paddingBottom = typedArray.getInt(R.styleable.BBRadioButton_paddingbottom, paddingBottom);
        // Falls back to pc_icon_message when rtIcon is absent, so the decodeResource call below
        // has a resource to decode even without the attribute.
        rtIconId = typedArray.getResourceId(R.styleable.BBRadioButton_rtIcon,R.drawable.pc_icon_message);

        measuredHeight = (int) (this.rbHeight * scale);
        // Without picLeft or redHint (a button built in code) the button has no such icon.
        leftDrawable = picLeftId == 0 ? null : ContextCompat.getDrawable(BBHelper.getApplication(), picLeftId);
        int picSize = (int) (this.picSize * scale);
        if (leftDrawable != null) leftDrawable.setBounds(0, 0, picSize, picSize);
        redHintId = typedArray.getResourceId(R.styleable.BBRadioButton_redHint, redHintId);
        hintSize = typedArray.getInt(R.styleable.BBRadioButton_hintSize, hintSize);
        // redHint and hintSize are read just above this; any new attribute must also be read
        // before recycle.
        typedArray.recycle();
        rightDrawable = redHintId == 0 ? null : ContextCompat.getDrawable(BBHelper.getApplication(), redHintId);
        int size = (int) (this.hintSize * scale);
        // The bounds run from -size to size/3, which puts the dot above and left of the drawable's
        // origin. For example, hintSize 30 at scale 1 spans -30..10 on both axes, a 40 px square.
        if (rightDrawable != null) rightDrawable.setBounds(-size, -size, size / 3, size / 3);
        // Only the left icon is set here; the red dot appears once showHint is called.
        setCompoundDrawables(leftDrawable, null, null, null);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize * scale);
        // Right padding is always 0; only left, top and bottom come from attributes.
        this.setPadding((int) (paddingLeft * scale), (int) (paddingTop * scale), 0, (int) (paddingBottom * scale));

        // Decoded on every initAttributes call, so refreshView also replaces the bitmap that
        // onDraw uses.
        bitmap = BitmapFactory.decodeResource(getResources(), rtIconId);
        paint = new Paint();
        srcRect = new Rect();
        dstRect = new Rect();
    }

    public boolean getShowMessage() {
        return messageVisible;
    }

    /**
     * 隐藏红点
     */
    public void hideHint() {
        setCompoundDrawables(leftDrawable, null, null, null);
    }

    /**
     * 红点是否显示
     */
    public boolean isShowHint() {
        return this.hintVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (messageVisible) {
            paint.setStyle(Paint.Style.FILL);
            // The source rectangle is the whole bitmap, so the full image is stretched into the
            // destination rectangle.
            srcRect.set(0,0,bitmap.getWidth(),bitmap.getHeight());
            // The position is fixed in design units, with left and bottom anchored while width and
            // height follow the animation. At AutoLayout scale 1 and animation scale 1, the icon
            // spans x 80..140 and y 38..88.
            int left = (int) (80*AutoLayout.getScale());
            int bottom = (int) (88*AutoLayout.getScale());
            int top = bottom - (int) (50*AutoLayout.getScale()*scale);
            int right =  left + (int) (60*AutoLayout.getScale()*scale);
            dstRect.set(left,top,right,bottom);
            canvas.drawBitmap(bitmap,srcRect,dstRect,paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the height only when rbHeight was given; the measured width is kept either
        // way.
        if (measuredHeight > 0) {
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        }
    }

    public void refreshView(){
        initAttributes(context,attrs);
    }


    public void setShowHint(boolean visible) {
        // Only records the flag for isShowHint. Drawing the dot takes a call to showHint.
        this.hintVisible = visible;
    }

    public void setShowMessage(boolean visible) {
        this.messageVisible = visible;
        // Animates on hide as well, but onDraw draws nothing once messageVisible is false.
        startAnimator();
    }

    /**
     * 显示红点
     */
    public void showHint() {
        setCompoundDrawables(leftDrawable, null, rightDrawable, null);
    }

    public void startAnimator() {
        // Shrinks to half size, overshoots to 1.3 and settles back at 1 over 1000 ms. Each update
        // stores the value in scale and invalidates the view so that onDraw redraws the bitmap.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1,0.5f,1.3f,1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
}
