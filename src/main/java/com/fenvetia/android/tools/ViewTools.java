/*
 * Sets fixed sizes on views from size arrays in CConfigs and formats timestamps and names for
 * display. Each resize method writes index 0 as width and index 1 as height into the view's
 * existing layout params, then reassigns them so the change takes effect. The text helpers return
 * an empty string or a placeholder when the input is not usable.
 */
package com.fenvetia.android.tools;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvetia.android.control.CConfigs;
import com.garlavan.frame.util.DateTimeUtil;

public class ViewTools
{

	public static void resizeSlideImageSize16_9(View view)
	{
		// The view must already have layout params, as from inflation or being added to a parent;
		// getLayoutParams returns null otherwise.
		ViewGroup.LayoutParams layout = view.getLayoutParams();

		layout.width = CConfigs.IMAGE_SLIDE_SIZE[0];
		layout.height = CConfigs.IMAGE_SLIDE_SIZE[1];

		view.setLayoutParams(layout);
	}
	
	public static void resizeCoverImageSize16_9(ImageView view)
	{
		ViewGroup.LayoutParams layout = view.getLayoutParams();

		layout.width = CConfigs.IMAGE_COVER_SIZE[0];
		layout.height = CConfigs.IMAGE_COVER_SIZE[1];

		view.setLayoutParams(layout);
	}
	
	public static void resizeThumbnailGallerySize(ImageView view)
	{
		ViewGroup.LayoutParams layout = view.getLayoutParams();

		layout.width = CConfigs.IMAGE_GALLERY_THUMBNAIL_SIZE[0];
		layout.height = CConfigs.IMAGE_GALLERY_THUMBNAIL_SIZE[1];

		view.setLayoutParams(layout);
	}
	
	public static void resizeSize(ImageView view, int[] size)
	{
		ViewGroup.LayoutParams layout = view.getLayoutParams();

		layout.width = size[0];
		layout.height = size[1];

		view.setLayoutParams(layout);
	}
	
	public static void resetViewPagerHeight(ViewPager viewPager, int position)
	{
	}

	public static String getDisplayPushTime(String create_time)
	{
		String result = "";
		// Only non-empty digit strings reach DateTimeUtil; anything else, such as "12a" or null,
		// yields "" with no label.
		if(NumberTools.isDigitsOnly(create_time))
		{
			result = "发布时间：" + DateTimeUtil.toSimpleDateTimeString(create_time);
		}
		
		return result;
	}

	public static String getTeachTime(String start_time, String end_time)
	{
		String result = "";
		
		// Both ends must be digit strings or the result stays empty, so half a range is never
		// shown.
		if(NumberTools.isDigitsOnly(start_time) && NumberTools.isDigitsOnly(end_time))
		{
			StringBuilder sb = new StringBuilder();
						
			sb.append(DateTimeUtil.toSimpleDateString(start_time)).append(" - ").append(DateTimeUtil.toSimpleDateString(end_time));
			
			result = sb.toString();
		}
		
		return result;
	}

	public static String getDisplayName(String nickName)
	{
		String result = TextUtils.isEmpty(nickName) ? "未知名称" : nickName;
		return result;
	}
}
