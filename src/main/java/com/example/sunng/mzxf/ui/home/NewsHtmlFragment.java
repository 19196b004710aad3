/*
 * Shows one news article and its approved comments. The article arrives as a Parcelable argument:
 * its title and a source-and-time line go into text views, and its HTML body goes into a WebView
 * inside a small wrapper page whose CSS stretches images to full width. After the activity is
 * created, the comment list is requested through CommentPresenter, and results come back through
 * the CommentView callbacks. Tapping a row's like count sends addZan for that comment, and
 * onAddedGood updates the comment in place and redraws the list. Calls must go newInstance, then
 * onCreate, then onCreateView and onActivityCreated, because the last two read the article field
 * that onCreate sets.
 */
package com.example.sunng.mzxf.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultComment;
import com.example.sunng.mzxf.model.ResultNewsContent;
import com.example.sunng.mzxf.model.ResultYaoWen;
import com.example.sunng.mzxf.presenter.CommentPresenter;
import com.example.sunng.mzxf.ui.base.BaseListFragment;
import com.example.sunng.mzxf.utils.DateUtils;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.CommentView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class NewsHtmlFragment extends BaseListFragment<CommentPresenter> implements CommentView {
    /**
     * Set in onCreate from the "data" argument and read by onCreateView and onActivityCreated, so
     * the fragment has to be created through newInstance.
     */
    private ResultNewsContent mResultNewsContent;

    @NonNull
    @Override
    protected CommentPresenter buildPresenter() {
        return new CommentPresenter(this);
    }

    /**
     * Stores the article under the key "data", the same key onCreate reads. Keeping it in the
     * arguments bundle means a recreated fragment gets it back.
     */
    public static NewsHtmlFragment newInstance(ResultNewsContent resultNewsContent) {
        NewsHtmlFragment fragment = new NewsHtmlFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", resultNewsContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments bundle the article field stays null.
        if (getArguments() == null) {
            return;
        }
        mResultNewsContent = getArguments().getParcelable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_html_layout,container,false);
        WebView webView = view.findViewById(R.id.fragment_news_html_layout_wv);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_news_html_layout_rv);

        TextView titleTv = view.findViewById(R.id.fragment_news_html_title_tv);
        TextView sourceTv = view.findViewById(R.id.fragment_news_html_source_tv);

        CommentRecyclerViewAdapter recyclerViewAdapter = new CommentRecyclerViewAdapter();
        // Stable ids come from getItemId, which returns each comment's id, so RecyclerView can
        // keep item views matched to comments across notifyDataSetChanged.
        recyclerViewAdapter.setHasStableIds(true);
        initRecyclerView(recyclerView,recyclerViewAdapter,true);

        titleTv.setText(mResultNewsContent.getTitle());
        // Source and creation time are joined by four spaces on one line.
        sourceTv.setText(mResultNewsContent.getSource() + "    " + mResultNewsContent.getCreateTime());
        String html = mResultNewsContent.getDetail();
        //先设置默认编码
        WebSettings webSetts = webView.getSettings();
        // UTF-8 is set as the default encoding, and the MIME type below also declares the charset.
        webSetts.setDefaultTextEncodingName("utf-8");

        String mime = "text/html; charset=UTF-8";
        String encoding = null;
        String historyUrl = null;

        // The article URL is the base URL, so relative image and link paths in the body resolve
        // against it. The body is wrapped in a full HTML document whose style sets every img to
        // 100% width and height, capped at 100%.
        webView.loadDataWithBaseURL(
                mResultNewsContent.getUrl()
                ,"<!DOCTYPE HTML><html><head><style>img{"
                        + "max-width:100%;width:100%;max-height:100%;height:100%;}</style>" +
                        "</head><body>"
                        + html
                        + "</body></html>"
                , mime,
                encoding,
                historyUrl);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the current page of comments for this article, with page and rows taken from
        // the base class and the fixed filter strings passed as they are. The result arrives in
        // onGetNewsComment.
        presenter.getNewsPl(getHttpSecret(),
                mResultNewsContent.getId(),
                "新闻",
                page,
                rows,
                "已通过");
    }

    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onGetIsZan(boolean isZan, String message, ResultYaoWen resultYaoWen, boolean isSuc) {

    }

    @Override
    public void onAddedGood(ResultYaoWen resultYaoWen, ResultComment resultComment, String message) {
        // The comment is changed in place: it is marked as liked and its count goes up by one, for
        // example 3 becomes 4. It is the same object instance the adapter holds.
        resultComment.setZan(true);
        resultComment.setZanNums(resultComment.getZanNums() + 1);
        // Redraws every row; onBindViewHolder reads getZan again to pick the liked icon.
        getRecyclerViewAdapter().notifyDataSetChanged();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getContext(), message);
        }
    }

    @Override
    public void onAddedGoodError(String bCode, String message) {
        // The progress dialog is always hidden. A toast appears only when the code equals
        // BaseObserver.OPTION_ERROR and the message is not empty; other codes fail silently.
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(bCode) && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getContext(), message);
        }
    }

    /**
     * Replaces the adapter's whole list with the comments received. The paging values are not
     * used, so each response replaces the list instead of appending to it.
     */
    @Override
    public void onGetNewsComment(List<ResultComment> data, Integer totalPage, Integer totalRecords, Integer pageSize, Integer pageIndex) {
        ((CommentRecyclerViewAdapter)getRecyclerViewAdapter()).refresh(data);
    }

    @Override
    public void onGetNewsCommentError(String code, String message) {

    }

    /**
     * Only shows the returned message; the comment list is not reloaded.
     */
    @Override
    public void onAddedComment(String msg, Long id) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    @Override
    public void onAddedCommentError(String code, String message) {

    }

    @Override
    public void onGetNewsContent(ResultNewsContent data) {

    }

    @Override
    public void onReadedNews(String msg) {

    }

    @Override
    public void onReadedNewsNewsError(String code, String error) {

    }

    @Override
    public void onSharedNews(String msg, SHARE_MEDIA share_media, UMWeb umVideo) {

    }

    @Override
    public void onSharedNewsError(String code, String error, SHARE_MEDIA share_media, UMWeb umVideo) {

    }

    /**
     * The comment list starts empty, so getItemCount is 0 until the first response arrives.
     */
    private class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder> {
        private List<ResultComment> dataSource = new ArrayList<>();

        public void refresh(List<ResultComment> data) {
            // Keeps the caller's list reference itself, so later changes to that list show up
            // here.
            dataSource = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_news_html_list_item_layout,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResultComment comment = dataSource.get(position);
            holder.nameTextView.setText(comment.getUserName());
            holder.contentTextView.setText(comment.getDetail());
            holder.zanTextView.setText(String.valueOf(comment.getZanNums()));
            // The creation time is formatted with the pattern month-day hour:minute.
            holder.timeTextView.setText(DateUtils.formatJava(comment.getCreateTime(),"MM-dd HH:mm"));
            Drawable drawable;
            // The liked flag picks between the two like icons. The icon is drawn to the left of
            // the count.
            if (comment.getZan()) {
                drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_yijingdianzan);
            } else {
                drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_dianzan);
            }

            holder.zanTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Glide is tied to the fragment, so loads follow its lifecycle. Placeholder and error
            // use the same default avatar, so a missing or failed head image shows that avatar.
            Glide.with(NewsHtmlFragment.this)
                    .load(comment.getHeadImg())
                    .placeholder(R.mipmap.icon_pinglun_touxiang)
                    .error(R.mipmap.icon_pinglun_touxiang)
                    .into(holder.photoImageView);
            // The tag is reset on every bind, so a recycled row's click always refers to the
            // comment it currently shows.
            holder.zanTextView.setTag(comment);
            holder.zanTextView.setOnClickListener(onClickListener);


        }

        /**
         * One listener is shared by all rows. It reads the tapped comment from the view tag and
         * passes it as the last argument of addZan, alongside its id.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultComment comment = (ResultComment) v.getTag();
                presenter.addZan(getHttpSecret(),
                        comment.getId(),
                        "评论",
                        "安卓",
                        null,
                        comment);
            }
        };

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        @Override
        public long getItemId(int position) {
            // Unboxes the comment's Long id; stable ids rely on these being unique within the
            // list.
            return dataSource.get(position).getId();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            ImageView photoImageView;
            TextView nameTextView,contentTextView,timeTextView,zanTextView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                photoImageView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_im);
                nameTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_name_tv);
                contentTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_content_tv);
                timeTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_time_tv);
                zanTextView = itemView.findViewById(R.id.fragment_news_html_list_item_layout_good_tv);
            }
        }
    }

}
