/*
 * Lets the user write a post with up to three photos and send it to the server. Photos are chosen
 * in a picker started from the first empty slot. Their file paths collect in photosList,
 * imageconut follows the list's size, and setImageState redraws the three slots from the list
 * after every add or delete. On submit, the stored user id, the typed text and each photo file go
 * in one request to userCircleSave.
 */
package com.apps.qunfang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.BaseModel;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.apps.qunfang.util.Tools;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.marshalchen.common.commonUtils.urlUtils.HttpUtilsAsync;

import cz.msebera.android.httpclient.Header;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class PublishActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.public_edit)
    EditText publicEdit;
    @InjectView(R.id.add_photo_photo_img_1)
    ImageView addPhotoPhotoImg1;
    @InjectView(R.id.ll_del_1)
    LinearLayout llDel1;
    @InjectView(R.id.add_photo_photo_rl1)
    RelativeLayout addPhotoPhotoRl1;
    @InjectView(R.id.add_photo_photo_img_2)
    ImageView addPhotoPhotoImg2;
    @InjectView(R.id.ll_del_2)
    LinearLayout llDel2;
    @InjectView(R.id.add_photo_photo_rl2)
    RelativeLayout addPhotoPhotoRl2;
    @InjectView(R.id.add_photo_photo_img_3)
    ImageView addPhotoPhotoImg3;
    @InjectView(R.id.ll_del_3)
    LinearLayout llDel3;
    @InjectView(R.id.add_photo_photo_rl3)
    RelativeLayout addPhotoPhotoRl3;
    @InjectView(R.id.public_submit)
    Button publicSubmit;
    /**
     * File paths of the chosen photos in slot order; index 0 is shown in slot 1.
     */
    private ArrayList<String> photosList=new ArrayList<>();
    /**
     * Number of filled slots, kept equal to photosList.size(); the add and delete cases in onClick
     * use it to decide which slot may act.
     */
    private int imageconut = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.inject(this);
        addPhotoPhotoImg1.setOnClickListener(this);
        addPhotoPhotoImg2.setOnClickListener(this);
        addPhotoPhotoImg3.setOnClickListener(this);
        llDel1.setOnClickListener(this);
        llDel2.setOnClickListener(this);
        llDel3.setOnClickListener(this);
        publicSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A slot's image opens the picker only when it is the first empty slot, asking for at most
        // the slots left. For example, with 1 photo, tapping slot 2 asks for 2, which keeps the
        // total at 3 or below. Tapping the image of a filled or later slot does nothing.
        switch (view.getId()) {
            case R.id.add_photo_photo_img_1://添加图片
                if (imageconut == 0)
                    showPhotoDialog(3);
                break;
            case R.id.ll_del_1://删除1
                // Removing index 0 shifts the later photos down one slot. For example, [a, b, c]
                // becomes [b, c], and setImageState then shows b in slot 1, c in slot 2 and an
                // empty slot 3.
                if (imageconut > 0 && photosList != null && photosList.size() > 0) {
                    imageconut--;
                    photosList.remove(0);
                    setImageState(photosList);
                }
                break;
            case R.id.add_photo_photo_img_2://添加图片
                if (imageconut == 1)
                    showPhotoDialog(2);
                break;
            case R.id.ll_del_2://删除2
                if (imageconut > 1) {
                    imageconut--;
                    if (photosList != null) {
                        photosList.remove(1);
                        setImageState(photosList);
                    }
                }
                break;
            case R.id.add_photo_photo_img_3://添加图片
                if (imageconut == 2)
                    showPhotoDialog(1);
                break;
            case R.id.ll_del_3://删除3
                if (imageconut > 2) {
                    imageconut--;
                    if (photosList != null) {
                        photosList.remove(2);
                        setImageState(photosList);
                    }
                }
                break;
            case R.id.public_submit:
                submit();
                break;
        }
    }

    private void submit() {
        Gson gson = new Gson();
        RequestParams params = new RequestParams();
        // The user id is read from shared preferences under the key "uid".
        params.add("USER_ID", (String) SharedPreferencesUtil.getData(getApplicationContext(), "uid", ""));
        params.add("DETAIL", publicEdit.getText().toString());
        try {
            if (photosList != null && photosList.size() > 0) {
                for (int i = 0; i < photosList.size(); i++) {
                    File file = new File(photosList.get(i));
                    // Each photo becomes a file part named icon0, icon1, icon2 in slot order; put
                    // throws FileNotFoundException when the file does not exist.
                    params.put("icon" + i, file);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toasty.normal(getApplicationContext(), "图片读取失败").show();
            // No request is sent if any photo can't be read, so the user stays on the screen to
            // change the selection.
            return;
        }
        HttpUtilsAsync.post(Constant.BASE_URL + "userCircleSave", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if (i == 200) {
                    // Any HTTP 200 reply closes the screen with result 111, whatever status the
                    // parsed body carries.
                    BaseModel map = gson.fromJson(new String(bytes), BaseModel.class);
                    Toasty.normal(getApplicationContext(), Tools.isNull(map.getInfo())).show();
                    setResult(111);
                    finish();
                } else Toasty.normal(getApplicationContext(), "网络异常").show();
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Toasty.normal(getApplicationContext(), "网络异常").show();
            }

            @Override
            public void onRetry(int retryNo) {

            }
        });
    }

    //选择照片
    private void showPhotoDialog(int xc) {
        // xc caps how many photos the picker allows in one pick. The camera and GIFs are offered
        // and preview is off, and the picker replies to onActivityResult under request code 233.
        PhotoPicker.builder().setPhotoCount(xc).setShowCamera(true)
                .setShowGif(true).setPreviewEnabled(false).start(this, 233);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from request code 233 that comes back with data is handled; the
        // paths arrive in the SELECTED_PHOTOS extra.
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {
                // photosList starts as an empty list, so new picks are normally appended after the
                // existing ones.
                if (photosList == null) {
                    photosList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                } else {
                    photosList.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                imageconut = photosList.size();
                setImageState(photosList);
        }
    }

    /**
     * The parameter shadows the field: the loop reads this.photosList and the visibility checks
     * read the parameter. The two agree because every caller passes the field.
     */
    private void setImageState(ArrayList<String> photosList) {
        // Puts photo i into slot i+1 for each filled slot, loading it from its file path.
        for (int i = 0; i < this.photosList.size(); i++) {
            switch (i) {
                case 0:
                    addPhotoPhotoImg1.setImageURI(Uri.fromFile(new File(this.photosList.get(0))));
                    break;
                case 1:
                    addPhotoPhotoImg2.setImageURI(Uri.fromFile(new File(this.photosList.get(1))));
                    break;
                case 2:
                    addPhotoPhotoImg3.setImageURI(Uri.fromFile(new File(this.photosList.get(2))));
                    break;
            }
        }
        // The slots are then laid out by count. With n photos, slots 1 to n are visible with
        // delete buttons, slot n+1 is visible with the jiahao image and no delete button, and
        // later slots are hidden. For n = 3, all three slots show delete buttons and no empty slot
        // remains.
        if (photosList.size() == 0) {
            addPhotoPhotoRl1.setVisibility(View.VISIBLE);
            addPhotoPhotoImg1.setImageResource(R.mipmap.jiahao);
            llDel1.setVisibility(View.GONE);
            addPhotoPhotoRl2.setVisibility(View.GONE);
            addPhotoPhotoRl3.setVisibility(View.GONE);
        } else if (photosList.size() == 1) {
            addPhotoPhotoRl1.setVisibility(View.VISIBLE);
            llDel1.setVisibility(View.VISIBLE);
            addPhotoPhotoRl2.setVisibility(View.VISIBLE);
            llDel2.setVisibility(View.GONE);
            addPhotoPhotoRl3.setVisibility(View.GONE);
            addPhotoPhotoImg2.setImageResource(R.mipmap.jiahao);
        } else if (photosList.size() == 2) {
            addPhotoPhotoRl1.setVisibility(View.VISIBLE);
            llDel1.setVisibility(View.VISIBLE);
            addPhotoPhotoRl2.setVisibility(View.VISIBLE);
            llDel2.setVisibility(View.VISIBLE);
            addPhotoPhotoRl3.setVisibility(View.VISIBLE);
            llDel3.setVisibility(View.GONE);
            addPhotoPhotoImg3.setImageResource(R.mipmap.jiahao);
        } else if (photosList.size() == 3) {
            addPhotoPhotoRl1.setVisibility(View.VISIBLE);
            llDel1.setVisibility(View.VISIBLE);
            addPhotoPhotoRl2.setVisibility(View.VISIBLE);
            llDel2.setVisibility(View.VISIBLE);
            addPhotoPhotoRl3.setVisibility(View.VISIBLE);
            llDel3.setVisibility(View.VISIBLE);
        }

    }
}
