/*
 * Lets the user change the name, in its own layout rather than a hosted fragment. onCreate fills
 * the field from the stored user. The title bar's right button runs save, which checks the name
 * and sends it with the stored avatar. On success it updates the stored user, posts
 * UpdatePersonInfoEvent and finishes. onDestroy disposes the pending request.
 */
package com.dalberix.fengcai.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.notepad.UpdatePersonInfoEvent;
import com.dorberel.base.view.CmToast;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the user name. Save sends it with the current avatar, stores the user, tells the open
 * screens through UpdatePersonInfoEvent and closes.
 */
public class UpdateUserNameActivity extends BaseHostActivity implements View.OnClickListener {

    private EditText edtName;
    private Disposable mDisposable;

    @Override
    protected SupportFragment newFragment() {
        // Null tells BaseHostActivity to set no content view, since this activity inflates its own
        // layout.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_update_user_name);
        ((TextView) findViewById(R.id.base_title_text)).setText("修改昵称");
        TextView tvRight = findViewById(R.id.base_title_right);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        findViewById(R.id.base_title_back).setOnClickListener(this);
        edtName = findViewById(R.id.edt_name);
        UserEntity user = UserMgrImpl.getInstance().getUser();
        // A guest has no stored user, so the field starts empty.
        if (user != null) {
            edtName.setText(user.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is told apart by id; the other view given this listener, the back
        // arrow, closes the screen.
        if (v.getId() == R.id.base_title_right) {
            save();
        } else {
            finish();
        }
    }

    private void save() {
        // Trimmed, so a name made only of spaces counts as empty and is refused.
        final String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CmToast.show(this, "请输入昵称");
            return;
        }
        final UserEntity user = UserMgrImpl.getInstance().getUser();
        // A guest has nothing to update, so the click is dropped without a message.
        if (user == null)
            return;

        // The stored avatar is sent along with the new name.
        ZMRepo.getInstance().getNotepadRepo().editPerson(name, user.getAvatar())
                .subscribe(new RxSubscribe<StateEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(StateEntity stateEntity) {
                        // The stored user changes only after the server accepts. saveUser runs
                        // before the post because subscribers such as PersonalFragment reread
                        // UserMgrImpl when the event arrives.
                        user.setUsername(name);
                        UserMgrImpl.getInstance().saveUser(user);
                        EventBus.getDefault().post(new UpdatePersonInfoEvent());
                        CmToast.show(UpdateUserNameActivity.this, "修改成功");
                        finish();
                    }

                    @Override
                    protected void _onError(String errorCode, String errorMessage) {
                        // On failure the screen stays open with the typed name kept.
                        CmToast.show(UpdateUserNameActivity.this, errorMessage);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late result from reaching _onNext, which would toast and call finish
        // on a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
