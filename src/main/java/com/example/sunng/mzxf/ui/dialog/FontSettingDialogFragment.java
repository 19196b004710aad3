/*
 * Shows a three-option font size picker anchored to the top of the screen, offset by the action
 * bar height, without dimming the screen behind it. newInstance stores the caller's current size
 * in the arguments. onCreate reads it back, and initContent uses Glide to mark the matching option
 * with a point icon and the other two with an unselected background. Tapping an option dismisses
 * the dialog and then passes FONT_SMALL, FONT_MIDDLE or FONT_LARGE to the listener set with
 * setOnClickFontSettingListener. The listener is dropped in onDetach.
 */
package com.example.sunng.mzxf.ui.dialog;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.example.sunng.mzxf.R;

public class FontSettingDialogFragment extends DialogFragment {

    //小号字体
    public static final int FONT_SMALL = 16;
    //中号字体
    public static final int FONT_MIDDLE = 20;
    //大号字体
    public static final int FONT_LARGE = 24;

    //用户当前字体大小
    private int mFontSize = FONT_SMALL;

    //字体设置弹窗点击事件回调
    private OnClickFontSettingListener mOnClickFontSettingListener;

    /**
     * 创建一个实例
     *
     * @param fontSize 字体大小
     */
    public static FontSettingDialogFragment newInstance(int fontSize) {
        // The size should be one of the FONT_ constants; any other value matches no branch in
        // initContent and leaves all three options unmarked.
        FontSettingDialogFragment fragment = new FontSettingDialogFragment();
        Bundle args = new Bundle();
        args.putInt("fontSize", fontSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        //设置弹窗显示的位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //弹窗显示在顶部
        layoutParams.gravity = Gravity.TOP;
        // Full width with TOP gravity; the y value set below then acts as a downward offset from
        // the top edge.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (getContext() != null) {
            //设置弹窗距离顶部的偏移量为actionBar的高度
            TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            // Resolves the theme's actionBarSize to pixels, falling back to 0 when the theme does
            // not define it, in which case the dialog sits at the very top.
            layoutParams.y = (int) typedArray.getDimension(0, 0);
            // TypedArray instances are pooled, so each must be recycled once its values are read.
            typedArray.recycle();
        }
        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // getInt returns 0 when the key is absent, which matches no FONT_ constant; newInstance
        // always sets the key, so this arises only for a fragment built without it.
        mFontSize = getArguments().getInt("fontSize");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return initContent(inflater, container);
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return initContent(inflater, container);
        }
        //设置window的背景色为透明的
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置window周围的暗淡程度（0.0f不变暗，1.0f全暗）
        window.setDimAmount(0.0f);
        return initContent(inflater, container);
    }

    private View initContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_font_setting_dialog_layout, container, false);

        ViewGroup smallLayout = view.findViewById(R.id.fragment_font_setting_dialog_layout_small_layout);
        ViewGroup middleLayout = view.findViewById(R.id.fragment_font_setting_dialog_layout_middle_layout);
        ViewGroup largeLayout = view.findViewById(R.id.fragment_font_setting_dialog_layout_large_layout);

        ImageView smallImage = view.findViewById(R.id.fragment_font_setting_dialog_layout_small_im);
        ImageView middleImage = view.findViewById(R.id.fragment_font_setting_dialog_layout_middle_im);
        ImageView largeImage = view.findViewById(R.id.fragment_font_setting_dialog_layout_large_im);

        // For example, mFontSize 20 takes the FONT_MIDDLE branch: middleImage gets the point icon,
        // while smallImage and largeImage get the unselected background.
        switch (mFontSize) {
            case FONT_SMALL:
                // Glide.with(this) ties each load to this fragment's lifecycle, so pending loads
                // stop when the fragment is destroyed.
                Glide.with(this)
                        .load(R.mipmap.icon_font_setting_point)
                        .into(smallImage);
                Glide.with(this)
                        .load(R.drawable.background_font_setting_unselected)
                        .into(middleImage);
                Glide.with(this)
                        .load(R.drawable.background_font_setting_unselected)
                        .into(largeImage);
                break;
            case FONT_MIDDLE:
                Glide.with(this)
                        .load(R.mipmap.icon_font_setting_point)
                        .into(middleImage);
                Glide.with(this)
                        .load(R.drawable.background_font_setting_unselected)
                        .into(smallImage);
                Glide.with(this)
                        .load(R.drawable.background_font_setting_unselected)
                        .into(largeImage);
                break;
            case FONT_LARGE:
                Glide.with(this)
                        .load(R.mipmap.icon_font_setting_point)
                        .into(largeImage);
                Glide.with(this)
                        .load(R.drawable.background_font_setting_unselected)
                        .into(smallImage);
                Glide.with(this)
                        .load(R.drawable.background_font_setting_unselected)
                        .into(middleImage);
                break;
            // Unknown sizes load nothing, so the three images stay as the layout defines them.
            default:
                break;
        }

        smallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even when no listener is set; otherwise the listener then
                // receives the chosen constant, which may equal the current size.
                dismiss();
                if (mOnClickFontSettingListener == null) {
                    return;
                }
                mOnClickFontSettingListener.onClickFontSetting(FONT_SMALL);
            }
        });

        middleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnClickFontSettingListener == null) {
                    return;
                }
                mOnClickFontSettingListener.onClickFontSetting(FONT_MIDDLE);
            }
        });

        largeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnClickFontSettingListener == null) {
                    return;
                }
                mOnClickFontSettingListener.onClickFontSetting(FONT_LARGE);
            }
        });
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets the caller be released once the fragment leaves its host; a
        // recreated fragment needs the listener set again.
        if (mOnClickFontSettingListener != null) {
            mOnClickFontSettingListener = null;
        }
    }

    /**
     * 设置监听回调
     */
    public void setOnClickFontSettingListener(OnClickFontSettingListener onClickFontSettingListener) {
        mOnClickFontSettingListener = onClickFontSettingListener;
    }

}
