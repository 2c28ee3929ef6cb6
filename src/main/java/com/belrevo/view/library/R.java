package com.belrevo.view.library;

public final class R {
	public static final class attr {
		/**
		 * 分割线颜色
		 */
		public static final int dividerColor = 0x7f04009a;
		/**
		 * 分割线宽度
		 */
		public static final int dividerWidth = 0x7f04009e;
		/**
		 * 表头颜色
		 */
		public static final int headerColor = 0x7f0400d5;
		/**
		 * 表头字体颜色
		 */
		public static final int headerTextColor = 0x7f0400d7;
		/**
		 * 表头字体大小
		 */
		public static final int headerTextSize = 0x7f0400d8;
		/**
		 * 单元行高
		 */
		public static final int rowHeight = 0x7f0401a2;
		/**
		 * 字体颜色
		 */
		public static final int textColor = 0x7f04021f;
		/**
		 * 字体大小
		 */
		public static final int textSize = 0x7f040223;
		/**
		 * 单元列宽
		 */
		public static final int unitColumnWidth = 0x7f04024c;
	}
	public static final class styleable {
		public static final int TableView_dividerColor = 0;
		public static final int TableView_dividerWidth = 1;
		public static final int TableView_headerColor = 2;
		public static final int TableView_headerTextColor = 3;
		public static final int TableView_headerTextSize = 4;
		public static final int TableView_rowHeight = 5;
		public static final int TableView_textColor = 6;
		public static final int TableView_textSize = 7;
		public static final int TableView_unitColumnWidth = 8;
		public static final int[] TableView = {
			0x7f04009a, 0x7f04009e, 0x7f0400d5, 0x7f0400d7,
			0x7f0400d8, 0x7f0401a2, 0x7f04021f, 0x7f040223,
			0x7f04024c
		};
	}
	public static final class string {
		public static final int app_name = 0x7f0f0098;
	}
}
