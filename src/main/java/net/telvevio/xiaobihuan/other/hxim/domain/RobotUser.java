/*
 * An EaseUser subtype with no added state; HXHelper keeps these in robotList.
 */
package net.telvevio.xiaobihuan.other.hxim.domain;

import com.hyphenate.easeui.domain.EaseUser;

/** 机器人账号（发给它的消息带 em_robot_message 扩展） */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }
}
