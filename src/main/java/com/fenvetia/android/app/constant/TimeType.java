/*
 * Splits the day into three hour ranges, each ending where the next begins: AM 6–12, PM 12–18,
 * EVENING 18–24.
 */
package com.fenvetia.android.app.constant;

public enum TimeType {
	AM(6, 12),
	PM(12, 18),
	EVENING(18, 24);
	
	private int mStartHour;
	private int mEndHour;
	
	private TimeType(int startHour, int endHour) {
		this.mStartHour = startHour;
		this.mEndHour = endHour;
	}

	public int getmStartHour() {
		return mStartHour;
	}

	/**
	 * Enum constants are shared singletons, so this setter changes the range for every user of the
	 * constant.
	 */
	public void setmStartHour(int mStartHour) {
		this.mStartHour = mStartHour;
	}

	public int getmEndHour() {
		return mEndHour;
	}

	public void setmEndHour(int mEndHour) {
		this.mEndHour = mEndHour;
	}
}
