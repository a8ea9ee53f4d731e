/*
 * A vertical LinearLayout that inflates a search EditText and a result RecyclerView and adds them
 * to itself. Text edits are debounced with a java.util.Timer: each change cancels the pending task
 * and schedules a new one, so SearchEditListener.hasNewSearch fires only after searchWaitTime ms
 * with no further edits. This happens only when needSearchTimer is on and a listener is set. The
 * task runs on the Timer's own background thread, not the UI thread. The other public methods pass
 * settings through to the RecyclerView (adapter, layout manager, decorations) or the EditText
 * (hint, length limit, focus), and each one skips its work if that view is null.
 */
package com.syvibex.mproduct.Blog.TagView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.R;

import java.util.Timer;
import java.util.TimerTask;

public class SearchEditResultView extends LinearLayout {

	private RecyclerView resultsRecyclerView;
	private EditText searchEditText;
	private ConstraintLayout editLayout;
	private LayoutInflater inflater;
	/** 输入的最大长度 */
	private int maxSearchLength = 20;
	private SearchEditListener searchEditListener;
	/**
	 * Holds the pending debounce task. It is non-null while a search is waiting and cleared when
	 * the task runs.
	 */
	private Timer timer;
	/** 是否需要搜索的延时 */
	private boolean needSearchTimer = false;
	/** 搜索等待延时的时长，默认500毫秒 */
	private int searchWaitTime = 500;

	public void setSearchEditListener(SearchEditListener searchEditListener) {
		this.searchEditListener = searchEditListener;
	}

	public SearchEditResultView(Context context) {
		super(context);
		initView(context);
	}

	public SearchEditResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SearchEditResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.setOrientation(VERTICAL);
		inflater = LayoutInflater.from(context);
		// Inflated without a parent; addView then gives it full width and content height.
		editLayout = (ConstraintLayout) inflater.inflate(R.layout.layout_edit_blog_tags_view, null, false);
		this.addView(editLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		searchEditText = editLayout.findViewById(R.id.search_blogs_edit);
		resultsRecyclerView = editLayout.findViewById(R.id.select_tags_list);
		// Field initializers run before the constructor body, so this filter uses the default
		// limit of 20.
		searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSearchLength)});
		searchEditText.addTextChangedListener( new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(final Editable s) {
				// Every change to the text reaches callNewSearch, including changes made in code.
				callNewSearch(s);
			}
		});
	}

	/**
	 * 设置搜索等待的时间，在不设置的情况下默认是500毫秒，即半秒
	 */
	public void setSearchWaitTime(int searchWaitTime) {
		// Affects only searches scheduled after this call; a task already pending keeps its old
		// delay.
		this.searchWaitTime = searchWaitTime;
	}

	/** 调用搜索 */
	private void callNewSearch(CharSequence s) {
		// Example with the 500 ms default: "a" typed at 0 ms schedules a task for 500 ms. "ab" at
		// 200 ms cancels that task and schedules one for 700 ms, so the listener fires once, near
		// 700 ms.
		if (needSearchTimer && searchEditListener != null) {
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread and clears the field before notifying, so the next
					// edit creates a fresh Timer.
					timer = null;
					// The listener is checked again because it can be replaced with null during
					// the wait.
					if (searchEditListener != null) {
						searchEditListener.hasNewSearch(s);
					}
				}
			}, searchWaitTime);
		}

	}

	/** 设置是否需要搜索等待时间 */
	public void setNeedSearchTimer(boolean needSearchTimer) {
		this.needSearchTimer = needSearchTimer;
	}

	/** 设置RecyclerView的adapter对象 */
	public <T extends RecyclerView.Adapter> void setResultListAdapter(T adapter) {
		if (resultsRecyclerView != null) {
			resultsRecyclerView.setAdapter(adapter);
		}
	}
	/** 获取RecyclerView的adapter对象 */
	public RecyclerView.Adapter getResultsRecyclerViewAdapter() {
		if (resultsRecyclerView != null) {
			return resultsRecyclerView.getAdapter();
		}
		return null;
	}

	/** 设置ResultList的LayoutManager */
	public <E extends RecyclerView.LayoutManager> void setResultListLayoutManager(E layout) {
		if (resultsRecyclerView != null) {
			resultsRecyclerView.setLayoutManager(layout);
		}
	}
	/** 设置搜索输入最大长度 */
	public void setMaxSearchLength(int maxSearchLength) {
		this.maxSearchLength = maxSearchLength;
		if (searchEditText != null) {
			// setFilters replaces the whole filter array, so the new limit takes the old one's
			// place rather than adding to it.
			searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSearchLength)});
		}
	}
	/** 获取Edit输入内容 */
	public String getSearchInputText() {
		if (searchEditText != null) {
			// Surrounding whitespace is trimmed, so input made only of spaces returns an empty
			// string.
			return searchEditText.getText().toString().trim();
		}
		return "";
	}

	/** 设置搜索框默认的提示语言 */
	public void setSearchHint(String hint) {
		if (searchEditText != null) {
			searchEditText.setHint(hint);
		}
	}

	/** 添加RecyclerView的分割线 */
	public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
		if (resultsRecyclerView != null) {
			resultsRecyclerView.addItemDecoration(decoration);
		}
	}

	/** 设置Edit框得到焦点，延迟300毫秒执行 */
	public void requestEditInputFocus() {
		if (searchEditText != null) {
			// Posted to the view's queue, so focus is requested on the UI thread about 300 ms
			// later.
			searchEditText.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (searchEditText != null) {
						searchEditText.requestFocus();
					}
				}
			}, 300);
		}
	}


	public interface SearchEditListener{

		/**
		 * Called from the Timer's background thread once the debounce delay passes without new
		 * input.
		 */
		void hasNewSearch(CharSequence sequence);
	}
}
