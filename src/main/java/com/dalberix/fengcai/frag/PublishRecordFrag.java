/*
 * Lets the user write a notepad record and either publish it as a new note or edit an existing one
 * passed in under the "extra_data" argument. init picks the mode: a null argument creates a fresh
 * NotepadEntity, and otherwise the views are filled from the given entity. The level, completion
 * and date pickers write straight into the shared notepadEntity and into the matching TextViews.
 * The right-hand title button then sends that entity and the typed content to the notepad
 * repository, and a successful request posts UpdateNotepadEvent and closes the host activity.
 */
package com.dalberix.fengcai.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.dorberel.base.entity.notepad.SingleSelectEntity;
import com.dorberel.base.entity.notepad.UpdateNotepadEvent;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.utils.TimeUtils;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.widget.ClearEditText;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.dialog.SelectDateTimeDialog;
import com.dalberix.fengcai.dialog.SingleSelectDialog;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@LayoutRes(resId = R.layout.notepad_publish_record)
public class PublishRecordFrag extends BaseFragment {

    @BindView(R.id.edt_content)
    ClearEditText edtContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;

    /**
     * Record being built or edited; every dialog callback and both requests read and write this
     * one instance. Its create_time is in seconds, and type and complete are small integer codes.
     */
    private NotepadEntity notepadEntity;
    /**
     * True when no entity was passed in; onRightTextClick uses it to choose addNote over editNote.
     */
    private boolean isAdd;
    /**
     * Created on first use and reused afterwards, so its result handler is attached only once.
     */
    private SelectDateTimeDialog selectTimeDialog;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the arguments Bundle must exist; only the
        // parcelable entry may be absent.
        notepadEntity = getArguments().getParcelable("extra_data");
        if (notepadEntity == null) {
            isAdd = true;
            notepadEntity = new NotepadEntity();
            // Seconds since the epoch. Displays multiply by 1000 to get milliseconds again, so the
            // date first shown is today.
            notepadEntity.setCreate_time(System.currentTimeMillis() / 1000);
            // Type 1 is the first case in setLevel, so a new record starts at that level.
            notepadEntity.setType(1);
            setCmTitleRightText("发布");
            tvTime.setText(TimeUtils.transferLongToDate("yyyy/MM/dd", notepadEntity.getCreate_time() * 1000));
        } else {
            isAdd = false;
            setCmTitleRightText("修改");
            // The date row is hidden in edit mode, so only a new record can pick a date; the
            // completion row is made visible here for editing.
            llTime.setVisibility(View.GONE);
            llFinish.setVisibility(View.VISIBLE);
            initData();
        }
    }

    private void initData() {
        if (notepadEntity == null)
            return;

        edtContent.setText(notepadEntity.getText());
        tvTime.setText(TimeUtils.transferLongToDate("yyyy/MM/dd", notepadEntity.getCreate_time() * 1000));
        // Completion code 2 selects the grey colour and the second label. Any other value, such as
        // 1, gets the green colour and the first label, which matches what showFinishDialog
        // writes.
        tvFinish.setTextColor(getResources()
                .getColor(notepadEntity.getComplete() == 2 ? R.color.txt_959595 : R.color.sc_3cb878));
        tvFinish.setText(notepadEntity.getComplete() == 2 ? "已完成" : "未完成");
        setLevel(tvLevel, notepadEntity.getType());
    }

    /**
     * Maps a level code to its label and colour. Codes 1 to 4 each have a case, and any other
     * value leaves the TextView as it was. Codes arrive from the level dialog as position + 1.
     */
    private void setLevel(TextView textView, int type) {
        switch (type) {
            case 1:
                textView.setText("无");
                textView.setTextColor(getResources().getColor(R.color.txt_959595));
                break;
            case 2:
                textView.setText("低");
                textView.setTextColor(getResources().getColor(R.color.sc_f26c4f));
                break;
            case 3:
                textView.setText("中");
                textView.setTextColor(getResources().getColor(R.color.sc_5091d5));
                break;
            case 4:
                textView.setText("高");
                textView.setTextColor(getResources().getColor(R.color.sc_ff3e87));
                break;
        }
    }

    @Override
    protected String getTitle() {
        return "记录";
    }

    @Override
    public void onRightTextClick() {
        // The content must be non-empty before either request is sent.
        if (!isPublish())
            return;

        if (isAdd) {
            publish();
        } else {
            updateData();
        }
    }

    /**
     * All three rows share this handler, wired by id in PublishRecordFrag_ViewBinding.
     */
    @OnClick({R.id.ll_finish, R.id.ll_level, R.id.ll_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_level:
                showLevelDialog();
                break;
            case R.id.ll_finish:
                showFinishDialog();
                break;
            case R.id.ll_time:
                showSelectTimeDialog();
                break;
        }
    }

    private void showLevelDialog() {
        // A new dialog is built on each click, unlike the date dialog, so each one carries its own
        // callback.
        final SingleSelectDialog singleSelectDialog = SingleSelectDialog.newInstance(1);
        singleSelectDialog.setCallback(new SingleSelectDialog.OnClickCallback() {
            @Override
            public void onSure(SingleSelectEntity singleSelectEntity) {
                // Dismissed before the null check, so the dialog closes even when nothing was
                // selected.
                singleSelectDialog.dismiss();
                if (singleSelectEntity == null)
                    return;

                // Positions are zero-based while level codes start at 1. For example, position 2
                // becomes type 3, which setLevel shows in the sc_5091d5 colour.
                notepadEntity.setType(singleSelectEntity.getPosition() + 1);
                setLevel(tvLevel, notepadEntity.getType());
            }
        });
        singleSelectDialog.show(getFragmentManager(), "");
    }

    private void showFinishDialog() {
        final SingleSelectDialog singleSelectDialog = SingleSelectDialog.newInstance(2);
        singleSelectDialog.setCallback(new SingleSelectDialog.OnClickCallback() {
            @Override
            public void onSure(SingleSelectEntity singleSelectEntity) {
                singleSelectDialog.dismiss();
                if (singleSelectEntity == null)
                    return;

                // Position 0 stores complete 1 and position 1 stores complete 2; any other
                // position changes nothing.
                switch (singleSelectEntity.getPosition()) {
                    case 0:
                        notepadEntity.setComplete(1);
                        tvFinish.setText("未完成");
                        tvFinish.setTextColor(getResources().getColor(R.color.sc_3cb878));
                        break;
                    case 1:
                        notepadEntity.setComplete(2);
                        tvFinish.setText("已完成");
                        tvFinish.setTextColor(getResources().getColor(R.color.txt_959595));
                        break;
                }
            }
        });
        singleSelectDialog.show(getFragmentManager(), "");
    }

    private void showSelectTimeDialog() {
        if (selectTimeDialog == null) {
            selectTimeDialog = new SelectDateTimeDialog();
            selectTimeDialog.switchYearMonthDay();
            selectTimeDialog.setResultHandler(new SelectDateTimeDialog.DialogOKButtonClickListener() {
                @Override
                public void onConfirm(Calendar calendar) {
                    // Clears the time of day so only the chosen date counts. Any time picked on a
                    // given day becomes 00:00:00.000 local time of that day before the offset
                    // below is added.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    // The checked and stored value is midnight of the chosen day plus
                    // TimeUtils.getDayMinute().
                    long time = calendar.getTimeInMillis() + TimeUtils.getDayMinute();
                    // A rejected date leaves both the shown text and create_time unchanged.
                    if (!isEndTimeValid(time))
                        return;
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy/MM/dd", Locale.getDefault());

                    tvTime.setText(formatter.format(new Date(time)));
                    // Divided by 1000 to match create_time's unit of seconds.
                    notepadEntity.setCreate_time(time / 1000);
                }
            });
        }
        // Opens the picker at the stored date in milliseconds, or passes 0 when no time has been
        // set.
        if (notepadEntity.getCreate_time() > 0) {
            selectTimeDialog.show(getFragmentManager(), notepadEntity.getCreate_time() * 1000);
        } else {
            selectTimeDialog.show(getFragmentManager(), 0);
        }
    }

    /**
     * Returns false and shows a toast when the given millisecond time is earlier than now; a time
     * exactly equal to now passes.
     */
    private boolean isEndTimeValid(long end) {
        if (end < System.currentTimeMillis()) {
            CmToast.show(getContext(), "记录时间不能小于当前时间");
            return false;
        }

        return true;
    }

    private boolean isPublish() {
        // Only a zero-length string fails; text made only of spaces is accepted.
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            CmToast.show(getContext(), "请输入内容");
            return false;
        }

        return true;
    }

    private void publish() {
        if (notepadEntity == null)
            return;

        Log.e("aaaaaaaaaaaaaa", TimeUtils.transferLongToDate
                ("yyyy-M-d", notepadEntity.getCreate_time() * 1000));
        // Sends the typed text, the level code and create_time in seconds. The completion code is
        // not part of a new record's request.
        ZMRepo.getInstance().getNotepadRepo()
                .addNote(edtContent.getText().toString(), notepadEntity.getType(), notepadEntity.getCreate_time())
                .subscribe(new RxSubscribe<StateEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(StateEntity stateEntity) {
                        // Tells EventBus subscribers of UpdateNotepadEvent that notes changed,
                        // then closes the host activity.
                        EventBus.getDefault().post(new UpdateNotepadEvent());
                        CmToast.show(getContext(), "发布成功");
                        getActivity().finish();
                    }

                    @Override
                    protected void _onError(String code, String message) {
                        // On failure the screen stays open with its input intact.
                        CmToast.show(getContext(), message);
                    }

                    @Override
                    protected void _onComplete() {

                    }
                });
    }

    private void updateData() {
        if (notepadEntity == null)
            return;

        // Unlike publish, this sends the existing id and the completion code. Its create_time is
        // the one carried over from the passed entity, because the date row is hidden in edit
        // mode.
        ZMRepo.getInstance().getNotepadRepo()
                .editNote(notepadEntity.getId(), notepadEntity.getType(), notepadEntity.getComplete(),
                        edtContent.getText().toString(), notepadEntity.getCreate_time())
                .subscribe(new RxSubscribe<StateEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void _onNext(StateEntity stateEntity) {
                        EventBus.getDefault().post(new UpdateNotepadEvent());
                        CmToast.show(getContext(), "修改成功");
                        getActivity().finish();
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
}
