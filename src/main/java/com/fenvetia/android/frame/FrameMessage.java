package com.fenvetia.android.frame;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 数据传输模型
 */
public class FrameMessage implements Serializable {

	/**
	 * Fixed serial version, so instances already written stay readable only while the field layout
	 * is kept compatible.
	 */
	private static final long serialVersionUID = -5250003075374797051L;

	/**
	 * 源数据控制器
	 */
	private FrameViewController mSrcItem;
	/**
	 * 消息类型: -1为默认值
	 */
	private int mType = -1;

	/**
	 * 消息代码
	 */
	private int mArgCode;

	/**
	 * 消息内容
	 */
	private String mArgMessage;

	/**
	 * 发送消息的对象
	 */
	private Object mObj;

	/**
	 * 发送消息的参数
	 */
	private Bundle mArgs;

	/**
	 * 发送消息的标识
	 */
	private Object mTag;

	/**
	 * 参数1
	 */
	private int mArg1;

	/**
	 * 参数2
	 */
	private int mArg2;

	/**
	 * 参数3
	 */
	private String mArg3;

	/**
	 * 参数4
	 */
	private String mArg4;

	/**
	 * 设置原数据控制器
	 * 
	 * @param src
	 */
	public void setSrcItem(FrameViewController src) {
		// When the receiving controller is destroyed, it calls onViewControllerDestory on this
		// source.
		mSrcItem = src;
	}

	/**
	 * 获取原数据控制器
	 * 
	 * @return
	 */
	public FrameViewController getSrcItem() {
		return mSrcItem;
	}

	/**
	 * 设置消息类型
	 * 
	 * @param argType
	 */
	public void setType(int argType) {
		mType = argType;
	}

	/**
	 * 获取消息类型
	 * 
	 * @return
	 */
	public int getType() {
		// Returns -1 until setType is called.
		return mType;
	}

	/**
	 * 获取消息代码
	 * 
	 * @return
	 */
	public int getArgCode() {
		return mArgCode;
	}

	/**
	 * 设置消息代码
	 * 
	 * @param argCode
	 */
	public void setArgCode(int argCode) {
		mArgCode = argCode;
	}

	/**
	 * 获取消息内容
	 * 
	 * @return
	 */
	public String getArgMessage() {
		return mArgMessage;
	}

	/**
	 * 设置消息内容
	 * 
	 * @param argMessage
	 */
	public void setArgMessage(String argMessage) {
		mArgMessage = argMessage;
	}

	/**
	 * 设置发送对象
	 * 
	 * @param src
	 */
	public void setObj(Object src) {
		mObj = src;
	}

	/**
	 * 获取发送对象
	 * 
	 * @return
	 */
	public Object getObj() {
		return mObj;
	}

	/**
	 * 获取消息参数
	 * 
	 * @return
	 */
	public Bundle getArgs() {
		// The bundle is created on first access, so this never returns null. Values put into the
		// returned bundle are stored in this message.
		if (mArgs == null) {
			mArgs = new Bundle();
		}
		return mArgs;
	}

	/**
	 * 设置消息标识
	 * 
	 * @param src
	 */
	public void setTag(Object src) {
		mTag = src;
	}

	/**
	 * 获取消息标识
	 * 
	 * @return
	 */
	public Object getTag() {
		return mTag;
	}

	/**
	 * 获取参数1
	 * 
	 * @return
	 */
	public int getArg1() {
		return mArg1;
	}

	/**
	 * 获取参数2
	 * 
	 * @return
	 */
	public int getArg2() {
		return mArg2;
	}

	/**
	 * 获取参数3
	 * 
	 * @return
	 */
	public String getArg3() {
		return mArg3;
	}

	/**
	 * 获取参数4
	 * 
	 * @return
	 */
	public String getArg4() {
		return mArg4;
	}

	/**
	 * 设置参数1
	 * 
	 * @param arg1
	 */
	public void setArg1(int arg1) {
		mArg1 = arg1;
	}

	/**
	 * 设置参数2
	 * 
	 * @param arg2
	 */
	public void setArg2(int arg2) {
		mArg2 = arg2;
	}

	/**
	 * 设置参数3
	 * 
	 * @param arg3
	 */
	public void getArg3(String arg3) {
		mArg3 = arg3;
	}

	/**
	 * 设置参数4
	 * 
	 * @param arg4
	 */
	public void setArg4(String arg4) {
		mArg4 = arg4;
	}

}
