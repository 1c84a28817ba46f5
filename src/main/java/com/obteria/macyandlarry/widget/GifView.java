/*
 * Plays an animated GIF by decoding it into an android Movie and redrawing without pause. A movie
 * comes from a raw resource or a byte array on the calling thread, or from a file path through a
 * task that runs on a shared cached thread pool and receives this view. After a decode, refresh
 * measures the view to the movie's size and invalidates it. onDraw then picks the frame from the
 * time elapsed since the first draw and requests the next draw, looping for as long as a movie is
 * set.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obteria.macyandlarry.util.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GIF图片展示
 */
public class GifView extends View {
	private static ExecutorService executor = Executors.newCachedThreadPool();
	private long startTime;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private Movie movie;

	/**
	 * Its messages run on the main thread, where calls on the view have to happen.
	 */
	final Handler handler = new GifFrameHandler(this, getContext().getMainLooper());

	private final void refresh() {
		measureToMovie();
		invalidate();
	}

	private final void measureToMovie() {
		if (movie != null)
			measure(MeasureSpec.makeMeasureSpec(movie.width(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(movie.height(),
					MeasureSpec.EXACTLY));
	}

	/**
	 * read InputStream data, and return byte[]....
	 */
	final static byte[] readStream(InputStream inStream) {
		ByteArrayOutputStream bops = null;
		byte[] obyte = null;
		try {
			byte[] buffer = new byte[1024];
			bops = new ByteArrayOutputStream();
			int len;
			// Stops when read returns -1 at the end of the stream, and also on a read of 0 bytes.
			// On any failure the method returns null, and the stream is left open for the caller.
			while ((len = inStream.read(buffer)) > 0) {
				bops.write(buffer, 0, len);
			}
			obyte = bops.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return obyte;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long now = SystemClock.uptimeMillis();
		// The first draw fixes time zero for the animation.
		if (startTime == 0) {
			startTime = now;
		}
		if (movie != null) {
			int duration = movie.duration();
			if (duration == 0) {
				// Movies that report no duration get a one-second cycle, which also keeps the
				// modulo below from dividing by zero.
				duration = 1000;
			}
			// Example: 2500 ms after the start, a 1000 ms movie is set to frame time 500.
			int relTime = (int) ((now - startTime) % duration);
			movie.setTime(relTime);

			movie.draw(canvas, 0, 0);
			this.invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams params = getLayoutParams();
		boolean mHorizontalFill = params.width == ViewGroup.LayoutParams.MATCH_PARENT;
		boolean mVerticalFill = params.height == ViewGroup.LayoutParams.MATCH_PARENT;
		boolean mWrappedWidth = params.width == ViewGroup.LayoutParams.WRAP_CONTENT;
		boolean mWrappedHeight = params.height == ViewGroup.LayoutParams.WRAP_CONTENT;
		//如果宽高都是MATCH_PARENT，按默认方式测量
		if (mHorizontalFill && mVerticalFill) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else if (movie != null) {
			requestLayout();

			int movieWidth = movie.width();
			int movieHeight = movie.height();
			// For each axis, MATCH_PARENT takes the size the parent offers, WRAP_CONTENT takes the
			// movie's size, and any other value takes the fixed size from the layout params.
			setMeasuredDimension(mHorizontalFill ? MeasureSpec.getSize(widthMeasureSpec) : mWrappedWidth ? movieWidth : params.width,
					mVerticalFill ? MeasureSpec.getSize(heightMeasureSpec) : mWrappedHeight ? movieHeight : params.height);
		} else {
			// Without a movie, a wrapped axis measures 0 until one is loaded.
			int width = 0;
			int hegiht = 0;
			if (mHorizontalFill) {
				width = MeasureSpec.getSize(widthMeasureSpec);
			} else if (!mWrappedWidth) {
				width = params.width;
			}
			if (mVerticalFill) {
				hegiht = MeasureSpec.getSize(heightMeasureSpec);
			} else if (!mWrappedHeight) {
				hegiht = params.height;
			}

			setMeasuredDimension(width, hegiht);
		}
	}

	public void setResource(int id) {
		InputStream is = getResources().openRawResource(id);
		try {
			// The stream is closed even if decoding throws; refresh runs only after decoding
			// returns.
			movie = Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		refresh();
	}

	public void setResource(String path) {
		executor.execute(new GifLoadTask(this, path));
	}

	public void setResource(byte[] bytes) {
		// A failed decode still replaces the previous movie with null, but only a successful
		// decode triggers refresh.
		movie = Movie.decodeByteArray(bytes, 0, bytes.length);
		if (movie!=null) {
			AppLogger.logDebug("move width:"+movie.width());
			AppLogger.logDebug("move height:"+movie.height());

			refresh();
		}

	}

}
