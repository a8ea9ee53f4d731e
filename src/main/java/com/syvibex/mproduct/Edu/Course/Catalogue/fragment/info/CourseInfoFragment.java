/*
 * Splits one course-description string into titled sections and shows them in a vertical list.
 * newInstance stores the string in the fragment arguments; init reads it back, runs it through
 * getInfoListData and gives the items to CourseInfoInfoAdapter on contentList. getInfoListData
 * cuts the text at up to five heading markers, checked in a fixed order, and gives each piece a
 * title.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue.fragment.info;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseTypeView.List.BaseListTypeViewFragment;
import com.syvibex.mproduct.View.edu.course.courseInfo.CourseInfoInfoAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CourseInfoFragment extends BaseListTypeViewFragment {

    /**
     * Key shared by the single-string newInstance and init; a bundle passed to the other
     * newInstance needs its text under this key to show anything.
     */
    public static final String infoStringKey = "infoString";

    private CourseInfoInfoAdapter adapter;

    public static CourseInfoFragment newInstance(String infoString) {
        CourseInfoFragment fragment = new CourseInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(infoStringKey, infoString);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CourseInfoFragment newInstance(Bundle bundle) {
        CourseInfoFragment fragment = new CourseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();

        final Bundle bundle = getArguments();

        // Without arguments no adapter is attached, so the list stays empty.
        if (null == bundle) {
            return;
        }

        // A missing key reads as "", which getInfoListData turns into the single placeholder item.
        adapter = new CourseInfoInfoAdapter(getInfoListData(bundle.getString(infoStringKey,"")));
        contentList.setAdapter(adapter);
        contentList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    public List<CourseInfoApi.CourseInfoInfo> getInfoListData(String infoString){
        List<CourseInfoApi.CourseInfoInfo> list = new ArrayList<>();
        // Null, empty or the literal text "null" each give one untitled placeholder item.
        if(infoString == null || "null".equals(infoString) || infoString.isEmpty()){
            list.add(new CourseInfoApi.CourseInfoInfo("","暂无介绍"));
            return list;
        }

        // Literal backslash-n pairs become real newlines first, so the second replace removes both
        // escaped and real blank lines.
        String sourceInfo = infoString.replace("\\n","\n").replace("\n\n","");
        int index1 = sourceInfo.indexOf("说明"+"：");
        int index2 = sourceInfo.indexOf("适合读者");
        int index3 = sourceInfo.indexOf("你将获得");
        int index4 = sourceInfo.indexOf("关于作者");
        int index5 = sourceInfo.indexOf("购买须知");

        // With no marker present, the whole text becomes one item.
        if (index1 == -1 && index2 == -1 && index3 == -1 && index4 == -1 && index5 == -1){
            list.add(new CourseInfoApi.CourseInfoInfo("课程介绍",sourceInfo));
            return list;
        }

        // Each section runs from startPoint up to the next heading found; startPoint then skips
        // that heading's own characters. A heading found before startPoint (out of this fixed
        // order) is skipped.
        int startPoint = 0;

        if(index1 != -1){
            String text1 = sourceInfo.substring(startPoint,index1);
            list.add(new CourseInfoApi.CourseInfoInfo("课程介绍",text1));
            // Skips the two-character marker and its colon, three characters in all; the later
            // markers are four characters long, hence +4.
            startPoint = index1 + 2 + 1;
        }

        // Each piece takes the title of the marker before it, and text before the first marker
        // takes the first title. For "AB说明：CD适合读者EF", "AB" gets the first title, "CD" (indices 5
        // to 7) gets 说明, and "EF" from index 11 reaches the final else branch.
        if(index2 >= startPoint){
            String text2 = sourceInfo.substring(startPoint,index2);
            list.add(new CourseInfoApi.CourseInfoInfo("说明",text2));
            startPoint = index2 + 4;
        }

        if(index3 >= startPoint){
            String text3 = sourceInfo.substring(startPoint,index3);
            list.add(new CourseInfoApi.CourseInfoInfo("适合读者",text3));
            startPoint = index3 + 4;
        }

        if(index4 >= startPoint){
            String text4 = sourceInfo.substring(startPoint,index4);
            list.add(new CourseInfoApi.CourseInfoInfo("你将获得",text4));
            startPoint = index4 + 4;
        }

        if(index5 >= startPoint){
            String text5 = sourceInfo.substring(startPoint,index5);
            list.add(new CourseInfoApi.CourseInfoInfo("关于作者",text5));
            startPoint = index5 + 4;
            // The text left after the last matched marker always becomes the final item, even when
            // it is empty.
            String text6 = sourceInfo.substring(startPoint,sourceInfo.length());
            list.add(new CourseInfoApi.CourseInfoInfo("购买须知",text6));
        } else {
            String text6 = sourceInfo.substring(startPoint,sourceInfo.length());
            list.add(new CourseInfoApi.CourseInfoInfo("购买须知",text6));
        }

        return list;
    }
}
