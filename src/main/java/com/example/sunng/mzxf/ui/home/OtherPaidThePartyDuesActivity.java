/*
 * Lets the user pay dues on behalf of another site member. Typing in the search box fetches the
 * member list once through the presenter and caches it. Each keystroke after that filters the
 * cached list locally. Tapping a result selects that member and loads their twelve months for the
 * current year; the arrows step the year. Ticked unpaid months are joined into an id string and a
 * summed amount, confirmed in a dialog and sent with presenter.doPay2. The returned parameters
 * open PayActivity. A successful payment is reported back and the months are reloaded, as they are
 * on a PaymentEvent. The shared state is the selected member, the displayed year and the last
 * submitted months.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.PaymentEvent;
import com.example.sunng.mzxf.model.ResultSiteUser;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.ResultUserPaidItem;
import com.example.sunng.mzxf.presenter.OtherPaidThePartyDuesPresenter;
import com.example.sunng.mzxf.presenter.PayParams;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.PaymentDialogFragment;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.OtherPaidThePartyDuesView;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherPaidThePartyDuesActivity extends BaseListActivity<OtherPaidThePartyDuesPresenter> implements OtherPaidThePartyDuesView {

    /**
     * Hidden until non-blank text is typed, and hidden again by blank text, by a tapped result or
     * by the back key.
     */
    private RecyclerView mSearchResultRecyclerView;
    private EditText mSearchEditText;
    private OtherPaidSearchResultAdapter mOtherPaidSearchResultAdapter;
    /**
     * Null until onGetSiteUsers runs. While it is null, typing asks the presenter for the list;
     * once it is set, typing only filters it.
     */
    private List<ResultSiteUser> mSiteUsers;
    /**
     * Holds the last non-blank text untrimmed, so onGetSiteUsers can filter with whatever was
     * typed while the request was pending.
     */
    private String mSearchKeyWord;
    private TextView mCurrentYearTextView;
    /**
     * Null until a search result is tapped; the year arrows and submit do nothing useful without
     * it.
     */
    private ResultSiteUser mSelectedSiteUser;
    private ViewGroup mMonthWrapperViewGroup;
    private SkeletonScreen mSkeletonScreen;
    /**
     * Set only in onGetUserPaidOther, so it stays 0 until the first load and changes only after
     * the server answers.
     */
    private int mYear;
    private MonthRecycleAdapter mMonthRecycleAdapter;
    /**
     * Kept after submit so that a later reload can check whether these months are still unpaid.
     */
    private List<ResultUserPaidItem> mSelectedUserPaids;
    private PaymentDialogFragment mPaymentDialogFragment;

    @Override
    protected OtherPaidThePartyDuesPresenter buildPresenter() {
        return new OtherPaidThePartyDuesPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_paid_the_party_dues_activity_layout);
        initNavigationBar("帮人代交");
        mSearchResultRecyclerView = findViewById(R.id.activity_other_paid_the_party_dues_activity_layout_search_result_rv);
        mSearchEditText = findViewById(R.id.activity_paid_the_party_dues_layout_search_et);
        RecyclerView mMonthRecyclerView = findViewById(R.id.activity_other_paid_the_party_dues_layout_month_rv);
        mCurrentYearTextView = findViewById(R.id.activity_paid_the_party_dues_layout_year_tv);
        ImageView mLastImageView = findViewById(R.id.activity_paid_the_party_dues_layout_last_im);
        ImageView mNextImageView = findViewById(R.id.activity_paid_the_party_dues_layout_next_im);
        ImageView mSubmitImageView = findViewById(R.id.activity_paid_the_party_dues_layout_submit_im);
        mMonthWrapperViewGroup = findViewById(R.id.activity_paid_the_party_dues_layout_month_rv_wrapper_layout);
        // Results stay out of view until there is a keyword to match.
        mSearchResultRecyclerView.setVisibility(View.GONE);
        mOtherPaidSearchResultAdapter = new OtherPaidSearchResultAdapter();
        initRecyclerView(mSearchResultRecyclerView, mOtherPaidSearchResultAdapter, true, 0);
        initMonths(mMonthRecyclerView);
        // Shows the current year before any member is loaded; mYear is not set here.
        mCurrentYearTextView.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text hides the results but leaves the previous keyword in place. The
                // stored keyword keeps leading and trailing spaces, so they take part in the
                // substring match.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mSearchResultRecyclerView.setVisibility(View.GONE);
                    return;
                } else {
                    mSearchKeyWord = s.toString();
                }
                // Only the first non-blank keystroke, or any keystroke before the list arrives,
                // triggers a network request.
                if (mSiteUsers != null) {
                    querySiteUser(mSearchKeyWord, mSiteUsers);
                } else {
                    presenter.getSiteUserList(getHttpSecret());
                }
            }
        });

        mLastImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus moves it away from the search box before the year changes.
                mSearchEditText.clearFocus();
                if (mSelectedSiteUser == null) {
                    return;
                }
                // The request carries year - 1, but mYear and the label change only when
                // onGetUserPaidOther receives the response.
                getUserPaidOther(mSelectedSiteUser.getId(), mYear - 1, false);
            }
        });

        mNextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEditText.clearFocus();
                if (mSelectedSiteUser == null) {
                    return;
                }
                getUserPaidOther(mSelectedSiteUser.getId(), mYear + 1, false);
            }
        });

        mSubmitImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedSiteUser == null) {
                    showAlertDialog("请选择代交人", null);
                    return;
                }

                // Returns the ticked months in month order, taken from the list currently shown.
                mSelectedUserPaids = mMonthRecycleAdapter.getSelected();

                if (mSelectedUserPaids.size() == 0) {
                    showAlertDialog("请选择交纳月份", null);
                    return;
                }

                // For example, ticked months 3 and 4 with ids 11 and 12 and cash 20.0 each give
                // "11,12,", "3月、4月、" and an amount of 40.0 before trimming.
                StringBuilder ids = new StringBuilder();
                StringBuilder months = new StringBuilder();
                double amtDouble = 0;
                for (ResultUserPaidItem item : mSelectedUserPaids) {
                    ids.append(item.getId()).append(",");
                    months.append(item.getPMonth()).append("月").append("、");
                    amtDouble += item.getCash();
                }

                // Removes the trailing separator. The list is non-empty at this point, so
                // lastIndexOf always finds one.
                ids.deleteCharAt(ids.lastIndexOf(","));
                months.deleteCharAt(months.lastIndexOf("、"));
                final String params = ids.toString();
                String msgContent = months.toString();
                // Copied into an effectively final local so the anonymous listener can capture it.
                double finalAmtDouble = amtDouble;
                showPaymentDialog("你要缴费的月份是" + msgContent, new OnClickAlertDialogListener() {
                    @Override
                    public void onClickConfirm() {
                        // The amount is sent as the double's string form, so 40 becomes "40.0".
                        presenter.doPay2(getHttpSecret(), params, "本人缴纳", "党费", finalAmtDouble + "");
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first closes an open result list and only reaches the default handling when
        // the list is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchResultRecyclerView.getVisibility() == View.VISIBLE) {
            mSearchResultRecyclerView.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMonths(RecyclerView recyclerView) {
        // Four columns turn the twelve months into three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mMonthRecycleAdapter = new MonthRecycleAdapter();
        // With stable ids set, getItemId returns the position, so the month slot is the identity.
        mMonthRecycleAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mMonthRecycleAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // After each toggle, the submit image turns active if any month is ticked and gray
        // otherwise.
        mMonthRecycleAdapter.setOnItemClickListener(() -> {
            ImageView mSubmitImageView = findViewById(R.id.activity_paid_the_party_dues_layout_submit_im);
            mSubmitImageView.setImageResource(mMonthRecycleAdapter.hasItemSelected() ? R.mipmap.background_lijijiaofei : R.mipmap.background_lijijiaofei_gray);

        });
    }

    @Override
    public void onGetSiteUsers(List<ResultSiteUser> result) {
        // Filters with the keyword typed while the request was in flight.
        mSiteUsers = result;
        querySiteUser(mSearchKeyWord, mSiteUsers);
    }

    @Override
    public void onGetUserPaidOther(final ResultUserPaid result, int year, boolean showResult) {
        mYear = year;
        mCurrentYearTextView.setText(String.valueOf(mYear));
        // The LinkedHashMap keyed by month number keeps insertion order 1..12. Every month starts
        // as a "未开始" placeholder with id 0. Server items replace the placeholder for their month.
        // For example, if the server returns months 3 and 5, positions 2 and 4 hold server items
        // and the other ten stay placeholders.
        Map<String, ResultUserPaidItem> map = new LinkedHashMap<>();
        List<ResultUserPaidItem> items = result.getList();
        for (int i = 1; i <= 12; i++) {
            map.put(String.valueOf(i), new ResultUserPaidItem(0, mYear, i, "未开始"));
        }
        for (ResultUserPaidItem item : items) {
            map.put(String.valueOf(item.getPMonth()), item);
        }
        // The adapter's refresh clears every tick, which is why the submit image is reset to gray
        // right after.
        mMonthRecycleAdapter.refresh(new ArrayList<>(map.values()));
        ImageView imageView = findViewById(R.id.activity_paid_the_party_dues_layout_submit_im);
        imageView.setImageResource(R.mipmap.background_lijijiaofei_gray);

        // The skeleton exists only if getUserPaidOther created it, and it is hidden once data is
        // bound.
        if (null != mSkeletonScreen)
            mSkeletonScreen.hide();
        // The remaining steps only judge the outcome of the last submit, using the fresh data.
        if (items.size() == 0) {
            return;
        }

        if (mSelectedUserPaids == null) {
            return;
        }

        if (mSelectedUserPaids.size() == 0) {
            return;
        }

        // Becomes false as soon as any previously submitted month still shows "未交" in the new
        // data. The nested loop stops at the first such month.
        boolean isSuccess = true;

        for (ResultUserPaidItem item : mSelectedUserPaids) {
            int month = item.getPMonth();
            for (ResultUserPaidItem i : items) {
                if (i.getPMonth() == month && "未交".equals(i.getState())) {
                    isSuccess = false;
                    break;
                }
            }

            if (!isSuccess) {
                break;
            }
        }

        // The verdict is shown only when the caller asked for it; the year arrows and updateInfo
        // pass false.
        if (showResult) {
            ToastUtils.showToast(this, isSuccess ? "支付成功" : "支付失败");
        }
    }

    @Override
    public void onGetPaymentParams(String param, String payType) {
        // Opens the returned payment page in a separate screen, passing the parameter string as
        // the "data" extra.
        hideProgressDialog();
        Intent intent = new Intent(this, PaymentHtmlActivity.class);
        intent.putExtra("data", param);
        startActivity(intent);
    }

    @Override
    public void onGetPaymentParamsError(String code, String message) {
        hideProgressDialog();
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onGetNewPayInfo(PayParams payParams, String payOrderId) {
        // The order id is read before launching payment so the success callback can report it.
        String outOrderId = payParams.getIcbcData().getDisplayData().getOutOrderId();
        PayActivity.openPayActivity(this, payParams.getParams(), new OrderResultCallBack() {
            @Override
            public void onSuccess(PayResultVO payResultVO) {
                // Reports the order and pay method to the server. The presenter's upPaySuccess
                // callback then reloads the months.
                presenter.upPayApp(getHttpSecret(), outOrderId, payResultVO.payMethod);
                ToastUtils.showToast(OtherPaidThePartyDuesActivity.this, "支付成功");
            }

            @Override
            public void onError(PayResultVO payResultVO) {
                ToastUtils.showToast(OtherPaidThePartyDuesActivity.this, "支付失败");
            }
        });
    }

    @Override
    public void upPaySuccess() {
        // Reloads the months once the server has accepted the payment report.
        updateInfo();
    }

    @Override
    public void onError(String code, String message) {

    }

    /**
     * Reloads the selected member for the year on screen without showing a payment verdict.
     */
    private void updateInfo() {
        getUserPaidOther(mSelectedSiteUser.getId(), mYear, false);
    }

    /**
     * Keeps users whose name contains the query as a case-sensitive substring. A null query means
     * nothing has been typed yet, so nothing is shown. The list is made visible even when no user
     * matches.
     */
    private void querySiteUser(String query, List<ResultSiteUser> data) {
        if (query == null) return;
        List<ResultSiteUser> result = new ArrayList<>();
        for (ResultSiteUser user : data) {
            if (user.getName().contains(query)) {
                result.add(user);
            }
        }
        mOtherPaidSearchResultAdapter.refresh(result);
        mSearchResultRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The skeleton is bound to the month area once and reused. It is shown for every request and
     * hidden in onGetUserPaidOther.
     */
    private void getUserPaidOther(long userId, int year, boolean showResult) {
        if (null == mSkeletonScreen) {
            mSkeletonScreen = Skeleton.bind(mMonthWrapperViewGroup)
                    .shimmer(true)
                    .load(R.layout.activity_paid_the_party_dues_month_list_item_skeleton_layout)
                    .show();
        }
        mSkeletonScreen.show();
        presenter.getUserPaidOther(getHttpSecret(), userId, year, showResult);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverPaymentEvent(PaymentEvent paymentEvent) {
        // Reloads the current member and year; an event of type 0 also shows the success or
        // failure toast.
        getUserPaidOther(mSelectedSiteUser.getId(), mYear, paymentEvent.getType() == 0);
    }

    /**
     * Removes a still-attached earlier dialog before creating a new one.
     * executePendingTransactions makes the show take effect at once, so isAdded is current on the
     * next call.
     */
    protected void showPaymentDialog(String message, OnClickAlertDialogListener listener) {
        if (mPaymentDialogFragment != null && mPaymentDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mPaymentDialogFragment).commit();
        }
        mPaymentDialogFragment = PaymentDialogFragment.newInstance(message);
        if (null != listener) {
            mPaymentDialogFragment.setOnClickDialogListener(listener);
        }
        mPaymentDialogFragment.show(getSupportFragmentManager(), "payment_" + getClass().getName());
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Binds member names in the search list; tapping one selects that member.
     */
    private class OtherPaidSearchResultAdapter extends RecyclerView.Adapter<OtherPaidSearchResultAdapter.ViewHolder> {

        private List<ResultSiteUser> dataSource;
        /**
         * One listener serves every row; each row's member is read back from the view tag set in
         * onBindViewHolder.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultSiteUser item = (ResultSiteUser) v.getTag();
                mSelectedSiteUser = item;
                mSearchEditText.setText(item.getName());
                mSearchResultRecyclerView.setVisibility(View.GONE);
                // A newly picked member always opens on the current year, whatever year was on
                // screen before.
                getUserPaidOther(item.getId(), Calendar.getInstance().get(Calendar.YEAR), false);
            }
        };

        public OtherPaidSearchResultAdapter() {
            dataSource = new ArrayList<>();
        }

        /**
         * Takes the caller's list as-is and redraws every row.
         */
        public void refresh(List<ResultSiteUser> list) {
            dataSource = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_other_paid_the_party_dues_search_list_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultSiteUser item = dataSource.get(position);
            // The item layout's root view is the TextView itself.
            TextView itemView = (TextView) holder.itemView;
            itemView.setText(item.getName());
            itemView.setTag(item);
            itemView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Shows the twelve month tiles and tracks which ones are ticked. A tile's position is used as
     * the month index (month - 1) into each icon array, so the bound list is expected to have
     * twelve entries in month order.
     */
    private class MonthRecycleAdapter extends RecyclerView.Adapter<MonthRecycleAdapter.ViewHolder> {

        private List<ResultUserPaidItem> dataSource;
        /**
         * The listener type comes from PaidThePartyDuesActivity; it is called after every tick
         * toggle.
         */
        private PaidThePartyDuesActivity.OnItemClickListener onItemClickListener;
        /**
         * Four parallel arrays of twelve icons, indexed by position: paid, ticked, neutral and
         * unavailable.
         */
        private final Integer[] paidMonthURL = new Integer[]{
                R.mipmap.icon_1yue_huangse,
                R.mipmap.icon_2yue_huangse,
                R.mipmap.icon_3yue_huangse,
                R.mipmap.icon_4yue_huangse,
                R.mipmap.icon_5yue_huangse,
                R.mipmap.icon_6yue_huangse,
                R.mipmap.icon_7yue_huangse,
                R.mipmap.icon_8yue_huangse,
                R.mipmap.icon_9yue_huangse,
                R.mipmap.icon_10yue_huangse,
                R.mipmap.icon_11yue_huangse,
                R.mipmap.icon_12yue_huangse
        };

        private final Integer[] selectedMonthURL = new Integer[]{
                R.mipmap.icon_1yue_hongse,
                R.mipmap.icon_2yue_hongse,
                R.mipmap.icon_3yue_hongse,
                R.mipmap.icon_4yue_hongse,
                R.mipmap.icon_5yue_hongse,
                R.mipmap.icon_6yue_hongse,
                R.mipmap.icon_7yue_hongse,
                R.mipmap.icon_8yue_hongse,
                R.mipmap.icon_9yue_hongse,
                R.mipmap.icon_10yue_hongse,
                R.mipmap.icon_11yue_hongse,
                R.mipmap.icon_12yue_hongse
        };
        private final Integer[] enableMonthURL = new Integer[]{
                R.mipmap.icon_1yue_huise,
                R.mipmap.icon_2yue_huise,
                R.mipmap.icon_3yue_huise,
                R.mipmap.icon_4yue_huise,
                R.mipmap.icon_5yue_huise,
                R.mipmap.icon_6yue_huise,
                R.mipmap.icon_7yue_huise,
                R.mipmap.icon_8yue_huise,
                R.mipmap.icon_9yue_huise,
                R.mipmap.icon_10yue_huise,
                R.mipmap.icon_11yue_huise,
                R.mipmap.icon_12yue_huise
        };
        private final Integer[] disEnableMonthURL = new Integer[]{
                R.mipmap.icon_1yue_bukeyong,
                R.mipmap.icon_2yue_bukeyong,
                R.mipmap.icon_3yue_bukeyong,
                R.mipmap.icon_4yue_bukeyong,
                R.mipmap.icon_5yue_bukeyong,
                R.mipmap.icon_6yue_bukeyong,
                R.mipmap.icon_7yue_bukeyong,
                R.mipmap.icon_8yue_bukeyong,
                R.mipmap.icon_9yue_bukeyong,
                R.mipmap.icon_10yue_bukeyong,
                R.mipmap.icon_11yue_bukeyong,
                R.mipmap.icon_12yue_bukeyong
        };

        /**
         * One tick flag per month position, all cleared by refresh.
         */
        private Boolean[] checkedPosition = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false};
        private View.OnClickListener onClickListener;

        private MonthRecycleAdapter() {
            this.dataSource = new ArrayList<>();
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer index = (Integer) v.getTag();
                    // The tag is the position set during binding. Toggling it and then notifying
                    // redraws the tile in its ticked or neutral icon.
                    checkedPosition[index] = !checkedPosition[index];
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick();
                    }
                    notifyDataSetChanged();
                }
            };
        }

        public void refresh(List<ResultUserPaidItem> result) {
            this.dataSource = result;
            // New data always starts with nothing ticked.
            Arrays.fill(checkedPosition, false);
            notifyDataSetChanged();
        }

        public List<ResultUserPaidItem> getSelected() {
            List<ResultUserPaidItem> result = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                // The size check keeps a short list from being indexed past its end.
                if (checkedPosition[i] && i < dataSource.size()) {
                    result.add(dataSource.get(i));
                }
            }
            return result;
        }

        public boolean hasItemSelected() {
            boolean result = false;
            for (Boolean position : checkedPosition) {
                if (position) {
                    result = true;
                    break;
                }
            }

            return result;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_paid_the_party_dues_month_list_item_layout, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultUserPaidItem item = dataSource.get(position);
            String state = item.getState();
            // For example, a cash value of 1234.5 is shown as "￥1,234.50".
            DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
            holder.textView.setText("￥" + decimalFormat.format(item.getCash()));
            // Months whose year is before 2020 are shown with the neutral icon and cannot be
            // tapped.
            if (item.getPYear() < 2020) {
                Glide.with(OtherPaidThePartyDuesActivity.this).load(enableMonthURL[position]).into(holder.imageView);
                holder.itemView.setOnClickListener(null);
                return;
            }

            // Calendar.MONTH is zero-based, like the position. In April, MONTH is 3, so positions
            // 4..11 (May to December) are forbidden in the current year; every month of a later
            // year is forbidden.
            Calendar calendar = Calendar.getInstance();
            int monthValue = calendar.get(Calendar.MONTH);
            int yearValue = calendar.get(Calendar.YEAR);
            boolean forbiddenMonth = position > monthValue && mYear == yearValue;
            forbiddenMonth = forbiddenMonth || (mYear > yearValue);

            // A placeholder month is never tappable; it shows as unavailable when forbidden and
            // neutral otherwise.
            if ("未开始".equals(state)) {
                Glide.with(OtherPaidThePartyDuesActivity.this).load(forbiddenMonth ? disEnableMonthURL[position] : enableMonthURL[position]).into(holder.imageView);
                holder.itemView.setOnClickListener(null);
            } else {
                if (forbiddenMonth) {
                    Glide.with(OtherPaidThePartyDuesActivity.this).load(disEnableMonthURL[position]).into(holder.imageView);
                    holder.itemView.setOnClickListener(null);
                } else if ("已交".equals(state)) {
                    Glide.with(OtherPaidThePartyDuesActivity.this).load(paidMonthURL[position]).into(holder.imageView);
                    holder.itemView.setOnClickListener(null);
                } else {
                    // Only months that are not placeholders, not forbidden and not paid can be
                    // ticked.
                    if (checkedPosition[position]) {
                        Glide.with(OtherPaidThePartyDuesActivity.this).load(selectedMonthURL[position]).into(holder.imageView);
                    } else {
                        Glide.with(OtherPaidThePartyDuesActivity.this).load(enableMonthURL[position]).into(holder.imageView);
                    }
                    // The handler is cleared or replaced on every bind because holders are reused
                    // across positions.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(onClickListener);
                }
            }

        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_paid_the_party_dues_month_list_item_layout_iv);
                textView = itemView.findViewById(R.id.activity_paid_the_party_dues_month_list_item_layout_tv);
            }
        }

        public void setOnItemClickListener(PaidThePartyDuesActivity.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * A single no-argument callback fired when an item is clicked.
     */
    interface OnItemClickListener {
        void onItemClick();
    }
}
