/*
 * Runs the Cocos2d-x game activity and serves as the static bridge between the JavaScript game and
 * the native ad, login, analytics and device-id SDKs. onCreate keeps the instance in the static
 * activity field, builds three overlay ad containers, registers a package add/remove receiver,
 * sets up the ad helpers and starts the OAID and device-token lookups, which write their results
 * to static fields. The game calls the public static methods, and these read and update shared
 * static state such as idx, packageName, dian and the click flags. Answers go back to the game as
 * script strings passed to Cocos2dxJavascriptJavaBridge.evalString, most of them queued with
 * runOnGLThread, so most methods need onCreate to have run first.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import org.cocos2dx.javascript.csj.CSJBanner;
import org.cocos2dx.javascript.csj.CSJInsertActivty;
import org.cocos2dx.javascript.csj.CSJJiliActivty;
import org.cocos2dx.javascript.csj.CSJPTInserActivty;
import org.cocos2dx.javascript.csj.CSJUnifiedAdAdapterActivity;
import org.cocos2dx.javascript.gdt.GDTJiLiActivty;
import org.cocos2dx.javascript.ks.KSJiLiActivty;
import org.cocos2dx.javascript.tools.BootReceiver;
import org.cocos2dx.javascript.tools.MiitHelper;
import org.cocos2dx.javascript.tools.Permission;
import org.cocos2dx.javascript.tools.Umeng;
import org.cocos2dx.javascript.tools.UpdateService;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All bridge state is static, so it outlives a single activity instance. A new instance overwrites
 * activity and reuses the ad helpers that were already built.
 */
public class AppActivity extends Cocos2dxActivity  {
	// 广告VIEW
	private static FrameLayout mExpressContainerUp; // 上广告 插屏广告
	/**
	 * Hosts the information-flow ad. It is pinned to the bottom of its own full-screen layer, and
	 * close2 empties and refills it.
	 */
	private static FrameLayout mExpressContainerDown; // 下广告
	/**
	 * Also pinned to the bottom, in a layer added after the one for mExpressContainerDown, so it
	 * is drawn above it.
	 */
	private static FrameLayout mExpressContainerMind; // 中间广告

	// 穿山甲
	private static CSJBanner csjBanner; // 穿山甲插屏
	private static CSJUnifiedAdAdapterActivity csjXinXiLiuActivty; // 穿山甲信息流
	private static CSJInsertActivty csjInsertActivty;  // 穿山甲全屏
	private static CSJPTInserActivty csjChaPingActivty; // 穿山甲 插屏
	private static CSJJiliActivty csjJiliActivty; // 穿山甲激励视频

	private static KSJiLiActivty ksJiLiActivty; // 快手激励视频
	private static GDTJiLiActivty gdtJiLiActivty; //广点通激励视频


	/**
	 * Assigned on every onCreate before the task-root check. Every static method that touches
	 * views, threads or SDKs goes through this reference.
	 */
	private static Cocos2dxActivity activity;
	private static final String TAG = "AppActivity";
	/**
	 * Stays null when onCreate returns early. onDestroy uses that to decide whether to unregister
	 * the receiver and clear the containers.
	 */
	BootReceiver bootReceiver = null;

	private static boolean MaybeClick = false;
	public static IWXAPI iwxapi; // wechatdemo
	/**
	 * Set by showAD. It chooses which follow-up script VideoClose sends, and it gates
	 * setDownloadFinish, which records a package only while idx is 0.
	 */
	private static int idx; // 播放id
	/**
	 * Reset to 0 by showAD and raised by one on each setUserClickDownload. At 11 clicks the
	 * information-flow activity is finished.
	 */
	private static int dian;
	private static String UMENG_CHANNEL = "Umeng";

	// 阿里云风控token
	private static Object ALIYUN_TOKEN = "";

	// OAID
	private static String phoneOaid;


	/**
	 * sendCocos reports an install only when this equals 10. It starts at -1, and this class never
	 * assigns it.
	 */
	private static int mQuanPingID = -1;
	/**
	 * This class only ever sets clickDownApp and clickApp to true. Because of that,
	 * ClickOnThevideo and ClickOnThevideo1 each act on their first call only.
	 */
	static boolean clickDownApp = false;
	static boolean clickApp = false;
	static boolean bOpenApp = false;
	static boolean finishClick = false;
	/**
	 * Cleared by showAD and filled by setDownloadFinish. Whether it is empty decides the 0 or 1
	 * argument in VideoClose, and it is also the package that OpenApp launches.
	 */
	private static String packageName = "";
	private static String DownPackageName = "";


	// 判断 穿山甲和快手
	private static boolean MarkingCSJOrKS = false;
	/**
	 * setUserClickDownload sets MarkingCSJOrKS to true and this flag to false. sendCocos reports
	 * only when both are true.
	 */
	private static boolean DownFinishCSJOrKS = false;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The superclass builds the GL view through onCreateView, so the game surface exists
		// before the ad layers are stacked on top of it.
		super.onCreate(savedInstanceState);

		activity = this;

		// An instance started inside an existing task stops here. It skips all SDK setup, receiver
		// registration and container creation, and bootReceiver stays null.
		if (!isTaskRoot()) {
			return;
		}

		//设置常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//应用运行时，保持屏幕高亮，不锁屏

		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// The app must be registered before WXLoad calls sendReq on this instance.
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");

		// The containers must exist before the ad helpers receive them below. Each Creat method
		// does nothing if its static field is already set.
		CreatExpressContainerUp(); // 插屏 广告
		CreatExpressContainerDown(); // 信息流 广告
		CreatExpressContainerMind();


		// 友盟 是否打印日志
		// 参数含义：控制是否输出Log日志，开发者可以在调试阶段打开这个开关，打印出友盟SDK输出的log日志，便于错误查找。
		// 注意：当disable log时，和日志相关的功能都会失效。
	    UMConfigure.setLogEnabled(true);

		//加密传输配置
		UMConfigure.setEncryptEnabled(true);


		// 注册广播
		bootReceiver = new BootReceiver();
		// Listens for package installs and removals. Unregistering in onDestroy depends on
		// bootReceiver being non-null.
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED); //安装的Action
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED); //卸载的Action

		// Package broadcasts carry package: URIs, so the filter matches them only when this scheme
		// is added.
		intentFilter.addDataScheme("package");
		registerReceiver(bootReceiver, intentFilter);

		SDKWrapper.getInstance().init(this); //wechatdemo


		// The helpers are created once and kept in static fields. creator is still called on every
		// launch so each helper gets the current activity.
		if (csjInsertActivty == null) { // 如果为空 则创建
			csjInsertActivty = new CSJInsertActivty();
		}

		csjInsertActivty.creator(activity); // 全屏初始化


		if (csjXinXiLiuActivty == null) { // 如果为空 则创建
			csjXinXiLiuActivty = new CSJUnifiedAdAdapterActivity();
		}
		csjXinXiLiuActivty.creator(activity, mExpressContainerDown); // 信息流初始化

		if (csjBanner == null) { // 如果为空 则创建
			csjBanner = new CSJBanner();
		}
		csjBanner.creator(activity, mExpressContainerUp); // banner 初始化

		if (csjChaPingActivty == null) { //  插屏
			csjChaPingActivty = new CSJPTInserActivty();
		}
		csjChaPingActivty.creator(activity); // 插屏初始化

		// 获取OAID
		MiitHelper appIdsHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
			@Override
			public void OnIdsAvalid(String oaid, String vaid, String aaid) {
				Constants.GameLog("OAID: " + oaid + "-->VAID: " + vaid + "-->AAID: " + aaid);
				phoneOaid = oaid;
			}
		});
		// Starts the device-id lookup. Its result is delivered later through the callback above.
		appIdsHelper.getDeviceIds(activity);

		//动态拿权限
		Permission.PermissionHandle(activity);

		// 在应用启动时获取Token, 获取失败则关闭页面
		new Thread() {
			@Override
			public void run() {
				SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
				if (null != securityToken) {
					if (10000 == securityToken.code) {
						Constants.GameLog("AliyunDevice token: " + securityToken.token);
						ALIYUN_TOKEN = securityToken.token;
					} else {
						Constants.GameLog("AliyunDevice getDeviceToken error, code: " + securityToken.code);
						activity.finish();
					}
				} else {
					Constants.GameLog("AliyunDevice getDeviceToken is null.");
					activity.finish();
				}
			}
		}.start();
	}


	/**
	 *  安卓播放视频失败
	 */
	public static void VideoFailure(int type) {
	    // The script always carries 1, whatever type is passed in.
	    String jsCallStr1 = String.format("cc.xiaobai.shuju.tiao(\"%s\");", 1);
	    // evalString has to run on the GL thread where the script engine lives, so the call is
	    // queued there.
	    activity.runOnGLThread(new Runnable() {
	        @Override
	        public void run() {
	            Cocos2dxJavascriptJavaBridge.evalString(jsCallStr1);
	        }
	    });
	}


	//	创建广告容器
	public static void CreatExpressContainerUp() { // 插屏广告 在UP 里面
		// Adds a separate full-screen RelativeLayout over the content view. Inside it, the
		// container fills the width, wraps its content in height and is aligned to the top.
		if (mExpressContainerUp == null) {
			RelativeLayout rootView = new RelativeLayout(activity);
			activity.addContentView(rootView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			mExpressContainerUp = new FrameLayout(activity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rootView.addView(mExpressContainerUp, params);
		}
	}

	// 创建广告容器
	//    由 信息 流 广告使用
	public static void CreatExpressContainerDown() {
		if (mExpressContainerDown == null) {
			// Unlike CreatExpressContainerUp, this builds its views with the application context.
			RelativeLayout rootView = new RelativeLayout(activity.getApplicationContext());
			activity.addContentView(rootView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			mExpressContainerDown = new FrameLayout(activity.getApplicationContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rootView.addView(mExpressContainerDown, params);
		}
	}


	// 创建广告容器
	public static void CreatExpressContainerMind() {
		if (mExpressContainerMind == null) {
			RelativeLayout rootView = new RelativeLayout(activity.getApplicationContext());
			activity.addContentView(rootView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			mExpressContainerMind = new FrameLayout(activity.getApplicationContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Bottom-aligned, the same as mExpressContainerDown, so the two containers sit over
			// the same area in separate layers.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rootView.addView(mExpressContainerMind, params);
		}
	}


	@Override
	public  Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests a 5-6-5 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this); //wechatdemo

		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each tracker started here is paired with a matching pause or page-end call in onPause,
		// under the same TAG page name.
		AppLog.onResume(activity); // 巨量引擎 开始统计 onResume
		SDKWrapper.getInstance().onResume(); // wechatdemo
		//友盟UMeng
		MobclickAgent.onResume(activity);
		// 友盟UM: Activity页面统计 开始
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppLog.onPause(activity);
		SDKWrapper.getInstance().onPause(); //wechatdemo
		//友盟UMeng
		MobclickAgent.onPause(this);

		// 友盟UM: Activity页面统计 结束
		MobclickAgent.onPageEnd(TAG);

	}

	@Override
	protected void onDestroy() {
		if (bootReceiver != null) { // 创建了广告容器的窗口关闭: 注销广播, 下次创建时重建容器
			unregisterReceiver(bootReceiver);
			// The chained assignment clears all three containers, so the next instance's Creat
			// calls build new ones for its own window.
			mExpressContainerUp = mExpressContainerDown = mExpressContainerMind = null;
		}
		SDKWrapper.getInstance().onDestroy(); //wechatdemo
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { //wechatdemo
		super.onActivityResult(requestCode, resultCode, data);
		SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) { //wechatdemo
		super.onNewIntent(intent);
		SDKWrapper.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onRestart() {  //wechatdemo
		super.onRestart();
		SDKWrapper.getInstance().onRestart();
	}

	@Override
	protected void onStop() {  //wechatdemo
		super.onStop();
		SDKWrapper.getInstance().onStop();
	}

	@Override
	public void onBackPressed() { //wechatdemo
		SDKWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) { //wechatdemo
		SDKWrapper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) { //wechatdemo
		SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) { //wechatdemo
		SDKWrapper.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() { //wechatdemo
		SDKWrapper.getInstance().onStart();
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens a confirm dialog instead of its default handling, and returning true
		// marks the key as handled. Only the positive button finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setMessage("确定退出系统吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					AppActivity.this.finish();

				}
			}).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	 * Needs iwxapi, which onCreate creates and registers. The auth code comes back to the game
	 * through WxCodeCallBack.
	 */
	public static void WXLoad() {
		Constants.GameLog("请求微信登录");
		SendAuth.Req req = new SendAuth.Req();
		// The scope asks for user-info access. The state string is returned unchanged in the auth
		// response.
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		iwxapi.sendReq(req);
	}

	public static void WxCodeCallBack(final String Code) {
	    Constants.GameLog("微信call cocos" + Umeng.getChannel());
	    String ch = "";
	    // A non-empty Constants.CHANNEL_SOURCE wins; otherwise the channel string comes from
	    // Permission.
	    if (Constants.CHANNEL_SOURCE.equals("")) {
	        ch = Permission.getChannelString();
	    } else {
	        ch = Constants.CHANNEL_SOURCE;
	    }
	    // Four quoted arguments go in order: code, channel, Umeng channel and game id. For
	    // example, code "abc" and channel "c1" give WXCallBack("abc","c1",...).
	    final String jsCallStr0 = String.format("WXCallBack(\"%s\",\"%s\",\"%s\",\"%s\");", Code, ch, Umeng.getChannel(), Constants.GAMEID_SOURCE);
	    activity.runOnGLThread(new Runnable() {
	        @Override
	        public void run() {
	            Constants.GameLog("微信call cocos");
	            Cocos2dxJavascriptJavaBridge.evalString(jsCallStr0);
	        }
	    });
	}

	/**
	 * 关闭视频
	 */
	public static void VideoClose() {
		// Three scripts are queued on the GL thread, and the game runs them in this order: token
		// first, then callBackCkick with idx, then the script chosen by idx.
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Constants.GameLog("阿里云风控Token = " + ALIYUN_TOKEN);
				Cocos2dxJavascriptJavaBridge.evalString(String.format("GetAliYunToken(\"%s\");", ALIYUN_TOKEN));
			}
		});

		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Constants.GameLog("阿里云风控Token = " + ALIYUN_TOKEN);
				Cocos2dxJavascriptJavaBridge.evalString(String.format("callBackCkick(\"%s\");", idx));
			}
		});


		// Most cases send 0 when packageName is empty and 1 once setDownloadFinish has recorded a
		// package during this video. Cases 3 to 6 send their own index instead. Any idx outside 0
		// to 14 sends nothing more.
		switch (idx) {
		case 0:
			if (packageName.equals("")) {
				Constants.GameLog(idx + "0000000000000000000000000000000");
				final String jsCallStr0 = String.format("cc.xiaobai.cjhbjb.tiao(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() { Cocos2dxJavascriptJavaBridge.evalString(jsCallStr0);}
				});
				} else {
					final String jsCallStr0 = String.format("cc.xiaobai.cjhbjb.tiao(\"%s\");", 1);
					activity.runOnGLThread(new Runnable() {
						@Override
						public void run() { Cocos2dxJavascriptJavaBridge.evalString(jsCallStr0);}});
			}
            break;

        case 1:
            final String jsCallStr1;
            if (packageName.equals("")) {
                jsCallStr1 = String.format("cc.xiaobai.hbfm.tiao1(\"%s\");", 0);
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(jsCallStr1);
                    }
                });
            } else {
                jsCallStr1 = String.format("cc.xiaobai.hbfm.tiao1(\"%s\");", 1);
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(jsCallStr1);
                    }
                });
            }
            break;

		case 2:
			final String jsCallStr2;
			if (packageName.equals("")) {
				jsCallStr2 = String.format("cc.xiaobai.xinrenfuli.tiao(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() { Cocos2dxJavascriptJavaBridge.evalString(jsCallStr2);}});

			} else {
				jsCallStr2 = String.format("cc.xiaobai.xinrenfuli.tiao(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() { Cocos2dxJavascriptJavaBridge.evalString(jsCallStr2);}});
			}
			break;

		case 3:
			final String jsCallStr3 = String.format("cc.xiaobai.qiandao.tiao(\"%s\");", 3);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() { Cocos2dxJavascriptJavaBridge.evalString(jsCallStr3);}
			});
			break;

		case 4:
			final String jsCallStr4 = String.format("cc.xiaobai.meirirenwu.tiao(\"%s\");", 4);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(jsCallStr4);
				}
			});
			break;

		case 5:
			final String jsCallStr5 = String.format("cc.xiaobai.dazhuanpan.tiao(\"%s\");", 5);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(jsCallStr5);
				}
			});
			break;

		case 6:
			final String jsCallStr6 = String.format("cc.xiaobai.cjhb2.tiao(\"%s\");", 6);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(jsCallStr6);
				}
			});
			break;

		case 7:
			final String jsCallStr7;
			if (packageName.equals("")) {
				jsCallStr7 = String.format("cc.xiaobai.guoguan.tiao(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr7);
					}
				});
			} else {
				jsCallStr7 = String.format("cc.xiaobai.guoguan.tiao(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr7);
					}
				});
			}
			break;

		case 8:
			final String jsCallStr8;
			if (packageName.equals("")) {
				jsCallStr8 = String.format("cc.xiaobai.jin.tiao(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr8);
					}
				});
			} else {
				jsCallStr8 = String.format("cc.xiaobai.jin.tiao(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr8);
					}
				});
			}
			break;

		case 9:
			final String jsCallStr9;
			if (packageName.equals("")) {
				jsCallStr9 = String.format("cc.xiaobai.mainmenu.tiao(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr9);
					}
				});
			} else {
				jsCallStr9 = String.format("cc.xiaobai.mainmenu.tiao(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr9);
					}
				});
			}
			break;

		case 10:
			final String jsCallStr10;
			if (packageName.equals("")) {
				jsCallStr10 = String.format("cc.xiaobai.yindao2.tiao(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr10);
					}
				});
			} else {
				jsCallStr10 = String.format("cc.xiaobai.yindao2.tiao(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr10);
					}
				});
			}
			break;

		case 11:
		    Constants.GameLog(" 安装了吗" + packageName);
			final String jsCallStr11;
			if (packageName.equals("")) {
				jsCallStr11 = String.format("cc.xiaobai.hbfm.tiao4(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr11);
					}
				});
			} else {
				jsCallStr11 = String.format("cc.xiaobai.hbfm.tiao4(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr11);
					}
				});
			}
			break;

		case 12:
			final String jsCallStr12;
			if (packageName.equals("")) {
				jsCallStr12 = String.format("cc.xiaobai.getHpp.tiao1(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr12);
					}
				});
			} else {
				jsCallStr12 = String.format("cc.xiaobai.getHpp.tiao1(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr12);
					}
				});
			}
			break;

		case 13:
			final String jsCallStr13;
			if (packageName.equals("")) {
				jsCallStr13 = String.format("cc.xiaobai.getHpp.tiao2(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr13);
					}
				});
			} else {
				jsCallStr13 = String.format("cc.xiaobai.getHpp.tiao2(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr13);
					}
				});
			}
			break;

		case 14:
			final String jsCallStr14;
			if (packageName.equals("")) {
				jsCallStr14 = String.format("cc.xiaobai.hbfm.tiao8(\"%s\");", 0);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr14);
					}
				});
			} else {
				jsCallStr14 = String.format("cc.xiaobai.hbfm.tiao8(\"%s\");", 1);
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString(jsCallStr14);
					}
				});
			}
			break;
		}
	}


	/**
	 * 关闭视频
	 */
    public static void VideoClose2(int index) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callJsFunction("全屏");
            }
        });

        // Index 0 sends Level.huidiao with 11, and index 1 sends grid.tiao with 1. Any other index
        // sends only the UI-thread post above.
        switch (index) {
        case 0:
            final String jsCallStr11 = String.format("cc.xiaobai.Level.huidiao(\"%s\");", 11);
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(jsCallStr11);
                }
            });
            break;

        case 1:
            final String jsCallStr1 = String.format("cc.xiaobai.grid.tiao(\"%s\");", 1);
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(jsCallStr1);
                }
            });
            break;
        }
    }


	public static void VideoClose3() {
        // Same target as VideoClose2 with index 1, but the argument is 2.
        String jsCallStr = String.format("cc.xiaobai.grid.tiao(\"%s\");", 2);
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
	}

	public static void callJsFunction(String str) {

	}


	public static void jilisp(int aa11) {

	}


	/**
	 * 关闭信息流 关闭后 重新刷新
	 */
	public static void close2() {
	    // Only when the container exists: its views are removed and a new ad is loaded through
	    // playerxx. If the container is null, neither step happens.
	    if (mExpressContainerDown != null) {
	        mExpressContainerDown.removeAllViews();
	        playerxx();
	    }

	}

	/**
	 * 传入对应的包名设置到 游戏中
	 *
	 * @param packageName2 包名
	 */
	public static void setDownloadFinish(String packageName2) {
		// Records the package only while the current video's idx is 0. Any other idx leaves both
		// fields unchanged.
		if (idx == 0) {
			packageName = packageName2;
			DownPackageName = packageName2;
		}
	}


	public static void sendCocos() {
		Constants.GameLog(" 安装了6" + " packageName =" + packageName);
		// The empty branch sends nothing when mQuanPingID is not 10 or no package is known.
		// Otherwise the report depends on both CSJ/KS flags being true.
		if (mQuanPingID != 10 || packageName.equals("")) {
		} else {
				boolean installFinished = false;

				if (MarkingCSJOrKS  && DownFinishCSJOrKS ) {
					installFinished = true;
				}

				Constants.GameLog(" 安装了6" + " 状态 =" + installFinished);

				if (installFinished) {
					final String jsCallStr = String.format("ShuanbeiAnZhuangFinish(\"%s\");", 1);
					activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
						}
					});
				}
			}
	}


	public static void ClickOnThevideo() {
		// Sends ClickOnThevideo(1) on the first call only, because clickDownApp stays true
		// afterwards.
		if (!clickDownApp) {
			clickDownApp = true;

			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {

					Cocos2dxJavascriptJavaBridge.evalString(String.format("ClickOnThevideo(\"%s\");", 1));
				}
			});
		}

	}

	/** 打开 APP
	 *
	 */
	public static void OpenApp() {

		Constants.GameLog("请求打开APP ---- " );
		// Returns null when no launchable app has this package name, including the empty name set
		// by showAD. In that case nothing is launched and no click is reported.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) { // 包名为空或没有安装
			return;
		}
		activity.startActivity(intent);
		// Reports the open as a click with index 2 after the launch.
		UserWatckClickDown(2);
	}

	public static void showAD(String s, int index) {
		// A new video resets the per-video state: the package is cleared, the click count goes
		// back to 0 and the key for UserWatckClickDown is stored.
		packageName = "";
		dian = 0;
		Constants.Current_Video_Key = s;
		Constants.GameLog("播放激励视频 index = " + index + "  s = " + s);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VideoLoading.PlayJiLiVideo();
			}
		});

		// idx is set on the calling thread right after the play request is posted. VideoClose and
		// setDownloadFinish read it later.
		idx = index;
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Constants.GameLog("阿里云风控Token = " + ALIYUN_TOKEN);
				Cocos2dxJavascriptJavaBridge.evalString(String.format("GetAliYunToken(\"%s\");", ALIYUN_TOKEN));
			}
		});

	}

	public static void UserWatckClickDown(int index) {
		Log.i(TAG, "日志：已调用安卓广告點擊率接口 ");
		// The int and the key are joined as a string. For example, index 2 with key "v1" gives
		// UserWatckClickDown("2v1").
		final String jsCallStr = String.format("UserWatckClickDown(\"%s\");", index + Constants.Current_Video_Key);
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
			}
		});
	}

	public static void cpClickDown(int index) {
		Log.i(TAG, "日志：已调用安卓插屏點擊率接口 ");
		// Same joining as UserWatckClickDown, but with the key stored by showAD3. For example,
		// index 1 with key "c" gives "1c".
		final String jsCallStr = String.format("cpClickDown(\"%s\");", index + Constants.Current_cp_Key);
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
			}
		});
	}


	public static void cruxBehavior(int aa){
		Constants.GameLog("android 收到关键行为-------");
		// Reports a registration through method "wechat" with success true. The aa argument is not
		// used.
		GameReportHelper.onEventRegister("wechat",true);
	}
	/**
	 * 广告填充率
	 *
	 * @param status 上报内容
	 */
	public static void ReqGangGaoStatus(String status) {
		Constants.GameLog("已调用安卓广告填充率接口 ");
		final String jsCallStr = String.format("UserTakeAdvTongji(\"%s\");", status);
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
			}
		});
	}


	/**
	 * 友盟 激励视频点击事件
	 */

	public static void sendylhRewardVideoClick() {
		MobclickAgent.onEvent(activity, "ylhRewardVideo_click");
	}

	public static void sendCSJRewardVideoClick() {
		MobclickAgent.onEvent(activity, "rewardvideo_click");
	}

	/**
	 * 支付上报
	 */
	public static void ReportPurchase(int money) {
		Constants.GameLog("支付上报-----------");
		Constants.GameLog("money:" + money);
		// Reports a purchase with the content type "红包", a count of 1 and success true. money is
		// the last argument.
		GameReportHelper.onEventPurchase("","","",1,"","红包",true,money);

	}

	/**
	 * 用户点击下载
	 *
	 */
	public static void setUserClickDownload() {
		// A new download click marks the ad as clicked and resets the finished flag, then fires
		// the one-shot click and reports click index 3.
		MarkingCSJOrKS = true;
		DownFinishCSJOrKS = false;
		ClickOnThevideo1();
		UserWatckClickDown(3);

		// dian counts clicks since the last showAD. On the 11th click it finishes the activity
		// held in CSJUnifiedAdAdapterActivity.mActivity.
		dian += 1;
		if (dian >= 11) {
			CSJUnifiedAdAdapterActivity.mActivity.finish();
		}
	}


	public static void ClickOnThevideo1() {
		// Acts on the first call only, because clickApp stays true afterwards.
		if (!clickApp) {
			clickApp = true;

			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}

	}


	/** 设置用户 GameID
	 *
	 * @param gameID
	 */
	public static void SetUserGameID(String gameID) {
		Constants.GameLog("用户GameID = " + gameID);
		Constants.USER_GAME_ID = gameID;
	}

	/**  服务端下发的视频比例
	 */
	public static void initServerPercentage(String cjas, String cjaj, String kssp, String oysp) {
		// Passes the four server-sent ratios and the activity to VideoLoading without changing
		// them.
		VideoLoading.initServerPercentage(cjas, cjaj,kssp,oysp, activity);
	}
	public static void initOtherVideoPercentage(String str) {
		Constants.GameLog("收到 --------------------  = " + str);
		try {
			// Both keys are read with getString, which throws when a key is missing. If "cp" is
			// present but "qpsp" is not, CSJ_ID_CP is updated and CSJ_ID_QP keeps its old value.
			JSONObject jsonobj = new JSONObject(str);
			Constants.CSJ_ID_CP = jsonobj.getString("cp");
			Constants.CSJ_ID_QP = jsonobj.getString("qpsp");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	public static void showAD2() { // 播放信息流
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread because the ad works on views. The helper was created in
				// onCreate.
				csjXinXiLiuActivty.play();
			}
		});

	}

	public static void playerxx() { // 信息流从新刷一条
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				csjXinXiLiuActivty.loadExpressAd();
			}
		});
	}

	public static void showAD3(String s) { // 播放插屏
		// Stores the key so that a later cpClickDown adds it to the click index.
		Constants.Current_cp_Key = s;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				csjChaPingActivty.loadInter();
				Constants.GameLog("播放插屏");
			}
		});

	}

	/**
	 * 穿山甲 全屏广告
	 *
	 * @param idx
	 */

	public static void showAD4(int idx) {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// idx here is the method's parameter, which hides the static idx field. The lambda
				// captures the parameter, so the field stays unchanged.
				csjInsertActivty.loadQuanPingAd(idx);
			}
		});

	}

	//	回调 权限处理
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Writes "yes" to the settings file whatever grantResults contains.
		Permission.saveSettingFile("yes", activity);
	}

	/**
	 * 初始化SDK 并回调权限状态
	 */
	public static void restartApp() {

		// Initialises the SDKs and then always reports permission state 1.
		MyApplication.initSDK();
		Constants.GameLog("发送权限 = " + 1);
		activity.runOnGLThread(new Runnable() {

			@Override
			public void run() {

				Cocos2dxJavascriptJavaBridge.evalString(String.format("BackPermission(\"%s\");", 1));

			}
		});
	}

	/**
	 * 记录用户同意条款
	 */
	public static void WriteinPermission() {
		Constants.GameLog("收到用户同意条款");
		Permission.saveSettingFile("yes", activity);
	}

	/**
	 * 回调权限状态
	 */
	public static void ReqPermission() {

		// Sends 1 when Permission.getPermission is true and 0 otherwise. evalString runs on the
		// calling thread here, so callers must already be on the GL thread.
		int permission = 0;
		if (Permission.getPermission()) {
			// 有权限
			permission = 1;
		}
		Constants.GameLog("发送权限 = " + permission);
		Cocos2dxJavascriptJavaBridge.evalString(String.format("BackPermission(\"%s\");", permission));

	}

	public static void LoadReqOaid() {
		activity.runOnGLThread(new Runnable() {

			@Override
			public void run() {

				// phoneOaid is null until the OAID callback in onCreate fires, and String.format
				// turns that into the text "null".
				Cocos2dxJavascriptJavaBridge.evalString(String.format("CallBackOaid(\"%s\");", phoneOaid));

			}
		});

	}


	public static void openDownload(String json) {
		Constants.GameLog("收到 更新--------------------  = " + json);
		try {
			// app_name, package_name and url are all required. If any is missing, the
			// JSONException is caught and no download starts.
			JSONObject jsonobj = new JSONObject(json);
			String app_name = jsonobj.getString("app_name");
			String package_name = jsonobj.getString("package_name");

			String url = jsonobj.getString("url");

			Constants.GameLog("收到 更新--------------------  = " + app_name);
			Constants.GameLog("收到 更新--------------------  = " + package_name);
			Constants.GameLog("收到 更新--------------------  = " + url);
			// The three values are passed on unchanged, together with the current activity.
			new UpdateService().download(url, app_name, package_name, activity);
		} catch (JSONException e) {
			Constants.GameLog("收到 更新-------------------- 崩了？？ ");
			e.printStackTrace();
		}
	}


}
