/*
 * Shows a bottom sheet with a post's like count, a like button and a scrollable list of comments,
 * each with an optional nested list of replies. newInstance packs the post and the initial isZan
 * flag into arguments, and onCreate reads them back. onCreateDialog then builds the views and
 * wires every click to the OnClickSnapshotLikeListener, which does the actual publishing and
 * liking. The bottom bar switches between the action bar and the comment input through
 * setBottomViewGroupStatus, and mSelectCommentItem decides whether published text is a top-level
 * comment or a reply. Comment data and the like icon state arrive later through loadComments and
 * updateGoodView.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultSnapshotCommentItem;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.ui.dialog.OnClickSnapshotLikeListener;
import com.example.sunng.mzxf.utils.DateUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞和评论列表
 */
public class CommentsSheet extends BottomSheetDialogFragment {
    private TextView likeTextView;

    /**
     * Initial like-icon state, read from the arguments in onCreate and applied once in
     * onCreateDialog.
     */
    private boolean isZan;
    /**
     * Assigned in onCreateDialog and used by onStart, which relies on the dialog having been
     * created first.
     */
    private BottomSheetBehavior<View> mBehavior;
    private CommentsAdapter commentsAdapter;
    private ViewGroup optionViewGroup;
    private ViewGroup publishViewGroup;
    private EditText mWriteCommentEditText;
    /**
     * Receives every publish and like action; each handler checks it for null, so without it those
     * clicks do nothing.
     */
    private OnClickSnapshotLikeListener mOnClickSnapshotCommentListener;
    private ResultSspListItem mResultSspListItem;
    /**
     * Comment being replied to; null means the input publishes on the post itself. Tapping a row
     * sets it, and back or scrolling clears it.
     */
    private ResultSnapshotCommentItem mSelectCommentItem;

    public void setOnClickSnapshotLikeListener(OnClickSnapshotLikeListener onClickSnapshotCommentListener) {
        this.mOnClickSnapshotCommentListener = onClickSnapshotCommentListener;
    }

    /**
     * The keys "data1" and "data2" must match the ones read in onCreate; arguments also survive
     * fragment recreation.
     */
    public static CommentsSheet newInstance(ResultSspListItem resultSspListItem, boolean isZan) {
        CommentsSheet commentsSheet = new CommentsSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data1", resultSspListItem);
        bundle.putBoolean("data2", isZan);
        commentsSheet.setArguments(bundle);
        return commentsSheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Without arguments, mResultSspListItem stays null and isZan stays false, so the like
        // count is left unset and the like callback receives null.
        if (getArguments() == null) {
            return;
        }
        mResultSspListItem = getArguments().getParcelable("data1");
        isZan = getArguments().getBoolean("data2");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.fragment_comments_dialog, null);
        likeTextView = view.findViewById(R.id.tv_comments_like);

        optionViewGroup = view.findViewById(R.id.action_bar);
        publishViewGroup = view.findViewById(R.id.fragment_comments_layout_publish_comment_wrapper_layout);
        TextView commentsTextView = view.findViewById(R.id.tv_comments);
        mWriteCommentEditText = view.findViewById(R.id.activity_branch_actities_layout_comment_et);
        ImageView publishImageView = view.findViewById(R.id.activity_branch_actities_layout_comment_publish_im);
        // likeTextView must already be assigned at this point, because updateGoodView writes its
        // drawable.
        updateGoodView(isZan);

        //评论按钮
        commentsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input bar; whether the text then becomes a reply still depends on
                // mSelectCommentItem.
                setBottomViewGroupStatus(false);
            }
        });

        publishImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentText = mWriteCommentEditText.getText().toString();
                // Whitespace-only input is dropped, but other text is passed on untrimmed, e.g. "
                // ok " is sent with its spaces.
                if (commentText.trim().length() == 0) {
                    return;
                }

                if (mOnClickSnapshotCommentListener == null) {
                    return;
                }
                // A selected comment turns the same publish button into a reply to that comment.
                if (mSelectCommentItem == null) {
                    //点击发表按钮
                    mOnClickSnapshotCommentListener.onClickPublish(commentText, mResultSspListItem);
                } else {
                    //发表子评论
                    mOnClickSnapshotCommentListener.onClickItem(commentText, mSelectCommentItem);
                }
            }
        });

        if (mResultSspListItem != null) {
            //更新"赞"的数量
            likeTextView.setText(String.valueOf(mResultSspListItem.getZanNum()));
        }
        onContentViewCreated(view);


        dialog.setContentView(view);

        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // setContentView places the view inside the sheet container, and both the transparent
        // background above and BottomSheetBehavior.from act on that parent, so they must come
        // after it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        //点赞监听
        likeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSnapshotCommentListener == null) {
                    return;
                }
                mOnClickSnapshotCommentListener.onClickParentLike(mResultSspListItem);
            }
        });

        // Back while the input bar shows is consumed here to drop the reply target and return to
        // the action bar; returning false otherwise lets the dialog handle the key as usual.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && publishViewGroup.getVisibility() == View.VISIBLE) {
                    //点击返回
                    mSelectCommentItem = null;
                    setBottomViewGroupStatus(true);
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Adds nothing; all content is set on the dialog in onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void onContentViewCreated(View view) {
        final RecyclerView commentsRecyclerView = view.findViewById(R.id.rv_comments);
        // Fixes the list height at 55% of the screen height, e.g. 0.55 × 1920 px = 1056 px, cast
        // down to an int.
        commentsRecyclerView.getLayoutParams().height = (int) (0.55f * view.getResources().getDisplayMetrics().heightPixels);
        commentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new CommentsAdapter();
        commentsRecyclerView.setAdapter(commentsAdapter);


        // Any scroll state change, including the return to idle, drops the reply target and
        // restores the action bar.
        commentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //用户点击屏幕, 并移动的时候进入此方法
                mSelectCommentItem = null;
                setBottomViewGroupStatus(true);
            }
        });
        // Losing focus hides the keyboard, and setBottomViewGroupStatus(true) clears focus, so
        // switching back to the action bar also closes the keyboard.
        mWriteCommentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                //失去焦点
                if (!isFocus) {
                    // The fragment may already be detached when focus changes, and then there is
                    // no Context to get the input service from.
                    if (getContext() == null) {
                        return;
                    }

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

    }


    /**
     * Before onCreateDialog has built the adapter, the given list is ignored rather than stored.
     */
    void loadComments(List<ResultSnapshotCommentItem> items) {
        if (commentsAdapter == null) {
            return;
        }
        commentsAdapter.refresh(items);
    }

    /**
     * Puts the first icon above the like text when isGood is true and the second otherwise;
     * without a Context nothing changes.
     */
    void updateGoodView(boolean isGood) {
        if (getContext() == null) {
            return;
        }

        Drawable drawable = isGood ? ContextCompat.getDrawable(getContext(), R.mipmap.icon_yijingdianzan) : ContextCompat.getDrawable(getContext(), R.mipmap.icon_dianzan);
        likeTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * true shows the action bar and clears input focus; false shows the input bar, focuses the
     * field and asks for the keyboard. The bars swap between VISIBLE and INVISIBLE, so both keep
     * their space in the layout.
     */
    void setBottomViewGroupStatus(boolean selectDefault) {
        if (selectDefault) {
            //显示默认状态
            publishViewGroup.setVisibility(View.INVISIBLE);
            optionViewGroup.setVisibility(View.VISIBLE);
            mWriteCommentEditText.clearFocus();
        } else {
            //显示选择局部评论状态
            publishViewGroup.setVisibility(View.VISIBLE);
            optionViewGroup.setVisibility(View.INVISIBLE);
            mWriteCommentEditText.requestFocus();

            InputMethodManager imm = (InputMethodManager) mWriteCommentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // Flag 0 asks for the keyboard without the implicit or forced show flags.
            imm.showSoftInput(mWriteCommentEditText, 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully expanded instead of at its peek height each time it starts.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * 评论适配器
     */
    public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentsHolder> {
        /**
         * Holds the list that refresh last received, by reference rather than as a copy.
         */
        private List<ResultSnapshotCommentItem> dataSource = new ArrayList<>();

        /**
         * Shared by every row's like area; the row's comment is read back from the view tag set in
         * onBindViewHolder.
         */
        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultSnapshotCommentItem item = (ResultSnapshotCommentItem) view.getTag();
                if (mOnClickSnapshotCommentListener != null) {
                    //回调item的点赞事件
                    mOnClickSnapshotCommentListener.onClickItemLike(item);
                }
            }
        };

        //发表子评论
        private View.OnClickListener onClickItemListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds this row's comment, which becomes the reply target before the
                // input bar opens.
                mSelectCommentItem = (ResultSnapshotCommentItem) view.getTag();
                setBottomViewGroupStatus(false);
            }
        };


        /**
         * Replaces the list and redraws every row; the list must not be null, because getItemCount
         * reads its size.
         */
        public void refresh(List<ResultSnapshotCommentItem> data) {
            dataSource = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CommentsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CommentsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_snapshot_comment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentsHolder commentsHolder, int i) {
            ResultSnapshotCommentItem item = dataSource.get(i);
            Glide.with(commentsHolder.itemView.getContext())
                    .load(item.getPhoto()).placeholder(R.mipmap.icon_touxiang_dongtai).into(commentsHolder.iv_avatar);
            commentsHolder.tv_username.setText(item.getUserName());
            commentsHolder.tv_time.setText(DateUtils.formatJava(item.getCreatetime(), "yyyy-MM-dd"));
            commentsHolder.tv_content.setText(item.getPlnr());

            // A new layout manager and child adapter are built on every bind, so rows never share
            // a nested list.
            commentsHolder.subComment.setLayoutManager(new LinearLayoutManager(commentsHolder.itemView.getContext()));
            CommentsChildAdapter adapter = new CommentsChildAdapter();
            adapter.refresh(item.getChildList());

            // Null and empty reply lists both hide the nested list and the arrow; the child
            // adapter is attached only for a non-empty list, so its null list is never read.
            if (item.getChildList() == null) {
                commentsHolder.subComment.setVisibility(View.GONE);
                commentsHolder.im_arrow.setVisibility(View.GONE);
            } else if (item.getChildList().size() == 0) {
                commentsHolder.subComment.setVisibility(View.GONE);
                commentsHolder.im_arrow.setVisibility(View.GONE);
            } else {
                commentsHolder.subComment.setAdapter(adapter);
                commentsHolder.subComment.setVisibility(View.VISIBLE);
                commentsHolder.im_arrow.setVisibility(View.VISIBLE);
            }

            // Tags carry the comment to the shared click listeners, and they are set again on each
            // bind because holders are reused for other items.
            commentsHolder.goodWrapperViewGroup.setTag(item);
            commentsHolder.goodWrapperViewGroup.setOnClickListener(onClickListener);
            commentsHolder.itemView.setTag(item);
            commentsHolder.itemView.setOnClickListener(onClickItemListener);

        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class CommentsHolder extends RecyclerView.ViewHolder {
            private final ImageView iv_avatar;
            private final TextView tv_username;
            private final TextView tv_time;
            private final TextView tv_content;
            private final ImageView iv_like;
            private final RecyclerView subComment;
            //整个赞
            private final ViewGroup goodWrapperViewGroup;
            private final ImageView im_arrow;

            public CommentsHolder(View view) {
                super(view);
                iv_avatar = view.findViewById(R.id.iv_avatar);
                tv_username = view.findViewById(R.id.tv_username);
                tv_time = view.findViewById(R.id.tv_time);
                tv_content = view.findViewById(R.id.tv_content);
                iv_like = view.findViewById(R.id.iv_like);
                subComment = view.findViewById(R.id.subComment);
                goodWrapperViewGroup = view.findViewById(R.id.layout_like_wrapper);
                im_arrow = view.findViewById(R.id.im_arrow);

            }


        }
    }

    /**
     * Adapter for one comment's replies; each row shows only the name and text, with no click
     * handling.
     */
    public class CommentsChildAdapter extends RecyclerView.Adapter<CommentsChildAdapter.CommentsHolder> {

        private List<ResultSnapshotCommentItem> dataSource = new ArrayList<>();

        public void refresh(List<ResultSnapshotCommentItem> data) {
            dataSource = data;
            notifyDataSetChanged();
        }

        /**
         * Appends to the list last given to refresh, so that list must accept additions, and then
         * redraws every row.
         */
        public void add(List<ResultSnapshotCommentItem> data) {
            dataSource.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CommentsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CommentsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_snapshot_child_comment, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentsHolder commentsHolder, int i) {
            ResultSnapshotCommentItem item = dataSource.get(i);
            commentsHolder.tv_name.setText(item.getUserName());
            commentsHolder.tv_content.setText(item.getPlnr());

        }

        @Override
        public int getItemCount() {
            return dataSource.size();
        }

        class CommentsHolder extends RecyclerView.ViewHolder {
            private final TextView tv_name;
            private final TextView tv_content;

            public CommentsHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.list_item_snapshot_child_comment_layout_name_tv);
                tv_content = view.findViewById(R.id.list_item_snapshot_child_comment_layout_content_tv);
            }
        }
    }

}
