/*
 * Drives TeacherOrderManager's order steps and CommentManager's rating as the 13800000001 teacher,
 * logged in before each test. Each change is checked by listing the orders again. An order id
 * moves between the private lists by type, and a refused step must leave the order where the last
 * accepted step put it. A stored comment is read back through CreditManager for the user it rated.
 */
package com.garlavan.mopen.teacherorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlavan.mopen.ManagerTestBase;
import com.garlavan.mopen.comment.CommentManager;
import com.garlavan.mopen.comment.model.CommentAddRequestPara;
import com.garlavan.mopen.comment.model.CommentBean;
import com.garlavan.mopen.comment.model.CommentResponseResult;
import com.garlavan.mopen.credit.CreditManager;
import com.garlavan.mopen.credit.model.CreditListRequestPara;
import com.garlavan.mopen.credit.model.CreditListResponseResult;
import com.garlavan.mopen.teacherorder.model.TeacherCrouseOrderListReaponseResult;
import com.garlavan.mopen.teacherorder.model.TeacherOrderListResponsePrivateResult;
import com.garlavan.mopen.teacherorder.model.TeacherOrderOperateResponseResult;
import com.garlavan.mopen.teacherorder.model.bean.CourseOrderBean;
import com.garlavan.mopen.teacherorder.model.bean.PrivateOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherOrderManagerTest extends ManagerTestBase {

	private final TeacherOrderManager manager = TeacherOrderManager.getInstance();

	@Before
	public void loginTeacher() {
		login("13800000001", "123456").ok();
	}

	/**
	 * Collects the ids on page 1 of the private orders of one type, so a test can check which list
	 * an order is in.
	 */
	private List<String> privateOrders(int type) {
		Result<TeacherOrderListResponsePrivateResult> r = new Result<TeacherOrderListResponsePrivateResult>();
		manager.getTeacherPrivateOrderList(1, type, r);
		List<String> ids = new ArrayList<String>();
		for (PrivateOrderBean o : r.ok().getOrderlist()) {
			ids.add(o.getId());
		}
		return ids;
	}

	@Test
	public void acceptedOrderMovesOnAndARefusedStepChangesNothing() {
		assertTrue(privateOrders(TeacherOrderManager.PRIVATE_TYPE_BE_CONFIRMED).contains("5002"));
		Result<TeacherOrderOperateResponseResult> confirm = new Result<TeacherOrderOperateResponseResult>();
		manager.confirmTeacherOrder("5002", 2, confirm);
		assertEquals("2", confirm.ok().getOrderinfo().getOperate_status());
		Result<TeacherOrderOperateResponseResult> cancel = new Result<TeacherOrderOperateResponseResult>();
		// Cancelling with 2 right after the confirm is refused. The list checks below show that
		// the order is placed only as the confirm left it: out of the be-confirmed list and into
		// the teaching list.
		manager.cancelTeacherOrder("5002", 2, cancel);
		cancel.refused();
		assertFalse(privateOrders(TeacherOrderManager.PRIVATE_TYPE_BE_CONFIRMED).contains("5002"));
		assertTrue(privateOrders(TeacherOrderManager.PRIVATE_TYPE_TEACHING).contains("5002"));

		Result<TeacherOrderOperateResponseResult> refuse = new Result<TeacherOrderOperateResponseResult>();
		// Cancelling the other order, 5001, with 1 is accepted and reports operate status 4,
		// unlike the refused cancel of 5002.
		manager.cancelTeacherOrder("5001", 1, refuse);
		assertEquals("4", refuse.ok().getOrderinfo().getOperate_status());
	}

	@Test
	public void classCourseOrderStartsWithItsStudents() {
		Result<TeacherCrouseOrderListReaponseResult> waiting = new Result<TeacherCrouseOrderListReaponseResult>();
		// With 0 as the first argument, the list must start with course 4001 holding 2 students.
		// After the start below, the same query with 2 must return two courses.
		manager.getTeacherCrouseClassOrderList(0, 1, waiting);
		CourseOrderBean course = waiting.ok().getSchedulecourselist().get(0);
		assertEquals("4001", course.getId());
		assertEquals("2", course.getReal_counts());
		Result<TeacherOrderOperateResponseResult> start = new Result<TeacherOrderOperateResponseResult>();
		// Starting a class course uses the same confirm call as private orders, passing the course
		// id and 3. It reports its status in courseinfo instead of orderinfo.
		manager.confirmTeacherOrder("4001", 3, start);
		assertEquals("2", start.ok().getCourseinfo().getOperate_status());
		Result<TeacherCrouseOrderListReaponseResult> started = new Result<TeacherCrouseOrderListReaponseResult>();
		manager.getTeacherCrouseClassOrderList(2, 1, started);
		assertEquals(2, started.ok().getSchedulecourselist().size());
	}

	@Test
	public void commentOnAFinishedOrderIsStoredOnce() {
		CommentBean bean = new CommentBean();
		bean.setTo_id("2003");
		bean.setCourse_type("1");
		bean.setCourse_id("3001");
		bean.setCourseorder_id("5004");
		bean.setComment("作业完成得很认真");
		bean.setComment_point1("5");
		CommentAddRequestPara para = new CommentAddRequestPara();
		// para is sent twice unchanged, so the second call is an exact repeat and must be refused
		// with 已经评价.
		para.setPostfile(bean);
		Result<CommentResponseResult> first = new Result<CommentResponseResult>();
		CommentManager.getInstance().sendCommend(para, first);
		first.ok();
		Result<CommentResponseResult> again = new Result<CommentResponseResult>();
		CommentManager.getInstance().sendCommend(para, again);
		assertTrue(again.refused().contains("已经评价"));

		CreditListRequestPara list = new CreditListRequestPara();
		list.setUid("2003");
		Result<CreditListResponseResult> credit = new Result<CreditListResponseResult>();
		CreditManager.getInstance().getCreditList(list, credit);
		// This type is fully qualified because the credit model has its own CommentBean, separate
		// from the comment model's CommentBean imported above. The stored entry carries the text
		// that was sent and the name 王芳, which LoginManagerTest expects for the account that wrote
		// it.
		com.garlavan.mopen.credit.model.CommentBean stored = credit.ok().getCommentlist().get(0);
		assertEquals("作业完成得很认真", stored.getComment());
		assertEquals("王芳", stored.getUser_name());
	}
}
