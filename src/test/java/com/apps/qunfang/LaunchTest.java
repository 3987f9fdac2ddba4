/*
 * Checks that the launcher intent resolves to LoginActivity, which shows its login, register and
 * forgot-password texts and both input fields. It also builds every activity declared in the
 * package with one shared set of extras, as a logged-in user, and checks that each window is
 * shown.
 */
package com.apps.qunfang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.apps.qunfang.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("com.apps.qunfang");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().visible().get();
        String shown = texts(login.getWindow().getDecorView());
        // Prints the shown texts and the qunfang.server property to help when the text assertion
        // fails.
        System.out.println("LoginActivity against " + System.getProperty("qunfang.server") + " shows:\n" + shown);
        assertTrue(shown, shown.contains("登录") && shown.contains("注册") && shown.contains("忘记密码"));
        assertTrue(login.findViewById(R.id.username).isShown() && login.findViewById(R.id.password).isShown());
    }

    @Test
    public void everyScreenOpens() throws Exception {
        loginAs(MOBILE);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(backend.url() + "/files/none.png");
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.apps.qunfang", PackageManager.GET_ACTIVITIES).activities) {
            // One set of extras serves every screen, so any screen reading id, title, type,
            // PatrolId or imgs finds a value; imgs names a file under the backend's files path.
            Intent intent = new Intent().putExtra("id", "101").putExtra("title", "下载APP").putExtra("type", "0")
                    .putExtra("PatrolId", "1").putStringArrayListExtra("imgs", imgs);
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                    .setup().visible().get();
            // Runs pending work, sleeps 300 ms to let background replies arrive, then runs pending
            // work again before checking.
            await(() -> true);
            Thread.sleep(300);
            await(() -> true);
            assertTrue(info.name, screen.getWindow().getDecorView().isShown());
        }
    }
}
