/*
 * Shows an order's amount, merchant name and a list of payment channels built from a JSON string
 * passed in the launching intent, and lets the user pick a channel and confirm it. On confirm, a
 * mini-program channel ("09") passes its launch extras straight to PayUtils.gotoPay; any other
 * channel first posts the order to the genItem endpoint and passes the reply on. Static state ties
 * the flow together: PayUtils.callBack, set by the open methods, receives the errors, cancels and
 * results reported here, while merContext and progressDialog let finishPayActivity close the page
 * from static code. The expected order is openPayActivity or openPayActivityMini, then onCreate,
 * initView (which runs initUrl, picks a layout and runs updateMerInfo), initClick, and getPayItems
 * on each confirm tap.
 */
package com.icbc.ndf.jft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSON;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.httpclient.AsyncHttp;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;
import com.icbc.ndf.jft.item.MyAdapter;
import com.icbc.ndf.jft.item.PayItemBean;
import com.icbc.ndf.jft.item.SubAdapter;
import com.icbc.ndf.jft.item.SubProAdapter;
import com.icbc.ndf.jft.jftapplication.PhoneApplication;
import com.icbc.ndf.jft.utils.DialogUtils;
import com.icbc.ndf.jft.utils.LogUtil;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.icbc.ndf.jft.utils.PayUtils;
import com.icbc.ndf.jft.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择渠道的列表页面
 *
 */
public class PayActivity extends Activity {
    private ListView lv_payList;//渠道列表
    private ImageView img_titleback;//返回按钮
    private RelativeLayout rl_other;//其他按钮所在区域
    private Button bt_gopay;//确认按钮

    private TextView tx_pay_fund;//支付金额
    private TextView tx_merch_name;//订单名称
    private TextView tx_merchclass;//分类金额

    /**
     * Bound only in the discount layouts; in the plain layout these stay null and updateMerInfo
     * writes to tx_pay_fund and tx_merch_name instead.
     */
    private TextView m_tx_pay_fund;//支付金额
    private TextView m_payamount;
    private TextView m_discountamount;
    private TextView m_tx_merch_name;//订单名称

    private TextView tv_other;//其他渠道文本
    private MyAdapter mAdapter;
    /**
     * Holds the last PayActivity whose initView ran, so that static code such as finishPayActivity
     * and the result dialog can close it.
     */
    private static Activity merContext;

    /**
     * Goes false when confirm is tapped and back to true only when the handler receives its
     * delayed message, so a second tap can't start a second request meanwhile.
     */
    private boolean isClick = true;

    /**
     * Holds the filtered channel list shown by the adapter; alllist keeps the full payTypeSupport
     * list and replaces it when the "other" link is tapped.
     */
    private ArrayList<PayItemBean> list = new ArrayList<PayItemBean>();
    private ArrayList<PayItemBean> alllist;
    /**
     * Holds the raw JSON order string from the intent; getPayItems re-reads it each time so it can
     * add fields without touching dataBeen.
     */
    private String params;
    private DataBean dataBeen;

    /**
     * Every message re-enables the confirm button; getPayItems sends one 2100 ms after a
     * mini-program launch or a genItem reply, and 1000 ms after a failed request.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            isClick = true;
            bt_gopay.setEnabled(true);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses params and sets the layout; on bad input the activity is already finishing when
        // this returns.
        initView();
        // initUrl has reported the error and closed the page; no layout was set.
        if (isFinishing()) {
            return;
        }
        // Needs the views bound by initView, so it must come after the finishing check.
        initClick();
        // Cleared on each open because showResultDialog reports this value and only the
        // mini-program path sets it, so a value left over from an earlier payment would be
        // reported otherwise.
        PhoneApplication.getInstance().payMethod = "";
        bt_gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    isClick = false;
                    bt_gopay.setEnabled(false);
                    try {
                        // Sends the channel currently selected in the list, which starts at the
                        // default chosen by updateMerInfo.
                        getPayItems(PayMethod, params, PayActivity.this);//进去确认按钮的请求，获取支付渠道需要的数据后拉起渠道的方法
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 666 closes the page; a result of 666 keeps it open.
        if(resultCode != 666){
             finish();
        }
    }

    /**
     * 开启支付界面
     * 需要传入订单的祥光信息，包括支付金额 商户名字等
     * @param activity
     * @param params
     * @param callBack
     */
    public static void openPayActivity(Activity activity, String params, OrderResultCallBack callBack) {
        // Stored statically, so every later success, error or cancel on the page goes to this
        // callback, and a second open call replaces the callback of a page that is still showing.
        PayUtils.callBack = callBack;
        Intent intent = new Intent(activity, PayActivity.class);
        // Without params the extra is absent, and initUrl then fails to read it and reports
        // JFT_PAY_ERROR_11.
        if(params!=null){
          intent.putExtra("params", params);
        }
        activity.startActivity(intent);
    }
    /**
     * 开启支付界面,集成小程序
     * 需要传入订单的祥光信息，包括支付金额 商户名字等
     * @param userName 原始id
     * @param path 拉起页面路径
     * @param miniprogramType  小程序类型
     * @param activity
     * @param params
     * @param callBack
     */
    public static void openPayActivityMini(Activity activity, String params, String path, int miniprogramType, String userName, String wxappId, OrderResultCallBack callBack) {
        PayUtils.callBack = callBack;
        Intent intent = new Intent(activity, PayActivity.class);
        // params and userName are both required; when either is missing, JFT_PAY_ERROR_10 is
        // reported and no page opens. path and wxappId may be null and are stored as given.
        if(params!=null && userName!=null){
            intent.putExtra("params", params);
            intent.putExtra("path", path);
            intent.putExtra("miniprogramType", miniprogramType);
            intent.putExtra("userName", userName);
            intent.putExtra("wxappId", wxappId);
            activity.startActivity(intent);
        }else{
            PayResultVO resultVO = new PayResultVO();
            resultVO.tranCode = Constants.JFT_PAY_ERROR_10;
            callBack.onError(resultVO);
        }

    }

    /**
     * 结束掉支付界面
     */
    public static void finishPayActivity() {
        // Static so dialog and back-button handlers can close the page; it closes whichever
        // activity last set merContext and dismisses the last progress dialog created by
        // getPayItems.
        if (null != merContext){
            merContext.finish();
        }
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * 界面的初始化
     */
    private void initView() {
        // Set before initUrl so that initUrl's error branches, which call finishPayActivity, can
        // close this activity.
        merContext = this;
        params = getIntent().getStringExtra("params");
        initUrl(params);//获取字段后，判断开启哪个版本的布局
        if (isFinishing()) {
            return;
        }

        // The discount layout is used when both version and jftDiscountInfo are non-empty; isJDAA
        // "1" picks its alternate form. Otherwise the plain layout below is used.
        if (!TextUtils.isEmpty(dataBeen.version) && !TextUtils.isEmpty(dataBeen.displayData.jftDiscountInfo)) {
            if(!"1".equals(dataBeen.displayData.isJDAA)){
                setContentView(R.layout.payproactivity);
            }else{
                setContentView(R.layout.payproacjdativity);
            }

            m_tx_pay_fund = findViewById(R.id.m_tx_pay_fund);
            m_payamount = findViewById(R.id.m_payamount);
            m_discountamount = findViewById(R.id.m_discountamount);
            m_tx_merch_name = findViewById(R.id.m_tx_merch_name);
            //如果是主扫的不要展示分类支付金额
            if ("02".equals(dataBeen.payType) || TextUtils.isEmpty(dataBeen.displayData.classificationOrders)) {
                if (tx_merchclass != null) {
                    tx_merchclass.setVisibility(View.GONE);
                }
            } else {
                tx_merchclass = findViewById(R.id.tx_merchclass);
                tx_merchclass.setVisibility(View.VISIBLE);
            }
        } else {
            // The plain layout binds tx_pay_fund and tx_merch_name and leaves the m_ views null,
            // so updateMerInfo has to repeat the same version and jftDiscountInfo test to know
            // which views to fill.
            setContentView(R.layout.payactivity);
            tx_pay_fund = findViewById(R.id.tx_pay_fund);
            tx_merch_name = findViewById(R.id.tx_merch_name);
            //如果是主扫的不要展示分类支付金额
            if ("02".equals(dataBeen.payType) || TextUtils.isEmpty(dataBeen.displayData.classificationOrders)) {
                if (tx_merchclass != null) {
                    if (tx_merchclass != null) {
                        tx_merchclass.setVisibility(View.GONE);
                    }
                }
            } else {
                tx_merchclass = findViewById(R.id.tx_merchclass);
                tx_merchclass.setVisibility(View.VISIBLE);
            }
        }


        // These ids are looked up whichever layout was chosen, so each of the three layouts must
        // contain them.
        bt_gopay = findViewById(R.id.bt_gopay);
        lv_payList = findViewById(R.id.lv_payList);
        img_titleback = findViewById(R.id.img_titleback);
        ImageView iv_right = findViewById(R.id.ic_right);
        tv_other = findViewById(R.id.tv_other);
        rl_other = findViewById(R.id.rl_other);
        TextView tv = findViewById(R.id.tv_promotionlogo);
        // Must run after the views are bound, because it writes the amounts into them and sets the
        // list adapter.
        updateMerInfo(dataBeen);
        // The right icon opens the sub-order dialog only for payType "02"; for any other type it
        // is hidden.
        if("02".equals(dataBeen.payType)){
            iv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showForceUpdateDialog(PayActivity.this);
                }
            });
        }else{
            iv_right.setVisibility(View.GONE);
        }

        // In the JDAA discount layout the pay_cv card is hidden.
        if("1".equals(dataBeen.displayData.isJDAA)&&!TextUtils.isEmpty(dataBeen.version) && !TextUtils.isEmpty(dataBeen.displayData.jftDiscountInfo)){
            CardView cardView = findViewById(R.id.pay_cv);
            cardView.setVisibility(View.GONE);
        }
        // The promotion logo depends on jftDiscountInfo alone, without the version check used for
        // the layout choice.
        if (dataBeen.displayData.jftDiscountInfo != null && !"".equals(dataBeen.displayData.jftDiscountInfo)) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新商户信息和渠道列表
     *
     * @param dataBean
     */
    private void updateMerInfo(DataBean dataBean) {
        // Reads the dataBeen field directly; its one caller passes that same object as the
        // argument.
        try {
            String subMerName = dataBeen.displayData.subMerName;
            String classificationOrders = dataBeen.displayData.classificationOrders;
            // 支付方式列表
            alllist = dataBeen.displayData.payTypeSupport;
            ArrayList<PayItemBean> payTypeSupport = dataBeen.displayData.payTypeSupport;
            // Shows channels whose payMethodDict is 01, 02, 03, 04, 09 or 13; the rest appear only
            // after tapping "other". isDefultSelect records the filtered index of the last item
            // whose isDefaultSelect is "1". Example: support [01, 05, 02 with default "1"] gives
            // list [01, 02] and isDefultSelect "1".
            for (int i = 0; i < payTypeSupport.size(); i++) {
                PayItemBean payItemBean = payTypeSupport.get(i);
                if ("01".equals(payItemBean.payMethodDict) || "02".equals(payItemBean.payMethodDict)
                        || "03".equals(payItemBean.payMethodDict) || "04".equals(payItemBean.payMethodDict)
                || "09".equals(payItemBean.payMethodDict)|| "13".equals(payItemBean.payMethodDict)) {
                    list.add(payTypeSupport.get(i));
                    if("1".equals(payItemBean.isDefaultSelect)){
                        isDefultSelect = (list.size() - 1) + "";
                    }
                }
            }
            // When no item is marked default, the first row is checked. When the list is empty,
            // PayMethod keeps its initial value "01".
            if (list.size() > 0) {
                if(!TextUtils.isEmpty(isDefultSelect)){
                    list.get(Integer.valueOf(isDefultSelect)).isChecked = true;//选中默认渠道
                    PayMethod = list.get(Integer.valueOf(isDefultSelect)).payMethodDict;
                }else{
                    list.get(0).isChecked = true;//默认选中第一个渠道
                    PayMethod = list.get(0).payMethodDict;
                }
            }
            String payAmount = dataBeen.displayData.payAmount;

            // Uses the same test as initView, so it writes into whichever set of views was bound.
            if (!TextUtils.isEmpty(dataBeen.version) && !TextUtils.isEmpty(dataBeen.displayData.jftDiscountInfo)) {
                m_tx_pay_fund.setText("￥" + dataBeen.displayData.realAmount);
                m_payamount.setText("￥" + payAmount);
                m_discountamount.setText("￥" + dataBeen.displayData.discountAmount);
                m_tx_merch_name.setText(subMerName);
                if (tx_merchclass != null) {
                    tx_merchclass.setText(classificationOrders);
                }
            }else{

                tx_pay_fund.setText("￥" + payAmount);
                tx_merch_name.setText(subMerName);
                if (tx_merchclass != null) {
                    tx_merchclass.setText(classificationOrders);
                }
            }

           // An exception anywhere above, such as a null payTypeSupport, reports JFT_PAY_ERROR_07
           // through the callback but leaves the activity open.
           mAdapter = new MyAdapter(list, dataBeen.displayData, this);
            lv_payList.setAdapter(mAdapter);
        } catch (Exception e) {
            PayResultVO resultVO = new PayResultVO();
            resultVO.tranCode = Constants.JFT_PAY_ERROR_07;
            PayUtils.callBack.onError(resultVO);
            e.printStackTrace();
        }
    }
    /**
     * Dict code of the selected channel; the list click handler and updateMerInfo update it, and
     * getPayItems reads it.
     */
    private String PayMethod = "01";
    /**
     * Index, stored as a string, of the default channel within the filtered list; empty when no
     * channel is marked default.
     */
    private String isDefultSelect = "";
    /**
     * Static so finishPayActivity can dismiss it from static code; getPayItems replaces it on each
     * request.
     */
    public static Dialog progressDialog;
    /***
     * 调起渠道接口前的请求，需要与网关交互一次，获取渠道拉起需要的数据
     * @param params
     * @param
     * @throws UnsupportedEncodingException
     */
    private void getPayItems(final String payMethod, String params,final Activity merChantContext) throws UnsupportedEncodingException {
        String bizcontent = "";
        //小程序需要重新获取userName和type字段
        if("09".equals(PayMethod)){
            try {
                // Recorded on the application so that showResultDialog can report "09" as the
                // method.
                PhoneApplication.getInstance().payMethod = PayMethod;
                JSONObject params_obj = new JSONObject(params);
                String userName = getIntent().getStringExtra("userName");
                int miniprogramType = getIntent().getIntExtra("miniprogramType", 0);
                String path = getIntent().getStringExtra("path");
                String wxappId = getIntent().getStringExtra("wxappId");
                // 小程序的id和wxAppId从displayData重新获取
                JSONObject displayData = (JSONObject) params_obj.opt("displayData");
                if(displayData != null){
                    if(!TextUtils.isEmpty(displayData.optString("miniProId"))){
                        userName = displayData.optString("miniProId");
                    }
                    if(!TextUtils.isEmpty(displayData.optString("wxAppId"))){
                        wxappId = displayData.optString("wxAppId");
                    }
                }
                // The mini-program extras are merged into the order JSON and handed to gotoPay
                // without any network request.
                params_obj.put("miniprogramType", miniprogramType);
                params_obj.put("path", path);
                params_obj.put("userName", userName);
                params_obj.put("wxappId", wxappId);
                PayUtils.gotoPay(params_obj.toString(), payMethod, merChantContext);
                // Re-enables the confirm button 2.1 seconds after the launch.
                handler.sendMessageDelayed(Message.obtain(), 2100);//防抖动
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Skips the genItem request below.
            return;
        }
        AsyncHttp http = new AsyncHttp();
        Map<String, String> map = new HashMap<String, String>();
        // JFT_SERVER_URL may have been replaced by jftGetItemUrl in initUrl before this point.
        String url = Constants.JFT_SERVER_URL + "/pay/genItem";
        try {
            JSONObject params_obj = new JSONObject(params);
            // Adds the chosen method, a fixed payChannel of "01" and a device tag made of
            // "android" plus the SDK version to the order JSON.
            params_obj.put("payMethod", PayMethod);
            params_obj.put("payChannel", "01");
            params_obj.put("device", "android"+ Constants.JFT_VERSION);
            // Removes the list and URL fields from displayData before sending, so the request
            // carries the order fields without the display lists and gateway addresses.
            if(!"null".equals(params_obj.opt("displayData")) && params_obj.opt("displayData")!=null){
                JSONObject displayData = (JSONObject) params_obj.opt("displayData");
                displayData.remove("couponDetail");
                displayData.remove("couponList");
                displayData.remove("subOrderDetails");
                displayData.remove("payTypeSupport");
                displayData.remove("jftGetItemUrl");
                displayData.remove("appBankUrl");
                displayData.remove("payPaltformUrl");
            }

            bizcontent = params_obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("payMethod:" + payMethod);
        // The whole JSON is URL-encoded as UTF-8 into a single bizContent form field; the encoding
        // exception is declared to the caller.
        map.put("bizContent", URLEncoder.encode(bizcontent, "UTF-8"));
        // Shown before the request starts and hidden in both success and fail.
        progressDialog = DialogUtils.showProgressDialog(merChantContext);
        http.post(url, map, new AsyncHttp.HttpHandler() {
            // A return_code of "10100000" is the code initUrl also accepts as success. With isJDAA
            // "1", the reply goes to gotoPay as method "15" whether or not sandbox mode is on. In
            // sandbox mode, for methods other than "04", the preset sandboxResult is shown in a
            // dialog instead of launching a channel.
            public void success(String msg) {
                DialogUtils.hideProgressDialog(progressDialog);
                handler.sendMessageDelayed(Message.obtain(), 2100);//防抖动
                try {
                    JSONObject json = new JSONObject(msg);
                    String return_code = json.optString("return_code");
                    String return_msg = json.optString("return_msg");
                    if ("10100000".equals(return_code)) {
                        if("1".equals(dataBeen.displayData.sandboxMode) && !"04".equals(payMethod)){
                            if("1".equals(dataBeen.displayData.isJDAA)){
                                PayUtils.gotoPay(msg, "15", merChantContext);
                            }else{
                                showResultDialog(dataBeen.displayData.sandboxResult,PayActivity.this);
                            }
                        }else{
                            if("1".equals(dataBeen.displayData.isJDAA)){
                                PayUtils.gotoPay(msg, "15", merChantContext);
                            }else{
                                PayUtils.gotoPay(msg, payMethod, merChantContext);
                            }
                        }
                    }else if("10100369".equals(return_code) || "10100370".equals(return_code) || "10100391".equals(return_code)){
                        ToastUtils.showToast(PayActivity.this, "" + return_msg);
                    }else {
                        ToastUtils.showToast(PayActivity.this, "网络不给力，请稍候重试:[" + return_code + "]");
                    }
                } catch (JSONException e) {
                    // A reply that isn't valid JSON ends here; the button is still re-enabled
                    // because that was scheduled before parsing.
                    ToastUtils.showToast(PayActivity.this, "流水信息解析异常");
                    e.printStackTrace();
                }
            }

            // The page stays open after a failed request, and the button comes back after one
            // second so the user can try again.
            public void fail(String msg) {
                handler.sendMessageDelayed(Message.obtain(), 1000);//防抖动
                DialogUtils.hideProgressDialog(progressDialog);
                ToastUtils.showToast(PayActivity.this, "支付流水请求失败，请重新下订单");
            }
        });
    }

    /**
     * 点击事件的初始化，其他按钮，渠道列表事件，返回按钮事件等
     */
    private void initClick() {

        // Swaps the full channel list into both this field and the adapter and hides the link.
        // Rows already checked stay checked, because the item objects are shared.
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list = alllist;
                mAdapter.list = list;
                rl_other.setVisibility(View.GONE);
                dataChanged();
            }
        });
        // The back icon reports JFT_PAY_CANCEL and closes the page.
        img_titleback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PayResultVO resultVO = new PayResultVO();
                resultVO.tranCode = Constants.JFT_PAY_CANCEL;
                PayUtils.callBack.onError(resultVO);//返回给商户支付取消
                finishPayActivity();
            }
        });
        lv_payList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyAdapter.ViewHolder holder = (MyAdapter.ViewHolder) view.getTag();
                clearCheck();//清除选中
                // Exactly one row is left checked: clearCheck resets them all first, then the
                // tapped row is set.
                list.get(position).isChecked = true;//设置选中
                PayMethod = list.get(position).payMethodDict;//获取选中渠道的pay method
                // Writes the chosen row's requestUrl into a static constant, so the value lasts
                // beyond this page.
                Constants.JFT_SERVER_WALLETRURL = list.get(position).requestUrl;//网关的地址
                dataChanged();
            }
        });
    }

    /**
     * 初始化接口地址
     *
     * @param params
     */
    private void initUrl(String params) {
        this.params = params;
        try {
            // fastjson maps the params JSON onto DataBean; any exception, including a null or
            // unreadable string, goes to the catch below.
            dataBeen = JSON.parseObject(params, DataBean.class);
            // The success code is accepted from either return_code or returnCode; any other value
            // reports JFT_PAY_ERROR_01 and closes the page.
            if ("10100000".equals(dataBeen.return_code) || "10100000".equals(dataBeen.returnCode)) {
                // An empty version marks the flat older format, which is rebuilt by hand from
                // top-level fields read with org.json.
                if (TextUtils.isEmpty(dataBeen.version)) {
                    dataBeen = new DataBean();
                    JSONObject json = new JSONObject(params);
                    String return_code = json.optString("return_code");
                    if (TextUtils.isEmpty(return_code)) {
                        return_code = json.optString("returnCode");
                    }
                    String appBankUrl = json.optString("appBankUrl");
                    String jftGetItemUrl = json.optString("jftGetItemUrl");
                    json.optString("msg_id");
                    String outOrderId = json.optString("outOrderId");
                    String payAmount = json.optString("payAmount");
                    String payPaltformUrl = json.optString("payPaltformUrl");
                    String payTypeSupport = json.optString("payTypeSupport");
                    String return_msg = json.optString("return_msg");
                    String signData = json.optString("signData");
                    String subMerName = json.optString("subMerName");
                    String tranData = json.optString("tranData");
                    dataBeen.return_code = return_code;
                    dataBeen.return_msg = return_msg;
                    dataBeen.signData = signData;
                    dataBeen.tranData = tranData;
                    dataBeen.displayData = new DisplayBean();
                    dataBeen.displayData.subMerName = subMerName;
                    dataBeen.displayData.appBankUrl = appBankUrl;
                    dataBeen.displayData.jftGetItemUrl = jftGetItemUrl;
                    dataBeen.displayData.outOrderId = outOrderId;
                    dataBeen.displayData.payAmount = payAmount;
                    dataBeen.displayData.payPaltformUrl = payPaltformUrl;
                    dataBeen.displayData.payTypeSupport = new ArrayList<PayItemBean>();
                    //只支持银行卡，微信，支付宝
                    String bankcard = payTypeSupport.substring(0, 2);
                    String wx = payTypeSupport.substring(2, 3);
                    String zfb = payTypeSupport.substring(3, 4);
                    if (bankcard.contains("1")) {
                        dataBeen.displayData.payTypeSupport.add(createPayItem("01", "银行卡支付"));
                    }
                    if (wx.equals("1")) {
                        dataBeen.displayData.payTypeSupport.add(createPayItem("02", "微信支付"));
                    }
                    if (zfb.equals("1")) {
                        dataBeen.displayData.payTypeSupport.add(createPayItem("03", "支付宝支付"));
                    }
                }
            } else {
                PayResultVO resultVO = new PayResultVO();
                resultVO.tranCode = Constants.JFT_PAY_ERROR_01;
                PayUtils.callBack.onError(resultVO);//付款参数中的return_code不是成功码时回调错误
                finishPayActivity();
                return;
            }

            // The three gateway addresses replace the static constants only when all are
            // non-empty; otherwise the values already in the constants stay.
            String appBankUrl = dataBeen.displayData.appBankUrl;
            String payPaltformUrl = dataBeen.displayData.payPaltformUrl;
            String jftGetItemUrl = dataBeen.displayData.jftGetItemUrl;
            if (!TextUtils.isEmpty(appBankUrl) && !TextUtils.isEmpty(payPaltformUrl) && !TextUtils.isEmpty(jftGetItemUrl)) {
                com.icbc.jftpaysdk.constants.Constants.PAY_LIST_IP = payPaltformUrl;
                com.icbc.jftpaysdk.constants.Constants.Start_B2C_IP = appBankUrl;
                Constants.JFT_SERVER_URL = jftGetItemUrl;
            }
            LogUtil.d("JFT_SERVER_URL:" + Constants.JFT_SERVER_URL + ";Start_B2C_IP:" + com.icbc.jftpaysdk.constants.Constants.Start_B2C_IP + ";PAY_LIST_IP:" + com.icbc.jftpaysdk.constants.Constants.PAY_LIST_IP);
        } catch (Exception e) {
            e.printStackTrace();
            // Params that can't be read are reported as JFT_PAY_ERROR_11 and the page is closed.
            PayResultVO resultVO = new PayResultVO();
            resultVO.tranCode = Constants.JFT_PAY_ERROR_11;
            resultVO.tranMsg = "入参有误";
            PayUtils.callBack.onError(resultVO);
            finishPayActivity();
        }

    }

    /**
     * Sets only the dict code and label; isChecked and isDefaultSelect keep their defaults, so
     * updateMerInfo falls back to checking the first row.
     */
    private PayItemBean createPayItem(String payMethod, String desc) {
        PayItemBean item = new PayItemBean();
        item.payMethodDict = payMethod;
        item.payMethodText = desc;
        return item;
    }

    /**
     * Redraws the rows after isChecked flags or the adapter's list change.
     */
    private void dataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private void clearCheck() {
        // Works on the list currently shown, which is either the filtered list or the full list
        // after "other" was tapped.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                list.get(i).isChecked = false;
            }
        }
    }

    /**
     * 弹出支付结果
     *
     * @param result
     */
    public static void showResultDialog(final String result, Activity activity) {
        // Any result other than "success", null included, is treated as a failure both in the
        // message and in the callback.
        String message = "";
        if ("success".equals(result)) {
            message = "恭喜，支付成功了";
        } else {
            message = "真遗憾，支付失败了";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PayResultVO resultVO = new PayResultVO();
                // This is the value set by the mini-program path, or the empty value set in
                // onCreate when another channel was used.
                resultVO.payMethod = PhoneApplication.getInstance().payMethod;
                // 支付结果反馈
                if ("success".equals(result)) {
                    resultVO.tranCode = Constants.JFT_PAY_SUCESS;
                    PayUtils.callBack.onSuccess(resultVO);//成功回调
                    finishPayActivity();
                } else {
                    resultVO.tranCode = Constants.JFT_PAY_FAIL;
                    PayUtils.callBack.onError(resultVO);//失败回调
                    finishPayActivity();
                }
            }
        });
        // Cancel reports JFT_PAY_CANCEL and also closes the page.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PayResultVO resultVO = new PayResultVO();
                resultVO.payMethod = PhoneApplication.getInstance().payMethod;
                resultVO.tranCode = Constants.JFT_PAY_CANCEL;
                PayUtils.callBack.onError(resultVO);//取消回调
                finishPayActivity();
            }
        });
        builder.show();
    }

    /**
     * Kept in a field so the close icon's listener can dismiss it.
     */
    Dialog noticeDialog;

    /**
     * 底部展示的子单信息弹出框
     *
     * @param activity
     */
    private void showForceUpdateDialog(Activity activity) {
        // Lists subOrderDetails in a dialog that can't be cancelled, so the close icon is the way
        // out. The discount version uses dialog_jftsub with SubProAdapter; otherwise dialog_update
        // with SubAdapter is used.
        if (this.dataBeen.displayData == null) return;
        noticeDialog = new Dialog(activity, R.style.update_dialog);
        noticeDialog.setCancelable(false);
        RelativeLayout root = null;
        if (!TextUtils.isEmpty(dataBeen.version) && !TextUtils.isEmpty(dataBeen.displayData.jftDiscountInfo)) {
            root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_jftsub, null);
        }else{
            root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        }
        ListView listview = root.findViewById(R.id.lv);
        ImageView iv_close = root.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != noticeDialog) {
                    noticeDialog.dismiss();
                }
            }
        });
        if (!TextUtils.isEmpty(dataBeen.version) && !TextUtils.isEmpty(dataBeen.displayData.jftDiscountInfo)) {
            SubProAdapter adapter = new SubProAdapter(this.dataBeen.displayData.subOrderDetails, activity);
            listview.setAdapter(adapter);
        }else{
            SubAdapter adapter = new SubAdapter(this.dataBeen.displayData.subOrderDetails, activity);
            listview.setAdapter(adapter);
        }
        noticeDialog.setContentView(root);
        noticeDialog.show();
    }
}
