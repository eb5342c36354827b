/*
 * Holds the teacher app's debug flag, its version string and the integer page-position IDs that
 * choose which page the page manager builds; it extends the shared constant set, whose positions
 * are used in the same switch.
 */
package com.fenvetia.android.teacher;

import com.fenvetia.android.control.CConfigs;

/**
 * AppLaunch配置类 类名称：Configs
 * 
 * 
 */
public class Configs extends CConfigs {
	public static final boolean isDebug = false;

	/** 软件版本号 */
	public static final String SOFT_VERSION = "1.0.0";

	/** 无效位置ID */
	public static final int VIEW_POSITION_NONE = -1;

	/** 老师一级主题推荐区域ID */
	public static final int VIEW_POSITION_TEACH_AREA = 12306;

	/** 老师二级主题推荐区域ID */
	public static final int VIEW_POSITION_TEACH_SUB_AREA = 12307;

	/** 课程表的开始时间和结束时间的设置页面 */
	public static final int VIEW_POSITION_START_END_TIME = 12337;

	/** 课程表的联系方式的设置页面 */
	public static final int VIEW_POSITION_CONTACT = 12338;
	
	/** 设置课程的班级时间页面 */
	public static final int VIEW_POSITION_COURSE_CLASS_TIME_SET = 12339;

	/** 我的课程表的编辑页面 */
	public static final int VIEW_POSITION_MINE_COURSE_TIME_SET = 24578;

	/** 我的视频信息 */
	public static final int VIEW_POSITION_MINE_VIDEO = 12309;
	
	/** 课程学生列表 */
	public static final int VIEW_POSITION_COURSE_STUDENT_LIST = 12352;
}
