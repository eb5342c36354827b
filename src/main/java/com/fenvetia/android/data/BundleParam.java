package com.fenvetia.android.data;

/**
 * Bundle类传递用到的参数定义
 */
public class BundleParam {

    /**
     * 查询课程类型
     */
    public final static String VIEW_TYPE = "view_type";
    /**
     * 页面标识 用于保存：记录页面关联的 跳转值码
     */
    public final static String VIEW_POSITION = "view_position";
    /**
     * 标题
     */
    public final static String TITLE = "title";
    /**
     * 老师的数据
     */
    public final static String TEACHER_BEAN = "teacher_bean";
    /**
     * 课程的id
     */
    public final static String COURSE_ID_TAG = "courseid";

    /**
     * h5网页
     */
    public final static String WEB_URL = "webUrl";
    /**
     * 图片的地址
     */
    public final static String PIC_URL = "picUrl";
    /**
     * 数据列表
     */
    public final static String DATA_LSIT = "dataList";
    /**
     * 单一选的 索引标志 和值
     */
    public final static String SELECT_ITEM_POSITION = "selectItemPosition";
    /**
     *  选中了那一项显示
     */
    public final static String SELECT_ITEM = "selectItem";
    /**
     *
     * 多条件选择
     */
    public final static String MULTI_CHOOSE = "multiChoose";
    /**
     * 字符串列表的数据
     */
    public final static String STRING_LIST_DATA = "stringListData";
    /**
     *     返回刷新页面的状态
     */
    public final static String BACK_REFRESH_STATE = "backRefreshState";
    /**
     *  视图 获取用户ID的 参数
     */
    public final static String PARAM_UID = "param_uid";
    /**
     * 返回页面的名称处理
     */
    public final static String BACK_PAGE_POSITION = "backPagePosition";
}
