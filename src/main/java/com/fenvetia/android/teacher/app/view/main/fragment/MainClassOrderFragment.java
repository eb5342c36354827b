/*
 * Hosts three class-order lists (not started, started and ended) under a three-column tab strip
 * that stays in step with a ViewPager. onCreateView builds the TabAdapter grid and a ViewPager fed
 * by ClassOrderViewAdapter. A tab tap moves the pager, and a swipe moves the tab indicator.
 * refreshLoginState asks each page to reload after the login state changes.
 */
package com.fenvetia.android.teacher.app.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telvifen.android.teacher.R;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.teacher.app.view.main.adapter.ClassOrderViewAdapter;

public class MainClassOrderFragment extends FrameViewController {

	public static MainClassOrderFragment getInstance(int currViewPosition) {
		MainClassOrderFragment f = new MainClassOrderFragment();
		Bundle b = new Bundle();
		b.putInt(VIEW_POSITION, currViewPosition);
		f.setArguments(b);
		return f;
	}

	private static final String VIEW_POSITION = "view_position";

	private int mViewPosition;
	private Context context;
	private ActivityInterface mAif;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		// mAif stays null if the activity does not implement ActivityInterface.
		if (activity instanceof ActivityInterface) {
			this.mAif = (ActivityInterface) activity;
		}
		// The view position is read here so it is ready when onCreateView hands it to the pager
		// adapter.
		if (getArguments() != null) {
			this.mViewPosition = getArguments().getInt(VIEW_POSITION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		View view = inflater.inflate(R.layout.fragment_order_class_main, null);
		tabHostView = (GridView) view.findViewById(R.id.tapHost);
		tabHostView.setAdapter(new TabAdapter(inflater));
		tabHostView.setNumColumns(3);
		tabHostView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				((TabAdapter) tabHostView.getAdapter())
						.setSelectedPosition(position);
				// Tab and page positions match one to one, so tapping tab 2 shows the ended list.
				fragmentContent.setCurrentItem(position);
			}
		});

		fragmentContent = (ViewPager) view.findViewById(R.id.fragmentContent);
		ClassOrderViewAdapter adapter = new ClassOrderViewAdapter(
				getFragmentManager(), mViewPosition);
		fragmentContent.setAdapter(adapter);
		fragmentContent.setPageMargin(30);
		fragmentContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Keeps the indicator in step when the user swipes between pages instead of tapping a
			// tab.
			@Override
			public void onPageSelected(int position) {
				((TabAdapter) tabHostView.getAdapter())
						.setSelectedPosition(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		return view;
	}

	/**
	 * Each state list is loaded again for the account now logged in.
	 */
	public void refreshLoginState() {
		// fragmentContent is only set in onCreateView, so a call made before the view exists does
		// nothing.
		if (fragmentContent != null) {
			ClassOrderViewAdapter adapter = (ClassOrderViewAdapter) fragmentContent.getAdapter();
			// Every item the pager adapter returns must be a ClassSubOrderFragment, or the cast
			// throws.
			for (int i = 0; i < adapter.getCount(); i++) {
				((ClassSubOrderFragment) adapter.getItem(i)).reload();
			}
		}
	}

	class TabAdapter extends BaseAdapter {
		LayoutInflater inflater;
		/**
		 * The labels are in pager order: not started, started, ended.
		 */
		private String data[] = { "未开课", "已开课", "已结束" };
		private int selectedPosition = 0;

		/**
		 * Redraws the grid so that only the new position shows its indicator.
		 */
		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
			this.notifyDataSetChanged();
		}

		public TabAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return data.length;
		}

		@Override
		public Object getItem(int position) {
			return data[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call. The indicator of an unselected tab is made
			// invisible rather than gone, so it still takes up its space in the layout.
			View view = inflater.inflate(R.layout.item_tab_text_view, null);
			TextView tab = (TextView) view.findViewById(R.id.tabText);
			View tabIndicato = view.findViewById(R.id.tabIndicato);
			tab.setText(data[position]);
			if (selectedPosition == position) {
				tabIndicato.setVisibility(View.VISIBLE);
			} else {
				tabIndicato.setVisibility(View.INVISIBLE);
			}
			return view;
		}

	}

	/**
	 * Both fields are assigned in onCreateView.
	 */
	private ViewPager fragmentContent;
	private GridView tabHostView;

}
