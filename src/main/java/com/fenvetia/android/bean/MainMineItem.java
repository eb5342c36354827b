/*
 * Describes rows of a personal-page menu, each with an icon resource, a label, an ItemType and an
 * extra info string. It also builds three preset menus, for students, private teachers and agents,
 * reading labels and icons from ItemType constants to fill their rows. The student menu lives in a
 * static list shared by the whole process. The teacher and agent menus are instance fields, so
 * each MainMineItem object builds and keeps its own copy on first request.
 */
package com.fenvetia.android.bean;

import com.garlavan.android.R;

import java.util.ArrayList;
import java.util.List;

public class MainMineItem {


    private String mInfo;

    /**
     * Every constructor without an info argument sets mInfo to "", so getmInfo does not start out
     * null; only the four-argument form or setmInfo can store null.
     */
    public MainMineItem() {
        mInfo = "";
    }

    public MainMineItem(int iconResId, String name) {
        this.iconResId = iconResId;
        this.name = name;
        mInfo = "";
    }

    public MainMineItem(int iconResId, String name, ItemType itemType) {
        this.iconResId = iconResId;
        this.name = name;
        this.itemType = itemType;
        mInfo = "";
    }

    public MainMineItem(int iconResId, String name, ItemType itemType, String mInfo) {
        this.iconResId = iconResId;
        this.name = name;
        this.itemType = itemType;
        this.mInfo = mInfo;
    }

    public String getmInfo() {
        return mInfo;
    }

    public void setmInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    /**
     * 学生模块
     */
    private static List<MainMineItem> stuMainItems = new ArrayList<MainMineItem>();
    /**
     * 老师模块
     */
    private List<MainMineItem> teacherMainItems = new ArrayList<>();
    /**
     * 经纪人模块
     */
    private List<MainMineItem> agentMainItems = new ArrayList<>();

    /**
     * Each constant marks a row kind. The three-argument ones also fix a label, an icon id and a
     * page number, read back through the getters; the rest get null, 0 and 0 from the empty
     * constructor.
     */
    public enum ItemType {
        ITEM_HEADER,
        ITEM_MAIN,
        ITEM_DETAIL,
        ITEM_ORDER("我的订单", -1, 0x9014),
        ITEM_TEACHER("我的老师", -1, 0x9015),
        ITEM_CONCERN("我的关注", -1, 0x9016),
        ITEM_FAVORITE("我的收藏", -1, 0x9017),
        ITEM_EMPTY,
        ITEM_INFO,
        ITEM_INTEGRAL,
        ITEM_CREDIT,
        ITEM_EVENT("我的活动", R.drawable.icon_home_attention_normal, 0x9122),//经纪人
        ITEM_COURSE("我的课表", R.drawable.icon_home_collection_normal, 0x9123),
        ITEM_GALLERY("相册展示", R.drawable.icon_home_photos_normal, 0x9006),
        ITEM_SETTING("设置", -1, 0x3007),
        ITEM_BASEDATA("基础资料", R.drawable.icon_home_homepage_normal, 0x9020),//对应页面的类型
        ITEM_PWD("修改密码", -1, 0x9024),
        ITEM_AUTH("身份认证", R.drawable.icon_home_data_normal, 0x9022),
        ITEM_COURSE_INFO("课程信息",R.drawable.icon_home_order_form_normal,0x9023);

        private String name;
        private int resId;
        private int pageIndex;

        ItemType(String name, int resId, int pageIndex) {
            this.name = name;
            this.resId = resId;
            this.pageIndex = pageIndex;
        }

        ItemType() {

        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }


    /**
     * Tells the view which kind of row this is, e.g. ITEM_EMPTY for the spacer rows.
     */
    private ItemType itemType;
    /**
     * 图标id
     */
    private int iconResId;
    /**
     * 名称
     */
    private String name;

    /**
     * Fills the shared static list on the first call only, detected by isEmpty, then returns the
     * same list every time; if a caller clears it, the next call rebuilds all seven rows. Labels
     * and icons come from ItemType where the constant holds a usable icon: ITEM_BASEDATA gives
     * "基础资料" with icon_home_homepage_normal. ITEM_ORDER's constant holds -1, so its icon is passed
     * in directly.
     */
    public static List<MainMineItem> getStudentMineList() {
        if (stuMainItems.isEmpty()) {
            stuMainItems.add(new MainMineItem(ItemType.ITEM_BASEDATA.getResId(), ItemType.ITEM_BASEDATA.getName(), ItemType.ITEM_BASEDATA));
            stuMainItems.add(new MainMineItem(ItemType.ITEM_AUTH.getResId(), ItemType.ITEM_AUTH.getName(), ItemType.ITEM_AUTH));
            stuMainItems.add(new MainMineItem(R.drawable.icon_home_order_form_normal, "我的订单", ItemType.ITEM_ORDER));
            stuMainItems.add(new MainMineItem(R.drawable.icon_home_attention_normal, "我的关注", ItemType.ITEM_CONCERN));
            stuMainItems.add(new MainMineItem(R.drawable.icon_home_collection_normal, "我的收藏", ItemType.ITEM_FAVORITE));
            // A spacer row, with icon 0 and the name "span", that separates the menu from the
            // settings row.
            stuMainItems.add(new MainMineItem(0, "span", ItemType.ITEM_EMPTY));
            // ITEM_SETTING's constant has icon -1, so the icon is given here while the label still
            // comes from the constant.
            stuMainItems.add(new MainMineItem(R.drawable.icon_home_news_normal, ItemType.ITEM_SETTING.getName(), ItemType.ITEM_SETTING));
        }
        return stuMainItems;
    }

    /**
     * Uses the same lazy fill as the student menu, but the list belongs to this object, so two
     * MainMineItem instances each build their own seven rows.
     */
    public List<MainMineItem> getPriateTeacherMineList() {
        if (teacherMainItems.isEmpty()) {
            teacherMainItems.add(new MainMineItem(ItemType.ITEM_BASEDATA.getResId(), ItemType.ITEM_BASEDATA.getName(), ItemType.ITEM_BASEDATA));
            teacherMainItems.add(new MainMineItem(ItemType.ITEM_AUTH.getResId(), ItemType.ITEM_AUTH.getName(), ItemType.ITEM_AUTH));
            teacherMainItems.add(new MainMineItem(ItemType.ITEM_COURSE_INFO.getResId(), ItemType.ITEM_COURSE_INFO.getName(), ItemType.ITEM_COURSE_INFO));
            teacherMainItems.add(new MainMineItem(ItemType.ITEM_COURSE.getResId(), "我的课表", ItemType.ITEM_COURSE));
            teacherMainItems.add(new MainMineItem(ItemType.ITEM_GALLERY.getResId(), "相册展示", ItemType.ITEM_GALLERY));
            teacherMainItems.add(new MainMineItem(0, "span", ItemType.ITEM_EMPTY));
            teacherMainItems.add(new MainMineItem(R.drawable.icon_home_news_normal, ItemType.ITEM_SETTING.getName(), ItemType.ITEM_SETTING));
        }
        return teacherMainItems;
    }

    /**
     * Builds the agent menu the same way; it differs from the teacher menu only in the third row,
     * ITEM_EVENT in place of ITEM_COURSE_INFO.
     */
    public List<MainMineItem> getAgentMineList() {
        if (agentMainItems.isEmpty()) {
            agentMainItems.add(new MainMineItem(ItemType.ITEM_BASEDATA.getResId(), ItemType.ITEM_BASEDATA.getName(), ItemType.ITEM_BASEDATA));
            agentMainItems.add(new MainMineItem(ItemType.ITEM_AUTH.getResId(), ItemType.ITEM_AUTH.getName(), ItemType.ITEM_AUTH));
            agentMainItems.add(new MainMineItem(R.drawable.icon_home_attention_normal, "我的活动", ItemType.ITEM_EVENT));
            agentMainItems.add(new MainMineItem(ItemType.ITEM_COURSE.getResId(), "我的课表", ItemType.ITEM_COURSE));
            agentMainItems.add(new MainMineItem(ItemType.ITEM_GALLERY.getResId(), "相册展示", ItemType.ITEM_GALLERY));
            agentMainItems.add(new MainMineItem(0, "span", ItemType.ITEM_EMPTY));
            agentMainItems.add(new MainMineItem(R.drawable.icon_home_news_normal, ItemType.ITEM_SETTING.getName(), ItemType.ITEM_SETTING));
        }
        return agentMainItems;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
