/*
 * Shows the training course list. onCreate registers the adapter and asks the presenter for
 * courses. When the result arrives in onGetTrainingCourses, the adapter's list is replaced
 * wholesale, so the row count always matches the latest delivery.
 */
package com.example.sunng.mzxf.ui.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sunng.mzxf.R;
import com.example.sunng.mzxf.model.ResultTrainingCourse;
import com.example.sunng.mzxf.presenter.TrainingCoursePresenter;
import com.example.sunng.mzxf.ui.base.BaseListActivity;
import com.example.sunng.mzxf.view.TrainingCourseView;

import java.util.ArrayList;
import java.util.List;

public class TrainingCourseActivity extends BaseListActivity<TrainingCoursePresenter> implements TrainingCourseView {

  @Override
  protected TrainingCoursePresenter buildPresenter() {
    return new TrainingCoursePresenter(this);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_training_course_layout);
    initNavigationBar("培训班");
    RecyclerView recyclerView = findViewById(R.id.activity_training_course_layout_rv);
    // The adapter is registered before the request. onGetTrainingCourses fetches it back through
    // getRecyclerViewAdapter and casts it, which relies on this exact adapter type.
    initRecyclerView(recyclerView, new TrainingCourseAdapter(), true, 12);
    presenter.getPxb(getHttpSecret());
  }

  @Override
  public void onGetTrainingCourses(@NonNull List<ResultTrainingCourse> trainingCourseList) {
    ((TrainingCourseAdapter) getRecyclerViewAdapter()).refresh(trainingCourseList);
  }

  @Override
  public void onError(@Nullable String type, @Nullable String errorMessage) {

  }


  private class TrainingCourseAdapter extends RecyclerView.Adapter<TrainingCourseAdapter.ViewHolder> {

    private List<ResultTrainingCourse> dataSource = new ArrayList<>();

    /**
     * Each result replaces the whole list reference and redraws every row. There is no paging, so
     * 5 delivered courses give exactly 5 rows.
     */
    private void refresh(List<ResultTrainingCourse> data){
      this.dataSource = data;
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Rows are inflated against the parent without attaching, so the item layout's XML
      // parameters apply.
      return new ViewHolder(LayoutInflater.from(TrainingCourseActivity.this)
      .inflate(R.layout.activity_training_course_list_item_layout,parent,false));
    }

    @Override
    public int getItemCount() {
      return dataSource.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

      public ViewHolder(@NonNull View itemView) {
        super(itemView);
      }
    }

  }
}
