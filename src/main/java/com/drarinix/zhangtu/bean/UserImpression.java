/*
 * Two integer counters, score and vote, with no behaviour of their own.
 */
package com.drarinix.zhangtu.bean;

public class UserImpression {
	public int score;
	public int vote;

}
