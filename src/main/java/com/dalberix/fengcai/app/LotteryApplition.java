/*
 * Sets up process-wide services when the application starts: the network client on its online
 * environment, the user manager, the xUtils framework, Universal Image Loader and the X5 web
 * engine. The single application instance is kept in a static field so other code can reach it
 * through getInstance or getContext, and the image loader and its default display options are
 * published as static fields. exitApp cancels notifications and then kills the process.
 */
package com.dalberix.fengcai.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.network.ApiService;
import com.dalberix.fengcai.network.Env;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import java.io.File;
import java.util.ArrayList;

import org.xutils.x;

public class LotteryApplition extends MultiDexApplication
{
	/**
	 * Set in onCreate; both getters return null before that runs.
	 */
	private static LotteryApplition instance;
	private static ArrayList<Activity> activities;

	/**
	 * Static handles filled in onCreate and null until then; options is also installed as the
	 * loader's default.
	 */
	public static ImageLoader imageLoader;
	public static DisplayImageOptions options;

    public static String link_path;
    public static String go_type;

	private UMShareAPI mShareAPI;

	public static LotteryApplition getInstance()
	{
		return instance;
	}

	public static LotteryApplition getContext()
	{
		return instance;
	}

	public UMShareAPI getShareAPI()
	{
		return mShareAPI;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// instance is still null while these two init calls run, so getInstance returns null to
		// anything they reach.
		ApiService.getInstance()
				.init(this)
				.switchEnv(Env.ONLINE);

		UserMgrImpl.getInstance().init(this);
		instance = LotteryApplition.this;
		x.Ext.init(this);
		x.Ext.setDebug(false);

		//缓存文件夹
		File cacheDir = StorageUtils.getCacheDirectory(this);

		//设置日志
		L.writeDebugLogs(false);
		L.writeLogs(false);

		// The white image covers loading and empty URIs and the error icon covers failures;
		// resetViewBeforeLoading clears a recycled ImageView before its new image arrives, and
		// RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
		options =
				new DisplayImageOptions.Builder()
						.showStubImage(R.mipmap.whiteimg)
						.resetViewBeforeLoading(true)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.showImageForEmptyUri(R.mipmap.whiteimg)
						.showImageOnFail(R.mipmap.icon_erro)
						.showImageOnLoading(R.mipmap.whiteimg)
						.considerExifParams(false)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new SimpleBitmapDisplayer())
						.handler(new Handler())
						.build();

		//设置图片加载
		ImageLoaderConfiguration config =
				new ImageLoaderConfiguration
						.Builder(this)
						.defaultDisplayImageOptions(options)
						.memoryCacheExtraOptions(480, 800)//480-800 设置图片的尺寸 用于控制加载图片的大小 单位 像素
						.threadPoolSize(2)//设置加载图片的线程加载数量
						.threadPriority(Thread.NORM_PRIORITY - 2)//设置加载图片线程的优先级
						.tasksProcessingOrder(QueueProcessingType.LIFO)//线程任务顺序，对于未启动的任务采用后进先出顺序
						.denyCacheImageMultipleSizesInMemory()//同一图片在内存中只缓存一种尺寸
						.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))//按使用频率淘汰的内存缓存，上限2MB
						.memoryCacheSize(2 * 1024 * 1024)//设置存储内存中图片大小
						.discCacheFileCount(20)
						.diskCache(new UnlimitedDiscCache(cacheDir))//设置磁盘保存路径
						.imageDownloader(new BaseImageDownloader(LotteryApplition.this, 5 * 1000, 30 * 1000))//连接超时5秒，读取超时30秒
						.writeDebugLogs()//输出调试信息
						.build();

		//获取单例 ImageLoader
		imageLoader = ImageLoader.getInstance();
		//初始化
		imageLoader.init(config);

		// Runs last, after the image loader is ready; initX5Environment reports its outcome
		// through the callback.
		initTbs();
	}

	/**
	 * X5内核初始化接口
	 */
	private void initTbs()
	{
		QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback()
		{
			@Override
			public void onViewInitFinished(boolean x5Loaded)
			{
				// x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，
				// 自动切换到系统内核
				Log.d("app", " onViewInitFinished is " + x5Loaded);
			}

			@Override
			public void onCoreInitFinished()
			{
			}
		};
		//x5内核初始化接口
		QbSdk.initX5Environment(getApplicationContext(), callback);
	}

	/***
	 * 应用退出
	 *
	 * @param ctx
	 */
	public synchronized void exitApp(Context ctx)
	{
		//关闭所有消息提示
		if (ctx != null)
		{
			// Notifications are cancelled through the given context before the kill, since nothing
			// runs after killProcess; a null ctx skips only this step.
			NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancelAll();
		}

		//其次调用系统方法彻底停掉进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
