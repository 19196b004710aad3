/*
 * Single callback, onSubmitYj, that receives a ResultSubmitFeedback result.
 */
package com.example.sunng.mzxf.view;

import com.example.sunng.mzxf.model.ResultSubmitFeedback;

public interface FeedbackView extends BaseView{
    void onSubmitYj(ResultSubmitFeedback result);
}
