/*
 * Keeps a static handle to the running Application and sets up Fresco's image pipeline once at
 * process start. The setup uses a size-capped disk cache, request logging and downsampling.
 */
package com.mimevo.sam3ni;

import android.app.Application;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application {
	private static MyApplication singleInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before prepareFresco runs; GetAppInstance returns null until onCreate has run.
		singleInstance = this;
		prepareFresco();
	}

	public static MyApplication GetAppInstance() {
		return singleInstance;
	}

	private void prepareFresco() {
		// The main disk cache is capped at 300 MB, shrinking to 10 MB when disk space is low and 5
		// MB when it is very low.
		DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder()
				.setBaseDirectoryPath(new File("/sdcard/"))
				.setBaseDirectoryName("v1")
				.setMaxCacheSize(300 * ByteConstants.MB)
				.setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
				.setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB)
				.setVersion(1)
				.build();

		Set<RequestListener> requestListeners = new HashSet<>();
		requestListeners.add(new RequestLoggingListener());

		ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
				.setMainDiskCacheConfig(diskCacheConfig)
				.setRequestListeners(requestListeners)
				.setDownsampleEnabled(true)
				.build();

		// Must run before any Fresco view is inflated, and Application.onCreate runs before any
		// activity of this process is created.
		Fresco.initialize(this, config);
	}
}
