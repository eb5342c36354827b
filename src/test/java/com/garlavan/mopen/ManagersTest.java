/*
 * Tests the activity, attention, feedback, help and student managers, using the login helper and
 * Result holders inherited from ManagerTestBase. Each call gets a fresh Result, which is then read
 * with ok() when the call must succeed or refused() when it must be turned away. ok() hands back
 * the response data, and some later lines read that same response again through the data field.
 * The help test runs with no one logged in, and the attention test switches accounts and logs out
 * partway through.
 */
package com.garlavan.mopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlavan.mopen.activity.ActivityManager;
import com.garlavan.mopen.activity.model.ActivityBean;
import com.garlavan.mopen.activity.model.ActivityDetailResponseResult;
import com.garlavan.mopen.activity.model.ActivityRequestPara;
import com.garlavan.mopen.activity.model.ActivityResponseResult;
import com.garlavan.mopen.activity.model.PublicActivityDetailRequestPara;
import com.garlavan.mopen.attention.AttentionManager;
import com.garlavan.mopen.attention.model.AttentionListResponseResult;
import com.garlavan.mopen.attention.model.AttentionResponseResult;
import com.garlavan.mopen.feedback.FeedbackManager;
import com.garlavan.mopen.feedback.model.FeedbackRequestPara;
import com.garlavan.mopen.feedback.model.FeedbackResponseResult;
import com.garlavan.mopen.help.HelpManager;
import com.garlavan.mopen.help.model.HelpContentResponseResult;
import com.garlavan.mopen.help.model.HelpListResponseResult;
import com.garlavan.mopen.student.StudentManager;
import com.garlavan.mopen.student.model.CourseStudentResponseResult;
import com.garlavan.mopen.student.model.SearchStudentResponseResult;
import com.garlavan.mopen.student.model.SearchUserRequestPara;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The smaller manager families: activities, attention, feedback, help and students.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest extends ManagerTestBase {

	/**
	 * Counts the activities that the list call returns for a default request. Because ok() must
	 * succeed, a refused list fails the calling test rather than producing a count.
	 */
	private int activities() {
		Result<ActivityResponseResult> r = new Result<ActivityResponseResult>();
		ActivityManager.getInstance().getActivityList(new ActivityRequestPara(), r);
		return r.ok().getEventlist().size();
	}

	@Test
	public void publishedActivityIsListedUntilDeleted() {
		login("13800000001", "123456").ok();
		ActivityBean bean = new ActivityBean();
		bean.setTitle("周末几何讲座");
		Result<ActivityDetailResponseResult> publish = new Result<ActivityDetailResponseResult>();
		ActivityManager.getInstance().publicActivityDetail(new PublicActivityDetailRequestPara(bean), publish);
		publish.ok();
		// Exactly two activities after publishing and one after the delete means the fixture
		// starts with one. Any other activity in the list would break both checks.
		assertEquals(2, activities());
		Result<ActivityDetailResponseResult> del = new Result<ActivityDetailResponseResult>();
		// Deletes by the fixed id 6001, not by an id read from the publish result. The count falls
		// back to one only if 6001 names the activity that was just published.
		ActivityManager.getInstance().delActivityDetail("6001", del);
		del.ok();
		assertEquals(1, activities());
	}

	@Test
	public void followedTeacherIsInTheAttentionList() {
		// LoginManagerTest shows this account being refused as a student account. Its result is
		// left unchecked here, and the follow below must be refused.
		login("13900000001", "123456");
		Result<AttentionResponseResult> follow = new Result<AttentionResponseResult>();
		AttentionManager.getInstance().attention("1002", true, follow);
		follow.refused();
		// After this logout, the anonymous follow must be refused with 请先登录 in its message.
		MOpenManager.logout();
		Result<AttentionResponseResult> anonymous = new Result<AttentionResponseResult>();
		AttentionManager.getInstance().attention("1002", true, anonymous);
		assertTrue(anonymous.refused().contains("请先登录"));
		login("13800000001", "123456").ok();
		Result<AttentionResponseResult> ok = new Result<AttentionResponseResult>();
		AttentionManager.getInstance().attention("1002", true, ok);
		ok.ok();
		Result<AttentionListResponseResult> list = new Result<AttentionListResponseResult>();
		// Page 1 of the followed list must start with uid 1002, the one just followed by the
		// teacher account.
		AttentionManager.getInstance().attentionList(1, list);
		assertEquals("1002", list.ok().getAlllist().get(0).getUid());
	}

	@Test
	public void feedbackNeedsItsText() {
		login("13800000001", "123456").ok();
		Result<FeedbackResponseResult> empty = new Result<FeedbackResponseResult>();
		// A text of a single space must be refused, so a blank text counts as missing, not only an
		// empty one.
		FeedbackManager.getInstance().sendFeeback(new FeedbackRequestPara(false, "1", " "), empty);
		empty.refused();
		Result<FeedbackResponseResult> sent = new Result<FeedbackResponseResult>();
		FeedbackManager.getInstance().sendFeeback(new FeedbackRequestPara(false, "1", "希望增加课表提醒"), sent);
		sent.ok();
	}

	@Test
	public void helpListLeadsToItsContent() {
		// No login precedes these calls, so both help calls must answer an anonymous user.
		Result<HelpListResponseResult> list = new Result<HelpListResponseResult>();
		HelpManager.getInstance().getList(list);
		assertEquals(2, list.ok().getHotlists().size());
		Result<HelpContentResponseResult> content = new Result<HelpContentResponseResult>();
		// list.data is the response that ok() returned above. Index 3 needs at least four view
		// entries, and the content behind that entry's id must mention 验证码.
		HelpManager.getInstance().getContent(list.data.getViewlists().get(3).getId(), content);
		assertTrue(content.ok().getContent().contains("验证码"));
	}

	@Test
	public void studentsAreFoundByKeywordAndByCourse() {
		login("13800000001", "123456").ok();
		SearchUserRequestPara para = new SearchUserRequestPara();
		para.setKeyword("几何");
		Result<SearchStudentResponseResult> search = new Result<SearchStudentResponseResult>();
		StudentManager.getInstance().searchStudent(para, search);
		assertEquals(1, search.ok().getStudentlist().size());
		assertEquals("李明", search.data.getStudentlist().get(0).getNickname());
		Result<CourseStudentResponseResult> course = new Result<CourseStudentResponseResult>();
		// Course 4001 must list two students, which matches the real_counts of 2 that
		// TeacherOrderManagerTest reads for the same course.
		StudentManager.getInstance().getStudentListByCourseId("4001", course);
		assertEquals(2, course.ok().getCourse_student().size());
	}
}
