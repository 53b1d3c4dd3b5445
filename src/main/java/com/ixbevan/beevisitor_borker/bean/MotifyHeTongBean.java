package com.ixbevan.beevisitor_borker.bean;

import com.ixbevan.beevisitor_borker.activity.outfang.bean.JiaoGeBean;

import java.io.Serializable;
import java.util.List;

/**
 * Editable contract form; because it is Serializable, its AgentAmtlist and JiaoGeBean list
 * elements must be Serializable too.
 */
public class MotifyHeTongBean  implements Serializable{
	private static final long serialVersionUID = 1L;





	public int accHouseId;

	public int agent;

	public List<AgentAmtlist> agentAmtlist;

	public String agentDesc;

	public int agentYear;

	public int bedRoomNum;//" ,  必须 人 房间数

	public String bkCradImgUrls;//" ,  金融卡照片，存在多张

	public String bkCradName;//" ,  金融卡持卡人

	public String bkCradNum;//" ,  金融卡号

	public int brokerId;
	public String cliIdcCode;//" ,  买方客户证件号

	public String cliIdcImgs;//" ,  买方客户证图片，存在多张

	/**
	 * The ID type codes 1, 2 and 3 are the same in cliIdcType, coowIdcType, hsCardType and
	 * owIdcType.
	 */
	public int cliIdcType;//" ,  买方客户证件类型：1身份证，2护照，3军官证

	public String cliName;//" ,  必须 买方客户姓名

	public String cliPhone;//" ,  必须 买方客户电话

	/**
	 * The sex codes 1 and 2 are the same in cliSex, coowSex and owrSex.
	 */
	public int cliSex;//" ,  买方客户性别：1先生，2女士

	public int clienteleId;//" ,  买方客户ID，点检id

	public String cliowNexus;//" ,  买方与业主关系（亲戚，朋友，大户……）

	public String contracCode;//" ,  必须 合同号

	public List<JiaoGeBean> contractDeliveryList;//": [],  交割信息

	public String coowIdcCode;//" ,  共主证件号

	public String coowIdcImgs;//" ,  共主证件图片，存在多张

	public int coowIdcType;//" ,  共主证件类型：1身份证，2护照，3军官证

	public String coowName;//" ,  共主姓名

	public String coowPhone;//" ,  共主联系方式

	public int coowSex;//" ,  共主性别：1先生，2女士

	public int coowShare;//" ,  共主占比，0矫正,20~100整数

	public String createTime;//": "0000-00-00 00:00:00",

	public int doorId;//" ,  门牌号ID

	/**
	 * Dates are split into ints; endYear, endMonth and endDay together form one date, as do the
	 * sign and star groups.
	 */
	public int endDay;//" ,  结束时间（日期）

	public int endMonth;//" ,  结束时间（月）

	public int endYear;//" ,  结束时间（年）

	public int entrustId;//" ,  点检id

	public String houseImgUrls;//" ,  房屋图片存在多张

	public String hsCardNum;//" ,  必须 证件号

	public int hsCardType;//" ,  必须 证件类型：1身份证，2护照，3军官证

	public String hsCardTypeDesc;//" ,  证件类型描述

	public String hsImgUrls;//" ,  必须 所有证件照片，存在多张

	public int isMortgage;//" ,  必须 是否抵押：0无，1有

	public int isStock;//" ,  必须 是否存量：1存量，2增量

	public String openBank;//" ,  金融卡开户行

	public String owIdcCode;//" ,   业主证件号

	public String owIdcImgs;//" ,   业主证件图片，存在多张

	public int owIdcType;//" ,  必须 业主证件类型：1身份证，2护照，3军官证

	public String owIdcTypeDesc;//" ,   业主证件类型（描述）

	public String owName;//" ,  必须 业主姓名

	public String owPhone;//" ,  必须 业主联系方式

	public int owrSex;//" ,  必须 业主性别：1先生，2女士

	public int parlorNum;//" ,  厅数

	public int payMode;//" ,  服务费支付方：1买方，2卖方

	public int rentFreeAmt;//" ,  必须 免租金额

	public int rentFreePayMod;//" ,  必须 付款方式：1按月，2按季，3按半年，4按年，5按日

	public String rentFreeTime;//" ,  必须 免租期

	public int signDay;//" ,  签约时间（日期）

	public int signMonth;//" ,  签约时间（月份）

	public int signYear;//" ,  签约时间（年份）

	public int starDay;//" ,  开始时间（日期）

	public int starMonth;//" ,  开始时间（月份）

	public int starYear;//" ,  开始时间（年）

	/**
	 * The start date is held twice: as this string and as the split starYear, starMonth and
	 * starDay ints.
	 */
	public String startTime;
	/**
	 * Contract status codes run 11 to 17, unlike HeTongBean.status, which uses 0 and 1.
	 */
	public int status;//" ,  合同状态：11暂存，12业主签约，13交割，14收尾款，15过户，16服务费回款，17合同结束

	public int toiletNum;//" ,  卫生间

	public String updateTime;//": "0000-00-00 00:00:00"

}
