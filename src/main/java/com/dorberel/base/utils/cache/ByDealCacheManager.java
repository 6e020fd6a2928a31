/*
 * Wraps an ACache key-value string store and reports and clears the app's internal and external
 * cache directories. getInstance hands out one shared instance, but the context sits in a static
 * field that every constructor call overwrites, so the size and clean methods use the most
 * recently supplied context. getFileSize sums directories recursively and FormetFileSize turns the
 * total into text. Cleaning empties directories through deleteFilesByDirectory and also clears
 * both WebView caches and the BitmapHelper cache.
 */
package com.dorberel.base.utils.cache;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebView;

import com.dorberel.base.utils.BitmapHelper;
import com.dorberel.base.view.CmToast;

import java.io.File;
import java.text.DecimalFormat;

public class ByDealCacheManager {
    private static Context mContext ;
    private static ByDealCacheManager instance ;

    public ACache cache ;

    public void put(String key, String value) {
        cache.put(key,value);
    }

    public String get(String key) {
        return cache.getAsString(key);
    }

    public ByDealCacheManager(Context context){
        mContext = context ;
        cache = ACache.get(mContext);
    }


    /**
     * Creates the instance only on the first call; later calls ignore their context argument and
     * return the same object.
     */
    public static final ByDealCacheManager getInstance(Context context){
        if(null == instance){
            instance = new ByDealCacheManager(context);
        }
        return instance ;
    }


    public  long getInternalCache(){
        File cacheInFile = mContext.getCacheDir();
        return getFileSize(cacheInFile);
    }

    /**
     * Measures the cache directory of the context passed in, not the stored one.
     */
    public  long getExternalCache(Context context){
        File cacheOutFile = context.getExternalCacheDir();
        return getFileSize(cacheOutFile);
    }

    public  String getAllCache(){
        long fileSize = getFileSize(mContext.getCacheDir());
        long outFileSize = getFileSize(mContext.getExternalCacheDir());
        long allFileSize = fileSize + outFileSize;

        // An empty total is reported as "0M" rather than the "0.00B" the formatter would give.
        if(allFileSize == 0){
            return "0M" ;
        }else {
            return FormetFileSize(fileSize + outFileSize) ;
        }
    }


    public  boolean cleanInternalCache(){
        File cacheInFile = mContext.getCacheDir();
        return deleteFilesByDirectory(cacheInFile);
    }


    public  boolean cleanExternalCache(){

        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File outCacheFile = mContext.getExternalCacheDir();
            return deleteFilesByDirectory(outCacheFile);
        } else {
            CmToast.show(mContext, "外部存储卡不可用");
            return false ;
        }

    }



    /**
     * The results of both directory cleans are ignored; each WebView is built only so that its
     * disk cache can be cleared.
     */
    public boolean cleanAllCache(){
        cleanExternalCache();
        cleanInternalCache() ;

        WebView webView = new WebView(mContext) ;
        webView.clearCache(true);
        com.tencent.smtt.sdk.WebView  cmWebView = new com.tencent.smtt.sdk.WebView(mContext) ;
        cmWebView.clearCache(true);
        BitmapHelper.clearCache(mContext);

        return false ;
    }



    /**
     * Deletes every file below the directory recursively but leaves the directories themselves in
     * place. Returns false only when the argument is null, missing, not a directory or cannot be
     * listed, and returns true even if single deletions fail.
     */
    public  boolean deleteFilesByDirectory(File directory){
        File[] files = null ;
        if(directory != null && directory.exists() && directory.isDirectory() && (files=directory.listFiles())!=null){
            for(File itemFile : directory.listFiles()){
                if(itemFile.exists()){
                    if(itemFile.isDirectory()){
                        deleteFilesByDirectory(itemFile) ;
                    } else {
                        itemFile.delete() ;
                    }
                }
            }
        } else {
            return false ;
        }
        return true ;
    }


    /**
     * A null file, a plain file or an unlistable directory makes the loop throw, and the swallowed
     * exception leaves that level's sum at 0.
     */
    public  long getFileSize(File file){
        long size = 0 ;

        try {
            for(File item : file.listFiles()){
                size += item.isDirectory() ? getFileSize(item) : item.length() ;
            }
        } catch (Exception e){

        }

        return size ;
    }


    /**
     * Picks the largest unit the size reaches and prints two decimals: 1023 gives "1023.00B", 1536
     * gives "1.50K" and 3145728 gives "3.00M".
     */
    public  String FormetFileSize(long fileSize){
        DecimalFormat df = new DecimalFormat("0.00");

        String fileSizeString = "";

        if(fileSize < 1024){
            fileSizeString = df.format((double)fileSize) + "B" ;
        } else if(fileSize < 1024 * 1024){
            fileSizeString = df.format((double)fileSize / 1024) + "K" ;
        } else if(fileSize < 1024 * 1024 *1024){
            fileSizeString = df.format((double)fileSize / (1024 * 1024)) + "M" ;
        } else {
            fileSizeString = df.format((double)fileSize / (1024 * 1024 * 1024)) + "G" ;
        }

        return fileSizeString ;
    }


}
