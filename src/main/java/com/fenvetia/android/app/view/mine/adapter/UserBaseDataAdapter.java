/*
 * Shows a list of CommonBaseData items as form rows, choosing each row's layout from the item's
 * type: input rows (0 and 1), name/value rows with an arrow (2), a spacer (3), a course
 * introduction input (4) and a plain description line (5). getView builds a new view on every
 * call, attaches a holder to it and then fills it from the item. Text typed into an input row is
 * written back into its item by MyTextWatcher. touchPosition, shared by the touch listeners and
 * the binding code, lets a redrawn list give focus back to the input the user last tapped.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.tools.EditTextUtil;
import com.garlavan.android.R;

import java.util.ArrayList;

public class UserBaseDataAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<CommonBaseData> datas = new ArrayList<CommonBaseData>();
	/**
	 * Position of the input the user last released a touch on; -1 means none yet. Touch listeners
	 * set it, and bindViewHolder compares it so that only that row's EditText takes focus.
	 */
	private int touchPosition = -1;

	public UserBaseDataAdapter(Context mContext) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Clears the adapter's own list and copies the given items into it before redrawing, so later
	 * edits to the caller's list show up only after another call. Passing null makes addAll throw.
	 */
	public void notifyDataSetChanged(ArrayList<CommonBaseData> items) {
		this.datas.clear();
		this.datas.addAll(items);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids shift when rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The convertView passed in is replaced, so every row is a new view. The three steps must
		// run in this order: binding reads the holder that initViewHolder stored as the view's
		// tag.
		convertView = createViewByType(position, parent);
		initViewHolder(position, convertView);
		bindViewHolder(position, convertView);

		return convertView;
	}

	/**
	 * 增加带颜色的*
	 */
	private void appendStarColor(TextView txtView) {
		// Colours only the last character, and only when the text ends with "*". For "Name*", the
		// span runs from length-1 to length and covers just the "*".
		String content = EditTextUtil.getTrimText(txtView);
		if (content.endsWith("*")) {
			Spannable span = new SpannableString(content);
			span.setSpan(new ForegroundColorSpan(
					Color.parseColor("#fcaa2a")), span.length() - 1,
					span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtView.setText(span);
		}
	}

	/**
	 * 绑定viewHolder数据
	 */
	private void bindViewHolder(int position, View convertView) {
		// The type comes from the same item that is bound below, so the holder cast matches the
		// one initViewHolder created for that type.
		int viewType = datas.get(position).getType();
		CommonBaseData item = (CommonBaseData) getItem(position);
		switch (viewType) {
		case 0: // horizontal input item
		case 1: // vertical input item
			HorizontalViewHolder viewHolder1 = (HorizontalViewHolder) convertView
					.getTag();

			viewHolder1.inputName.setText(item.getName());
			appendStarColor(viewHolder1.inputName);
			viewHolder1.inputValue.setText(item.getValue());
			viewHolder1.inputValue.setHint(item.getHint());

			// Focus is cleared first, so at most one redrawn input, the one last touched, asks for
			// focus, with the caret placed after its text. Items that are not editable get a
			// disabled field instead.
			if (item.isEdit()) {
				viewHolder1.inputValue.clearFocus();
				if (position == touchPosition) {
					viewHolder1.inputValue.requestFocus();
					viewHolder1.inputValue.setSelection(viewHolder1.inputValue
							.getText().length());
				}
			} else {
				viewHolder1.inputValue.setEnabled(false);
			}

			break;
		case 2: // text item with arrow
			UserBaseDataAdapter.ArrowViewHolder viewHolder2 = (ArrowViewHolder) convertView
					.getTag();
			viewHolder2.textName.setText(item.getName());
			String value = item.getValue();
			// Drops a single trailing comma, so "a,b," becomes "a,b". The shortened value is also
			// saved back into the item, and it is shown as the row's value.
			if (!TextUtils.isEmpty(value) && value.endsWith(","))
			{
				value = value.substring(0, value.length() - 1);
				item.setValue(value);
			}
			viewHolder2.textValue.setText(item.getValue());
			
			appendStarColor(viewHolder2.textName);

			break;
		case 4: // course introduce
			UserBaseDataAdapter.HorizontalViewHolder viewHolder3 = (HorizontalViewHolder) convertView
					.getTag();

			viewHolder3.inputValue.setHint(item.getName());
			viewHolder3.inputValue.setText(item.getValue());
			viewHolder3.inputValue.setHint(item.getHint());
			// Like input rows, only the last touched position gets focus back, with the caret at
			// the end.
			viewHolder3.inputValue.clearFocus();
			if (position == touchPosition) {
				viewHolder3.inputValue.requestFocus();
				viewHolder3.inputValue.setSelection(viewHolder3.inputValue
						.getText().length());
			}

			break;
		case 5: // description text
			// For type 5, createViewByType returns the TextView itself, with no holder, so the
			// view is cast directly.
			TextView textView = (TextView) convertView;
			textView.setText(item.getName());
			break;

		case 3: // spacer line
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化 viewHolder
	 */
	private void initViewHolder(int position, View convertView) {
		int viewType = datas.get(position).getType();

		switch (viewType) {
		case 0:
		case 1:
			UserBaseDataAdapter.HorizontalViewHolder viewHolder1 = new UserBaseDataAdapter.HorizontalViewHolder();
			viewHolder1.inputName = (TextView) convertView
					.findViewById(R.id.inputName);
			viewHolder1.inputValue = (EditText) convertView
					.findViewById(R.id.inputValue);

			// Returns false so the EditText still handles the touch as usual. The listener only
			// records which row was tapped.
			viewHolder1.inputValue.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						touchPosition = position;
					}

					return false;
				}
			});

			// The watcher holds this row's position. Because it is added before bindViewHolder
			// calls setText, the bound value also passes through afterTextChanged and is stored
			// back trimmed.
			viewHolder1.inputValue.addTextChangedListener(new MyTextWatcher(
					position));
			convertView.setTag(viewHolder1);
			break;
		case 2:
			UserBaseDataAdapter.ArrowViewHolder viewHolder2 = new UserBaseDataAdapter.ArrowViewHolder();
			viewHolder2.textName = (TextView) convertView
					.findViewById(R.id.textName);
			viewHolder2.textValue = (TextView) convertView
					.findViewById(R.id.textValue);
			convertView.setTag(viewHolder2);
			break;

		case 4:
			UserBaseDataAdapter.HorizontalViewHolder viewHolder3 = new UserBaseDataAdapter.HorizontalViewHolder();

			viewHolder3.inputValue = (EditText) convertView
					.findViewById(R.id.courseClassDescription);
			viewHolder3.inputValue.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						touchPosition = position;
					}

					return false;
				}
			});
			viewHolder3.inputValue.addTextChangedListener(new MyTextWatcher(
					position));
			convertView.setTag(viewHolder3);
			break;
		case 5:
		// Spacer and description rows hold no child views to look up, so no tag is set.
		case 3:
		default:
			break;
		}
	}

	/**
	 * 添加view
	 */
	private View createViewByType(int position, ViewGroup parent) {
		View convertView = null;
		int viewType = datas.get(position).getType();

		switch (viewType) {
		case 0:
			convertView = mInflater.inflate(R.layout.view_input_item, parent,
					false);
			break;
		case 1:
			convertView = mInflater.inflate(R.layout.view_input_item_vertical,
					parent, false);
			break;
		case 2:
			convertView = mInflater.inflate(R.layout.view_double_text_item,
					parent, false);
			break;

		case 4:
			convertView = mInflater.inflate(R.layout.view_course_introduce,
					parent, false);
			break;
		case 3:
			convertView = new View(mContext);
			// Full width and a fixed height of 30 pixels; these layout params take raw pixels, not
			// dp.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 30);
			convertView.setLayoutParams(lp);
			break;
		case 5:
			TextView txtDesc = new TextView(mContext);
			txtDesc.setTextColor(Color.WHITE);
			txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			txtDesc.setGravity(Gravity.CENTER_HORIZONTAL);
			// Padding values are in pixels: 10 above and 10 below the centred 12sp white text.
			txtDesc.setPadding(0, 10, 0, 10);
			convertView = txtDesc;
		default:
			break;
		}
		return convertView;
	}

	// 自定义的view holder
	private class HorizontalViewHolder {
		private TextView inputName;
		private EditText inputValue;
	}

	private class ArrowViewHolder {
		private TextView textName;
		private TextView textValue;
	}

	/**
	 * Keeps each item's value in step with its input. After every edit, the trimmed text of the
	 * watched field becomes the value of the item at mPosition, so the data list always holds what
	 * the user typed.
	 */
	private class MyTextWatcher implements TextWatcher {
		private int mPosition;

		public MyTextWatcher(int position) {
			this.mPosition = position;
		}

		@Override
		public void afterTextChanged(Editable editable) {

			// 取出bean并改变其状态
			CommonBaseData bean = (CommonBaseData) getItem(mPosition);

			bean.setValue(editable.toString().trim());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}
}
