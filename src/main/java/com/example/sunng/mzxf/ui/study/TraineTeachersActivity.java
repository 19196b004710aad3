/*
 * Builds the teacher overview screen, with one section per area returned by the presenter.
 * onCreate makes a single request, and onGetTeachers inflates a section for each area. Each
 * section has its area name, its own list and adapter filled from that area's teachers, and a
 * button that opens the full paged list for the area. Tapping a teacher row opens the detail
 * screen for that teacher.
 */
package com.example.sunng.mzxf.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultTeacher;
import com.example.sunng.mzxf.model.ResultTeacherList;
import com.example.sunng.mzxf.presenter.TraineTeachersPresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.TraineTeachersView;

import java.util.ArrayList;
import java.util.List;

//培训师资
public class TraineTeachersActivity extends BaseListActivity<TraineTeachersPresenter> implements TraineTeachersView {

  /**
   * The container that receives one inflated section per area, in the order the areas arrive.
   */
  private LinearLayout mRootLayout;

  @Override
  protected TraineTeachersPresenter buildPresenter() {
    return new TraineTeachersPresenter(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_traine_teachers_layout);
    initNavigationBar("培训师资");
    mRootLayout = findViewById(R.id.activity_traine_teacher_layout_root_layout);
    // This is the only request made here. Sections appear once the presenter calls onGetTeachers.
    presenter.getPxsz(getHttpSecret());
  }

  @Override
  public void onGetTeachers(@NonNull List<ResultTeacher> teacherList) {
    // Sections are only added, never cleared here, so the screen shows exactly the areas in the
    // delivered list, top to bottom.
    for (ResultTeacher resultTeacher : teacherList) {
      // The section is inflated with no parent, so layout parameters on its root in XML are not
      // applied. addView then gives it the container's default parameters.
      View view = LayoutInflater.from(this).inflate(R.layout.activity_traine_teachers_layout_content_layout, null);
      TextView areaNameTextView = view.findViewById(R.id.activity_traine_teachers_layout_content_layout_area_name_tv);
      ImageView moreTextView = ((ImageView) view.findViewById(R.id.activity_traine_teachers_layout_content_layout_more_tv));
      moreTextView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(TraineTeachersActivity.this, TraineTeacherMoreActivity.class);
          // The enhanced-for variable is a fresh binding on each pass, so each button hands its
          // own area's record to the all-teachers screen.
          intent.putExtra("data",resultTeacher);
          startActivity(intent);
        }
      });
      RecyclerView recyclerView = view.findViewById(R.id.activity_traine_teacher_layout_rv);

      areaNameTextView.setText(resultTeacher.getAreaName());
      TraineTearchsAdapter traineTearchsAdapter = new TraineTearchsAdapter();
      // Every section gets its own RecyclerView and adapter, so each list holds only that area's
      // teachers.
      initRecyclerView(recyclerView, traineTearchsAdapter, true, 12);
      traineTearchsAdapter.refresh(resultTeacher.getDataList());
      mRootLayout.addView(view);
    }
  }

  @Override
  public void onError(@Nullable String type, @Nullable String errorMessage) {

  }

  private class TraineTearchsAdapter extends RecyclerView.Adapter<TraineTearchsAdapter.ViewHolder> implements View.OnClickListener {

    private List<ResultTeacherList> dataSource = new ArrayList<>();

    /**
     * Takes the given list object as-is, with no copy or merge, and redraws every row.
     */
    public void refresh(List<ResultTeacherList> resultTeacherList) {
      this.dataSource = resultTeacherList;
      notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(TraineTeachersActivity.this)
              .inflate(R.layout.activity_traine_teachers_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      ResultTeacherList resultTeacherList = dataSource.get(position);
      holder.nameTextView.setText(resultTeacherList.getTitle());
      holder.introductionTextView.setText(resultTeacherList.getIntro());
      RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
      Glide.with(TraineTeachersActivity.this).load(resultTeacherList.getTitleImg()).apply(requestOptions).into(holder.imageView);
      // The position is stored so the shared click listener, the adapter itself, can find the
      // tapped teacher.
      holder.itemView.setTag(position);
      holder.itemView.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
      return dataSource.size();
    }

    @Override
    public void onClick(View v) {
      // Reads back the position set in onBindViewHolder and passes that teacher to the detail
      // screen under the "data" key.
      int position = (int) v.getTag();
      ResultTeacherList resultTeacherList = dataSource.get(position);
      Intent intent = new Intent(TraineTeachersActivity.this, TraineTeacherDetailActivity.class);
      intent.putExtra("data",resultTeacherList);
      startActivity(intent);
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
      private TextView nameTextView;
      private TextView introductionTextView;
      private ImageView imageView;

      public ViewHolder(View itemView) {
        super(itemView);
        nameTextView = itemView.findViewById(R.id.activity_traine_teachers_list_item_layout_name_tv);
        introductionTextView = itemView.findViewById(R.id.activity_traine_teachers_list_item_layout_introduction_tv);
        imageView = itemView.findViewById(R.id.activity_traine_teachers_list_item_layout_im);
      }
    }

  }
}
