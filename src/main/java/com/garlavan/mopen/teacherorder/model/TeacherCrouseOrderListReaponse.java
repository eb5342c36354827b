/*
 * Typed response whose result body is a TeacherCrouseOrderListReaponseResult.
 */
package com.garlavan.mopen.teacherorder.model;

import com.garlavan.mopen.model.MOpenResponse;

public class TeacherCrouseOrderListReaponse extends MOpenResponse<TeacherCrouseOrderListReaponseResult> {
}
