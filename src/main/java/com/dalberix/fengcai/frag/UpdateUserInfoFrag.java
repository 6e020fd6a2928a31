/*
 * Shows the signed-in user's avatar and name and lets both be changed. A new head image is picked
 * through SelectPictureUtils and returned in onActivityResult. The first picture's cropped file is
 * then uploaded through UploadUtils, and the returned path is sent with the current name to
 * editPerson. On success the user is saved to UserMgrImpl and UpdatePersonInfoEvent is posted.
 * This fragment also subscribes to that event, so its own post, like any other, reloads the views
 * from the stored user; name changes happen in UpdateUserNameActivity.
 */
package com.dalberix.fengcai.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.notepad.UpdatePersonInfoEvent;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.BitmapHelper;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.utils.ListUtils;
import com.dorberel.base.utils.SelectPictureUtils;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.widget.RoundImageView;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.UpdateUserNameActivity;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.network.UploadUtils;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.notepad_update_user_info)
public class UpdateUserInfoFrag extends BaseFragment {


    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.ll_head_img)
    LinearLayout llHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    /**
     * Last user shown by initData; updateData edits this same instance and saves it once the
     * server accepts the change.
     */
    private UserEntity userEntity;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initData(UserMgrImpl.getInstance().getUser());
        // Registered after the first fill of the views; onDestroy unregisters it.
        registerEventBus();
    }

    private void initData(UserEntity userEntity) {
        // A null user leaves both the views and the held entity unchanged.
        if (userEntity == null)
            return;
        this.userEntity = userEntity;
        BitmapHelper.bind(ivHead, userEntity.getAvatar());
        tvName.setText(userEntity.getUsername());
    }

    @Override
    protected String getTitle() {
        return "修改资料";
    }

    @OnClick({R.id.ll_head_img, R.id.ll_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_head_img:
                SelectPictureUtils.selectHeadImg(UpdateUserInfoFrag.this);
                break;
            case R.id.ll_name:
                startActivity(new Intent(getContext(), UpdateUserNameActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any successful result that carries data is read as a
        // picture selection.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (!ListUtils.isEmpty(images)) {

                // Only the first selected picture is used, and its crop output path is sent rather
                // than the original file.
                UploadUtils.uploadFile(images.get(0).getCutPath(), callback);
            }
        }
    }

    /**
     * Upload results arrive through this callback. It is kept as a field, so onActivityResult
     * passes the same instance on every upload.
     */
    UploadUtils.RequestCallback callback = new UploadUtils.RequestCallback() {
        @Override
        public void success(final String path) {
            // Both callbacks post to the UI thread before touching views or showing a toast, and
            // do nothing once the user has left the screen.
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) updateData(path);
                }
            });
        }

        @Override
        public void fail(int state, final String errorMessage) {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) CmToast.show(getContext(), errorMessage);
                }
            });

        }
    };

    private void updateData(String path) {
        if (userEntity == null)
            return;

        // The new path is set on the held entity before the request, and reaches UserMgrImpl only
        // in _onNext.
        userEntity.setAvatar(path);
        ZMRepo.getInstance().getNotepadRepo().editPerson(userEntity.getUsername(), userEntity.getAvatar())
                .subscribe(new RxSubscribe<StateEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(StateEntity stateEntity) {
                        // Saving before the post matters, because the event handler reloads from
                        // UserMgrImpl and must find the new avatar there.
                        UserMgrImpl.getInstance().saveUser(userEntity);
                        EventBus.getDefault().post(new UpdatePersonInfoEvent());
                        CmToast.show(getContext(), "修改成功");
                        BitmapHelper.bind(ivHead, userEntity.getAvatar());
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        CmToast.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    /**
     * Ignores the event's contents and reloads the user from UserMgrImpl.
     */
    @Subscribe
    public void onSubscribe(UpdatePersonInfoEvent event) {
        initData(UserMgrImpl.getInstance().getUser());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }
}
