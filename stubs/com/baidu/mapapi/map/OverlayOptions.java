// Stand-in for the Baidu map SDK (not served by any registry), with only the members the project calls.
package com.baidu.mapapi.map;

/**
 * Description of something drawn over the map.
 */
public abstract class OverlayOptions {
}
