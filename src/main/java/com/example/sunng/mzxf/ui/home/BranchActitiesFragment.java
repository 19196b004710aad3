/*
 * Shows a paged feed of posts loaded through BranchActivityPresenter and lets the user like a post
 * or write a comment on it. Refresh and load-more requests go to the presenter, and their results
 * come back through the BranchActivityView callbacks, which feed the outer adapter; each row then
 * builds its own image grid and comment list. A single comment box and input field are shared by
 * all rows. The outer adapter's selected position decides which post a comment is sent for, and
 * focus changes on the input decide when the box and soft keyboard are hidden. The first page is
 * requested in onActivityCreated, after onCreateView has built the views and adapter.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultBranchActivity;
import com.example.sunng.mzxf.model.ResultBranchActivityComment;
import com.example.sunng.mzxf.model.ResultBranchTrends;
import com.example.sunng.mzxf.presenter.BranchActivityPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.ui.widget.CustomNestedScrollView;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ScreenTools;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.BranchActivityView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支部动态
 */
public class BranchActitiesFragment
        extends BaseListFragment<BranchActivityPresenter>
        implements BranchActivityView {

    /**
     * The single comment input shared by every row; losing focus hides the box and the keyboard.
     */
    private EditText mCommentEditText;
    /**
     * Container for the comment input and its send button; row taps show it and several paths hide
     * it.
     */
    private ViewGroup mWriteCommentViewGroup;

    /**
     * Passes this fragment as the view, so the presenter's results arrive through the callbacks
     * below.
     */
    @Override
    protected BranchActivityPresenter buildPresenter() {
        return new BranchActivityPresenter(this);
    }

    public static BranchActitiesFragment newInstance() {
        return new BranchActitiesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branch_actities_layout, container, false);

        // Pull-to-refresh always asks for page 1, and a page-1 result replaces the whole list in
        // the adapter's refresh.
        initRefreshView(view, new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDt(getHttpSecret(), 1, rows);
            }
        });

        // Load-more asks for the page after the current one; the page number in the reply decides
        // whether the adapter appends.
        initLoadMoreView(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getDt(getHttpSecret(), page + 1, rows);
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.fragment_branch_actities_layout_rv);
        BranchActivityRecyclerViewAdapter adapter = new BranchActivityRecyclerViewAdapter();
        // Stable ids come from getItemId, which uses each post's id, so two posts with the same id
        // in one list would share an id.
        adapter.setHasStableIds(true);
        initRecyclerView(recyclerView, adapter, true);


        ImageView publishImageView = view.findViewById(R.id.fragment_branch_actities_layout_publish_im);
        mWriteCommentViewGroup = view.findViewById(R.id.activity_branch_actities_layout_publish_comment_wrapper_layout);
        mCommentEditText = view.findViewById(R.id.activity_branch_actities_layout_comment_et);
        ImageView commentPublishImageView = view.findViewById(R.id.activity_branch_actities_layout_comment_publish_im);
        CustomNestedScrollView scrollView = view.findViewById(R.id.fragment_branch_actities_layout_rv_wrapper_sv);

        publishImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PublishBranchActivity.class);
                startActivity(intent);
            }
        });

        // Back while the box is open only closes the box and consumes the key; in any other case
        // the key goes on to normal handling.
        this.mCommentEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK && mWriteCommentViewGroup.getVisibility() == View.VISIBLE) {
                    mWriteCommentViewGroup.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

        // Any scroll clears focus from the input, and the focus listener below then hides the box
        // and keyboard.
        scrollView.addOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mCommentEditText.clearFocus();
            }
        });

        // Focus loss is the common exit path used by scrolling and by sending. getContext() is
        // null once the fragment is detached, so the keyboard step is skipped then.
        this.mCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    mWriteCommentViewGroup.setVisibility(View.GONE);
                    if(getContext() == null) {
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null) {
                        // 2 is the platform value of InputMethodManager.HIDE_NOT_ALWAYS.
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                    }
                }
            }
        });

        commentPublishImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activityComment = mCommentEditText.getText().toString();

                // Blank or whitespace-only text is ignored, but when the text has content it is
                // sent as typed, untrimmed.
                if(activityComment.trim().length() <= 0) {
                    return;
                }

                // The target post is the one whose comment count was tapped last; with no
                // selection nothing is sent.
                ResultBranchActivity selectedActivity = ((BranchActivityRecyclerViewAdapter) getRecyclerViewAdapter()).getSelected();
                if(selectedActivity == null) {
                    return;
                }

                showProgressDialog();

                // Clearing focus hides the box and keyboard through the focus listener, while the
                // text stays in place until onAddedComment clears it, so a failed send keeps it.
                mCommentEditText.clearFocus();

                presenter.addActivityPl(getHttpSecret(), activityComment, selectedActivity);
            }
        });

        // Shows skeleton rows using the placeholder item layout until hideLoading runs in
        // onGetBranchActivity.
        showLoading(recyclerView, R.layout.fragment_branch_actities_list_item_layout_skeleton_layout, rows, true);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial load with the inherited page and rows values; refresh and load-more then take
        // over.
        presenter.getDt(getHttpSecret(), page, rows);
    }

    @Override
    public void onError(String code, String errorMsg) {
        // Generic errors only dismiss the progress dialog shown by the like or comment actions.
        hideProgressDialog();
    }

    @Override
    public void onGetBranchActivity(List<ResultBranchActivity> resultBranchActivities, Integer recordCount, Integer pageCount, Integer rows, Integer page) {
        // Example: a reply for page 1 replaces the list, and a reply for page 3 appends its items
        // after pages 1 and 2. A null list is turned into an empty one, so the adapter never gets
        // null.
        setRefreshLoadView(page, recordCount, false);
        ((BranchActivityRecyclerViewAdapter) getRecyclerViewAdapter()).refresh(resultBranchActivities==null?new ArrayList<>() : resultBranchActivities, page);
        hideLoading();
    }

    @Override
    public void onGetBranchActivityError(String code, String errorMsg) {
        // The error flag with zero page and count lets the refresh and load-more views stop
        // waiting.
        setRefreshLoadView(0, 0, true);
    }

    @Override
    public void onAddedZan(ResultBranchActivity activity, String msg) {
        hideProgressDialog();
        // The like count is raised by one on the same object the row displays, then all rows
        // rebind; nothing is refetched.
        ResultBranchTrends info = activity.getSiteInfoDt();
        info.setZanNum(info.getZanNum() + 1);
        getRecyclerViewAdapter().notifyDataSetChanged();
        if(!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onAddedZanError(String code, String errorMsg) {
        hideProgressDialog();
        // Only errors with code OPTION_ERROR and a non-empty message are shown to the user; others
        // fail silently after the dialog closes.
        if(BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(getContext(), errorMsg);
        }
    }

    @Override
    public void onAddedComment(ResultBranchActivity activity, ResultBranchActivityComment siteInfoDTPL, String msg) {
        hideProgressDialog();
        // The comment adapter for this row wraps this same list, so appending here and rebinding
        // shows the new comment without a reload. The comment count is also bumped locally rather
        // than refetched.
        activity.getSiteInfoDtPLList().add(siteInfoDTPL);
        ResultBranchTrends info = activity.getSiteInfoDt();
        info.setPlNum(info.getPlNum() + 1);

        getRecyclerViewAdapter().notifyDataSetChanged();

        // Success closes the box and empties the input so the next comment starts blank.
        mWriteCommentViewGroup.setVisibility(View.GONE);
        mCommentEditText.setText("");
        if(!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onAddedCommentError(String code, String errorMsg) {
        hideProgressDialog();
        // Same rule as for likes: a toast only for OPTION_ERROR with a message.
        if(BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showToast(getContext(), errorMsg);
        }
    }

    @Override
    public void onPublishActivity() {

    }

    /**
     * Adapter for the post rows. It also holds the selected row that the comment send button
     * reads.
     */
    public class BranchActivityRecyclerViewAdapter extends RecyclerView.Adapter<BranchActivityRecyclerViewAdapter.ViewHolder> {

        private List<ResultBranchActivity> dataSource = new ArrayList<>();
        /**
         * Index of the row whose comment count was tapped; -1 means no row is selected.
         */
        private Integer selectPosition = -1;

        public ResultBranchActivity getSelected() {
            if(selectPosition == -1) {
                return null;
            }
            // The stored index is read against the current list, so it returns whatever post sits
            // at that position when the send button is pressed.
            return dataSource.get(selectPosition);
        }

        /**
         * Resets the selection and rebinds every row.
         */
        public void clearSelected() {
            selectPosition = -1;
            notifyDataSetChanged();
        }

        /**
         * For page 1 the adapter keeps the given list object itself; later pages are added into
         * that same list.
         */
        public void refresh(List<ResultBranchActivity> resultBranchActivities, int page) {
            if(page == 1) {
                this.dataSource = resultBranchActivities;
            }else{
                this.dataSource.addAll(resultBranchActivities);
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // Each row's stable id is its post id from getSiteInfoDt().
            return dataSource.get(position).getSiteInfoDt().getId();
        }

        @Override
        public BranchActivityRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.fragment_branch_actities_list_item_layout, parent, false);
            BranchActivityRecyclerViewAdapter.ViewHolder viewHolder = new BranchActivityRecyclerViewAdapter.ViewHolder(v);
            return viewHolder;
        }

        /**
         * One listener serves both buttons, and the tag's type tells them apart. The comment count
         * is tagged with an Integer position, and the like count is tagged with the
         * ResultBranchActivity.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    // A second tap on the same row while the box is open closes it and clears the
                    // selection; a tap on another row moves the selection there.
                    if(selectPosition == position && mWriteCommentViewGroup.getVisibility() == View.VISIBLE) {
                        mWriteCommentViewGroup.setVisibility(View.GONE);
                        selectPosition = -1;
                    }else{
                        selectPosition = position;
                        mWriteCommentViewGroup.setVisibility(View.VISIBLE);
                        // Focus is requested before the keyboard is shown, so the keyboard
                        // attaches to this input.
                        mCommentEditText.requestFocus();
                        if(getContext() == null) {
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(imm != null) {
                            imm.showSoftInput(mCommentEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                    // Rebinds all rows after the selection changes.
                    notifyDataSetChanged();
                }else{
                    ResultBranchActivity activity = (ResultBranchActivity) v.getTag();
                    // Sends a like for the post id with two fixed labels; the post object is
                    // handed back in onAddedZan, which updates its count.
                    presenter.addZan(getHttpSecret(), activity.getSiteInfoDt().getId(),"支部动态","安卓", activity);
                }
            }
        };

        @Override
        public void onBindViewHolder(BranchActivityRecyclerViewAdapter.ViewHolder holder, int position) {

            ResultBranchActivity activity = dataSource.get(position);

            // The creation time is formatted with the pattern shown, with a dash between the date
            // and the time.
            holder.timeTextView.setText(DateUtils.formatJava(activity.getSiteInfoDt().getCreatetime(), "yyyy-MM-dd-HH:mm:ss"));
            holder.nameTextView.setText(activity.getSiteInfoDt().getUserName() + "发布");
            holder.contentTextView.setText(activity.getSiteInfoDt().getNeirong());
            holder.zanNumTextView.setText(String.valueOf(activity.getSiteInfoDt().getZanNum()));

            // A null or empty image string hides the grid; otherwise it is read as comma-separated
            // URLs.
            if(activity.getSiteInfoDt().getImgs() == null || "".equals(activity.getSiteInfoDt().getImgs())) {
                holder.imagesRecyclerView.setVisibility(View.GONE);
            }else{

                String[] urls = activity.getSiteInfoDt().getImgs().split(",");
                // One URL gets a single full-width column; two or more get a grid of three
                // columns.
                initChildGridRecyclerView(holder.imagesRecyclerView, new BranchActivityImageRecyclerViewAdapter(urls), urls.length == 1 ? 1 : 3);
                // A string made only of commas, such as ",", splits into an empty array and hides
                // the grid.
                holder.imagesRecyclerView.setVisibility(urls.length == 0 ? View.GONE : View.VISIBLE);
            }



            // A new comment adapter wrapping the post's own comment list is set on each bind, so
            // the list always shows that list's current contents.
            initRecyclerView(holder.commentRecyclerView, new BranchActivityCommentRecyclerViewAdapter(activity.getSiteInfoDtPLList()));

            // With no comments, both the comment list and its arrow are hidden.
            if(activity.getSiteInfoDtPLList().size() == 0){
                holder.commentRecyclerView.setVisibility(View.GONE);
                holder.arrowImageView.setVisibility(View.GONE);
            }else{
                holder.commentRecyclerView.setVisibility(View.VISIBLE);
                holder.arrowImageView.setVisibility(View.VISIBLE);
            }

            Drawable drawable = null;
            // A like count of zero picks one icon and any other count picks the other; it reflects
            // the count, not whether this user liked the post.
            if(activity.getSiteInfoDt().getZanNum() == 0) {
                drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_dianzan, null);
            }else {
                drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_yijingdianzan, null);
            }

            holder.zanNumTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            // The avatar icon is shown while the photo loads and again if it fails.
            Glide.with(holder.itemView.getContext())
                    .load(activity.getSiteInfoDt().getPhoto())
                    .placeholder(R.mipmap.icon_touxiang_dongtai)
                    .error(R.mipmap.icon_touxiang_dongtai)
                    .into(holder.photoImageView);

            // The tags are set on each bind because views are reused, so a click always reads the
            // post or position bound last.
            holder.zanNumTextView.setTag(activity);
            holder.zanNumTextView.setOnClickListener(onClickListener);

            // The position is taken at bind time; the full rebinds after changes keep it current.
            holder.commentNumTextView.setTag(position);
            holder.commentNumTextView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RecyclerView imagesRecyclerView;
            RecyclerView commentRecyclerView;
            CircleImageView photoImageView;
            TextView timeTextView;
            TextView nameTextView;
            TextView contentTextView;
            TextView zanNumTextView;
            TextView commentNumTextView;
            ImageView arrowImageView;
            ImageView commentImageView;

            public ViewHolder(View itemView) {
                super(itemView);
                commentRecyclerView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_comment_tv);
                imagesRecyclerView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_images_rv);
                photoImageView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_im);
                timeTextView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_time_tv);
                nameTextView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_name_tv);
                contentTextView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_content_tv);
                arrowImageView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_message_arrow_im);
                commentNumTextView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_message_tv);
                zanNumTextView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_good_tv);
                commentImageView = itemView.findViewById(R.id.fragment_branch_actities_list_item_layout_message_im);
            }
        }
    }

    /**
     * Sets a vertical list for nested lists such as each row's comments; the base class's
     * three-argument version is the one used for the main list.
     */
    protected void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getInstance());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off, so scroll gestures go to the outer scroll view and not to inner
        // lists.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Same setup as above but with a grid, where spanCount sets the number of columns.
     */
    protected void initChildGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.getInstance(), spanCount);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    public class BranchActivityImageRecyclerViewAdapter extends RecyclerView.Adapter<BranchActivityImageRecyclerViewAdapter.ViewHolder> {

        /**
         * The no-argument constructor leaves these entries in place; the array constructor
         * replaces them.
         */
        private String[] dataSource = new String[]{
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591697728897&di=87062419f3d9ea3a3eaf874dcf5bf615&imgtype=0&src=http%3A%2F%2F1841.img.pp.sohu.com.cn%2Fimages%2F2011%2F9%2F23%2F15%2F14%2Fu132152629_133523e86adg214_b.jpg",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591697728897&di=87062419f3d9ea3a3eaf874dcf5bf615&imgtype=0&src=http%3A%2F%2F1841.img.pp.sohu.com.cn%2Fimages%2F2011%2F9%2F23%2F15%2F14%2Fu132152629_133523e86adg214_b.jpg",
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1591697728897&di=87062419f3d9ea3a3eaf874dcf5bf615&imgtype=0&src=http%3A%2F%2F1841.img.pp.sohu.com.cn%2Fimages%2F2011%2F9%2F23%2F15%2F14%2Fu132152629_133523e86adg214_b.jpg"
        };

        public BranchActivityImageRecyclerViewAdapter() {
        }

        /**
         * Keeps the given array; null is allowed because getItemCount then reports zero.
         */
        public BranchActivityImageRecyclerViewAdapter(String[] dataSource) {
            this.dataSource = dataSource;
        }

        @Override
        public BranchActivityImageRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.fragment_branch_actities_list_images_item_layout, parent, false);
            BranchActivityImageRecyclerViewAdapter.ViewHolder viewHolder = new BranchActivityImageRecyclerViewAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BranchActivityImageRecyclerViewAdapter.ViewHolder holder, int position) {
            String url = dataSource[position];

            // Recomputes the same column count the row chose (1 for a single image, else 3), so
            // each cell's size matches the grid.
            int spanCount = getItemCount() == 1? 1 :3;
            int width = ScreenTools.getScreenWidth(MyApplication.getInstance()) / spanCount;
            // Example: on a 1080-pixel-wide screen with 3 columns, width is 360; if dp2px(16)
            // returned 48, height is 0.67 × 312, truncated to 209.
            int height = (int) (.67d * ((double)(width-ScreenTools.dp2px(16))));
            holder.imageView.getLayoutParams().height = height;

            // Glide is tied to the fragment, so loads follow the fragment's lifecycle.
            Glide.with(BranchActitiesFragment.this)
                    .load(url)
                    .into(holder.imageView);

        }

        @Override
        public int getItemCount() {
            // A null array counts as no images.
            if(dataSource == null) {
                return 0;
            }
            return dataSource.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;

            public ViewHolder(View imageView) {
                super(imageView);
                // Finds the image view by its id inside the item layout.
                this.imageView = imageView.findViewById(R.id.fragment_branch_actities_list_item_layout_im);
            }
        }
    }

    /**
     * Shows a post's comments, one line each with the author name and the text.
     */
    public class BranchActivityCommentRecyclerViewAdapter extends RecyclerView.Adapter<BranchActivityCommentRecyclerViewAdapter.ViewHolder> {

        private List<ResultBranchActivityComment> dataSource = new ArrayList<>();

        /**
         * Keeps the list it is given, not a copy, so comments added to the post in onAddedComment
         * appear on the next bind.
         */
        public BranchActivityCommentRecyclerViewAdapter(List<ResultBranchActivityComment> comments) {
            this.dataSource = comments;
        }

        @Override
        public BranchActivityCommentRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.fragment_branch_actities_list_comment_item_layout, parent, false);
            BranchActivityCommentRecyclerViewAdapter.ViewHolder viewHolder = new BranchActivityCommentRecyclerViewAdapter.ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BranchActivityCommentRecyclerViewAdapter.ViewHolder holder, int position) {

            ResultBranchActivityComment dt = dataSource.get(position);

            // The name is followed by a colon, and the comment text goes in a separate view.
            holder.nameTextView.setText(dt.getUserName() + ":");
            holder.contentTextView.setText(dt.getPlNeirong());
        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView nameTextView;
            TextView contentTextView;

            public ViewHolder(View itemView) {
                super(itemView);
                nameTextView = itemView.findViewById(R.id.fragment_branch_actities_list_comment_item_layout_name_tv);
                contentTextView = itemView.findViewById(R.id.fragment_branch_actities_list_comment_item_layout_content_tv);
            }
        }
    }

}
