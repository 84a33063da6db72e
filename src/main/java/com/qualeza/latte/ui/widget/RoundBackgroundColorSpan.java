/*
 * A text span that paints its characters over a rounded rectangle of one colour, in another
 * colour. getSize reports the rounded text width so layout reserves room for it. draw fills a
 * rectangle of that width from the line top down by the font height, then draws the text at the
 * baseline.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class RoundBackgroundColorSpan extends ReplacementSpan {

	private static final String TAG = "RoundBackgroundColorSpa";
	/**
	 * Radius in pixels, used for both corner axes of the rounded rectangle.
	 */
	private static int CORNER_RADIUS = 8;

	private int backgroundColor = 0;
	private int textColor = 0;

	private Context context;

	public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
		super();
		this.context = context;
		backgroundColor = bgColor;
		this.textColor = textColor;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Log.e(TAG, "draw start=" + start + "---end=" + end + "---x=" + x + "---y=" + y + "---top=" + top);
		Log.e(TAG, "draw: text=" + text);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		// The bottom edge is top plus the font height, so the rectangle covers the text on any
		// line.
		RectF rect = new RectF(x, top, measureText(paint, text, start, end) + x, top + fontMetrics.bottom - fontMetrics.top);
		// The shared paint is recoloured for the fill and then for the text, so the background is
		// drawn first and the text sits on top.
		paint.setColor(backgroundColor);
		canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint);
		paint.setColor(textColor);
		canvas.drawText(text, start, end, x, y, paint);


	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// The width is rounded to an int, and fm is left untouched, so the line keeps the font's
		// own height.
		int size = Math.round(paint.measureText(text, start, end));
		Log.e(TAG, "getSize " + size);
		return size;
	}

	private float measureText(Paint paint, CharSequence text, int start, int end) {
		float size = paint.measureText(text, start, end);
		Log.e(TAG, "measureText " + size);
		return size;
	}

}
