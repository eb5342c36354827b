package com.fenvetia.android.control;

/**
 * 配置中心
 */
public class CConfigs {

    /**
     * app 调试模式开关
     */
    public static final boolean DEBUG = false;
    /**
     * 软件版本信息
     */
    public static final String SOFT_VERSION = "1.0.0";

    /**
     * 错误找不到ID
     */
    public static final int VIEW_FLAG_NONE = -1;
    /**
     * 无对应页面
     */
    public static final int VIEW_POSITION_NONE = -1;
    /**
     * 地图全局视图
     */
    public static final int VIEW_POSITION_MAP = 100000;
    /**
     * 首页即面板页面
     */
    public static final int VIEW_POSITION_MAIN = 1;
    /**
     * 我的推荐码页面
     */
    public static final int VIEW_POSITION_COMMEND = 65571;
    /**
     *  登录页面
     */
    public static final int VIEW_POSITION_LOGIN = 4096;
    /**
     *  课程列表
     */
    public static final int VIEW_POSITION_COURSE_LIST = 4099;
    /**
     * 城市列表页面
     */
    public static final int VIEW_POSITION_SUPPORT_CITY = 4098;
    /**
     * 过滤筛选页面
     */
    public static final int VIEW_POSITION_FILTER = 4097;
    /**
     * 搜索界面
     */
    public static final int VIEW_POSITION_SEARCH = 4104;
    /**
     *  子课程列表
     */
    public static final int VIEW_POSITION_SUB_COURSE_LIST = 4103;
    /**
     * 个人主页
     */
    public static final int VIEW_POSITION_MINE_MAIN_PAGE = 4105;
    /**
     *    个人信息 区 ：--- 基本资料
     */
    public static final int VIEW_POSITION_MINE_BASE_INFO = 0x00001012;
    /**
     *   个人信息 区:--- 完善资料
     */
    public static final int VIEW_POSITION_MINE_PERSON_CHECKUP = 0x00001013;
    /**
     * 大学列表
     */
    public static final int VIEW_POSITION_EDUCATION_LIST = 0x00001019;
    /**
     *  课程类型 列表
     */
    public static final int VIEW_POSITION_COURSE_TYPE_LIST = 0x00001011;
    /**
     *  课程 形式 列表
     */
    public static final int VIEW_POSITION_TEACH_FORM_LIST = 0x00001010;
    /**
     * 年级 列表
     */
    public static final int VIEW_POSITION_GRADE_LIST = 0x00001004;
    /**
     * 用户类型 列表
     */
    public static final int VIEW_POSITION_USER_TYPE_LIST = 0x00001018;
    /**
     * 搜索老师的  地址输入
     */
    public static final int VIEW_POSITION_MY_POSITION = 0x00001020;
    /**
     *  课程筛选 排序列表
     */
    public static final int VIEW_POSITION_SORT_LIST = 0x00001005;
    /**
     *
     *  性别筛选列表
     */
    public static final int VIEW_POSITION_SEX_LIST = 0x00001006;
    /**
     *  联网 默认页面
     */

    public static final int VIEW_POSITION_WEB_VIEW = 0x00001021;
    /**
     *  班级搜索页面
     */
    public static final int VIEW_POSITION_CLASS_SEARCH = 0x00001025;
    /**
     *  班级编辑页面、创建单一课程页面
     */
    public static final int VIEW_POSITION_MINE_ADD_SINGLE_COURSE = 0x00006001;
    /**
     *  班级编辑页面
     */
    public static final int VIEW_POSITION_CLASS_COURSE_EDIT = 0x00006004;
    /**
     *  动态筛选查询
     */
    public static final int VIEW_POSITION_EVENT_SEARCH = 0x00001024;

    /**
     * 课程详情页
     */
    public static final int VIEW_POSITION_COURSE_DETAIL = 0X00009003;
    /**
     * 老师的 主页面
     */
    public static final int VIEW_POSITION_TEACHER_MAIN = 0X00009002;
    /**
     * 学生主页
     */
    public static final int VIEW_POSITION_STUDENT_MAIN_PAGE = 0X00009121;

    /**
     * 单一的课程详情页
     */
    public static final int VIEW_POSITION_MINE_ONE_COURSE_DETAIL = 0X00009001;
    /**
     * 老师编辑资料中心
     */
    public static final int VIEW_POSITION_MINE_CENTER = 0X00009004;
    /**
     * 我的积分列表页
     */
    public static final int VIEW_POSITION_MINE_CREDIT = 0X00009005;
    /**
     * 获取用户积分列表
     */
    public static final int VIEW_POSITION_USER_CREDIT = 0X00009010;
    /**
     * 我的相册
     */
    public static final int VIEW_POSITION_MINE_GALLERY = 0X00009006;
    /**
     * 我的课时信息
     */
    public static final int VIEW_POSITION_MINE_COURSE_INFO = 0X00009023;
    /**
     * 图片详情页
     */
    public static final int VIEW_POSITION_PHOTO_VIEW = 0X00001022;
    /**
     * 我的积分 积分列表
     */
    public static final int VIEW_POSITION_MINE_INTEGRAL = 0X00009009;
    /**
     * 我的消息
     */
    public static final int VIEW_POSITION_MINE_MESSAGE = 0X00009008;
    /**
     *  学员，课程类型列表界面
     */
    public static final int VIEW_POSITION_COURSE_CLASS_PUBLIC = 0X00003030;
    /**
     *  选择老师的主教科目
     */
    public static final int VIEW_POSITION_TEACH_TYPE = 0X00003011;
    /**
     *  修改姓名
     */
    public static final int VIEW_POSITION_MINE_MODIFY_NAME = 0X00003017;
    /**
     * 忘记密码
     */
    public static final int VIEW_POSITION_MINE_FIND_PWD = 0X00003019;
    /**
     * 用户注册
     */
    public static final int VIEW_POSITION_REGIST = 0X00003027;
    /**
     * 用户信息授权
     */
    public static final int VIEW_POSITION_MINE_IDENTITY_UPLOAD_CARD = 0X00003023;
    /**
     * 设置密码
     */
    public static final int VIEW_POSITION_MINE_SET_PWD = 0X00003021;

    /**
     * 我的活动
     */
    public static final int VIEW_POSITION_MINE_ACTIVITY = 0X00009122;
    /**
     * 活动详情
     */
    public static final int VIEW_POSITION_MINE_ACTIVITY_DETAIL = 0X00009019;
    /**
     * 发布活动
     */
    public static final int VIEW_POSITION_MINE_ACTIVITY_PUBLIC = 0X00009018;

    /**
     * 设置
     */
    public static final int VIEW_POSITION_MINE_SETTING = 0X00003007;
    /**
     * 关于辅导云
     */
    public static final int VIEW_POSITION_ABOUT = 0X00003028;
    /**
     * 求助详情
     */
    public static final int VIEW_POSITION_HELP_DETAIL = 0X00003036;
    /**
     * 求助举报
     */
    public static final int VIEW_POSITION_HELP_REPORT = 0X00003029;
    /**
     * 举报
     */
    public static final int VIEW_POSITION_REPORT = 0X00003034;
    /**
     * 我的关注
     */
    public static final int VIEW_POSITION_MINE_CONCERN = 0X00009016;
    /**
     * 我的收藏
     */
    public static final int VIEW_POSITION_MINE_FAV = 0X00009017;

    /**
     * 我的订单
     */
    public static final int VIEW_POSITION_MINE_MYORDER = 0X00009014;
    /**
     * 关注我的老师
     */
    public static final int VIEW_POSITION_MINE_MYTEACHER = 0X00009015;
    /**
     * 个人信息 个人基本资料
     */
    public static final int VIEW_POSITION_MINE_BASEDATA = 0X00009020;
    /**
     *   安全中心
     */
    public static final int VIEW_POSITION_MINE_PWD_MANAGER = 0X00009021;

    /**
     * 个人信息
     */
    public static final int VIEW_POSITION_MINE_IDENTITY_AUTHENTICATION_MANAGER = 0X00009022;
    /**
     * 我的课程表
     */
    public static final int VIEW_POSITION_MINE_COURSE_TABLE = 0X00009123;
    /**
     *
     * 修改密码
     *
     */
    public static final int VIEW_POSITION_MINE_MODIFY_PWD = 0X00009024;
    /**
     *  家长列表
     */
    public static final int VIEW_POSITION_FIND_FAMILY_LIST = 0X00003040;
    /**
     *  课程的列表
     */
    public static final int VIEW_POSITION_FIND_COURSE_LIST = 0X00003041;
    /**
     *  找一找：活动列表
     */
    public static final int VIEW_POSITION__ACTIVITY_LIST = 0X00003042;
    /**
     *  基础屏幕宽
     */
    public static int WIDTH = 0;
    /**
     * 屏幕基本高
     */
    public static int HEIGHT = 0;
    /**
     * 幻灯片的图片尺寸大小
     */
    public static int[] IMAGE_SLIDE_SIZE = new int[2];
    /**
     * 封面的图片大小
     */
    public static int[] IMAGE_COVER_SIZE = new int[2];
    /**
     * 小封面图片
     */
    public static int[] IMAGE_COVER_SMALL_SIZE = new int[2];
    /**
     * 缩略图图片大小
     */
    public static int[] IMAGE_GALLERY_THUMBNAIL_SIZE = new int[2];

}
