/*
 * Serializable holder of a message id with its title and content strings.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

public class MessageBean  implements Serializable{
	private static final long  serialVersionUID = 1L;
	public int   id ;     //消息ID
	public String   title;     //消息标题
	public String   content;     //消息内容
	}
