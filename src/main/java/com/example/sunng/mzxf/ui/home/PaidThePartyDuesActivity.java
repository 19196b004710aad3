/*
 * Shows one member's monthly dues for one year as a grid of month cells, lets the member pick
 * payable months, and starts a payment for their total. onCreate fills the profile header and asks
 * the presenter for the current year's months and the summary totals; the answers come back
 * through the view callbacks, where onGetUserPaid rebuilds the grid and onGetUserPaidTotal fills
 * the amounts. A submit collects the checked items into params and payInfo, confirms through a
 * dialog, then asks the presenter to pay; onGetNewPayInfo opens the payment screen and reports
 * success back. A payment event or upPaySuccess reloads the shown year and the totals.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.PaymentEvent;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.ResultUserPaidItem;
import com.example.sunng.mzxf.model.ResultUserPaidTotal;
import com.example.sunng.mzxf.model.local.HttpSecret;
import com.example.sunng.mzxf.presenter.PaidThePartyDuesPresenter;
import com.example.sunng.mzxf.presenter.PayParams;
import com.example.sunng.mzxf.presenter.ResultPayParams;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.PaymentDialogFragment;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.PaidThePartyDuesView;
import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: requests leave through presenter, and the results arrive through
 * the overridden callback methods below.
 */
public class PaidThePartyDuesActivity extends BaseActivity<PaidThePartyDuesPresenter> implements PaidThePartyDuesView {

    private TextView mCurrentMonthFeeTextView;//本月党费
    private TextView mCurrentYearFeeTextView;//本年缴纳
    private MonthRecycleAdapter mMonthRecycleAdapter;//月份适配器
    /**
     * Snapshot of the checked month items, retaken on every submit tap.
     */
    private List<ResultUserPaidItem> mSelectedUserPaids;
    private SkeletonScreen mSkeletonScreen;//骨架屏
    private TextView mCurrentYearTextView;//当前年
    /**
     * Year whose months the grid shows; set from the calendar in onCreate and afterwards only in
     * onGetUserPaid, so the year arrows step from the last loaded year.
     */
    private int mYear;
    private PaymentDialogFragment mPaymentDialogFragment;
    /**
     * Comma-joined ids of the months being paid, built on submit and later sent as the "params"
     * extra in onGetPaymentParams.
     */
    private String params = "";
    /**
     * Year plus month list describing the payment, built on submit and sent as the "detail" extra.
     */
    private String payInfo = "";

    @Override
    protected PaidThePartyDuesPresenter buildPresenter() {
        return new PaidThePartyDuesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_the_party_dues_layout);
        // init topbar
        initNavigationBar("党费交纳");
        // Creates mMonthRecycleAdapter, which the submit handler and onGetUserPaid both rely on.
        initMonths(findViewById(R.id.activity_paid_the_party_dues_layout_month_rv));
        mCurrentMonthFeeTextView = findViewById(R.id.activity_paid_the_party_dues_layout_current_month_fee_tv);
        mCurrentYearFeeTextView = findViewById(R.id.activity_paid_the_party_dues_layout_current_year_fee_tv);
        ImageView submitImageView = findViewById(R.id.activity_paid_the_party_dues_layout_submit_im);
        mCurrentYearTextView = findViewById(R.id.activity_paid_the_party_dues_layout_year_tv);
        ImageView lastImageView = findViewById(R.id.activity_paid_the_party_dues_layout_last_im);
        ImageView nextImageView = findViewById(R.id.activity_paid_the_party_dues_layout_next_im);
        ImageView userPhotoImageView = findViewById(R.id.activity_paid_the_party_dues_layout_user_phone_im);
        TextView userNameTextView = findViewById(R.id.activity_paid_the_party_dues_layout_user_name_tv);
        TextView userOriginNameTextView = findViewById(R.id.activity_paid_the_party_dues_layout_user_origin_name_tv);
        ViewGroup otherSubmitLayout = findViewById(R.id.activity_paid_the_party_dues_layout_other_submit_layout);
        ViewGroup monthRvWrapperLayout = findViewById(R.id.activity_paid_the_party_dues_layout_month_rv_wrapper_layout);

        submitImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns a new list of the checked items in month order, so the loop below builds
                // ids and months from January upward.
                mSelectedUserPaids = mMonthRecycleAdapter.getSelected();
                if (mSelectedUserPaids.size() == 0) {
                    showAlertDialog("请选择交纳月份", null);
                } else {
                    StringBuilder idBuilder = new StringBuilder();
                    StringBuilder monthBuilder = new StringBuilder();
                    BigDecimal fundTotal = BigDecimal.ZERO;
                    // Example: checked months 3 and 4 with ids 15 and 16 and cash 50.5 each give
                    // "15,16,", "3月、4月、" and a total of 101.0 before the trailing separators are
                    // cut.
                    for (ResultUserPaidItem item : mSelectedUserPaids) {
                        idBuilder.append(item.getId()).append(",");
                        monthBuilder.append(item.getPMonth()).append("月").append("、");
                        // BigDecimal.valueOf uses the double's shortest decimal text, so adding
                        // 0.1 and 0.2 gives exactly 0.3 instead of the binary double sum.
                        fundTotal = fundTotal.add(BigDecimal.valueOf(item.getCash()));
                    }

                    // The selection is non-empty here, so each builder ends with exactly one
                    // separator and lastIndexOf finds it, leaving "15,16" and "3月、4月".
                    idBuilder.deleteCharAt(idBuilder.lastIndexOf(","));
                    monthBuilder.deleteCharAt(monthBuilder.lastIndexOf("、"));

                    params = idBuilder.toString();
                    String month = monthBuilder.toString();

                    payInfo = mYear + "年" + month + "党费";

                    // Held in a local so the anonymous listener can capture it; params, by
                    // contrast, is read from the field at confirm time.
                    double finalAmt = fundTotal.doubleValue();
                    showPaymentDialog("你要缴费的月份是" + month, new OnClickAlertDialogListener() {
                        @Override
                        public void onClickConfirm() {
                            // Only confirm starts the payment request; cancel does nothing and
                            // keeps the current selection.
                            presenter.doPay2(getHttpSecret(), params, "本人缴纳", "党费", String.valueOf(finalAmt));
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
            }
        });

        otherSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaidThePartyDuesActivity.this, OtherPaidThePartyDuesActivity.class);
                startActivity(intent);
            }
        });

        lastImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mYear changes only when onGetUserPaid arrives, so two quick taps both request
                // the same neighbouring year, and a failed request leaves mYear as it was.
                getUserPaid(getHttpSecret(), mYear - 1, false);
            }
        });
        nextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserPaid(getHttpSecret(), mYear + 1, false);
            }
        });

        HttpSecret httpSecret = getHttpSecret();

        userNameTextView.setText(httpSecret.getName());
        userOriginNameTextView.setText(httpSecret.getSiteName());
        // The default avatar shows while the photo loads and stays if the load fails.
        Glide.with(this)
                .load(httpSecret.getPhoto())
                .placeholder(R.mipmap.icon_touxiang)
                .error(R.mipmap.icon_touxiang)
                .into(userPhotoImageView);

        // Starts on the device's current calendar year.
        mYear = Calendar.getInstance().get(Calendar.YEAR);

        // mSkeletonScreen is still null here, so getUserPaid skips show(); the skeleton is bound
        // and shown just below, after the request has gone out.
        getUserPaid(httpSecret, mYear, false);

        presenter.getUserPaidTotal(httpSecret);

        // Replaces the wrapper's content with a shimmering placeholder layout until hide() runs in
        // onGetUserPaid or onError.
        mSkeletonScreen = Skeleton.bind(monthRvWrapperLayout)
                .shimmer(true)
                .load(R.layout.activity_paid_the_party_dues_month_list_item_skeleton_layout)
                .show();
    }


    private void initMonths(RecyclerView monthRv) {
        // Four columns lay the twelve month cells out in three rows.
        monthRv.setLayoutManager(new GridLayoutManager(this, 4));
        mMonthRecycleAdapter = new MonthRecycleAdapter();
        // RecyclerView rejects setHasStableIds once the adapter has observers, so this must come
        // before setAdapter; the ids are the positions from getItemId.
        mMonthRecycleAdapter.setHasStableIds(true);
        monthRv.setAdapter(mMonthRecycleAdapter);
        monthRv.setNestedScrollingEnabled(false);
        monthRv.setHasFixedSize(true);
        // Runs after every cell toggle: the submit image is coloured while at least one month is
        // checked and grey otherwise.
        mMonthRecycleAdapter.setOnItemClickListener(()->{
            ImageView submitImageView = findViewById(R.id.activity_paid_the_party_dues_layout_submit_im);
            if (mMonthRecycleAdapter.hasItemSelected()) {
                submitImageView.setImageResource(R.mipmap.background_lijijiaofei);
            } else {
                submitImageView.setImageResource(R.mipmap.background_lijijiaofei_gray);
            }
        });
    }

    /**
     * Shows the skeleton before the request; onGetUserPaid or onError hides it again.
     */
    private void getUserPaid(HttpSecret httpSecret, int year, boolean needWaite) {
        if (mSkeletonScreen != null) {
            mSkeletonScreen.show();
        }
        presenter.getUserPaid(httpSecret, year, needWaite);
    }


    @Override
    public void onGetUserPaid(ResultUserPaid resultUserPaid, int year, boolean needWaite) {
        mYear = year;
        mCurrentYearTextView.setText(String.valueOf(mYear));
        // LinkedHashMap keeps first-insertion order and put on an existing key replaces the value
        // in place, so a server item lands in its own month's slot; a reply holding only month 3
        // gives twelve entries with index 2 from the server.
        Map<String, ResultUserPaidItem> pays = new LinkedHashMap<>();
        List<ResultUserPaidItem> list = resultUserPaid.getList();
        for (int i = 1; i <= 12; i++) {
            // One placeholder per month, in the same state string that onBindViewHolder shows as a
            // non-selectable cell.
            pays.put(String.valueOf(i), new ResultUserPaidItem(0, mYear, i, "未开始"));
        }
        for (ResultUserPaidItem item : list) {
            pays.put(String.valueOf(item.getPMonth()), item);
        }

        // refresh also clears every check mark, so the submit image is reset to grey to match.
        mMonthRecycleAdapter.refresh(new ArrayList<>(pays.values()));
        ImageView submitImageView = findViewById(R.id.activity_paid_the_party_dues_layout_submit_im);
        submitImageView.setImageResource(R.mipmap.background_lijijiaofei_gray);
        if (mSkeletonScreen != null) {
            mSkeletonScreen.hide();
        }
    }

    @Override
    public void onGetUserPaidTotal(ResultUserPaidTotal resultUserPaidTotal) {
        // Both amounts come from the totals request and do not depend on the year shown in the
        // grid.
        mCurrentMonthFeeTextView.setText("￥ " + resultUserPaidTotal.getNotPayCash());
        mCurrentYearFeeTextView.setText("￥ " + resultUserPaidTotal.getNowYearCash());
    }

    @Override
    public void onGetUserPaidTotalError(String errorCode, String errorMessage) {
        // On failure both fields show a failure text instead of keeping older amounts.
        mCurrentMonthFeeTextView.setText("获取失败");
        mCurrentYearFeeTextView.setText("获取失败");
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // A failed year request keeps the months shown so far.
        if (mSkeletonScreen != null) {
            mSkeletonScreen.hide();
        }
    }

    @Override
    public void onGetPaymentInfo(ResultPayParams resultPayParams, String biao) {

    }

    @Override
    public void onGetNewPayInfo(PayParams params, String jftsign) {

        // The order id is read before the payment screen opens so that the success callback can
        // report this order.
        final String orderId = params.getIcbcData().getDisplayData().getOutOrderId();

        // Hands params.getParams() to the payment library's PayActivity; its outcome comes back
        // through the OrderResultCallBack.
        PayActivity.openPayActivity(PaidThePartyDuesActivity.this, params.getParams(), new OrderResultCallBack() {
            @Override
            public void onSuccess(PayResultVO payResultVO) {
                // Reports the order and the pay method returned by the library; the grid and
                // totals are reloaded later in upPaySuccess, not here.
                presenter.upPayApp(getHttpSecret(), orderId, payResultVO.payMethod);
                ToastUtils.showToast(PaidThePartyDuesActivity.this, "支付成功");
            }

            @Override
            public void onError(PayResultVO payResultVO) {
                ToastUtils.showToast(PaidThePartyDuesActivity.this, "支付失败");
            }
        });
    }


    @Override
    public void onGetPaymentParams(String errorCode, String errorMessage) {

    }


    @Override
    public void upPaySuccess() {
        // Reloads the year currently shown and the totals so newly paid months show their new
        // state.
        updateInfo();
    }

    private void updateInfo() {
        HttpSecret httpSecret = getHttpSecret();
        getUserPaid(httpSecret, mYear, false);
        presenter.getUserPaidTotal(httpSecret);
    }


    @Override
    public void onGetPaymentParams(ResultPayParams resultPayParams, String msg) {
        // Opens a separate payment activity, passing params and payInfo from the last submit along
        // with the result serialised to JSON by GsonUtils.
        Intent intent = new Intent(this, ICBCPaymentActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("result", GsonUtils.toJson(resultPayParams, ResultPayParams.class));
        intent.putExtra("detail", payInfo);
        startActivity(intent);
    }

    @Override
    public void onGetPaymentParamsError(String errorCode, String errorMessage) {
        // Hides the progress dialog and shows the server message as a short toast.
        hideProgressDialog();
        com.blankj.utilcode.util.ToastUtils.showShort(errorMessage);
    }

    @Override
    public void onGetPaymentInfoError(String errorCode, String errorMessage) {
        com.blankj.utilcode.util.ToastUtils.showShort(errorMessage);
    }

    /**
     * EventBus delivers this on the main thread, which getUserPaid needs because it shows the
     * skeleton; event type 0 sets the needWaite flag of the reload, and any other type clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverPaymentEvent(PaymentEvent paymentEvent) {
        HttpSecret httpSecret = getHttpSecret();
        getUserPaid(httpSecret, mYear, paymentEvent.getType() == 0);
        presenter.getUserPaidTotal(httpSecret);
    }

    protected void showPaymentDialog(String msg, OnClickAlertDialogListener listener) {
        // Removing a dialog that is already added keeps at most one payment dialog on screen.
        if (mPaymentDialogFragment != null && mPaymentDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mPaymentDialogFragment).commit();
        }
        mPaymentDialogFragment = PaymentDialogFragment.newInstance(msg);
        if (listener != null) {
            mPaymentDialogFragment.setOnClickDialogListener(listener);
        }
        mPaymentDialogFragment.show(getSupportFragmentManager(), "payment_" + getClass().getName());
        // Runs the show transaction at once, so the dialog is attached before this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Takes no arguments; the listener asks the adapter itself whether anything is checked.
     */
    interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Holds one year's month items, where position 0 is January; selection is stored by position
     * in checkedPosition rather than on the items, so refresh clears it.
     */
    private class MonthRecycleAdapter extends RecyclerView.Adapter<MonthRecycleAdapter.ViewHolder> {
        private List<ResultUserPaidItem> dataSource = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        /**
         * Four icon sets indexed by position, one per cell look; onBindViewHolder picks one from
         * the item's year, state, date and check flag.
         */
        private final Integer[] paidMonthURL = {R.mipmap.icon_1yue_huangse,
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
                R.mipmap.icon_12yue_huangse};
        private final Integer[] selectedMonthURL = {R.mipmap.icon_1yue_hongse,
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
                R.mipmap.icon_12yue_hongse};
        private final Integer[] enableMonthURL = {R.mipmap.icon_1yue_huise,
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
                R.mipmap.icon_12yue_huise};
        private final Integer[] disEnableMonthURL = {R.mipmap.icon_1yue_bukeyong,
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
                R.mipmap.icon_12yue_bukeyong};

        private class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;
            private ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_paid_the_party_dues_month_list_item_layout_iv);
                textView = itemView.findViewById(R.id.activity_paid_the_party_dues_month_list_item_layout_tv);
            }
        }

        /**
         * One flag per month cell; only cells given the shared click listener can set theirs to
         * true.
         */
        private Boolean[] checkedPosition = new Boolean[]{false, false, false, false, false, false, false, false, false, false, false, false};

        public void refresh(List<ResultUserPaidItem> resultUserRecordList) {
            this.dataSource = resultUserRecordList;
            Arrays.fill(checkedPosition, false);
            notifyDataSetChanged();
        }

        public List<ResultUserPaidItem> getSelected() {
            List<ResultUserPaidItem> fundChildren = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                if (checkedPosition[i]) {
                    // The size check keeps getSelected working before the first refresh, when
                    // dataSource is still empty.
                    if (i < dataSource.size()) {
                        fundChildren.add(dataSource.get(i));
                    }
                }
            }
            return fundChildren;
        }

        public boolean hasItemSelected() {
            boolean has = false;
            for (boolean b : checkedPosition) {
                if (b) {
                    has = true;
                    break;
                }
            }
            return has;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_paid_the_party_dues_month_list_item_layout, parent, false));

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ResultUserPaidItem paidRecordItem = dataSource.get(position);
            String state = paidRecordItem.getState();
            // Groups thousands and keeps two decimals: 1234.5 is shown as 1,234.50.
            DecimalFormat df = new DecimalFormat("###,##0.00");
            holder.textView.setText("￥" + df.format(paidRecordItem.getCash()));

            // Items dated before 2020 get the plain icon and cannot be selected, whatever their
            // state.
            if (paidRecordItem.getPYear() < 2020){
                Glide.with(PaidThePartyDuesActivity.this).load(enableMonthURL[position]).into(holder.imageView);
                // Clearing the listener matters because holders are recycled; a holder that was
                // selectable would otherwise keep its old listener.
                holder.itemView.setOnClickListener(null);
            } else {
                Calendar calendar = Calendar.getInstance();
                // Calendar.MONTH is zero-based like position: in May it is 4, so positions 5 to
                // 11, June to December, are disabled in the current year.
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // months after the current one, or in a future year, cannot be paid yet
                boolean disable = position > month && mYear == year || mYear > year;
                // Because && binds before ||, every month of a later year is disabled and no month
                // of an earlier year is.
                if ("未开始".equals(state)) {
                    Glide.with(PaidThePartyDuesActivity.this).load(disable ? disEnableMonthURL[position] : enableMonthURL[position]).into(holder.imageView);
                    holder.itemView.setOnClickListener(null);
                } else {
                    if (disable) {
                        Glide.with(PaidThePartyDuesActivity.this).load(disEnableMonthURL[position]).into(holder.imageView);
                        holder.itemView.setOnClickListener(null);
                    } else {
                        // Cells in this state are shown with the paidMonthURL icon and are not
                        // clickable; any other state stays selectable.
                        if ("已交".equals(state)) {
                            Glide.with(PaidThePartyDuesActivity.this).load(paidMonthURL[position]).into(holder.imageView);
                            holder.itemView.setOnClickListener(null);
                        } else {
                            // Checked cells show the selected icon; the tag stores the position
                            // that the shared listener reads back.
                            if (checkedPosition[position]) {
                                Glide.with(PaidThePartyDuesActivity.this).load(selectedMonthURL[position]).into(holder.imageView);
                            } else {
                                Glide.with(PaidThePartyDuesActivity.this).load(enableMonthURL[position]).into(holder.imageView);
                            }
                            holder.itemView.setTag(position);
                            holder.itemView.setOnClickListener(onClickListener);
                        }
                    }
                }
            }
        }

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Toggles the flag, lets the activity recolour the submit image, then rebinds
                // every cell so the icons match the new flags.
                checkedPosition[position] = !checkedPosition[position];
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
                notifyDataSetChanged();
            }
        };

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, matching the fixed month-per-position layout that refresh
            // rebuilds wholesale.
            return position;
        }
    }

}
