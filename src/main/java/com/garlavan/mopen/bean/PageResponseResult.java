package com.garlavan.mopen.bean;

import com.garlavan.mopen.model.BasePageResponseResult;

/**
 * Data of a paged list, with the page and page count of BasePageResponseResult.
 */
public class PageResponseResult extends BasePageResponseResult {
}
