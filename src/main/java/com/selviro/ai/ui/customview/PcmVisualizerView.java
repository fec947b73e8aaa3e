/*
 * Draws a level meter: grid lines on the top and bottom padding edges, and a center line with a
 * white dot and ring at each end. Bars left of center take their half-heights from the 32-entry
 * levels array; bars on the right are flat and drawn with the fainter trail paint. Redraws come
 * from a Choreographer frame callback that startAnimation posts and stopAnimation removes, with
 * frameScheduled guarding both. Attaching starts it only if some level exceeds 0.05; detaching
 * always stops it.
 */
package com.selviro.ai.ui.customview;

import util.DimenUtils;

import frame.FrameCallback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

public class PcmVisualizerView extends View {

    public float barRadius = 4.0f;
    public float edgeInset = 0f;
    public final float[] levels = new float[32];
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 中心线画笔
    public final Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 尾迹效果画笔
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 网格画笔
    public final Paint endRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 终点圆圈画笔
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 中心小圆点画笔

    public final RectF barRect = new RectF();
    public final FrameCallback frameCallback;
    public boolean frameScheduled = false;
    public boolean running = false;

    public int waveColor = Color.BLUE; // 波形图颜色

    /**
     * Paint.setColor also replaces alpha, so each translucent paint gets its alpha set again.
     * endRingPaint keeps the color's own alpha and dotPaint stays white.
     */
    public void setWaveColor(int color) {
        this.waveColor = color;
        // 同步更新画笔颜色
        barPaint.setColor(waveColor);
        centerPaint.setColor(waveColor);
        centerPaint.setAlpha(180);
        gridPaint.setColor(waveColor);
        gridPaint.setAlpha(150);
        trailPaint.setColor(waveColor);
        trailPaint.setAlpha(100);
        endRingPaint.setColor(waveColor);
        invalidate();
    }

    public PcmVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        barPaint.setColor(waveColor);
        barPaint.setStyle(Paint.Style.FILL);

        centerPaint.setColor(waveColor);
        centerPaint.setStyle(Paint.Style.STROKE);
        centerPaint.setStrokeWidth(DimenUtils.dpToPx(getContext(), 2));
        centerPaint.setAlpha(180);

        gridPaint.setColor(waveColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DimenUtils.dpToPx(getContext(), 1));
        gridPaint.setAlpha(150);

        // 初始化尾迹效果画笔
        trailPaint.setColor(waveColor);
        trailPaint.setStyle(Paint.Style.FILL);
        trailPaint.setAlpha(100);

        // 初始化终点圆圈画笔
        endRingPaint.setColor(waveColor);
        endRingPaint.setStyle(Paint.Style.STROKE);
        endRingPaint.setStrokeWidth(DimenUtils.dpToPx(getContext(), 3));

        // 初始化中心小圆点画笔
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);

        // Bar corner radius is 4 times the screen density. The same value is the total gap around
        // the center line, half on each side.
        barRadius = context.getResources().getDisplayMetrics().density * 4f;
        edgeInset = barRadius;

        // Vertical padding is 3/2 + 6 + 1 dp worth of pixels, leaving room past the grid lines,
        // which sit on the padding edges, for the end circles centered on them.
        float vMargin = DimenUtils.dpToPx(context, 3) * 2f;
        int pad = (int)(DimenUtils.dpToPx(context, 3) / 2f + vMargin + DimenUtils.dpToPx(context, 1));
        setPadding(0, pad, 0, pad);

        // Choreographer帧回调
        frameCallback = new FrameCallback(2, this);
    }

    /**
     * A posted Choreographer callback fires once for the next frame; the flag stops the same
     * callback being queued twice.
     */
    public final void startAnimation() {
        if (!frameScheduled) {
            frameScheduled = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    public final void stopAnimation() {
        if (frameScheduled) {
            frameScheduled = false;
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 检查是否有高于阈值的电平，决定是否启动动画
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] > 0.05f) {
                startAnimation();
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) return;

        float centerX = viewWidth / 2f;
        float centerY = viewHeight / 2f;
        // pcmHeight is the half-height of a bar at level 1.0, so a full bar spans 90% of the
        // view's height.
        float pcmHeight = centerY * 0.9f;

        // 获取padding区域
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();

        // 绘制网格线
        float topY = topPadding;
        float bottomY = viewHeight - bottomPadding;
        canvas.drawLine(0, topY, viewWidth, topY, gridPaint);
        canvas.drawLine(0, bottomY, viewWidth, bottomY, gridPaint);

        // 绘制中心竖线
        canvas.drawLine(centerX, topY, centerX, bottomY, centerPaint);

        float dotRadius = DimenUtils.dpToPx(getContext(), 3);
        float ringRadius = dotRadius * 1.5f;

        // 绘制上端点
        canvas.drawCircle(centerX, topY, dotRadius, dotPaint);
        canvas.drawCircle(centerX, topY, ringRadius, endRingPaint);

        // 绘制下端点
        canvas.drawCircle(centerX, bottomY, dotRadius, dotPaint);
        canvas.drawCircle(centerX, bottomY, ringRadius, endRingPaint);

        // 柱子可用区域
        float padding = DimenUtils.dpToPx(getContext(), 8);

        // 波形条宽度与间距
        float barW = DimenUtils.dpToPx(getContext(), 2);
        float gap  = DimenUtils.dpToPx(getContext(), 2);

        // Each side's usable width runs from half the center gap out to the edge padding.
        float availHalf = centerX - padding - (edgeInset / 2f);
        float availLeft  = availHalf;
        float availRight = (viewWidth - centerX) - padding - (edgeInset / 2f);

        // 计算两侧条数
        float totalStep = barW + gap;
        int leftCount  = Math.max(1, Math.min(32, (int)(availLeft / totalStep)));
        int rightCount = Math.max(1, Math.min(32, (int)(availRight / totalStep)));

        // 计算步长，只有一根条时步长为整个可用区域
        float leftStep = leftCount > 1 ? availLeft / (leftCount - 0.6f) : availLeft;
        float rightStep = rightCount > 1 ? availRight / (rightCount - 0.6f) : availRight;

        // 条子宽度为步长的40%
        float wLeft = leftStep * 0.4f;
        float wRight = rightStep * 0.4f;

        // 绘制左侧波形条
        for (int i = 0; i < leftCount; i++) {
            // 计算对应的level索引
            int levelIndex;
            if (leftCount == 1) {
                levelIndex = 31;
            } else {
                // Bar 0, next to the center, reads levels[31] and the outermost bar reads
                // levels[0]. With three bars, for example, the indices are 31, 16 and 0.
                levelIndex = 31 - (int)((float)i / (float)(leftCount - 1) * 31);
            }

            // 确保levelIndex在有效范围内
            if (levelIndex < 0) levelIndex = 0;
            if (levelIndex >= 32) levelIndex = 31;

            float val = levels[levelIndex];
            // Levels at or below 0.05 get the 5% floor so quiet bars stay visible; the bar spans
            // centerY ± h.
            float h = (val <= 0.05f) ? pcmHeight * 0.05f : pcmHeight * val;
            float right = centerX - (edgeInset / 2f) - i * leftStep;
            float left  = right - wLeft;

            // Keeps the bar from crossing the left padding without changing its width.
            if (left < padding) { left = padding; right = padding + wLeft; }

            float top = centerY - h;
            float bottom = centerY + h;

            barRect.set(left, top, right, bottom);
            canvas.drawRoundRect(barRect, barRadius, barRadius, barPaint);
        }

        // 绘制右侧波形条
        float flatHeight = pcmHeight * 0.05f;
        for (int i = 0; i < rightCount; i++) {
            float left  = centerX + (edgeInset / 2f) + i * rightStep;
            float right = left + wRight;

            // Mirrors the left clamp at the right padding edge.
            if (right > viewWidth - padding) { right = viewWidth - padding; left = right - wRight; }

            float top = centerY - flatHeight;
            float bottom = centerY + flatHeight;

            barRect.set(left, top, right, bottom);
            canvas.drawRoundRect(barRect, barRadius, barRadius, trailPaint);
        }
    }
}
