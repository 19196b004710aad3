/*
 * Shows one snapshot item passed in the launching Intent: the author's avatar, name, text, like
 * and comment counts, and a pager over its images and video URLs, with an optional group title
 * shown as a tag. Likes, comment loading and comment publishing go through the presenter, and its
 * callbacks hide the progress dialog and update the like view or the comments sheet. The sheet is
 * created on each comments tap and kept in a field so that later callbacks can push comments and
 * like state into it. Sharing goes through the Umeng share API, and this activity's results are
 * forwarded to that API.
 */
package com.example.sunng.mzxf.ui.snapshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.model.ResultSnapshotCommentItem;
import com.example.sunng.mzxf.model.ResultSspListItem;
import com.example.sunng.mzxf.presenter.SnapshotDetailPresenter;
import com.example.sunng.mzxf.ui.adapter.SnapshotDetailAdapter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickSnapshotLikeListener;
import com.example.sunng.mzxf.ui.widget.NoPreloadViewPager;
import com.example.sunng.mzxf.ui.widget.ShareDialog;
import com.example.sunng.mzxf.utils.ToastUtils;
import com.example.sunng.mzxf.view.SnapshotDetailView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 快照详情
 */
public class SnapshotDetailActivity extends BaseListActivity<SnapshotDetailPresenter> implements SnapshotDetailView {

    /**
     * Kept as a field because onDoZanSuccess changes its icon and count after the presenter
     * responds.
     */
    private TextView tv_like;
    private SnapshotDetailAdapter adapter;
    /**
     * Null when the Intent carried no "data" extra. The like and comments taps then return early,
     * and the header and pager are left unfilled.
     */
    ResultSspListItem mResultSspListItem;
    /**
     * Null until the first comments tap and replaced by a new sheet on each tap. Presenter
     * callbacks check it for null before using it.
     */
    private CommentsSheet mCommentsSheet;

    @NonNull
    @Override
    protected SnapshotDetailPresenter buildPresenter() {
        return new SnapshotDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_detail);
        // The keys "data" and "title" match the extras written by start().
        mResultSspListItem = getIntent().getParcelableExtra("data");
        String title = getIntent().getStringExtra("title");

        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_picture_indicator = findViewById(R.id.tv_picture_indicator);
        CircleImageView avatarView = findViewById(R.id.iv_avatar);
        TextView tv_tag = findViewById(R.id.tv_tag);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_like = findViewById(R.id.tv_like);
        TextView tv_comments = findViewById(R.id.tv_comments);
        TextView tv_share = findViewById(R.id.tv_share);
        NoPreloadViewPager viewPager = findViewById(R.id.vp_snapshot);
        viewPager.setOffscreenPageLimit(0);

        iv_back.setOnClickListener(v -> finish());
        tv_like.setOnClickListener(v -> {
            if (mResultSspListItem == null) {
                return;
            }
            showProgressDialog();
            // The main like button shows the progress dialog and passes false. Likes from the
            // comments sheet pass true and show no dialog. Success for this item arrives in
            // onDoZanSuccess(ResultSspListItem, String).
            presenter.doZan(getHttpSecret(), mResultSspListItem, false);
        });
        tv_comments.setOnClickListener(v -> {
            if (mResultSspListItem == null) {
                return;
            }
            // The sheet is seeded with the item's current like state, so its heart matches
            // tv_like.
            mCommentsSheet = CommentsSheet.newInstance(mResultSspListItem, mResultSspListItem.getIsZan());
            mCommentsSheet.setOnClickSnapshotLikeListener(new OnClickSnapshotLikeListener() {
                @Override
                public void onClickItemLike(ResultSnapshotCommentItem item) {
                    // A like on a single comment is reported through the ResultSnapshotCommentItem
                    // overload of onDoZanSuccess, which changes no counts.
                    presenter.doZan(getHttpSecret(), item, true);
                }

                @Override
                public void onClickParentLike(ResultSspListItem item) {
                    presenter.doZan(getHttpSecret(), item, true);
                }

                @Override
                public void onClickPublish(String content, ResultSspListItem item) {
                    showProgressDialog();
                    // A top-level comment passes null as the parent and false. A reply passes the
                    // tapped comment's id and true. Both results arrive in onSubmitComment.
                    presenter.doPL(getHttpSecret(), content, item.getId(), null, false);
                }

                @Override
                public void onClickItem(String content, ResultSnapshotCommentItem item) {
                    showProgressDialog();
                    presenter.doPL(getHttpSecret(), content, mResultSspListItem.getId(), item.getId(), true);
                }
            });
            if (mCommentsSheet.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mCommentsSheet).commit();
            }
            mCommentsSheet.show(getSupportFragmentManager(), getClass().getName());
            // Loads comments for the sheet using the item id, 1, the base class's page and 999.
            // The response comes back through onGetComments into the sheet.
            presenter.getSspPl(getHttpSecret(), mResultSspListItem.getId(), 1, page, 999);
        });
        tv_share.setOnClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnShareListener(this::share);
            shareDialog.show();
        });
        if (mResultSspListItem != null) {
            Glide.with(this).load(mResultSspListItem.getPhoto())
                    .placeholder(R.mipmap.icon_touxiang_dongtai)
                    .error(R.mipmap.icon_touxiang_dongtai)
                    .into(avatarView);
            tv_name.setText(mResultSspListItem.getUserName());
            tv_content.setText(mResultSspListItem.getNr());
            // Appending "" turns the numeric counts into text for setText.
            tv_like.setText(mResultSspListItem.getZanNum() + "");
            tv_comments.setText(mResultSspListItem.getPlNum() + "");

            Drawable drawable;
            if (mResultSspListItem.getIsZan()) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_snapshot_like);
            } else {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_snapshot_not_like);
            }
            tv_like.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            // Images and video URLs arrive as comma-separated strings and are split into two
            // lists. For example, "a.jpg,b.jpg" gives two image entries.
            adapter = new SnapshotDetailAdapter(Arrays.asList(mResultSspListItem.getImgs().split(",")),
                    Arrays.asList(mResultSspListItem.getVurl().split(",")));
            viewPager.setAdapter(adapter);

            viewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position is zero-based, so the second of three pages passes 2 and 3 to the
                    // indicator_split format.
                    tv_picture_indicator.setText(getString(R.string.indicator_split, position + 1, adapter.data.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        if (title != null) {
            // Wraps the group title in hash marks, so "news" is shown as "#news#".
            tv_tag.setText("#" + title + "#");
        }
    }

    @Override
    public void onError(String code, String message) {
        // Only clears the progress dialog; no message is shown for general errors.
        hideProgressDialog();
    }

    private void share(SHARE_MEDIA media) {
        // SINA skips the install check. For any other platform that is not installed, a toast
        // names the app to install and no share starts.
        if (media != SHARE_MEDIA.SINA && !UMShareAPI.get(this).isInstall(this, media)) {
            String platform;
            switch (media) {
                case QQ:
                case QZONE:
                    platform = "QQ";
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    platform = "微信";
                    break;
                // Platforms other than QQ and WeChat get a generic app name in the toast.
                default:
                    platform = "相应APP";
                    break;
            }
            Toast.makeText(this, "请先安装" + platform, Toast.LENGTH_SHORT).show();
            return;
        }
        // Shares a web link with empty callbacks, so the screen gives no feedback on success,
        // error or cancel.
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(new UMWeb("http://www.baidu.com"))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    /**
     * Writes the two extras that onCreate reads back. The title may be null, in which case no tag
     * is shown.
     */
    public static void start(Context context, ResultSspListItem data,String title) {
        Intent intent = new Intent(context, SnapshotDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onDoZanSuccess(ResultSspListItem item, String message) {
        hideProgressDialog();
        // Updates the item object locally instead of reloading it, so a count of 5 becomes 6 and
        // the icon switches to liked. The sheet, if one exists, gets the same state.
        item.setZanNum(item.getZanNum() + 1);
        item.setIsZan(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_snapshot_like);
        tv_like.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        tv_like.setText(String.valueOf(item.getZanNum()));
        if (mCommentsSheet != null) {
            mCommentsSheet.updateGoodView(item.getIsZan());
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onDoZanError(String errcode, String message) {
        hideProgressDialog();
        // Only errors coded OPTION_ERROR show their message; for other codes the dialog just
        // closes.
        if (BaseObserver.OPTION_ERROR.equals(errcode)) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(this, message);
            }
        }
    }

    @Override
    public void onGetComments(List<ResultSnapshotCommentItem> list) {
        // Comments that arrive before any sheet exists are dropped.
        if (mCommentsSheet != null) {
            mCommentsSheet.loadComments(list);
        }
    }

    @Override
    public void onDoZanSuccess(ResultSnapshotCommentItem item, String message) {
        // Comment likes only close the dialog and show the server message; no local count changes.
        hideProgressDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onSubmitComment(String message) {
        hideProgressDialog();
        // Reloads the comment list so the new comment appears, then sets the sheet's bottom bar
        // status back to true.
        presenter.getSspPl(getHttpSecret(), mResultSspListItem.getId(), 1, page, 999);
        if (mCommentsSheet != null) {
            mCommentsSheet.setBottomViewGroupStatus(true);
        }
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    @Override
    public void onSubmitCommentError(String code, String message) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code)) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(this, message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the Umeng SDK receive results from the apps it opened for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only when an item was passed. Each page still in the pager holds its
        // own player and timer, which destroyItem stops and releases when the page closes.
        if (adapter != null) {
            NoPreloadViewPager viewPager = findViewById(R.id.vp_snapshot);
            // Walks the children from last to first, so that if destroyItem removes a child, the
            // indices still to visit do not shift.
            for (int i = viewPager.getChildCount() - 1; i >= 0; i--) {
                adapter.destroyItem(viewPager, i, viewPager.getChildAt(i));
            }
        }
    }
}
