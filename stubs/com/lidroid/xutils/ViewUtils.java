// Stand-in for xUtils (not served by any registry), with only the members the project calls.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Fills the @ViewInject fields of an object with the views of a parent view.
 */
public class ViewUtils {

	/**
	 * Sets each @ViewInject field of target, in its class and superclasses, to
	 * parent.findViewById(value).
	 */
	public static void inject(Object target, View parent) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, parent.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
