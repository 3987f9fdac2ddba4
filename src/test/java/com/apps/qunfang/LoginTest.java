/*
 * Drives LoginActivity and RegistActivity through their forms. fill types into two fields and
 * clicks a button, and logIn applies it to the login form. Empty fields are refused at once, a
 * wrong password only after the backend answers, and a correct login finishes the screen, starts
 * MainActivity and stores the user's id under "uid". Registration, a refused duplicate, a password
 * reset through the forgot-password entry and a second mobile prefix are then checked by logging
 * in with the old and new passwords.
 */
package com.apps.qunfang;

import android.app.Activity;
import android.widget.EditText;

import com.apps.qunfang.activity.LoginActivity;
import com.apps.qunfang.activity.RegistActivity;
import com.apps.qunfang.util.SharedPreferencesUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Log in, register, reset the password. */
public class LoginTest extends AppTest {

    private static void fill(Activity screen, int nameId, String name, int passwordId, String password, int buttonId) {
        ((EditText) screen.findViewById(nameId)).setText(name);
        ((EditText) screen.findViewById(passwordId)).setText(password);
        screen.findViewById(buttonId).performClick();
    }

    private static void logIn(LoginActivity login, String name, String password) {
        fill(login, R.id.username, name, R.id.password, password, R.id.login);
    }

    @Test
    public void logsInAndRefusesBadInput() {
        LoginActivity login = open(LoginActivity.class);
        // No await is needed here: empty fields are refused before any request, so the toast is
        // already set.
        logIn(login, MOBILE, "");
        assertEquals("请输入密码", toast());
        logIn(login, "", PASSWORD);
        assertEquals("请输入用户名", toast());
        logIn(login, MOBILE, "wrong");
        await(() -> "用户名或密码错误".equals(toast()));
        logIn(login, MOBILE, PASSWORD);
        await(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(backend.userId(MOBILE), SharedPreferencesUtil.getData(login, "uid", ""));
    }

    @Test
    public void registersResetsThePasswordAndRefusesATakenName() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.to_regist).performClick();
        RegistActivity regist = next(login, RegistActivity.class);
        fill(regist, R.id.regist_mobile, "13912345678", R.id.regist_pwd, "first", R.id.regist_submit);
        // A successful registration finishes the screen.
        await(regist::isFinishing);

        login.findViewById(R.id.to_regist).performClick();
        RegistActivity again = next(login, RegistActivity.class);
        fill(again, R.id.regist_mobile, "13912345678", R.id.regist_pwd, "other", R.id.regist_submit);
        await(() -> "该手机号已注册".equals(toast()));

        // The forgot-password entry opens the same RegistActivity; submitting an existing mobile
        // there replaces its password.
        login.findViewById(R.id.f_pwd).performClick();
        RegistActivity reset = next(login, RegistActivity.class);
        fill(reset, R.id.regist_mobile, "13912345678", R.id.regist_pwd, "second", R.id.regist_submit);
        await(reset::isFinishing);
        login.findViewById(R.id.to_regist).performClick();
        RegistActivity other = next(login, RegistActivity.class);
        fill(other, R.id.regist_mobile, "16612345678", R.id.regist_pwd, "third", R.id.regist_submit); // 14x, 16x and 19x are mobiles too
        await(other::isFinishing);

        // The first password being refused shows that the reset took effect.
        logIn(login, "13912345678", "first");
        await(() -> "用户名或密码错误".equals(toast()));
        logIn(login, "13912345678", "second");
        await(login::isFinishing);
        assertEquals(backend.userId("13912345678"), SharedPreferencesUtil.getData(login, "uid", ""));
    }
}
