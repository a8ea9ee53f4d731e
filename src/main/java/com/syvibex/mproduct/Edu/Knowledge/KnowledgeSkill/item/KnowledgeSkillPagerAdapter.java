/*
 * Supplies the pages of a fragment pager, building one KnowledgeSkillListFragment per
 * KnowledgeSkillPagerListItem; the base adapter holds the item list.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvibex.mproduct.Base.BaseTypeView.Page.BaseViewPagerPagerAdapter;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.KnowledgeSkillListFragment;

import java.util.List;

public class KnowledgeSkillPagerAdapter extends BaseViewPagerPagerAdapter<KnowledgeSkillPagerListItem>  {
    public KnowledgeSkillPagerAdapter(FragmentActivity fragmentActivity, List<KnowledgeSkillPagerListItem> pagerTypeListItemList) {
        super(fragmentActivity, pagerTypeListItemList);
    }

    public KnowledgeSkillPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The base class looks up the item for this position. If the lookup gives null, null is
     * returned instead of a fragment; otherwise a fresh fragment is built from the item.
     */
    @Override
    public Fragment createFragment(int position) {
        KnowledgeSkillPagerListItem item = getPagerTypeListItem(position);
        return item == null ? null : KnowledgeSkillListFragment.newInstance(item);
    }
}
