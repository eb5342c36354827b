/*
 * Response envelope whose typed result is SearchStudentResponseResult for the student search.
 */
package com.garlavan.mopen.student.model;

import com.garlavan.mopen.model.MOpenResponse;

public class SearchStudentResponse extends MOpenResponse<SearchStudentResponseResult> {
}
