/*
 * Shows an amount due and lets the user pick one of three payment channels through three image
 * toggles, then pays through BeeCloud. Tapping pay first requests an order from the server under
 * flag 59. onSuccess then starts the payment for whichever toggle is selected, using the returned
 * order numbers as the bill number. Every channel reports to bcCallback, which shows a toast for
 * the result, signals mHandler when the UnionPay plugin is missing, and then queries the bill by
 * id for logging. The amount and target id come from static fields of ContainerMySpaceActivity,
 * read once in onActivityCreated.
 */
package com.ixbevan.beevisitor_borker.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BCQuery;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCQueryBillResult;
import cn.beecloud.entity.BCReqParams;

import com.ixbevan.beevisitor_borker.R;
import com.ixbevan.beevisitor_borker.activity.ContainerMySpaceActivity;
import com.ixbevan.beevisitor_borker.activity.base.BaseFragment;
import com.ixbevan.beevisitor_borker.bean.ERjicaidanBean;
import com.ixbevan.beevisitor_borker.request.HomeRequest;
import com.ixbevan.beevisitor_borker.utils.Toastutils;
import com.ixbevan.tools.request.App;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.unionpay.UPPayAssistEx;

import java.util.Date;
import java.util.HashMap;

public class PAYFragment extends BaseFragment {
    /**
     * Shows the amount in yuan, derived from the cent string in Money.
     */
    @ViewInject(R.id.money)
    private TextView money;
    /**
     * Amount in cents as a decimal string; zhifu and onSuccess parse it with Integer.parseInt, so
     * a non-numeric value throws there.
     */
    private String Money;
    
    public String targetId;
    public String targetType="2";
    /**
     * Set only by the three selector methods ("2" yinlian, "3" zhifubao, "1" weixin); it stays
     * null and is sent as null if no channel was tapped before paying.
     */
    public String payType;
    @ViewInject(R.id.yinglian)
    private ImageView yinlian;
    @ViewInject(R.id.zhifubao)
    private ImageView zhifubao;
    @ViewInject(R.id.weixin)
    private ImageView weixin;
    @Override
    public int setLayoutId() {
    	return R.layout.layout_last_last_zhifu;
    }
    public static final String TAG="tag";
      /**
       * Shared result handler for all three payment channels started in onSuccess.
       */
      BCCallback bcCallback = new BCCallback()
      {

          @Override
          public void done(final BCResult bcResult)
          {
              // BCPay hands this callback a BCPayResult, so the cast relies on the callback being
              // used only for payment requests.
              final BCPayResult bcPayResult = (BCPayResult)bcResult; // 支付结果

              loading.dismiss();

              // 非UI线程不能更改UI，切换到UI线程处理结果
              getActivity().runOnUiThread(new Runnable()
              {
                  @Override
                  public void run()
                  {
                      String result = bcPayResult.getResult();

                      if (result.equals("SUCCESS"))
                      {
                          Toast.makeText(getActivity(), "用户支付成功", Toast.LENGTH_LONG).show();
                      }
                      else if (result.equals("CANCEL"))
                      {
                          Toast.makeText(getActivity(), "用户取消支付", Toast.LENGTH_LONG).show();
                      }
                      else if (result.equals("FAIL"))
                      {
                          String toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() + " # " + bcPayResult.getErrMsg()
                              + " # " + bcPayResult.getDetailInfo(); // 错误码 ＃ 错误原因 ＃ 错误详细
                          // Replaces the raw error text when the channel factor is not set and the
                          // detail begins with the Alipay-parameter prefix.
                          if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET")
                              && bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                              toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                          }
                          Toast.makeText(getActivity(),
                                  toastMsg,
                                  Toast.LENGTH_LONG).show();
                          Log.e("PayLog", toastMsg);

                          // The dialog is built in mHandler, and message what 1 is the only code
                          // it acts on.
                          if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED"))
                          { // 银联需要重新安装控件
                              Message msg = mHandler.obtainMessage();
                              msg.what = 1;
                              mHandler.sendMessage(msg);
                          }
                      }
                      else if (result.equals("UNKNOWN"))
                      {
                          Toast.makeText(getActivity(), "订单状态未知", Toast.LENGTH_LONG).show();
                      }
                      else
                      {
                          Toast.makeText(getActivity(), "invalid return", Toast.LENGTH_LONG).show();
                      }
                      // 查询订单详情
                      if (bcPayResult.getId() != null)
                      {
                          Log.w("PayLog", "bill id retrieved : " + bcPayResult.getId());
                          PAYFragment.this.getBillInfoByID(bcPayResult.getId());
                      }
                  }
              });

          }
      };

      /**
       * Handles only what == 1 by offering the plugin install; it returns true for every message,
       * so each one counts as handled.
       */
      private Handler mHandler = new Handler(new Handler.Callback()
      {
          @Override
          public boolean handleMessage(Message msg)
          {
              if (msg.what == 1)
              { // 银联需要重新安装控件
                  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                  builder.setTitle("提示");
                  builder.setMessage("完成支付需要安装或者升级银联支付控件，是否安装？");

                  // The negative button carries the confirm label and is the one that installs the
                  // plugin; the positive button only closes the dialog.
                  builder.setNegativeButton("确定", new DialogInterface.OnClickListener()
                  {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {
                          UPPayAssistEx.installUPPayPlugin(getActivity());
                          dialog.dismiss();

                      }
                  });

                  builder.setPositiveButton("取消", new DialogInterface.OnClickListener()
                  {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {
                          dialog.dismiss();
                      }
                  });

                  builder.create().show();
              }

              return true;
          }
      });
  
      @Override
      public void onActivityCreated(Bundle savedInstanceState) {
      	super.onActivityCreated(savedInstanceState);
      	// Binds the @ViewInject fields and @OnClick methods; money and the toggles are null until
      	// this runs.
      	ViewUtils.inject(this, getView());
      	try {
      		// Money and targetId are assigned before parsing, so if parseInt throws they keep
      		// their values while the label keeps its layout text. For example, countAmt 1250 is
      		// shown as "12.5".
      		Money=""+ContainerMySpaceActivity.countAmt;
      		targetId=""+ContainerMySpaceActivity.targetId;
      		money.setText(""+(Integer.parseInt(Money)/100.0));
      		Log.d(TAG, Money+"");
      		Log.d(TAG, targetId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
      	
      }
      
      @OnClick(R.id.pay)
      public void zhifu(View v){
    	  loading.show();
    	  // Flag 59 routes the server reply to the case 59 branch of onSuccess. The amount is sent
    	  // in cents along with the user id, payType, the fixed targetType and targetId.
    	  HomeRequest.requestWaitingpay(59, this, ERjicaidanBean.class,
					String.valueOf(App.mCurrenter.getUid()), Integer.parseInt(Money)+"", payType, targetType, null, null, targetId);
         }

      @Override
      public void onSuccess(int flag, Object result) {
      	super.onSuccess(flag, result);
    	  switch (flag) {
			case 59:
				// orderNos from the server reply becomes billNum for whichever channel runs below.
				ERjicaidanBean bean=(ERjicaidanBean)result;
				final HashMap<String, String> mapOptional = new HashMap<String, String>();
				// The selector methods keep at most one toggle selected, so only one branch can
				// start a payment.
				if(yinlian.isSelected()){
					loading.show();
					BCPay.PayParams payParam = new BCPay.PayParams();
	                // UN_APP uses the UnionPay app channel, and billTotalFee takes the cent amount
	                // from Money.
	                payParam.channelType = BCReqParams.BCChannelTypes.UN_APP;
	                payParam.billTitle = "蜂客订单定金";
	                payParam.billTotalFee = Integer.parseInt(Money);   //价格
	                payParam.billNum = bean.orderNos;
	                BCPay.getInstance(getActivity()).reqPaymentAsync(payParam, bcCallback);
				}else if(weixin.isSelected()){
					loading.show();
					mapOptional.put("testkey1", "测试value值1");
					// If the app is missing or too old, no request is made, so loading is
					// dismissed here because bcCallback will never run.
					if (BCPay.isWXAppInstalledAndSupported()&&BCPay.isWXPaySupported()) {
						BCPay.getInstance(getActivity()).reqWXPaymentAsync(
								"蜂客订单定金", 
								Integer.parseInt("1"),//价格
								bean.orderNos,
								mapOptional, 
								bcCallback);
					}else {
						Toast.makeText(getActivity(), 
								"您尚未安装微信或者安装的微信版本不支持",Toast.LENGTH_LONG).show();
						loading.dismiss();
					}
				}else if(zhifubao.isSelected()){
					loading.show();
					mapOptional.put("客户端", "安卓");
					mapOptional.put("consumptioncode", "consumptionCode");
					mapOptional.put("money", Integer.parseInt("1")+"");
					BCPay.getInstance(getActivity()).reqAliPaymentAsync(
							"蜂客订单定金",
							Integer.parseInt("1"), //价格
							bean.orderNos,
							mapOptional, 
							bcCallback);
				}
				else {
					// The server order from flag 59 already exists at this point; only the payment
					// step is skipped.
					Toastutils.toast(getActivity(), "请选择支付的方式");
				}
				break;
			default:
				break;
			}
      }
          /**
           * Queries one bill asynchronously and only logs it. Result code 0 means the query
           * succeeded; any other code logs just the code, message and error detail.
           */
          void getBillInfoByID(String id)
          {
              BCQuery.getInstance().queryBillByIDAsync(id, new BCCallback()
              {
                  @Override
                  public void done(BCResult result)
                  {
                      BCQueryBillResult bcQueryResult = (BCQueryBillResult)result; // 单条订单查询结果

                      Log.d("PayLog", "------ response info ------");

                      Log.d("PayLog", "------getResultCode------" + bcQueryResult.getResultCode());
                      Log.d("PayLog", "------getResultMsg------" + bcQueryResult.getResultMsg());
                      Log.d("PayLog", "------getErrDetail------" + bcQueryResult.getErrDetail());

                      if (bcQueryResult.getResultCode() == 0)
                      { // 订单查询成功
                          Log.d("PayLog", "------- bill info ------");
                          BCBillOrder bcBillOrder = bcQueryResult.getBill(); // 订单信息根据.getBill方法获取

                          Log.d("PayLog", "订单唯一标识符：" + bcBillOrder.getId());

                          Log.d("PayLog", "订单号:" + bcBillOrder.getBillNum());
                          Log.d("PayLog", "订单金额, 单位为分:" + bcBillOrder.getTotalFee());
                          Log.d("PayLog",
                                  "渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(bcBillOrder.getChannel()));
                          Log.d("PayLog", "子渠道类型:"
                                  + BCReqParams.BCChannelTypes.getTranslatedChannelName(bcBillOrder.getSubChannel()));
                          // 订单是否支付成功
                          Log.d("PayLog", "订单是否成功:" + bcBillOrder.getPayResult());

                          // The trade number exists only for a paid bill. The revert flag is
                          // logged otherwise and applies only to offline channels.
                          if (bcBillOrder.getPayResult())
                          { // 支付成功后才会有该属性
                              Log.d("PayLog", "渠道返回的交易号，未支付成功时，是不含该参数的:" + bcBillOrder.getTradeNum());
                          }
                          else
                          {
                              Log.d("PayLog", "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + bcBillOrder.getRevertResult());
                          }

                          // getCreatedTime is epoch milliseconds, which the Date constructor takes
                          // directly.
                          Log.d("PayLog", "订单创建时间:" + new Date(bcBillOrder.getCreatedTime()));
                          Log.d("PayLog", "扩展参数:" + bcBillOrder.getOptional());

                          Log.d("PayLog", "订单是否已经退款成功(用于后期查询): " + bcBillOrder.getRefundResult());

                          Log.d("PayLog", "渠道返回的详细信息，按需处理: " + bcBillOrder.getMessageDetail());
                      }
                  }
              });
          }
          @Override
          public void onDestroy() {
        	  	  super.onDestroy();
                  // Releases the BCPay state and detaches the WeChat and Baidu pay handlers when
                  // the fragment goes away.
                  BCPay.clear();
                  BCPay.detachWechat();
                  BCPay.detachBaiduPay();
          }
          @OnClick(R.id.yin_lian)
          public void yinLian(View v){
        	  // Acts only when the toggle is not already selected, so a second tap leaves it on.
        	  // Clearing the other two keeps a single choice, which the if/else chain in onSuccess
        	  // relies on.
        	  if (!yinlian.isSelected()) {
				yinlian.setSelected(true);
				zhifubao.setSelected(false);
				weixin.setSelected(false);
				payType="2";
			}
          }
          @OnClick(R.id.zhifu_bao)
          public void zhifubao(View v){
        	  // Same single-choice rule as yinLian, with payType "3".
        	  if (!zhifubao.isSelected()) {
				zhifubao.setSelected(true);
				yinlian.setSelected(false);
				weixin.setSelected(false);
				payType="3";
			}
          }
          
          @OnClick(R.id.weixin)
          public void weixin(View v){
        	  // Same single-choice rule as yinLian, with payType "1".
        	  if (!weixin.isSelected()) {
				weixin.setSelected(true);
				zhifubao.setSelected(false);
				yinlian.setSelected(false);
				payType="1";
			}
          }
          @OnClick(R.id.dismiss)
          public void back(View v){
        	  // Finishes the whole host activity rather than only removing this fragment.
        	  getActivity().finish();
          }
}
