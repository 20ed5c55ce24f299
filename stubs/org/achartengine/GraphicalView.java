// Stand-in for the chart library's chart view (AChartEngine). It draws each series of the dataset
// as a line through its points over the renderer's axis ranges, inside the renderer's margins,
// zooms in and out around the middle of the ranges, and gives back the point under the last touch.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    /**
     * Each zoom step scales the shown ranges by this factor.
     */
    private static final float ZOOM_RATE = 1.5F;
    /**
     * A touch this close to a point (in pixels) selects it.
     */
    private static final float TOUCH_RADIUS = 20F;

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float zoom = 1F;
    private float touchX = -1F;
    private float touchY = -1F;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * Redraws the chart with the current data.
     */
    public void repaint() {
        invalidate();
    }

    /**
     * Zooms in one step.
     */
    public void zoomIn() {
        zoom *= ZOOM_RATE;
        invalidate();
    }

    /**
     * Zooms out one step.
     */
    public void zoomOut() {
        zoom /= ZOOM_RATE;
        invalidate();
    }

    /**
     * The point of the first series that lies under the last touch, or null when none does.
     */
    public SeriesSelection getCurrentSeriesAndPoint() {
        if (dataset.series.isEmpty()) {
            return null;
        }
        XYSeries series = dataset.series.get(0);
        int found = -1;
        float best = TOUCH_RADIUS;
        for (int i = 0; i < series.getItemCount(); i++) {
            float distance = (float) Math.hypot(toScreenX(series.getX(i)) - touchX, toScreenY(series.getY(i)) - touchY);
            if (distance <= best && insidePlot(toScreenX(series.getX(i)), toScreenY(series.getY(i)))) {
                best = distance;
                found = i;
            }
        }
        return found < 0 ? null : new SeriesSelection(found);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(renderer.marginsColor);
        paint.setTextSize(12F * getResources().getDisplayMetrics().scaledDensity);

        // Title above the plot, axes on its left and bottom
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        if (renderer.title != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(renderer.title, getWidth() / 2F, plotTop() - paint.getTextSize() / 2F, paint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(plotLeft(), plotTop(), plotLeft(), plotBottom(), paint);
        canvas.drawLine(plotLeft(), plotBottom(), plotRight(), plotBottom(), paint);

        // Y range and x labels next to the axes
        paint.setTextAlign(renderer.yLabelsAlign == null ? Paint.Align.LEFT : renderer.yLabelsAlign);
        canvas.drawText(format(renderer.yMax), plotLeft() + 2F, plotTop() + paint.getTextSize(), paint);
        canvas.drawText(format(renderer.yMin), plotLeft() + 2F, plotBottom() - 2F, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.xLabels.entrySet()) {
            float x = toScreenX(label.getKey());
            if (x >= plotLeft() && x <= plotRight()) {
                canvas.drawText(label.getValue(), x, plotBottom() + paint.getTextSize() + 2F, paint);
            }
        }

        // Series titles under the x labels
        for (int s = 0; s < dataset.series.size(); s++) {
            canvas.drawText(dataset.series.get(s).title, getWidth() / 2F, plotBottom() + (s + 2.5F) * paint.getTextSize(), paint);
        }

        // Each series as a line through its points, the line kept inside the plot
        for (int s = 0; s < dataset.series.size(); s++) {
            XYSeries series = dataset.series.get(s);
            XYSeriesRenderer seriesRenderer = s < renderer.seriesRenderers.size() ? renderer.seriesRenderers.get(s) : null;
            Path line = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                if (i == 0) {
                    line.moveTo(toScreenX(series.getX(i)), toScreenY(series.getY(i)));
                } else {
                    line.lineTo(toScreenX(series.getX(i)), toScreenY(series.getY(i)));
                }
            }
            paint.setColor(Color.BLUE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2F);
            canvas.save();
            canvas.clipRect(plotLeft(), plotTop(), plotRight(), plotBottom());
            canvas.drawPath(line, paint);
            canvas.restore();
            if (seriesRenderer != null && seriesRenderer.pointStyle == PointStyle.CIRCLE) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < series.getItemCount(); i++) {
                    float x = toScreenX(series.getX(i));
                    float y = toScreenY(series.getY(i));
                    if (insidePlot(x, y)) {
                        canvas.drawCircle(x, y, renderer.pointSize / 2F, paint);
                    }
                }
            }
        }
    }

    private static String format(double value) {
        return String.valueOf(Math.round(value * 100D) / 100D);
    }

    private float plotLeft() {
        return renderer.margins[1];
    }

    private float plotTop() {
        return renderer.margins[0];
    }

    private float plotRight() {
        return getWidth() - renderer.margins[3];
    }

    private float plotBottom() {
        return getHeight() - renderer.margins[2];
    }

    private boolean insidePlot(float x, float y) {
        return x >= plotLeft() && x <= plotRight() && y >= plotTop() && y <= plotBottom();
    }

    /**
     * Places value within the range [min, max] on the span [from, to], scaled by the zoom around
     * the middle; a range without width puts every value in the middle.
     */
    private float toScreen(double value, double min, double max, float from, float to) {
        float middle = (from + to) / 2F;
        if (max <= min) {
            return middle;
        }
        return (float) (middle + (value - (min + max) / 2D) / (max - min) * (to - from) * zoom);
    }

    private float toScreenX(double x) {
        return toScreen(x, renderer.xMin, renderer.xMax, plotLeft(), plotRight());
    }

    private float toScreenY(double y) {
        return toScreen(y, renderer.yMin, renderer.yMax, plotBottom(), plotTop());
    }
}
