/*
 * Shows a payment screen for one order and lets the user pick how to pay. onCreate reads the order
 * from a JSON intent extra, fills the payer, payee and amount labels, and lists four payment rows
 * whose checked row is held by PaymentTypeAdapter. The pay button sends row 0 to the presenter's
 * doH5Pay call. Any other row goes through onGetPaymentParams, which records orderId and branches
 * on the checked row. When a PaymentEvent arrives, receiverPaymentEvent uses that orderId to
 * report the payment and open the result screen, then closes this activity.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.event.PaymentEvent;
import com.example.sunng.mzxf.model.ResultUserPaid;
import com.example.sunng.mzxf.model.ResultUserPaidTotal;
import com.example.sunng.mzxf.presenter.PaidThePartyDuesPresenter;
import com.example.sunng.mzxf.presenter.PayParams;
import com.example.sunng.mzxf.presenter.ResultPayParams;
import com.example.sunng.mzxf.ui.PaymentResultActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.PaidThePartyDuesView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICBCPaymentActivity extends BaseActivity<PaidThePartyDuesPresenter> implements PaidThePartyDuesView {

    private TextView mTvName;
    private TextView mTvSiteName;
    private TextView mTvFee;
    private TextView mTvDetail;

    /**
     * Set from the pay params in onGetPaymentParams and read later by receiverPaymentEvent, so the
     * event handler reports whichever order was last prepared here.
     */
    private Long orderId;
    private PaymentTypeAdapter mAdapter;

    @Override
    protected PaidThePartyDuesPresenter buildPresenter() {
        return new PaidThePartyDuesPresenter(this);
    }

    /**
     * Holds one row of the payment list: a drawable resource id for the row icon and the label
     * drawn beside it.
     */
    class PaymentType {
        private int icon;
        private String text;

        public PaymentType(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Draws the payment rows and keeps a single checked index. The activity reads that index
     * through getSelect to decide which payment path to take.
     */
    class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.ViewHolder> {

        /**
         * Row order matters: the index of each entry is the value of select that onCreate and
         * onGetPaymentParams branch on. Row 0 has an empty label, so it shows only its icon.
         */
        private PaymentType[] dataSource = {
                new PaymentType(R.mipmap.icbcdesp, ""),
                new PaymentType(R.mipmap.icbc, "工行app支付"),
                new PaymentType(R.mipmap.wxlogo, "微信支付"),
                new PaymentType(R.mipmap.zfb, "支付宝支付")
        };

        /**
         * Index of the checked row. It starts at 2, so that row is checked before the user taps
         * anything.
         */
        private int select = 2;

        public int getSelect() {
            return select;
        }

        @NonNull
        @Override
        public PaymentTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PaymentTypeAdapter.ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_payment_type_layout, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentTypeAdapter.ViewHolder holder, int position) {
            holder.imIcon.setImageResource(dataSource[position].getIcon());
            // Every bind sets the check image explicitly, because recycled holders would otherwise
            // keep the image from an earlier row.
            holder.imSelected.setImageResource(select == position ? R.mipmap.icon_xuanzhong : R.mipmap.icon_weixuanzhong);
            holder.tvName.setText(dataSource[position].getText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row makes it the checked one. A full redraw is then needed so the
                    // row that was checked before loses its check image.
                    select = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataSource.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imSelected, imIcon;
            TextView tvName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imSelected = itemView.findViewById(R.id.im_select);
                imIcon = itemView.findViewById(R.id.im_icon);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_payment_layout);

        String url = getIntent().getStringExtra("params");
        String detail = getIntent().getStringExtra("detail");
        String response = getIntent().getStringExtra("result");
        // The extra is parsed once here, and the same object feeds both the header labels and the
        // pay-button path.
        ResultPayParams result = GsonUtils.fromJson(response, ResultPayParams.class);
        mTvName = findViewById(R.id.tv_name);
        mTvSiteName = findViewById(R.id.tv_shoukuanren);
        mTvFee = findViewById(R.id.tv_fee);
        mTvDetail = findViewById(R.id.tv_detail);
        TextView tvPayment = findViewById(R.id.tv_payment);
        RecyclerView rvPaymentType = findViewById(R.id.rv_payment_type);
        rvPaymentType.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PaymentTypeAdapter();
        rvPaymentType.setAdapter(mAdapter);
        mTvDetail.setText("缴费详情："  + detail);
        // The progress dialog opens before either branch. Both branches need a callback that hides
        // it: the string or object onGetPaymentParams overload, or onGetPaymentParamsError.
        tvPayment.setOnClickListener((view) -> {
            showProgressDialog();
            if (mAdapter.getSelect() == 0)
                presenter.doH5Pay(getHttpSecret(), url, "本人缴纳", "党费");
            else
                onGetPaymentParams(result, "");
        });

        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Called directly rather than through the presenter, so the header is filled from the
        // intent data as soon as the screen is built.
        onGetPaymentInfo(result, "");
    }

    @Override
    public void onGetNewPayInfo(PayParams params, String message) {

    }

    @Override
    public void onGetPaymentParams(String data, String message) {
        hideProgressDialog();
        Intent intent = new Intent(this, PaymentHtmlActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void onGetPaymentParams(ResultPayParams payParam, String message) {
        hideProgressDialog();
        // Stored before the branch so that a later PaymentEvent can name this order, whichever row
        // is checked.
        orderId = payParam.getOrderId();
        // Rows 1 to 3 each have their own branch. Row 0 never reaches here from the pay button,
        // because onCreate sends it to doH5Pay instead.
        switch (mAdapter.getSelect()) {
            case 1: //工行支付
                icbcPayment(payParam);
                break;
            case 2: //微信支付
                weChatPayment(payParam);
                break;
            case 3: //支付宝支付
                aliPayment(payParam);
                break;
        }
    }

    private void aliPayment(ResultPayParams payParam) {
    }

    private void icbcPayment(ResultPayParams payParam) {
    }

    private void weChatPayment(ResultPayParams payParam) {
    }

    @Override
    public void onGetPaymentParamsError(String error, String errorCode) {
        // Hides the dialog that the pay button opened, then shows a failure toast.
        hideProgressDialog();
        ToastUtils.showToast(ICBCPaymentActivity.this, "获取支付参数失败");
    }

    @Override
    public void onGetPaymentInfo(ResultPayParams payParam, String message) {
        // The total is a Long that is unboxed to double on the next line, so a null amount would
        // throw NullPointerException here.
        Long payment = payParam.getTotalAmount();
        double dPayment = payment;
        DecimalFormat format = new DecimalFormat("0.00");
        mTvName.setText("支付人：" + payParam.getUserName() + "(" + payParam.getSiteName() + ")");
        mTvSiteName.setText("收款人：" + payParam.getInPartName());
        // The amount is in hundredths of a yuan. For example, 12345 becomes 123.45, which "0.00"
        // prints as "123.45" followed by the yuan sign.
        mTvFee.setText(format.format(dPayment / 100d) + "" + "元");
    }

    @Override
    public void onGetPaymentInfoError(String error, String errorCode) {
        ToastUtils.showToast(ICBCPaymentActivity.this, "获取支付信息失败");
    }

    @Override
    public void upPaySuccess() {

    }

    @Override
    public void onGetUserPaid(ResultUserPaid data, int totalPages, boolean isLastPage) {

    }

    @Override
    public void onError(String error, String errorCode) {

    }

    @Override
    public void onGetUserPaidTotal(ResultUserPaidTotal total) {

    }

    @Override
    public void onGetUserPaidTotalError(String error, String errorCode) {

    }

    /**
     * Delivered on the main thread, so finishing the activity and starting another one from here
     * is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverPaymentEvent(PaymentEvent event) {
        // Type 2 only closes the screen. It reports nothing and shows no result.
        if (event.getType() == 2) {
            finish();
            return;
        }
        if (event.isSuccess()) {
            // Only types other than 1 tell the server about the payment through upPayApp. A
            // successful type 1 goes straight to the result screen.
            if (event.getType() != 1) {
                presenter.upPayApp(getHttpSecret(), orderId+"", "");
            }
            PaymentResultActivity.start(this, orderId, event.getType());
        } else {
            ToastUtils.showToast(ICBCPaymentActivity.this, "支付失败");
        }
        // The screen closes on success and on failure, after the result screen starts or the toast
        // shows.
        finish();
    }

}
