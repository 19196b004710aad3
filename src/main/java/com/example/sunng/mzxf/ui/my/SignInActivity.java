/*
 * Shows the current month's sign-in calendar and a sign-in button. onCreate sets up a seven-column
 * grid, shows a skeleton over it and asks the presenter for this month's records. onGetUserSign
 * turns the records into one cell per day, fills the counters and sets the button. A tap on the
 * button calls presenter.userSign. Its callback onUserSign shows the skeleton again and fetches
 * the records again, so the calendar and button always come from a fresh result. The skeleton
 * screen is shared state: showLoading creates it once, and both result callbacks hide it.
 */
package com.example.sunng.mzxf.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultUserSign;
import com.example.sunng.mzxf.model.ResultUserSignListItem;
import com.example.sunng.mzxf.model.local.UserSignDay;
import com.example.sunng.mzxf.presenter.UserSignPresenter;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.UserView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignInActivity extends BaseActivity<UserSignPresenter> implements UserView {

    private TextView mSignNumbTextView;
    private TextView mTotalSignNumbTextView;
    private ImageView mApplySignImageView;
    /**
     * Created on the first showLoading and reused after that. The result callbacks call hide() on
     * it without a null check, which relies on showLoading having run before every request.
     */
    private SkeletonScreen mSkeletonScreen;
    private ViewGroup mCalenderViewGroup;
    private MonthRecycleAdapter mMonthRecycleAdapter;

    @Override
    protected UserSignPresenter buildPresenter() {
        return new UserSignPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_layout);
        initNavigationBar("签到");

        mSignNumbTextView = findViewById(R.id.activity_sign_in_layout_sign_in_tv);
        mTotalSignNumbTextView = findViewById(R.id.activity_sign_in_layout_sign_in_total_tv);
        mApplySignImageView = findViewById(R.id.activity_sign_in_layout_apply_sign_im);
        TextView currentDateTextView = findViewById(R.id.activity_sign_in_layout_current_date_tv);
        RecyclerView calenderRecyclerVIew = findViewById(R.id.activity_sign_in_layout_calender_rv);
        mCalenderViewGroup = findViewById(R.id.activity_sign_in_layout_calender_wrapper_layout);

        initCalenderRecyclerVIew(calenderRecyclerVIew);

        currentDateTextView.setText(DateUtils.format(new Date(),"yyyy年MM月"));

        showLoading();

        // The month is sent as "yyyy-MM". The reply arrives in onGetUserSign or in
        // onGetUserSignError.
        presenter.getUserSign(getHttpSecret(),DateUtils.format(new Date(),"yyyy-MM"));
    }

    private void initCalenderRecyclerVIew(RecyclerView recyclerView) {
        // Seven columns give one row per week. The blank-cell count in onGetUserSign makes Sunday
        // the first column.
        recyclerView.setLayoutManager(new GridLayoutManager(this,7));
        mMonthRecycleAdapter = new MonthRecycleAdapter();
        // getItemId returns the position, so each cell's id is its index in the list.
        mMonthRecycleAdapter.setHasStableIds(true);
        recyclerView.setAdapter(mMonthRecycleAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    private void showLoading(){
        // A second call, after a sign-in, re-shows the existing skeleton rather than binding a new
        // one.
        if(mSkeletonScreen != null) {
            mSkeletonScreen.show();
            return;
        }

        mSkeletonScreen = Skeleton.bind(mCalenderViewGroup)
                .shimmer(true)  // whether show shimmer animation.  default is true
                .load(R.layout.activity_sign_in_month_list_item_skeleton_layout)
                .show();
    }

    @Override
    public void onUserSign(String tip) {
        // Closes the progress dialog that the button's click listener opened.
        hideProgressDialog();
        if(!TextUtils.isEmpty(tip)){
            ToastUtils.showToast(this,tip);
        }

        // 更新
        showLoading();
        // Refetching after a sign-in updates the counters, the calendar cell and the button image
        // together.
        presenter.getUserSign(getHttpSecret(),DateUtils.format(new Date(),"yyyy-MM"));
    }

    @Override
    public void onUserSignError(String code, String error) {
        hideProgressDialog();
        // A message is toasted only for OPTION_ERROR codes that carry non-empty text. Any other
        // failure closes the dialog silently.
        if(BaseObserver.OPTION_ERROR.equals(code)){
            if(!TextUtils.isEmpty(error)){
                ToastUtils.showToast(this,error);
            }
        }
    }

    @Override
    public void onGetUserSign(final ResultUserSign result) {
        List<ResultUserSignListItem> signList = result.getRecords();
        // Maps day-of-month, as a string, to an entry. Only the day number of each record is kept,
        // because the request asked for a single month.
        Map<String,UserSignDay> signMap = new HashMap<>();
        for (ResultUserSignListItem item : signList) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Calendar calendar = Calendar.getInstance();
                // SimpleDateFormat.parse reads only the leading "yyyy-MM-dd", so a trailing time
                // part is ignored. A record that does not parse is skipped and shows as unsigned.
                calendar.setTime(sdf.parse(item.getCreateTime()));
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                signMap.put(String.valueOf(currentDay),new UserSignDay(false,true,currentDay));
            } catch (ParseException e) {
            }
        }

        Calendar calendar = Calendar.getInstance();
        // Length of the current month, from 28 to 31.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<UserSignDay> days = new ArrayList<>();
        calendar.set(Calendar.DAY_OF_MONTH,1);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting one gives the number of blank
        // cells before day 1. For example, if the 1st is a Wednesday (4), three blanks are added
        // and day 1 lands in the fourth column.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < dayOfWeek; i++) {
            days.add(0,new UserSignDay(true));
        }
        // One entry per day, marked signed when its number is a key in signMap. A 30-day month
        // with three blanks gives 33 cells.
        for (int i = 0; i < maxDay; i++) {
            String currentDay = String.valueOf(i + 1);
            days.add(new UserSignDay(signMap.containsKey(currentDay),false, i + 1));
        }

        mMonthRecycleAdapter.refresh(days);

        mSignNumbTextView.setText(result.getNum() + "天");
        mTotalSignNumbTextView.setText(result.getTotalNum() + "天");

        // 可签到
        mApplySignImageView.setVisibility(View.VISIBLE);
        Glide.with(this).load(result.isSign() ? R.mipmap.icon_yiqiandao : R.mipmap.icon_keqiandao).into(mApplySignImageView);
        // A listener is attached only while today is unsigned. Passing null removes any listener
        // left from an earlier result, so a signed image cannot be tapped.
        mApplySignImageView.setOnClickListener(result.isSign() ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();

                presenter.userSign(getHttpSecret());
            }
        });


        mSkeletonScreen.hide();
    }

    @Override
    public void onGetUserSignError(String code, String error) {
        // The counters show a failure text, but the calendar keeps whatever cells it last had.
        mSkeletonScreen.hide();
        mSignNumbTextView.setText("获取失败");
        mTotalSignNumbTextView.setText("获取失败");
    }

    @Override
    public void onError(String code, String error) {

    }

    private class MonthRecycleAdapter extends RecyclerView.Adapter<MonthRecycleAdapter.ViewHolder>{

        /**
         * Starts empty, so the grid has no cells until the first result arrives.
         */
        private List<UserSignDay> dataSource = new ArrayList<>();

        public void refresh(List<UserSignDay> dataSource){
            // Keeps the caller's list reference rather than copying it, then redraws every cell.
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sign_in_month_list_item_layout,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UserSignDay day = dataSource.get(position);
            // Blank cells clear the text and use INVISIBLE, not GONE, so the grid keeps its cell
            // size.
            if(day.isPlaceHolder()){
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.textView.setText("");
                return;
            }

            // The mark image is visible only on signed days. The day number is shown for every
            // real day.
            holder.imageView.setVisibility(day.isSign() ? View.VISIBLE : View.INVISIBLE);
            holder.textView.setText(String.valueOf(day.getDay()));
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder extends RecyclerView.ViewHolder{

            private ImageView imageView;
            private TextView textView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_sign_in_month_list_item_layout_month_im);
                textView = itemView.findViewById(R.id.activity_sign_in_month_list_item_layout_month_tv);
            }
        }
    }
}
