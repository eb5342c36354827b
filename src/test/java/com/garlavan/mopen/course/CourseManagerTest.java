/*
 * Checks that CourseManager's one-to-one courses and class courses appear in their lists once
 * added, and that the lists reflect a later delete or rename. Both tests run as the 13800000001
 * teacher, logged in before each test. Courses are found again by name through the list calls
 * instead of being taken from the add results.
 */
package com.garlavan.mopen.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garlavan.mopen.ManagerTestBase;
import com.garlavan.mopen.course.model.AddClassCourseRequestPara;
import com.garlavan.mopen.course.model.AddOne2OneCourseRequestPara;
import com.garlavan.mopen.course.model.BaseCourseInfoBean;
import com.garlavan.mopen.course.model.ClassCourseInfoBean;
import com.garlavan.mopen.course.model.ClassCourseListResponseResult;
import com.garlavan.mopen.course.model.ModifyClassCourseRequestPara;
import com.garlavan.mopen.course.model.OneCourseInfoResultBean;
import com.garlavan.mopen.course.model.OneCourseListRequestPara;
import com.garlavan.mopen.course.model.OneCourseListResponseResult;
import com.garlavan.mopen.course.model.OneCourseResponseResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseManagerTest extends ManagerTestBase {

	private final CourseManager manager = CourseManager.getInstance();

	@Before
	public void loginTeacher() {
		login("13800000001", "123456").ok();
	}

	/**
	 * Scans the default one-to-one course list for the first entry with this service name. It
	 * returns null when nothing matches, and the delete check relies on that null.
	 */
	private OneCourseInfoResultBean oneCourse(String serviceName) {
		Result<OneCourseListResponseResult> r = new Result<OneCourseListResponseResult>();
		manager.getOneCourseList(new OneCourseListRequestPara(), r);
		for (OneCourseInfoResultBean c : r.ok().getOnecourselist()) {
			if (serviceName.equals(c.getService_name())) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Does the same lookup for class courses, matching on course name against the schedule course
	 * list.
	 */
	private ClassCourseInfoBean classCourse(String name) {
		Result<ClassCourseListResponseResult> r = new Result<ClassCourseListResponseResult>();
		manager.getClassCourseList(new OneCourseListRequestPara(), r);
		for (ClassCourseInfoBean c : r.ok().getSchedulecourselist()) {
			if (name.equals(c.getCourse_name())) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void addedOneToOneCourseIsListedUntilDeleted() {
		BaseCourseInfoBean bean = new BaseCourseInfoBean();
		bean.setService_name("物理");
		bean.setReale_price("180");
		AddOne2OneCourseRequestPara para = new AddOne2OneCourseRequestPara();
		para.setPostfile(bean);
		Result<OneCourseResponseResult> add = new Result<OneCourseResponseResult>();
		manager.addOne2OneCourse(para, add);
		add.ok();
		OneCourseInfoResultBean added = oneCourse("物理");
		assertEquals("180", added.getReale_price());
		Result<Object> del = new Result<Object>();
		// Deletes by the id read back from the list, so the add result never has to carry an id.
		manager.delOne2OneCourse(added.getId(), del);
		del.ok();
		assertNull(oneCourse("物理"));
	}

	@Test
	public void publishedClassCourseIsListedWithItsChange() {
		ClassCourseInfoBean bean = new ClassCourseInfoBean();
		bean.setCourse_name("高一物理班");
		AddClassCourseRequestPara para = new AddClassCourseRequestPara();
		para.setPostfile(bean);
		Result<OneCourseResponseResult> add = new Result<OneCourseResponseResult>();
		manager.addClassCourse(para, add);
		add.ok();
		ClassCourseInfoBean added = classCourse("高一物理班");
		// The bean that was sent to add is renamed and sent again as the change. The modify
		// request therefore carries the new name together with the id found under the old name.
		bean.setCourse_name("高一物理冲刺班");
		ModifyClassCourseRequestPara modify = new ModifyClassCourseRequestPara();
		modify.setCourseid(added.getId());
		modify.setPostfile(bean);
		Result<OneCourseResponseResult> change = new Result<OneCourseResponseResult>();
		manager.modifyClassCourse(modify, change);
		change.ok();
		// Taken together, these two checks show that the listed course took the new name: the old
		// name is no longer found and the new one is.
		assertNull(classCourse("高一物理班"));
		assertNotNull(classCourse("高一物理冲刺班"));
	}
}
