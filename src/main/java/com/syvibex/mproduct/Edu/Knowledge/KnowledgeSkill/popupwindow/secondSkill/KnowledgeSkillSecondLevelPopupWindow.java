/*
 * Popup that shows one skill's icon and title above a vertical list of its levels, each level
 * drawn by KnowledgeSkillSecondLevelAdapter. All setup happens in the constructor: the layout is
 * inflated, the views are filled, the list is wired and the popup is sized. Callers still have to
 * display it with one of PopupWindow's show methods.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.List;

public class KnowledgeSkillSecondLevelPopupWindow extends PopupWindow {

    private Context context;
    private View contentView;

    private ImageView icon;
    private TextView title;
    private RecyclerView list;

    private List<KnowledgeSkillSecondLevelItem> levelItems;

    private KnowledgeSkillSecondLevelAdapter adapter;

    public KnowledgeSkillSecondLevelPopupWindow(Context context, String url, CharSequence titleData, List<KnowledgeSkillSecondLevelItem> levelItems) {
        super(context);

        this.context = context;
        this.levelItems = levelItems;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.wedgit_knowledge_second_skill_popuwindow, null);

        icon = contentView.findViewById(R.id.second_skill_icon);
        // The color filter is set on the ImageView, so it also applies to the image loaded into it
        // afterwards from url.
        icon.setColorFilter(Color.WHITE);
        title = contentView.findViewById(R.id.second_skill_title);
        list = contentView.findViewById(R.id.second_skill_list);

        ImageLoaderUtil.loadImage(url, icon);
        title.setText(titleData);

        adapter = new KnowledgeSkillSecondLevelAdapter(levelItems);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        // A ColorDrawable with value 0 is fully transparent, so only the inflated layout's own
        // background is visible.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With wrap-content height, the popup grows with the number of levels in the list.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
