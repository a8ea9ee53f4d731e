package com.syvibex.mproduct.Model.edu.course;

import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

/**
 * 课程信息页面的Model
 */
public class CourseInfoBuyCourseModel extends BaseEduModel{

}
