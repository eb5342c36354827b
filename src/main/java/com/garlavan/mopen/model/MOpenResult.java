package com.garlavan.mopen.model;

/**
 * Base of every answer's data, which ConvertToResult parses into a subclass.
 */
public class MOpenResult {
}
