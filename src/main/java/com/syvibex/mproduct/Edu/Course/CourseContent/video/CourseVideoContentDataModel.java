/*
 * Holds state shared through the activity scope: the selected pager page, starting at 0, and a
 * comment-input flag.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video;

import com.syvibex.mproduct.base_mvvm.state.LiveState;
import com.syvibex.mproduct.base_mvvm.state.StateHolder;

public class CourseVideoContentDataModel extends StateHolder{

    public final LiveState<Boolean> commentInput = new LiveState<>(false);

    public final LiveState<Integer> page = new LiveState<>(0);


}
