/*
 * Shows the dues records of one month in a checkable list and lets the user set the amount for the
 * ticked rows or for a single row. onCreate loads the current month. Picking another month in the
 * year-month picker stores it in mYear and mMonth, drops the ticks and reloads through the
 * presenter, which answers with onGetSitePaidList, onSetPay or onError. The inner adapter holds
 * the rows, plus the ticks keyed by position. The submit button and each row's edit icon both hand
 * a list of rows to the same dialog; its confirm callback sends setPay, and a successful setPay
 * reloads the month.
 */
package com.example.sunng.mzxf.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultSitePaidedList;
import com.example.sunng.mzxf.presenter.PartyMembershipDuesPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.OnClickDialogListener;
import com.example.sunng.mzxf.ui.dialog.PartyMembershipDuesDialogFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.view.PartyMembershipDuesView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PartyMembershipDuesActivity extends BaseListActivity<PartyMembershipDuesPresenter> implements PartyMembershipDuesView, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private TimePickerView mDatePickerView;
    private TextView mDateTextView;
    /**
     * Year and month of the list on screen. mMonth runs from 1 to 12, is passed to the dialog, and
     * is reused with mYear to reload after a successful setPay.
     */
    private int mYear;
    private int mMonth;
    /**
     * Kept between opens so that a dialog still added from an earlier open can be removed before
     * the next show.
     */
    private PartyMembershipDuesDialogFragment mPartyMembershipDuesDialogFragment;

    @Override
    protected PartyMembershipDuesPresenter buildPresenter() {
        return new PartyMembershipDuesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_membership_dues_layout);
        initNavigationBar("党费管理");
        mDateTextView = findViewById(R.id.activity_party_membership_dues_layout_date_tv);
        CardView dateCardView = findViewById(R.id.activity_party_membership_dues_layout_cv);
        mRecyclerView = findViewById(R.id.activity_party_membership_dues_layout_rv);
        ImageView submitImageView = findViewById(R.id.activity_party_membership_dues_layout_submit_im);
        submitImageView.setOnClickListener(this);
        PartyMembershipDuesAdapter adapter = new PartyMembershipDuesAdapter();
        // Item ids come from each row's userId through getItemId, so the RecyclerView matches rows
        // across refreshes by user rather than by position.
        adapter.setHasStableIds(true);
        initRecyclerView(mRecyclerView, adapter, true, 12);
        dateCardView.setOnClickListener(this);
        // The label and the first request both start at today's month.
        String fomartDate = DateUtils.format(new Date(), "yyyy年MM月");
        mDateTextView.setText(fomartDate);
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the + 1: in March, MONTH is 2 and mMonth becomes 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        getSitePaidedList(mYear, mMonth);
    }

    private void getSitePaidedList(int year, int month) {
        // The skeleton rows stay until onGetSitePaidList calls hideLoading.
        showLoading(mRecyclerView, R.layout.activity_party_membership_dues_list_item_skeleton_layout, 30);
        presenter.getSitePaidedList(getHttpSecret(), year, month);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_party_membership_dues_layout_submit_im:
                // getSelected always builds a new ArrayList, so this cast holds, and the dialog
                // opens only when at least one row is ticked.
                ArrayList<ResultSitePaidedList> selectedList = (ArrayList<ResultSitePaidedList>) ((PartyMembershipDuesAdapter) getRecyclerViewAdapter()).getSelected();
                if (selectedList.size() == 0) {
                    showAlertDialog("请选择要设置的数据", null);
                } else {
                    ShowDialog(selectedList);
                }
                break;
            default:
                // The picker is built on first use and kept, so later taps on the date card reopen
                // the same picker.
                if (mDatePickerView == null) {
                    mDatePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String fomartDate = DateUtils.format(date, "yyyy年MM月");
                            mDateTextView.setText(fomartDate);
                            // The chosen date is read back through a Calendar the same way as in
                            // onCreate, so mMonth stays in the range 1 to 12.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            mYear = calendar.get(Calendar.YEAR);
                            mMonth = calendar.get(Calendar.MONTH) + 1;
                            // Ticks are kept by position, so they don't carry over to another month.
                            ((PartyMembershipDuesAdapter) getRecyclerViewAdapter()).clearSelected();
                            getSitePaidedList(mYear, mMonth);
                        }
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setContentTextSize(18)
                            .setTitleSize(20)
                            .setTitleText("")
                            .setOutSideCancelable(false)
                            .isCyclic(true)
                            .setTitleColor(Color.BLACK)
                            .setSubmitColor(Color.BLUE)
                            .setCancelColor(Color.BLUE)
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.WHITE)
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .build();
                }
                mDatePickerView.show();
                break;
        }
    }

    @Override
    public void onGetSitePaidList(List<ResultSitePaidedList> list) {
        // Replaces the rows but leaves the ticks untouched, so callers clear the ticks first when
        // positions may change.
        hideLoading();
        ((PartyMembershipDuesAdapter) getRecyclerViewAdapter()).refresh(list);
    }

    @Override
    public void onSetPay() {
        hideProgressDialog();
        ((PartyMembershipDuesAdapter) getRecyclerViewAdapter()).clearSelected();
        // Either button of the success alert reloads the same month, so the changed rows show
        // their new amount and state.
        showAlertDialog("设置成功", new OnClickAlertDialogListener() {
            @Override
            public void onClickCancel() {
                getSitePaidedList(mYear, mMonth);
            }

            @Override
            public void onClickConfirm() {
                getSitePaidedList(mYear, mMonth);
            }
        });
    }

    /**
     * Opens the amount dialog for the given rows. A dialog still added from an earlier open is
     * removed first, then an instance built from these rows and the current month is shown under
     * the tag "edit". executePendingTransactions makes the show take effect at once rather than on
     * a later pass.
     */
    private void ShowDialog(ArrayList<ResultSitePaidedList> selectedList) {
        if (mPartyMembershipDuesDialogFragment != null && mPartyMembershipDuesDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mPartyMembershipDuesDialogFragment).commit();
        }
        if (mPartyMembershipDuesDialogFragment == null) {
            initDialog(selectedList);
        }
        initDialog(selectedList);
        mPartyMembershipDuesDialogFragment.show(getSupportFragmentManager(), "edit");
        getSupportFragmentManager().executePendingTransactions();
    }

    private void initDialog(ArrayList<ResultSitePaidedList> list) {
        // The dialog gets the rows and mMonth, and its confirm returns the user id, year, month
        // and amount as text through the listener below.
        mPartyMembershipDuesDialogFragment = PartyMembershipDuesDialogFragment.newInstance(list, mMonth);
        mPartyMembershipDuesDialogFragment.setOnClickDialogListener(new OnClickDialogListener() {
            @Override
            public void onClick(String status) {

            }

            @Override
            public void onClick(String userId, String year, String month, String cash) {
                // The dialog closes before the request is sent; dismissAllowingStateLoss does not
                // fail if the activity's state has already been saved.
                mPartyMembershipDuesDialogFragment.dismissAllowingStateLoss();
                showProgressDialog();
                try {
                    // The amount arrives as text: "12.5" is sent as 12.5, while text that does not
                    // parse, such as an empty field, skips the request and only hides the progress
                    // dialog. The request always carries the state 未交.
                    double cashDouble = Double.parseDouble(cash);
                    presenter.setPay(getHttpSecret(), userId, year, month, cashDouble, "未交");
                } catch (NumberFormatException e) {
                    hideProgressDialog();
                }
            }
        });
    }

    @Override
    public void onError(String code, String message) {
        // Only setPay reports here. A refused request shows the server's message, any other
        // failure the generic text.
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(message)) {
            showAlertDialog(message, null);
        } else {
            showAlertDialog("设置失败", null);
        }
    }

    /**
     * Holds the rows of the current month and the tick state. Ticks live in selectPosition, keyed
     * by row position as a string rather than in the row objects, so they survive view recycling
     * but refer to positions in whichever list is current.
     */
    private class PartyMembershipDuesAdapter extends RecyclerView.Adapter<PartyMembershipDuesAdapter.ViewHolder> {
        private List<ResultSitePaidedList> dataSource = new ArrayList<>();
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon carries its row as its tag, set in onBindViewHolder, so one shared
                // listener can open the dialog for just that row.
                ResultSitePaidedList content = (ResultSitePaidedList) v.getTag();
                ArrayList<ResultSitePaidedList> list = new ArrayList<>();
                list.add(content);
                ShowDialog(list);
            }
        };
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position tag is set just before this listener is attached, so it matches the
                // row being bound. Unticking stores false rather than removing the key.
                int position = (int) buttonView.getTag();
                selectPosition.put(String.valueOf(position), isChecked);
            }
        };

        private HashMap<String, Boolean> selectPosition = new HashMap<>();

        public void refresh(List<ResultSitePaidedList> list) {
            dataSource = list;
            notifyDataSetChanged();
        }

        public List<ResultSitePaidedList> getSelected() {
            List<ResultSitePaidedList> result = new ArrayList<>();
            for (String index : selectPosition.keySet()) {
                // Keys come back in HashMap order, not list order. Example: tick rows 0 and 2,
                // then untick 0; the map holds 0 → false and 2 → true, and only the row at index 2
                // is returned.
                if (selectPosition.get(index)) {
                    result.add(dataSource.get(Integer.parseInt(index)));
                }
            }
            return result;
        }

        public void clearSelected() {
            selectPosition.clear();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(PartyMembershipDuesActivity.this).inflate(R.layout.activity_party_membership_dues_list_item_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ResultSitePaidedList resultSitePaidedList = dataSource.get(position);
            holder.nameTextView.setText(resultSitePaidedList.getName());
            // A row without a cash value shows an empty amount and the state 未设置. With a cash
            // value, the row shows its state, or 未交 when the state is null.
            holder.cashTextView.setText(resultSitePaidedList.getCash() == null ? "" : String.valueOf(resultSitePaidedList.getCash()));
            if (resultSitePaidedList.getCash() == null) {
                holder.statusTextView.setText("未设置");
            } else {
                holder.statusTextView.setText(resultSitePaidedList.getState() == null ? "未交" : resultSitePaidedList.getState());
            }
            // Without this, setChecked would fire the listener while the tag still holds the
            // position this view showed before, copying this row's tick onto that old position.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Positions never ticked show an empty box, so a reused view doesn't keep the box of
            // its earlier row.
            if (!selectPosition.containsKey(String.valueOf(position))) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(selectPosition.get(String.valueOf(position)));
            }
            holder.checkBox.setTag(position);
            holder.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            holder.editImageView.setTag(resultSitePaidedList);
            holder.editImageView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // The stable id enabled by setHasStableIds in onCreate is the row's userId.
            return dataSource.get(position).getUserId();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView nameTextView;
            private TextView cashTextView;
            private TextView statusTextView;
            private ImageView editImageView;
            private CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.activity_party_membership_dues_list_item_layout_name_tv);
                cashTextView = itemView.findViewById(R.id.activity_party_membership_dues_list_item_layout_cash_tv);
                statusTextView = itemView.findViewById(R.id.activity_party_membership_dues_list_item_layout_status_tv);
                editImageView = itemView.findViewById(R.id.activity_party_membership_dues_list_item_layout_edit_im);
                checkBox = itemView.findViewById(R.id.activity_party_membership_dues_list_item_layout_cb);
            }
        }
    }
}
