package com.ixbevan.beevisitor_borker.bean;

import java.io.Serializable;

/**
 * count, entrustId and entrustType are strings here, though TuiJianBean holds entrustId and
 * entrustType as ints.
 */
public class QiangDanBean  implements Serializable{

	private static final long  serialVersionUID = 1L;
	
  public String count;//状态 0为正常状态 1为接单成功，可以拨打电话也，可以点击进详情 2抢单成功
  public String createTime;//(固定)创建时间
  public String entrustId;//点检id
  public String courtName; //小区名
  public int id;//（固定）：状态表id
  public String entrustType;//委托类型（固定）：0卖方，1租方（租方：合同类型，1正租2短租3托管4同住）
  public String inTime;//注意：如果inTime:为空状态 就是接单状态，如果inTime不为空 就是抢单状态，并且这天不能是过去的日期，另外lookTime不能是过去的时间
  public String lookTime;//看房-如果lookTime为空 inTime不为空 为COP状态
  public String telephone;//客户电话
  public String userNumber;//手机号
}
