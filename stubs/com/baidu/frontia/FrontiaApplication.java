// Stand-in for the Baidu Frontia SDK (not served by any registry), with only the members the project calls.
package com.baidu.frontia;

import android.app.Application;

/**
 * Application base class of the Frontia SDK; the stand-in adds nothing to Application.
 */
public class FrontiaApplication extends Application {
}
