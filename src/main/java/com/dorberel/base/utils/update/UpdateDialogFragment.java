/*
 * Shows an app update prompt built from a version DTO and a force flag, both put into the
 * arguments bundle by newInstance. onCreateView reads them, fills in the version name and a
 * description parsed from JSON, and decides whether the "later" button and cancelling are
 * available. Tapping "update now" hands the DTO to the listener set with setOnUpdateClickListener,
 * which must be registered before the click or nothing further happens. The dialog then closes
 * unless the force argument is set, and onStart sizes the window each time the dialog starts.
 */
package com.dorberel.base.utils.update;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorberel.base.R;
import com.dorberel.base.entity.mine.GetVersionDTO;
import com.dorberel.base.entity.mine.VersionDescriptionEntity;
import com.dorberel.base.utils.ListUtils;
import com.dorberel.base.view.CmToast;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String EXTRA_DTO = "extra_dto";
    private static final String EXTRA_FORCE = "extra_force";
    private TextView mTvVersion;
    private ProgressBar mProgressBar;
    private TextView mTvVersionDescription;
    private TextView mTvUpdateNow;
    private TextView mTvUpdateNext;
    private GetVersionDTO mDto;
    private boolean isForce;
    private OnUpdateClickListener mClickListener;

    public static UpdateDialogFragment newInstance(GetVersionDTO version, boolean isForce) {
        UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_DTO, version);
        bundle.putBoolean(EXTRA_FORCE, isForce);
        updateDialogFragment.setArguments(bundle);
        return updateDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog) {
            return;
        }

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window takes three quarters of the screen width, for example 810 pixels on a
        // 1080-pixel-wide display, and its height follows the content.
        int width = (int) (0.75 * dm.widthPixels);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Relies on the fragment being shown as a dialog, since getDialog would otherwise return
        // null here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_update, container, false);
        mTvVersion = (TextView) view.findViewById(R.id.tvVersionName);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_download);
        mTvVersionDescription = (TextView) view.findViewById(R.id.tvVersionDescription);
        mTvUpdateNow = (TextView) view.findViewById(R.id.tv_update_now);
        mTvUpdateNext = (TextView) view.findViewById(R.id.tv_update_next);
        mDto = getArguments().getParcelable(EXTRA_DTO);
        isForce = getArguments().getBoolean(EXTRA_FORCE);
        if (mDto != null) {
            boolean force = mDto.getIsForce();
            // Cancelability follows the DTO's own force flag, so a forced update cannot be
            // dismissed with back or an outside tap.
            setCancelable(!force);
            mTvVersion.setText(getString(R.string.update_version_name, mDto.getAppVersion()));
            mTvUpdateNext.setVisibility(force ? View.GONE : View.VISIBLE);
            // The description is a JSON array of entities whose names become one line each. Any
            // parse failure, including Gson returning a null list, is caught and leaves the
            // layout's default text.
            String json = mDto.getDescription();
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<VersionDescriptionEntity> versionDescriptions = new ArrayList<>();

                    List<VersionDescriptionEntity> list = new Gson().fromJson(json, new TypeToken<List<VersionDescriptionEntity>>() {
                    }
                            .getType());
                    versionDescriptions.addAll(list);
                    if (!ListUtils.isEmpty(versionDescriptions)) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < versionDescriptions.size(); i++) {
                            VersionDescriptionEntity entity = versionDescriptions.get(i);
                            sb.append(entity.getName()).append("\n");
                        }

                        if (!TextUtils.isEmpty(sb.toString().trim())) {
                            // Drops the newline appended after the last name, so names "A" and "B"
                            // give "A\nB". The text is set only when at least one name is
                            // non-blank.
                            sb.deleteCharAt(sb.length() - 1);
                            mTvVersionDescription.setText(sb.toString().trim());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mTvUpdateNext.setOnClickListener(this);
            mTvUpdateNow.setOnClickListener(this);
            // Overrides the visibility set from the DTO's flag above, so the force argument
            // decides whether "later" is shown.
            mTvUpdateNext.setVisibility(isForce ? View.GONE : View.VISIBLE);
        }

        return view;
    }

    /**
     * Swaps the two action buttons for the download progress bar.
     */
    private void hideBottom() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTvUpdateNext.setVisibility(View.GONE);
        mTvUpdateNow.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvUpdateNext) {
            dismiss();
        } else if (v == mTvUpdateNow) {
            // The URL check uses the DTO read again from the arguments, while the listener
            // receives the mDto read in onCreateView.
            GetVersionDTO dto = getArguments().getParcelable(EXTRA_DTO);
            if (dto != null) {
                if (!TextUtils.isEmpty(dto.getUrl())) {
                    if (mClickListener != null) {
                        // The background-download toast appears only when a listener is
                        // registered. With no URL, a toast asks for one to be configured and the
                        // listener is not called.
                        CmToast.show(getContext(), "安装包后台下载中...", Toast.LENGTH_LONG);
                        mClickListener.onUpdateClick(mDto);
                    }
                } else {
                    CmToast.show(getContext(), "无法下载更新包，请配置url", Toast.LENGTH_LONG);
                }
            }
            // With the force argument set, the dialog stays open after the tap.
            if (!isForce) {
                dismiss();
            }
        }
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Called when the user taps "update now" and the DTO has a non-empty URL.
     */
    public interface OnUpdateClickListener {
        void onUpdateClick(GetVersionDTO dto);
    }
}
