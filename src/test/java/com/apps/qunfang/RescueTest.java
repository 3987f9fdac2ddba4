/*
 * Exercises the emergency rescue screen against the test backend. Filming must be refused until an
 * emergency contact exists; after that, a filmed video is uploaded, a report with user,
 * coordinates and address is stored, and a dialog offers to dial the contact. fill and shown drive
 * and read the two contact editors, and report runs one film-and-upload round, returning a dial
 * dialog only if a new one appeared. The second test checks that a contact saved in either editor,
 * ContactActivity or AddLinkActivity reached from settings, is what the other editor and the
 * rescue dialog show.
 */
package com.apps.qunfang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.qunfang.activity.AddLinkActivity;
import com.apps.qunfang.activity.CaiJiActivity;
import com.apps.qunfang.activity.ContactActivity;
import com.apps.qunfang.activity.SetActivity;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.qiniu.android.collect.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Emergency rescue with a video, the emergency contact from both editors and the settings. */
public class RescueTest extends AppTest {

    /**
     * The two editors use different view ids for name, phone and save, so callers pass them in.
     */
    private static void fill(Activity screen, int nameId, String name, int phoneId, String phone, int saveId) {
        ((EditText) screen.findViewById(nameId)).setText(name);
        ((EditText) screen.findViewById(phoneId)).setText(phone);
        await(() -> true); // ButterKnife's click debouncing lets the next click through only after a looper turn
        screen.findViewById(saveId).performClick();
    }

    /**
     * Used inside await conditions to poll a field until the screen's asynchronous load has filled
     * it.
     */
    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Films a video on the rescue screen, runs meanwhile, uploads it; returns the dial dialog shown after the report, or null if none. */
    private static AlertDialog report(CaiJiActivity caiji, File video, Runnable meanwhile) {
        // The camera click is only tried once the screen holds an upload token, read by reflection
        // from its field token.
        await(() -> ReflectionHelpers.getField(caiji, "token") != null);
        caiji.findViewById(R.id.imgView).performClick();
        IntentForResult camera = shadowOf(caiji).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.getAction());
        // Kept so the end can tell a dialog shown in this round from one left by an earlier round.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Toasts are counted now so the wait below accepts only a toast shown after this upload
        // starts.
        int toasts = ShadowToast.shownToastCount();
        // Saved so the finally block restores the SDK's setting for later steps.
        boolean uploadLog = Config.isUpload;
        Config.isUpload = false; // the SDK would send its upload log to Qiniu
        System.setProperty("http.proxyHost", "127.0.0.1"); // the SDK's upload host reaches the backend as a proxy request
        System.setProperty("http.proxyPort", "" + backend.port());
        try {
            // The video is handed back as the camera's result, and that result starts the upload.
            shadowOf(caiji).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
            // Runs after the upload has begun but before its outcome toast, so a caller can close
            // the screen mid-upload.
            meanwhile.run();
            // Both the success and the failure message start with this prefix, so either ends the
            // wait.
            await(() -> ShadowToast.shownToastCount() > toasts && toast().startsWith("上传"));
        } finally {
            // Cleared in finally so later HTTP in the same JVM is not routed to the backend even
            // when the wait fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Config.isUpload = uploadLog;
        }
        // If the latest dialog is still the one seen before the upload, no dial dialog came and
        // null is returned.
        return ShadowAlertDialog.getLatestAlertDialog() == shown ? null : ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rescueNeedsAContactThenUploadsTheVideoAndOffersToDial() throws Exception {
        String mobile = freshUser();
        // Built through a controller so the test itself can pause, resume and destroy the screen.
        ActivityController<CaiJiActivity> controller = Robolectric.buildActivity(CaiJiActivity.class).setup();
        CaiJiActivity caiji = controller.get();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "上海市黄浦区人民大道200号");
        // The answer is set before the fix arrives, because LocationClient asks this geocoder for
        // the address when it delivers a fix.
        shadowOf(caiji.mLocationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) caiji.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The address line shows the fix went through LocationClient and the geocoder into the
        // screen.
        await(() -> shown(caiji, R.id.caiji_address).equals("救援地址:上海市黄浦区人民大道200号"));

        // Without a contact the camera must not start: a toast, and no activity started for a
        // result.
        caiji.findViewById(R.id.imgView).performClick();
        assertEquals("请添加紧急联系人", toast());
        assertNull(shadowOf(caiji).getNextStartedActivityForResult());

        caiji.getRightTV().performClick();
        // Paused while the editor is in front and resumed after saving, as when the rescue screen
        // returns to the front.
        controller.pause();
        ContactActivity contact = next(caiji, ContactActivity.class);
        // An empty name, then an empty phone, are each refused with their own toast before the
        // valid save.
        fill(contact, R.id.contact_name, "", R.id.contact_phone, "13511112222", R.id.contact_save);
        assertEquals("联系人名字不能为空", toast());
        fill(contact, R.id.contact_name, "张三", R.id.contact_phone, "", R.id.contact_save);
        assertEquals("联系人电话不能为空", toast());
        fill(contact, R.id.contact_name, "张三", R.id.contact_phone, "13511112222", R.id.contact_save);
        await(() -> "保存成功".equals(toast()));
        controller.resume();

        int before = backend.reports("gather").size();
        File video = File.createTempFile("rescue", ".mp4");
        Files.write(video.toPath(), ("video of " + mobile).getBytes());
        backend.down("gather"); // the report is lost: the user is told so
        try {
            assertNull(report(caiji, video, () -> {}));
            assertEquals("上传失败，请重新拍摄上传", toast());
        } finally {
            // The later uploads expect success; being in finally, this runs even if the assertions
            // above fail.
            backend.down(null);
        }
        // The failed round must leave no report behind.
        assertEquals(before, backend.reports("gather").size());
        AlertDialog dial = report(caiji, video, () -> {});
        List<Map<String, String>> reports = backend.reports("gather");
        assertEquals(before + 1, reports.size());
        Map<String, String> report = reports.get(before);
        assertEquals(backend.userId(mobile), report.get("USER_ID"));
        // VIDEO_URL must resolve on the backend to exactly the bytes that were filmed.
        assertArrayEquals(Files.readAllBytes(video.toPath()), backend.file(report.get("VIDEO_URL")));
        // Coordinates must arrive as the simulated fix printed as text, and the address as the
        // geocoder answer.
        assertEquals(Arrays.asList("31.2304", "121.4737", "上海市黄浦区人民大道200号"),
                Arrays.asList(report.get("LATITUDE"), report.get("LONGITUDE"), report.get("ADDRESS")));
        assertEquals("13511112222", shadowOf(dial).getMessage().toString());
        // Accepting must start a dial intent, not a direct call, for the contact's number.
        dial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !dial.isShowing());
        Intent call = shadowOf(caiji).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13511112222", call.getDataString());

        // leaving before the answer: the report still goes out, no dialog for the closed screen
        assertNull(report(caiji, video, () -> {
            // The screen is closed and destroyed after the result was handed over, so the upload
            // is already under way.
            caiji.onBackPressed();
            controller.pause().stop().destroy();
        }));
        // The outcome toast still shows, while report returned null because no dialog was added
        // for the destroyed screen.
        assertEquals("上传成功", toast());
        assertEquals(before + 2, backend.reports("gather").size());
    }

    @Test
    public void contactIsEditedInSettingsAndSeenEverywhere() throws Exception {
        freshUser();
        ContactActivity first = open(ContactActivity.class);
        fill(first, R.id.contact_name, "Zhao", R.id.contact_phone, "13798765432", R.id.contact_save);
        await(() -> "保存成功".equals(toast()));
        SetActivity settings = open(SetActivity.class);
        settings.findViewById(R.id.set_link).performClick();
        AddLinkActivity addLink = next(settings, AddLinkActivity.class);
        await(() -> shown(addLink, R.id.mobile).equals("13798765432")); // its load would overwrite what is typed first
        fill(addLink, R.id.name, "李四", R.id.mobile, "13566667777", R.id.tijiao);
        await(() -> "提交成功".equals(toast()));

        CaiJiActivity caiji = open(CaiJiActivity.class);
        // The dialog number shows the rescue screen uses the contact saved through settings, not
        // the first one.
        AlertDialog dial = report(caiji, Files.write(File.createTempFile("rescue", ".mp4").toPath(), "video".getBytes()).toFile(), () -> {});
        assertEquals("13566667777", shadowOf(dial).getMessage().toString());

        // The contact editor must load the settings edit: the phone is waited for, then the name
        // checked.
        ContactActivity contact = open(ContactActivity.class);
        await(() -> shown(contact, R.id.contact_phone).equals("13566667777"));
        assertEquals("李四", shown(contact, R.id.contact_name));
        fill(contact, R.id.contact_name, "王五", R.id.contact_phone, "13755556666", R.id.contact_save);
        await(() -> "保存成功".equals(toast()));

        // The reverse direction: an edit made in the contact editor must show in the settings
        // editor.
        settings.findViewById(R.id.set_link).performClick();
        AddLinkActivity again = next(settings, AddLinkActivity.class);
        await(() -> shown(again, R.id.mobile).equals("13755556666"));
        assertEquals("王五", shown(again, R.id.name));
    }
}
