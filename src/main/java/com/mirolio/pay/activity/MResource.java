package com.mirolio.pay.activity;

import android.content.Context;

/**
 * 按名称取资源ID（收银台界面不依赖 R 类）
 */
public class MResource {

	/**
	 * @param context 上下文
	 * @param className 资源类型：layout、id、string、drawable、anim、style 等
	 * @param name 资源名
	 * @return 资源ID，找不到时为0
	 */
	public static int getIdByName(Context context, String className, String name) {
		// Looks names up in this app's own package. An unknown name or type gives 0, which callers
		// must check before using the id.
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
