/*
 * Public-field model of one house listing. It holds location, pricing, short-rent price tiers,
 * broker data, and nested roommate and related-house lists. HouseList carries these.
 * ZhengZuHouseMapAdapter fills a row from it and shows releaseAmt divided by 100 with integer
 * division, so 250000 displays as 2500. toString leaves out roommateList, the room type fields,
 * first, tag and the short-rent price tiers.
 */
package com.ixbevan.beevisitor_borker.bean;

import java.util.List;

public class HouseBean {

	/**
	 * Nested list of RoommateBean entries. It is not included in toString.
	 */
	public List<RoommateBean> roommateList;
	/**
	 * Nested list of RehouseBean entries, each with its own id, image, type and shortRent.
	 */
	public List<RehouseBean> reHouseList;

	// 面积
	public String acreage;
	// 区域
	public int areaId;
	// 区域名称
	public String areaName;
	// 小区其它描述，配套设施
	public String aroundDesc;
	// 小区ID
	public int courtId;
	// 小区名称
	public String courtDesc;
	// 距离
	public int distance;
	// 二维码图片
	public String extensionImg;
	// 推广地址
	public String extensionUrl;
	// 所在楼层
	public String floor;
	// 房屋配置
	public String houseDeploy;
	// 房间编码
	public int houseId;
	public String houseNum;
	// 房间图片，多张图片逗号隔开
	public String houseImgs;
	// 房屋类型
	public int houseType;
	// 入住类型
	public int inHouseType;
	// 是否有预约 0没有，1有
	public int isReserve;
	/**
	 * Coordinates are kept as Strings, not numbers.
	 */
	public String latitude;
	public String longitude;
	public String lookTime;
	public String mapUrl;
	// 总价
	public int price;
	// 单价
	public int releaseAmt;
	public String roomType;
	// 类型描述
	public String roomTypeDesc;
	// 房源亮点
	public String superTag;

	/**
	 * ZhengZuHouseMapAdapter sets its title text only when this is non-null.
	 */
	public String title;
	// 朝向类型
	public int towardType;
	// 朝向描述
	public String towardTypeDesc;
	/**
	 * ZhengZuHouseMapAdapter does not read this field; it sends its own constructor value instead.
	 */
	public int shortRent;
	// 更新时间
	public String updateTime;
	// 经纪人名字
	public String userName;
	public int brokerId;
	public int brokerPush;
	public String createTime;
	public int entrustId;
	public int id;

	public int uid;
	/**
	 * Defaults to false when never set.
	 */
	public boolean first;
	public String telephone;   // 经纪人联系方式
	public String inHouseTime;

	public int doorId;
	public int halfYearAmt;	// 半年价
	public int monthAmt;	// 月价
	public int occasionalShortRent;	// 日租
	public int periodicShortRentAmt;	// 周租
	public int seasonAmt;	// 季价
	public String shortRentEndDate;	// 短租结束时间
	public int tag;
	public int yearAmt;	// 年租


	@Override
	public String toString() {
		return "HouseBean [acreage=" + acreage + ", areaId=" + areaId + ", areaName=" + areaName + ", aroundDesc=" + aroundDesc + ", courtDesc=" + courtDesc + ", courtId=" + courtId + ", distance=" + distance + ", doorId=" + doorId + ", extensionImg="
				+ extensionImg + ", extensionUrl=" + extensionUrl + ", floor=" + floor + ", houseDeploy=" + houseDeploy + ", houseId=" + houseId + ", houseImgs=" + houseImgs + ", houseNum=" + houseNum + ", houseType=" + houseType + ", latitude="
				+ latitude + ", longitude=" + longitude + ", mapUrl=" + mapUrl + ", reHouseList=" + reHouseList + ", releaseAmt=" + releaseAmt + ", superTag="
				+ superTag + ", title=" + title + ", towardTypeDesc=" + towardTypeDesc + ", shortRent=" + shortRent + ", brokerId=" + brokerId + ", brokerPush=" + brokerPush
				+ ", createTime=" + createTime + ", entrustId=" + entrustId + ", id=" + id + ", inHouseTime=" + inHouseTime + ", inHouseType=" + inHouseType
				+ ", isReserve=" + isReserve + ", lookTime=" + lookTime + ", price=" + price + ", status=" + status + ", telephone=" + telephone + ", towardType="
				+ towardType + ", uid=" + uid + ", updateTime=" + updateTime + ", userName=" + userName + "]";
	}

	/**
	 * Declared after toString but still included in its output.
	 */
	public int status;


}
