/*
 * Shows the profile page: the user from UserMgrImpl, the chosen text size, the cache size and the
 * app version, with one click handler for all the rows. refreshUser shows the stored user and then
 * the server's copy, and login, logout and UpdatePersonInfoEvent each redraw the header. The
 * text-size row stores a font scale that BaseHostActivity.getResources applies. The update row
 * compares the server's version code with the app's and downloads the new package through
 * DownloadManager. Request Disposables are handed to addSubscription.
 */
package com.dalberix.fengcai.frag;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.login.biz.UserStateManage;
import com.dorberel.base.entity.mine.GetVersionDTO;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.notepad.SingleSelectEntity;
import com.dorberel.base.entity.notepad.UpdatePersonInfoEvent;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.BitmapHelper;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.utils.cache.ByDealCacheManager;
import com.dorberel.base.utils.update.UpdateDialogFragment;
import com.dorberel.base.view.CmToast;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.NotepadMessageActivity;
import com.dalberix.fengcai.act.NotepadSearchActivity;
import com.dalberix.fengcai.act.UpdateUserInfoActivity;
import com.dalberix.fengcai.dialog.SingleSelectDialog;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心: the user's avatar and name, and the rows for edit profile, search, messages, text size,
 * clear cache, check update and login / logout.
 */
@LayoutRes(resId = R.layout.notepad_personal)
public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Font scale of the "大号" text size; "标准" is 1.
     */
    public static final float FONT_SCALE_LARGE = 1.2f;

    /**
     * Header avatar; it shows the app icon for a guest.
     */
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvTextSize;
    private TextView tvCache;
    /**
     * Bottom button; its text switches between 登录 and 退出登录 with the login state.
     */
    private TextView tvLogout;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvTextSize = view.findViewById(R.id.tv_text_size);
        tvCache = view.findViewById(R.id.tv_cache);
        tvLogout = view.findViewById(R.id.tv_logout);
        // Each id must exist in the layout, because findViewById's result is used without a null
        // check.
        int[] ids = {R.id.ll_user, R.id.tv_edit_info, R.id.tv_search, R.id.tv_message,
                R.id.ll_text_size, R.id.ll_clear_cache, R.id.ll_update, R.id.tv_logout};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }

        ((TextView) view.findViewById(R.id.tv_version)).setText("v" + getPackageInfo().versionName);
        // Reads the size through the manager built on the application context.
        tvCache.setText(getCacheManager().getAllCache());
        showTextSize();
        refreshUser();
        // Registers for UpdatePersonInfoEvent; onDestroy unregisters.
        registerEventBus();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
            case R.id.tv_edit_info:
                // isLogin opens the login screen for a guest.
                if (UserMgrImpl.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), UpdateUserInfoActivity.class));
                }
                break;
            case R.id.tv_search:
                startActivity(new Intent(getContext(), NotepadSearchActivity.class));
                break;
            case R.id.tv_message:
                startActivity(new Intent(getContext(), NotepadMessageActivity.class));
                break;
            case R.id.ll_text_size:
                showTextSizeDialog();
                break;
            case R.id.ll_clear_cache:
                // The size is read again after cleaning, so the row shows what is left.
                getCacheManager().cleanAllCache();
                tvCache.setText(getCacheManager().getAllCache());
                CmToast.show(getContext(), "清除成功");
                break;
            case R.id.ll_update:
                checkUpdate();
                break;
            case R.id.tv_logout:
                // For a guest, isLogin opens the login screen, as above. For a user, local data is
                // cleared before UserStateManage.logout, so anything reacting to the logout
                // already finds UserMgrImpl empty.
                if (UserMgrImpl.getInstance().isLogin()) {
                    UserMgrImpl.getInstance().clear();
                    UserStateManage.getInstance().logout();
                }
                break;
        }
    }

    /**
     * Shows the stored user, then asks the server for the current name and avatar.
     */
    private void refreshUser() {
        // The stored copy shows at once; the request can only replace it.
        UserEntity user = UserMgrImpl.getInstance().getUser();
        showUser(user);
        // A guest has no server profile to fetch.
        if (user == null)
            return;

        ZMRepo.getInstance().getNotepadRepo().person().subscribe(new RxSubscribe<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(UserEntity userEntity) {
                // The server's user is only shown, not saved, so UserMgrImpl keeps its own name
                // and avatar.
                if (userEntity != null) {
                    showUser(userEntity);
                }
            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {

            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * A null user is a guest: the name row reads "登录" and the bottom button logs in.
     */
    private void showUser(UserEntity user) {
        if (user == null) {
            ivHead.setImageResource(R.mipmap.ic_app_icon1);
            tvName.setText("登录");
            tvLogout.setText("登录");
        } else {
            BitmapHelper.bind(ivHead, user.getAvatar(), R.mipmap.ic_app_icon1, R.mipmap.ic_app_icon1);
            tvName.setText(user.getUsername());
            tvLogout.setText("退出登录");
        }
    }

    private void showTextSize() {
        // Any scale above 1 counts as 大号: FONT_SCALE_LARGE of 1.2 shows 大号 and 1 shows 标准.
        tvTextSize.setText(UserMgrImpl.getInstance().getFontScale() > 1f ? "大号" : "标准");
    }

    /**
     * Stores the picked scale; screens use it from their next inflation on.
     */
    private void showTextSizeDialog() {
        final SingleSelectDialog dialog = SingleSelectDialog.newInstance(3);
        dialog.setCallback(new SingleSelectDialog.OnClickCallback() {
            @Override
            public void onSure(SingleSelectEntity entity) {
                dialog.dismiss();
                // Position 1 picks the large size and any other position picks the standard scale
                // of 1.
                UserMgrImpl.getInstance().setFontScale(entity.getPosition() == 1 ? FONT_SCALE_LARGE : 1f);
                showTextSize();
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    private ByDealCacheManager getCacheManager() {
        return ByDealCacheManager.getInstance(getContext().getApplicationContext());
    }

    private PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this case is turned into an unchecked
            // error.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Offers the server's version when its code is above the app's versionCode.
     */
    private void checkUpdate() {
        ZMRepo.getInstance().getNotepadRepo().version().subscribe(new RxSubscribe<VersionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            protected void _onNext(VersionEntity version) {
                // Integer codes are compared, not names. A server code of 12 against an app code
                // of 11 offers the update; 11 against 11, or a null version, reports 已是最新版本.
                if (version != null && version.getVersion() > getPackageInfo().versionCode) {
                    showUpdateDialog(version);
                } else {
                    CmToast.show(getContext(), "已是最新版本");
                }
            }

            @Override
            protected void _onError(String errorCode, String errorMessage) {
                CmToast.show(getContext(), errorMessage);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    private void showUpdateDialog(VersionEntity version) {
        GetVersionDTO dto = new GetVersionDTO();
        dto.setAppVersion(version.getVersion_name());
        dto.setDescription(version.getDescription());
        dto.setUrl(version.getUrl());
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(dto, false);
        dialog.setOnUpdateClickListener(new UpdateDialogFragment.OnUpdateClickListener() {
            @Override
            public void onUpdateClick(GetVersionDTO dto) {
                // The URL comes back through the DTO built above.
                download(dto.getUrl());
            }
        });
        dialog.show(getFragmentManager(), "update");
    }

    /**
     * Hands the package to the system DownloadManager, which saves it in the app's download folder
     * and notifies when done.
     */
    private void download(String url) {
        // DownloadManager.Request throws IllegalArgumentException for any scheme other than http
        // or https.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file always gets the fixed name update.apk in the app's external Downloads
        // directory.
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    @Subscribe
    public void onSubscribe(UpdatePersonInfoEvent event) {
        showUser(UserMgrImpl.getInstance().getUser());
    }

    @Override
    public void onLogin(UserEntity user) {
        super.onLogin(user);
        refreshUser();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        showUser(null);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing with registerEventBus in init.
        unRegisterEventBus();
        super.onDestroy();
    }
}
