/*
 * Drives the neighbourhood notice board end to end under Robolectric against the test backend. A
 * fresh user's list is checked for newest-first order and a hidden delete button. A post with
 * photos is then published through PublishActivity, and its uploaded images are compared byte for
 * byte with the files the backend stored. The post is then liked and unliked, its second image is
 * opened in the pager viewer, and finally it is deleted. The order matters: once published, the
 * user's own post is the row at adapter position 0, which child and like read.
 */
package com.apps.qunfang;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.qunfang.activity.NoticeActivity;
import com.apps.qunfang.activity.PublishActivity;
import com.apps.qunfang.activity.ViewPagerActivity;
import com.apps.qunfang.adapter.NoticeAdapter;
import com.apps.qunfang.model.NoticeModel;
import com.apps.qunfang.util.HelpRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The neighbourhood board. */
public class BoardTest extends AppTest {

    /**
     * Fills an 8x8 image pixel by pixel, with i % 8 as x and i / 8 as y over the 64 indices, then
     * writes it as a temporary PNG; different colours give different bytes, so each upload can be
     * matched to its source file.
     */
    private static File png(int rgb) throws Exception {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, rgb);
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * Rows bind only after layout, so this waits until position 0 has a view holder before reading
     * the child view with the given id.
     */
    private static View child(RecyclerView rv, int id) {
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        return rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private static String like(RecyclerView rv) {
        return ((TextView) child(rv, R.id.notice_like)).getText().toString();
    }

    @Test
    public void listsLikesPublishesOpensImagesAndDeletesOwnPosts() throws Exception {
        freshUser();
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().visible().get();
        RecyclerView rv = ((HelpRecyclerView) notice.findViewById(R.id.notice_rv)).getRecyclerView();
        NoticeAdapter adapter = (NoticeAdapter) rv.getAdapter();
        // More than one item guarantees the ordering loop below compares at least one pair.
        await(() -> adapter.getItemCount() > 1);
        List<NoticeModel.DataListBean> posts = adapter.getData();
        // Compares createtime strings, so descending order here means newest first only if the
        // timestamps sort lexically in time order.
        for (int i = 1; i < posts.size(); i++)
            assertTrue(posts.get(i - 1).getCreatetime().compareTo(posts.get(i).getCreatetime()) >= 0);
        // The fresh user has posted nothing yet, so the top row belongs to someone else and offers
        // no delete.
        assertEquals(View.GONE, child(rv, R.id.notice_delete).getVisibility());

        notice.getRightTV().performClick();
        // The pending startActivityForResult is captured so its request intent can be passed back
        // by hand once PublishActivity finishes.
        IntentForResult publishing = shadowOf(notice).peekNextStartedActivityForResult();
        PublishActivity publish = next(notice, PublishActivity.class);
        File a = png(0xff0000), b = png(0x00ff00), c = png(0x0000ff);
        Uri gallery = Uri.parse("content://media/external/images/media/7"); // a gallery answers with content Uris
        shadowOf(publish.getContentResolver()).registerInputStream(gallery, new FileInputStream(a));
        // Slot 1 is answered with a two-item ClipData, a content Uri serving file a and a file Uri
        // for b, which fills slots 1 and 2.
        publish.findViewById(R.id.add_photo_photo_img_1).performClick();
        Intent two = new Intent();
        two.setClipData(new ClipData("photos", new String[]{"image/png"}, new ClipData.Item(gallery)));
        two.getClipData().addItem(new ClipData.Item(Uri.fromFile(b)));
        pickPhotos(publish, two);
        publish.findViewById(R.id.add_photo_photo_img_3).performClick();
        pickPhotos(publish, new Intent().setData(Uri.fromFile(c)));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.ll_del_3).getVisibility());
        // Deleting slot 2 (photo b) shifts c down, so slot 3 empties and the post keeps exactly a
        // then c.
        publish.findViewById(R.id.ll_del_2).performClick();
        assertEquals(View.GONE, publish.findViewById(R.id.ll_del_3).getVisibility());
        // The nanoTime suffix makes the text unique across runs, so the waits below match only
        // this post.
        String text = "楼道灯已修好 " + System.nanoTime();
        ((EditText) publish.findViewById(R.id.public_edit)).setText(text);
        publish.findViewById(R.id.public_submit).performClick();
        await(publish::isFinishing);
        // Robolectric does not deliver activity results on its own; forwarding PublishActivity's
        // code and intent lets the board react and reload.
        shadowOf(notice).receiveResult(publishing.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        await(() -> text.equals(adapter.getData().get(0).getDetail()));

        List<String> urls = new ArrayList<>();
        for (NoticeModel.DataListBean.ImgListBean img : adapter.getData().get(0).getImgList()) urls.add(img.getImg());
        assertEquals(2, urls.size());
        // Stripping everything up to "/files/" leaves the key the backend stores the upload under.
        assertArrayEquals(Files.readAllBytes(a.toPath()), backend.file(urls.get(0).replaceAll(".*/files/", "")));
        assertArrayEquals(Files.readAllBytes(c.toPath()), backend.file(urls.get(1).replaceAll(".*/files/", "")));

        await(() -> text.equals(((TextView) child(rv, R.id.notice_detail)).getText().toString()));
        assertEquals("点赞(0)", like(rv));
        child(rv, R.id.notice_like).performClick();
        // Each tap toggles the like and the label reflects the new count.
        await(() -> like(rv).equals("取消(1)"));
        child(rv, R.id.notice_like).performClick();
        await(() -> like(rv).equals("点赞(0)"));

        // The second thumbnail should open the viewer at index 1 with the same URL list.
        child(rv, R.id.imageView_2).performClick();
        ViewPagerActivity viewer = next(notice, ViewPagerActivity.class);
        assertEquals(1, viewer.getIntent().getIntExtra("index", -1));
        assertEquals(urls, viewer.getIntent().getStringArrayListExtra("imgs"));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());

        // The top row is now the user's own post, so its delete button shows.
        assertEquals(View.VISIBLE, child(rv, R.id.notice_delete).getVisibility());
        child(rv, R.id.notice_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmed delete, the top row's detail no longer equals the unique text.
        await(() -> !text.equals(adapter.getData().get(0).getDetail()));
        assertEquals("删除成功", toast());
    }
}
