/*
 * Draws a bitmap stretched like a nine-patch: the image is cut into a grid along stretch ranges on
 * each axis, fixed cells keep their size and stretch cells take up the remaining space. Settings
 * come from XML attributes or setStretchData into leftAreas (row ranges) and topAreas (column
 * ranges). setStretchImg then derives the pixel-per-unit ratio and slices the grid into
 * drawRectList once. On each draw, handleDstData computes per-axis factors from the view size and
 * AutoLayout's scale, lays cells out row by row in design units and converts them to pixels, and
 * draw() blits each used cell.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.AutoLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格拉伸布局
 * 支持对view的宽(X)方向和高(y)方向拉伸
 */
public class NinePatchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<StretchArea> leftAreas = new ArrayList<>();//y轴方向的拉伸区域
    private final List<StretchArea> topAreas = new ArrayList<>();//x轴方向的拉伸区域
    private final List<List<DrawRect>> drawRectList = new ArrayList<>();//按顺序排列的待绘制的图像数据

    private Bitmap bitmap;//原图未适配屏幕的bitmap
    /**
     * Bitmap pixels per design unit; srcRect coordinates are unit coordinates times this value.
     */
    private float ratio;//原图宽缩放的因子
    private int originWidth;//自定义属性auto_src_width的值
    private int originHeight;//自定义属性auto_src_height的值

    public NinePatchView(Context context) {
        super(context);
        init(context, null);
    }

    public NinePatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public NinePatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attributes the view stays empty until setStretchData and setStretchImg are called
     * from code.
     */
    private void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NinePatchView);
        // Both default to 0, which setStretchImg later fills in from the bitmap.
        int oriWidth = typedArray.getInt(R.styleable.NinePatchView_auto_src_width, 0);
        int oriHeight = typedArray.getInt(R.styleable.NinePatchView_auto_src_height, 0);

        // -1 marks an absent attribute; a range is made only when start and end are both given, so
        // XML yields at most one area per axis.
        int scaleXStart = typedArray.getInt(R.styleable.NinePatchView_auto_scale_x_start, -1);
        int scaleXEnd = typedArray.getInt(R.styleable.NinePatchView_auto_scale_x_end, -1);
        List<StretchArea> left = null;
        if (scaleXStart != -1 && scaleXEnd != -1) {
            left = new ArrayList<>();
            left.add(new StretchArea(scaleXStart, scaleXEnd));
        }

        int scaleYStart = typedArray.getInt(R.styleable.NinePatchView_auto_scale_y_start, -1);
        int scaleYEnd = typedArray.getInt(R.styleable.NinePatchView_auto_scale_y_end, -1);
        List<StretchArea> top = null;
        if (scaleYStart != -1 && scaleYEnd != -1) {
            top = new ArrayList<>();
            top.add(new StretchArea(scaleYStart, scaleYEnd));
        }

        // y方向的区域用于高度拉伸，x方向的区域用于宽度拉伸
        setStretchData(oriWidth, oriHeight, top, left);
        // setStretchData must run before this, because setStretchImg slices the grid from
        // originWidth/Height and the areas; note that top, built from the y attributes, lands in
        // leftAreas and left, from the x attributes, lands in topAreas.
        Drawable drawable = typedArray.getDrawable(R.styleable.NinePatchView_auto_src);
        setStretchImg(drawable);

        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Whatever the base View draws comes first; the bitmap cells are painted on top.
        super.draw(canvas);
        if (bitmap == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        if (width == 0 || height == 0) {
            return;
        }
        // Destination rects are recomputed on every draw, so a size change needs no extra hook.
        handleDstData(width, height);
        for (List<DrawRect> list : drawRectList) {
            for (DrawRect drawRect : list) {
                // Cells whose stretch axis was dropped for lack of space are skipped.
                if (!drawRect.isUse) {
                    continue;
                }
                canvas.drawBitmap(bitmap, drawRect.srcRect, drawRect.dstRect, paint);
            }
        }
    }

    /**
     * 处理绘制时的数据
     * 1.若不拉伸区域的总宽不小于view的宽，则按比例压缩不拉伸区域，丢弃拉伸区域
     * 2.否则不拉伸区域保持原大小，拉伸区域按剩余的宽度拉伸
     */
    private void handleDstData(int width, int height) {
        // Empty until setStretchImg has sliced a bitmap.
        if (drawRectList.isEmpty()) {
            return;
        }
        float sw = AutoLayout.getScale();//屏幕适配的缩放因子
        float scaledw;
        float scaledh;//view宽高未缩放前的宽度
        float coldStretchX;//x轴可拉伸区域的缩放因子
        float coldStretchY;
        float shotStretchX;//x轴不拉伸区域的缩放因子
        float shotStretchY;
        int totalStretchWidth;
        int totalShotWidth;
        int totalStretchHeight;
        int totalShotHeight;
        //首先处理x轴的缩放因子
        if (topAreas.size() != 0) {
            // Summed in raw area units and passed through roundToUnits before being taken from
            // originWidth.
            totalStretchWidth = 0;//x轴上可拉伸区域的总宽度
            for (StretchArea topArea : topAreas) {
                int stretchWidth = topArea.end - topArea.start;
                totalStretchWidth += stretchWidth;
            }
            // Worked example, assuming AutoLayoutUtils.roundToUnits(20f) yields 20: originWidth 100 with area 40..60
            // leaves a fixed part of 80. With sw 2 and width 300, scaledw is 150 and the leftover
            // is 70, so the fixed parts stay at 1x and the area stretches 70 / 20 = 3.5x. With
            // width 120, scaledw is 60 ≤ 80, so the fixed parts shrink to 0.75x and the stretch
            // cells are dropped.
            totalShotWidth = originWidth - AutoLayoutUtils.roundToUnits(totalStretchWidth);//x轴上不拉伸区域的总宽度
            scaledw = width / sw;
            float xShotScale = scaledw - totalShotWidth;//x轴上留给拉伸区域的宽度
            if (xShotScale <= 0) {//若不拉伸区域不小于view的宽，则压缩不拉伸区域，拉伸区域丢弃
                shotStretchX = scaledw / totalShotWidth;
                coldStretchX = -1;//-1标识拉伸区域不会用到
            } else {
                shotStretchX = 1;
                coldStretchX = xShotScale / AutoLayoutUtils.roundToUnits(totalStretchWidth);
            }
        } else {//若没有拉伸区域，则整体缩放
            // With no column ranges one uniform factor maps the image's design width (bitmap width
            // / ratio) onto the view: bitmap 300 px, ratio 3, width 400 px and sw 2 give 200 / 100
            // = 2; coldStretchX is 1, but no cell has canStretchX.
            shotStretchX = width / sw / (bitmap.getWidth() / ratio);
            coldStretchX = 1;
        }
        //再处理y轴的缩放因子
        if (leftAreas.size() != 0) {
            // Same rules as the x axis, using the row ranges, originHeight and the view height.
            totalStretchHeight = 0;//y轴上可拉伸区域的总高度
            for (StretchArea rightArea : leftAreas) {
                int stretchHeight = rightArea.end - rightArea.start;
                totalStretchHeight += stretchHeight;
            }
            totalShotHeight = originHeight - AutoLayoutUtils.roundToUnits(totalStretchHeight);//y轴上不拉伸区域的总高度
            scaledh = height / sw;//view还原后的高
            float yShotScale = scaledh - totalShotHeight;//y轴上留给拉伸区域的高度
            if (yShotScale <= 0) {//若不拉伸区域不小于view的高，则压缩不拉伸区域，拉伸区域丢弃
                shotStretchY = scaledh / totalShotHeight;
                coldStretchY = -1;//-1标识拉伸区域不会用到
            } else {
                shotStretchY = 1;
                coldStretchY = yShotScale / AutoLayoutUtils.roundToUnits(totalStretchHeight);
            }
        } else {//若没有拉伸区域，则整体缩放
            // Uniform vertical factor when there are no row ranges, computed like the x case from
            // bitmap height / ratio.
            shotStretchY = height / sw / (bitmap.getHeight() / ratio);
            coldStretchY = 1;
        }
        // Cells are placed in design units: nextLeft restarts at 0 for each row, and nextTop moves
        // to the previous row's bottom.
        int nextTop = 0;//当前行的top
        for (List<DrawRect> list : drawRectList) {
            int nextLeft = 0;
            int bottom = 0;//当前行的bottom，由该行第一个可用区域决定
            for (DrawRect drawRect : list) {
                // Reset on every pass, since a cell dropped at one size may fit at another.
                drawRect.isUse = true;
                //该片区域需要拉伸，但拉伸区域被丢弃，则该区域不会被使用
                if ((drawRect.canStretchX && coldStretchX <= 0) ||
                        (drawRect.canStretchY && coldStretchY <= 0)) {
                    // nextLeft is not advanced, so the remaining fixed cells sit directly next to
                    // each other.
                    drawRect.isUse = false;
                    continue;
                }
                // Cell width is unit width times coldStretchX for stretch columns or shotStretchX
                // for fixed ones, rounded, then offset by nextLeft.
                int right = (drawRect.canStretchX ? AutoLayoutUtils.roundToUnits(drawRect.unitRect.width() * coldStretchX)
                        : AutoLayoutUtils.roundToUnits(drawRect.unitRect.width() * shotStretchX)) + nextLeft;
                // handleSrcData gives every cell in a row the same unit height and canStretchY, so
                // the first used cell sets the bottom for the whole row.
                if (bottom == 0) {
                    bottom = (drawRect.canStretchY ? AutoLayoutUtils.roundToUnits(drawRect.unitRect.height() * coldStretchY)
                            : AutoLayoutUtils.roundToUnits(drawRect.unitRect.height() * shotStretchY)) + nextTop;
                }
                // Layout stays in design units until this conversion to pixels with toPx.
                drawRect.dstRect.left = AutoLayoutUtils.toPx(nextLeft);
                drawRect.dstRect.top = AutoLayoutUtils.toPx(nextTop);
                drawRect.dstRect.right = AutoLayoutUtils.toPx(right);
                drawRect.dstRect.bottom = AutoLayoutUtils.toPx(bottom);
                nextLeft = right;
            }
            // A row whose cells were all dropped leaves bottom at 0, so nextTop stays put and the
            // row takes no height.
            if (bottom != 0) {
                nextTop = bottom;
            }
        }
    }

    /**
     * Slices the image in design units into rows of DrawRects: for each row range, a fixed-height
     * band above it plus the stretch band itself, each cut into columns by topAreas, then a final
     * band down to originHeight. Example: originWidth 100, originHeight 50, column range 40..60
     * and row range 10..30 give rows 0..10, 10..30 and 30..50, each split into columns 0..40
     * fixed, 40..60 stretch and 60..100 fixed.
     */
    private void handleSrcData() {
        if (bitmap == null) {
            return;
        }
        // Cleared so that a new image replaces the old grid instead of adding to it.
        drawRectList.clear();//清除，用于切换图时
        //按二维矩阵计算
        int currentLeft = 0;
        int currentTop = 0;
        int leftSize = leftAreas.size();
        int topSize = topAreas.size();

        // Ranges are taken in list order and currentTop jumps to each range's end, so they must be
        // ascending and non-overlapping; a fixed band is added only when there is a gap above.
        for (int i = 0; i < leftSize; i++) {
            StretchArea StretchArea = leftAreas.get(i);
            int top = StretchArea.start;
            int bottom = StretchArea.end;

            // Without column ranges each band is a single full-width cell.
            if (topSize == 0) {
                if (currentTop < top) {
                    List<DrawRect> xList = new ArrayList<>();
                    DrawRect xRect = new DrawRect(false, false, 0, currentTop, originWidth, top, ratio);
                    xList.add(xRect);
                    drawRectList.add(xList);
                }
                List<DrawRect> yList = new ArrayList<>();
                DrawRect yRect = new DrawRect(false, true, 0, top, originWidth, bottom, ratio);
                yList.add(yRect);
                drawRectList.add(yList);
            } else {
                //可能存在行上有多个列子区域
                List<DrawRect> xList = new ArrayList<>();
                List<DrawRect> yList = new ArrayList<>();

                currentLeft = 0; //已经在当前行loop，重置currentLeft，从第一片重新开始
                for (int j = 0; j < topSize; j++) {
                    StretchArea topAreaSrc = topAreas.get(j);
                    int left = topAreaSrc.start;
                    int right = topAreaSrc.end;
                    // The fixed column before this range goes into both bands so that their
                    // columns line up.
                    if (currentLeft < left) {
                        DrawRect imgHorizon = new DrawRect(false, false, currentLeft, currentTop, left, top, ratio);
                        xList.add(imgHorizon);
                        DrawRect imgvertical = new DrawRect(false, true, currentLeft, top, left, bottom, ratio);
                        yList.add(imgvertical);
                    }
                    // The stretch column: canStretchX is true in both bands, and canStretchY only
                    // in the stretch band.
                    DrawRect imgHorizon = new DrawRect(true, false, left, currentTop, right, top, ratio);
                    xList.add(imgHorizon);
                    DrawRect imgvertical = new DrawRect(true, true, left, top, right, bottom, ratio);
                    yList.add(imgvertical);
                    if (j == topSize - 1 && right < originWidth) {
                        //最后一片右侧到右边界的剩余区域
                        DrawRect imgHorizon2 = new DrawRect(false, false, right, currentTop, originWidth, top, ratio);
                        xList.add(imgHorizon2);
                        DrawRect nextRect = new DrawRect(false, true, right, top, originWidth, bottom, ratio);
                        yList.add(nextRect);
                    }
                    currentLeft = right;
                }
                // The fixed band is added before the stretch band, which keeps drawRectList in
                // top-to-bottom order.
                drawRectList.add(xList);
                drawRectList.add(yList);
            }

            currentTop = bottom; //走完一行，设置为下一行的
        }

        //最后一个拉伸区域下方到下边界的剩余区域
        if (currentTop < originHeight) {
            // With no row ranges currentTop is still 0, so this single band covers the full
            // height.
            List<DrawRect> list = new ArrayList<>();
            if (topSize == 0) {
                DrawRect xRect = new DrawRect(false, false, 0, currentTop, originWidth, originHeight, ratio);
                list.add(xRect);
            } else {
                currentLeft = 0;
                for (int i = 0; i < topSize; i++) {
                    StretchArea topAreaSrc = topAreas.get(i);
                    int currentColumnLeft = topAreaSrc.start;
                    int currentColumnRight = topAreaSrc.end;
                    if (currentLeft < currentColumnLeft) {
                        //可能存在最后一行区域存在多个块
                        DrawRect lastRowRect0 = new DrawRect(false, false, currentLeft, currentTop, currentColumnLeft, originHeight, ratio);
                        list.add(lastRowRect0);
                    }
                    // Cells in the final band never stretch vertically; only the column ranges
                    // stretch here.
                    DrawRect lastRowRect1 = new DrawRect(true, false, currentColumnLeft, currentTop, currentColumnRight, originHeight, ratio);
                    list.add(lastRowRect1);
                    currentLeft = currentColumnRight;
                    if (i == topSize - 1 && currentLeft < originWidth) {
                        //最后一个子区域右侧到右边界的剩余区域
                        DrawRect lastRowRect2 = new DrawRect(false, false, currentLeft, currentTop, originWidth, originHeight, ratio);
                        list.add(lastRowRect2);
                    }
                }
            }
            drawRectList.add(list);
        }
    }

    /**
     * 设置需要拉伸的数据
     *
     * @param width     原图的宽
     * @param height    原图的高
     * @param rightArea y方向（高）的拉伸区域
     * @param topArea   x方向（宽）的拉伸区域
     */
    public void setStretchData(int width, int height, List<StretchArea> rightArea, List<StretchArea> topArea) {
        // Dimensions are always overwritten, but a list replaces the stored areas only when it is
        // non-null and non-empty, so passing null keeps the earlier ones; the grid is not rebuilt
        // here, only in setStretchImg.
        this.originWidth = width;
        this.originHeight = height;
        if (rightArea != null && rightArea.size() != 0) {
            this.leftAreas.clear();
            this.leftAreas.addAll(rightArea);
        }
        if (topArea != null && topArea.size() != 0) {
            this.topAreas.clear();
            this.topAreas.addAll(topArea);
        }
    }

    /**
     * 设置拉伸的图片
     *
     * @param drawable src
     */
    public void setStretchImg(Drawable drawable) {
        // Any other drawable type is ignored, and the previous bitmap stays in place.
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        // ratio comes from the width when originWidth is set, else from the height: a 300x150
        // bitmap with originWidth 100 and originHeight 0 gives ratio 3 and originHeight =
        // roundToUnits(50f).
        ratio = 0;
        if (originWidth != 0) {
            ratio = bitmap.getWidth() * 1.0f / originWidth;
        }
        if (ratio == 0 && originHeight != 0) {
            ratio = bitmap.getHeight() * 1.0f / originHeight;
        }
        if (ratio == 0) {
            //未设置宽高时使用bitmap的宽高，ratio为1
            originWidth = bitmap.getWidth();
            originHeight = bitmap.getHeight();
            ratio = 1;
        }
        if (originWidth == 0) {
            originWidth = AutoLayoutUtils.roundToUnits(bitmap.getWidth() / ratio);
        }
        if (originHeight == 0) {
            originHeight = AutoLayoutUtils.roundToUnits(bitmap.getHeight() / ratio);
        }
        // Slicing needs ratio and both origin dimensions, so it runs last.
        handleSrcData();
        invalidate();
    }

    /**
     * 拉伸数据
     */
    public static class StretchArea {
        /**
         * Given in design units, the scale of auto_src_width/height, not bitmap pixels; the span
         * is end - start.
         */
        int start;
        int end;

        public StretchArea(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * 一个原图的拉伸区域单元数据
     */
    public static class DrawRect {
        Rect unitRect = new Rect();//适配前的原始的拉伸区域的位置
        Rect srcRect = new Rect();//拉伸区域的src的坐标数据
        Rect dstRect = new Rect();//拉伸区域的dst的坐标数据
        boolean canStretchX;//该区域是否可在宽上拉伸
        boolean canStretchY;
        boolean isUse = true;//该区域是否被使用

        /**
         * 创建一个拉伸单元区域
         */
        public DrawRect(boolean canStretchX, boolean canStretchY, int left, int top, int right, int bottom, float originRatio) {
            this.canStretchX = canStretchX;
            this.canStretchY = canStretchY;

            unitRect.set(left, top, right, bottom);
            // Multiplying by the ratio maps unit coordinates onto bitmap pixels: with ratio 3, a
            // 40..60 column becomes about 120..180 after roundToUnits.
            srcRect.set(AutoLayoutUtils.roundToUnits(left * originRatio), AutoLayoutUtils.roundToUnits(top * originRatio), AutoLayoutUtils.roundToUnits(right * originRatio), AutoLayoutUtils.roundToUnits(bottom * originRatio));
        }
    }

}
