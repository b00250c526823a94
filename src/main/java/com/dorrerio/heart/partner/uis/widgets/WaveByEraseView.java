/*
 * Draws a sweeping waveform on a SurfaceView, erasing just ahead of the pen instead of scrolling
 * the whole trace. Callers push samples with putData into a blocking queue. A draw thread, started
 * when the surface is created, waits until a batch of mCountData samples is queued. It then draws
 * them as connected segments step pixels apart and wraps to the left edge at the right border.
 * Before each batch it clears a strip ahead of the pen, and oldX/oldY carry the pen between
 * batches until cleanCanvas resets them. The volatile tdFlag is the only signal that stops the
 * thread.
 */
package com.dorrerio.heart.partner.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.draralor.utils.LOG;
import com.draralor.utils.Utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 类描述：波形绘图view
 * 类名称：WaveByEraseView
 */
public class WaveByEraseView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = WaveByEraseView.class.getSimpleName();
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;
    private Rect mViewRect;
    private int mWaveWidth;
    private int mWaveHeight;
    private Paint mPaint;
    private drawThread mTread;

    private int BIG_CELL_SIZE = 400;

    /**
     * Data range that getY maps onto the view height; samples beyond it are held in by getY's
     * clamps.
     */
    protected int maxData = 4096;
    protected int minData = 0;

    /**
     * Middle of the default range (2048), computed once in init, so later setMaxData or setMinData
     * calls do not move it. calScaleY scales around it and cleanCanvas returns the pen to it.
     */
    private float mBaseLine = 0;
    private float scale = 1;

    /**
     * mIntervalX is the extra width in pixels erased ahead of each batch, leaving a gap between
     * new and old trace. mCountData is how many samples the draw thread waits for and draws per
     * batch.
     */
    protected int mIntervalX = 30;
    protected int mCountData = 10;

    /**
     * Pen state kept between batches: oldX is where the next batch starts and oldY is the y of the
     * last drawn sample. step is the horizontal distance between samples.
     */
    private int oldX = 0;
    private float oldY = 0;
    private float step = 1.2f;
    /**
     * Written from the UI thread and read on every pass of the draw thread, hence volatile;
     * clearing it ends the loop.
     */
    private volatile boolean tdFlag = false;

    private Context context;

    /***
     * 数据队列
     */
    BlockingQueue<Integer> dataBasket;

    public WaveByEraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);

        // Drawing on top with a translucent format lets cleared areas show whatever lies behind
        // the view.
        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

        mBaseLine = (maxData - minData) / 2;
        oldY = mBaseLine;
        dataBasket = new LinkedBlockingQueue<>();
    }

    /***
     * 设置轨迹颜色
     *
     * @param color
     */
    public void setWaveColor(int color) {
        mPaint.setColor(color);
    }

    /***
     * 设置轨迹粗细
     *
     * @param width
     */
    public void setWaveLineWidth(float width) {
        mPaint.setStrokeWidth(width);
    }

    /**
     * Clears the surface and resets the pen before launching a new draw thread. The flag is set
     * before start so the thread's loop runs.
     */
    public void startDrawWave() {
        cleanCanvas();
        mTread = new drawThread();
        tdFlag = true;
        mTread.start();
        oldX = 0;
    }

    public void putData(int value) {
        putToQueue(value);
    }

    /**
     * Clearing tdFlag makes the draw thread leave its loop after its current pass; the thread is
     * not joined.
     */
    public void stopDrawWave() {
        tdFlag = false;
        if (mTread != null) {
            drawThread.yield();
            mTread = null;
        }
    }

    /***
     * 设置波形显示最大值
     *
     * @param maxData
     */
    public void setMaxData(int maxData) {
        this.maxData = maxData;
    }

    /***
     * 设置波形显示最小值
     *
     * @param minData
     */
    public void setMinData(int minData) {
        this.minData = minData;
    }

    /**
     * 设置波形放大倍数
     *
     * @param scale
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Reads the surface size through a lock/unlock pair, then starts drawing. The step used is
     * fixed at 1.5 pixels per sample, rounded to one decimal.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCanvas = holder.lockCanvas();
        if (mCanvas != null) {
            mViewRect = holder.getSurfaceFrame();
            holder.unlockCanvasAndPost(mCanvas);
        }

        mWaveWidth = mViewRect.right - mViewRect.left;
        mWaveHeight = mViewRect.bottom - mViewRect.top;

        float step = ((float) mWaveHeight * 1.0f / (float) maxData) * BIG_CELL_SIZE;
        this.step = 1.5f;
        this.step = (float) Utils.roundedByScale(this.step, 1);
        LOG.i(TAG, "步幅：" + step);

        startDrawWave();
    }

    /**
     * Refreshes the stored size so clearing and wrapping follow the new width and height.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mCanvas = holder.lockCanvas();

        LOG.i(TAG, "left:" + mViewRect.left + ",top:" + mViewRect.top + ",right:" + mViewRect.right + "," +
                "bottom:" + mViewRect.bottom);
        if (mCanvas != null) {
            mViewRect = holder.getSurfaceFrame();
            holder.unlockCanvasAndPost(mCanvas);
        }

        mWaveWidth = mViewRect.right - mViewRect.left;
        mWaveHeight = mViewRect.bottom - mViewRect.top;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOG.i(TAG, "surfaceDestroyed");
        stopDrawWave();
    }

    private class drawThread extends Thread {
        @Override
        public void run() {
            // Polls every 1 ms until a full batch is queued, so each take() inside the batch finds
            // data waiting. After drawing a batch it pauses 2 ms.
            while (tdFlag) {
                if (getQueueSize() < mCountData) {
                    try {
                        sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    complexdraw();
                    try {
                        sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Example with step 1.5, 10 samples and width 1000: the strip is 15 + 30 = 45 px. At oldX 980
     * it would end at 1025, past the edge, so 980–1000 and 0–25 are cleared separately.
     */
    private void complexdraw() {
        int oldx = oldX;

        int clearLeft = oldx;
        int clearRight = clearLeft + (int) ((float) mCountData * step) + mIntervalX;
        if (clearRight > mWaveWidth - 1) {
            Rect clearRect = new Rect(clearLeft, 0, mWaveWidth, mWaveHeight);
            Canvas clearCanvas = mSurfaceHolder.lockCanvas(clearRect);
            if (clearCanvas != null) {
                clearCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mSurfaceHolder.unlockCanvasAndPost(clearCanvas);
            }
            clearRect = new Rect(0, 0, clearRight - mWaveWidth, mWaveHeight);
            clearCanvas = mSurfaceHolder.lockCanvas(clearRect);
            if (clearCanvas != null) {
                clearCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mSurfaceHolder.unlockCanvasAndPost(clearCanvas);
            }
        } else {
            Rect clearRect = new Rect(clearLeft, 0, clearRight, mWaveHeight);
            Canvas clearCanvas = mSurfaceHolder.lockCanvas(clearRect);
            if (clearCanvas != null) {
                clearCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                mSurfaceHolder.unlockCanvasAndPost(clearCanvas);
            }
        }


        // Only the rectangle this batch covers is locked. If locking fails, the samples are still
        // taken from the queue, so the trace moves on without drawing.
        int normalLeft = oldX;
        int normalRight = normalLeft + (int) ((float) mCountData * step);
        Rect rect = new Rect(normalLeft, 0, normalRight, mWaveHeight);

        Canvas canvas = mSurfaceHolder.lockCanvas(rect);
        float x = (float) oldX, y;
        for (int i = 0; i < mCountData; i++) {

            y = getY(getFromQueue());

            if (canvas != null)
                canvas.drawLine(x, oldY, x + step, y, mPaint);

            x += step;
            oldY = y;
            // Once past the last pixel column the pen jumps to x 0, and the next segment starts
            // there from the previous y.
            if (x > mWaveWidth - 1) {
                x = 0;
            }

        }
        oldX = (int) Utils.roundedByScale(x, 0);

        if (canvas != null)
            mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /***
     * 清除画布，相当于重置功能
     */
    public void cleanCanvas() {
        // Clears the whole surface frame and returns the pen to the left edge at the baseline.
        Canvas clearCanvas = mSurfaceHolder.lockCanvas(mViewRect);
        if (clearCanvas != null) {
            clearCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mSurfaceHolder.unlockCanvasAndPost(clearCanvas);
        }
        oldX = 0;
        oldY = mBaseLine;
    }

    /**
     * Maps a sample to a canvas y, inverted because canvas y grows downward. With height 400,
     * range 0–4096 and scale 1, sample 2048 gives 400 − 400/4096·2048 = 200. The result is then
     * held between 10 and 95% of the height (380 here).
     */
    private float getY(int data) {

        float y = mWaveHeight - ((float) mWaveHeight * 1.0f / ((float) maxData - (float) minData)) * calScaleY(data);

        // 限制最大值显示
        if (y >= mWaveHeight * 0.95f) {
            y = (int) (mWaveHeight * 0.95f);
        }

        if (y < 10) {
            y = 10;
        }
        return y;
    }

    /**
     * Stretches the distance from the baseline by scale: with baseline 2048 and scale 2, 3072
     * becomes 1024·2 + 2048 = 4096.
     */
    private float calScaleY(float y) {
        return (y - mBaseLine) * scale + mBaseLine;
    }

    /***
     * 将数据添加到队列中
     *
     * @param value
     */
    private void putToQueue(int value) {
        try {
            dataBasket.put(value);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Blocks until a sample is available; if interrupted, 0 is returned and drawn.
     */
    private int getFromQueue() {
        int value = 0;
        try {
            value = dataBasket.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return value;
    }

    private int getQueueSize() {
        return dataBasket.size();
    }
}
