/*
 * Shows a month calendar that marks the days that have notes, and below it the notes for the day
 * the user picks. Setup runs initView, then initDateTime, then registers for bus events.
 * requestTimeData fetches the notes for a month, reduces them to unique day strings and hands them
 * to updateTime, which refreshes the calendar's decoration cache and redraws. Picking a day stores
 * it in selectTime, and requestData then loads that day's notes into the list. The month and
 * selectTime fields are kept so that a note-update event or a login can repeat both requests, and
 * logout clears the list and the marks.
 */
package com.dalberix.fengcai.frag;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.login.UserEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.dorberel.base.entity.notepad.UpdateNotepadEvent;
import com.dorberel.base.frag.BaseFragment;
import com.dorberel.base.utils.LayoutRes;
import com.dorberel.base.utils.ListUtils;
import com.dorberel.base.utils.TimeUtils;
import com.dorberel.base.view.CmToast;
import com.dorberel.base.view.EmptyViewCompt;
import com.dorberel.base.widget.date.DPCManager;
import com.dorberel.base.widget.date.DPDecor;
import com.dorberel.base.widget.date.DPMode;
import com.dorberel.base.widget.date.DatePicker;
import com.dorberel.base.widget.date.TaskDatePicker;
import com.dorberel.base.widget.date.TaskMonthView;
import com.dalberix.fengcai.R;
import com.dalberix.fengcai.act.PublishRecordActivity;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@LayoutRes(resId = R.layout.notepad_calendar_frag)
public class CalendarFrag extends BaseFragment {

    /**
     * An empty arguments bundle is still attached, so the fragment is created the same way as the
     * others that carry arguments.
     */
    public static CalendarFrag newInstance() {
        Bundle args = new Bundle();
        CalendarFrag fragment = new CalendarFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @BindView(R.id.month_view)
    TaskDatePicker monthView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Day string picked on the calendar, in the picker's own format; it stays null until the first
     * pick, and requestData does nothing while it is empty.
     */
    private String selectTime;
    private BaseQuickAdapter<NotepadEntity, BaseViewHolder> mAdapter;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        initView();
        initDateTime();
        registerEventBus();
    }

    private void initView() {
        // Each row shows a note's text, its creation day, its completion state and its level.
        mAdapter = new BaseQuickAdapter<NotepadEntity, BaseViewHolder>(R.layout.notepad_item_index) {
            @Override
            protected void convert(BaseViewHolder helper, NotepadEntity item) {
                if (null == item) {
                    return;
                }
                TextView tvTitle = helper.getView(R.id.tv_title);
                TextView tvTime = helper.getView(R.id.tv_time);
                TextView tvState = helper.getView(R.id.tv_state);
                TextView tvLevel = helper.getView(R.id.tv_level);

                tvTitle.setText(item.getText());
                // getCreate_time is multiplied by 1000 as a long, so the value is handled as
                // seconds and turned into milliseconds before formatting.
                tvTime.setText(TimeUtils.transferLongToDate("yyyy/MM/dd", item.getCreate_time() * 1000l));
                // Only a complete value of 2 counts as finished and gets the grey colour; every
                // other value is shown as unfinished in green.
                tvState.setTextColor(getResources().getColor(item.getComplete() == 2 ? R.color.txt_959595 : R.color.sc_3cb878));
                tvState.setText(item.getComplete() == 2 ? "已完成" : "未完成");
                setLevel(tvLevel, item.getType());

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), PublishRecordActivity.class)
                                .putExtra("extra_data", item));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        EmptyViewCompt emptyViewCompt = new EmptyViewCompt(getContext());
        emptyViewCompt.setEmptyIcon(R.mipmap.ic_empty_record).setEmptyContent("暂无记录");
        mAdapter.setEmptyView(emptyViewCompt);
    }

    /**
     * Month currently shown, as year-month without zero padding, reused when an event or a login
     * refreshes the marks.
     */
    private String month;

    private void initDateTime() {

        Calendar ca = Calendar.getInstance();
        int y = ca.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so 1 is added; index 2 becomes month 3 and gives a key such
        // as y-3.
        int m = ca.get(Calendar.MONTH) + 1;
        month = y + "-" + m;
        // Guests skip the month request, so a guest sees no marks until a login calls onLogin.
        if (!UserMgrImpl.getInstance().isGuest()) {
            requestTimeData(y + "-" + m);
        }
        tvTime.setText(TimeUtils.transferLongToDate("yyyy-M-d", System.currentTimeMillis()));
        monthView.setDate(y, m);
        monthView.setFestivalDisplay(false);
        monthView.setMode(DPMode.SINGLE);
        monthView.setTodayDisplay(true);
        monthView.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                selectTime = date;
                String formatData = TimeUtils.transferLongToDate("yyyy年M月d日", TimeUtils.stringToLong(date, "yyyy-M-d"));
                tvTime.setText(formatData);
                if (!UserMgrImpl.getInstance().isGuest()) {
                    requestData();
                }
            }
        });

        monthView.setDPDecor(new DPDecor() {
            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String data) {
                if (!TextUtils.isEmpty(selectTime) && selectTime.equals(data)) {
                    paint.setColor(Color.WHITE);
                } else {
                    paint.setColor(getResources().getColor(R.color.sc_ff3e87));
                }
                // 绘制背景
                canvas.drawCircle(rect.centerX(), rect.bottom - rect.width() / 10 * 3.0F, rect.width() / 24.0F, paint);
            }
        });

        // All four scroll directions do the same thing: show the new year and month, remember the
        // month, and fetch its marks.
        monthView.setOnDateScrollChangeListener(new TaskMonthView.OnDateScrollChangeListener() {
            @Override
            public void scrollLeft(int year, int month) {
                tvTime.setText(year + "年" + month + "月");
                CalendarFrag.this.month = year + "-" + month;
                requestTimeData(year + "-" + month);
            }

            @Override
            public void scrollRight(int year, int month) {
                tvTime.setText(year + "年" + month + "月");
                CalendarFrag.this.month = year + "-" + month;
                requestTimeData(year + "-" + month);
            }

            @Override
            public void scrollTop(int year, int month) {
                tvTime.setText(year + "年" + month + "月");
                CalendarFrag.this.month = year + "-" + month;
                requestTimeData(year + "-" + month);
            }

            @Override
            public void scrollBottom(int year, int month) {
                tvTime.setText(year + "年" + month + "月");
                CalendarFrag.this.month = year + "-" + month;
                requestTimeData(year + "-" + month);
            }
        });

    }

    /**
     * A null or empty list becomes an empty list so the decoration cache is still cleared and
     * reset, which removes every mark; this is how logout clears them.
     */
    public void updateTime(List<String> datas) {
        if (ListUtils.isEmpty(datas)) {
            datas = new ArrayList<>();
        }
        // The cache is cleared before the new days are set, so days from the month shown before do
        // not stay marked.
        DPCManager.getInstance().clearnDATE_CACHE();
        DPCManager.getInstance().setDecorBG(datas);
        // invalidate makes the month view draw again with the new decorations.
        monthView.invalidate();
    }

    private void requestData() {
        if (TextUtils.isEmpty(selectTime)) {
            return;
        }
        // The disposable is handed to addSubscription as soon as the request is subscribed.
        ZMRepo.getInstance().getNotepadRepo().getNotesWithDay(selectTime).subscribe(new RxSubscribe<ListEntity<NotepadEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                CalendarFrag.this.addSubscription(d);
            }

            @Override
            protected void _onNext(ListEntity<NotepadEntity> entities) {
                if (null != entities) {
                    // A null response leaves the current list as it is, while a response with null
                    // data empties it.
                    mAdapter.setNewData(entities.getDatas());
                }
            }

            @Override
            protected void _onError(String code, String message) {
                CmToast.show(CalendarFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    /**
     * The parameter hides the month field, so this request uses only the value passed in.
     */
    private void requestTimeData(String month) {
        ZMRepo.getInstance().getNotepadRepo().getNotesWithMonth(month).subscribe(new RxSubscribe<ListEntity<NotepadEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                CalendarFrag.this.addSubscription(d);
            }

            @Override
            protected void _onNext(ListEntity<NotepadEntity> entities) {
                if (entities == null) {
                    return;
                }
                // The same yyyy-M-d format as the picker's date strings is used, so that the
                // decorator can compare them. A linear search drops repeats: two notes created on
                // the same day give a single entry.
                List<String> times = new ArrayList<>();
                for (int i = 0; i < entities.getDatas().size(); i++) {
                    String time = TimeUtils.transferLongToDate("yyyy-M-d", entities.getDatas().get(i).getCreate_time() * 1000l);
                    boolean flag = false;
                    for (int j = 0; j < times.size(); j++) {
                        if (times.get(j).equals(time)) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        times.add(time);
                    }
                }
                CalendarFrag.this.updateTime(times);
            }

            @Override
            protected void _onError(String code, String message) {
                CmToast.show(CalendarFrag.this.getContext(), message);
            }

            @Override
            protected void _onComplete() {

            }
        });
    }

    @OnClick({R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Tapping add opens the editor only for a logged-in user; otherwise the tap does
                // nothing.
                if (UserMgrImpl.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), PublishRecordActivity.class));
                }
                break;
        }
    }

    /**
     * Levels 1 to 4 map to four labels and colours; any other value leaves the text view as it was
     * last bound, which matters because rows are reused.
     */
    private void setLevel(TextView textView, int level) {
        switch (level) {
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

    /**
     * Any note update reloads both the picked day's list and the current month's marks; the day
     * request does nothing if no day has been picked.
     */
    @Subscribe
    public void onSubscribe(UpdateNotepadEvent event) {
        requestData();
        requestTimeData(month);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus registration made in init, so events stop reaching a destroyed
        // fragment.
        unRegisterEventBus();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Clearing the list and the marks on logout keeps the last user's notes from staying on
        // screen.
        mAdapter.setNewData(null);
        updateTime(null);
    }

    @Override
    public void onLogin(UserEntity entity) {
        super.onLogin(entity);
        requestData();
        requestTimeData(month);
    }
}
