/*
 * Edits the profile in UserInfoActivity, reached from AccountActivity, then reopens it to check
 * that the values were saved. The test sets sex and name, chooses areas through number-picker
 * dialogs and picks an avatar image. The city and street dialogs are driven by pick, which gathers
 * the pickers with the recursive find and clicks the 确定 button. Leaving with the exit button saves
 * the form. On reopening, the fields must match and the avatar must be the cached bitmap loaded
 * from the backend URL whose file equals the uploaded PNG bytes.
 */
package com.apps.qunfang;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import com.apps.qunfang.activity.AccountActivity;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Edit the profile: sex, the 4-level area, the avatar; saved values come back. */
public class ProfileTest extends AppTest {

    /**
     * Depth first in child order; a matching view is added without descending into it, so pickers
     * come out in layout order.
     */
    private static <V extends View> List<V> find(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    /** Sets the shown picker's levels and confirms. */
    private static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> levels = find(root, NumberPicker.class, new ArrayList<>());
        // The value count must match the dialog's pickers: three for province, city and district,
        // one for street.
        assertEquals(values.length, levels.size());
        for (int i = 0; i < values.length; i++) levels.get(i).setValue(values[i]);
        for (Button b : find(root, Button.class, new ArrayList<>())) if ("确定".contentEquals(b.getText())) b.performClick();
    }

    /**
     * The account field showing the mobile is the sign that the saved profile has loaded.
     */
    private static UserInfoActivity load(AccountActivity account, String mobile) {
        UserInfoActivity info = tap(account, 1, UserInfoActivity.class);
        await(() -> mobile.equals(((EditText) info.findViewById(R.id.account)).getText().toString()));
        return info;
    }

    @Test
    public void editsSexAreaAvatarAndSavesThem() throws Exception {
        String mobile = freshUser();
        AccountActivity account = open(AccountActivity.class);
        UserInfoActivity info = load(account, mobile);
        RadioButton nan = info.findViewById(R.id.nan), nv = info.findViewById(R.id.nv);
        nan.performClick();
        // Clicking one radio button then the other must leave only the second checked.
        nv.performClick();
        assertTrue(nv.isChecked() && !nan.isChecked());
        ((EditText) info.findViewById(R.id.name)).setText("王芳");

        TextView address = info.findViewById(R.id.address);
        Dialog none = ShadowDialog.getLatestDialog();
        await(() -> { // the area list loads in the background: tap until the picker shows
            if (ShadowDialog.getLatestDialog() == none) address.performClick();
            return ShadowDialog.getLatestDialog() != none;
        });
        Dialog city = ShadowDialog.getLatestDialog();
        pick(2, 0, 0); // 广东省 东莞市: a city with no districts ends the choice
        assertEquals("广东省,东莞市", address.getText().toString());
        // The tag keeps the area codes comma-joined, in the same order as the names.
        assertEquals("440000,441900", address.getTag());
        // A city without districts ends the choice in the same dialog, so no second dialog
        // appears.
        assertTrue(ShadowDialog.getLatestDialog() == city && !city.isShowing());
        address.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        pick(1, 1, 1); // 山东省 青岛市 市北区
        // Choosing a district opens a new dialog for the street level.
        assertTrue(ShadowDialog.getLatestDialog() != first && !first.isShowing());
        pick(1); // 延安路街道
        String area = "山东省,青岛市,市北区,延安路街道", ids = "370000,370200,370203,370203002";
        assertEquals(area, address.getText().toString());
        assertEquals(ids, address.getTag());

        info.findViewById(R.id.icon).performClick();
        File photo = File.createTempFile("avatar", ".png");
        // A blank 37x23 image is enough; only its bytes are compared later.
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", photo);
        byte[] png = Files.readAllBytes(photo.toPath());
        pickPhotos(info, new Intent().setData(Uri.fromFile(photo)));
        info.findViewById(R.id.exit).performClick();
        await(info::isFinishing);

        UserInfoActivity again = load(account, mobile);
        assertTrue(((RadioButton) again.findViewById(R.id.nv)).isChecked() && !((RadioButton) again.findViewById(R.id.nan)).isChecked());
        assertEquals("王芳", ((EditText) again.findViewById(R.id.name)).getText().toString());
        assertEquals(area, ((TextView) again.findViewById(R.id.address)).getText().toString());
        assertEquals(ids, again.findViewById(R.id.address).getTag());
        // the avatar: loaded from the URL the backend serves the uploaded file under
        ImageView icon = again.findViewById(R.id.icon);
        MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
        String files = backend.url() + "/files/";
        // The text between the files prefix and the last underscore of a cache key is taken as the
        // backend file name; that file's bytes must equal the upload, and the icon must show the
        // very bitmap cached under that key.
        await(() -> cache.keys().stream().anyMatch(k -> k.startsWith(files) && icon.getDrawable() instanceof BitmapDrawable
                && Arrays.equals(png, backend.file(k.substring(files.length(), k.lastIndexOf('_'))))
                && ((BitmapDrawable) icon.getDrawable()).getBitmap() == cache.get(k)));
    }
}
