/*
 * Response envelope whose typed result is StartPicResponseResult, the ad configuration entries.
 */
package com.garlavan.mopen.startpic.model;

import com.garlavan.mopen.model.MOpenResponse;

public class StartPicResponse extends MOpenResponse<StartPicResponseResult> {
}
