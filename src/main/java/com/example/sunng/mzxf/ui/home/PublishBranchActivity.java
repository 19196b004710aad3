/*
 * Lets the user write a post, attach up to three pictures and publish it. Pictures come from the
 * camera screen through onActivityResult or from the album picker, and both paths append to the
 * adapter's list. The publish button sends text-only posts through the presenter, whose callbacks
 * close the progress dialog. Posts with pictures go through updateImages instead: each file is
 * uploaded in turn on an IO thread, the returned addresses are joined, and the post is sent
 * synchronously. The disposable of that chain is kept so onDestroy can cancel it.
 */
package com.example.sunng.mzxf.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.MyApplication;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.http.BaseObserver;
import com.example.sunng.mzxf.http.HttpRequestManager;
import com.example.sunng.mzxf.model.BaseResult;
import com.example.sunng.mzxf.model.ResultBranchActivity;
import com.example.sunng.mzxf.model.ResultBranchActivityComment;
import com.example.sunng.mzxf.presenter.BranchActivityPresenter;
import com.example.sunng.mzxf.ui.WXCameraActivity;
import com.example.sunng.mzxf.ui.base.BaseActivity;
import com.example.sunng.mzxf.ui.dialog.OnClickAlertDialogListener;
import com.example.sunng.mzxf.ui.dialog.OnClickPickerListener;
import com.example.sunng.mzxf.ui.dialog.PickerDialogFragment;
import com.example.sunng.mzxf.utils.LogUtils;
import com.example.sunng.mzxf.view.BranchActivityView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class PublishBranchActivity extends BaseActivity<BranchActivityPresenter> implements BranchActivityView, View.OnClickListener {

    /**
     * Holds the chosen picture paths. The publish click reads this adapter's list to decide which
     * path to take.
     */
    private PublishBranchActivityRecyclerViewAdapter mPublishBranchActivityRecyclerViewAdapter;
    /**
     * Replaced by a new instance each time the picker opens. The listener callbacks dismiss it
     * through this field.
     */
    private PickerDialogFragment mPickerDialogFragment;
    private EditText mContentEditText;
    /**
     * Subscription of the upload-then-publish chain. It is disposed in onDestroy so a late result
     * cannot show dialogs on a destroyed screen.
     */
    private Disposable mPublishDisposable;
    /**
     * The adapter reads this manager's width and span count to make picture cells square.
     */
    private GridLayoutManager mGridLayoutManager;

    @Override
    protected BranchActivityPresenter buildPresenter() {
        return new BranchActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_branch_layout);

        initNavigationBar("发布");

        RecyclerView recyclerView = findViewById(R.id.activity_publish_branch_layout_rv);
        ImageView publishImageView = findViewById(R.id.activity_publish_branch_layout_publish_im);
        mContentEditText =findViewById(R.id.activity_publish_branch_layout_content_et);

        mPublishBranchActivityRecyclerViewAdapter = new PublishBranchActivityRecyclerViewAdapter();
        initGridRecyclerView(recyclerView, mPublishBranchActivityRecyclerViewAdapter);
        publishImageView.setOnClickListener(this);
    }

    /**
     * Sets up three columns, which matches the adapter's limit of three pictures. Nested scrolling
     * is off so the grid scrolls with its parent and does not scroll on its own.
     */
    protected void initGridRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        mGridLayoutManager = new GridLayoutManager(MyApplication.getInstance(), 3);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * No request code is checked, so any result that comes back OK with a "data" string extra is
     * added as a picture path. The camera screen is started with code 5002.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return carries no intent, and the method returns before reading
        // extras.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String s = data.getStringExtra("data");
            if (s == null) {
                return;
            }
            mPublishBranchActivityRecyclerViewAdapter.add(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPublishDisposable != null && !mPublishDisposable.isDisposed()) {
            mPublishDisposable.dispose();
        }
    }

    @Override
    public void onGetBranchActivity(List<ResultBranchActivity> data, Integer page, Integer pageSize, Integer total, Integer count) {

    }

    @Override
    public void onGetBranchActivityError(String code, String msg) {

    }

    /**
     * Only called for the text-only path started in onClick. Posts with pictures report through
     * updateImages' own subscriber instead.
     */
    @Override
    public void onPublishActivity() {
        hideProgressDialog();
    }

    @Override
    public void onAddedComment(ResultBranchActivity discussActivity, ResultBranchActivityComment replyComment, String content) {

    }

    @Override
    public void onAddedCommentError(String code, String reply) {

    }

    @Override
    public void onAddedZan(ResultBranchActivity zanActivity, String zanTitle) {

    }

    @Override
    public void onAddedZanError(String code, String reply) {

    }

    /**
     * A message is shown only when the code is OPTION_ERROR and the text is non-empty. Any other
     * failure shows the fixed fallback text.
     */
    @Override
    public void onError(String code, String error) {
        hideProgressDialog();
        if (BaseObserver.OPTION_ERROR.equals(code) && !TextUtils.isEmpty(error)) {
            showAlertDialog(error, null);
        } else {
            showAlertDialog("评论失败", null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_publish_branch_layout_publish_im) {
            String content = mContentEditText.getText().toString();
            // Whitespace-only text is ignored without feedback, and no progress dialog is opened.
            if (content.trim().length() == 0) {
                return;
            }
            showProgressDialog();
            // Focus is cleared before the request starts, while the progress dialog is showing.
            mContentEditText.clearFocus();
            List<String> imageUrls = mPublishBranchActivityRecyclerViewAdapter.getDataSource();
            // With no pictures there is nothing to upload, so the image argument is null. The
            // non-empty branch relies on updateImages getting at least one path.
            if (imageUrls.size() == 0) {
                presenter.publishActivity(getHttpSecret(), content, null);
            } else {
                updateImages(imageUrls, content);
            }
        }
    }

    /**
     * Shows one cell per chosen picture plus a trailing add tile while fewer than three are
     * chosen. The add tile sits at position dataSource.size().
     */
    protected class PublishBranchActivityRecyclerViewAdapter extends RecyclerView.Adapter<PublishBranchActivityRecyclerViewAdapter.ViewHolder> {
        protected class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.activity_publish_branch_list_item_layout_im);
            }
        }

        private List<String> dataSource;
        private View.OnClickListener onClickListener;

        public PublishBranchActivityRecyclerViewAdapter() {
            this.dataSource = new ArrayList<>();
            // One listener is shared by every cell, and each cell stores its position as a tag.
            // Only the add tile opens the picker; a tap on a picture cell does nothing.
            this.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = (int) v.getTag();
                    if (adapterPosition == dataSource.size()) {
                        showPickerDialog();
                    }
                }
            };
        }

        /**
         * Each add call redraws the whole grid, so the add tile moves to the new end position and
         * disappears once three paths are held.
         */
        public void add(List<String> data) {
            dataSource.addAll(data);
            notifyDataSetChanged();
        }

        public void add(String data) {
            dataSource.add(data);
            notifyDataSetChanged();
        }

        /**
         * Returns the live list rather than a copy. Album.selectCount and the publish click both
         * read its current size.
         */
        public List<String> getDataSource() {
            return dataSource;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 marks the add tile, and type 0 marks a picture cell.
            if (position == dataSource.size()) {
                return 1;
            }
            return 0;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_publish_branch_list_item_layout, parent, false));
            } else {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_pubulish_list_content_item_activity, parent, false));
            }
        }

        /**
         * Example: with 2 paths the count is 3 (two pictures plus the add tile). With 3 paths it
         * is 3, so no add tile is shown.
         */
        @Override
        public int getItemCount() {
            if (dataSource.size() < 3) {
                return dataSource.size() + 1;
            } else {
                return dataSource.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position == dataSource.size()) {
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(onClickListener);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Makes the cell height equal the column width less both side paddings and both
                // side margins. Example: a grid 900 wide with 3 spans gives 300; padding 10 and
                // margin 5 take away 20 and 10, so the height is 270.
                layoutParams.height = mGridLayoutManager.getWidth() / mGridLayoutManager.getSpanCount() - holder.itemView.getPaddingLeft() * 2 - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin * 2;
                holder.itemView.setLayoutParams(layoutParams);
                holder.itemView.setOnClickListener(onClickListener);
                holder.itemView.setTag(position);
                LogUtils.d("地址: " + dataSource.get(position));
                Glide.with(PublishBranchActivity.this).load(dataSource.get(position)).into(holder.imageView);
            }
        }
    }

    /**
     * Builds a new picker each time it is called. Camera leads to onActivityResult, and the album
     * appends its selection directly.
     */
    protected void showPickerDialog() {
        mPickerDialogFragment = PickerDialogFragment.newInstance();
        mPickerDialogFragment.setOnClickPickerListener(new OnClickPickerListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickCamera() {
                if (mPickerDialogFragment != null) {
                    mPickerDialogFragment.dismissAllowingStateLoss();
                }
                Intent intent = new Intent(PublishBranchActivity.this, WXCameraActivity.class);
                intent.putExtra("media_type", 1);
                // The camera result comes back in onActivityResult, which appends the returned
                // path.
                startActivityForResult(intent, 5002);
            }

            @Override
            public void onClickPhoto() {
                if (mPickerDialogFragment != null) {
                    mPickerDialogFragment.dismissAllowingStateLoss();
                }
                // Each selection allows only as many pictures as keep the total at three. The
                // results are appended to the ones already chosen.
                Album.image(PublishBranchActivity.this)
                        .multipleChoice()
                        .camera(false)
                        .columnCount(4)
                        .selectCount(3 - mPublishBranchActivityRecyclerViewAdapter.getDataSource().size())
                        .onResult(result -> {
                            List<String> paths = new ArrayList<>();
                            for (AlbumFile albumFile :
                                    result) {
                                paths.add(albumFile.getPath());
                            }
                            mPublishBranchActivityRecyclerViewAdapter.add(paths);
                        }).onCancel(result -> {
                }).start();
            }

        });
        // The fragment was created just above, so this only removes it if it is already attached.
        // show() then adds it again.
        if (mPickerDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mPickerDialogFragment).commit();
        }
        mPickerDialogFragment.show(getSupportFragmentManager(), getClass().getName());
        // Makes the show transaction take effect now instead of on a later frame.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Uploads the paths one at a time, blocking the IO thread. Any non-200 HTTP status, empty body
     * or non-"200" result code ends the stream with ConnectException, and the error consumer shows
     * the failure alert.
     */
    private void updateImages(List<String> iamges, String content) {
        mPublishDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                StringBuilder imageUrl = new StringBuilder();
                for (String image :
                        iamges) {
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    File file = new File(image);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    builder.addFormDataPart("file", file.getName(), requestFile);
                    List<MultipartBody.Part> parts = builder.build().parts();
                    Response<BaseResult<String>> response = HttpRequestManager.getInstance().create().uploadImage(parts).execute();
                    if (response.code() != 200) {
                        emitter.onError(new ConnectException());
                        return;
                    }
                    BaseResult<String> body = response.body();
                    if (body == null) {
                        emitter.onError(new ConnectException());
                        return;
                    }
                    if (!"200".equals(body.getCode())) {
                        emitter.onError(new ConnectException());
                        return;
                    }
                    // Each uploaded picture adds its returned address and a comma. Example:
                    // "a.jpg" and "b.jpg" build "a.jpg,b.jpg,", and the last comma is removed
                    // below.
                    imageUrl.append(body.getData());
                    imageUrl.append(",");
                }
                // Assumes at least one path was uploaded. onClick only calls this method when the
                // list is non-empty.
                imageUrl.deleteCharAt(imageUrl.length() - 1);
                emitter.onNext(imageUrl.toString());
                emitter.onComplete();
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                // Publishing runs synchronously in the same IO chain, so it starts only after all
                // uploads have succeeded.
                Response<BaseResult<String>> response = HttpRequestManager.getInstance().create().publishActivitySync(getHttpSecret().getKeyCode(), content, s).execute();
                if (response.code() != 200) {
                    return "发布失败";
                }
                BaseResult<String> body = response.body();
                if (body == null) {
                    return "发布失败";
                }
                // The server message is returned only for code "200". Transport failures, empty
                // bodies and other codes produce the marker text.
                if (!"200".equals(body.getCode())) {
                    return "发布失败";
                }
                return body.getMsg();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        hideProgressDialog();
                        // The result is compared with the failure text. Any other string is the
                        // server message, and closing its dialog with either button finishes the
                        // screen.
                        if (!s.equals("发布失败")) {
                            showAlertDialog(s, new OnClickAlertDialogListener() {
                                @Override
                                public void onClickCancel() {
                                    finish();
                                }

                                @Override
                                public void onClickConfirm() {
                                    finish();
                                }
                            });
                        } else {
                            showAlertDialog("发布失败", null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgressDialog();
                        showAlertDialog("发布失败", null);
                    }
                });
    }
}
