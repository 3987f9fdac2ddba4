package com.apps.qunfang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.qunfang.util.SharedPreferencesUtil;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: one backend stand-in per JVM, the app pointed at it, and ways to wait and look. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.FileImageDecoder.class)
public abstract class AppTest {
    public static final String MOBILE = "13800138000", PASSWORD = "123456";
    protected static Backend backend;
    private static int users;

    /** Robolectric's legacy ImageDecoder lacks SDK 35's file variant, which ImageView.setImageURI(file) uses: read it as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source src) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[4096], animated, src);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            String given = System.getProperty("qunfang.server");
            backend = Backend.start(0);
            if (given == null) System.setProperty("qunfang.server", backend.url());
        }
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out; the last toast said " + toast());
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Like await, letting the clock run too (the lists post delayed work). */
    static void settle(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Registers a new user with the backend and logs in as them; returns the mobile number. */
    static String freshUser() throws IOException {
        String mobile = String.format("1366666%04d", ++users);
        post("regist", "USERNAME=" + mobile + "&PASSWORD=x");
        loginAs(mobile);
        return mobile;
    }

    /** Posts a form to the backend as a client other than the app. */
    static void post(String action, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/mobile/" + action).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes());
        c.getInputStream().close();
    }

    /** Taps entry i of the home grid (MainActivity) or of a menu list (AccountActivity) and opens what it starts. */
    static <A extends Activity> A tap(Activity from, int i, Class<A> type) {
        ListView list = from.findViewById(R.id.listView);
        if (from instanceof MainActivity)
            ((GridView) list.getAdapter().getView(2, null, list).findViewById(R.id.gridView)).performItemClick(null, i, i);
        else list.performItemClick(null, i, i);
        return next(from, type);
    }

    /** Lays out a list as a screen would and gives row i. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The device reports this position. */
    static void locate(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    protected static void loginAs(String mobile) {
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "uid", backend.userId(mobile));
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "mobile", mobile);
    }

    protected static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            fail("expected " + type.getSimpleName() + ", got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the photo picker that caller started, answers its gallery request and hands the picker's result back to caller. */
    protected static void pickPhotos(Activity caller, Intent galleryAnswer) {
        IntentForResult picking = shadowOf(caller).peekNextStartedActivityForResult();
        PhotoPickerActivity picker = next(caller, PhotoPickerActivity.class);
        IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, galleryAnswer);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picking.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the view tree shows, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
