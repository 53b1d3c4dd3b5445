package com.ixbevan.tools.request;

/**
 * 网络接口定义
 * 
 */
public interface RequestConstant {
	// 登录
	int LOGIN = 0;
	//获取验证码
	int GETMESSAGE = 2;
	//忘记密码
	int FORGET_PSD = 3;
	// 微托详情
	int WEITUO_INFO = 1;
	// 业主详情
	int YEZHU_DETAILS = 4;
	// 楼号
	int LOUHAO_NUMBER = 5;
	// 住户 单元号
	int UNIT_NUMBER = 6;
	// 楼层号
	int CENG_NUMBER = 7;
	// 门牌号
	int MENPAI_NUMBER = 8;

	// 编辑 修改 客户信息
	int UPDATE_INFO = 9;
	// 业主客户 进入
	int KEHU_INTO = 11;
	// 业主 编辑客户
	int YEZHU_BIANJI = 12;
	// 客户查看预约 便不
	int KEHU_LOOK_YUYUE = 13;
	// 客户便编
	int KEHU_BIANJI = 14;
	// 历史查看 -客户与业主
	int HISTORY_LOOK = 15;
	// 业主与客户的轮播接口
	int REQUESTGETCAROUSEL = 16;
	// 存房量信息
	int CUNFANGLIANG_INFO = 17;
	// 三级菜单我的房源等信息
	int THREE_MY_SPACE_REQUEST = 18;
	// 点击存房量明细
	int CUNFANGLIANG_DETAILS = 19;
	// 我的空间进入接口
	int MYSPACE_INTO = 20;
	// 我的空间主接口
	int MYAPACE =21;
	//房源修改
	int CHANGE_INFO_CUNFANG = 22;
	//整/合住房的详情
	int REQUESTZHENGZUHOUSEINFO=23;
//三级菜单 二级出房
	int REQUESTGETERJICANDAN=24 ;
	//请求三级菜单的数据接口
	int  REQUESTGETSANJICANDAN=25;
//	向相关人员推荐房源
	int  REQUESTTUIJIAN=26;
//    获取房源地图标记的接口
	int REQUESTGETZHENGZUHOUSEMAP=27;
	// 获取单返详情
	int REQUESTGETHOUSEDETAIL=28;

	int DAILIFANG=29;
	// 钥匙真件
	int PAPER_ZHENGJIAN = 30;
	//二手房真件
	int SHOUFANG_HETONG = 31;

	//合租单间管理
	int REQUESTGETJOINTRENTLIST=32;
	//申请整租相关证件
	int REQUESTDUANZUHOUSEINFO_ZHENGZU= 33;
	// 获取查询城市列表
	int REQUESTGETQUERYAREA= 34;
	//请求查询的街道
	int REQUESTGETQUERYREGION = 35;
//	申请合租相关证件图片
	int REQUESTDUANZUHOUSEINFO_HEZU = 36;
	//  公用信息
	int YONG_TU = 37;
	// 出房 房源交割
	int CHUFANG_JIAOGE_LIST = 38;
//	出房 请求注销接口
	int REQUESTLOGINOUT=39;
	// 出房
	int CHUFANG_REQUEST = 40;
	// 客户推荐房源
	int FANGYUAN_TUIJIAN = 41;
	// 获取验证码
	int HUOQUYANZHENGMA = 43;
	//推荐房源
	int TUIJIAN_OK = 42;
	// 修改密码
	int REQUESTUPDATEPWD = 44;
	// 订单中心 当前合同
	int CURRENT_HETONG = 45;
	// 订单中心 历史合同
	int HISTORY_HETONG = 46;
	//抢单
	int   QIANGDAN= 47;
	//放弃抢单
	int FANGQI_QIANGDAN=48;
	//意见反馈
	int REQUESTGETFEEDBACK=49;
	//获取搜索关键词接口
	int REQUESTGETSEARCHWORDLIST=50;
	//获取在租房源 地图模式信息
	int REQUESTGETHOUSEMAPLIST=51;
	int HUXING_LIST = 52;
	//获取合租单间管理详情
	int  REQUESTGETJOINTRENTINFO = 53;
	// 获取杂项信息
	int REQUESTGETMISCINFO=54;
	// 获取二手房合同信息
	int SHOUFANGHETONGINFO =55;
	// 二手房真件 第二次添加验证信息
	int PAPER_ZHENGJIAN2 =56;
	// 二手房真件 第三次添加验证信息
	int PAPER_ZHENGJIAN3 =57;
	int UPDATESHOUFANG = 58;
	// 钥匙真件 待支付
	int REQUESTWAITINGPAY = 59;
	int SAVE = 60;
	// 刷新用户的通话状态
	int CALL = 61;
	// 是否生成可用合同
	int CHECK_HETONG = 62;
	// 客户管理
	int NEW_KEHU_MANAGER_INFO = 63;
	// 删除客户
	int DELETE_KE_HU = 64;


}
