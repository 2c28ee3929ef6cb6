package com.hyphenate.easeui.domain;

/** 消息里的车型条目 */
public class EaseCarTypes {
}
