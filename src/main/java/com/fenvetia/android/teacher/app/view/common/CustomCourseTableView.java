/*
 * Turns a 7-by-3 grid of TextView cells, found among this table's inflated children, into a weekly
 * course timetable. Each row is a day from Monday to Sunday, and each column is a time slot.
 * onFinishInflate binds the cells and tags each one with its slot. After that, initData copies a
 * ClassCourseWeekendBean into the cells, getCourseWeekendBean reads the cells back into a new
 * bean, and setOnItemClickListener sends every cell's click to one listener. The three public
 * methods use the bound fields, so they only work after inflation has finished; before that, every
 * field is null.
 */
package com.fenvetia.android.teacher.app.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvifen.android.teacher.R;
import com.fenvetia.android.app.constant.TimeType;
import com.fenvetia.android.tools.EditTextUtil;
import com.garlavan.mopen.course.model.ClassCourseWeekendBean;
import com.garlavan.mopen.course.model.ClassWeekendItemBean;

/**
 * Works only when inflated from a layout that contains all 21 cell ids, because the cells are
 * looked up by id rather than created here.
 */
public class CustomCourseTableView extends TableLayout {
	public CustomCourseTableView(Context context) {
		super(context);
	}

	public CustomCourseTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * Cells are named courseClassT<day><slot>: day 1 is Monday through 7 Sunday, slot 1 is the
	 * morning, slot 2 the afternoon and slot 3 the evening/noon column.
	 */
	private TextView courseClassT11;
	
	private TextView courseClassT12;
	
	private TextView courseClassT13;
	
	private TextView courseClassT21;
	
	private TextView courseClassT22;
	
	private TextView courseClassT23;
	
	private TextView courseClassT31;
	
	private TextView courseClassT32;
	
	private TextView courseClassT33;
	
	private TextView courseClassT41;
	
	private TextView courseClassT42;
	
	private TextView courseClassT43;
	
	private TextView courseClassT51;
	
	private TextView courseClassT52;
	
	private TextView courseClassT53;
	
	private TextView courseClassT61;
	
	private TextView courseClassT62;
	
	private TextView courseClassT63;
	
	private TextView courseClassT71;
	
	private TextView courseClassT72;
	
	private TextView courseClassT73;

	@Override
	protected void onFinishInflate() {
		// findViewById searches this table's own subtree, so a missing id leaves the field null
		// and the setTag calls below throw a NullPointerException.
		this.courseClassT11 = (TextView) this.findViewById(R.id.courseClassT11);
		this.courseClassT12 = (TextView) this.findViewById(R.id.courseClassT12);
		this.courseClassT13 = (TextView) this.findViewById(R.id.courseClassT13);
		
		this.courseClassT21 = (TextView) this.findViewById(R.id.courseClassT21);
		this.courseClassT22 = (TextView) this.findViewById(R.id.courseClassT22);
		this.courseClassT23 = (TextView) this.findViewById(R.id.courseClassT23);

		this.courseClassT31 = (TextView) this.findViewById(R.id.courseClassT31);
		this.courseClassT32 = (TextView) this.findViewById(R.id.courseClassT32);
		this.courseClassT33 = (TextView) this.findViewById(R.id.courseClassT33);
		
		this.courseClassT41 = (TextView) this.findViewById(R.id.courseClassT41);
		this.courseClassT42 = (TextView) this.findViewById(R.id.courseClassT42);
		this.courseClassT43 = (TextView) this.findViewById(R.id.courseClassT43);
		
		this.courseClassT51 = (TextView) this.findViewById(R.id.courseClassT51);
		this.courseClassT52 = (TextView) this.findViewById(R.id.courseClassT52);
		this.courseClassT53 = (TextView) this.findViewById(R.id.courseClassT53);

		this.courseClassT61 = (TextView) this.findViewById(R.id.courseClassT61);
		this.courseClassT62 = (TextView) this.findViewById(R.id.courseClassT62);
		this.courseClassT63 = (TextView) this.findViewById(R.id.courseClassT63);
		
		this.courseClassT71 = (TextView) this.findViewById(R.id.courseClassT71);
		this.courseClassT72 = (TextView) this.findViewById(R.id.courseClassT72);
		this.courseClassT73 = (TextView) this.findViewById(R.id.courseClassT73);
		
		// The TimeType tag lets the single shared click listener tell the slot of a clicked cell
		// from v.getTag() without checking all 21 ids.
		this.courseClassT11.setTag(TimeType.AM);
		this.courseClassT21.setTag(TimeType.AM);
		this.courseClassT31.setTag(TimeType.AM);
		this.courseClassT41.setTag(TimeType.AM);
		this.courseClassT51.setTag(TimeType.AM);
		this.courseClassT61.setTag(TimeType.AM);
		this.courseClassT71.setTag(TimeType.AM);
		
		// The second cell of each day is tagged PM.
		this.courseClassT12.setTag(TimeType.PM);
		this.courseClassT22.setTag(TimeType.PM);
		this.courseClassT32.setTag(TimeType.PM);
		this.courseClassT42.setTag(TimeType.PM);
		this.courseClassT52.setTag(TimeType.PM);
		this.courseClassT62.setTag(TimeType.PM);
		this.courseClassT72.setTag(TimeType.PM);

		// The third cell of each day is tagged EVENING, and initData and getCourseWeekendBean pair
		// it with the item's noon field.
		this.courseClassT13.setTag(TimeType.EVENING);
		this.courseClassT23.setTag(TimeType.EVENING);
		this.courseClassT33.setTag(TimeType.EVENING);
		this.courseClassT43.setTag(TimeType.EVENING);
		this.courseClassT53.setTag(TimeType.EVENING);
		this.courseClassT63.setTag(TimeType.EVENING);
		this.courseClassT73.setTag(TimeType.EVENING);
		// Calls super only after the fields are bound and tagged.
		super.onFinishInflate();
	}
	
	/**
	 * 填充内容数据
	 * @param bean
	 */
	public void initData(ClassCourseWeekendBean bean) {
		
		// Needs bean and all seven of its day items to be non-null, because each getter result is
		// dereferenced without a check.
		this.courseClassT11.setText(bean.getMon().getAm());
		this.courseClassT12.setText(bean.getMon().getPm());
		// Third column: the noon value.
		this.courseClassT13.setText(bean.getMon().getNoon());
		
		this.courseClassT21.setText(bean.getTues().getAm());
		this.courseClassT22.setText(bean.getTues().getPm());
		this.courseClassT23.setText(bean.getTues().getNoon());
		
		this.courseClassT31.setText(bean.getWed().getAm());
		this.courseClassT32.setText(bean.getWed().getPm());
		this.courseClassT33.setText(bean.getWed().getNoon());
		
		this.courseClassT41.setText(bean.getThur().getAm());
		this.courseClassT42.setText(bean.getThur().getPm());
		this.courseClassT43.setText(bean.getThur().getNoon());
		
		this.courseClassT51.setText(bean.getFri().getAm());
		this.courseClassT52.setText(bean.getFri().getPm());
		this.courseClassT53.setText(bean.getFri().getNoon());
		
		this.courseClassT61.setText(bean.getSat().getAm());
		this.courseClassT62.setText(bean.getSat().getPm());
		this.courseClassT63.setText(bean.getSat().getNoon());
		
		// Sunday goes into row 7.
		this.courseClassT71.setText(bean.getSun().getAm());
		this.courseClassT72.setText(bean.getSun().getPm());
		this.courseClassT73.setText(bean.getSun().getNoon());
		
	}
	
	/**
	 * Builds a new bean on every call, so the caller owns the result and later edits to the cells
	 * do not reach it. For example, after initData, a cell edited to " Math " is read back as
	 * whatever EditTextUtil.getTrimText returns for it, and that value is stored in the matching
	 * am, pm or noon field.
	 */
	public ClassCourseWeekendBean getCourseWeekendBean() {
		ClassCourseWeekendBean weekendBean = new ClassCourseWeekendBean();
		ClassWeekendItemBean monBean = new ClassWeekendItemBean();
		// Row 1 becomes the Monday item: the first cell goes to am, the second to pm and the third
		// to noon.
		monBean.setAm(EditTextUtil.getTrimText(this.courseClassT11));
		monBean.setPm(EditTextUtil.getTrimText(this.courseClassT12));
		monBean.setNoon(EditTextUtil.getTrimText(this.courseClassT13));
		weekendBean.setMon(monBean);
		ClassWeekendItemBean tuesBean = new ClassWeekendItemBean();
		tuesBean.setAm(EditTextUtil.getTrimText(this.courseClassT21));
		tuesBean.setPm(EditTextUtil.getTrimText(this.courseClassT22));
		tuesBean.setNoon(EditTextUtil.getTrimText(this.courseClassT23));
		weekendBean.setTues(tuesBean);
		ClassWeekendItemBean wedBean = new ClassWeekendItemBean();
		wedBean.setAm(EditTextUtil.getTrimText(this.courseClassT31));
		wedBean.setPm(EditTextUtil.getTrimText(this.courseClassT32));
		wedBean.setNoon(EditTextUtil.getTrimText(this.courseClassT33));
		weekendBean.setWed(wedBean);
		ClassWeekendItemBean thurBean = new ClassWeekendItemBean();
		thurBean.setAm(EditTextUtil.getTrimText(this.courseClassT41));
		thurBean.setPm(EditTextUtil.getTrimText(this.courseClassT42));
		thurBean.setNoon(EditTextUtil.getTrimText(this.courseClassT43));
		weekendBean.setThur(thurBean);
		ClassWeekendItemBean friBean = new ClassWeekendItemBean();
		friBean.setAm(EditTextUtil.getTrimText(this.courseClassT51));
		friBean.setPm(EditTextUtil.getTrimText(this.courseClassT52));
		friBean.setNoon(EditTextUtil.getTrimText(this.courseClassT53));
		weekendBean.setFri(friBean);
		ClassWeekendItemBean satBean = new ClassWeekendItemBean();
		satBean.setAm(EditTextUtil.getTrimText(this.courseClassT61));
		satBean.setPm(EditTextUtil.getTrimText(this.courseClassT62));
		satBean.setNoon(EditTextUtil.getTrimText(this.courseClassT63));
		weekendBean.setSat(satBean);
		ClassWeekendItemBean sunBean = new ClassWeekendItemBean();
		sunBean.setAm(EditTextUtil.getTrimText(this.courseClassT71));
		sunBean.setPm(EditTextUtil.getTrimText(this.courseClassT72));
		sunBean.setNoon(EditTextUtil.getTrimText(this.courseClassT73));
		weekendBean.setSun(sunBean);
		// All seven day items are always set, so none is null even when every cell is empty.
		return weekendBean;
	}
	
	/**
	 * Installs one listener on all 21 cells and replaces any listener set before. The listener can
	 * tell the cells apart by view id, or by the TimeType tag set during inflation.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		this.courseClassT11.setOnClickListener(listener);
		this.courseClassT12.setOnClickListener(listener);
		this.courseClassT13.setOnClickListener(listener);
		
		this.courseClassT21.setOnClickListener(listener);
		this.courseClassT22.setOnClickListener(listener);
		this.courseClassT23.setOnClickListener(listener);
		
		this.courseClassT31.setOnClickListener(listener);
		this.courseClassT32.setOnClickListener(listener);
		this.courseClassT33.setOnClickListener(listener);
		
		this.courseClassT41.setOnClickListener(listener);
		this.courseClassT42.setOnClickListener(listener);
		this.courseClassT43.setOnClickListener(listener);
		
		this.courseClassT51.setOnClickListener(listener);
		this.courseClassT52.setOnClickListener(listener);
		this.courseClassT53.setOnClickListener(listener);
		
		this.courseClassT61.setOnClickListener(listener);
		this.courseClassT62.setOnClickListener(listener);
		this.courseClassT63.setOnClickListener(listener);
		
		this.courseClassT71.setOnClickListener(listener);
		this.courseClassT72.setOnClickListener(listener);
		this.courseClassT73.setOnClickListener(listener);
	}
}
