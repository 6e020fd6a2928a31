/*
 * Shows a frame from local video files as thumbnails in list views, decoding off the main thread
 * with AsyncTask and caching bitmaps in an LRU memory cache keyed by path. setVideoThumbBitmap
 * binds a path to a view, then either sets a cached bitmap at once or starts a BitmapWorkerTask.
 * The task decodes through loadVideoThumb and caches the result, then on the main thread sets it
 * on whatever view is bound to that path at that moment. cancelAllTasks cancels pending tasks and
 * drops every binding, so late results are not shown.
 */
package com.dorberel.base.alibaba;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.dorberel.base.widget.RoundImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 视频缩略图加载
 */

public class VideoThumbLoader {
	private MediaMetadataRetriever mRetriever;
	private LruCache<String, Bitmap> mMemoryCache;
	private Set<BitmapWorkerTask> mTaskCollection = new HashSet<>();
	/**
	 * Keyed by video path; a second view asking for the same path replaces the first, so only the
	 * later view gets the result.
	 */
	private WeakHashMap<String, ImageView> mMapImageView = new WeakHashMap<>();

	private static VideoThumbLoader mInstance;

	/**
	 * Lazily builds the shared instance, re-checking under the class lock so that racing first
	 * calls create only one.
	 */
	public static VideoThumbLoader getInstance() {
		if (mInstance == null) {
			synchronized (VideoThumbLoader.class) {
				if (mInstance == null) {
					mInstance = new VideoThumbLoader();
				}
			}
		}
		return mInstance;
	}

	public VideoThumbLoader() {
		// 与 sizeOf 一致，以 KB 为单位
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Example: a 256 MB heap gives 262144 KB, so the cache holds up to 32768 KB.
		int cacheSize = maxMemory / 8;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Example: 800 row bytes by 100 rows is 80000 bytes, counted as 78 KB; bitmaps
				// under 1 KB count as 0.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};
	}

	/**
	 * 往缓存中添加Bitmap
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemoryCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	/**
	 * 从缓存中获取Bitmap
	 */
	public Bitmap getBitmapFromMemoryCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * 加载列表中的视频视频缩略图
	 */
	public void setVideoThumbBitmap(RoundImageView imageView, String videoPath) {
		try {
			// A view is kept only for the path it was given last, so a recycled row gets its own
			// thumbnail, until cancelAllTasks clears the map.
			mMapImageView.values().remove(imageView);
			mMapImageView.put(videoPath, imageView);
			Bitmap bitmap = getBitmapFromMemoryCache(videoPath);
			// Each miss starts its own task, even if one for this path is already running.
			if (bitmap == null) {
				BitmapWorkerTask task = new BitmapWorkerTask();
				mTaskCollection.add(task);
				task.execute(videoPath);
			} else {
				imageView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消正在下载的任务
	 */
	public void cancelAllTasks() {
		if (mTaskCollection != null) {
			for (BitmapWorkerTask task : mTaskCollection) {
				// Passing false lets a running decode finish; it may still fill the cache, but its
				// result is not shown.
				task.cancel(false);
			}
			// Cancelled tasks never reach onPostExecute, which removes finished ones.
			mTaskCollection.clear();
		}
		if (mMapImageView != null) {
			mMapImageView.clear();
		}
	}

	/**
	 * 获取本地视频文件缩略图
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public Bitmap loadVideoThumb(String filePath) {
		mRetriever = new MediaMetadataRetriever();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				mRetriever.setDataSource(filePath, new HashMap<String, String>());
			} else {
				mRetriever.setDataSource(filePath);
			}
			// Returns a frame from whatever time position the retriever picks, or null if none can
			// be read.
			return mRetriever.getFrameAtTime();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		} finally {
			try {
				mRetriever.release();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
		private String videoPath;

		@Override
		protected Bitmap doInBackground(String... params) {
			videoPath = params[0];
			Bitmap bitmap = loadVideoThumb(videoPath);
			if (bitmap != null) {
				addBitmapToMemoryCache(videoPath, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// Yields null if the view was since bound to another path or the map was cleared.
			ImageView imageView = mMapImageView.get(videoPath);
			if (imageView != null && bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			mTaskCollection.remove(this);
		}
	}
}
