/*
 * Exercises profile editing, the avatar upload and the nickname change, against the test server
 * with a logged-in user. Each test logs in its own phone number and then checks the outcome in up
 * to three places: the in-memory user from UserMgrImpl, the server's copy fetched through
 * repo().person(), and the views that show it. Robolectric shadows catch the image picker intent
 * and hand a picked file back to the activity.
 */
package com.dalberix.fengcai;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.fengcai.act.MainAcitivity;
import com.dalberix.fengcai.act.UpdateUserInfoActivity;
import com.dalberix.fengcai.act.UpdateUserNameActivity;
import com.dalberix.fengcai.frag.PersonalFragment;
import com.dalberix.fengcai.frag.UpdateUserInfoFrag;
import com.dalberix.fengcai.network.UploadUtils;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.entity.login.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import static com.dalberix.fengcai.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends AppTest {

    /**
     * Written to disk as the picked image and later compared byte for byte with what the server
     * serves back.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        TestServer.login("13910000011");
        UpdateUserInfoActivity activity = open(UpdateUserInfoActivity.class, new Intent());
        // Tapping the head-image row must start the system content picker for images, for a
        // result.
        click(activity.findViewById(R.id.ll_head_img));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        File picked = new File(activity.getCacheDir(), "head.png");
        Files.write(picked.toPath(), PNG);
        // Answers the picker with RESULT_OK and a file URI, which starts the upload.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The success toast marks the end of both upload and save.
        TestServer.waitFor(() -> ShadowToast.showedToast("修改成功"));

        String avatar = UserMgrImpl.getInstance().getUser().getAvatar();
        assertTrue(avatar, avatar.matches("http://.*/uploads/\\w+\\.png"));
        assertEquals(avatar, await(repo().person()).getAvatar());
        // Fetching the saved URL shows the server kept the uploaded bytes unchanged.
        HttpURLConnection get = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, get.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = get.getInputStream()) {
            for (int b; (b = in.read()) != -1; ) body.write(b);
        }
        assertArrayEquals(PNG, body.toByteArray());
    }

    @Test
    public void uploadEndingAfterLeavingChangesNothing() throws Exception {
        String avatar = TestServer.login("13910000013").getAvatar();
        UpdateUserInfoActivity activity = open(UpdateUserInfoActivity.class, new Intent());
        // Reads the private callback field of the fragment that UpdateUserInfoFrag registered
        // under its class name.
        Field field = UpdateUserInfoFrag.class.getDeclaredField("callback");
        field.setAccessible(true);
        UploadUtils.RequestCallback callback = (UploadUtils.RequestCallback)
                field.get(activity.getSupportFragmentManager().findFragmentByTag(UpdateUserInfoFrag.class.getName()));
        // The screen is left first, then both outcomes are delivered as if the upload finished
        // late.
        leave(activity);
        callback.success("http://127.0.0.1:1/uploads/late.png");
        callback.fail(-1, "上传失败，请稍后重试");
        idle();
        // Neither a toast nor a new avatar may result once the screen is gone.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(avatar, UserMgrImpl.getInstance().getUser().getAvatar());
    }

    @Test
    public void nameIsRefusedWhenEmptyThenSavedAndShown() {
        UserEntity user = TestServer.login("13910000012");
        // The server name is changed before MainAcitivity opens so the personal tab loads it.
        await(repo().editPerson("旧名字", ""));
        MainAcitivity main = open(MainAcitivity.class, new Intent());
        TextView personalName = tab(main, PersonalFragment.class).getView().findViewById(R.id.tv_name);
        TestServer.waitFor(() -> "旧名字".equals(personalName.getText().toString()));
        UpdateUserInfoActivity info = open(UpdateUserInfoActivity.class, new Intent());
        click(info.findViewById(R.id.ll_name));
        // Opens the screen that the name row started, with its own intent.
        UpdateUserNameActivity activity = open(UpdateUserNameActivity.class, shadowOf(info).getNextStartedActivity());
        EditText name = activity.findViewById(R.id.edt_name);
        // The field starts with the name from the login result.
        assertEquals(user.getUsername(), name.getText().toString());

        // Whitespace only counts as empty: a toast and the screen stays open.
        name.setText("  ");
        click(activity.findViewById(R.id.base_title_right));
        assertTrue(ShadowToast.showedToast("请输入昵称"));
        assertFalse(activity.isFinishing());

        // Surrounding spaces are trimmed before saving, giving 新名字.
        name.setText(" 新名字 ");
        click(activity.findViewById(R.id.base_title_right));
        // Finishing is the signal that the save has returned.
        TestServer.waitFor(activity::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("新名字", UserMgrImpl.getInstance().getUser().getUsername());
        assertEquals("新名字", await(repo().person()).getUsername());
        // Both the personal tab and the info screen show the new name without being reopened.
        assertEquals("新名字", personalName.getText().toString());
        assertEquals("新名字", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }
}
