/*
 * A full-screen popup that reports whether a blog post was published. The constructor inflates the
 * layout, looks up its images and texts, and fills them with the success or failure version
 * according to the flag. It then sets a light grey background, turns off outside touch, and sizes
 * the window to MATCH_PARENT in both directions. The caller must attach the button's action
 * through setButtonListener, because the class gives that button no behaviour of its own.
 */
package com.syvibex.mproduct.Blog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvibex.mproduct.R;

/**
 * 发布结果的WindowPop
 */
public class EditBlogResultPopupWindow extends PopupWindow {

	private View contentView;
	private ImageView tipImage1;
	private ImageView tipImage2;
	private TextView titleTip;
	private TextView resultTip;
	private TextView buttonTip;

	public EditBlogResultPopupWindow(Context context, boolean success) {

		LayoutInflater inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.widget_pop_blog_edit_result, null);
		tipImage1 = contentView.findViewById(R.id.imageView38);
		tipImage2 = contentView.findViewById(R.id.imageView39);
		titleTip = contentView.findViewById(R.id.textView54);
		resultTip = contentView.findViewById(R.id.textView56);
		buttonTip = contentView.findViewById(R.id.textView57);
		// The flag picks the whole set: success shows a blue "确认" button with white text, failure
		// a white "返回" button with dark text, each with its own icon and picture.
		if (success) {
			initSuccessView();
		}else {
			initFailedView();
		}

		this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F5F6FA")));
		// Set before the content and size, so the window is fully configured before any caller
		// shows it.
		this.setOutsideTouchable(false);
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void initSuccessView() {
		tipImage1.setBackgroundResource(R.mipmap.icon_success_pc);
		tipImage2.setBackgroundResource(R.drawable.success_uu_pic);
		titleTip.setText("发布成功");
		resultTip.setText("您可以在“个人主页”中查看和管理已发布的内容");
		buttonTip.setBackgroundResource(R.drawable.shape_radius_4_036bff_bg);
		buttonTip.setTextColor(Color.WHITE);
		buttonTip.setText("确认");
	}

	private void initFailedView() {
		tipImage1.setBackgroundResource(R.mipmap.icon_fail_pc);
		tipImage2.setBackgroundResource(R.drawable.fail_uu_pic);
		titleTip.setText("发布失败");
		resultTip.setText("您发布的内容中存在“违规”的内容。请修改后再发布。");
		buttonTip.setBackgroundResource(R.drawable.shape_radius_4_ffffff_bg);
		buttonTip.setTextColor(Color.parseColor("#2F3031"));
		buttonTip.setText("返回");
	}

	/**
	 * The button is a TextView; calling this again replaces the earlier listener.
	 */
	public void setButtonListener(View.OnClickListener listener) {
		if (buttonTip != null) {
			buttonTip.setOnClickListener(listener);
		}
	}
}
