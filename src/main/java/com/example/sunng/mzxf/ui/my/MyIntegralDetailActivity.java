/*
 * Shows a points summary above two swipeable tabs, one for points records and one for exchange
 * records, plus a tappable link for taking part in points exchange. onCreate links the ViewPager
 * and RadioGroup so each follows the other, then asks the presenter for the summary header. The
 * presenter answers through getJfHead, which fills three counters and builds the link. What the
 * link does depends on the header's e-wallet flag: with 1 it launches a WeChat mini program,
 * otherwise it opens a web page.
 */
package com.example.sunng.mzxf.ui.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.JfHeadEntity;
import com.example.sunng.mzxf.model.ResultMyIntegralDetail;
import com.example.sunng.mzxf.presenter.MyIntegralDetailPresenter;
import com.example.sunng.mzxf.ui.WebActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.view.MyIntegralDetailView;
import com.icbc.ndf.jft.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyIntegralDetailActivity extends BaseActivity<MyIntegralDetailPresenter> implements MyIntegralDetailView {
    /**
     * Groups thousands with commas and shows no decimals, so 1234567 is shown as "1,234,567".
     */
    private final DecimalFormat numberFormat = new DecimalFormat("###,###");
    /**
     * App id given to the WeChat SDK, both when registering in isWxAppInstalled and when creating
     * the API that launches the mini program.
     */
    String appId = "YOUR_WECHAT_APP_ID";

    @Override
    protected MyIntegralDetailPresenter buildPresenter() {
        return new MyIntegralDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_integral_detail_layout);

        initNavigationBar("积分兑换");

        ViewPager viewPager = findViewById(R.id.vp_integral);
        RadioGroup radioGroup = findViewById(R.id.rg_integral);

        // The list order fixes the page indices: page 0 is the points detail and page 1 the
        // exchange detail. The radio listener below and onPageSelected both rely on that order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new IntegralDetailFragment());
        fragments.add(new ExchangeDetailFragment());

        // Pages come from the prebuilt list rather than being created per position, so each
        // position returns the same fragment instance every time.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the page index to the radio button at the same child position, so the
                // RadioGroup's children must be in the same order as the fragments list. Checking
                // it fires the checked-change listener, which sets the pager to the page it
                // already shows.
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_exchange:
                    viewPager.setCurrentItem(1);
                    break;

                case R.id.rb_integral:
                    viewPager.setCurrentItem(0);
                    break;
            }
        });
        // Runs after the listener is attached, so it also moves the pager to page 0 and the screen
        // starts on the points tab.
        radioGroup.check(R.id.rb_integral);

        // Requests the summary header; the result comes back through getJfHead.
        presenter.getJfHead(getHttpSecret());
    }

    @Override
    public void onGetIntegralDetail(List<ResultMyIntegralDetail> data, Integer pageIndex, Integer pageSize, Integer totalPage, Integer totalCount) {

    }

    /**
     * Fills the total, still-available and already-exchanged counters from the header, then builds
     * the exchange link, whose text, icon and action all depend on getIsHadEpay.
     */
    @Override
    public void getJfHead(JfHeadEntity data) {

        TextView tvTotal = findViewById(R.id.tv_total);
        TextView tvAvailable = findViewById(R.id.tv_available);
        TextView tvExchange = findViewById(R.id.tv_exchange);
        TextView tvExchangeUrl = findViewById(R.id.tv_exchange_url);
        tvTotal.setText(numberFormat.format(data.getJfAll()));
        tvAvailable.setText(numberFormat.format(data.getJfNoSale()));
        tvExchange.setText(numberFormat.format(data.getJfHadSale()));


        // Without a LinkMovementMethod the ClickableSpan set below would not receive taps.
        tvExchangeUrl.setMovementMethod(LinkMovementMethod.getInstance());


        // The top icon is shown for every flag value except 0; with 0 the two-line text instead
        // asks the user to open the e-wallet first.
        tvExchangeUrl.setCompoundDrawablesWithIntrinsicBounds(0, data.getIsHadEpay() == 0 ? 0 : R.mipmap.ic_integral_exchange, 0, 0);
        SpannableString spannableString = null;
        if (data.getIsHadEpay() == 0) {
            spannableString = new SpannableString("开通工行e钱包\n参与积分兑换");
        } else {
            spannableString = new SpannableString("参加积分兑换");
        }
        // The span covers the whole text, so a tap anywhere on it reaches onClick.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flag 1 launches the mini program only when WeChat is installed, and it returns
                // in both cases, so it never falls through to the web page.
                if (data.getIsHadEpay() == 1) {
                    if (isWxAppInstalled()) {
                        IWXAPI msbApi = WXAPIFactory.createWXAPI(MyIntegralDetailActivity.this, appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        req.path = "pages/index/main?scene=qrun,20220425105624108228";
                        req.miniprogramType = 0;
                        msbApi.sendReq(req);
                    }
                    return;
                }
                // Any other flag opens the header's URL in WebActivity. The title is set only for
                // flag 0, and the last argument is false because flag 1 has already returned. For
                // example, a flag of 2 shows the icon and the short text, then opens an untitled
                // web page.
                WebActivity.Companion.start(MyIntegralDetailActivity.this, data.getUrl(),data.getIsHadEpay() == 0 ? "开通e钱包":"", data.getIsHadEpay() == 1);


            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets only the colour and does not call super, so the default link colour and
                // underline are not applied.
                ds.setColor(Color.parseColor("#191976"));

            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvExchangeUrl.setText(spannableString);
    }

    @Override
    public void onError(String requestUrl, String msg) {

    }
    /**
     * Registers the app id on a fresh API instance and checks for the WeChat app; when the app is
     * missing it shows a toast through the application context and returns false.
     */
    private boolean isWxAppInstalled() {

        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(appId);
        boolean isInstall = msgApi.isWXAppInstalled();
        if (!isInstall)
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "请先安装微信");

        return isInstall;

    }


}
