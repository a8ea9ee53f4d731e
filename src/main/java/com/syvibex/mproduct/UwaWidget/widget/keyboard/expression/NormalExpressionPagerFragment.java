/*
 * Builds one page of expression icons. newInstance copies the given list into the fragment
 * arguments, and onCreateView reads it back and shows it in a seven-column grid through
 * ExpressionListAdapter with the widget_item_expression layout. The arguments are the page's only
 * state, so the page can be rebuilt from them alone.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One pager page showing a grid of expression icons.
 */
public class NormalExpressionPagerFragment extends Fragment {

    private static final String KEY_EXPRESSION_LIST = "key_expression_list";
    private static final int SPAN_COUNT = 7;

    /**
     * The list goes into the arguments so it survives the fragment being recreated.
     */
    public static Fragment newInstance(List<Expression> expressionList) {
        Bundle args = new Bundle();
        // A null list is stored as an empty ArrayList. The copy is an ArrayList because
        // putSerializable needs a Serializable value, and the List interface is not one.
        args.putSerializable(KEY_EXPRESSION_LIST, expressionList == null ? new ArrayList<>() : new ArrayList<>(expressionList));
        NormalExpressionPagerFragment fragment = new NormalExpressionPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        List<Expression> expressionList = null;
        if (getArguments() != null) {
            // The cast is unchecked because the Bundle hands back a plain Serializable. Without
            // arguments, expressionList stays null when it reaches the adapter.
            expressionList = (List<Expression>) getArguments().getSerializable(KEY_EXPRESSION_LIST);
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Seven icons go in each row, so a page of 21 expressions fills exactly three rows.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        list.setAdapter(new ExpressionListAdapter(R.layout.widget_item_expression, expressionList));
        return list;
    }
}
