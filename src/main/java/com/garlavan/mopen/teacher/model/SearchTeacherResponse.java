/*
 * Typed reply for the teacher search, carrying a SearchTeacherResponseResult payload.
 */
package com.garlavan.mopen.teacher.model;

import com.garlavan.mopen.model.MOpenResponse;

public class SearchTeacherResponse extends MOpenResponse<SearchTeacherResponseResult> {
}
