/*
 * Tests base library utilities against worked boundary values: relative-time and countdown texts,
 * typed preferences, and the file cache with its size texts. It also covers the intents chosen for
 * camera, picture and video selection, and image binding with default and failure images and
 * reused video frames. Asynchronous results are awaited with TestServer.waitFor, which runs the
 * main looper until they land.
 */
package com.dorberel.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.NetworkOnMainThreadException;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalberix.fengcai.AppTest;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.TestServer;
import com.dalberix.fengcai.act.NotepadSearchActivity;
import com.dorberel.base.alibaba.VideoThumbLoader;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.BitmapHelper;
import com.dorberel.base.utils.SelectPictureUtils;
import com.dorberel.base.utils.SharePreferenceUtil;
import com.dorberel.base.utils.TimeUtils;
import com.dorberel.base.utils.cache.ByDealCacheManager;
import com.dorberel.base.widget.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryUtilsTest extends AppTest {

    @Test
    public void timeTextsAtTheirBoundaries() {
        // Each text pairs with the seconds at the same index below; getTimeStr gets now minus
        // those seconds, with now fixed at 1e9.
        String[] ago = {"刚刚", "刚刚", "1分钟前", "1分钟前", "1分钟前", "10分钟前", "10分钟前", "20分钟前", "50分钟前",
                "1小时前", "23小时前", "1天前", "29天前", "1个月前", "11个月前", "12个月前", "1年前"};
        // Under 30 s, including a time 100 s ahead, is the first text, and 30 to 119 s reads one
        // minute. From 10 minutes on, minutes round down to tens: 1500 s is 25 minutes, shown as
        // 20. Hours start at 3600 s, days at 86400 s and months at 30 days; 364 days still reads
        // 12 months, and 365 days makes one year.
        long[] secs = {-100, 29, 30, 59, 119, 600, 1199, 1500, 3599, 3600, 86399, 86400, 30 * 86400 - 1, 30 * 86400,
                360 * 86400 - 1, 364 * 86400, 365 * 86400};
        for (int i = 0; i < secs.length; i++)
            assertEquals(secs[i] + "s", ago[i], TimeUtils.getTimeStr(1_000_000_000L - secs[i], 1_000_000_000L));
        // Countdowns print hours:minutes:seconds. A negative time prints zero, 999 ms truncates to
        // 0 s, and hours grow past two digits: 360_005_000 ms is 100 h and 5 s.
        String[] down = {"00:00:00", "00:00:00", "00:00:01", "00:00:59", "00:01:00", "00:59:59", "01:00:00", "09:59:59", "10:00:00", "100:00:05"};
        long[] millis = {-5000, 999, 1000, 59_999, 60_000, 3_599_000, 3_600_000, 35_999_000, 36_000_000, 360_005_000};
        for (int i = 0; i < millis.length; i++)
            assertEquals(millis[i] + "ms", down[i], TimeUtils.getDownTimeStr(millis[i]));
    }

    @Test
    public void preferencesKeepTheirTypes() {
        Application c = RuntimeEnvironment.getApplication();
        // Each row is a key, the value saved and the default read with. 1L << 40 needs a long to
        // survive, and the double comes back as the text 2.5 when read with a null default.
        Object[][] values = {{"i", 3, 0}, {"l", 1L << 40, 0L}, {"f", 1.5f, 0f}, {"b", true, false}, {"s", "text", ""}, {"d", 2.5d, null}};
        for (Object[] v : values)
            SharePreferenceUtil.savePreference(c, (String) v[0], v[1]);
        for (Object[] v : values)
            assertEquals(v[0].equals("d") ? "2.5" : v[1], SharePreferenceUtil.getPreference(c, (String) v[0], v[2]));
        // A key never saved returns the default.
        assertEquals(7, SharePreferenceUtil.getPreference(c, "missing", 7));
        // Saving null for an existing key makes reads fall back to the default.
        SharePreferenceUtil.savePreference(c, "s", null);
        assertEquals("none", SharePreferenceUtil.getPreference(c, "s", "none"));
    }

    @Test
    public void cacheIsSizedAndCleared() {
        ByDealCacheManager cache = new ByDealCacheManager(RuntimeEnvironment.getApplication());
        // Cleared first so that files left by other tests don't count toward the size.
        cache.cleanAllCache();
        assertEquals("0M", cache.getAllCache());
        // 1536 characters are reported as 1.50K, 1536 / 1024.
        cache.put("feed", new String(new char[1536]).replace('\0', 'x'));
        assertEquals("1.50K", cache.getAllCache());
        assertEquals(1536, cache.get("feed").length());
        cache.cleanAllCache();
        assertNull(cache.get("feed"));
        assertEquals("0M", cache.getAllCache());
        // FormetFileSize changes unit at each power of 1024 with two decimals; 5L << 29 is 2.5 ×
        // 2^30, hence 2.50G. An empty cache reads 0M, outside that format.
        assertEquals("1023.00B", cache.FormetFileSize(1023));
        assertEquals("1.00K", cache.FormetFileSize(1024));
        assertEquals("1.00M", cache.FormetFileSize(1 << 20));
        assertEquals("2.50G", cache.FormetFileSize(5L << 29));
    }

    @Test
    public void selectPictureOpensCameraOrPickerByType() {
        NotepadSearchActivity activity = Robolectric.buildActivity(NotepadSearchActivity.class).setup().get();
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ShadowActivity shadow = shadowOf(activity);
        SelectPictureUtils.selectPicture(fragment, new ArrayList<>(), 9, 1, SelectPictureUtils.REQUEST_CAMERA, false);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Started from a support fragment, the request code carries the fragment's index in its
        // upper 16 bits, so only the low 16 are compared.
        assertEquals(SelectPictureUtils.REQUEST_CAMERA, camera.requestCode & 0xffff);
        SelectPictureUtils.selectPicture(fragment, new ArrayList<>(), 9, 1, SelectPictureUtils.REQUEST_CAMERA_PICTURE, false);
        ShadowActivity.IntentForResult pictures = shadow.getNextStartedActivityForResult();
        // REQUEST_CAMERA_PICTURE opens a picker for any image type that allows several picks;
        // REQUEST_VIDEO asks for video without that extra.
        assertEquals("image/*", pictures.intent.getType());
        assertTrue(pictures.intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false));
        SelectPictureUtils.selectPicture(fragment, new ArrayList<>(), 9, 1, SelectPictureUtils.REQUEST_VIDEO, true);
        ShadowActivity.IntentForResult video = shadow.getNextStartedActivityForResult();
        assertEquals("video/*", video.intent.getType());
        assertFalse(video.intent.hasExtra("android.intent.extra.ALLOW_MULTIPLE"));
        assertEquals(SelectPictureUtils.REQUEST_VIDEO, video.requestCode & 0xffff);
    }

    @Test
    public void imagesShowDefaultsAndVideoFrames() {
        Activity activity = Robolectric.buildActivity(NotepadSearchActivity.class).setup().get();
        ImageView view = new ImageView(activity);
        // An empty URL shows the given default resource at once.
        BitmapHelper.bind(view, "", R.mipmap.whiteimg, R.mipmap.icon_erro);
        assertEquals(R.mipmap.whiteimg, shadowOf(view.getDrawable()).getCreatedFromResId());
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        BitmapHelper.bind(view, "http://127.0.0.1:1/missing.png");
        // A URL first shows place_holder, then ic_app_icon1 once the request to port 1 has failed,
        // so the test waits for it.
        assertEquals(R.drawable.place_holder, shadowOf(view.getDrawable()).getCreatedFromResId());
        TestServer.waitFor(() -> shadowOf(view.getDrawable()).getCreatedFromResId() == R.mipmap.ic_app_icon1);
        try {
            // Called on the main thread, getBitmap throws NetworkOnMainThreadException instead of
            // returning.
            BitmapHelper.getBitmap(activity, "http://127.0.0.1:1/missing.png", 10, 10);
            fail();
        } catch (NetworkOnMainThreadException expected) {
        }
        // Registers a 40 × 30 frame for this path at time 1 with the shadow retriever.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/clip.mp4", 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        RoundImageView first = new RoundImageView(activity), second = new RoundImageView(activity);
        VideoThumbLoader.getInstance().setVideoThumbBitmap(first, "/sdcard/clip.mp4");
        TestServer.waitFor(() -> first.getDrawable() != null);
        Bitmap frame = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(40, frame.getWidth());
        VideoThumbLoader.getInstance().setVideoThumbBitmap(second, "/sdcard/clip.mp4");
        // The second view gets the very same Bitmap without waiting, so the frame is kept per path
        // after the first load.
        assertSame(frame, ((BitmapDrawable) second.getDrawable()).getBitmap());

        // A row recycled to another video before its thumbnail loads shows the new one; the row
        // that now shows the first video gets that one.
        ShadowMediaMetadataRetriever.addFrame("/sdcard/a.mp4", 1, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addFrame("/sdcard/b.mp4", 1, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        // The paused executor holds every AsyncTask until runAll, so all three loads are queued
        // before any finishes.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        RoundImageView row = new RoundImageView(activity), other = new RoundImageView(activity);
        VideoThumbLoader.getInstance().setVideoThumbBitmap(row, "/sdcard/a.mp4");
        VideoThumbLoader.getInstance().setVideoThumbBitmap(row, "/sdcard/b.mp4");
        VideoThumbLoader.getInstance().setVideoThumbBitmap(other, "/sdcard/a.mp4");
        // row last asked for b and other for a; each ends with its own frame, 20 wide and 10 wide.
        tasks.runAll();
        TestServer.waitFor(() -> other.getDrawable() != null);
        assertEquals(20, ((BitmapDrawable) row.getDrawable()).getBitmap().getWidth());
        assertEquals(10, ((BitmapDrawable) other.getDrawable()).getBitmap().getWidth());
    }
}
