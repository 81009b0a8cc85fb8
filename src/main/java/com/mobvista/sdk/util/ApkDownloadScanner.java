/*
 * Walks a file tree depth first and looks at each .apk file whose package name matches no package
 * the package manager knows. For each such file, it adds an AdItem with the path, package name,
 * label and icon to the given queue. Archives whose package is already present, at any version,
 * are skipped. A failure while reading one archive is printed, and the walk continues with the
 * remaining files.
 */
package com.mobvista.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.mobvista.sdk.ApkInfoList;
import com.mobvista.sdk.model.AdItem;

import java.io.File;
import java.util.List;

public final class ApkDownloadScanner {

	/**
	 * Outcome codes of the version comparison below; only NEW_PACKAGE leads to queuing.
	 */
	private static int SAME_VERSION = 0;
	private static int NEW_PACKAGE = 1;
	private static int NEWER_VERSION = 2;
	private static int OLDER_VERSION = 3;
	
	private Context context;
	
	public ApkDownloadScanner(Context context) {
		this.context = context;
	}

	// Recursively looks for APK files whose package is not installed yet and adds them to the queue.
	public final void scan(File f, ApkInfoList queue) {
		
        if(f.isFile()){        	
        	// The extension check ignores case, so "Game.APK" is scanned too.
        	if(f.getName().toLowerCase().endsWith(".apk")) {

				try {
					String downloadApk = f.getAbsolutePath();
					PackageManager pm = context.getPackageManager();
	        		PackageInfo downloadApkInfo = pm.getPackageArchiveInfo(downloadApk, PackageManager.GET_ACTIVITIES);

	        		// getPackageArchiveInfo returns null for files it cannot parse; those are
	        		// skipped without a message.
	        		if (downloadApkInfo != null) {
	        			ApplicationInfo appInfo = downloadApkInfo.applicationInfo;	        			
	        			// Pointing both source paths at the archive lets loadIcon and
	        			// getApplicationLabel read resources from the uninstalled file.
	        			appInfo.sourceDir = downloadApk;
	        			appInfo.publicSourceDir = downloadApk;
	        			
	        			Drawable appIcon = appInfo.loadIcon(pm);
	        			String packageName = downloadApkInfo.packageName;	        			
	        			int versionCode = downloadApkInfo.versionCode;
	        			String appLabel = pm.getApplicationLabel(appInfo).toString();

	        			// Queried again for every archive found; GET_UNINSTALLED_PACKAGES also
	        			// lists removed packages whose data was kept.
	        			List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
	        			int result = NEW_PACKAGE;
	        			for (PackageInfo pi: packages) {
	        				String sysPackageName = pi.packageName;	        			
		        			int sysVersionCode = pi.versionCode;	        			
		        			
		        			if(packageName.equals(sysPackageName)) {
		        				// Example: an archive at version 5 against installed version 3
		        				// gives NEWER_VERSION, so it is not queued.
		        				if(versionCode == sysVersionCode) {
		        					result = SAME_VERSION;
		        					break;
		        				} else if(versionCode > sysVersionCode) {
		        					result = NEWER_VERSION;	
		        					break;
		        				} else {
		        					result = OLDER_VERSION;
		        					break;
		        				}
		        			}
	        			}

	        			if(result == NEW_PACKAGE) {
	        				queue.add(new AdItem(downloadApk, packageName, appLabel, appIcon));
	        			}
	        			
	        		}
				} catch(Exception e) {
					e.printStackTrace();
				}
        	}
        	
        } else {
   		 	File []files = f.listFiles();

   		 	// listFiles returns null for an unreadable directory; both that case and an empty
   		 	// directory end the branch.
   		 	if (files != null && files.length > 0) {
   		 		for(File file:files){    
   		 			scan(file, queue);
   		 		}
   		 	}
        }
	}

}
