/*
 * Empty result type; collection replies carry nothing beyond what MOpenResult holds.
 */
package com.garlavan.mopen.collection.model;

import com.garlavan.mopen.model.MOpenResult;

public class CollectionResponseResult extends MOpenResult {

}
